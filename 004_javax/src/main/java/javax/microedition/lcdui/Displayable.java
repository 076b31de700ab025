/*
 * Base for the screens of the high level UI: it keeps a title, a ticker, a command listener and a
 * priority sorted list of commands, and mirrors each change to its DisplayablePeer when one is
 * attached. Public methods lock Device.gDisplayableLock, then update the Java state first and tell
 * the peer second, so fPeer may be null and every peer call is guarded. Commands chosen on the
 * native side come back through sendCommand, which runs the listener later on the display's entity
 * thread. Visibility depends on flags the peer sets in callShowNotify, callHideNotify and after
 * its first layout.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.FastVector;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.lang.Entity;

/**
 * Internal base class used to support high level UI layer toolkit. Displayables contain Commands and Tickers which are supported natively by their
 * native peers.
 */
public abstract class Displayable {
    /**
     * Set by the DisplayablePeer constructor and cleared by its dispose, so it is null whenever no
     * native window exists.
     */
    DisplayablePeer fPeer;
    // displayable typs
    static final int TYPE_CANVAS = 0;
    static final int TYPE_LIST = 1;
    static final int TYPE_FORM = 2;
    static final int TYPE_ALERT = 3;
    static final int TYPE_TEXTBOX = 4;
    static final int TYPE_DATEEDITOR = 5;
    static final int TYPE_TIMEEDITOR = 6;
    static final int TYPE_MENU = 7;
    static final int TYPE_POPUP_CHOICE = 8;
    static final int TYPE_POPUP_MENU = 9;
    static final int TYPE_POPUP_PHONE_MENU = 10;
    static final int TYPE_ALERT_POPUP = 11;
    /**
     * Created by the first _addCommand and kept sorted by priority, then by command type order;
     * null until a command is added.
     */
    FastVector fCommands;
    CommandListener fCommandListener;
    String fTitle;
    /**
     * Cached result of getDisplayReadyTitle; setTitle resets it to null so the next call
     * recomputes it.
     */
    String fDisplayReadyTitle;
    Ticker fTicker;

	Displayable(String title) {
		fTitle = title;
		fDisplayReadyTitle = null;
	}

    abstract int getDisplayableType();

    /**
     * @see javax.microedition.lcdui.Displayable#addCommand(Command)
     */
    public void addCommand(Command cmd) {
        // addCommand takes the lock here; _addCommand itself does no locking.
        synchronized (Device.gDisplayableLock) {
            _addCommand(cmd);
        }
    }

    /**
     * A null command throws NullPointerException. A command already in the list is ignored, and in
     * that case the peer is not told.
     */
    void _addCommand(Command cmd) {
        if (cmd == null) throw new NullPointerException();
        if (fCommands == null) fCommands = new FastVector();
        else {
            if (fCommands.contains(cmd)) return;
        }
       
        
        // Insert before the first entry with a higher priority number, or with the same priority
        // and a later type in gCommandTypeOrderPriority; otherwise append. For example, with [OK
        // p1, BACK p2], adding EXIT p1 passes OK (same priority, EXIT is 2 and OK is 1 in the type
        // order), then stops at BACK because 1 < 2, giving [OK p1, EXIT p1, BACK p2].
        int index = -1;
        for (int i = 0; i < fCommands.size(); i++) {
            int commandPriority = cmd.getPriority();
            int appCommandPriority = ((Command) fCommands.elementAt(i)).getPriority();
            if (commandPriority < appCommandPriority) {
                fCommands.insertElementAt(cmd, i);
                index = i;
                break;
            }
            if (commandPriority == appCommandPriority) {
                int cmdOrder = getCommandTypeOrderPriority(cmd.getCommandType());
                int appCOrder = getCommandTypeOrderPriority(((Command) fCommands.elementAt(i)).getCommandType());
                if (cmdOrder < appCOrder) {
                    fCommands.insertElementAt(cmd, i);
                    index = i;
                    break;                    
                }
            }
        }
        // No earlier slot was found, so the command goes last; commands with equal priority and
        // equal type order therefore keep the order in which they were added.
        if (index == -1) {
            index = fCommands.size();
            fCommands.addElement(cmd);
        }
        // The peer gets the same index the command now has in fCommands, so the native command
        // list stays in step with the Java one.
        if (fPeer != null) fPeer.addCommand(cmd, index);
    }
    
    // Command types in the order used to sort commands of equal priority.
    static int gCommandTypeOrderPriority[] = { 
        Command.BACK,
        Command.OK, 
        Command.EXIT, 
        Command.CANCEL, 
        Command.STOP, 
        Command.ITEM, 
        Command.SCREEN, 
        Command.HELP, 
    };
    /**
     * Returns the command's position in gCommandTypeOrderPriority, from 0 for BACK to 7 for HELP.
     * A type that is not in the table returns 0 and so sorts the same as BACK.
     */
    int getCommandTypeOrderPriority(int type) {
        for (int i = 0 ; i < gCommandTypeOrderPriority.length; i ++) {
            if (gCommandTypeOrderPriority[i] == type) {
                return i;
            }
        }
        return 0;
    }

    /**
     * @see javax.microedition.lcdui.Displayable#getTicker()
     */
    public Ticker getTicker() {
        synchronized (Device.gDisplayableLock) {
            return fTicker;
        }
    }

    /**
     * @see javax.microedition.lcdui.Displayable#getTitle()
     */
    public String getTitle() {
        synchronized (Device.gDisplayableLock) {
            return fTitle;
        }
    }

    /**
     * @see javax.microedition.lcdui.Displayable#getHeight()
     */
    public int getHeight() {
        synchronized (Device.gDisplayableLock) {
            if (fPeer != null) {
                return fPeer.getHeight();
            }
            // Without a peer there is no window to ask, so the device display height is returned.
            return DisplayablePeer.getDisplayableHeight();
        }
    }

    /**
     * @see javax.microedition.lcdui.Displayable#getWidth()
     */
    public int getWidth() {
        synchronized (Device.gDisplayableLock) {
            if (fPeer != null) {
                return fPeer.getWidth();
            }
            // Without a peer the device display width is returned.
            return DisplayablePeer.getDisplayableWidth();
        }
    }

    /**
     * @see javax.microedition.lcdui.Displayable#isShown()
     */
    public boolean isShown() {
        synchronized (Device.gDisplayableLock) {
            return _isShown();
        }
    }

    /**
     * Caller must hold Device.gDisplayableLock. Three conditions must all hold: the peer's first
     * layout has delivered its size notification (fInitialNotify), the peer is flagged shown by
     * callShowNotify, and the display's native window is not obscured.
     */
    boolean _isShown() {
        if (fPeer != null) {
            if (fPeer.fInitialNotify && fPeer.fShown) {
                // The native window must not be obscured either
                if (fPeer.fDisplay.fPeer.isObscured() == false) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @see javax.microedition.lcdui.Displayable#removeCommand(Command)
     */
    public void removeCommand(Command cmd) {
        synchronized (Device.gDisplayableLock) {
            // A null command, or a screen that has never had a command, is a silent no-op.
            if (cmd == null) return;
            if (fCommands == null) return;
            int index = fCommands.indexOf(cmd);
            if (index != -1) {
                fCommands.removeElementAt(index);
                // The peer receives the index the command had before it was removed.
                if (fPeer != null) 
                    fPeer.removeCommand(cmd, index);
            }
        }
    }

    /**
     * @see javax.microedition.lcdui.Displayable#setCommandListener(CommandListener)
     */
    public void setCommandListener(CommandListener commandListener) {
        synchronized (Device.gDisplayableLock) {
            fCommandListener = commandListener;
        }
    }

    /**
     * @see javax.microedition.lcdui.Displayable#setTicker(Ticker)
     */
    public void setTicker(Ticker ticker) {
        synchronized (Device.gDisplayableLock) {
            fTicker = ticker;
            if (fPeer != null) {
                fPeer.setTicker(ticker);
            }
        }
    }

    /**
     * @see javax.microedition.lcdui.Displayable#setTitle(String)
     */
    public void setTitle(String title) {
        synchronized (Device.gDisplayableLock) {
            // A title that is the same reference or an equal string changes nothing, and the peer
            // is not notified.
            if (fTitle == title) return;
            if (title != null && title.equals(fTitle)) return;
            fTitle = title;
            fDisplayReadyTitle = null;
            if (fPeer != null) {
                // The peer gets null for a null title and the single-line form otherwise; the
                // title is computed again because the cache was just reset.
                if (fTitle == null) {
                    fPeer.setTitle(null);
                } else {
                    fPeer.setTitle(getDisplayReadyTitle());
                }
            }
        }
    }

    /**
     * Produces the one-line title shown natively and caches it. A null or empty title becomes a
     * single space. Otherwise the text is cut at the first CR or LF, so "Inbox\r\nNew" gives
     * "Inbox" and "\nMail" gives " " because nothing comes before the break.
     */
    String getDisplayReadyTitle() {
        if (fDisplayReadyTitle != null) return fDisplayReadyTitle;
        if (fTitle == null || fTitle.length() == 0) {
            // Title must not be null or empty...
            fDisplayReadyTitle = " ";
        } else {
            // For MID UI just truncate the string at the \r, \n or \r\n...
            int scan = 0;
            boolean trim = false;
            int length = fTitle.length();
            // The labelled break leaves the loop with scan at the index of the first line break;
            // without a break, scan ends at length.
            findLineBreak: for (; scan < length; scan++) {
                char ch = fTitle.charAt(scan);
                switch (ch) {
                    case '\r':
                    case '\n':
                        trim = true;
                        break findLineBreak;
                }
            }
            if (trim) {
                // return the string up to this point
                if (scan == 0) fDisplayReadyTitle = " ";
                else
                    fDisplayReadyTitle = fTitle.substring(0, scan);
            } else fDisplayReadyTitle = fTitle;
        }
        return fDisplayReadyTitle;
    }

    /**
     * @see javax.microedition.lcdui.Displayable#sizeChanged(int, int)
     */
    protected void sizeChanged(int w, int h) {}

    /**
     * Return the # of commands that have been set by the user applications.
     */
    int numApplicationCommands() {
        // Returns 0 before any command has been added, because fCommands is created lazily.
        if (fCommands == null) return 0;
        return fCommands.size();
    }

    /**
     * Return a FastVector of all commands that have been set (by the application).
     */
    FastVector getAllCommands() {
        return fCommands;
    }

    /**
     * Send a command to the application.
     * 
     * @param command
     */
    void sendCommand(Command command) {
        // Runs on the caller's thread and only posts the work. The listener is called later inside
        // the display entity's runnable, which reads fPeer and fCommandListener at that later
        // time.
        com.ibm.ive.logging.ILogger.defaultLogger.info("[CMD]>>" + command.getLabel());
        final Displayable owner = this;
        // Without a peer or a display there is nowhere to post, so the command is only logged and
        // dropped.
        if (fPeer != null && fPeer.fDisplay != null) {
            fPeer.fDisplay.fEntity.postRunnable(new Runnable() {
                public void run() {
                	
                    // Takes the current display from the entity running this runnable, not from
                    // fPeer, to find which displayable is really current.
                    Display display = ((MidletEntity) Entity.getCurrentEntity()).getCurrentDisplay();
                    
                    Displayable current = display != null ? display.getCurrent() : null;
                    // When the current screen is a TextBox, its display peer handle is kept so
                    // that the native text box can be told the command is finished on every exit
                    // path below.
                    int mtkHd = -1;
                    if (current != null && current instanceof TextBox 
                    	&& fPeer != null && fPeer.getDisplayPeer() != null) {
        				mtkHd = fPeer.getDisplayPeer().fHandle;
                    }
                    
                    boolean isCurrent = false;
                    // Any exception while reading the peer chain, for example a field that has
                    // become null after dispose, leaves isCurrent false, so the listener is
                    // skipped.
                    try { 
                        isCurrent = fPeer.fDisplay.fCurrent == owner 
                                && fPeer.fDisplay.fPeer.fCurrentWindow == fPeer;
                    } catch (Exception e) {
                    }
                    if (fCommandListener != null && isCurrent) {
                        try {
                            // List's SELECT_COMMAND is not in the command list, so it skips the
                            // checks that the owner is current and holds the command.
                            if (!(owner instanceof List && command == List.SELECT_COMMAND)) {
                                // check current
                                if (owner != current) {
                                    com.ibm.ive.logging.ILogger.defaultLogger.warn("[CMD]>> d isn't the current displayable.");
                                    if (mtkHd != -1) MTKTextBoxPeer.commandActionFinished(mtkHd);
                                    return;
                                }
                                // check command contain in the item list
                                if (current.fCommands.contains(command) == false) {
                                    com.ibm.ive.logging.ILogger.defaultLogger.warn("[CMD]>> Command is not contained "
                                            + "in the current displayable. [" + command.getLabel() + "] [" + current + "]");

                                    if (mtkHd != -1) MTKTextBoxPeer.commandActionFinished(mtkHd);
                                    return;
                                }
                            }

                            // On an Alert, the OK command reaches the listener as
                            // Alert.DISMISS_COMMAND; every other command is passed through
                            // unchanged.
                            if (current instanceof Alert) {
                                if (command == Alert.OK_COMMAND) {
                                    fCommandListener.commandAction(Alert.DISMISS_COMMAND, owner);
                                } else {
                                    fCommandListener.commandAction(command, owner);
                                }
                            } else { 
                                fCommandListener.commandAction(command, owner);
                            }
                        } catch (Throwable t) {
                            System.err.println("Displayable.sendCommand.CommandError: 0=" + command.fLabel);

                            t.printStackTrace();
                        }
                    }
                    // tell the native text box that the command has been handled
                    final int handle = mtkHd;
                    if (handle != -1) {
						com.ibm.ive.logging.ILogger.defaultLogger.debug("[CMD]>> postRunnable RUN... MTKTextBox Hd="
								+ handle + " fPeer=" + Displayable.this.fPeer);
                        MTKTextBoxPeer.commandActionFinished(handle);                        
                    } 
                }
            });            
        } else {
            com.ibm.ive.logging.ILogger.defaultLogger.warn("CMD=" + command.getLabel() + " is not send for fpeer="
                    + fPeer);
        }
    }

    boolean hasCommandListener() {
        if (fCommandListener != null) return true;
        else
            return false;
    }

    /**
     * Sort the Vector by command priority. If types is null then we return a Vector that is priority sorted. If types is set then return a priority
     * sorted vector containing only the commands of the specified types. If a command of a specified
     * type doesn't exist then this will not cause an exception.
     * <p>
     * The returned vector is empty if the source vector is empty
     */
    FastVector getSortedCommands(FastVector input, int[] types) {
        FastVector sortedCommands = new FastVector();

        // With no type filter, a native sort fills sortedOrder with indexes into input, and the
        // commands are copied out in that order.
        if (types == null) // return the entire sorted list no matter what the type.
        {
            int size = input.size();
            int[] sortedOrder = new int[size];
            int[] cmdTypes = new int[size];
            int[] cmdPriorities = new int[size];

            for (int i = 0; i < size; ++i) {
                Command cmd = (Command) input.elementAt(i);
                cmdTypes[i] = cmd.getCommandType();
                cmdPriorities[i] = cmd.getPriority();
            }

            callSortCommands(sortedOrder, cmdTypes, cmdPriorities, size);

            for (int i = 0; i < size; ++i)
                sortedCommands.addElement(input.elementAt(sortedOrder[i]));
        } else {
            // With a filter, only commands whose type is in types are kept. Each one is placed
            // after every kept command whose priority is lower or equal, so equal priorities keep
            // their input order. For example, priorities 2, 1, 2 give 1, 2, 2, with the first 2
            // ahead of the second.
            for (int i = 0; i < input.size(); ++i) {
                Command cmd = (Command) input.elementAt(i);
                boolean insertWhere = false;
                for (int typeIndex = 0; types == null || typeIndex < types.length; ++typeIndex)
                    // types == null means always insert
                    if (types == null || cmd.getCommandType() == types[typeIndex]) insertWhere = true;
                if (!insertWhere) continue; // Check the next command!
                // Put the command in the output vector based on priority
                int cmdInsertIndex = 0;
                for (int j = 0; j < sortedCommands.size(); j++) {
                    Command commandAtJ = (Command) sortedCommands.elementAt(j);
                    if (cmd.getPriority() < commandAtJ.getPriority()) break;
                    cmdInsertIndex++;
                }
                sortedCommands.insertElementAt(cmd, cmdInsertIndex);
            }
        }

        return sortedCommands; // may be empty
    }

    /**
     * Needs an attached peer; there is no null check on fPeer.
     */
    Display getDisplay() {
        return fPeer.fDisplay;
    }

    /**
     * @param width
     * @param height
     */
    void changePeerSize(int width, int height) {
        // Ignored when there is no peer or the peer is already disposed.
        if (fPeer == null || fPeer.fDisposed) return;
        fPeer.resize(width, height);
    }

    void showNotify() {}

    void hideNotify() {}

    /**
     * The application's showNotify runs before the peer is flagged shown. Exceptions are printed,
     * not thrown to the caller.
     */
    void callShowNotify() {
        try {
            showNotify();
            if (fPeer != null) {
                fPeer.fShown = true;
                fPeer.showNotify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Done in the reverse order of callShowNotify: the peer's shown and initial paint flags are
     * cleared before the application's hideNotify runs, so _isShown is already false during that
     * call.
     */
    void callHideNotify() {
        try {
            if (fPeer != null) {
                fPeer.fShown = false;
                fPeer.fInitialPaint = false;
                fPeer.hideNotify();
            }
            hideNotify();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first command of type OK in the sorted order, or null if there is none;
     * fCommands must already exist.
     */
    Command getOKCommand() {
        Command result = null;
        for (int i = 0; i < fCommands.size(); i++) {
            Command cmd = (Command) fCommands.elementAt(i);
            if (cmd.getCommandType() == Command.OK) return cmd;
        }
        return null;
    }

    /**
     * Native sort behind getSortedCommands: it reads size entries of cmdTypes and cmdPriorities
     * and fills output with indexes into the input vector.
     */
    private native void callSortCommands(int[] output, int cmdTypes[], int cmdPriorities[], int size);
}
