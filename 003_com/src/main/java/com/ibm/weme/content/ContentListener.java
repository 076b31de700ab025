/*
 * Handles platform notifications in which the command type picks a starting step in a fall-through
 * chain: unregister, register, initialize content handlers, then launch. Every path except an
 * unknown command ends by splitting the modifier bytes on commas into three arguments. Those
 * arguments go into a new ACTIVE invocation with a fixed ID, which is sent as a synchronous
 * new-invocation request. removeConnection does nothing.
 */
package com.ibm.weme.content;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.INotiListener;
import com.ibm.ive.midp.ams.communications.RequestDispatcherAccess;
import com.ibm.weme.content.requests.InvocationEventRequest;

import javax.microedition.content.Invocation;

public class ContentListener implements INotiListener
{

	private static final int	UNREGISTER_DATA	= 0;
	private static final int	REGISTER_DATA	= 1;
	private static final int	INITIALIZE_DATA	= 2;
	private static final int	SUPERSTORE_LAUNCH= 3;
	
	private static final int	SUPERSTORE_APPID= 15001;
	private static final String SUPERSTORE_ID = new String("com.samsung.superstore");
	
	public void notiReceived(String suiteName, int commandType, int appId, byte[] modifier)
	{
		int index = 0;
		String notiModifier = null;
		String args[] = null;

        Logger.log(486543375, 
                67108864, "Content Listener" + appId);

		// Cases fall through, so UNREGISTER_DATA also registers, initializes and launches; only
		// unknown commands skip everything.
		switch (commandType)
		{
		    default:
                break;
                
			case UNREGISTER_DATA:
				ContentHandlerRegistry.getDefault().unregisterSuite(appId);
				// without break

			case REGISTER_DATA:
				ContentHandlerRegistry.getDefault().registerSuite(appId);
				// without break

			case INITIALIZE_DATA:
				ContentHandlerRegistry.getDefault().initializeContentHandlers();
				// no break
	            
			case SUPERSTORE_LAUNCH:
				Logger.log(486543375, 
		                67108864, "Get the arguments from search application : " + appId);
				
				// Decodes with the platform default charset.
				notiModifier = new String(modifier);
				Logger.log(486543375, 
		                67108864, "notiReceived >> args = " + notiModifier);

				System.out.println("ContentListener >> " + this);
				int fromIndex = 0;
				// split the comma separated modifier into at most three arguments
				args = new String[3];
				// Splits on at most two commas: "a,b" leaves args[2] null, and "a,b,c,d" keeps
				// "a", "b" and "c" and drops ",d".
				for(int cnt=0; cnt<3; cnt++) 
				{
					index = notiModifier.indexOf(",",fromIndex);
					if(index == -1) 
					{
						args[cnt] = notiModifier.substring(fromIndex);
						Logger.log(486543375, 
				                67108864, "notiReceived >> args[" +cnt+ "] = " + args[cnt]);
						break;
					}
					args[cnt] = notiModifier.substring(fromIndex, index);
					fromIndex = index + 1;
					Logger.log(486543375, 
			                67108864, "notiReceived >> args[" +cnt+ "] = " + args[cnt]);
				}

				Invocation inv = new Invocation();
				inv.setID(SUPERSTORE_ID);
				inv.setArgs(args);
				
				Access.getInvocationAccessor().setStatus(inv, Invocation.ACTIVE);

				InvocationEventRequest request = new InvocationEventRequest(SUPERSTORE_ID, InvocationEventRequest.NOTIFY_NEW_INVOCATION_AVAILABLE, SUPERSTORE_APPID,inv);
			
				Logger.log(486543375, 
		                67108864, "sync request >> " + inv.getStatus());
				// Blocks until the dispatcher has handled the request.
				RequestDispatcherAccess.getDispatcher().sendSyncRequest(request);

				break;	                
		}
	}

	public void removeConnection(Object connectionHandle)
    {

    }               
	
}
