/*
 * Keeps the content handler registry passed in at construction and, on initialize, has that
 * registry set up its content handlers; any IOException reaches the caller.
 */
package com.ibm.weme.content.storage;

import com.ibm.weme.content.ContentHandlerRegistry;

import java.io.IOException;

/**
 * Content handler persistent storage. 
 */
public class ContentHandlerStorage {

    private ContentHandlerRegistry fRegistry;
    
    public ContentHandlerStorage (ContentHandlerRegistry r)
    {
        fRegistry = r;
    }
    
    public void initialize () throws IOException
    {
        fRegistry.initializeContentHandlers ();
    }
}
