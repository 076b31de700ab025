/*
 * Checks that CachedConnection, after a first connection whose handshake is never answered, opens
 * another and sends through it. The test acts as the server, answers a "time#" handshake on the
 * second socket, and expects the message next.
 */
package spotter.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class CachedConnectionTest {

	/** A server that takes the connection but never answers the handshake is left after about 25 s. */
	@Test(timeout = 60000)
	public void sendsThroughTheNextConnectionWhenTheHandshakeIsNeverAnswered() throws Exception {
		// Port 0 lets the system choose a free port on the loopback address.
		ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		CachedConnection sender = new CachedConnection("127.0.0.1", server.getLocalPort());
		try {
			sender.send("spotter#x");
			// Held open and never written to; the sender must give it up and connect again.
			Socket silent = server.accept();
			Socket next = server.accept();
			BufferedReader in = new BufferedReader(new InputStreamReader(next.getInputStream()));
			PrintWriter out = new PrintWriter(next.getOutputStream(), true);
			// The sender must start with the handshake, and the message may follow only after the
			// reply.
			assertTrue(in.readLine().startsWith("time#"));
			out.println("time#0");
			assertEquals("spotter#x", in.readLine());
			out.println("undefined");
			silent.close();
			next.close();
		} finally {
			// Cleared in finally so the sender is stopped even when an assertion fails.
			sender.running = false;
			server.close();
		}
	}
}
