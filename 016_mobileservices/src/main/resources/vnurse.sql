-- The nurse demo's server database (schema DSYSAMPLE), its sample rows and its users.
-- Run once on a new database created by user DSYADMIN; statements end with ';'.
CREATE SCHEMA DSYSAMPLE;
CREATE TABLE DSYSAMPLE.VNPERSON (PERSONID VARCHAR(10) NOT NULL PRIMARY KEY, NAME VARCHAR(40), ADDRESS VARCHAR(60), CITY VARCHAR(30), HOMEPHONE VARCHAR(20), WORKPHONE VARCHAR(20), MOBILEPHONE VARCHAR(20), NOTES VARCHAR(100));
CREATE TABLE DSYSAMPLE.VNMEDICALRECORD (RECORDID INTEGER NOT NULL PRIMARY KEY, RECORDDATE DATE, RECORDTIME TIME, PATIENTID VARCHAR(10) NOT NULL, BLOODPRESSURE VARCHAR(10), PULSERATE SMALLINT, TEMPERATURE DECIMAL(5,1), WEIGHT DECIMAL(5,1), COMMENT VARCHAR(100));
CREATE TABLE DSYSAMPLE.VNCONTACT (PERSONID VARCHAR(10) NOT NULL, CONTACTID VARCHAR(10) NOT NULL, RELATION VARCHAR(20), PRIMARY KEY (PERSONID, CONTACTID));
CREATE TABLE DSYSAMPLE.VNSCHEDULE (PERSONID VARCHAR(10) NOT NULL, APPTTIME TIME NOT NULL, NURSEID VARCHAR(10) NOT NULL, PRIMARY KEY (PERSONID, APPTTIME));
INSERT INTO DSYSAMPLE.VNPERSON VALUES
  ('900000001', 'John Miller', '12 Oak Street', 'San Jose', '408-555-0101', '408-555-0201', '408-555-0301', NULL),
  ('900000101', 'Mary Smith', '45 Elm Avenue', 'San Jose', '408-555-0102', '408-555-0202', '408-555-0302', NULL),
  ('900000201', 'Peter Brown', '7 Pine Road', 'Santa Clara', '408-555-0103', '408-555-0203', '408-555-0303', NULL),
  ('900000301', 'Linda Davis', '89 Maple Drive', 'Campbell', '408-555-0104', '408-555-0204', '408-555-0304', NULL),
  ('900000401', 'Robert Wilson', '3 Cedar Lane', 'Los Gatos', '408-555-0105', '408-555-0205', '408-555-0305', NULL),
  ('900000501', 'Susan Moore', '21 Birch Court', 'Saratoga', '408-555-0106', '408-555-0206', '408-555-0306', NULL),
  ('900000601', 'James Taylor', '60 Walnut Way', 'Cupertino', '408-555-0107', '408-555-0207', '408-555-0307', NULL),
  ('900000701', 'Karen Anderson', '14 Spruce Street', 'Sunnyvale', '408-555-0108', '408-555-0208', '408-555-0308', NULL),
  ('900000801', 'David Thomas', '5 Willow Place', 'Milpitas', '408-555-0109', '408-555-0209', '408-555-0309', NULL),
  ('800000001', 'Ann Miller', '12 Oak Street', 'San Jose', '408-555-0111', '408-555-0211', '408-555-0311', NULL),
  ('800000002', 'Tom Smith', '45 Elm Avenue', 'San Jose', '408-555-0112', '408-555-0212', '408-555-0312', NULL),
  ('800000003', 'Eva Brown', '7 Pine Road', 'Santa Clara', '408-555-0113', '408-555-0213', '408-555-0313', NULL);
INSERT INTO DSYSAMPLE.VNMEDICALRECORD VALUES
  (1,'1999-07-20','09:10:00','900000001','160/95',80,104.2,150.5,'Called 911. Checked into Hospital.'),
  (2,'1999-07-19','19:53:00','900000001','155/90',72,100.5,154.5,'Gave stronger medicine for pain.'),
  (3,'2000-06-13','18:42:00','900000001','130/80',65,100.2,170,'Needs to take a day off from work.'),
  (4,'2000-05-07','17:54:00','900000001','140/83',68,101,175.2,'Suggest creating a diet plan'),
  (5,'2000-04-14','14:56:00','900000101','130/84',59,99.4,192,'Needs a special nurse next week.'),
  (6,'2000-03-15','12:49:00','900000101','120/85',60,103,192,'Needs a special nurse tomorrow.'),
  (7,'1999-02-07','01:02:00','900000101','115/86',51,102.8,189,'Wounds desinfected and bandaged.'),
  (8,'1999-07-15','11:02:00','900000201','135/87',73,104.2,169,'Suggest moving to hospital for better care.'),
  (9,'1999-07-13','11:47:00','900000201','180/98',70,100.7,174,'Patient is recovering, but still needs rest.'),
  (10,'1999-06-08','01:17:00','900000301','200/99',55,99,148,'Gave medicine for headache.'),
  (11,'1999-05-12','16:40:00','900000301','175/80',56,99.6,154,'Needs to take a day off from work.'),
  (12,'2000-04-19','00:11:00','900000301','166/81',51,106,145,'Called 911. Checked into Hospital.'),
  (13,'2000-03-19','03:38:00','900000401','175/82',76,98.6,117,'No Change.'),
  (14,'2000-02-17','09:04:00','900000401','152/83',65,98,115,'Need to take a day off from work.'),
  (15,'2000-01-20','00:50:00','900000401','132/84',72,98,110.2,'Needs to take a day off from work.'),
  (16,'1999-08-08','03:25:00','900000501','174/85',72,98,171.2,'Healthy.'),
  (17,'1999-07-08','11:31:00','900000501','165/86',69,97.9,171,'Twisted ankle bandaged.'),
  (18,'1999-06-04','13:44:00','900000501','180/87',68,98.2,181,'Broken finger bandaged.'),
  (19,'2000-05-04','02:46:00','900000601','110/88',77,98.4,250,'Ok'),
  (20,'1999-04-22','02:03:00','900000601','175/89',60,105,245,'Very ill, recommend hospital check-in.'),
  (21,'2000-03-04','04:46:00','900000701','183/90',51,99,182,'Just talked to him.'),
  (22,'2000-02-16','19:20:00','900000701','107/91',60,99.5,175,'Needs to take a day off from work.'),
  (23,'1999-01-23','15:47:00','900000701','122/92',54,100,178,'Needs to take a day off from work.'),
  (24,'2000-07-20','11:37:00','900000801','162/93',73,104.5,130,'Seriously ill, contact relatives immediately.'),
  (25,'1999-07-06','17:16:00','900000801','163/94',51,101.9,127,'Suggest moving into hospital for better care.');
INSERT INTO DSYSAMPLE.VNCONTACT VALUES
  ('900000001', '800000001', 'Wife'),
  ('900000101', '800000002', 'Husband'),
  ('900000201', '800000003', 'Daughter'),
  ('900000001', '800000003', 'Neighbour');
INSERT INTO DSYSAMPLE.VNSCHEDULE VALUES
  ('900000001', '08:30:00', 'nurse1'),
  ('900000101', '09:45:00', 'nurse1'),
  ('900000201', '11:00:00', 'nurse1'),
  ('900000301', '13:30:00', 'nurse1'),
  ('900000401', '08:00:00', 'nurse2'),
  ('900000501', '10:15:00', 'nurse2'),
  ('900000601', '14:00:00', 'nurse2'),
  ('900000701', '15:30:00', 'nurse2'),
  ('900000801', '16:45:00', 'nurse1');
-- users: the database checks their passwords; creating the owner's (DSYADMIN) turns NATIVE
-- authentication on, after a restart
CALL SYSCS_UTIL.SYSCS_CREATE_USER('DSYADMIN', 'dsyadmin');
CALL SYSCS_UTIL.SYSCS_CREATE_USER('NURSE1', 'nurse1');
CALL SYSCS_UTIL.SYSCS_CREATE_USER('NURSE2', 'nurse2');
