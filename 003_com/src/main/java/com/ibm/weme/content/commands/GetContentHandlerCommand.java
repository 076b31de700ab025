/*
 * Looks up content handlers in the default registry on behalf of a request and returns their
 * ContentHandlerImpl views. The request type selects the query. Type, action, suffix and
 * invocation queries fill an array of server objects that is converted at the end. Id and class
 * name queries build a result of zero or one element directly.
 */
package com.ibm.weme.content.commands;

import com.ibm.ive.midp.ams.core.ClientCommand;
import com.ibm.weme.content.ContentHandlerImpl;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.ContentHandlerServer_AmsImpl;
import com.ibm.weme.content.requests.GetContentHandlerRequest;
import com.ibm.weme.content.requests.IChapiRequestConstants;

import java.io.IOException;

import javax.microedition.content.ContentHandlerException;

public class GetContentHandlerCommand extends ClientCommand {

	public void run() {
		GetContentHandlerRequest request = (GetContentHandlerRequest)this.getRequest();
		ContentHandlerServer_AmsImpl[] handlers = null;
		ContentHandlerImpl[] result = null;
		
		switch (request.getType()) {
			case GetContentHandlerRequest.FOR_TYPE:
				handlers = ContentHandlerRegistry.getDefault().getContentHandlersForType(request.getId(), request.getStringArg());
				break;
			case GetContentHandlerRequest.FOR_ACTION:
				handlers = ContentHandlerRegistry.getDefault().getContentHandlersForAction(request.getId(), request.getStringArg());
				break;
			case GetContentHandlerRequest.FOR_SUFFIX:
				handlers = ContentHandlerRegistry.getDefault().getContentHandlersForSuffix(request.getId(), request.getStringArg());
				break;
			case GetContentHandlerRequest.FOR_ID:
				ContentHandlerServer_AmsImpl handler = ContentHandlerRegistry.getDefault().getContentHandlerForId(request.getId(), request.getStringArg(), request.getBooleanArg());
				if( handler == null ) {
					result = new ContentHandlerImpl[0];
				} else {
					result = new ContentHandlerImpl[1];
					result[0] = handler.getContentHandlerImpl();
				}
				break;
			case GetContentHandlerRequest.FOR_INVOCATION:
				// On any of the three exceptions a result code is set and handlers stays null, so
				// setContentHandlers receives null rather than an empty array.
				try {
					handlers = ContentHandlerRegistry.getDefault().getContentHandlersForInvocation(request.getId(), request.getInvocation());
				} catch (ContentHandlerException e) {
					request.setResult(IChapiRequestConstants.CONTENT_HANDLER_EXCEPTION);
				} catch (IOException e) {
					request.setResult(IChapiRequestConstants.IO_EXCEPTION);
				} catch (IllegalArgumentException e) {
					request.setResult(IChapiRequestConstants.ILLEGAL_ARGUMENT_EXCEPTION);
				}
				break;
			case GetContentHandlerRequest.FOR_CLASSNAME:
				// Reuses the handler variable declared in the FOR_ID case, since all cases of a
				// switch share one scope.
				handler = ContentHandlerRegistry.getDefault().getContentHandler(request.getStringArg());
				if (handler == null) {
					result = new ContentHandlerImpl[0];
				} else {
					result = new ContentHandlerImpl[1];
					result[0] = handler.getContentHandlerImpl();
				}
				break;
		}
		// An unknown request type leaves both arrays null, and null is sent. Three handlers found
		// for a type become a three-element array in the same order.
		if (handlers != null) {
			result = new ContentHandlerImpl[handlers.length];
			for (int i = 0; i < handlers.length; i++) {
				result[i] = handlers[i].getContentHandlerImpl();
			}
		}
		request.setContentHandlers(result);
	}
}
