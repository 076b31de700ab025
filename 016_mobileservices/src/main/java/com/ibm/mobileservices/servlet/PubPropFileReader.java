package com.ibm.mobileservices.servlet;

import com.ibm.mobileservices.isync.debug.ServletDebug;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

/**
 * class PubPropFileReader.java
 * reads prop file and builds a hashtable for each publication Name
 */

public class PubPropFileReader {

    private Properties props;

    public PubPropFileReader(String propFile) throws IOException, FileNotFoundException {
        FileInputStream fis;

        fis = new FileInputStream(propFile);
        try {
            props = loadProperties(fis);
        } finally {
            fis.close();
        }

    }

    public PubPropFileReader(InputStream propStream) throws IOException {

        props = loadProperties(propStream);

    }

    /**
     * Returns a Hashtable of publication name to its Properties,
     * built from a properties file formatted like:
     *
     * BeetlePub1.type = JDBC
     *
     * BeetlePub1.driver = JDBC
     * BeetlePub1.user = root
     * BeetlePub1.url = jdbc:db2j:c:sample
     * BeetlePub1.password = <password>
     *
     * BeetlePub2.type = ALT
     * BeetlePub2.driver = JDBC
     * BeetlePub2.user = root
     * BeetlePub2.url = jdbc:db2j:c:sample
     * BeetlePub2.password = <password>
     * 
     * ...
     * 
     */
    public Hashtable getPublicationTable() {
        String pubName;

        // A publication is known only through a key ending in ".type". Its name is the text before
        // the first dot, so "BeetlePub1.type" yields "BeetlePub1".
        Enumeration propEnum = this.props.propertyNames();

        // The set holds each name once, however many ".type" keys share it.
        HashSet publicationNames = new HashSet();

        //Get the Publication Names into the HashSet
        while (propEnum.hasMoreElements()) {
            String key = (String)propEnum.nextElement();
            if (key.endsWith(".type")) {
                int dot = key.indexOf(".");
                String pubName2 = key.substring(0,dot);
                publicationNames.add(pubName2);
            }
        }

        Hashtable pubs = new Hashtable();

        Iterator i = publicationNames.iterator();

        while (i.hasNext()) {
        //Build up each properties object and stuff it into the PublicationTable

        pubName = (String) i.next();

        if (ServletDebug.SERVLET_DEBUG) System.out.println("pubName " + pubName);
        //Get the publication info
        propEnum = this.props.propertyNames();

        // This local variable shadows the field. The field remains the full loaded file.
        Properties props = getPublicationEntries(propEnum, pubName);
        pubs.put(pubName,props);

        }

        return pubs;
    }

    /**
     * Copied keys keep their full names, publication prefix included, for example
     * "BeetlePub1.url".
     */
    private Properties getPublicationEntries(Enumeration propEnum, String pubName){

        Properties pubProps = new Properties();

        while (propEnum.hasMoreElements()) {

            String key = (String)propEnum.nextElement();

            if (key.startsWith(pubName + ".")) {

                String value = props.getProperty(key);
                if (key.endsWith(".driver")) {
                    // A driver value of exactly "JDBC" becomes the DB2j driver class name; any
                    // other value is copied unchanged.
                    if (value.equals("JDBC")) {
                        value = "com.ibm.db2j.jdbc.DB2jDriver";
                    }
                }
                pubProps.put(key,value);
            }
        }
        return pubProps;
    }

    private Properties loadProperties(InputStream in) throws IOException {
            Properties prop = new Properties();
            prop.load(in);  //this might throw IOException
            return prop;
    }

}
