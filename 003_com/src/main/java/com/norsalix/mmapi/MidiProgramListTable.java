/*
 * Maps MIDI program numbers 0 through 127 to the General MIDI instrument names through one lazily
 * built shared instance. The first getInstance call creates the instance and runs initTable, which
 * fills a static Hashtable keyed by Integer. Later calls return the same object without filling it
 * again. getProgramName reads from that table, and getInstance is the only way to obtain an
 * instance, so the table is always filled before a lookup can happen. A number outside the filled
 * range gives null rather than an error.
 */
package com.norsalix.mmapi;

import java.util.Hashtable;

/** 
 * Singleton class used to keep track of MIDI program names.
 */
public class MidiProgramListTable {

	/**
	 * Holds the one instance; while it is null, the next getInstance call both creates the
	 * instance and fills the table.
	 */
	private static MidiProgramListTable table = null;
	/**
	 * Static map from Integer program number to instrument name, created lazily in initTable and
	 * read by every lookup.
	 */
	private static Hashtable hash = null;
	
	/**
	 * Private constructor, disallows creating multiple instances of the table.
	 */
	private MidiProgramListTable() {
		// do nothing ...
	}
	
	/**
	 * Gets the singleton instance of this table.
	 */
	public static MidiProgramListTable getInstance() {
		// This null check makes creation and filling happen once per class load; the second and
		// later calls go straight to returning the cached instance.
		if(table == null) {
			table = new MidiProgramListTable();
			// The table is filled after the instance exists but before it is returned, so no
			// caller of this method gets an instance whose table is still empty.
			initTable();
		}
		return table;
	}
	
	/**
	 * Gets the name of the program at location 'prog' in the list.
	 */
	public String getProgramName(int prog) {
		// Boxing prog into an Integer lets the Hashtable match keys by value equality, so a new
		// Integer(5) finds the key stored as Integer(5) and returns "Electric Piano 2". A number
		// with no stored key, such as -1 or 128, returns null, so callers must handle null.
		return (String) hash.get(new Integer(prog));
	}
	
	/**
	 * Initializes the list of programs.
	 */
	private static void initTable() {
		
		// An existing map is reused rather than replaced; each put below overwrites the same key,
		// so filling the map a second time leaves its contents unchanged.
		if(hash == null) {
			hash = new Hashtable();
		}
		// Keys are zero-based, so program 0 is the first General MIDI instrument, one less than
		// the 1-to-128 numbering that is also common.
		hash.put(new Integer(0),"Acoustic Grand Piano");
		hash.put(new Integer(1),"Bright Acoustic Piano");
		hash.put(new Integer(2),"Electric Grand Piano");
		hash.put(new Integer(3),"Honky-tonk Piano");
		hash.put(new Integer(4),"Electric Piano 1");
		hash.put(new Integer(5),"Electric Piano 2");
		hash.put(new Integer(6),"Harpsichord");
		hash.put(new Integer(7),"Clavi");
		hash.put(new Integer(8),"Celesta");
		hash.put(new Integer(9),"Glockenspiel");
		hash.put(new Integer(10),"Music Box");
		hash.put(new Integer(11),"Vibraphone");
		hash.put(new Integer(12),"Marimba");
		hash.put(new Integer(13),"Xylophone");
		hash.put(new Integer(14),"Tubular Bells");
		hash.put(new Integer(15),"Dulcimer");
		hash.put(new Integer(16),"Drawbar Organ");
		hash.put(new Integer(17),"Percussive Organ");
		hash.put(new Integer(18),"Rock Organ");
		hash.put(new Integer(19),"Church Organ");
		hash.put(new Integer(20),"Reed Organ");
		hash.put(new Integer(21),"Accordion");
		hash.put(new Integer(22),"Harmonica");
		hash.put(new Integer(23),"Tango Accordion");
		hash.put(new Integer(24),"Acoustic Guitar (nylon)");
		hash.put(new Integer(25),"Acoustic Guitar (steel)");
		hash.put(new Integer(26),"Electric Guitar (jazz)");
		hash.put(new Integer(27),"Electric Guitar (clean)");
		hash.put(new Integer(28),"Electric Guitar (muted)");
		hash.put(new Integer(29),"Overdriven Guitar");
		hash.put(new Integer(30),"Distortion Guitar");
		hash.put(new Integer(31),"Guitar harmonics");
		hash.put(new Integer(32),"Acoustic Bass");
		hash.put(new Integer(33),"Electric Bass (finger)");
		hash.put(new Integer(34),"Electric Bass (pick)");
		hash.put(new Integer(35),"Fretless Bass");
		hash.put(new Integer(36),"Slap Bass 1");
		hash.put(new Integer(37),"Slap Bass 2");
		hash.put(new Integer(38),"Synth Bass 1");
		hash.put(new Integer(39),"Synth Bass 2");
		hash.put(new Integer(40),"Violin");
		hash.put(new Integer(41),"Viola");
		hash.put(new Integer(42),"Cello");
		hash.put(new Integer(43),"Contrabass");
		hash.put(new Integer(44),"Tremolo Strings");
		hash.put(new Integer(45),"Pizzicato Strings");
		hash.put(new Integer(46),"Orchestral Harp");
		hash.put(new Integer(47),"Timpani");
		hash.put(new Integer(48),"String Ensemble 1");
		hash.put(new Integer(49),"String Ensemble 2");
		hash.put(new Integer(50),"SynthStrings 1");
		hash.put(new Integer(51),"SynthStrings 2");
		hash.put(new Integer(52),"Choir Aahs");
		hash.put(new Integer(53),"Voice Oohs");
		hash.put(new Integer(54),"Synth Voice");
		hash.put(new Integer(55),"Orchestra Hit");
		hash.put(new Integer(56),"Trumpet");
		hash.put(new Integer(57),"Trombone");
		hash.put(new Integer(58),"Tuba");
		hash.put(new Integer(59),"Muted Trumpet");
		hash.put(new Integer(60),"French Horn");
		hash.put(new Integer(61),"Brass Section");
		hash.put(new Integer(62),"SynthBrass 1");
		hash.put(new Integer(63),"SynthBrass 2");
		hash.put(new Integer(64),"Soprano Sax");
		hash.put(new Integer(65),"Alto Sax");
		hash.put(new Integer(66),"Tenor Sax");
		hash.put(new Integer(67),"Baritone Sax");
		hash.put(new Integer(68),"Oboe");
		hash.put(new Integer(69),"English Horn");
		hash.put(new Integer(70),"Bassoon");
		hash.put(new Integer(71),"Clarinet");
		hash.put(new Integer(72),"Piccolo");
		hash.put(new Integer(73),"Flute");
		hash.put(new Integer(74),"Recorder");
		hash.put(new Integer(75),"Pan Flute");
		hash.put(new Integer(76),"Blown Bottle");
		hash.put(new Integer(77),"Shakuhachi");
		hash.put(new Integer(78),"Whistle");
		hash.put(new Integer(79),"Ocarina");
		hash.put(new Integer(80),"Lead 1 (square)");
		hash.put(new Integer(81),"Lead 2 (sawtooth)");
		hash.put(new Integer(82),"Lead 3 (calliope)");
		hash.put(new Integer(83),"Lead 4 (chiff)");
		hash.put(new Integer(84),"Lead 5 (charang)");
		hash.put(new Integer(85),"Lead 6 (voice)");
		hash.put(new Integer(86),"Lead 7 (fifths)");
		hash.put(new Integer(87),"Lead 8 (bass + lead)");
		hash.put(new Integer(88),"Pad 1 (new age)");
		hash.put(new Integer(89),"Pad 2 (warm)");
		hash.put(new Integer(90),"Pad 3 (polysynth)");
		hash.put(new Integer(91),"Pad 4 (choir)");
		hash.put(new Integer(92),"Pad 5 (bowed)");
		hash.put(new Integer(93),"Pad 6 (metallic)");
		hash.put(new Integer(94),"Pad 7 (halo)");
		hash.put(new Integer(95),"Pad 8 (sweep)");
		hash.put(new Integer(96),"FX 1 (rain)");
		hash.put(new Integer(97),"FX 2 (soundtrack)");
		hash.put(new Integer(98),"FX 3 (crystal)");
		hash.put(new Integer(99),"FX 4 (atmosphere)");
		hash.put(new Integer(100),"FX 5 (brightness)");
		hash.put(new Integer(101),"FX 6 (goblins)");
		hash.put(new Integer(102),"FX 7 (echoes)");
		hash.put(new Integer(103),"FX 8 (sci-fi)");
		hash.put(new Integer(104),"Sitar");
		hash.put(new Integer(105),"Banjo");
		hash.put(new Integer(106),"Shamisen");
		hash.put(new Integer(107),"Koto");
		hash.put(new Integer(108),"Kalimba");
		hash.put(new Integer(109),"Bag pipe");
		hash.put(new Integer(110),"Fiddle");
		hash.put(new Integer(111),"Shanai");
		hash.put(new Integer(112),"Tinkle Bell");
		hash.put(new Integer(113),"Agogo");
		hash.put(new Integer(114),"Steel Drums");
		hash.put(new Integer(115),"Woodblock");
		hash.put(new Integer(116),"Taiko Drum");
		hash.put(new Integer(117),"Melodic Tom");
		hash.put(new Integer(118),"Synth Drum");
		hash.put(new Integer(119),"Reverse Cymbal");
		hash.put(new Integer(120),"Guitar Fret Noise");
		hash.put(new Integer(121),"Breath Noise");
		hash.put(new Integer(122),"Seashore");
		hash.put(new Integer(123),"Bird Tweet");
		hash.put(new Integer(124),"Telephone Ring");
		hash.put(new Integer(125),"Helicopter");
		hash.put(new Integer(126),"Applause");
		// 127 is the last key, so the map holds exactly 128 names with contiguous keys starting at
		// 0.
		hash.put(new Integer(127),"Gunshot");
	}
}
