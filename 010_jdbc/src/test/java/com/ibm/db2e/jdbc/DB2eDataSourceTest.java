/*
 * Checks that DB2eDataSource has nothing to connect to until it is given a URL, then opens the
 * database that URL names inside a new temporary database home.
 */
package com.ibm.db2e.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

public class DB2eDataSourceTest
{
    @Test
    public void opensTheDatabaseOfItsUrl() throws Exception
    {
        System.setProperty("derby.system.home",
            Files.createTempDirectory(Paths.get("target"), "derby").toString());
        DB2eDataSource ds = new DB2eDataSource();
        // With no URL set, getConnection answers null rather than throwing.
        assertNull(ds.getConnection());

        ds.setUrl("jdbc:db2e:sample");
        Connection con = ds.getConnection();
        ResultSet rs = con.createStatement().executeQuery("VALUES 'ok'");
        assertTrue(rs.next());
        assertEquals("ok", rs.getString(1));
        con.close();
    }
}
