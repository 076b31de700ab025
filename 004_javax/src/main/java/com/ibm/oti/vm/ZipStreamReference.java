/*
 * Weak reference to a ZipStream that keeps a copy of its native handle, so the handle can still be
 * disposed after the stream is collected. forceFree removes it from the shared cache and disposes
 * of that handle.
 */
package com.ibm.oti.vm;

import com.ibm.oti.multimidlet.Resource;

import java.lang.ref.WeakReference;

class ZipStreamReference extends WeakReference implements Resource {
	long fStreamHandle;

	ZipStreamReference(ZipStream referrent) {
		super(referrent);
		fStreamHandle = referrent.getStreamHandle();
	}

	public void forceFree() {
		synchronized (ZipStream.gReferenceCache) {
			ZipStream.gReferenceCache.removeElement(this);
			ZipStream stream = (ZipStream) this.get();
			// Locks the stream when still reachable, otherwise this reference, then zeroes the
			// stream's handle so later reads throw.
			synchronized (stream != null ? stream.lock : this) {
				ZipStream.dispose(this, true);
				if (stream != null)
					stream.setStreamHandle(0);
			}
		}
	}
}
