/*
 * Registers a content handler in the default registry using every attribute the request carries,
 * and sends back the client view of the AMS implementation.
 */
package com.ibm.weme.content.commands;

import com.ibm.ive.midp.ams.core.ClientCommand;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.ContentHandlerServer_AmsImpl;
import com.ibm.weme.content.requests.IChapiRequestConstants;
import com.ibm.weme.content.requests.RegisterRequest;

import javax.microedition.content.ContentHandlerException;

public class RegisterCommand extends ClientCommand {

	public void run() {
		RegisterRequest request = (RegisterRequest)this.getRequest();
		ContentHandlerServer_AmsImpl handler = null;
		
		try {
			// The AMS implementation's client view is returned. On
			// ContentHandlerException or a failed native registration the result is 100 and no
			// handler is set.
			handler = ContentHandlerRegistry.getDefault().registerContentHandler(
				request.getAppId(), request.getMidletIndex(), request.getHandlerType(),
				request.getClassName(), request.getAppUiName(), request.getApplicationName(),
				request.getVendor(), request.getAuthority(), request.getVersion(),
				request.getTypes(), request.getSuffixes(), request.getActions(),
				request.getActionNameMaps(), request.getId(), request.getAccessAllowedIds());
			if (handler == null)
				request.setResult(IChapiRequestConstants.CONTENT_HANDLER_EXCEPTION);
			else
				request.setContentHandler(handler.getClientImpl());
		} catch (ContentHandlerException e) {
			request.setResult(IChapiRequestConstants.CONTENT_HANDLER_EXCEPTION);
		}
	}
}
