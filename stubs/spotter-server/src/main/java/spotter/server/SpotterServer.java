// Stand-in for the spotter server (not in the repo) that spotter.client.CachedConnection talks to.
// It speaks the client's line protocol on loopback, one thread a connection, and answers every line
// with one line:
//   time#<ms>                                   -> time#<server ms>
//   newdefine#|redefine#bssid;ssid;rssi;dev;freq;relsig;ts;spotid&...   keeps the template -> ok
//   labels#label;spotid;dev;ts&...              names the spot -> ok
//   spotter#bssid;ssid;rssi;dev;freq;relsig;ts&...  -> L:<id>:<name> of the spot whose template is
//                                                   nearest, or undefined while none is kept
// A negative spot id is the client's own id for a new spot; the server gives the spot an id of its
// own, which the client learns from the next L: answer and uses for redefine#. Templates live in
// memory. Start: java spotter.server.SpotterServer [port] (default 4545).
package spotter.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpotterServer implements Runnable {
	/** RSSI taken for an access point that one side saw and the other did not. */
	static final int ABSENT_RSSI = -100;

	private final ServerSocket listener;
	private final Map<String, Spot> spotsByKey = new HashMap<String, Spot>();
	private final List<Spot> spots = new ArrayList<Spot>();
	private int nextId = 1;

	static class Spot {
		final int id;
		final List<String> labels = new ArrayList<String>();
		Map<String, Integer> template;

		Spot(int id) {
			this.id = id;
		}

		String name() {
			if (labels.isEmpty()) {
				return "spot " + id;
			}
			StringBuilder b = new StringBuilder();
			for (String l : labels) {
				b.append(b.length() > 0 ? ", " : "").append(l);
			}
			return b.toString();
		}
	}

	public SpotterServer(int port) throws IOException {
		listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return listener.getLocalPort();
	}

	public static void main(String[] args) throws IOException {
		SpotterServer server = new SpotterServer(args.length > 0 ? Integer.parseInt(args[0]) : 4545);
		System.out.println("spotter server listening on 127.0.0.1:" + server.getPort());
		server.run();
	}

	public void run() {
		while (!listener.isClosed()) {
			try {
				final Socket client = listener.accept();
				Thread t = new Thread() {
					public void run() {
						serve(client);
					}
				};
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!listener.isClosed()) {
					System.out.println("accept failed: " + e);
				}
			}
		}
	}

	public void close() throws IOException {
		listener.close();
	}

	private void serve(Socket client) {
		System.out.println("client connected: " + client.getRemoteSocketAddress());
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
			PrintWriter out = new PrintWriter(client.getOutputStream(), true);
			String line;
			while ((line = in.readLine()) != null) {
				String answer = answer(line);
				System.out.println("<- " + line);
				System.out.println("-> " + answer);
				out.println(answer);
			}
		} catch (IOException e) {
			System.out.println("connection ended: " + e);
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				// already gone
			}
		}
	}

	synchronized String answer(String line) {
		int hash = line.indexOf('#');
		if (hash < 0) {
			return "unknown";
		}
		String kind = line.substring(0, hash);
		String[] records = line.substring(hash + 1).split("&");
		try {
			if (kind.equals("time")) {
				return "time#" + System.currentTimeMillis();
			} else if (kind.equals("spotter")) {
				return locate(records);
			} else if (kind.equals("newdefine") || kind.equals("redefine")) {
				define(records);
				return "ok";
			} else if (kind.equals("labels")) {
				for (String r : records) {
					if (r.length() == 0) {
						continue;
					}
					String[] f = r.split(";");
					spot(Integer.parseInt(f[1]), f[2]).labels.add(f[0]);
				}
				return "ok";
			}
			return "unknown";
		} catch (RuntimeException e) {
			return "error: " + e;
		}
	}

	/** The spot a client's id stands for, made on first sight: ids above 0 are the server's own. */
	private Spot spot(int spotid, String deviceid) {
		String key = spotid > 0 ? String.valueOf(spotid) : deviceid + "/" + spotid;
		Spot s = spotsByKey.get(key);
		if (s == null) {
			s = new Spot(spotid > 0 ? spotid : nextId);
			nextId = Math.max(nextId, s.id + 1);
			spots.add(s);
			spotsByKey.put(key, s);
			spotsByKey.put(String.valueOf(s.id), s);
		}
		return s;
	}

	private void define(String[] records) {
		Map<String, Integer> template = new HashMap<String, Integer>();
		Spot s = null;
		for (String r : records) {
			if (r.length() == 0) {
				continue;
			}
			String[] f = r.split(";");
			template.put(f[0], Integer.valueOf(f[2]));
			s = spot(Integer.parseInt(f[7]), f[3]);
		}
		if (s != null) {
			s.template = template;
		}
	}

	private String locate(String[] records) {
		Map<String, Integer> reading = new HashMap<String, Integer>();
		for (String r : records) {
			if (r.length() > 0) {
				String[] f = r.split(";");
				reading.put(f[0], Integer.valueOf(f[2]));
			}
		}
		Spot nearest = null;
		double best = Double.MAX_VALUE;
		for (Spot s : spots) {
			if (s.template == null) {
				continue;
			}
			double d = distance(reading, s.template);
			if (d < best) {
				best = d;
				nearest = s;
			}
		}
		return nearest == null ? "undefined" : "L:" + nearest.id + ":" + nearest.name();
	}

	/** Euclidean distance of the RSSI vectors over the access points either side saw. */
	static double distance(Map<String, Integer> a, Map<String, Integer> b) {
		Set<String> bssids = new HashSet<String>(a.keySet());
		bssids.addAll(b.keySet());
		double sum = 0;
		for (String bssid : bssids) {
			int x = a.containsKey(bssid) ? a.get(bssid) : ABSENT_RSSI;
			int y = b.containsKey(bssid) ? b.get(bssid) : ABSENT_RSSI;
			sum += (double) (x - y) * (x - y);
		}
		return Math.sqrt(sum);
	}
}
