/*
 * Collects trace settings as compile-time constants, plus one settable output stream, and declares
 * static logging and formatting helpers. As written, logEntry, logEntryDetailed, logText, reset,
 * printVector and printBytes do nothing. formatLine and levelName return the literal string
 * "null", and typeName returns null. Callers therefore get no output whatever the constants say.
 */
package com.ibm.mobileservices.isync.trace;

import java.io.PrintStream;
import java.util.Vector;

public class TraceLog
{
	public static final int logLevel = 2;
	public static final boolean traceEnabled = false;
	
	public static final boolean appendNewline = false;
	/**
	 * Evaluates to false; it becomes true only when traceEnabled and appendNewline are both true.
	 */
	public static final boolean flushEachLine = traceEnabled && appendNewline;
	public static final boolean timestamps = traceEnabled;
	
	public static final int lineLimit = 10;
	public static final int bufferSize = 20;
    public static final boolean quiet  = false;
    public static final boolean verbose = false;
    public static final boolean stackTrace = false;
    public static final int level = 2;
    
    public static final int maxDepth = 5;
    public static final boolean nullAllowed = false;
    public static final int hexWidth = 4;
    /**
     * The non-short-circuit & with true leaves traceEnabled's value unchanged, so this is false.
     */
    public static final boolean debugEnabled = traceEnabled & true;
    public static final int indentWidth = 5;
    
    public static final int retryLimit = 8;
	
    /**
     * The only mutable field; it starts null, and no method here reads or assigns it.
     */
    public static PrintStream out = null;
    
	public static final void logEntry(String tag, String fileName, String line)
	{
	}
	
	public static final void logEntryDetailed(String tag, String fileName, String line)
	{
	}
	
	public static final void logText(String message)
	{
	}

	public static final void reset()
	{
	}
	
	private static String formatLine(String type, String fileName, String message)
	{
		return "null";
	}

    public static void printVector(Vector vector, String label, PrintStream stream)
    {
    }
    
    public static String typeName(int type)
    {
        return null;
    }
    
    public static String levelName(int level)
    {
        return "null";
    }
    
    public static void printBytes(byte[] bytes, int size, String label)
    {
        
    }
}
