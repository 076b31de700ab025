package com.ibm.mobileservices.isync.db2e.sti.samples;

import com.ibm.mobileservices.isync.ISyncDriver;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncSubscriptionSet;
import com.ibm.mobileservices.isync.db2e.sti.DB2eISync;
import com.ibm.mobileservices.isync.event.ISyncEvent;
import com.ibm.mobileservices.isync.event.ISyncListener;
import com.ibm.oti.palmos.CharPtr;
import com.ibm.oti.palmos.EventType;
import com.ibm.oti.palmos.FormType;
import com.ibm.oti.palmos.OS;
import com.ibm.oti.palmos.OSConsts;
import com.ibm.oti.palmos.util.OSX;

import java.util.Vector;

/**
 * A simple demonstration of iSync functionality.
 * 
 * Synchronizes against a local server and prints the
 * resulting subscription sets.
 *
 */
public class ISyncSample implements OSConsts, ISyncListener {

	/**
	 * If the event represents something we need to respond to,
	 * print out the information on the form, or cancel the sync
	 * when a cancel event arrives.
	 * 
	 */
	public int eventIssued(ISyncEvent evt) {
		int evtType, evtCode;
		String evtMsg;
		
		evtType = evt.getEventType();
		evtCode = evt.getEventCode();
		evtMsg = evt.getEventMsg();
		
		
		// Only types 16 and 32 are acted on; every other event returns 0.
		switch (evtType) {
			case 16:
				// progress: show type, code, message
				OSX.WinDrawChars("et: " + evtType, 2, 30);
				OSX.WinDrawChars("ec: " + evtCode, 2, 45);
				// Trailing blanks overwrite leftovers of a longer message drawn earlier at the
				// same position.
				OSX.WinDrawChars("em: " + evtMsg + "                        ", 2, 60);
				break;
			case 32:
				// cancel requested
				return 2;
			default:
				// nothing to do
				break;
		}
		
		return 0;
	}
	
	/**
	 * Takes an integer representation of a three part
	 * version number and returns it as "major.minor.fix".
	 * 
	 * @param version packed version number
	 * @return the readable version string
	 */
	public static String getStringVersion(int version){
		
		// The shift is signed and unmasked, so a set top bit gives a negative major; the low byte
		// is dropped. Example: 0x01020300 gives "1.2.3".
		int verMajor = (version >> 24);
		// Shift binds tighter than &, so this is (version >> 16) & 0xFF.
		int verMinor = (version >> 16 & 0xFF);
		int verFix =   (version >> 8 & 0xFF);
		
		return String.valueOf(verMajor) + "." + verMinor + "." + verFix; 		
	}

	public static void main(String[] args) {
		
		ISyncSample isa = new ISyncSample();
		ISyncDriver syncer = null;
		
		int handle;
		int rc;
		String strUserID, strPassword, strServer, strPort;
		
		CharPtr prefUserID=null, prefPassword=null, prefServer=null, prefPort=null;
		
		long startTime, stopTime, runTime;
		int ssCnt;
		Vector ssVec;
		int version;
		
		startTime = 0; stopTime = 0; runTime = 0;
		ssCnt = 0;
		ssVec = null;
		version = 0;
		handle = 0;
		rc = 0;
		strUserID = "user1";
		strPassword = "user1";
		strServer = "localhost";
		strPort = "8080";

        prefUserID     = new CharPtr("user1");
        prefPassword   = new CharPtr("user1");
        prefServer     = new CharPtr("localhost");
        prefPort       = new CharPtr("8080");
        
		// Allocated before the try so the finally block can dispose them without null checks.
		CharPtr title = new CharPtr("ISync Sample");
		EventType event = new EventType();
		
		try {
			FormType form;
			
			form = OS.FrmNewForm(0,title,0,0,160,160,0,0,0,0);
			OS.FrmSetActiveForm(form);
			OS.FrmDrawForm(form);
			
			syncer = new DB2eISync(strServer, strPort, strUserID, strPassword);
			version = syncer.getVersion();
			// Set before sync() so its progress and cancel events reach eventIssued.
			syncer.setListener(isa);
			
			startTime = System.currentTimeMillis();
			
			rc = syncer.sync();
			
			stopTime = System.currentTimeMillis();
			// Measures only the sync() call.
			runTime = (stopTime - startTime);
			
			// begin final display
			System.out.println("Version: " + getStringVersion(version));
			System.out.println(strUserID + " " + strPassword + " " + strServer + " " + strPort);
			System.out.println("Runtime: " + runTime + " ms");
			
			// get the subscription sets and print out their info
			ssCnt = syncer.getNumberOfSubscriptionSets();
			ssVec = syncer.getSubscriptionSets();
		
			// ssCnt must not exceed ssVec.size(), or elementAt throws.
			for (int i=0; i<ssCnt; i++) {
				ISyncSubscriptionSet ss = (ISyncSubscriptionSet)ssVec.elementAt(i);
				System.out.println("*** SubscriptionSet ***");
				System.out.println("ID     : " + ss.getId());
				System.out.println("Name   : " + ss.getName());
				System.out.println("Sign   : " + ss.getSignature());
				System.out.println("Mode   : " + ss.getSyncMode());
				System.out.println("Enabled: " + ss.isEnabled());
				System.out.println("ssCnt  : " + ss.getNumberOfSubscriptions());
				System.out.println("***********************");
			}
			
			// relinquish our handle
			syncer.close();
			syncer = null;

			// wait until the application is asked to stop (appStopEvent)
			do {
				
				// A timeout of -1 blocks until an event arrives.
				OS.EvtGetEvent(event,-1);
				// Events the system consumes are skipped before the type test.
				if (OS.SysHandleEvent(event)!=0) continue;
				if (event.getEType() == 22) break;
			
			} while (true);
			
			OS.FrmEraseForm(form);
			OS.FrmDeleteForm(form);
		} catch (ISyncException ex) {
			System.out.println("ISyncException thrown!");
		} finally {
		    // Native buffers are released explicitly on every exit path.
		    if (syncer != null) {
		        try {
		            syncer.close();
		        } catch (Exception closeEx) {
		        }
		    }
		    prefUserID.dispose();
		    prefPassword.dispose();
		    prefServer.dispose();
		    prefPort.dispose();
		    title.dispose();
		    event.dispose();
			OS.FrmCloseAllForms();
		}
	}
	
}
