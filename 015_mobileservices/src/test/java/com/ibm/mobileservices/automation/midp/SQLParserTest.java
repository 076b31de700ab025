package com.ibm.mobileservices.automation.midp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.mobileservices.servlet.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The statements the MIDP automation sends to the device, as the parser reads them.
 */
public class SQLParserTest {

    private static SQLParser parser() {
        return new SQLParser(new Log(new PrintStream(new ByteArrayOutputStream())));
    }

    @Test
    public void anUpdateWithoutWhereHasNoFilterAfterOneWithIt() throws Exception {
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
}
