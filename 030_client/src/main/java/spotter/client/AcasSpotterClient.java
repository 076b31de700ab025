/*
 * Runs a WiFi spotting client that alternates between a sensing mode and a sampling mode on the
 * thread that built it. The constructor calls init, which builds the readings, the WiFi scanner,
 * the server connection (which starts its own thread), and the GUI, then enters run and returns
 * only after exitApplication. Each pass of run checks the volatile mode flags, which other threads
 * change through the start and stop methods. Sensing pushes changed access point sets into the
 * connection's cache. Sampling writes template readings to a file that sendSampleData later reads
 * back and flushes through the same connection.
 */
package spotter.client;

import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import org.placelab.core.WiFiSpotter;

/**
 * The main class of the spotter application. 
 * Handles gui creation, the sensor and sampling threads,
 * and initializes the sender-thread.
 *
 */
public class AcasSpotterClient
		implements Runnable {

	// RUNTIME STUFF - START ---------------------------------------------------------
	private volatile boolean sensorRunning = true;
	private boolean sensorStopped = false;
	private volatile boolean samplerRunning = false;
	private boolean samplerStopped = true;
	private volatile boolean closeApp = false;

	// SENSOR-SPECIFIC VARIABLES
	public static int MIN_RSSI = -85;
	public static int SENSOR_ITERATIONS = 10;
	public static float MIN_FREQ = 0.2f;
	public static int SLEEPTIME_BETWEEN_READINGS = 500;
	/**
	 * Both send delays are used in whole seconds as one-second sleeps, so 10000 gives ten checks,
	 * and any value below 1000 gives no wait.
	 */
	public static int SLEEPTIME_BEFORE_SENDING = 10000;
	public static int SLEEPTIME_AFTER_SENDING = 10000;

	// SAMPLER-SPECIFIC VARIABLES
	public static int SAMPLER_ITERATIONS = 100;
	public static float SAMPLER_MIN_FREQ = 0.1f;
	public static int SAMPLER_SLEEPTIME_BETWEEN_READINGS = 500;

	// SEND-LOC STUFF - START ---------------------------------------------------------
	private String serverhost = "spotter-server.example";
	private int serverport = 4545;
	private String deviceid = "000000000000";
	private CachedConnection sender;

	// RUNTIME STUFF - END ---------------------------------------------------------

	// WIFISPOTTER - START ---------------------------------------------------------
	private WiFiSpotter wifiSpotter = null;

	// WIFISPOTTER - END ---------------------------------------------------------

	// GUI AND LOCATION STUFF - START ---------------------------------------------------------
	private SpotterAppGUI gui;
	/**
	 * This starts empty, and an empty reading has an equal set to another empty one, so if the
	 * first scan finds no access points, sensor reports a same set rather than calling
	 * noAPsAvailable.
	 */
	private SensorReading latestReading = new SensorReading(deviceid);
	private int spotid = -1;

	// GUI STUFF - END ---------------------------------------------------------

	// SAMPLING STUFF - START ---------------------------------------------------------
	private TemplateReading templatereadings = new TemplateReading(deviceid);

	// SAMPLING STUFF - END ---------------------------------------------------------

	// MISC - START ---------------------------------------------------------
	private Random rnd = new Random(); // random number generator.


	// MISC - END ---------------------------------------------------------

	/**
	 * creates a new AcasSpotterClient instance.
	 * 
	 * @param d deviceid
	 */
	public AcasSpotterClient(String d) {
		deviceid = d;
		init();
	}

	/**
	 * reads hostparameters from command line
	 * 
	 * @param d Devicid
	 * @param host Hostname
	 * @param port Portnumber
	 *
	 */
	public AcasSpotterClient(String d, String host, int port) {
		deviceid = d;
		serverhost = host;
		serverport = port;
		init();
	}

	/**
	 * main
	 */
	public static void main(String[] args) {
		System.out.println("nr of arguments: " + args.length);

		if (args.length == 0) {
			new AcasSpotterClient("000000000000");
		} else if (args.length == 1) {
			new AcasSpotterClient(args[0]);
		} else if (args.length == 3) {
			// A non-numeric port throws NumberFormatException here, and no client is created.
			new AcasSpotterClient(args[0], args[1], new Integer(args[2]).intValue());
		} else {
			System.out.println("usage: -device_id, -server_hostname, server_portnr");
		}
	}

	/**
	 * Initializes gui and threads.
	 */
	void init() {
		// Field initializers ran with the default device id before the constructor set deviceid,
		// so both readings are rebuilt here with the real id.
		latestReading = new SensorReading(deviceid);
		templatereadings = new TemplateReading(deviceid);
		wifiSpotter = new WiFiSpotter();
		sender = new CachedConnection(serverhost, serverport);
		gui = new SpotterAppGUI(this);
		// The connection thread is already running, so acknowledgements that arrive before this
		// call do not update the GUI.
		sender.addGui(gui);
		gui.show();
		// Runs the loop on the caller's thread, so the constructor blocks until closeApp is set.
		run();
	}

	public void startSensor() {
		// Clearing samplerRunning makes sampler break at its next check, but it still refines and
		// writes the scans it has gathered.
		samplerRunning = false;
		sensorRunning = true;
	}

	public boolean isSensorRunning() {
		return sensorRunning;
	}

	public boolean isSamplerRunning() {
		return samplerRunning;
	}

	public void stopSensor() {
		sensorRunning = false;
	}

	public void startSampler() {
		sensorRunning = false;
		samplerRunning = true;
	}

	public void setSpotId(int sid) {
		spotid = sid;
	}

	public void stopSampler() {
		samplerRunning = false;
	}

	/**
	 * sends all sampling data present in the sampling-file to server
	 */
	public void sendSampleData() {
		Vector items = new Vector();
		if ( TemplateReading.hasUnsentTemplateData()) {
			items = TemplateReading.getTemplatedataFromFile();
		}
		if ( items.size() > 0 ) {
			Enumeration e = items.elements();
			while ( e.hasMoreElements() ) {
				sender.delayedSend( (String) e.nextElement() );
			}
			gui.setStatus("Sending sample data");
			// Blocks until the connection thread has emptied its cache, so the file is deleted
			// only after every queued line has been removed from the cache.
			sender.flushDelayed();
			TemplateReading.deleteTemplateFile();
			gui.setStatus("Sample data sent");
		}
	}

	/**
	 * starts resampling a spot
	 */
	public void resampleSpot() {
		templatereadings = new TemplateReading(deviceid);
		templatereadings.setSpotId(spotid);
	}

	/**
	 * creates a new spot for sampling
	 */
	public void newSpot() {
		templatereadings = new TemplateReading(deviceid);
		// nextInt(1000000) gives 0 to 999999, so client-made spot ids fall between -999999 and 0.
		templatereadings.setSpotId(-rnd.nextInt(1000000));
	}

	/**
	 * adds a label to a samplingreading
	 *
	 */
	public void addLabel(String label) {
		templatereadings.addLabel(label);

	}

	/**
	 * gathers wifi readings and sends them to the server 
	 */
	public void sensor() {
		gui.setStatus("sensing mode");
		SensorReading reading = new SensorReading(deviceid);

		for (int i = 0; i < SENSOR_ITERATIONS; i++) {
			reading.addNewReadings(wifiSpotter.getMeasurements());
			// Checked after every scan, so stopping mid-scan discards the reading and sends
			// nothing.
			if (!sensorRunning) {
				return;
			}

			try {
				Thread.currentThread().sleep(SLEEPTIME_BETWEEN_READINGS);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		reading.addTimestamp(System.currentTimeMillis());
		reading.refineReadings();

		for (int i = 0; i < SLEEPTIME_BEFORE_SENDING / 1000; i++) {
			if (!sensorRunning) {
				return;
			}
			try {
				Thread.currentThread().sleep(1000);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		// Compares only the BSSID sets left after refinement, so a change in signal strength alone
		// is not resent, and latestReading changes only when the set does.
		if (!reading.hasEqualSet(latestReading)) {
			latestReading = reading;
			if (!reading.isEmpty() ) {
				sender.send(reading.toSendString());
				gui.setStatus("new data sent");
				gui.apsAvailable();
				System.out.println("New data sent");
			} else {
				gui.noAPsAvailable();
				System.out.println("No access points available");
			}
		} else {
			gui.setStatus("Same set detected");
			System.out.println("Same set detected, no send");
		}
		for (int i = 0; i < SLEEPTIME_AFTER_SENDING / 1000; i++) {
			if (!sensorRunning) {
				return;
			}
			try {
				Thread.currentThread().sleep(1000);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	/**
	 * gathers wifi readings for sampling purposes
	 */
	public void sampler() {
		gui.setStatus("sampling wifi data");
		System.out.println("sampler mode");
		int i = 0;
		for (; i < SAMPLER_ITERATIONS; i++) {
			// On a break, i holds the number of scans completed, so a stop after 40 scans records
			// 40 iterations, not 100.
			if (!samplerRunning) break;

			templatereadings.addNewReadings(wifiSpotter.getMeasurements());
			try {
				Thread.currentThread().sleep(SAMPLER_SLEEPTIME_BETWEEN_READINGS);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		
		// Frequencies are computed from the scans actually taken, so this must come before
		// refineReadings.
		templatereadings.setIterations(i);

		templatereadings.addTimestamp(System.currentTimeMillis());
		gui.setStatus("refining sample data");
		templatereadings.refineReadings();

		templatereadings.writeToFile();
		gui.setStatus("sample data written to file");
		// Clearing the flag here makes the next pass of run go idle instead of sampling the same
		// spot again.
		stopSampler();
		gui.samplingDone();
	}

	/**
	 * Ends the application loop. 
	 */
	public void exitApplication() {
		closeApp = true;
	}

	/**
	 * This is the main application loop
	 */
	public void run() {
		while (!closeApp) {
			if (sensorRunning) {
				sensor();
			} else if (samplerRunning) {
				sampler();
			} else {
				try {
					Thread.currentThread().sleep( 250 );
				} catch ( Exception e ) {
					System.out.println(e);
				}
			}
			// Runs after every pass, including the 250 ms idle sleep, so the GUI's unsent-data
			// state is refreshed even when neither mode is active.
			gui.unsentDataAvailable( TemplateReading.hasUnsentData() );
		}
	}
} // END CLASS AcasSpotterClient
