package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.FastVector;

/**
 * Items which can be added to a Form.
 */

public abstract class Item {
	static final int TYPE_UNUSED = -1;
	static final int TYPE_STRING = 0;
	static final int TYPE_IMAGE = 1;
	static final int TYPE_SPACER = 2;
	static final int TYPE_CUSTOM = 3;
	static final int TYPE_CHOICEGROUP = 4;
	static final int TYPE_DATEFIELD = 5;
	static final int TYPE_TEXTFIELD = 6;
	static final int TYPE_GAUGE = 7;
	static final int TYPE_ITEMCOMMAND = 8;
	static final int TYPE_DISPLAYABLECOMMAND = 9;
	static final int TYPE_BUTTON = 10;
	static final int TYPE_LABEL = 11;

	public static final int BUTTON = 0x2;
	public static final int HYPERLINK = 0x1;
	/**
	 * Value for setAppearanceMode, indicating that the Item is displayed in the default style of the system for a normal Item.
	 * This constant has the integer value zero.
	 */
	public static final int PLAIN = 0x0;

	/**
	 * Layout directive: this Item follows the MIDP 2.0 layout rules.
	 */
	public static final int LAYOUT_2 = 0x4000;

	/**
	 * Layout directive: This Item should be aligned with the bottom of its row.
	 */
	public static final int LAYOUT_BOTTOM = 0x20;

	/**
	 * Layout directive: This Item should be horizontally centered within its row.
	 */
	public static final int LAYOUT_CENTER = 0x3;

	/**
	 *  No layout directives; this Item uses default layout rules.
	 */
	public static final int LAYOUT_DEFAULT = 0x0;

	/**
	 * Layout directive: This Item should be horizontally expanded to occupy all available space.
	 * If the Item contains any internally stretchable components and LAYOUT_SHRINK is not also set,
	 * those components should be expanded to occupy all available space.
	 */
	public static final int LAYOUT_EXPAND = 0x800;

	/**
	 * Layout directive: This Item should be horizontally aligned with the left of its row.
	 */
	public static final int LAYOUT_LEFT = 0x1;

	/**
	 * Layout directive: The Item following this one should appear at the beginning of a new row.
	 */
	public static final int LAYOUT_NEWLINE_AFTER = 0x200;

	/**
	 * Layout directive: This Item should appear at the beginning of a new row.
	 */

	public static final int LAYOUT_NEWLINE_BEFORE = 0x100;

	/**
	 * Layout directive: This Item should be horizontally aligned with the right of its row.
	 */
	public static final int LAYOUT_RIGHT = 0x2;

	/**
	 * Layout directive: This Item should be assigned the minimum amount of space required by each of its internally stretchable components.
	 */
	public static final int LAYOUT_SHRINK = 0x400;

	/**
	 * Layout directive: This Item should be aligned with the top of its row.
	 */
	public static final int LAYOUT_TOP = 0x10;

	/**
	 * Layout directive: This Item should be vertically centered within its row.
	 */

	public static final int LAYOUT_VCENTER = 0x30;

	/**
	 * Layout directive: This Item's height should be expanded to fill the row.
	 */
	public static final int LAYOUT_VEXPAND = 0x2000;

	/**
	 * Layout directive: This Item should be assigned the minimum amount of space it requires.
	 */
	public static final int LAYOUT_VSHRINK = 0x1000;

	/**
	 * LEFT/RIGHT are covered by LAYOUT_CENTER's bits and TOP/BOTTOM by LAYOUT_VCENTER's. Any
	 * layout using only these bits passes checkValidity.
	 */
	static final int ALL_LAYOUT_DIRECTIVES = Item.LAYOUT_2
			| Item.LAYOUT_EXPAND
			| Item.LAYOUT_NEWLINE_AFTER
			| Item.LAYOUT_NEWLINE_BEFORE
			| Item.LAYOUT_SHRINK
			| Item.LAYOUT_VEXPAND
			| Item.LAYOUT_VSHRINK
			| Item.LAYOUT_CENTER
			| Item.LAYOUT_VCENTER;
	static final int ALL_LAYOUT_DIRECTIVES_INVERTED = ~ALL_LAYOUT_DIRECTIVES;
	/**
	 * Masks the horizontal bits: 0 default, 1 left, 2 right, 3 centre.
	 */
	static final int HLAYOUT = LAYOUT_CENTER;
	String fLabel;
	Screen fScreen;
	FastVector fCommands;
	Command fDefaultCommand;
	ItemCommandListener fCommandListener;
	int fPreferredWidth;
	int fPreferredHeight;
	int fLayout;

	Item(String label) {
		fLabel = label;
		// -1 means no preferred size is locked, so the getters fall back to the component.
		fPreferredWidth = -1;
		fPreferredHeight = -1;
	}

	abstract ItemComponent getItemComponent();

	public String getLabel() {
		synchronized (Device.gDisplayableLock) {		
			return fLabel;
		}
	}

	public void setLabel(String label) {
		synchronized (Device.gDisplayableLock) {
			checkForAlert();
			// Null-safe equality check, so an unchanged label does not touch the component.
			if (fLabel != null && fLabel.equals(label) || fLabel == null && label == null)
				return;
			fLabel = label;
			ItemComponent component = getItemComponent();
			if (component != null)
				component.setLabel(label);
		}	
	}
	void forceLayout() {
		ItemComponent component = getItemComponent();
		if (component != null)
			component.invalidate();
	}

	public void addCommand(Command command) {
		synchronized (Device.gDisplayableLock) {
			checkForAlert();
			if (command == null)
				throw new NullPointerException("Item.addCommand.NullCommand");
			if (fCommands == null)
				fCommands = new FastVector();
			// A command already present is ignored, so the list never holds duplicates.
			if (fCommands.contains(command))
				return;
			insertCommandSorted(command);
			syncCommandsWithPeer();
		}
	}

	public int getLayout() {
		synchronized (Device.gDisplayableLock) {
			return fLayout;
		}
	}

	public int getMinimumHeight() {
		synchronized (Device.gDisplayableLock) {
			ItemComponent component = getItemComponent();
			if (component != null)			
				return component.getMinimumHeight();
			return 0;
		}
	}

	public int getMinimumWidth() {
		synchronized (Device.gDisplayableLock) {
			ItemComponent component = getItemComponent();
			if (component != null)
				return component.getMinimumWidth();
			return 0;
		}
	}

	public int getPreferredHeight() {
		synchronized (Device.gDisplayableLock) {
			if (fPreferredHeight != -1)
				return fPreferredHeight;
			ItemComponent component = getItemComponent();
			return component != null ? component.getPreferredHeight() : 0;
		}
	}

	public int getPreferredWidth() {
		synchronized (Device.gDisplayableLock) {
			if (fPreferredWidth != -1)
				return fPreferredWidth;
			ItemComponent component = getItemComponent();
			return component != null ? component.getPreferredWidth() : 0;
		}
	}

	public void removeCommand(Command command) {
		synchronized (Device.gDisplayableLock) {
			if (command == null || fCommands == null)
				return;
			if (command == fDefaultCommand)
				fDefaultCommand = null;
			int index = fCommands.indexOf(command);
			if (index != -1) {
				fCommands.removeElementAt(index);
				// An empty list becomes null. ImageItemPeer.traverse treats a non-null fCommands
				// as "has commands".
				if (fCommands.size() == 0)
					fCommands = null;
				syncCommandsWithPeer();
			}
		}
	}

	public void setItemCommandListener(ItemCommandListener listener) {
		synchronized (Device.gDisplayableLock) {
			checkForAlert();
			fCommandListener = listener;
			syncCommandsWithPeer();
		}
	}

	void checkValidity(int layout) {
		if ((layout & ALL_LAYOUT_DIRECTIVES_INVERTED) != 0)
			throw new IllegalArgumentException("Item.setLayout.LayoutFlags");
	}

	public void setLayout(int layout) {
		synchronized (Device.gDisplayableLock) {			
			checkForAlert();
			checkValidity(layout);
			fLayout = layout;
			ItemComponent component = getItemComponent();
			if (component != null)
				component.fLayoutData = fLayout;
			if (fScreen != null && fScreen.fPeer != null)
				((FormPeer) fScreen.fPeer).scheduleUpdate(32);
		}
	}

	public void setPreferredSize(int width, int height) {
		synchronized (Device.gDisplayableLock) {
			checkForAlert();			
			// -1 is accepted and unlocks that dimension.
			if (width < -1 || height < -1)
				throw new IllegalArgumentException("Item.setPreferredSize.WidthHeight");
			if (fPreferredHeight != height || fPreferredWidth != width) {
				fPreferredHeight = height;
				fPreferredWidth = width;
				forceLayout();
			}
		}
	}

	public void notifyStateChanged() {
		synchronized (Device.gDisplayableLock) {			
			ILogger.defaultLogger.debug("[Item]notifyStateChanged,fScreen=" + fScreen);
			// Only a screen of type 2 is accepted, and the posted runnable casts fScreen to Form.
			if (fScreen == null || fScreen.getDisplayableType() != Displayable.TYPE_FORM)
				throw new IllegalStateException("Item.notifyStateChanged.FormItems");

			ILogger.defaultLogger.debug(
				"[Item]notifyStateChanged,displayableType=" + fScreen.getDisplayableType());

			final Item item = this;

			// With no event entity the notification is dropped; it is only logged.
			if (fScreen.fPeer != null && fScreen.fPeer.fDisplay != null && fScreen.fPeer.fDisplay.fEntity != null) {
				ILogger.defaultLogger.debug("[Item]postRunnable");
				fScreen.fPeer.fDisplay.fEntity.postRunnable(
					new Runnable() {
						public void run() {
							ILogger.defaultLogger.debug("run....");
							((Form) Item.this.fScreen).callItemStateChanged(item);
						}
					});
			}
			else 
				ILogger.defaultLogger.debug("[item]fEntity = null");

			ILogger.defaultLogger.debug("[Item]end");
		}	
	}

	public void setDefaultCommand(Command command) {
		synchronized (Device.gDisplayableLock) {
			checkForAlert();			
			// Passing null only clears fDefaultCommand; fCommands and the peer are left as they
			// are.
			if (fDefaultCommand == command)
				return;
			Command oldCommand = fDefaultCommand;
			fDefaultCommand = command;
			if (fDefaultCommand != null) {
				if (fCommands == null)
					fCommands = new FastVector();
				if (fCommands.contains(command))
					fCommands.removeElement(command);
				// The default command is always kept at index 0.
				fCommands.insertElementAt(command, 0);
				if (oldCommand != null) {
					// The old default was pushed to index 1 by the insert above, so it is moved
					// into priority order.
					fCommands.removeElementAt(1);
					insertCommandSorted(oldCommand);
				}
				syncCommandsWithPeer();
			}
		}
	}

	/**
	 * Keeps the non-default commands in ascending priority. A new command goes after existing ones
	 * of equal priority; for example, 3 inserted into 1,3,5 lands before 5.
	 */
	private void insertCommandSorted(Command command) {
		int i;

		for (i = 0; i < fCommands.size(); i++) {
			Command cmd = (Command) fCommands.elementAt(i);
			if (cmd == fDefaultCommand)
				continue;
			if (cmd.getPriority() > command.getPriority())
				break;
		}
		fCommands.insertElementAt(command, i);
	}

	private void syncCommandsWithPeer() {
		if (getItemComponent() != null)
			getItemComponent().updateCommands();
	}

	Screen getScreen() {
		return fScreen;
	}
	void setScreen(Screen screen) {
		fScreen = screen;
	}

	abstract int getType();

	void checkForAlert() {
		// Screens of type 3 reject item changes with IllegalStateException.
		if (fScreen != null && fScreen.getDisplayableType() == Displayable.TYPE_ALERT)
			throw new IllegalStateException();
	}
	int getHAlignment() {
		return fLayout & HLAYOUT;
	}

	/**
	 * Requires fScreen, its peer, display and entity to be non-null. The listener is read when the
	 * runnable runs, not when the command is fired.
	 */
	void fireCommand(final Command command) {
		fScreen.fPeer.fDisplay.fEntity.postRunnable(new Runnable() {
			public void run() {
				if (fCommandListener != null) {
					try {
						fCommandListener.commandAction(command, Item.this);
					}
					catch (Throwable t) {
						// Any Throwable from the application listener is caught and printed so the
						// event thread keeps running.
						t.printStackTrace();
						// do nothing if app doesn't catch
					}
				}
			}
		});
	}

	void checkAppearanceMode(int appearanceMode) {
		switch (appearanceMode) {
			case Item.BUTTON :
			case Item.HYPERLINK :
			case Item.PLAIN :
				return;
			default :
				throw new IllegalArgumentException(
					"Item.checkAppearanceMode.invalid_mode: " + Item.PLAIN + "=" + appearanceMode);
		}
	}
}
