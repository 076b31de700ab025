/*
 * Shows the PIN form on the current display, creating a display if there is none, and blocks the
 * caller until the user presses OK or Cancel. How it waits depends on the calling thread: the UI
 * thread keeps dispatching events, the serial thread keeps running queued work, and any other
 * thread sleeps on the form's monitor until commandAction notifies it. Afterwards the earlier
 * screen is put back, or a display created here is disposed.
 */
package com.ibm.midp.io.j2me.apdu.midp.ui;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.j9.satsa.ui.midp.ISatsaUIAccessor;
import com.ibm.j9.satsa.ui.midp.SatsaUIManager;
import com.ibm.oti.multimidlet.BaseEntity;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class SatsaMidpUI 
{
    public String[]  getPINData(String[] label, int commandType)
    {
	    String[] commandstrings=new String[]{"Verification","CHANGE","DISABLE","ENABLE","UNBLOCK"};
        AskPINDataForm dlg = new AskPINDataForm("PIN " + commandstrings[commandType],label,commandType);
        ISatsaUIAccessor accessor = SatsaUIManager.accessor;
		Display display =accessor.getCurrentDisplay();
		Object lock=accessor.getDisplayLock();
		boolean isNewDisplay = (display == null);
		if (isNewDisplay)
		{
			/* task does not have a display */
			display = accessor.createDisplay();
		}
		Displayable centre = accessor.getCurrentDisplayable();
		if (centre == null)
			/* we do not have a current screen so make up a substitute */
			centre = new Form("");

		// On the UI thread, the loop itself pumps serial runnables and device events until
		// fRunning turns false.
		if (Device.gUiThread == Thread.currentThread())
	   	{
	   		display.setCurrent(dlg);
	   		while(dlg.fRunning)
	   		{
	   			((MidletEntity)BaseEntity.getCurrentBaseEntity()).dispatchSerialRunnable(true, false);
	   			Device.readAndDispatch();
	   		}
	   	}
	   	else if (Device.gSerialThread == Thread.currentThread())
	   	{
	   		display.setCurrent(dlg);
	   		while (dlg.fRunning)
	   			((MidletEntity)BaseEntity.getCurrentBaseEntity()).dispatchSerialRunnable(false, false);
	   		if(!Device.gRunning)
	   			return null;
	   	}
		else
	   	{
	   		if(accessor.isDisplayPeerNull())
	   		{
				return null;
	   		}
	   		display.setCurrent(dlg);
	   		while(!((Displayable)dlg).isShown())
			{
				Thread.yield();		
			}
			// wait releases only the form's monitor, so the display lock stays held for the whole
			// wait.
			synchronized(lock)
			{
				synchronized(dlg) 
				{
				    try
				    {
				    	while (dlg.fRunning)
				    		dlg.wait();
				    }
				    catch(InterruptedException e)
				    {
				    	e.printStackTrace();
				    }
				}		
			}
	   		
	   	}
		
		if (isNewDisplay)
		{
			accessor.disposeDisplay();
		}
		else
		{
			display.setCurrent(centre);
		}
		
		return dlg.getpinData();
	}
}
