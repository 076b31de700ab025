package com.ibm.ive.midp;

import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.multimidlet.Resource;
import com.ibm.oti.multimidlet.ResourceManager;

/**
 * Charges each registered resource to the MIDlet whose memory controller is current, so that
 * MidletMemoryController.freeAllResources releases it when the MIDlet ends.
 */
class SystemResourceManager extends ResourceManager {

	public void registerResource(Resource rs, int resourceType) {
		MemoryController controller = MemoryController.getCurrentMemoryController();
		if (controller instanceof MidletMemoryController)
			((MidletMemoryController)controller).registerResource(rs, resourceType);
	}

	public void freeResource(Resource rs, int resourceType) {
		MemoryController controller = MemoryController.getCurrentMemoryController();
		if (controller instanceof MidletMemoryController)
			((MidletMemoryController)controller).freeResource(rs, resourceType);
	}
}
