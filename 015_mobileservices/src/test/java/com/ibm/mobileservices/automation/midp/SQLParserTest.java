/*
 * Checks how SQLParser splits a statement into an update target list, insert values and a where
 * clause, and that nothing from one statement carries into the next, including statements read
 * through readFile.
 */
package com.ibm.mobileservices.automation.midp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.mobileservices.servlet.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The statements the MIDP automation sends to the device, as the parser reads them.
 */
public class SQLParserTest {

    /**
     * Each test gets its own parser, and its log writes into a buffer that is never read, so
     * logging output is dropped.
     */
    private static SQLParser parser() {
        return new SQLParser(new Log(new PrintStream(new ByteArrayOutputStream())));
    }

    @Test
    public void anUpdateWithoutWhereHasNoFilterAfterOneWithIt() throws Exception {
        // The delete runs first so that a where clause left over from it would show up if the
        // parser kept it. The update's value loses the space after "=", so "= 99" gives "99".
        SQLParser p = parser();
        p.process("delete from vnmedicalrecord where recordid=18");
        p.process("update vnmedicalrecord set pulserate= 99");
        assertEquals("99", p.getUpdateTargetList().getProperty("pulserate"));
        assertNull(p.getWhereClause());
    }

    @Test
    public void accentedValuesStayAsWritten() throws Exception {
        SQLParser p = parser();
        p.process("update vnmedicalrecord set comment='Fièvre' where recordid=19");
        assertEquals("Fièvre", p.getUpdateTargetList().getProperty("comment"));
    }

    @Test
    public void quotedValuesKeepTheirSpacesAndCommas() throws Exception {
        SQLParser p = parser();
        // The last value holds a comma and parentheses inside its quotes, so the value list must
        // be split with quoting in mind.
        p.process("insert into vnmedicalrecord values (5,'2000-04-14','14:56:00','900000101','130/84',59,99.4,192,'Needs a nurse, (soon)')");
        assertEquals("Needs a nurse, (soon)", p.getInsertValues().lastElement());
        // Both the set value and the where value are quoted text, and the where value holds a
        // comma, an "=" and a double space, which must all come back unchanged.
        p.process("update vnmedicalrecord set comment='Automated update' where comment='Ok,  see = later'");
        assertEquals("Automated update", p.getUpdateTargetList().getProperty("comment"));
        assertEquals("Ok,  see = later", p.getWhereClause().getProperty("comment"));
        // readFile takes the statement from a UTF-8 stream ending in ";" and a newline, and the
        // where value must come back without the terminator and with its comma kept.
        p.readFile(new DataInputStream(new ByteArrayInputStream(
                "delete from vnmedicalrecord where comment='No change, ok';\n".getBytes("UTF-8"))));
        assertEquals("No change, ok", p.getWhereClause().getProperty("comment"));
    }
}
