package com.ibm.mobileservices;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The defaults of the sync server, read once from DSYGdflt.properties on the class path.
 */
public class DSYGdfltProperties {
    private static DSYGdfltProperties instance;
    private final Properties props = new Properties();

    private DSYGdfltProperties() throws IOException {
        InputStream in = DSYGdfltProperties.class.getResourceAsStream("/DSYGdflt.properties");
        if (in != null) {
            try {
                props.load(in);
            } finally {
                in.close();
            }
        }
    }

    public static synchronized DSYGdfltProperties getSingleInstance() throws IOException {
        if (instance == null)
            instance = new DSYGdfltProperties();
        return instance;
    }

    /**
     * The value of key, or def when the file does not set it.
     */
    public String getString(String key, String def) {
        return props.getProperty(key, def);
    }
}
