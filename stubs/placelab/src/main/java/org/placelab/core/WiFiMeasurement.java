// Stand-in for Place Lab's org.placelab.core.WiFiMeasurement: one access point seen in one scan,
// with only the fields the spotter client reads and writes.
package org.placelab.core;

public class WiFiMeasurement {
	public String bssid;
	public String ssid;
	public int rssi;
	public boolean isInfrastructure;

	public WiFiMeasurement(String bssid, String ssid, int rssi, boolean isInfrastructure) {
		this.bssid = bssid;
		this.ssid = ssid;
		this.rssi = rssi;
		this.isInfrastructure = isInfrastructure;
	}
}
