/*
 * Checks that loading DB2jISyncProvider registers two providers with ISyncManager, and that a URL
 * is routed by its "isync:db2j:" or "isync:db2:" prefix.
 */
package com.ibm.mobileservices.isync.db2j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncManager;
import com.ibm.mobileservices.isync.ISyncProvider;

import org.junit.Test;

public class ProviderRegistryTest {

    @Test
    public void loadingTheWrapperRegistersBothProvidersByUrl() throws Exception {
        // Class.forName runs the wrapper's static initializer, which does the registering; without
        // it ISyncManager would hold neither provider.
        Class.forName("com.ibm.mobileservices.isync.db2j.DB2jISyncProvider");
        ISyncProvider db2j = ISyncManager.getISyncProvider("isync:db2j:http://127.0.0.1:8080/db2e/db2eFilter");
        assertSame(DB2jISyncProvider.getInstance(), db2j);
        ISyncProvider db2 = ISyncManager.getISyncProvider("isync:db2:http://127.0.0.1:8080/db2e/db2eFilter");
        assertNotSame(db2j, db2);
        assertTrue(db2.acceptsURL("isync:db2:x"));
        // The "u:p@" user info in the URL must not end up in the host the service reports.
        assertEquals("127.0.0.1", ISyncManager.getISyncService("isync:db2j:http://u:p@127.0.0.1:9/s", null).getHost());
    }

    @Test
    public void aUrlNoProviderAcceptsIsRefused() throws Exception {
        Class.forName("com.ibm.mobileservices.isync.db2j.DB2jISyncProvider");
        try {
            // "isync:db2x:" matches neither registered prefix, so getISyncService has to throw an
            // ISyncException with code 8.
            ISyncManager.getISyncService("isync:db2x:http://127.0.0.1/", null);
            fail();
        } catch (ISyncException e) {
            assertEquals(8, e.getCode());
        }
    }
}
