/*
 * Checks how PubPropFileReader groups the keys of a publication file by publication name, and how
 * JDBCPropertyManager reads a store name that contains a dot.
 */
package com.ibm.mobileservices.servlet;

import static org.junit.Assert.assertEquals;

import com.ibm.mobileservices.servlet.jdbcHandler.JDBCPropertyManager;
import com.ibm.mobileservices.servlet.jdbcHandler.JDBCPublication;
import com.ibm.mobileservices.servlet.jdbcHandler.JDBCQuery;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.Test;

/**
 * The servlet's publication file: its publications and their stores.
 */
public class PublicationPropertiesTest {

    @Test
    public void aPublicationGetsOnlyItsOwnKeysWhenAnotherNameStartsWithIt() throws Exception {
        // "pub10.type" begins with "pub1", so grouping by plain string prefix would give pub1 all
        // four keys. The test expects exactly its own two.
        String file = "pub1.type = JDBCHandler\npub1.url = jdbc:derby:one\n"
                + "pub10.type = JDBCHandler\npub10.url = jdbc:derby:ten\n";
        Hashtable pubs = new PubPropFileReader(new ByteArrayInputStream(file.getBytes("ISO-8859-1")))
                .getPublicationTable();
        Properties one = (Properties) pubs.get("pub1");
        assertEquals(2, one.size());
        assertEquals("jdbc:derby:one", one.getProperty("pub1.url"));
    }

    @Test
    public void theModeOfAStoreWithADotInItsNameIsKept() throws Exception {
        Properties props = new Properties();
        props.setProperty("pub.type", "JDBCHandler");
        // The store name NURSE.RECORDS contains a dot, so the ".mode" key must be taken off the
        // end of the name, not split at the first dot after "query.", for the mode to reach that
        // store.
        props.setProperty("pub.query.NURSE.RECORDS", "select * from DSYSAMPLE.VNMEDICALRECORD");
        props.setProperty("pub.query.NURSE.RECORDS.mode", "upload");
        JDBCPublication pub = new JDBCPropertyManager("pub", props).convertProperties();
        // Mode "upload" puts the query among the upload queries and leaves the download queries
        // empty.
        assertEquals(0, pub.getDownloadQueries().size());
        assertEquals("NURSE.RECORDS", ((JDBCQuery) pub.getUploadQueries().elementAt(0)).getStoreName());
    }
}
