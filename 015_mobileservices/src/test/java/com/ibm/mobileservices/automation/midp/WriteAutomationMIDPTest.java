/*
 * Checks the bytes WriteAutomationMIDP writes for an insert that names only some of the table's
 * columns, against a row command built by hand with writeCmd.
 */
package com.ibm.mobileservices.automation.midp;

import static org.junit.Assert.assertArrayEquals;

import com.ibm.mobileservices.servlet.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

/**
 * The row commands the MIDP automation writes for the device, from the servlet's database.
 */
public class WriteAutomationMIDPTest {

    @Test
    public void anInsertWithAColumnListEncodesEachValueUnderItsColumn() throws Exception {
        // Derby creates its databases under derby.system.home, so a fresh temporary directory
        // under target gives each run an empty vnurse database to create the table in.
        System.setProperty("derby.system.home", Files.createTempDirectory(Paths.get("target"), "derby").toString());
        Connection c = DriverManager.getConnection("jdbc:derby:vnurse;create=true");
        c.createStatement().executeUpdate("create table autorow (id int not null, name varchar(10), age smallint)");
        c.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(out);
        new WriteAutomationMIDP(dout, new Log(new PrintStream(new ByteArrayOutputStream())))
                .writeSQL("insert into autorow (name, id) values ('Ann', 7)", dout);

        ByteArrayOutputStream want = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(want);
        WriteAutomationMIDP.writeCmd(AutoMidpTokens.T_ROW_INSERT, "AUTOROW", d);
        // The short 12 is the size of the bytes after it: 1 + 4 + 1 + (2 + 3 for "Ann" in
        // writeUTF) + 1. The values follow the table's column order id, name, age, not the
        // statement's order name, id, and age, which the statement leaves out, is a single true.
        d.writeShort(12);
        d.writeByte(0);
        d.writeInt(7);
        d.writeBoolean(false);
        d.writeUTF("Ann");
        d.writeBoolean(true);
        assertArrayEquals(want.toByteArray(), out.toByteArray());
    }
}
