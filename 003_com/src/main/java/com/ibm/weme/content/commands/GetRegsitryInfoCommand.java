/*
 * Returns the types, actions, suffixes or ids handled for the request's id, chosen by request type
 * 0, 1, 2 or 3 in that order.
 */
package com.ibm.weme.content.commands;

import com.ibm.ive.midp.ams.core.ClientCommand;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.requests.GetRegistryInfoRequest;

public class GetRegsitryInfoCommand extends ClientCommand {

	public void run() {
		GetRegistryInfoRequest request = (GetRegistryInfoRequest)this.getRequest();
		String[] result = null;
		
		switch (request.getType()) {
			case 0:
				result = ContentHandlerRegistry.getDefault().getHandledTypes(request.getId());
				break;
			case 1:
				result = ContentHandlerRegistry.getDefault().getHandledActions(request.getId());
				break;
			case 2:
				result = ContentHandlerRegistry.getDefault().getHandledSuffixes(request.getId());
				break;
			case 3:
				result = ContentHandlerRegistry.getDefault().getHandledIds(request.getId());
				break;
		}
		
		// Any other request type leaves result null, so null is sent as the info.
		request.setInfo(result);
	}
}
