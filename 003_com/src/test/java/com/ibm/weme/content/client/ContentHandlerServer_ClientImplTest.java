package com.ibm.weme.content.client;

import static org.junit.Assert.assertEquals;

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
