package spotter.client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Stack;

/**
 * Caches sensor measures and makes sure these measures are sent to the server.
 * If for some reason (server down or network down) the send fails, an Exception 
 * is catched, a new connection tried, and the failed send is tried later.
 *
 */
public class CachedConnection extends Thread {
	private Stack cache;
	private Stack delayedCache;
	private Socket server;
	private java.lang.String serverhost;
	private int serverport;
	public boolean running = true;
	private PrintWriter out;
	private BufferedReader in;
	private SpotterAppGUI gui = null;
	
	/**
	 * Constructor for this class. Initializes cached connection and starts the 
	 * thread.
	 * 
	 * @param host The hostname of the server to connect to
	 * @param port The port to connect to on the (server) host
	 */
	public CachedConnection( String host, int port ) {
		serverhost = host;
		serverport = port;
		cache = new Stack();
		delayedCache = new Stack();
		// The thread starts before addGui is called, so gui may still be null while the first
		// messages are handled.
		start();
	}
	
	public void addGui( SpotterAppGUI g ) {
		gui = g;
	}
	
	/**
	 * Adds the measurement to be sent to the server to the cache (stack)
	 * 
	 * @param message The message to be sent
	 */
	public void send( String message ) {
		// The cache is a stack, so the newest message is sent first.
		cache.push( message );
	}
	
	public void delayedSend( String message ) {
		delayedCache.push( message );
	}
	
	public void flushDelayed() {
		// addAll appends in push order; because run() takes from the top, delayed items go out in
		// reverse order.
		cache.addAll( delayedCache );
		delayedCache.clear();
		// This blocks the caller in 100 ms steps until every cached message is acknowledged. It
		// does not return while the server is unreachable.
		while( cache.size() > 0 ) {
			try {
				Thread.currentThread().sleep( 100 );
			} catch ( Exception ex ) {
				System.out.println( ex );
			}
		}
	}
	
	/**
	 * Connects to server and sets up reader/writer for server socket 
	 * 
	 * @param host The hostname of the server to connect to
	 * @param port The port to connect to on the (server) host
	 */
	public void connect( String host, int port ) {
		while( true ) {
		try {
			server = new Socket( host, port );
			// The 10-second timeout applies to readLine. The in.ready() polling below also stops
			// after 10 seconds.
			server.setSoTimeout( 10000 );
			out = new PrintWriter (server.getOutputStream(), true);
	        in = new BufferedReader (new InputStreamReader(server.getInputStream()));
			System.out.println( "new server connection established" );            
			// The handshake sends the local clock as "time#<millis>". The reply line is read and
			// discarded.
			out.println( "time#" + System.currentTimeMillis() );
			long tsp = System.currentTimeMillis();
			while( !in.ready() && System.currentTimeMillis() - tsp < 10000 ) {
				try {
					Thread.currentThread().sleep( 250 );
				} catch( Exception ex ) {
					System.out.println( ex );
				}
			}
			in.readLine();
			return;
        } catch ( Exception e ) { // no server or network down
        	System.out.println( "Server connection failed, trying again later" );
        	if( server != null ) {
        		try {
        			server.close();
        		} catch ( Exception ex ) {
        			System.out.println( ex );
        		}
        	}
		    try {
		    	/*
		    	 * sleep for 5 seconds, in case network is down and/or the server is 
		    	 * booting, to be on the safe side..
		    	 */
		    	Thread.currentThread().sleep( 5000 );
			} catch ( Exception ex ) {
			    System.out.println( ex );
			}
		    // The client retries every 5 seconds until a connection succeeds; each retry is a
		    // new pass of the loop.
		}
		}
	}
	
	/**
	 * Default loop method
	 */
	public void run() {
		System.out.println( "CachedConnection started" );
		while( running ) {
			int cachesize = cache.size();
			if( cachesize > 0) {
				String topobject = (String)cache.elementAt( cachesize-1 );
				// The connection is made lazily on the first queued message.
				if (out != null && in != null) {
					boolean reconnect = false;
					out.println( topobject );
					String ack = "no ack received";
					int i = 0;

					try {
						long tsp = System.currentTimeMillis();
						while( !in.ready() && System.currentTimeMillis() - tsp < 10000 ) { // 10 seconds
							try {
	    						Thread.currentThread().sleep( 250 );
	    					} catch( Exception ex ) {
	    						System.out.println( ex );
	    					}
						}
						// If no data arrived within the 10 s poll, readLine can still throw a
						// socket timeout, which forces a reconnect.
						ack = in.readLine();
						if( ack == null ) { // end of stream reached
							System.out.println( "malformed ack: " + ack );
							reconnect = true;
						} else {
							System.out.println( ack );
							if( gui != null ) {
								// The acknowledgement format is "L:<id>:<location>"; for example,
								// "L:42:Hall" gives spot id 42 and location "Hall". A non-numeric
								// id throws, which causes a reconnect and a resend.
								if( ack.startsWith("L:") ) {
									ack = ack.substring(2);
									String sid = ack.substring( 0, ack.indexOf(":"));
									int id = new Integer( sid ).intValue();
									gui.setSpotId( id );
									gui.setLocation( ack.substring( ack.indexOf(":")+1 ) );
								} else if( ack.equals( "undefined" ) ){
									gui.noDefinedSpots();
								}
							}
						}
					} catch (Exception e) {
						System.out.println( "I/O error when reading for ack: " + e );
						reconnect = true;
					}
					if( out.checkError() ) {
						System.out.println( "check error on output stream" );
						reconnect = true;
					}
					if( reconnect ) {
						try {
							server.close();
						} catch ( Exception e ) {
							System.out.println( "closing socket failed: " + e );
						}
						connect( serverhost, serverport );
						// The message stays on the stack and is sent again after reconnecting.
						continue;
					} else {
						// remove the sent location measurement
						cache.removeElementAt( cachesize-1 );
					}
				} else {
					connect( serverhost, serverport );
				}
			} else {
				try {
					Thread.currentThread().sleep( 500 );
				} catch (Exception e) {
					System.out.println(e);
				}
			}
		}
	}
} // END CLASS CachedConnection
