/*
 * Shows a prompt about a received multimedia message. The no-argument open builds a YES/NO prompt,
 * and the full overload rejects non-bootstrap callers with SecurityException. It then builds an
 * MMSIncomingForm and returns 0 whatever the user picks.
 */
package javax.microedition.lcdui;

import com.ibm.oti.util.Msg;
import com.ibm.oti.vm.VM;

public class MMSIncomingDialog {
    static boolean dataconnection_status =false;
    
    public synchronized static int open() {
        String msg = "A Multi-media message is received, do you want retrieve it?";
        
        String[] buttonLabels = new String[] { Msg.getString("YES"), Msg.getString("NO") };
        // Default option 0 preselects the YES label.
        return open(msg, buttonLabels, 0);
    }
    
    public synchronized static int open(String message, String[] buttonLabels, int defaultOption) {
        if (!VM.callerIsBootstrap()) {
            // Called from an external client; calls from the internal AMS are bootstrap and allowed.
            throw new SecurityException();
        }
        
        new MMSIncomingForm(message, buttonLabels, defaultOption);
        return 0;
    }
    
}
