/*
 * Builds a PIN entry screen with one field for verify, disable and enable, or two fields for
 * change and unblock, chosen by the command type. Pressing either command marks the form as
 * finished and wakes any thread waiting on it. Only after OK does getpinData return the typed
 * values; otherwise it returns null.
 */
package com.ibm.midp.io.j2me.apdu.midp.ui;

import com.ibm.midp.io.j2me.apdu.Constants;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class AskPINDataForm extends Form implements CommandListener, Constants
{
	TextField pin1,pin2;
	String[] values=null;
	/**
	 * Callers poll this or wait on it; commandAction clears it for either command.
	 */
	boolean fRunning=true;
	boolean isokclicked=false;
	int fcommandType=-1;
	
	public AskPINDataForm(String title,String[] message,int commandType)
	{
		super(title);
		fcommandType=commandType;
		/* command types: 0 verify, 1 change, 2 disable, 3 enable, 4 unblock */
		switch(commandType)
		{
			case 0:
			case 2:
			case 3:
			{
				pin1=new TextField(message[0],"",80,TextField.PASSWORD);
				this.append(pin1);
				break;
			}
			case 1:
			case 4:
			{
				// For unblock, the first field takes the unblocking value and the second takes the
				// new PIN, so message needs at least two labels; change uses only message[0].
				pin1=new TextField(commandType == 4 ? message[1] + "-UNBLOCK VALUE" : message[0],"",80,TextField.ANY);
				this.append(pin1);
				pin2=new TextField((commandType == 4 ? message[0] + " " : "") + "NEW VALUE","",80,TextField.ANY);
				this.append(pin2);
				break;
			}
			default:
				break;
				
		}
		setCommandListener(this);
		this.addCommand(new Command("OK", Command.SCREEN, 1));
		this.addCommand(new Command("Cancel", Command.SCREEN, 1));	
	}
			
   public void commandAction(Command c, Displayable s) 
   { 
	   if(c.getLabel().compareTo("OK")==0)
	   {
		   isokclicked=true;
	   }
	   fRunning = false;  	
	   synchronized(s) 
	   {
	       s.notifyAll();
	   }
   }

	String[]  getpinData()
	{
		if(!isokclicked)
			return null;
 		boolean twovalues=(fcommandType==1|| fcommandType == 4)?true:false;
		String[] pindata=new String[twovalues?2:1];
		pindata[0]=pin1.getString();
		if(twovalues)
			pindata[1]=pin2.getString();
		return pindata;
	}
}
