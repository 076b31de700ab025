/*
 * Writes log and trace lines to a file, a given PrintStream or standard error. If the named file
 * cannot be opened, it falls back to a temp file. Every write method checks stream first and goes
 * to System.err with a "Log: " prefix when it is null, which is the state after close. traceln
 * lazily looks up a static Trace.traceln by reflection once and forwards to it, otherwise to log.
 */
package com.ibm.mobileservices.servlet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Log {
    private PrintStream stream = null;
    private FileOutputStream fos = null;
    private String logFileName;

    /**
     * Resolved once by findClassToTraceToDsyLogs; null means traceln falls back to log.
     */
    private Method tracelnMethod;
    private String[] traceArgs;
   
    public void initLogger() {
      stream = System.err;
 
    }
    public  Log(PrintStream s) {
      stream = s;
    }

    public  Log(String filename, boolean append) {
      if (stream != null) return;
      logFileName = filename;
 
      try {
       // append true keeps earlier file content, false truncates it.
       fos = new FileOutputStream(filename, append);
      } catch (Exception e) {
         // Pointing stream at System.err first lets the messages below be written before any file
         // is open.
         initLogger();
         try {
           // If this also fails, the method returns with stream still on System.err, so later
           // output goes there.
           File f = File.createTempFile("dsyFiltServ",null);
           this.log("FilterServlet Trace to tmpfile " + f.getName());
           fos = new FileOutputStream(f);
         }
         catch (IOException ioe) {
            this.log("Can't create tmpfile");
            return;
          }
      }
      try {
	   // This wraps whichever stream was opened, the named file or the temp file, and replaces
	   // System.err as the target.
	   stream = new PrintStream(fos);
	}
      catch (Exception e) {
          initLogger();
          this.log("Log() open trace stream "+e.toString());
          return;
  
       }
 
    }
 
    public void	close() {
	  
      try {
         // fos is closed before stream; System.err is never closed, so a logger set up by
         // initLogger leaves standard error usable.
         if (fos != null) fos.close();
         fos = null;
      }
      catch (Exception e2) {}
      if (stream != null && stream != System.err)  stream.close();
      // With stream null, later log and trace calls still work but print to System.err.
      stream = null;
    }
	
    public void log(String s) {
         if (stream == null) {
  
            System.err.println("Log: "+s+" "+Thread.currentThread().getName());
            return;
          }
  
	 // The line is the timestamp from getTime, which already ends in a space, followed by s.
	 stream.println(getTime()+s);
    }
    
    public void trace(String s) {
    	
        if (stream == null) {
        	System.err.println("Log: "+s);
        	return;
        }

        // The thread name is appended at the end, and getTime's trailing space plus this one gives
        // two spaces before s.
        stream.println(getTime()+ " "+s+" "+Thread.currentThread().getName());
    }
    
    public void log(byte b) {
         if (stream == null) {
  
            System.err.println("Log: "+b);
            return;
          }
  
	 // print, not println, so consecutive byte or char writes share one line.
	 stream.print(b);
    }

    public void log(char c) {
         if (stream == null) {
  
            System.err.println("Log: "+c);
            return;
          }
  
	 stream.print(c);
    }

    public void log() {
         if (stream == null) {
  
            System.err.println("Log: ");
            return;
          }
  
	 stream.println();
    }
 
    public PrintStream getStream() {
	  return stream;
    }
 
    private String	getTime() {
	  // A new formatter is built on every call, so each call pays the construction cost and no
	  // formatter is shared between threads.
	  SimpleDateFormat formatter=null;
 
	  if(formatter == null)
 
	    formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.S");
 
	  Date currentTime = new Date();
 
	  // The pattern gives month/day/year hours:minutes:seconds.millis, and a space is appended for
	  // the caller.
	  return formatter.format(currentTime)+" ";
    }
 
    /**
     * Set after the first lookup whether or not it finds the class, so the reflection search runs
     * at most once per Log.
     */
    private boolean checkedForServletTraceClass = false;
    
    public void traceln(String methodName, String msg) {
    	if (!checkedForServletTraceClass) {
        	findClassToTraceToDsyLogs();
    		checkedForServletTraceClass = true;
    	}
        if (tracelnMethod != null) {
            // The array is created once and refilled on each call, so all calls share it.
            if (traceArgs == null) traceArgs = new String[3];
            traceArgs[0] = ".JavaCommonISync";
        	traceArgs[1] = methodName;
        	traceArgs[2] = msg;
        	try {
        		// A String[] is a valid Object[], so invoke receives it as the full argument list,
        		// three strings, for the static method.
        		tracelnMethod.invoke(null, traceArgs);
        	} catch (InvocationTargetException ite) {
        		// Invocation failures are reported on System.out and not through this logger.
        		System.out.println(" ITE: Failed to invoke "+ite.toString());
        	} catch (Throwable t) {
          		System.out.println(" T: Failed to invoke "+t.toString());
        	}
        } else {
        	// The fallback prefixes the method name, for example ("sync", "done") logs
        	// "JavaCommonISync.sync: done".
        	log("JavaCommonISync."+methodName+": "+msg);
        }
    }
    
    /** Looks up the servlet Trace.traceln(String, String, String) method by reflection, if present. */
    private void findClassToTraceToDsyLogs() {
    	// Any failure, such as the class being absent, is swallowed and leaves tracelnMethod null.
    	try {
    		String  classStr = "com.ibm.mobileservices.servlet.Trace";
    		Class   traceCls = Class.forName(classStr);
    		Class   s = Class.forName("java.lang.String");
    		Class[] traceParams = {s, s, s};
    		tracelnMethod = traceCls.getMethod("traceln", traceParams );
    	} catch (Exception e) {
    	}
    }
    
  }
