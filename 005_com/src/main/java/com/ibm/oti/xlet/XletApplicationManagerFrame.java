package com.ibm.oti.xlet;

import com.ibm.oti.awt.MessageStrings;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.microedition.xlet.UnavailableContainerException;

/**
 * <p/>
 * A <code>XletApplicationManagerFrame</code> is the Frame window which is
 * the graphical implementation of the <code>XletApplicationManager</code>.
 * This is a  <code>java.awt.Frame</code> with some menu bars that contain
 * controls and the current state of various Xlets.
 * <p/>
 * The Xlet menu has a New menu item which brings up the new Xlet dialog.
 * The View submenu is filled with menu items as Xlets get added. The
 * currently active Xlet has its Checkbox menu item checked. The status area
 * at the bottom of the frame displays the status as XLET_NAME [Xlet_State].
 * Add Xlet/Remove Xlet/State change events are listened to by this class
 * and the various menu items, status and title fields are updated. Exiting
 * the <code>XletApplicationManagerFrame</code> exits the process.
 * <p/>
 * <b> XLET ACTION MENU </b> <p/>
 * The Xlet Actions menu lists the Actions available to the current Xlet.
 * <p/>
 * The initMenuItem calls XletApplication.initXlet
 * The startMenuItem calls XletApplication.startXlet
 * The pauseMenuItem calls XletApplication.pauseXlet
 * The destroyMenuItem calls XletApplication.destroyXlet(false)
 * The destroyUnconditionalMenuItem calls XletApplication.destroyXlet(true)
 * The removeMenuItem calls XletApplicationManager.removeXlet(XletApplication)
 * <p/>
 *
 * @see java.awt.Frame
 * @see java.awt.Menu
 */
public class XletApplicationManagerFrame extends java.awt.Frame implements XletListener {

    /**
     * The Menu in the Frame
     *
     */
    protected MenuBar mb;

    /**
     * The MenuItems in the Frame
     *
     */

    protected MenuItem initMenuItem, startMenuItem, pauseMenuItem, destroyMenuItem, destroyUnconditionalMenuItem, removeMenuItem;

    /**
     * This menu is populated with menu items as Xlets are added
     *
     */
    protected Menu xletViewSubmenu;

    /**
     * The status area
     *
     */
    protected TextField statusMessageArea;

    /**
     * The panel with the CardLayout manager on which the Xlet Containers are
     * pushed
     *
     */
    protected Panel xletContainerArea;

    /**
     * The CardLayout manager on which the Xlet Containers are pushed
     *
     */
    protected CardLayout xletContainerLayout;

    /**
     * The XletApplicationManager associated with this
     * XletApplicationManagerFrame
     *
     */
    protected XletApplicationManager manager;

    /**
     * The current Xlet
     *
     */
    protected XletApplication currentXlet;

    /**
     * Evaluated during field initialisation, before the constructor body, which uses it to size
     * the frame to the full screen.
     */
    Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();

    /**
     * Creates the frame for the given XletApplicationManager and registers
     * it as an <code>XletListener</code> of that manager.
     */
    public XletApplicationManagerFrame( XletApplicationManager xletApplicationManager ) {
        //Initialize Frame Title,Layout
        manager = xletApplicationManager;
        setTitle(MessageStrings.getString("BBAWTXLET_FRAMETITLE"));
        setLayout(new BorderLayout());
        // The frame covers the whole screen from the origin.
        setSize(screenDimension.width, screenDimension.height);
        setLocation(0, 0);

        //On closing the XletApplicationManagerFrame, exit this process
        addWindowListener(new WindowAdapter() {
            // Closing only disposes the window. Exiting happens in windowClosed, so the Exit menu
            // item, which dispatches WINDOW_CLOSING, takes the same path.
            public void windowClosing(WindowEvent e) {
                Window window = e.getWindow();
                if (window != null) {
                    window.dispose();
                }
            }

            public void windowClosed(WindowEvent e) {
                System.exit(0);
            }
        });

        //The Menu for the Frame
        mb = new MenuBar();

        // Captured by the New item's listener and passed as the owner of the new dialog.
        Frame parentFrame = this;
        Menu menu = new Menu(MessageStrings.getString("BBAWTXLET_MENU_XLET"));
        MenuItem item = new MenuItem(MessageStrings.getString("BBAWTXLET_MENUITEM_NEW"));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                NewXletDialog newXletDialog = new NewXletDialog(XletApplicationManagerFrame.this, parentFrame);
                newXletDialog.show();
            }
        });

        menu.add(item);
        menu.addSeparator();

        xletViewSubmenu = new Menu(MessageStrings.getString("BBAWTXLET_MENU_VIEW"));

        //Add an XletListener (this class) to the XletApplicationManager
        //methods in XletApplicationManagerFrame will be called as Xlets get
        //added,removed status changes etc.
        manager.addXletListener(this);
        menu.add(xletViewSubmenu);
        xletViewSubmenu.setEnabled(false);
        menu.addSeparator();

        item = new MenuItem(MessageStrings.getString("BBAWTXLET_MENUITEM_EXIT"));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                //dispatch a window closing event
                dispatchEvent(new WindowEvent(XletApplicationManagerFrame.this, WindowEvent.WINDOW_CLOSING));
            }
        });

        menu.add(item);
        mb.add(menu);

        //Actions submenu
        menu = new Menu(MessageStrings.getString("BBAWTXLET_MENU_ACTIONS"));

        //Initialize
        initMenuItem = new MenuItem(MessageStrings.getString("BBAWTXLET_MENUITEM_INITIALIZE"));
        initMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The action items start disabled and are enabled only by updateActionMenu, which
                // runs once a current xlet is set.
                getCurrentXlet().initXlet();
            }
        });

        menu.add(initMenuItem);
        initMenuItem.setEnabled(false);

        //Start
        startMenuItem = new MenuItem(MessageStrings.getString("BBAWTXLET_MENUITEM_START"));
        startMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getCurrentXlet().startXlet();
            }
        });

        menu.add(startMenuItem);
        startMenuItem.setEnabled(false);

        //Pause
        pauseMenuItem = new MenuItem(MessageStrings.getString("BBAWTXLET_MENUITEM_PAUSE"));
        pauseMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getCurrentXlet().pauseXlet();
            }
        });

        menu.add(pauseMenuItem);
        pauseMenuItem.setEnabled(false);

        //destroy - destroyXlet ( false )
        destroyMenuItem = new MenuItem(MessageStrings.getString("BBAWTXLET_MENUITEM_DESTROY"));
        destroyMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getCurrentXlet().destroyXlet(false);
            }
        });

        menu.add(destroyMenuItem);
        destroyMenuItem.setEnabled(false);

        //destroy - destroyXlet ( true )
        destroyUnconditionalMenuItem = new MenuItem(MessageStrings.getString("BBAWTXLET_MENUITEM_DESTROY_UNCOND"));
        destroyUnconditionalMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getCurrentXlet().destroyXlet(true);
            }
        });

        menu.add(destroyUnconditionalMenuItem);
        destroyUnconditionalMenuItem.setEnabled(false);

        menu.addSeparator();

        //removeXlet
        removeMenuItem = new MenuItem(MessageStrings.getString("BBAWTXLET_MENUITEM_REMOVE"));
        removeMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Enabled only for a destroyed current xlet. Removal is reported back to this
                // frame through xletRemoved.
                manager.removeXlet(getCurrentXlet());
            }
        });

        menu.add(removeMenuItem);
        removeMenuItem.setEnabled(false);
        // End Actions

        mb.add(menu);
        setMenuBar(mb);

        //The South status area
        statusMessageArea = new TextField(MessageStrings.getString("BBAWTXLET_TEXTFIELD_NOXLETS"));
        statusMessageArea.setEditable(false);
        add(statusMessageArea, BorderLayout.SOUTH);

        //The Center area for pushing the XletContainers
        xletContainerLayout = new CardLayout();
        xletContainerArea = new Panel(xletContainerLayout);
        add(xletContainerArea, BorderLayout.CENTER);
    }

    /**
     * Updates the Xlet Actions menu for the current Xlet
     */
    private void updateActionMenu( XletApplication xlet ) {
        // Every action is reset first, then only the one valid for the current state is enabled.
        // Destroy stays enabled in any state except destroyed, and remove becomes possible only
        // once the xlet is destroyed.
        XletState state = xlet.getXletState();
        initMenuItem.setEnabled(false);
        startMenuItem.setEnabled(false);
        pauseMenuItem.setEnabled(false);
        destroyMenuItem.setEnabled(true);
        destroyUnconditionalMenuItem.setEnabled(true);
        removeMenuItem.setEnabled(false);

        if( state == XletState.XLET_STATE_LOADED ) {
            initMenuItem.setEnabled(true);
        } else if( state == XletState.XLET_STATE_PAUSED ) {
            startMenuItem.setEnabled(true);
        } else if( state == XletState.XLET_STATE_ACTIVE ) {
            pauseMenuItem.setEnabled(true);
        } else if( state == XletState.XLET_STATE_DESTROYED ) {
            destroyMenuItem.setEnabled(false);
            destroyUnconditionalMenuItem.setEnabled(false);
            removeMenuItem.setEnabled(true);
        }
    }

    /**
     * Shows the XLetFrame and gets the focus
     */
    public void initialize() {
        //Show the XletApplicationManagerFrame
        setVisible(true);

        //Request focus of the CardLayout area with the Xlet containers
        xletContainerArea.requestFocus();
    }

    /**
     * Starts the Xlet manager: a new <code>XletApplicationManager</code> and its frame, shown.
     */
    public static void main( String[] args ) {
        new XletApplicationManagerFrame(new XletApplicationManager()).initialize();
    }

    /**
     * Adds a menu item to the View submenu when a new Xlet is associated with
     * the <code>XletApplicationManager</code>.
     */
    public void xletAdded( final XletApplication xlet ) {
        //create a check box menu item & add it to the ViewSubmenu
        CheckboxMenuItem item = new CheckboxMenuItem(xlet.getName());
        item.addItemListener(new ItemListener() {
            public void itemStateChanged( ItemEvent e ) {
                String xletName = (String) e.getItem();
                // This listener is bound to one xlet, and any other label reaching it throws. The
                // comparison is by reference, not by equals().
                if( xlet.getName() == xletName ) {
                    //set Xlet focus
                    setXletFocus(xlet);
                } else {
                    throw new RuntimeException("internal error");
                }
            }
        });

        //push the xlet container for this xlet onto the container display
        //area
        try {
            // The container is registered in the CardLayout under the xlet name. setXletFocus
            // shows a card by xlet.getName(), so this key must stay equal to that name.
            xletContainerArea.add(xlet.getContainer(), xlet.getName());
        } catch( UnavailableContainerException e ) {
            throw new RuntimeException(e.toString());
        }
        xletViewSubmenu.add(item);
        xletViewSubmenu.setEnabled(true);
    }

    /**
     * Removes the menu item from the View submenu when the Xlet is removed
     * from the <code>XletApplicationManager</code>. The nextXlet is also
     * passed to this method. The GUI focus is moved to the next Xlet.
     */
    public void xletRemoved( com.ibm.oti.xlet.XletApplication removedXlet, com.ibm.oti.xlet.XletApplication nextXlet ) {
        //remove the menu item from the view submenu and disable the
        //submenu if needed
        for( int i = 0; i < xletViewSubmenu.getItemCount(); i++ ) {
            MenuItem mi = xletViewSubmenu.getItem(i);
            if( mi.getLabel().equals(removedXlet.getName()) ) {
                xletViewSubmenu.remove(mi);

                if( xletViewSubmenu.getItemCount() == 0 ) {
                    xletViewSubmenu.setEnabled(false);
                }

                // Only the first item with a matching label is removed. Stopping here also avoids
                // reading indices that shifted after the removal.
                break;
            }
        }

        //move to the next Xlet, if one is left, and remove the xlet container
        //from the display area
        if( nextXlet != null ) {
            setXletFocus(nextXlet);
        } else {
            setCurrentXlet(null);
            showStatus(MessageStrings.getString("BBAWTXLET_TEXTFIELD_NOXLETS"));
        }

        try {
            xletContainerArea.remove(removedXlet.getContainer());
        } catch( UnavailableContainerException e ) {
            throw new RuntimeException(e.toString());
        }
        // This runs after setXletFocus, so it keeps the remove state that updateActionMenu
        // just set for nextXlet, and disables remove only when no xlet is left.
        if( nextXlet == null ) {
            removeMenuItem.setEnabled(false);
        }
    }

    /**
     * If the current XletApplication is the one whose state has changed
     * then the Xlet Action menus and the status area is updated
     */
    public void xletStateChanged( com.ibm.oti.xlet.XletApplication xlet, com.ibm.oti.xlet.XletState newState ) {
        //update the Xlet Action menus and the status area only if the Xlet
        //state changed is the current one's
        if( currentXlet == xlet ) {
            updateActionMenu(xlet);
            // The status text reads as the localised prefix, the name, then the state in brackets,
            // for example "... MyXlet [Active]".
            showStatus(MessageStrings.getString("BBAWTXLET_WHICH_XLET") + xlet.getName() + " [" + xlet.getXletState() + "]");
        }
    }

    /**
     * Pushes the desired container for the provided "xlet" onto the display,
     * and updates the view status appropriately.
     */
    public void setXletFocus( com.ibm.oti.xlet.XletApplication xlet ) {
        setCurrentXlet(xlet);

        //update check box states
        for( int i = 0; i < xletViewSubmenu.getItemCount(); i++ ) {
            // The cast holds because items are added to this submenu only in xletAdded, and each
            // one is a CheckboxMenuItem.
            CheckboxMenuItem mi = (CheckboxMenuItem) xletViewSubmenu.getItem(i);
            if( mi.getLabel().equals(xlet.getName()) ) {
                mi.setState(true);
            } else {
                mi.setState(false);
            }
        }

        showStatus(MessageStrings.getString("BBAWTXLET_WHICH_XLET") + xlet.getName() + " [" + xlet.getXletState() + "]");
        setTitle(MessageStrings.getString("BBAWTXLET_FRAME_APPMANAGER") + xlet.getName());

        // Shows the card registered in xletAdded under this name.
        xletContainerLayout.show(xletContainerArea, xlet.getName());

        //GUI focus is place on the container of the current Xlet
        xletContainerArea.requestFocus();

        updateActionMenu(xlet);
    }

    /**
     * Shows the status
     */
    public void showStatus( String msg ) {
        statusMessageArea.setText(msg);
    }

    /**
     * Returns the current Xlet.
     *
     * @return The current Xlet
     */
    protected XletApplication getCurrentXlet() {
        return currentXlet;
    }

    /**
     * Sets the current Xlet
     *
     * @param currentXlet The current Xlet
     */
    public void setCurrentXlet( XletApplication currentXlet ) {
        this.currentXlet = currentXlet;
    }

    /**
     * Creates a <code>Panel</code> container sized to the Xlet container area.
     *
     * @param name the name of the Xlet for this <code>Container</code>.
     */
    public Container createXletContainer( String name ) {
        Container container = new Panel();
        // The container takes the display area's size at the time of this call. Before the frame
        // is laid out, that size can be zero.
        container.setSize(xletContainerArea.getSize());
        return container;
    }

    static class NewXletDialog extends Dialog {
        /**
         * Mode values for selectXlet. CLASSPATH lists path entries, and JARFILE lists class
         * entries of one jar.
         */
        private final int CLASSPATH = 0;
        private final int JARFILE = 1;

        TextField xletName, xletPath, xletArgs;

        final XletApplicationManagerFrame outerFrame;

        /**
         * Written by the OK handler of the modal dialog in selectXlet and read by addClassFromPath
         * after show() returns. Every read depends on the dialog being modal, because show() only
         * returns after dispose().
         */
        String selectedItem;

        public NewXletDialog( XletApplicationManagerFrame frame, Frame parent ) {
            // The dialog is modal, so show() in the New menu handler blocks until it is disposed.
            super(parent, MessageStrings.getString("BBAWTXLET_FRAME_NEWXLET"), true);
            outerFrame = frame;
            // Half the parent's height, placed a quarter of the way down, so it is centred
            // vertically. A 480-pixel-high parent gives a 240-pixel dialog at y=120.
            setSize(parent.getWidth(), parent.getHeight() / 2);
            setLocation(0, parent.getHeight() / 4);
            setup();
        }

        final Frame getFrame() {
            return (Frame) getParent();
        }

        private void setup() {
            //Top panel
            Container scrollable = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
            scrollable.add(setupXletPanel());
            add(scrollable, BorderLayout.CENTER);

            //South panel
            Panel panel2 = setupButtonPanel();
            add(panel2, BorderLayout.SOUTH);

            addWindowListener(new WindowAdapter() {
                public void windowClosing( WindowEvent e ) {
                    Window window = e.getWindow();
                    if( window != null ) {
                        window.dispose();
                    }
                }
            });
        }

        private Panel setupXletPanel() {
            //top panel
            Panel panel = new Panel();
            GridBagLayout layout = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            panel.setLayout(layout);

            Button pathButton = new Button(MessageStrings.getString("BBAWTXLET_BUTTON_ADDTOPATH"));
            //add entry to xlet path
            pathButton.addActionListener(new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    FileDialog fileDialog = new FileDialog(getFrame(), MessageStrings.getString("BBAWTXLET_FD_SELECTJAR"), FileDialog.LOAD);
                    fileDialog.setFile("*.jar");
                    fileDialog.setVisible(true);
                    // Brings the dialog back in front of the frame after the file dialog closes.
                    toFront();
                    try {
                        JarFile jarfile = new JarFile(fileDialog.getDirectory() + fileDialog.getFile());
                        // Appends the jar after a path separator, then strips a leading separator
                        // if the field was empty. With ':' as the separator, "" becomes
                        // ":/a/x.jar" and then "/a/x.jar".
                        xletPath.setText(xletPath.getText() + File.pathSeparator + jarfile.getName());
                        jarfile.close();
                        if( xletPath.getText().startsWith(File.pathSeparator) ) {
                            xletPath.setText(xletPath.getText().substring(File.pathSeparator.length()));
                        }
                    } catch( IOException ioe ) {
                        // On cancel getFile() is null, the path built above does not open as a
                        // jar, and this check keeps that case silent.
                        if( fileDialog.getFile() != null ) {
                            displayMessage(getFrame(), MessageStrings.getString("BBAWTXLET_ERROR_INVALID_JAR1"), MessageStrings.getString("BBAWTXLET_ERROR_INVALID_JAR2"),
                                ioe.getMessage());
                        }
                    }
                }
            });

            Button xletButton = new Button(MessageStrings.getString("BBAWTXLET_BUTTON_FINDXLET"));
            xletButton.setEnabled(false);
            //find xlet
            xletButton.addActionListener(new ActionListener() {
                /*
                 * xletPath can accept multiple path specifications separated by
                 * File.pathSeparator. If there are several, a Dialog pops up
                 * allowing the user to choose the ClassPath element, and the
                 * Xlet class is then chosen from that element.
                 */
                public void actionPerformed( ActionEvent e ) {
                    try {
                        StringTokenizer strtok = new StringTokenizer(xletPath.getText(), File.pathSeparator);

                        // Text that consists only of separators also yields zero tokens.
                        if( strtok.countTokens() == 0 ) {
                            //no entry in Xlet Path
                            return;
                        }

                        //select class from which to load the Xlet
                        addClassFromPath(getFrame(), strtok);
                        // Brings this dialog forward again after the modal selection dialogs
                        // close.
                        toFront();
                    } catch( IOException ioe ) {
                        displayMessage(getFrame(), MessageStrings.getString("BBAWTXLET_ERROR_INVALID_JAR1"), MessageStrings.getString("BBAWTXLET_ERROR_INVALID_JAR2"),
                            ioe.getMessage());
                    }
                }
            });

            Label pathLabel = new Label(MessageStrings.getString("BBAWTXLET_LABEL_PATH"));
            c.weightx = 0;
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = 1;
            // GridBagLayout keeps its own copy of the constraints, so reusing and changing c for
            // the next component leaves this one unaffected.
            layout.setConstraints(pathLabel, c);
            panel.add(pathLabel);

            c.anchor = GridBagConstraints.SOUTH;
            c.weightx = 1.0;
            // REMAINDER ends the row. Each row holds a label, a field that takes the extra width,
            // and, in the first two rows, a button.
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.fill = GridBagConstraints.HORIZONTAL;
            xletPath = new TextField(20);
            layout.setConstraints(xletPath, c);

            xletPath.addTextListener(new TextListener() {
                public void textValueChanged( TextEvent textEvent ) {
                    // Find Xlet is enabled only while the path field is non-empty.
                    if( xletPath.getText().equals("") ) {
                        xletButton.setEnabled(false);
                    } else {
                        xletButton.setEnabled(true);
                    }
                }
            });
            panel.add(xletPath);

            c.anchor = GridBagConstraints.SOUTHEAST;
            c.weightx = 0;
            c.fill = GridBagConstraints.NONE;
            layout.setConstraints(pathButton, c);
            panel.add(pathButton);

            Label xletnameLabel = new Label(MessageStrings.getString("BBAWTXLET_LABEL_NAME"));
            c.weightx = 0;
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = 1;
            layout.setConstraints(xletnameLabel, c);
            panel.add(xletnameLabel);

            c.anchor = GridBagConstraints.SOUTH;
            c.weightx = 1.0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.fill = GridBagConstraints.HORIZONTAL;
            this.xletName = new TextField(20);
            layout.setConstraints(xletName, c);
            panel.add(xletName);

            c.anchor = GridBagConstraints.SOUTHEAST;
            c.weightx = 0;
            c.fill = GridBagConstraints.NONE;
            layout.setConstraints(xletButton, c);
            panel.add(xletButton);

            // The Xlet Args
            Label xletArgsLabel = new Label(MessageStrings.getString("BBAWTXLET_LABEL_ARGS"));
            c.weightx = 0;
            c.gridwidth = 1;
            c.anchor = GridBagConstraints.WEST;
            layout.setConstraints(xletArgsLabel, c);
            panel.add(xletArgsLabel);

            c.anchor = GridBagConstraints.SOUTH;
            c.weightx = 1.0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.fill = GridBagConstraints.HORIZONTAL;
            xletArgs = new TextField(20);
            layout.setConstraints(xletArgs, c);
            panel.add(xletArgs);
            return panel;
        }

        private Panel setupButtonPanel() {
            Panel panel = new Panel();

            //ok button
            Button b = new Button(MessageStrings.getString("BBAWTXLET_BUTTON_OK"));
            b.addActionListener(new ActionListener() {
                /**
                 * Creates the XletApplication for the specified Xlet, then
                 * initializes and starts it.
                 */
                public void actionPerformed( ActionEvent e ) {

                    // Arguments are split on whitespace with no quoting, so "a b  c" gives three
                    // arguments.
                    StringTokenizer tok = new StringTokenizer(xletArgs.getText());
                    int argCount = tok.countTokens();
                    String args[] = new String[argCount];
                    for( int i = 0; i < argCount; i++ ) {
                        args[i] = tok.nextToken();
                    }

                    XletApplication xlet = new XletApplication(xletName.getText(), xletPath.getText(), args);
                    try {
                        // The dialog is disposed only if create, init and start all succeed. On
                        // any exception it stays open with its fields intact and shows the error.
                        outerFrame.manager.createXlet(xlet);
                        xlet.initXlet();
                        xlet.startXlet();
                        dispose();
                    } catch( Exception ex ) {

                        //The user must know that Xlet loading failed
                        displayMessage(getFrame(), MessageStrings.getString("BBAWTXLET_ERROR_INVALID_XLET"), MessageStrings.getString("BBAWTXLET_ERROR_COULDNT_LOAD"), ex
                            .getMessage());
                    }
                }
            });
            panel.add(b);

            //cancel button
            b = new Button(MessageStrings.getString("BBAWTXLET_BUTTON_CANCEL"));
            b.addActionListener(new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    dispose();
                }
            });
            panel.add(b);

            return panel;
        }

        public String[] getJarEntriesAsArray( JarFile jarfile ) {
            Enumeration enumeration;
            Vector jarEntries = new Vector();
            enumeration = jarfile.entries();
            while( enumeration.hasMoreElements() ) {
                String element = ((JarEntry) enumeration.nextElement()).getName();
                // Jar entry names use '/' between package levels, for example
                // "com/x/MyXlet.class". Only entries ending in ".class" are offered as candidates.
                if( element.endsWith(".class") ) {
                    //an Xlet name should be in the jar file; those that have
                    //.class extension are possible Xlets
                    jarEntries.add(element);
                }
            }

            String list[] = new String[jarEntries.size()];
            // toArray fills the presized array, so the result has exactly one slot per class
            // entry.
            list = (String[]) jarEntries.toArray(list);
            return list;
        }

        public void setSizeAndLocation( Frame parent, Dialog d ) {
            d.setSize(parent.getWidth(), parent.getHeight());
            // The dialog gets the parent's full size, offset by a quarter of it. A parent of
            // 800x600 at (0,0) gives an 800x600 dialog at (200,150).
            d.setLocation(parent.getLocation().x + parent.getWidth() / 4, parent.getLocation().y + parent.getHeight() / 4);
        }

        /**
         * A dialog that pops up with a List from which the user can select
         * the item of interest.
         *
         *
         */
        public void selectXlet( final Frame parent, final String[] names, String title, final int mode ) {
            final Dialog d = new Dialog(parent, title, true);
            final List list = new List();
            list.setMultipleMode(false);
            Button b;

            b = new Button(MessageStrings.getString("BBAWTXLET_BUTTON_OK"));
            b.addActionListener(new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    // In JARFILE mode this is rewritten below into a dotted class name before the
                    // dialog closes.
                    selectedItem = list.getSelectedItem();
                    if( mode == CLASSPATH && selectedItem != null ) {
                        if( selectedItem.endsWith(".jar") ) {
                            try {
                                // The chosen classpath entry is a jar, so this dialog is disposed
                                // and a second modal list of its class entries opens in its place.
                                // The inner OK handler overwrites selectedItem, so
                                // addClassFromPath sees the inner result once both dialogs have
                                // closed.
                                JarFile jarfile = new JarFile(selectedItem);
                                String jarEntries[] = getJarEntriesAsArray(jarfile);
                                jarfile.close();
                                d.dispose();
                                selectXlet(parent, jarEntries, MessageStrings.getString("BBAWTXLET_MESSAGE_SELECT_XLET"), JARFILE);
                            } catch( IOException e1 ) {
                            }
                        } else {
                            FileDialog classFileDialog = new FileDialog(parent, MessageStrings.getString("BBAWTXLET_FD_SELECT_CLASS"), FileDialog.LOAD);
                            classFileDialog.setDirectory(selectedItem);
                            classFileDialog.show();

                            //The Xlet class name which is the item immediately
                            //under the classpath item chosen by the user in the
                            //selectXlet dialog is populated from the File dialog
                            if( classFileDialog.getFile() != null ) {
                                String name = classFileDialog.getDirectory() + classFileDialog.getFile();
                                //the ".class" extension is removed
                                name = name.substring(0, name.length() - 6);

                                // The chosen directory must begin with the classpath entry text
                                // exactly, or this cut is off. With entry "/home/u/classes/",
                                // directory "/home/u/classes/com/x/" and file "MyXlet.class", the
                                // name goes to "/home/u/classes/com/x/MyXlet", then
                                // "com/x/MyXlet", then "com.x.MyXlet".
                                name = name.substring(selectedItem.length());
                                if( name.startsWith(File.separator) ) {
                                    name = name.substring(File.separator.length());
                                }
                                name = name.replace(File.separatorChar, '.');
                                xletName.setText(name);
                            }
                        }
                    } else if( mode == JARFILE ) {
                        if( (selectedItem != null) && selectedItem.endsWith(".class") ) {
                            // Strips ".class" (6 characters), then turns '/' into '.', so
                            // "com/x/MyXlet.class" becomes "com.x.MyXlet".
                            selectedItem = selectedItem.substring(0, selectedItem.length() - 6);
                            //an Xlet class name in a jarfile has the package
                            //levels each separated by '/'
                            selectedItem = selectedItem.replace('/', '.');
                            xletName.setText(selectedItem);
                        }
                    }
                    // Also runs after the nested jar dialog returns. Calling dispose() a second
                    // time has no further effect.
                    d.dispose();
                }
            });

            Button cancelb = new Button(MessageStrings.getString("BBAWTXLET_BUTTON_CANCEL"));
            cancelb.addActionListener(new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    d.dispose();
                }
            });

            for( int i = 0; i < names.length; i++ ) {
                list.add(names[i]);
            }

            setSizeAndLocation(parent, d);

            d.setLayout(new BorderLayout());
            d.add(list, BorderLayout.CENTER);

            Panel p2 = new Panel();
            p2.add(b);
            p2.add(cancelb);
            d.add(p2, BorderLayout.SOUTH);
            d.show();
        }

        public void displayMessage( Frame parent, String title, String message, String exceptionMessage ) {
            Label label;
            final Dialog d = new Dialog(parent, title, true);
            d.setLayout(new BorderLayout());

            label = new Label(message);
            label.setAlignment(Label.CENTER);

            Label exceptionMessageLabel = new Label(exceptionMessage);
            exceptionMessageLabel.setAlignment(Label.CENTER);

            //p5 holds the message labels
            Panel p5 = new Panel();
            p5.setLayout(new BorderLayout());
            p5.add(label, BorderLayout.NORTH);
            p5.add(exceptionMessageLabel, BorderLayout.CENTER);

            d.add(p5, BorderLayout.CENTER);

            //p4 holds the OK button
            Panel p4 = new Panel();

            Button b = new Button(MessageStrings.getString("BBAWTXLET_BUTTON_OK"));
            p4.add(b);
            d.add(p4, BorderLayout.SOUTH);

            //position and size the dialog
            d.setLocation(parent.getLocation().x, parent.getLocation().y + parent.getHeight() / 4);
            d.pack();

            b.addActionListener(new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    d.dispose();
                    // The parent frame is shown again after the message is dismissed.
                    parent.setVisible(true);
                }
            });
            d.addWindowListener(new WindowAdapter() {
                public void windowClosing( WindowEvent e ) {
                    Window window = e.getWindow();
                    if( window != null ) {
                        window.dispose();
                    }
                }
            });
            d.show();
        }

        public void addClassFromPath( Frame parent, StringTokenizer strtok ) throws IOException {
            // Zero tokens never reach here because the caller returns first, so this branch means
            // two or more classpath entries.
            if( strtok.countTokens() != 1 ) {
                //Select the classpath from the list. This is a list of elements
                //of xletPath.text
                String classpaths[] = new String[strtok.countTokens()];
                int i = 0;
                while( strtok.hasMoreTokens() ) {
                    classpaths[i] = strtok.nextToken();
                    i++;
                }
                selectXlet(parent, classpaths, MessageStrings.getString("BBAWTXLET_MESSAGE_SELECT_CLASSPATH"), CLASSPATH);
                // Reached only when selectedItem still ends in ".jar" after the classpath dialog.
                // That happens when the nested jar selection inside selectXlet was cancelled, or
                // when the jar could not be opened there. A completed nested selection leaves a
                // dotted class name here instead, and this branch is skipped.
                if( null != selectedItem && selectedItem.endsWith(".jar") ) {
                    //parse through the directory structure of the jar and
                    //populate the xlet to choose from
                    JarFile jarfile = new JarFile(selectedItem);
                    String list[] = getJarEntriesAsArray(jarfile);
                    jarfile.close();
                    selectXlet(parent, list, MessageStrings.getString("BBAWTXLET_MESSAGE_SELECT_XLET"), JARFILE);
                    xletName.setText(selectedItem);
                }
            } else {
                String path = strtok.nextToken();
                if( path.endsWith(".jar") ) {
                    JarFile jarfile = new JarFile(path);
                    String list[] = getJarEntriesAsArray(jarfile);
                    jarfile.close();
                    selectXlet(parent, list, MessageStrings.getString("BBAWTXLET_MESSAGE_SELECT_XLET"), JARFILE);
                    if( selectedItem != null ) {
                        selectedItem = selectedItem.substring(0, selectedItem.length());
                    }
                    // After a JARFILE selection, selectedItem already holds the dotted class name.
                    xletName.setText(selectedItem);
                } else {
                    FileDialog classFileDialog = new FileDialog(parent, MessageStrings.getString("BBAWTXLET_FD_SELECT_CLASS"), FileDialog.LOAD);
                    classFileDialog.setDirectory(path);
                    classFileDialog.show();

                    //the ".class" extension is removed
                    if( classFileDialog.getFile() != null ) {
                        String name = classFileDialog.getDirectory() + classFileDialog.getFile();
                        // Same conversion as in selectXlet: drop ".class" (6 characters), cut the
                        // path prefix, then turn separators into dots. For example, path "/p/" and
                        // file "/p/a/B.class" give "a.B".
                        name = name.substring(0, name.length() - 6);
                        name = name.substring(path.length());
                        if( name.startsWith(File.separator) ) {
                            name = name.substring(File.separator.length());
                        }
                        name = name.replace(File.separatorChar, '.');
                        xletName.setText(name);
                    }
                }
            }
        }
    } // End of class NewXletDialog
}
