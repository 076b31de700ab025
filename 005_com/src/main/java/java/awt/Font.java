/*
 * Describes a font by name, style bits and size, and maps logical names to physical fonts on
 * demand. A static initializer reads a font.properties file once, filling the shared fonts table
 * with the physical names listed for each logical name under the current OS key, and fontNames
 * with those logical names. decode and getFont build fonts from text. getPeer creates the native
 * peer lazily through _getPeer, which resolves the name against fonts and caches the choice in
 * foundFonts; finalize disposes only peers made that way.
 */
package java.awt;

import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.metal.graphics.FontPeer;
import com.ibm.oti.awt.metal.widgets.Display;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

public class Font implements Serializable {
	static final long serialVersionUID = -4206021311591459213L;

	protected String name;

	protected int size;

	protected int style;	
    private int fontSerializedDataVersion;

	public static final int BOLD = 1;

	public static final int ITALIC = 2;

	public static final int PLAIN = 0;

	/**
	 * Value 3, with both style bits set; isBold, isItalic, decode and toString treat it as the
	 * combined style.
	 */
	static final int BOLDITALIC = (ITALIC | BOLD);

	/**
	 * Not serialized, so a deserialized font has no peer until getPeer builds one.
	 */
	transient FontPeer peer;

	/**
	 * Set true only when getPeer built the peer itself; finalize disposes the peer only in that
	 * case.
	 */
	boolean shouldDispose;

	/**
	 * Resolution that _getPeer divides by when it turns the stored size into points.
	 */
	static int FontDPI = Util.getFontDPI();

	/**
	 * Maps an uppercased logical name to a Vector of trimmed physical font names, filled once by
	 * loadFontProperties.
	 */
	static Hashtable fonts = new Hashtable();
	/**
	 * Maps a whitespace-free, uppercased name to the physical name _getPeer chose, so the display
	 * is queried once per name.
	 */
	static Properties foundFonts = new Properties();
	

	static 
	{
		// Runs the load inside a privileged block, so reading system properties and opening files
		// under java.home use this class's permissions rather than the caller's.
		AccessController.doPrivileged(new PrivilegedAction ()
				{
					public Object run()
					{
						loadFontProperties();
						return null;
					}
				});
	}

	/**
	 * Logical names in their original case, in the order the bundle's keys were enumerated.
	 */
	static String [] fontNames;
	private static final char UNDERSCORE = '_';
	private static final char PERIOD = '.';

	/**
	 * Normally should not be used
	 */
	private Font() {
	}

	/**
	 * Minimal constructor
	 */
	public Font(String fontName, int fontStyle, int fontSize)
	// set instance variable
	{
		this();
		// valid fontName i.e. not null?
		this.name = fontName == null ? "Default" : fontName;

		// just store style - if not plain and invalid will be plain later
		this.style = fontStyle;

		// just store font size - if < 1 treat as 1 later
		this.size = fontSize;
	}

	/**
	 * SWT constructor
	 */
	Font(FontPeer peer) {
		this(peer.getName(), peer.getStyle(), peer.getSizeInPoints());
		// Keeps the supplied peer; shouldDispose false stops finalize from disposing a peer this
		// font did not create.
		this.peer = peer;
		shouldDispose = false;
	}

	/**
	 * Returns decoded Font from String.
	 * 
	 * @param str
	 *            the string to query for a font
	 * @return font the font object that corresponds to the specified string
	 *           or name if not found.
	 */
	public static Font decode(String str) {
		// A null argument skips parsing and yields dialog, PLAIN, 12.
		String name = "dialog", styleString = "plain";
		int size = 12, style;
		String sizeString = new StringBuffer().append(size).toString(); // default
																		// dialog-plain-12
		/*
		 * If the input is null then decode will return the default font.
		 */
		String separator;
		int index, nextIndex = -1;
		if (null != str) {
			// Hyphens separate the fields unless the string has none and is not blank, in which
			// case spaces do. "Serif-bold-14" and "Serif bold 14" both give Serif, BOLD, 14, while
			// "Sans Serif 12" yields name "Sans", style "Serif" (read as PLAIN) and size 12.
			separator = str.indexOf("-") == -1 && !str.trim().equals("") ? " "
					: "-";
			index = str.indexOf(separator);
			if (-1 != index) {
				nextIndex = str.indexOf(separator, index + 1);
			}
			if (-1 == index) {
				name = str;
			} else if (-1 == nextIndex) {
				name = str.substring(0, index);
				String temp = str.substring(index + 1);
				// With a single separator, the second field is a size if it starts with a digit
				// and a style otherwise: "Serif-14" sets the size and "Serif-italic" sets the
				// style.
				if (temp.length() > 0
						&& Character.isDigit(temp.charAt(0))) {
					sizeString = temp;
				} else {
					styleString = temp;
				}
			} else {
				name = str.substring(0, index);
				styleString = str.substring(index + 1, nextIndex);
				sizeString = str.substring(nextIndex + 1);
			}
		}
		// try to match style
		if (styleString.equalsIgnoreCase("bold")) {
			style = BOLD;
		} else if (styleString.equalsIgnoreCase("bolditalic")) {
			style = BOLDITALIC;
		} else if (styleString.equalsIgnoreCase("italic")) {
			style = ITALIC;
		} else {
			style = PLAIN;
		}

		// try to set pointsize
		try {
			int tempSize;
			tempSize = Integer.parseInt(sizeString);
			// Math.abs cannot make Integer.MIN_VALUE positive, so that value keeps the default of
			// 12. Other negative values are flipped: "Serif-plain--10" has size text "-10" and
			// gives 10.
			if (tempSize != Integer.MIN_VALUE) {
				size = Math.abs(tempSize);
			}
		} catch (NumberFormatException ex) {
			// nothing to do - already set to default
		}
		return new Font(name, style, size);
	}

	public static Font getFont(String nm) {
		return getFont(nm, null);
	}

	public static Font getFont(String nm, Font font) {
		// Reads the spec from a system property. When the property is missing, the fallback is
		// returned as given, which is null for the one-argument form.
		String fontSpec = System.getProperty(nm);
		if (fontSpec != null) {
			return Font.decode(fontSpec);
		}
		return font;
	}

	static String [] getFontList()
	{
		// Returns the shared array itself, so any change a caller makes is seen by every later
		// caller.
		return fontNames;
	}
	static void loadFontProperties() 
	{
		ResourceBundle rb = null;
		InputStream in = null;
		// Base path is java.home/lib/font.properties. The candidates below append language,
		// region, encoding and OS suffixes to it, most specific first, and end with the bare path;
		// a missing property is appended as the text "null".
		String fontPropertiesFile = new StringBuffer(String.valueOf(
				System.getProperty("java.home"))).append(File.separator).append(
				"lib").append(File.separatorChar).append("font.properties")
				.toString();
		String userlanguage = System.getProperty("user.language");
		String userregion = System.getProperty("user.region");
		String encoding = System.getProperty("microedition.encoding");
		if (encoding == null) {
			encoding = System.getProperty("file.encoding");
		}
		String osname = System.getProperty("os.name");
		String osversion = System.getProperty("os.version");
		String[] fontPropertiesSearchOrder = {
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(UNDERSCORE).append(
						userregion).append(UNDERSCORE).append(encoding).append(
						PERIOD).append(osname).append(osversion).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(UNDERSCORE).append(
						userregion).append(UNDERSCORE).append(encoding).append(
						PERIOD).append(osname).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(UNDERSCORE).append(
						userregion).append(UNDERSCORE).append(encoding).append(
						PERIOD).append(osversion).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(UNDERSCORE).append(
						userregion).append(UNDERSCORE).append(encoding)
						.toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(UNDERSCORE).append(
						userregion).append(PERIOD).append(osname).append(
						osversion).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(UNDERSCORE).append(
						userregion).append(PERIOD).append(osname).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(UNDERSCORE).append(
						userregion).append(PERIOD).append(osversion)
						.toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(UNDERSCORE).append(
						userregion).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(UNDERSCORE).append(
						encoding).append(PERIOD).append(osname).append(
						osversion).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(UNDERSCORE).append(
						encoding).append(PERIOD).append(osname).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(UNDERSCORE).append(
						encoding).append(PERIOD).append(osversion).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(UNDERSCORE).append(
						encoding).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(
						PERIOD).append(userlanguage).append(PERIOD).append(
						osname).append(osversion).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(PERIOD).append(userlanguage).append(PERIOD).append(osname).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(PERIOD).append(userlanguage).append(PERIOD).append(osversion).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(PERIOD).append(userlanguage).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(PERIOD).append(encoding).append(PERIOD).append(osname).append(osversion).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(PERIOD).append(encoding).append(PERIOD).append(osname).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(PERIOD).append(encoding).append(PERIOD).append(osversion).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(PERIOD).append(encoding).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(PERIOD).append(osname).append(osversion).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(PERIOD).append(osname).toString(),
				new StringBuffer(String.valueOf(fontPropertiesFile)).append(PERIOD).append(osversion).toString(),
				fontPropertiesFile };

		// The first candidate that both opens and parses wins, and any IOException just moves on
		// to the next candidate.
		for (int i = 0; i < fontPropertiesSearchOrder.length; i++) {
			try {
				in = new FileInputStream(fontPropertiesSearchOrder[i]);
				rb = new PropertyResourceBundle(in);
				break;
			} catch (IOException e) {
			} finally {
				try {
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
				}
			}
		}
		// Falls back to a font.properties resource beside this class, and throws AWTError if that
		// is missing too, so Font cannot initialize without a properties source.
		if (rb == null) {
			in = Font.class.getResourceAsStream("font.properties");
			try {
				if (in != null) {
					rb = new PropertyResourceBundle(in);
				}
			} catch (IOException e1) {
			} finally {
				try {
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
				}
			}
		}
		if (rb == null) {
			throw new AWTError("Unable to load font properties");
		}

		// Only keys whose text after the last dot equals Util.getOSName(), ignoring case, are
		// used. The text before that dot is the logical name and the value is a comma-separated
		// list of physical names. If the OS name is null, fonts stays empty and fontNames has
		// length 0.
		String osMatch = Util.getOSName();
		Vector logicalFontNames = new Vector();
		if (osMatch != null) {
			Enumeration e = rb.getKeys();
			while (e.hasMoreElements()) {

				String fullKey = (String) e.nextElement();
				int i = fullKey.lastIndexOf(".");
				if (i != -1) {
					String strNext = fullKey.substring(i + 1, fullKey.length());
					if (strNext.equalsIgnoreCase(osMatch)) {
						String logicalName = fullKey.substring(0, i);
						String physicalNames = (String) rb.getObject(fullKey);

						// collect the physical font names mapped to this logical font
						String key = logicalName.toUpperCase();		
						// A later key whose logical name differs only in case replaces the earlier
						// list, yet it is still added to fontNames a second time.
						fonts.put(key, new java.util.Vector());
						java.util.Vector v = (java.util.Vector)fonts.get(key);
							
		
						java.util.StringTokenizer st = new java.util.StringTokenizer(physicalNames, ",");
						while(st.hasMoreTokens())
							v.add(st.nextToken().trim());
						fonts.put(logicalName.toUpperCase(), v);
						logicalFontNames.add(logicalName);
						
												
					}
				}
			}
		}
		fontNames = new String[logicalFontNames.size()];
		System.arraycopy (logicalFontNames.toArray (),0, fontNames,0,logicalFontNames.size ());
	}

	/**
	 * Compare for equality
	 */
	public boolean equals(Object obj)
	// Compares this object to the specified object
	{
		// same object means equals - speed up
		if (obj == this) {
			return true;
		}

		// not same class means not equals
		if (!(obj instanceof Font)) {
			return false;
		}

		Font font = (Font) obj;

		// compare all parameters and store result
		boolean namesEqual;
		// Style is compared through getStyle, so two fonts whose stored styles both fall outside 1
		// to 3 compare equal as PLAIN.
		if (this.getName() == null) {
			namesEqual = (font.getName() == null);
		} else {
			namesEqual = this.getName().equals(font.getName());
		}
		return (namesEqual && this.getSize() == font.getSize() && this
				.getStyle() == font.getStyle());
	}

	protected void finalize() throws Throwable
	// Called prior to the system releasing this object
	{
		if (peer == null) {
			return;
		}
		/*
		 * Only dispose if the peer was created by this font
		 */
		if (shouldDispose) {
			// Disposal is posted to the event queue, so the peer is released on the event dispatch
			// thread rather than the finalizer thread.
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					peer.dispose();
					peer = null;
				}
			});
		}
	}

	public String getFamily() 
	{

		if (null == name) {
			return "sansserif";
		}

		// Only the name's uppercased form is looked up in the table. A known name such as "Serif"
		// returns "serif", and any unknown name reports sansserif.
		if(fonts.get(name.toUpperCase())== null)
			return "sansserif"; 
		
		return name.toLowerCase();
	}

	public java.lang.String getName()
	// Answers the receiver's name
	{
		return this.name;
	}

	public int getSize()
	// Answers the receiver's pointsize
	{
		return this.size;
	}

	public int getStyle()
	// Answers the receiver's style
	{
		// Any stored style outside 1 to 3 is reported as PLAIN, though the field keeps its raw
		// value.
		if (isPlain()) {
			return Font.PLAIN;
		} else {
			return this.style;
		}
	}

	public int hashCode()
	// Calculate a hash code based on the receiver's name, style and pointsize
	{
		// Combines name hash, normalized style and size, the same values equals compares, so equal
		// fonts hash alike.
		return (this.getName().hashCode() ^ this.getStyle() ^ this.getSize());
	}

	public boolean isBold()
	// Answers an indication of the weight
	{
		// Tests the raw field, so only the values 1 and 3 count as bold.
		if (style == BOLD || style == BOLDITALIC) {
			return true;
		}
		return false;
	}

	public boolean isItalic()
	// Answers an indication of the posture
	{
		if (style == ITALIC || style == BOLDITALIC) {
			return true;
		}
		return false;
	}

	public boolean isPlain()
	// Answers an indication of the posture
	{
		if (style >= BOLD && style <= BOLDITALIC) {
			return false;
		}
		return true;
	}

	public java.lang.String toString()
	// Answers a stringified representation of the receiver
	{
		String plainStyle = "plain"; // default same as isPlain()
		if (this.isBold()) {
			if (this.isItalic()) {
				plainStyle = "bolditalic";
			} else {
				plainStyle = "bold";
			}
		} else if (this.isItalic()) {
			plainStyle = "italic";
		}
		return new StringBuffer(getClass().getName()).append("[").append(
				"family=").append(getFamily()).append(",").append("name=")
				.append(getName()).append(",style=").append(plainStyle).append(
						",size=").append(getSize()).append("]").toString();
	}

	/*
	 * Lazily creates the peer; a peer created here is disposed on finalization
	 */
	FontPeer getPeer() {
		// Returns any existing peer, whether supplied or built earlier; only a peer built here is
		// marked for disposal.
		if (peer != null) {
			return peer;
		}

		peer = _getPeer();
		shouldDispose = true;
		return peer;
	}

	/*
	 * Maps the logical font name to an available physical font and creates the peer
	 */
	
	FontPeer _getPeer() {
		Display display = Util.getDisplay();

		// Converts the stored size at 72 points per inch over FontDPI, with a floor of 1. Size 12
		// at 96 dpi gives 864 / 96 = 9, and a size of 0 or less gives 1.
		int sizeInPoints = Math.max ((getSize() * 72) / FontDPI, 1);
		String name1 = new String();
		// Joins the whitespace-separated tokens of the uppercased name, so "Sans Serif" becomes
		// the key SANSSERIF.
		java.util.StringTokenizer st1 = new java.util.StringTokenizer(name.toUpperCase());
		while(st1.hasMoreTokens())
			name1 = new StringBuffer(name1).append(st1.nextElement()).toString();
				


		String actualName = this.name;
		boolean foundFont = false;
		
		//first check in the fontlist available in a hashtable
		if (foundFonts.containsKey(name1)) 
		{
			actualName = foundFonts.getProperty(name1);
		}
		else
		{
			// Tries each physical name in order and stops at the first one for which the display
			// lists any font. If none match, actualName is the last name tried; a name with no
			// table entry keeps the font's own name.
			if(fonts.containsKey(name1))
			{
				java.util.Enumeration e = ((java.util.Vector)fonts.get(name1)).elements();
				while(e.hasMoreElements() && foundFont == false)
				{
					String physicalFontName = (String)e.nextElement();
		
					actualName = physicalFontName;
					String[] fontList = display.getFontList(physicalFontName, true);
					if(fontList.length > 0)
					{
						foundFont = true;
					}
				}
			}
		}

		// Caches the choice, fallbacks included, so later fonts with the same key skip the display
		// query.
		foundFonts.put(name1, actualName);
		// Passes both the resolved physical name and the original name, along with the normalized
		// style.
		return new FontPeer(Util.getDisplay(), actualName,this.name, sizeInPoints, getStyle());
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		// Default serialization writes the non-transient fields; the transient peer is rebuilt on
		// demand after reading.
		stream.defaultWriteObject();
	}

	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
	}
}
