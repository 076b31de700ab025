package spotter.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import spotter.server.SpotterServer;

/**
 * The client as main starts it, against the scanner and server stand-ins: two spots are sampled
 * from two scanner inputs and sent, then each input is located as its own spot. Needs a display.
 */
public class SpotterRoundTripTest {
	private static final String A = "00:0a:00:00:00:01;lab;-50\n00:0a:00:00:00:02;lab;-60\n00:0a:00:00:00:03;lab;-70\n";
	private static final String B = "00:0b:00:00:00:01;hall;-55\n00:0b:00:00:00:02;hall;-65\n00:0a:00:00:00:03;lab;-80\n";

	private File scanFile;
	private SpotterServer server;
	private SpotterAppGUI gui;

	@Before
	public void setUp() throws Exception {
		timings(2, 20, 0, 3); // a sensor cycle in 40 ms, sampling in 60 ms
		scanFile = File.createTempFile("wifi-scan", ".txt");
		System.setProperty("wifi.scan.file", scanFile.getPath());
		TemplateReading.deleteTemplateFile();
		server = new SpotterServer(0);
		Thread t = new Thread(server);
		t.setDaemon(true);
		t.start();
	}

	@After
	public void tearDown() throws Exception {
		if (gui != null) {
			gui.dispose();
		}
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof CachedConnection) {
				((CachedConnection) t).running = false;
			}
		}
		server.close();
		scanFile.delete();
		timings(10, 500, 10000, 100);
	}

	private static void timings(int iterations, int between, int beforeAndAfterSending, int samplerIterations) {
		AcasSpotterClient.SENSOR_ITERATIONS = iterations;
		AcasSpotterClient.SLEEPTIME_BETWEEN_READINGS = between;
		AcasSpotterClient.SLEEPTIME_BEFORE_SENDING = beforeAndAfterSending;
		AcasSpotterClient.SLEEPTIME_AFTER_SENDING = beforeAndAfterSending;
		AcasSpotterClient.SAMPLER_ITERATIONS = samplerIterations;
		AcasSpotterClient.SAMPLER_SLEEPTIME_BETWEEN_READINGS = between;
	}

	@Test
	public void definesTwoSpotsThenLocatesEach() throws Exception {
		scan(A);
		final String[] args = { "dev1", "127.0.0.1", String.valueOf(server.getPort()) };
		Thread client = new Thread() {
			public void run() {
				AcasSpotterClient.main(args);
			}
		};
		client.setDaemon(true); // the client's own threads inherit this and end with the test JVM
		client.start();
		long end = System.currentTimeMillis() + 20000;
		while (gui == null && System.currentTimeMillis() < end) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof SpotterAppGUI && f.isShowing()) {
					gui = (SpotterAppGUI) f;
				}
			}
			Thread.sleep(50);
		}
		assertTrue("client window shown", gui != null);

		waitForSpot("Undefined spot");
		defineSpot("Kitchen");
		scan(B);
		click("Start Sensor");
		waitForSpot("Kitchen"); // the only template is the nearest
		defineSpot("Office");

		scan("");
		click("Start Sensor");
		waitForSpot("");
		scan(A);
		waitForSpot("Kitchen");
		// through an empty scan again: a cycle that mixes A and B would be queued beside B's own
		// reading, and the client sends its newest reading first
		scan("");
		waitForSpot("");
		scan(B);
		waitForSpot("Office");
	}

	private void defineSpot(String name) throws Exception {
		click("Define new spot");
		((TextField) find(TextField.class, null)).setText(name);
		click("Add Label");
		click("Start Sampling");
		Button send = (Button) find(Button.class, "Send sample data");
		long end = System.currentTimeMillis() + 20000;
		while (!send.isEnabled() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue("sampler done", find(gui, Button.class, "Stop Sampling") == null);
		click("Send sample data"); // returns when the server has acknowledged every line
		assertTrue(!TemplateReading.hasUnsentData());
	}

	private void scan(String aps) throws Exception {
		File tmp = new File(scanFile.getPath() + ".new");
		Files.write(tmp.toPath(), aps.getBytes(StandardCharsets.UTF_8));
		Files.move(tmp.toPath(), scanFile.toPath(), StandardCopyOption.REPLACE_EXISTING,
				StandardCopyOption.ATOMIC_MOVE);
	}

	private void click(String label) {
		Button b = (Button) find(Button.class, label);
		assertTrue(label + " enabled", b.isEnabled());
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
	}

	private void waitForSpot(String name) throws Exception {
		String want = "Current spot: " + name;
		Label location = (Label) find(Label.class, "Current spot");
		long end = System.currentTimeMillis() + 20000;
		while (!location.getText().equals(want) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertEquals(want, location.getText());
	}

	private Component find(Class type, String text) {
		Component c = find(gui, type, text);
		if (c == null) {
			fail("no " + type.getSimpleName() + " " + text);
		}
		return c;
	}

	/** The first component of the type whose label starts with the text (any, for null). */
	private static Component find(Container c, Class type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				String s = child instanceof Button ? ((Button) child).getLabel()
						: child instanceof Label ? ((Label) child).getText() : "";
				if (text == null || s.toLowerCase().startsWith(text.toLowerCase())) {
					return child;
				}
			}
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
