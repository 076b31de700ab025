/*
 * Tracks the live resources registered for a MIDlet so they can all be force-freed at once; the
 * terminate path of MidletEntity calls freeAllResources when its memory controller is of this
 * type.
 */
package com.ibm.ive.midp;

import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.multimidlet.Resource;

import java.util.Enumeration;
import java.util.Hashtable;

public class MidletMemoryController extends MemoryController {
    /**
     * Used as a set: each key is a resource and each value is a zero Long.
     */
    Hashtable fResourceTable = new Hashtable();
    

    /**
     * @param threadGroupId
     * @param memoryLevel
     */
    public MidletMemoryController(
        String threadGroupId,
        int memoryLevel) {
        super(threadGroupId, memoryLevel);
        
    }    
    
    void registerResource(Resource resource, int resourceSize) {
        synchronized(fResourceTable) {
            // The size argument is not stored; registering the same resource twice keeps one
            // entry.
            fResourceTable.put(resource, new Long(0));
        }                
    }
    
    void freeResource(Resource resource, int resourceSize) {
        synchronized(fResourceTable) {
            fResourceTable.remove(resource);
        }            
    }

    void freeAllResources() {        
        synchronized(fResourceTable) {
            // Holding the table lock keeps register and free calls from changing the keys during
            // the sweep.
            for (Enumeration e = fResourceTable.keys(); e.hasMoreElements();) {
                try {
                    Resource resource = (Resource)e.nextElement();
                    // Entries stay in the table after being freed; a failure on one resource is
                    // swallowed so the rest are still freed.
                    resource.forceFree();
                } catch(Exception e1) {
                    // ignore and go on freeing the rest
                }
        	}       
        }                
    }    
}
