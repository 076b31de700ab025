package com.ibm.mobileservices.servlet;

import java.io.PrintStream;

/**
 * The servlet's trace: one line per call, "class.method: message", on the trace stream
 * (System.err unless set). Log.traceln finds traceln by reflection.
 */
public class Trace {
    public static PrintStream stream = System.err;

    public static void traceln(String cls, String method, String msg) {
        PrintStream s = stream;
        if (s != null)
            s.println(cls + "." + method + ": " + msg);
    }
}
