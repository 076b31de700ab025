// Stand-in for Place Lab's org.placelab.core.WiFiSpotter, the Wi-Fi card's scanner. Each scan reads
// the access points in range from a text file: the system property wifi.scan.file names it
// (default wifi-scan.txt in the working directory). One access point a line, "bssid;ssid;rssi",
// with ";adhoc" after it for an ad-hoc cell; blank lines and lines starting with '#' are skipped.
// Editing the file between scans moves the device; a missing file means no access point in range.
package org.placelab.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WiFiSpotter {
	private final File scanFile = new File(System.getProperty("wifi.scan.file", "wifi-scan.txt"));

	/** One scan: a new WiFiMeasurement for each access point the file lists now. */
	public List getMeasurements() {
		List measurements = new ArrayList();
		if (!scanFile.exists()) {
			return measurements;
		}
		try {
			BufferedReader in = new BufferedReader(new FileReader(scanFile));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					line = line.trim();
					if (line.length() == 0 || line.startsWith("#")) {
						continue;
					}
					String[] f = line.split(";");
					boolean adhoc = f.length > 3 && f[3].trim().equalsIgnoreCase("adhoc");
					measurements.add(new WiFiMeasurement(f[0].trim(), f[1].trim(),
							Integer.parseInt(f[2].trim()), !adhoc));
				}
			} finally {
				in.close();
			}
		} catch (IOException | RuntimeException e) {
			System.out.println("WiFiSpotter: cannot read " + scanFile + ": " + e);
		}
		return measurements;
	}
}
