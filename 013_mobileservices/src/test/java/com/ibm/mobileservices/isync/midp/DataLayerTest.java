/*
 * Tests the record store layer on its own: TableMetaData parsed from schema bytes, FastRecordStore
 * paging and enumeration, and Index keeping primary keys in step with rows. Helpers build the
 * schema bytes, the rows (status byte, int ID, null flag, optional UTF name) and the four-byte
 * keys, and count the raw RMS records under a store. Each test uses its own store name, then
 * closes and reopens the store so that later checks read persisted state rather than memory.
 * MidpHost must be installed before any RecordStore call, which host() does once for the class.
 */
package com.ibm.mobileservices.isync.midp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The record store data layer: table metadata, the paged store and its enumeration, the primary
 * key index.
 */
public class DataLayerTest {

    /**
     * Runs once before all tests so that every RecordStore call goes to MicroEmulator's in-memory
     * record store manager.
     */
    @BeforeClass
    public static void host() {
        MidpHost.install();
    }

    /** numCols, version, then per column type, flags and (version 1) name */
    static byte[] schema(int version, Object[][] cols) throws IOException {
        // Layout written: short column count, short version, then for each column a short type and
        // a short flags value, plus a UTF name only when version is at least 1, so version 0
        // column entries need just two elements.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(b);
        out.writeShort(cols.length);
        out.writeShort(version);
        for (Object[] c : cols) {
            out.writeShort(((Integer) c[0]).intValue());
            out.writeShort(((Integer) c[1]).intValue());
            if (version >= 1)
                out.writeUTF((String) c[2]);
        }
        return b.toByteArray();
    }

    /** ID INTEGER primary key, NAME VARCHAR nullable */
    private static TableMetaData people(String name) throws Exception {
        // Flags 2 make ID a primary key column and flags 1 make NAME nullable; the metadata test
        // below confirms this, since flags 3 give both.
        byte[] s = schema(1, new Object[][] { { 4, 2, "ID" }, { 12, 1, "NAME" } });
        return new TableMetaData(name, s, s.length, false);
    }

    private static byte[] person(int id, String name) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(b);
        // Every row starts with a status byte, 0 here; the ID follows, and then the null flag
        // comes before the optional name, so person(7, null) is 1 + 4 + 1 = 6 bytes.
        out.writeByte(0);
        out.writeInt(id);
        out.writeBoolean(name == null);
        if (name != null)
            out.writeUTF(name);
        return b.toByteArray();
    }

    /** a key as Index.findByPrimaryKey takes it: the key columns alone */
    private static byte[] key(int id) {
        // Big-endian like DataOutputStream.writeInt, so key(20) is {0, 0, 0, 20}, the same four
        // bytes that person(20, ...) writes after its status byte.
        return new byte[] { (byte) (id >> 24), (byte) (id >> 16), (byte) (id >> 8), (byte) id };
    }

    /** the RMS records under a FastRecordStore: its metadata and one per page */
    private static int rmsRecords(String name) throws Exception {
        // Opened with create false, so the store must already exist; the count includes the
        // FastRecordStore's own metadata record.
        RecordStore rs = RecordStore.openRecordStore(name, false);
        int n = rs.getNumRecords();
        rs.closeRecordStore();
        return n;
    }

    private static void assertNotFound(Index index, int id) throws Exception {
        // Passes only when the lookup throws InvalidRecordIDException; a returned store id means
        // the entry was left behind and fails the test.
        try {
            index.findByPrimaryKey(key(id), 4);
            fail("key " + id + " still indexed");
        } catch (InvalidRecordIDException e) {
        }
    }

    @Test
    public void tableMetaDataParsesTypesFlagsAndNames() throws Exception {
        // The third column's flags 3 set both the primary key and the nullable bits.
        byte[] s = schema(1, new Object[][] { { 4, 2, "ID" }, { 12, 1, "NAME" }, { 91, 3, "DAY" } });
        // Five trailing bytes are added while the real length is passed, so the parser must stop
        // at the given length and not at the array end.
        byte[] padded = new byte[s.length + 5];
        System.arraycopy(s, 0, padded, 0, s.length);
        TableMetaData t = new TableMetaData("T", padded, s.length, true);
        assertEquals(3, t.getNumCols());
        // Flags 2 and 3 both carry the primary key bit, so ID and DAY count as keys: two.
        assertEquals(2, t.getNumPrimaryKeys());
        assertEquals(91, t.getType(2));
        assertTrue(t.isPrimaryKey(0));
        assertFalse(t.isNullable(0));
        assertTrue(t.isNullable(1));
        assertFalse(t.isPrimaryKey(1));
        assertTrue(t.isNullable(2) && t.isPrimaryKey(2));
        assertEquals("NAME", t.getColumnName(1));
        assertTrue(t.isReadOnlyTable());

        // A version 0 schema has no names, so getColumnName returns null, while types are still
        // read.
        byte[] v0 = schema(0, new Object[][] { { 5, 0 } });
        TableMetaData old = new TableMetaData("OLD", v0, v0.length, false);
        assertEquals(5, old.getType(0));
        assertNull(old.getColumnName(0));
        // Asking for a column past the count must throw; any exception type is accepted.
        try {
            old.getType(1);
            fail("column 1 of a one-column table");
        } catch (Exception e) {
        }
    }

    @Test
    public void enumerationListsLiveRowsInIdOrderAcrossPages() throws Exception {
        FastRecordStore frs = FastRecordStore.openRecordStore("ENUM", true);
        // Store ids start at 1 and go up by one with each add. With ten rows to a page, as the
        // full-page test below shows, 25 rows fill three pages.
        for (int i = 1; i <= 25; i++)
            assertEquals(i, frs.addRecord(person(i, "p" + i), 0, person(i, "p" + i).length));
        // One deleted row is on the first page and one on the second, so the enumeration must skip
        // gaps inside different pages.
        frs.deleteRecord(3);
        frs.deleteRecord(12);
        frs.closeRecordStore();

        frs = FastRecordStore.openRecordStore("ENUM", false);
        // 25 added minus 2 deleted.
        assertEquals(23, frs.getNumRecords());
        FastRecordEnumeration e = frs.enumerateRecords(null, null, false);
        int expected = 1;
        while (e.hasNextElement()) {
            // Moves past the two deleted ids so expected always holds the next live id.
            if (expected == 3 || expected == 12)
                expected++;
            int id = e.nextRecordId();
            assertEquals(expected, id);
            assertArrayEquals(person(id, "p" + id), frs.getRecord(id));
            expected++;
        }
        // The loop read up to id 25, so expected ends at 26; a missed or repeated row would change
        // that.
        assertEquals(26, expected);
        // After the last element, previousRecordId steps back from 25 to the live id before it.
        assertEquals(24, e.previousRecordId());
        try {
            frs.getRecord(12);
            fail("deleted row read");
        } catch (InvalidRecordIDException ex) {
        }
        // a row added after reopening continues the ids and joins the enumeration
        assertEquals(26, frs.addRecord(person(26, "p26"), 0, person(26, "p26").length));
        // 23 live rows plus the new row 26.
        assertEquals(24, frs.enumerateRecords(null, null, false).numRecords());
        frs.closeRecordStore();
    }

    @Test
    public void closingAfterAFullPageStoresNoEmptyPage() throws Exception {
        FastRecordStore frs = FastRecordStore.openRecordStore("FULLPAGE", true);
        // Exactly ten rows fill one page, so closing here must not write an empty following page.
        for (int i = 1; i <= 10; i++)
            frs.addRecord(person(i, "p" + i), 0, person(i, "p" + i).length);
        frs.closeRecordStore();
        frs = FastRecordStore.openRecordStore("FULLPAGE", false);
        // Row 11 is the first row of a second page, created only now.
        assertEquals(11, frs.addRecord(person(11, "p11"), 0, person(11, "p11").length));
        assertArrayEquals(person(11, "p11"), frs.getRecord(11));
        frs.closeRecordStore();
        // One metadata record plus two pages.
        assertEquals(3, rmsRecords("FULLPAGE"));
    }

    @Test
    public void rowsAddedBetweenReadsOfTheirPageStayOnOnePage() throws Exception {
        FastRecordStore frs = FastRecordStore.openRecordStore("READADD", true);
        // Reading rows 3 to 5 right after each add reads their page while it is still filling; the
        // later adds must go on that same page and not start a new one.
        for (int i = 1; i <= 5; i++) {
            frs.addRecord(person(i, "p" + i), 0, person(i, "p" + i).length);
            if (i >= 3)
                assertArrayEquals(person(i, "p" + i), frs.getRecord(i));
        }
        frs.closeRecordStore();
        // One metadata record and a single page holding all five rows.
        assertEquals(2, rmsRecords("READADD"));
        frs = FastRecordStore.openRecordStore("READADD", false);
        for (int i = 1; i <= 5; i++)
            assertArrayEquals(person(i, "p" + i), frs.getRecord(i));
        frs.closeRecordStore();
    }

    @Test
    public void indexFollowsInsertUpdateAndDeleteOfRows() throws Exception {
        TableMetaData t = people("PEOPLE");
        FastRecordStore frs = FastRecordStore.openRecordStore("PEOPLE", true);
        Index index = new Index(frs, t);
        // Keys 10, 20 and 30 get store ids 1, 2 and 3 in insert order.
        for (int i = 1; i <= 3; i++)
            assertEquals(i, index.insertRecord(person(10 * i, "n" + i), person(10 * i, "n" + i).length));
        // The index is closed before its store here and in every test below.
        index.close();
        frs.closeRecordStore();

        frs = FastRecordStore.openRecordStore("PEOPLE", false);
        index = new Index(frs, t);
        // After the reopen, the lookup is served by the index as it was saved at close.
        assertEquals(2, index.findByPrimaryKey(key(20), 4));
        // a new key for row 2, and row 1 deleted
        index.updateRecord(2, person(50, "n2"), person(50, "n2").length);
        index.deleteRecord(1);
        assertEquals(2, index.findByPrimaryKey(key(50), 4));
        assertNotFound(index, 20);
        assertNotFound(index, 10);
        // findRecord reads by store id and returns the updated row bytes.
        assertArrayEquals(person(50, "n2"), index.findRecord(2));
        index.close();
        frs.closeRecordStore();

        // A third open checks that the update and the delete survived a close.
        frs = FastRecordStore.openRecordStore("PEOPLE", false);
        index = new Index(frs, t);
        assertEquals(2, index.findByPrimaryKey(key(50), 4));
        assertEquals(3, index.findByPrimaryKey(key(30), 4));
        assertNotFound(index, 10);
        assertNotFound(index, 20);
        // by key: the row goes with its entry
        index.deleteByPrimaryKey(person(30, null), person(30, null).length);
        assertNotFound(index, 30);
        index.close();
        frs.closeRecordStore();
        // Row 1 was deleted by id and row 3 by key, which leaves only row 2 in the store.
        assertEquals(1, FastRecordStore.openRecordStore("PEOPLE", false).enumerateRecords(null, null, false).numRecords());
    }

    @Test
    public void aNewIndexFindsItsRowsBeforeASaveAndAfterOpeningAgain() throws Exception {
        TableMetaData t = people("FRESH");
        FastRecordStore frs = FastRecordStore.openRecordStore("FRESH", true);
        Index index = new Index(frs, t);
        index.insertRecord(person(10, "a"), person(10, "a").length);
        // The first insert can be found before any close or save.
        assertEquals(1, index.findByPrimaryKey(key(10), 4));
        index.insertRecord(person(20, "b"), person(20, "b").length);
        // Reopening the index over the open store, with no close, must still find row 2 and keep
        // the next store id at 3.
        index.openIndex(frs, t);
        assertEquals(2, index.findByPrimaryKey(key(20), 4));
        assertEquals(3, index.insertRecord(person(30, "c"), person(30, "c").length));
        index.close();
        frs.closeRecordStore();
    }
}
