/*
 * Runs one synchronization on a background thread and reports its progress to the ISyncSample
 * MIDlet. The constructor stores the server address and credentials; run calls sync, which
 * resolves a provider from the protocol prefix, builds a service, a config store and a driver from
 * it, registers this object as the event listener, and runs the driver. During the run,
 * eventIssued records every event code in eventString and updates the two status lines, and the
 * final outcome is shown as an alert. close releases the driver, config store and service whatever
 * the outcome, and cancel, called from the UI, acts on the same driver field.
 */
import com.ibm.mobileservices.isync.ConflictReader;
import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncConfigStore;
import com.ibm.mobileservices.isync.ISyncDriver;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncManager;
import com.ibm.mobileservices.isync.ISyncProvider;
import com.ibm.mobileservices.isync.ISyncService;
import com.ibm.mobileservices.isync.event.ISyncEvent;
import com.ibm.mobileservices.isync.event.ISyncListener;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Perform synchronization in a separate thread.
 */
public class SyncWorker extends Thread implements ISyncListener {

	/**
	 * Reference to the MIDlet.
	 */
  private ISyncSample midlet;

  /**
   * Synchronization objects.
   */
  private ISyncProvider prov;

  /**
   * Handle to the current ISyncService.
   */
  private ISyncService serv;
  
 /**
  * Handle to the store where  configuration info is stored.
  */
  private ISyncConfigStore config;

  /**
   * Handle to the current ISyncDriver. 
   */
  private ISyncDriver syncer;

  /**
   * Record of events. 
   */
  private String eventString;

  /**
   * Version.
   */
  private int version;
  
  /**
   * Hashtable containing configuration info.
   */
  private Hashtable ht;

  /**
   * URL for the synchronization server.
   */ 
  private String uri;
  
  /**
   * The driver to be loaded and initialized.
   */ 
  private String driver = "com.ibm.mobileservices.isync.db2e.sti.DB2eISyncProvider";

  /**
   * Protocol for synchronization. 
   */ 
  private String protocol = "isync:db2e:";

  
  /**
   * Constructor, and setup synchronization configuration info. 
   * 
   * @param mt reference to the midlet.
   */
  public SyncWorker(ISyncSample mt) {
    // All status text and alerts go through this MIDlet reference.
    midlet = mt;
      
    // These properties are handed to createSyncService in sync.
    ht = new Hashtable();
    uri = "http://localhost:8080";

    // User name and password are used to authenticate against the Everyplace
    // Synchronization Server.
    ht.put("isync.user", "nurse1");
    ht.put("isync.password", "PASSWORD_PLACEHOLDER");
  }


  /**
   * Invoked on the new thread by start(), so the blocking synchronization runs off the UI thread.
   */
  public void run() {
    sync();
  }
  

  /**
   * Cancel synchronization.
   */
  public void cancel() {
  	try {
      // syncer is set only inside sync and reset to null by close, so a cancel outside that window
      // throws, and the exception is caught below and shown as an alert.
      syncer.cancelSync();
    } 
    catch (ISyncException iex) {
    	midlet.reportSyncStatus("ISyncException Code: " + iex.getCode());
    }
    catch (Exception ex) {
    	midlet.reportSyncStatus(ex.toString());
    }
  }
  
  
  /**
   * Perform synchronization.
   */
  private void sync() {
      
    try {    	
    	// Reset before each run; eventIssued appends "code:" for every event, so codes 3 and 7
    	// give " 3:7:".
    	eventString = " ";
    	
    	midlet.updateSyncStat1("...");
    	midlet.updateSyncStat2("...");

    	// Gives other threads, such as the UI thread showing the sync form, a chance to run before
    	// the blocking work starts.
    	Thread.yield();
      // The provider class named in driver is loaded before the provider is looked up by the
      // protocol prefix.
      Class.forName(driver);
      prov = ISyncManager.getISyncProvider(protocol);
      
      // Create an ISyncService handle.
      serv = prov.createSyncService(uri, ht);
      
      // Create an ISyncConfigStore enabling an ISyncDriver to be retrieved.
      config = serv.getConfigStore("");
      // Service, config store and driver are each kept in fields so that close can release them.
      syncer = config.getSyncDriver();

      // The version packs major, minor and fix levels into separate bytes; see getVersionAsString.
      version = prov.getVersion();
      System.out.println("Version: " + getVersionAsString(version));

      // Register a listener to listen to all events. 
      syncer.setSyncListener(this);

      // perform the synchronization
      int rc = syncer.sync();
      // Success and cancel each get their own alert; any other return code is reported as a
      // failure, and the collected event codes are appended to every message.
      switch (rc) {
        case ISync.RTN_SUCCEEDED: // Synchronization succeeded 
        	midlet.reportSyncStatus("Synchronization succeeded " + eventString);
          break;
        case ISync.RTN_CANCELED: // Synchronization canceled
        	midlet.reportSyncStatus("Synchronization canceled " + eventString);
          break;
        default:
        	midlet.reportSyncStatus("Synchronization failed " + eventString);
      }
    } 
    catch (ISyncException iex) {
    	// The codes gathered so far show how far the run got before the exception.
    	midlet.reportSyncStatus("ISyncException Code: " + iex.getCode() +  
    		                      ", Event codes: " + eventString);
    }
    catch (Exception ex) {
    	midlet.reportSyncStatus(ex.toString());
    } 
    finally {
    	// Runs after success, failure or exception, so the handles are released in every case.
    	close();
    }
  }
  
  
  /**
   * Close all the connections and release all the resources held.
   */
  private void close() {
  	try {
      // Released in the reverse order of creation; each field is nulled so a later call does not
      // reuse a closed handle.
      if (syncer!=null) { syncer.close(); syncer=null; }
      if (config!=null) { config.close(); config=null; }
      if (serv!=null) { serv.close(); serv=null; }
      prov = null;
    }
    catch (ISyncException iex) {
    	midlet.reportSyncStatus("ISyncException Code: " + iex.getCode());
    } 
    catch (Exception ex) {
    	midlet.reportSyncStatus(ex.toString());
    }
  }

  
  /**
   * Called when an ISyncEvent is issued.
   */
  public int eventIssued(ISyncEvent evt) {
    // Called back by the driver during syncer.sync(); the returned code is handed back to the
    // driver as this callback's answer.
    int evtType = evt.getEventType();
    int evtCode = evt.getEventCode();
    int evtProg = evt.getSyncProgress();
    
    String ssName = evt.getSubscriptionSetName();

    // Every event is recorded, whatever its type.
    eventString = eventString + evtCode + ":";

    switch (evtType) {
      case ISync.EVTTYPE_INFO: // processing
        switch (evtCode) {
          case ISync.EVT_INF_SYNC_STARTED:
          	midlet.updateSyncStat1("Synchronization started");
          	midlet.updateSyncStat2(" ");
           break;
          case ISync.EVT_INF_PREP_MSG:
          	midlet.updateSyncStat2("Preparing message...");
            break;
          case ISync.EVT_INF_SEND_MSG:
          	midlet.updateSyncStat2("Sending message...");
            break;
          case ISync.EVT_INF_WAIT_MSG:
          	midlet.updateSyncStat2("Awaiting server reply...");
            break;
          case ISync.EVT_INF_APPLY_MSG:
          	midlet.updateSyncStat2("Applying server message...");
            break;
          case ISync.EVT_INF_SYNCING_SUBS:
          	midlet.updateSyncStat1("Synchronizing " + ssName);
            midlet.updateSyncStat2(" ");
            break;
          case ISync.EVT_INF_SYNC_SUCCEEDED:
          	midlet.updateSyncStat1("Synchronization succeeded");
            midlet.updateSyncStat2(" ");
            break;
          case ISync.EVT_INF_SYNC_FAILED:
          	midlet.updateSyncStat1("Synchronization failed");
            midlet.updateSyncStat2(" ");
           break;
          case ISync.EVT_INF_SYNC_CANCELED:
          	midlet.updateSyncStat1("Synchronization canceled");
            midlet.updateSyncStat2(" ");
            break;
          default:
            break;
        }
        // Every info event, known code or not, returns RTNCB_DONE.
        return ISync.RTNCB_DONE;
        
      case ISync.EVTTYPE_CONFLICT: // conflict
        // One or more rows were rejected during upload.
        if (evtCode == ISync.EVT_CFT_REJECT) {
         // For a reject event the event info is a ConflictReader over the rejected rows.
         ConflictReader cr = (ConflictReader)evt.getEventInfo();
          processRejectedData(cr);
        }
        return ISync.RTNCB_DONE;
        
      case ISync.EVTTYPE_QUERY: {
        // Login query for the local database.
        if (evtCode == ISync.EVT_QUE_LOGIN) {
      	  // The array holds the subscription set name at index 0; this callback fills indexes 1
      	  // and 2 with the local login.
      	  String[] login = (String[])evt.getEventInfo();
      	  midlet.updateSyncStat1("Querying login for local encryption.");
          midlet.updateSyncStat2("Subscription: " + login[0]);
          
          // login[0] holds the subscription set name
          login[1] = new String("username");
          login[2] = new String("passwd");
          return ISync.RTNCB_DONE;
        } else
          return ISync.RTNCB_DEFAULT;
      }
        
      case ISync.EVTTYPE_RETRY: // retry
      	midlet.updateSyncStat2("Retry: " + evtCode);
        // Every retry event is answered yes, after its code is shown.
        return ISync.RTNCB_REPLY_YES; 
   
        
      case ISync.EVTTYPE_ERROR: // error
      	midlet.updateSyncStat2("Error: " + evtCode);
        return ISync.RTNCB_DONE; 

        
      default:
        // Types not handled here return RTNCB_DEFAULT, as does a query event other than login.
        return ISync.RTNCB_DEFAULT;
    }
  }
  
  
  private void processRejectedData(ConflictReader cr) {
  	ResultSet rs = null;

  	// A reject event without a reader is ignored.
  	if (cr==null)
      return;
  	
	  try {
	    int op = cr.getOperation(); //get the sync operation type
	    
	    String cmsg = "Conflicts detected in Table: " + cr.getTableName();
	    System.out.println(cmsg);
	    midlet.updateSyncStat2(cmsg);

	    // A rejected delete is only logged; for other operations the rejected rows are printed
	    // column by column.
	    if (op == ISync.OP_DELETE) {
        System.out.println("A deleted row was rejected");
      }
      else {
        rs = cr.getRejectedRows();
        processResultSet(rs);
      }
    } catch (ISyncException iex) {
    	iex.printStackTrace();
      System.out.println(iex.getCode());
    } catch (SQLException sqlex) {
    	sqlex.printStackTrace();
      // Prints each exception in the chain.
      while (sqlex != null) {
        System.out.println("SQLERROR: \n" + sqlex.getErrorCode() + ", " + 
                           "SQLState: " + sqlex.getSQLState() + ", " + 
                           "Message: " + sqlex.getMessage()  + ", " + 
                           "Vendor: " + sqlex.getErrorCode()); 
        sqlex = sqlex.getNextException();
      }
    }   
    // Blank line separating this conflict report from the next output.
    System.out.println("");   
  }

  
  /**
   * Prints each column's name, its java.sql.Types code and its value; LONGVARBINARY values show
   * only their byte length, and null values show as NULL.
   */
  private void processResultSet(ResultSet rs) throws SQLException {
  	String s;
  	byte buf[];
  	
  	ResultSetMetaData rsmd = rs.getMetaData();
    int numCols = rsmd.getColumnCount();
    String name;
    int i = 0;
    int type;
    
    while (rs.next()) {
    	for (i=1; i<=numCols; i++) {
    		name = rsmd.getColumnName(i);
    		type = rsmd.getColumnType(i);
    		System.out.print(name + ":");
        if (type==Types.LONGVARBINARY) {
	        	buf = rs.getBytes(i);
	        	if (buf==null) {
	          	System.out.print(" ( " + type + " ) ");    		
  	        System.out.print(" [ NULL ] ");    		
	        	}
	        	else {
	          	System.out.print(" ( " + type + " ) ");    		
  	        System.out.println(" [ BLOB:" + buf.length + " ] ");    		
	        	}
        }
        else {
	        	s = rs.getString(i);
	        	if (s==null) {
	          	System.out.print(" ( " + type + " ) ");    		
  	        System.out.print(" [ NULL ] ");    		
	        	}
	        	else {
	          	System.out.print(" ( " + type + " ) ");    		
  	        System.out.print(" [ " + s + " ] ");    		
	        	}
        }
    	}
    }
    // Reached only when no SQLException was thrown while reading.
    rs.close();
  }
  
  
  /**
   * Major is the top byte, minor and fix the next two, and the low byte is ignored, e.g.
   * 0x02010300 gives "2.1.3".
   */
  private String getVersionAsString(int verNbr) {
  	String verStr;
    int verMajor = verNbr >> 24;
    int verMinor = (verNbr >> 16) & 0xff;
    int verFix   = (verNbr >> 8) & 0xff;
    verStr = verMajor + "." + verMinor + "." + verFix;
    return verStr;
  }
}
