package spotter.client;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.placelab.core.WiFiMeasurement;

public class SensorReadingTest {

	private static List scan(String... aps) {
		List l = new ArrayList();
		for (String ap : aps) {
			String[] f = ap.split(";");
			l.add(new WiFiMeasurement(f[0], "net", Integer.parseInt(f[1]), f.length < 3));
		}
		return l;
	}

	/** Means truncate toward zero; weak, rare and ad-hoc access points are left out of the send string. */
	@Test
	public void averagesRssiAndKeepsOnlyStrongFrequentInfrastructureAps() {
		SensorReading r = new SensorReading("dev1");
		for (int i = 0; i < AcasSpotterClient.SENSOR_ITERATIONS; i++) {
			if (i == 0) {
				r.addNewReadings(scan("a;-50", "b;-70", "weak;-90", "rare;-40", "cell;-30;adhoc"));
			} else if (i == 1) {
				r.addNewReadings(scan("a;-61", "b;-72", "weak;-90"));
			} else if (i == 2) {
				r.addNewReadings(scan("a;-55", "b;-71", "weak;-90"));
			} else {
				r.addNewReadings(scan("a;-55", "weak;-90"));
			}
		}
		r.addTimestamp(7L);
		r.refineReadings();

		assertEquals(2, r.size());
		String[] fields = r.toSendString().substring("spotter#".length()).split("&");
		for (String rec : fields) {
			String[] f = rec.split(";");
			if (f[0].equals("a")) {
				// (-50 - 61 - 55 * 8) / 10 = -55.1, truncated to -55; seen in every scan
				assertEquals("-55", f[2]);
				// a frequency equal to one already refined is nudged down by under 1 %
				assertEquals(1.0f, Float.parseFloat(f[4]), 0.01f);
			} else {
				// (-70 - 72 - 71) / 3 = -71; seen in 3 of 10 scans
				assertEquals("b", f[0]);
				assertEquals("-71", f[2]);
				assertEquals(0.3f, Float.parseFloat(f[4]), 0.0f);
			}
			assertEquals("dev1", f[3]);
			assertEquals("7", f[6]);
		}
	}
}
