/*
 * Shows a message with OK and Cancel commands and records which one was pressed. The listener sets
 * foption true only for the command labelled OK, then clears fRunning and notifies threads waiting
 * on the displayable. getOption returns false until OK is pressed.
 */
package com.ibm.j9.satsa.ui.midp;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
* A form with 2 options
*  
 * 
 */
class OKCancelForm extends Form {

    boolean fRunning;
    boolean foption;

   public OKCancelForm(String option){
        super("");

        append(option); 

        addCommand(new Command("OK", Command.SCREEN,1));
        addCommand(new Command("Cancel", Command.SCREEN,1));
        
        setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
            	if(c.getLabel().compareTo("OK") == 0){
            		foption = true;
            	}
            	else{
            		foption = false;	
            	}
            	fRunning = false;
                synchronized(d){
					d.notifyAll();
				}
            }
        });
        fRunning = true;
    }

    boolean getOption() {
    	return foption;
    }
}
