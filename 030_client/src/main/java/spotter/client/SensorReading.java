package spotter.client;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.placelab.core.WiFiMeasurement;

/**
 * Contains sensor readings, and refines them before sending them to the
 * server.
 *
 */
public class SensorReading {
	protected Hashtable aplist; // the list of ap:s
	protected Hashtable relSignal;
	protected Hashtable freqs;
	protected Hashtable apcount;
	protected Random random_number = new Random();
	protected String deviceid;
	protected long timestamp = System.currentTimeMillis();
	protected int nrOfIterations = AcasSpotterClient.SENSOR_ITERATIONS;
	protected float minFreq = AcasSpotterClient.MIN_FREQ;

	/**
	 * 
	 * @param devid The device id of the monitored device
	 */
	public SensorReading( String devid ) {
		deviceid = devid;
		aplist = new Hashtable();
		relSignal = new Hashtable(); // relative signal strengths
		apcount = new Hashtable(); // count of number of occurances of an ap
		freqs = new Hashtable(); // measurement frequencies
	}

	/**
	 * Adds a new batch of readings from the WLAN-network card
	 * 
	 * @param l List of WiFiMeasurement often more than one,
	 * 			depending on channels supported by the network card
	 */
	public void addNewReadings( List l ) {
		if( l.size() > 0 ) {
			Iterator it = l.iterator();
			WiFiMeasurement m;
			while ( it.hasNext() ) {
				m = (WiFiMeasurement) it.next();
				if ( apcount.containsKey( m.bssid )) {
					// RSSI values are summed into the first stored measurement object; the average
					// is taken in refineReadings.
					apcount.put ( m.bssid, new Integer((((Integer)apcount.get( m.bssid)).intValue() + 1)));
					((WiFiMeasurement)aplist.get( m.bssid )).rssi = ((WiFiMeasurement)aplist.get( m.bssid )).rssi + m.rssi;
				} else {
					// Only infrastructure BSSIDs start an entry. Once an entry exists, later
					// sightings count regardless of this flag.
					if ( m.isInfrastructure ) {
						aplist.put( m.bssid, m );
						apcount.put( m.bssid, new Integer(1) );
					}
				}
			}
		}
	}

	/**
	 * Refines the readings, averages RSSI values, adds frequency values
	 */
	public void refineReadings() {
		// make sure we have at least one element
		if ( aplist.size() > 0 ) {
			Enumeration e = aplist.keys();

			String bssid;
			while ( e.hasMoreElements() ) {
				bssid = (String)e.nextElement();
				// Both operands are integers, so the mean truncates toward zero. For example, a
				// sum of -143 over 2 sightings gives -71.
				float meanrssi = ((WiFiMeasurement)aplist.get( bssid )).rssi / ((Integer)apcount.get( bssid )).intValue();
				((WiFiMeasurement)aplist.get( bssid )).rssi = new Float( meanrssi ).intValue();
				// Remove duplicates
				Float relsig = new Float( 1.0+(new Float(meanrssi).doubleValue()/100) );
				if( relSignal.contains( relsig )) {
					// A duplicate value is scaled by a factor in (0.99, 1] so values stay
					// distinct.
					relsig = new Float( relsig.floatValue()*(1.0-(random_number.nextFloat()/100)) ) ;
				}
				relSignal.put( bssid, relsig );

				// For example, 7 sightings in 10 iterations gives 0.7.
				Float freq = new Float( (((Integer)apcount.get( bssid )).floatValue()/nrOfIterations));
				if( freqs.contains( freq )) {
					freq = new Float( freq.floatValue()*(1.0-(random_number.nextFloat()/100)) ) ;
				}
				freqs.put( bssid, freq );

				// The nudged freq is the one compared, so a duplicate at exactly MIN_FREQ can fall
				// just below it. Removed BSSIDs keep their relSignal and freqs entries, but
				// toSendString skips them.
				if ( meanrssi <= AcasSpotterClient.MIN_RSSI || freq < minFreq ) {
					aplist.remove( bssid );
				}
			}
		}
	}

	/**
	 * Adds timestamp to the reading
	 * @param ts the timestamp
	 */
	public void addTimestamp( long ts ) {
		timestamp = ts;
	}

	/**
	 * 
	 * @return true if the aplist hashtable is empty
	 */
	public boolean isEmpty() {
		return aplist.size() == 0;
	}

	public boolean containsElement( String bssid ) {
		return aplist.containsKey( bssid );
	}

	public int size() {
		return aplist.size();
	}

	/* Method that tells if the given SensorReading contains 
	 * the same set of bssid as this object does.
	 * @return true if given SensorReading got the same set.
	 */
	public boolean hasEqualSet( SensorReading sr ) {
		// Two readings match when they hold the same BSSIDs, regardless of signal values. Two
		// empty readings match.
		if ( sr.size() == aplist.size() ) {
			if ( aplist.size() > 0 ) {
				Enumeration e = aplist.keys();
				String bssid;
				while ( e.hasMoreElements() ) {
					bssid = (String)e.nextElement();
					if ( !sr.containsElement( bssid )) return false;
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * 
	 * @return a string that can be sent to the server
	 */
	public String toSendString() {
		// Each AP record is "bssid;ssid;rssi;deviceid;freq;relsig;timestamp", with records joined
		// by "&". An empty reading yields just "spotter#", and the record order follows Hashtable
		// enumeration.
		String sendstring = "spotter#";

		if (aplist.size() > 0) {
			Enumeration e = aplist.keys();
			String bssid;
			while (e.hasMoreElements()) {
				bssid = (String)e.nextElement();
				int rssi = ((WiFiMeasurement)aplist.get( bssid )).rssi;
				String ssid = ((WiFiMeasurement)aplist.get( bssid )).ssid;

				String reading = bssid + ";" + ssid + ";" + new Integer(rssi).toString() + ";" + deviceid + ";" + freqs.get( bssid ) + ";" + relSignal.get( bssid ) + ";" + timestamp;
				sendstring = sendstring.concat(reading);
				if (e.hasMoreElements()) sendstring = sendstring.concat("&");
			}
		}
		return sendstring;
	}
} // END CLASS SensorReading
