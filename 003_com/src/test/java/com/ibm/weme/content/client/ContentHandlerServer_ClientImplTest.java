package com.ibm.weme.content.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.weme.content.proxy.IContentHandlerClientProxy;

import javax.microedition.content.Invocation;

import org.junit.Test;

public class ContentHandlerServer_ClientImplTest {

	@Test
	public void countsInvocationsPerServer() {
		Proxy viewerQueue = new Proxy();
		Proxy editorQueue = new Proxy();
		ContentHandlerServer_ClientImpl viewer = new ContentHandlerServer_ClientImpl(viewerQueue);
		ContentHandlerServer_ClientImpl editor = new ContentHandlerServer_ClientImpl(editorQueue);

		// The invocation itself waits in the AMS queue; the server only counts it.
		viewer.notifyListener(null);
		editor.getRequest(false);
		viewer.getRequest(false);

		assertEquals(0, editorQueue.fAsked);
		assertEquals(1, viewerQueue.fAsked);
	}

	@Test
	public void aCancelWhileTheHandlerIsBusyEndsItsNextWait() throws InterruptedException {
		final ContentHandlerServer_ClientImpl server = new ContentHandlerServer_ClientImpl(new Proxy());
		// the service stops while its thread still dispatches the last invocation
		server.cancelGetRequest();
		final Object[] taken = {"none yet"};
		Thread next = new Thread() {
			public void run() {
				taken[0] = server.getRequest(true);
			}
		};
		next.start();
		next.join(2000);
		assertFalse(next.isAlive());
		assertNull(taken[0]);

		// the cancel is spent: a later wait lasts until an invocation comes
		Thread later = new Thread() {
			public void run() {
				server.getRequest(true);
			}
		};
		later.start();
		later.join(200);
		assertTrue(later.isAlive());
		server.notifyListener(null);
		later.join(2000);
		assertFalse(later.isAlive());
	}

	/**
	 * A running handler; counts how often its AMS queue is asked for the next invocation.
	 */
	static class Proxy implements IContentHandlerClientProxy {
		int fAsked;

		public void activate() {
		}

		public boolean isHandlerClassRunning() {
			return true;
		}

		public void notifyFinished(Invocation invocation) {
		}

		public Invocation getNextInvocation() {
			fAsked++;
			return null;
		}
	}
}
