package com.ibm.oti.awt.metal.sound;

import com.ibm.oti.awt.metal.NativeObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Vector;

/**
 * The interface description for <code>SoundPeer</code> objects
 */
public class SoundPeer extends NativeObject {

	private static final int DEFAULT_CHUNK_SIZE = 16384; // 16 Kb
	/**
	 * Sentinel from nativeGetPreferredChunkSize, meaning the host wants the whole clip in one
	 * write.
	 */
	private static final int PREFERRED_SIZE_ALL = -1;

	private static boolean DEBUG = false;
	private static PrintStream fLogStream = System.err;

	private URL fUrl;
	private boolean fRunning;
	private Thread fThread;

	/**
	 * Every peer created by getInstance is added here, so the shutdown hook can release native
	 * handles that were never disposed.
	 */
	private static Vector gCleanupList = new Vector();

	static {
		Runtime.getRuntime().addShutdownHook(new Thread()
			{public void run() {
				int size = gCleanupList.size();
				for (int i = size - 1; i >= 0; i--) {
					SoundPeer peer = (SoundPeer)gCleanupList.elementAt(i);
					peer.dispose();
				}
			}}
		);
	}
	
	/**
	 * This private constructor is created to prevent anyone from creating
	 * instances of this class directly, and
	 * is activated when obtaining a new SoundPeer instance.
	 *
	 * @param url the url identifying the sound.
	 * @param peerHandle the peerHandle for the SoundPeer.
	 */
	private SoundPeer( URL url, int peerHandle )
	{
		super(peerHandle);

		fUrl = url;
		fRunning = false;
	}


	/**
	 * Obtain an instance of <code>SoundPeer</code> by URL
	 *
	 * @param url the url identifying the sound
	 * @return the peer instance or null if the url is null
	 */
	public static SoundPeer getInstance( URL url )
	{
		if (url == null )
			return null;

		SoundPeer peer = new SoundPeer( url, nativeNewSoundPeer() );

		gCleanupList.addElement(peer);
		return peer;
	}

	/**
	 * Dispose this sound peer
	 */
	public void dispose()
	{
		if(fPeerHandle == 0) return;

		nativeDispose(fPeerHandle);
		fPeerHandle = 0;
		gCleanupList.removeElement(this);
	}

	/**
	 * Play a sound in a loop
	 */
	public void loop()
	{
		log(this+": loop()");
		playLooped(true);
	}

	/**
	 * Play a sound, only once
	 */
	public void play()
	{
		log(this+": play()");
		playLooped(false);
	}

	/**
	 * Stop playing this sound. Has no effect if not currently playing
	 */
	public synchronized void stop()
	{
		log(this+": stop()");

		// With no playback active there is no worker thread to join, so the method returns at
		// once.
		if (!fRunning) return;

		// Cleared before nativeStop so the worker's loops see the flag and exit instead of writing
		// more chunks.
		fRunning = false; // tell ourself to stop

		nativeStop(fPeerHandle); // ask host system to finish successfully

		boolean stopped = false;

		// Make sure the other thread finishes
		while (!stopped) {
			try {
				fThread.join();
				stopped = true;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Stopping first means each peer has at most one worker thread writing to its handle.
	 */
	private synchronized void playLooped(boolean looped)
	{
		stop();
		// Start new thread
		fThread = new Thread( getRunnable(looped) );
		fRunning = true;
		fThread.start();
	}

	private Runnable getRunnable(final boolean looped)
	{
		Runnable r = new Runnable()
			{public void run() {
				InputStream is = null;
				int bufferSize;
				boolean writeWholeClip = false;

				// get the preferred read chunk size
				bufferSize = nativeGetPreferredChunkSize(fPeerHandle);

				// In whole-clip mode, data is still read in 16 KB pieces but collected and written
				// once.
				if (bufferSize == PREFERRED_SIZE_ALL ) {
					writeWholeClip = true;
					bufferSize = DEFAULT_CHUNK_SIZE;
				}

				// buffers
				byte[] data;
				boolean clipRead = false;
				ByteArrayOutputStream baout = null;

				// data chunk loop (either loop the sound or play only once)
				dataLoop: do
				{
					data = null;
				
					if( !clipRead ) {
					
						if( writeWholeClip ) {
							baout = new ByteArrayOutputStream();
						}
					
						try {
							if( fRunning ) {
								log(SoundPeer.this+": opening stream");
								is = fUrl.openStream();
								// System has told us it can handle our buffersize.
								data = new byte[bufferSize];
							} else {
								break dataLoop;
							}
						} catch(IOException e) {
							log(SoundPeer.this+": run1: "+e.getMessage(),e);
							fRunning = false;
							break dataLoop;
						}
						
					}
					
					int offset = 0;
					
					// play this data chunk
					playLoop: do
					{
						// if not inside a loop, clip has already
						// been read, otherwise read the clip
						if (fRunning && ! clipRead) {
							int bytesRead = 0;
							
							try {
								if (fRunning) {
									// Every read goes to the start of data, so each chunk is
									// written before the next read replaces it.
									bytesRead = is.read(data,offset,bufferSize);
								} else {
									break playLoop;
								}
							} catch(IOException e) {
								log(SoundPeer.this+": run2: "+e.getMessage(), e);
								fRunning = false;
								break playLoop;
							}
							
							// EOF?
							if(bytesRead == -1) {
								clipRead = true;
								log(SoundPeer.this+": run: EOF read");
								continue;
							} 
							
							if( writeWholeClip ) {
								// just add to our buffer							
								baout.write(data,offset,bytesRead);
								continue;
							}
							
							// if we get this far, we should be ok. If it
							// fails then something is wrong
							boolean success = nativeWriteChunk(fPeerHandle, data, bytesRead, looped);
							if (!success) {
								log(SoundPeer.this+": run: nativeWriteChunk failed");
								fRunning = false;
								break playLoop;
							}
						}
					} while(fRunning && ! clipRead);


					// In whole-clip mode the clip is written once with the looped flag, so any
					// repeating is left to the native side and the outer loop does not reopen the
					// stream.
					if (writeWholeClip && clipRead ) {
						byte[] chunk = baout.toByteArray();

						boolean success = nativeWriteChunk(fPeerHandle, chunk, chunk.length, looped);
						if (!success) {
							log(SoundPeer.this+": run: writeWholeClip: nativeWriteChunk failed");
							fRunning = false;
							try {
								if( is != null ) {
									is.close();
								}
							} catch(IOException e) {
								log(SoundPeer.this+": run3: "+e.getMessage(), e);
							}
							break dataLoop;
						}
					} else {
						// Reset so the next pass of dataLoop reopens the stream and plays the clip
						// from the start.
						clipRead = false;
					}

					// done with the input stream
					try {
						if( is != null ) {
							log(SoundPeer.this+": closing stream");
							is.close();
						}
					} catch(IOException e) {
						log(SoundPeer.this+": run3: "+e.getMessage(), e);
						// playback must stop
						fRunning = false;
						break dataLoop;
					}
									
				} while( looped && !writeWholeClip && fRunning);
				// end data chunk loop

				if (looped) {
					// With looping in chunk mode, dataLoop ends only after fRunning is cleared. So
					// fRunning is still true here only in whole-clip mode, where the native side
					// keeps looping. It stays true so that stop() will call nativeStop and join.
					if (fRunning) {
						// we finished normally so we have nothing more to do.
						// fRunning will be set false in stop(), preventing this
						// code from looping forever.
						return;
					} else {
						// Looping ended because of stop() or an error, so the host is told to stop
						// as well.
						nativeStop(fPeerHandle);
					}
				}
				
				fRunning = false;
			}
		};
		return r;
	}

	/* Native methods for SoundPeer */
	private static final native int nativeNewSoundPeer();
	private static final native int nativeGetPreferredChunkSize(int peerHandle);
	private static final native boolean nativeWriteChunk( int peerHandle, byte[] data, int length, boolean looped);
	private static final native void nativeStop(int peerHandle);
	private final static native void nativeDispose(int peerHandle);
	
	public String toString()
	{
		return new StringBuffer("SoundPeer [handle=").append(fPeerHandle).append(",url=").append(fUrl).append("]").toString();
	}
	
	/**
	 * A no-op unless DEBUG is set. Messages are still built by the caller.
	 */
	private static synchronized void log(String string)
	{
		if(!DEBUG) return;

		fLogStream.println(string);
	}
	
	private static synchronized void log(String string, Exception exception)
	{
		if(!DEBUG) return;

		log(string);
		exception.printStackTrace(fLogStream);
	}
}
