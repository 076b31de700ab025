package spotter.client;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import org.placelab.core.WiFiMeasurement;

/** Stores data from APs nearby, data will be sampled for the duration built in 
 *  and then written to file or optionally to a server */

public class TemplateReading extends SensorReading {
    
    private Vector labels;
    int spotid;
    /**
     * Relative path, resolved against the working directory. It is shared by every instance and by
     * the static helpers.
     */
    private static File templatefile = new File("templates.txt"); // path to templates file
  
    /** Construct a new Template object */
    public TemplateReading(String deviceid) {
	super(deviceid);
	this.labels = new Vector();
	// -1 means no spot is chosen, so toSendString emits "newdefine#" instead of "redefine#".
	this.spotid = -1;
	minFreq = AcasSpotterClient.SAMPLER_MIN_FREQ;
        nrOfIterations = AcasSpotterClient.SAMPLER_ITERATIONS;
    }

    /** Sets the minimum frequency */
    public void setMinFreq(float f) {
	minFreq = f;
    }

    /** Sets the number of iterations */
    public void setIterations(int n) {
	nrOfIterations = n;
    }

    /** Sets the spotid, identifier for spot matchings */
    public void setSpotId(int id) {
	spotid = id;
    }

    /** Adds a label to the TemplateReading, could be anything describing the spot */
    public void addLabel(String label) {
	labels.add(label);
    }

    /** Appends data to a file, defined in TemplateReading */
    public void writeToFile() {
      try {
	  // Append mode keeps earlier unsent templates until deleteTemplateFile runs. The file is
	  // created even if nothing is written, but a zero-length file still counts as having no data.
	  PrintWriter out = new PrintWriter(new BufferedOutputStream(new FileOutputStream( templatefile.getCanonicalPath(), true)));
          if(!isEmpty()) {
	      System.out.println("writing to file: "+toSendString());
              out.println(toSendString());
              // PrintWriter does not throw on write errors, so checkError is the only failure
              // signal.
              if(out.checkError())
		  System.out.println("Error writing spotter samples to file");
	  }
          if(labels.size() > 0) {
	      System.out.println("writing labels: "+labelsToSendString());
              out.println(labelsToSendString());
              if(out.checkError())
		  System.out.println("Error writing spotter labels to file");
	  }
          out.close();
      }catch(Exception e){ System.out.println(e);}
    }

    /** Returns true if the template file is not empty and should be sent to server */
    public static boolean hasUnsentData() {
	return hasUnsentTemplateData();
    }

    /** Returns true if the templates file is not empty and has data to send */
    public static boolean hasUnsentTemplateData() {
	// A missing file, an empty file and a failed check all report no unsent data.
	try{
	    if(templatefile.exists() && templatefile.length() > 0)
		return true;
	    return false;
	}catch(Exception e){
	    System.out.println("unable to check for unsent data"+e);
	    return false;
	}
    }

    /** get the template data from file */
    public static Vector getTemplatedataFromFile() {
	// Returns an empty vector when there is no data. If reading fails partway, it returns the
	// lines read before the failure.
	Vector data = new Vector();
        BufferedReader in;
	try{
	    if(hasUnsentTemplateData()) {
		in = new BufferedReader(new FileReader(templatefile));
		String item = in.readLine();
		while(item != null) {
		    data.add(item);
		    item = in.readLine();
		}
		in.close();
	    }
	}catch(Exception e){
	    System.out.println("unable to read templatedata from file: " + e);	
	}
	return data;
    }

    /** Delete the Template file from storage */
    public static void deleteTemplateFile() {
        try { 
            if(templatefile.exists()) {
		if(templatefile.delete())
		    System.out.println("Templatefile successfully deleted");
		else
		    System.out.println("Unable to delete template file");
	    }else{
		System.out.println("Unable to delete template file, file does not exist");
	    }
	}catch(Exception e){
	    System.out.println("Delete file failed: " + e);
	}
    }
    
    /** Build a send string for the generated Labels */
    public String labelsToSendString() {
        // For labels "office" and "desk" with spotid 3 this gives
        // "labels#office;3;deviceid;timestamp&desk;3;deviceid;timestamp". With no labels it gives
        // "" rather than the bare prefix.
        String sendstring = "labels#";
	
	if(labels.size() > 0) {
	    Enumeration e = labels.elements();
        
	    while(e.hasMoreElements()) {
		sendstring = sendstring.concat( (String) e.nextElement() + ";" +
						spotid + ";" +
						deviceid + ";" +
						timestamp);
		if(e.hasMoreElements())
		    sendstring = sendstring.concat("&");
	    }
	    return sendstring;
	}else{
	    return "";
	}
    }
   
    /** Build a send string for the generated Template */
    public String toSendString() {
	// if spotid is set the data is a redefine, otherwise new definition
	String sendstring = "redefine#";
	if(spotid < 0)
	    sendstring = "newdefine#";
      
	// Each access point becomes bssid;ssid;rssi;deviceid;freq;relSignal;timestamp;spotid, joined
	// by "&". With no access points only the prefix is returned.
	if(aplist.size() > 0) {
	    Enumeration e = aplist.keys();
        
	    while(e.hasMoreElements()) {
		String bssid = (String) e.nextElement();
		int rssi = ((WiFiMeasurement) aplist.get(bssid)).rssi;
		String ssid = ((WiFiMeasurement) aplist.get(bssid)).ssid;
	    
		String reading =  bssid + ";" + ssid + ";"+
		    new Integer(rssi).toString() +";" + deviceid +";"+
		    freqs.get(bssid) + ";" + relSignal.get(bssid) + ";" +
		    timestamp + ";"+ spotid;
	    
		sendstring = sendstring.concat(reading);
		if(e.hasMoreElements())
		    sendstring = sendstring.concat("&");
	    }
	}
	return sendstring;
    }
}
