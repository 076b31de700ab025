/*
 * Shows a one-field MIDP form that asks a question, and lets a waiting thread read the typed
 * answer. Pressing OK clears fRunning and wakes threads waiting on the displayable's monitor;
 * getData then returns the field contents.
 */
package com.ibm.j9.satsa.ui.midp;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class AskDataForm extends Form {
    TextField fTextField;
    boolean fRunning;

    AskDataForm(String question) {
        super("");

        // The field accepts at most 10 characters, of any kind, and starts empty.
        fTextField = new TextField(question,"",10,TextField.ANY);
        append(fTextField);

        addCommand(new Command("OK",Command.SCREEN,1));
        setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                fRunning = false;
                synchronized(d){
					d.notifyAll();
				}
            }
        });
        fRunning = true;
    }

    String getData() {
        return fTextField.getString();
    }
}
