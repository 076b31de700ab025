/*
 * Reads one entry of a zip archive through a native handle, opened either by class-path index or
 * from an in-memory zip byte array. It tracks the read position against the entry's uncompressed
 * size, which lets it report end of stream and support mark and reset. When registered, each
 * stream gets a ZipStreamReference in the shared gReferenceCache and is recorded with
 * ResourceManager as resource kind 4. That lets handles of streams dropped without close be
 * disposed after collection, whether all at once or per owning entity. A streamHandle of 0 means
 * closed or disposed, and the per-stream lock guards changes to it.
 */
package com.ibm.oti.vm;

import com.ibm.ive.midp.FastVector;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.multimidlet.ResourceManager;
import com.ibm.oti.util.Msg;

import java.io.IOException;
import java.io.InputStream;

public class ZipStream extends InputStream {
	/**
	 * Native handle; 0 once closed or disposed.
	 */
	private long streamHandle;
	private long uncompressedSize;
	private long pos;
	private long markPos = 0;
	Object lock;
	/**
	 * Minimum cache size before disposeUnreferencedInstances forces a collection and sweep.
	 */
	final static int ZIPSTREAM_REFERENCE_COUNT_THRESHOLD = 10;
	
	// ID of the entity that allocated this resource
	int fEntityID;
	
	/**
	 * Weak references to registered streams. Also used as the monitor for every cache update.
	 */
	static FastVector gReferenceCache = new FastVector();
	
	static InputStream fromClassPath(int cpendx, String name)
		throws IOException {
		return fromClassPath(cpendx,name, true);
	}

	static InputStream fromClassPath(int cpendx, String name, boolean register)
		throws IOException {
		// The native open yields 0 when the entry is absent, and then null is returned.
		long h = openStreamFromClassPathImpl(cpendx, name);
		if (h != 0) {
			// Cleared references are swept before a new stream is added.
			disposeUnreferencedInstances();
			ZipStream s = new ZipStream(h);
			if (s != null && register)
				register(s);
			return s;
		} else {
			return null;
		}
	}

	static InputStream fromZip(byte[] b, String name) throws IOException {
		return fromZip(b, name, true);
	}
	
	static InputStream fromZip(byte[] b, String name, boolean register) throws IOException {
		long h = openStreamFromZipImpl(b, name);
		if (h != 0) {
			disposeUnreferencedInstances();
			ZipStream s = new ZipStream(h);
			if (s != null && register)
				register(s);
			return s;
		} else {
			return null;
		}
	}

	ZipStream(long handle) throws IOException {
		streamHandle = handle;
		// The size is fetched once. available and the end-of-stream test in read rely on it.
		uncompressedSize = streamSizeImpl(streamHandle);
		lock = new Object();
		//See if it's the JVM that allocated this resource
		Entity e = Entity.getCurrentEntity();
		if (e instanceof MidletEntity) {
			MidletEntity m = (MidletEntity)e;
			fEntityID = m.getID(); //Tag the resource with an ID
		} else {
		  //This signifies a JVM allocated resource
			fEntityID = 0; 
		}
	}

	/**
	 * Unregisters first, then releases the handle. A second call finds no reference and a zero
	 * handle, so it does nothing.
	 */
	public void close() {
		synchronized (gReferenceCache) {
			for (int i = 0; i < gReferenceCache.size(); i++) {
				ZipStreamReference ref = (ZipStreamReference) (gReferenceCache
						.elementAt(i));
				if (ref.get() == this) {
					gReferenceCache.removeElementAt(i);
					ResourceManager.getInstance().freeResource(ref, 4);
					break;
				}
			}
		}

		synchronized (lock) {
			if (streamHandle != 0) {
				closeStreamImpl(streamHandle);
				streamHandle = 0;
			}
		}
	}

	/**
	 * isDisposing true skips freeResource for callers already inside ResourceManager's release.
	 * The reference's own copy of the handle is used, so this works after the stream is collected.
	 */
	static void dispose(ZipStreamReference s, boolean isDisposing) {
		if (!isDisposing)
			ResourceManager.getInstance().freeResource(s, 4);
		
		if (s.fStreamHandle != 0) {
			disposeStreamImpl(s.fStreamHandle);
			s.fStreamHandle = 0;
		}
	}

	static void disposeUnreferencedInstances() {
		Entity e=Entity.getCurrentEntity();
		if (e instanceof MidletEntity) {
			MidletEntity m=(MidletEntity)e;
			// Skipped for a midlet entity whose fSerialThreadRunning flag is false.
			if (!m.fSerialThreadRunning) return; 
		}
		
		// Example: below 10 cached entries no sweep runs. With 12 entries, 3 of them cleared, 9
		// remain after it.
		if (gReferenceCache.size() < ZIPSTREAM_REFERENCE_COUNT_THRESHOLD)
		    return;
		
		System.gc();
		// dispose the streams whose referents have been collected
		synchronized (gReferenceCache) {
			// Walking backwards keeps removals from shifting entries not yet visited.
			for (int i = gReferenceCache.size() - 1; i >= 0; i--) {
				ZipStreamReference ref = (ZipStreamReference) (gReferenceCache
						.elementAt(i));
				if (ref.get() == null) {
					gReferenceCache.removeElementAt(i);
					dispose(ref, false);
				}
			}
		}
	}

	static void register(ZipStream s) {
		synchronized (gReferenceCache) {
			// The reference copies the handle now, so it can dispose of it even after the stream
			// is collected.
			ZipStreamReference ref = new ZipStreamReference(s);
			ResourceManager.getInstance().registerResource(ref, 4);
			gReferenceCache.addElement(ref);
		}
	}

	/**
	 * Disposes streams resources and neutralizes the streams. Streams will
	 * throw Exceptions if someone tries to use them.
	 */
	public static void disposeAll() {
		synchronized (gReferenceCache) {
			for (int i = gReferenceCache.size() - 1; i >= 0; i--) {
				ZipStreamReference ref = (ZipStreamReference) (gReferenceCache
						.elementAt(i));
				gReferenceCache.removeElement(ref);
				ZipStream zs = (ZipStream) ref.get();
				// A live stream has its handle zeroed, so later read or reset throws IOException.
				if (zs != null) {
					synchronized (zs.lock) {
						if (zs.streamHandle != 0) {
							disposeStreamImpl(zs.streamHandle);
							zs.streamHandle = 0;
						}
						ResourceManager.getInstance().freeResource(ref, 4);
						ref.fStreamHandle = 0;
					}
				} else {
					dispose(ref, false);
				}
			}
		}
	}
	
	/**
	 * Disposes all streams allocated by the given entity.
	 */
	public static void dispose (int entityId) {
		synchronized (gReferenceCache) {
			for (int i = gReferenceCache.size() - 1; i >= 0; i--) {
				ZipStreamReference ref = (ZipStreamReference) (gReferenceCache
						.elementAt(i));
				// Only live streams can be matched to an entity. Cleared references stay for
				// disposeUnreferencedInstances.
				ZipStream zs = (ZipStream) ref.get();
				if (zs != null && zs.fEntityID == entityId) {
					synchronized (zs.lock) { 
						gReferenceCache.removeElement(ref);
						dispose(ref, false);
						zs.streamHandle = 0;
					}
				} 
			} //for
		}
	}

	long getStreamHandle() {
		return streamHandle;
	}

	void setStreamHandle(long handle) {
		streamHandle = handle;
	}

	public int available() throws IOException {
		// Bytes left in the entry, narrowed to int.
		return (int) (uncompressedSize - pos);
	}

	public int read(byte[] b, int offset, int len) throws IOException {
		// Invalid offset or length throws ArrayIndexOutOfBoundsException before the lock is taken.
		if (offset <= b.length && offset >= 0 && len >= 0
				&& len <= b.length - offset) {
			synchronized (lock) {
				if (streamHandle == 0) {
					throw new IOException(Msg.getString("K0059"));
				}
				if (pos == uncompressedSize) {
					return -1;
				} else {
					long remaining = uncompressedSize - pos;
					// Example: size 100, pos 90, len 50 reads 10 and returns 10. The next call
					// returns -1.
					if (len > remaining) {
						len = (int) remaining;
					}
					readStreamImpl(streamHandle, b, offset, len);
					pos += len;
					return len;
				}
			}
		} else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	public int read() throws IOException {
		byte[] b = new byte[1];
		int ret = read(b, 0, 1);
		if (ret == -1)
			return -1;
		else
			return b[0] & 0xff;
	}

	public boolean markSupported() {
		return true;
	}

	/**
	 * readLimit is ignored. A native failure is swallowed, and markPos is still set, even on a
	 * closed stream.
	 */
	public void mark(int readLimit) {
		synchronized (lock) {
			try {
				if (streamHandle != 0) {
					markStreamImpl(streamHandle);
				}
				markPos = pos;
			} catch (IOException e) {
			}
		}
	}

	public void reset() throws IOException {
		synchronized (lock) {
			if (streamHandle == 0) {
				throw new IOException(Msg.getString("K0059"));
			}
			resetStreamImpl(streamHandle);
			// pos goes back with the native stream, so available and end-of-stream checks follow
			// the reset.
			pos = markPos;
		}
	}

	private static native long openStreamFromClassPathImpl(int cpendx,
			String fileName) throws IOException;

	private static native long openStreamFromZipImpl(byte[] b,
			String fileName) throws IOException;

	private native long streamSizeImpl(long streamHandle);

	private native void readStreamImpl(long streamHandle, byte[] b, int offset,
			int len) throws IOException;

	private native void markStreamImpl(long streamHandle) throws IOException;

	private native void resetStreamImpl(long streamHandle) throws IOException;

	private native void closeStreamImpl(long streamHandle);

	static native void disposeStreamImpl(long streamHandle);
}
