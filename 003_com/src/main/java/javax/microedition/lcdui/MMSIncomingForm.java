/*
 * Form that shows a message, an exclusive choice of the given labels and an OK command. Pressing
 * OK clears fRunning and wakes any thread waiting on the displayable, which can then read the
 * chosen index through getSelection.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.MidpMsg;

class MMSIncomingForm extends Form
{

	boolean fRunning;
	Choice fChoice;

	MMSIncomingForm(String message, String buttonLabels[], int defaultOption)
	{
		super("");
		
		//create a message popup,
       	append(message);
       	
        fChoice = new ChoiceGroup(null, Choice.EXCLUSIVE, buttonLabels, null);
        // defaultOption must be a valid index into buttonLabels, or the choice group throws.
        fChoice.setSelectedIndex(defaultOption, true);
        append((ChoiceGroup) fChoice);
        
        
		Command ok = new Command(MidpMsg.getString("Common.Ok"), Command.SCREEN, 1);
		addCommand(ok);
		
		setCommandListener( new CommandListener()
		{
			public void commandAction( Command c, Displayable d )
			{
				fRunning = false;
				// notifyAll requires holding the displayable's monitor, so the wake-up runs inside
				// this block.
				synchronized (d)
				{
					d.notifyAll();
				}
			}
		});
		
		// Set true last; only the OK command's listener sets it back to false.
		fRunning = true;
	}


	int getSelection()
	{
		
		// Index into the buttonLabels passed to the constructor.
		return fChoice.getSelectedIndex();
	}

}
