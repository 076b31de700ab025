/*
 * Lists certificates as an exclusive choice group and reports which one the user picked. Each
 * CertInfo becomes one entry, with friendly name, serial, subject, issuer and validity dates on
 * separate lines. Pressing OK or Cancel clears fRunning and calls notifyAll on the displayable,
 * which wakes a thread waiting on the form. getChoice then returns the selected index, which
 * matches that certificate's position in the given array, or -1 after Cancel.
 */
package com.ibm.j9.satsa.ui.midp;

import com.ibm.j9.satsa.types.CertInfo;

import java.util.Date;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class CertChoiceForm extends Form {

    boolean fRunning;
    boolean fCancelFlag=false;
    ChoiceGroup fchoiceGroup;

    CertChoiceForm(String question,CertInfo[] cetinf) {
        super("");

        
        fchoiceGroup = new ChoiceGroup(question,ChoiceGroup.EXCLUSIVE);
        
        for(int i=0;i<cetinf.length;i++){
        	StringBuffer SB = new StringBuffer();
        	SB.append("Friendly name: ");
        	SB.append(cetinf[i].getFriendlyName());
        	SB.append("\n");
        	SB.append("Serial number: ");
        	SB.append(cetinf[i].getCertId());
        	SB.append("\n");
        	SB.append("Subject: {");
        	SB.append(cetinf[i].certificatSubject());
        	SB.append("}");
        	SB.append("\n");
        	SB.append("Issuer: {");
        	SB.append(cetinf[i].certificateIssuer());
        	SB.append("}");
        	SB.append("\n");
        	SB.append("Valid from: ");
        	// Each validity value is passed to Date as milliseconds since the epoch and shown in
        	// Date's default text form.
        	SB.append(new Date(cetinf[i].certificateNotBefore()).toString());
        	SB.append("\n");
        	SB.append("Valid to: ");
        	SB.append(new Date(cetinf[i].certificateNotAfter()).toString());
        	fchoiceGroup.append(SB.toString(),null);
        }
        
        append(fchoiceGroup);
        
        addCommand(new Command("OK",Command.SCREEN,1));
        addCommand(new Command("Cancel",Command.SCREEN,1));
        
        setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
            	// Commands are told apart by label, so any command not labelled Cancel counts as
            	// acceptance.
            	if(c.getLabel().compareTo("Cancel") == 0){
            		fCancelFlag = true;
            	}
                fRunning = false;
                synchronized(d){
					d.notifyAll();
				}
            }
        });
        fRunning = true;
    }

    int getChoice() {

    	if(this.fCancelFlag == true){
    		return -1;
    	}
        
        return fchoiceGroup.getSelectedIndex();
    }
}
