package javax.microedition.lcdui;

/**
 * MIDP Font implementation.
 */
public final class Font {
   
   FontData fData = new FontData();
   Object fLock = new Object();
   
   /** The face is the default system font. */
   public final static int FACE_SYSTEM = 0;

   /** The face is a fixed-width font. */
   public final static int FACE_MONOSPACE = 32;

   /** The face is a proportional-width font. */
   public final static int FACE_PROPORTIONAL = 64;

   /** Normal-sized glyphs. */
   public final static int SIZE_MEDIUM = 0;

   /** Small glyphs. */
   public final static int SIZE_SMALL = 8;

   /** Large glyphs. */
   public final static int SIZE_LARGE = 16;

   /** Plain text style. */
   public final static int STYLE_PLAIN = 0;

   /** Bold text style. */
   public final static int STYLE_BOLD = 1;

   /** Italic text style. */
   public final static int STYLE_ITALIC = 1 << 1;

   /** Underlined text style. */
   public final static int STYLE_UNDERLINED = 1 << 2;

   /**
    * This is the mask of bold, italic and underlined, so any combination from 1 to 7 is valid.
    */
   private final static int VALID_STYLES = 7;

   /** Used in conjunction with getFont to request the font used for input text. */
   public final static int FONT_INPUT_TEXT = 1;

   /** Used in conjunction with getFont to request the font used for text not entered by a user. */
   public final static int FONT_STATIC_TEXT = 0;
   
   private int fFace;
   
   private int fSize;
   
   private int fStyle;
   
   private int fHeight;
   
   private int fBaselinePosition;
   
   /** Font cache indexed by face + style + size. */
   static Font[] gFonts = new Font[88];
   
   private static Font gDefaultFont;
   
   static native void displayFontError(String shortTitle, String longTitle);
   
   /**
    * Handle -1 means no memory. Handles 0, -2 and -3 mean bad parameters or a missing font.
    */
   Font(int face, int style, int size) {
      fData.fHandle = createNewFont(face, style, size);
      
      // no memory to load font
      if (fData.fHandle == -1) throw new OutOfMemoryError();
      
      // invalid font parameters or cannot find font
      if (fData.fHandle == 0 || fData.fHandle == -2 || fData.fHandle == -3) {
         displayFontError("Font Error", "Font.InvalidPath");
         throw new RuntimeException();
      }
      
      // Height and baseline are read from the native font just created, so this must come after
      // the handle is set.
      this.fStyle = style;
      this.fHeight = getHeightImpl();
      this.fBaselinePosition = getBaselinePositionImpl();
      this.fFace = face;
      this.fSize = size;
   }

   public int charsWidth(char[] ch, int offset, int length) {
		if (ch == null) throw new NullPointerException();
		
		// Each value is bounded by ch.length before the sum is checked, so offset + length cannot
		// overflow.
		if ((offset < 0 || length < 0) || 
				(offset > ch.length || length > ch.length) || 
				(offset + length) > ch.length) {
			throw new ArrayIndexOutOfBoundsException();
		}

		// A disposed font estimates one font height per char. For example, 5 chars at height 12
		// give 60.
		synchronized (fLock) {
			if (isDisposed())
				return length * fHeight;
			return getStringWidthImpl(new String(ch, offset, length));
		}
	}

	public int charWidth(char ch) {
		synchronized (fLock) {
			if (isDisposed())
				return fHeight;
			return getStringWidthImpl(String.valueOf(ch));
		}
	}


	public int getBaselinePosition() {
		return _getBaselinePosition();
	}
	
	int _getBaselinePosition() {
		return fBaselinePosition;
	}

	public static Font getDefaultFont() {
		if (gDefaultFont == null) gDefaultFont = getFont(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
		return gDefaultFont;
	}

	public int getFace() {
		return fFace;
	}

	public static Font getFont(int fontSpecifier) {
		if (fontSpecifier == Font.FONT_INPUT_TEXT || fontSpecifier == Font.FONT_STATIC_TEXT)
			return getDefaultFont();
		throw new IllegalArgumentException();
	}

	public static Font getFont(int face, int style, int size) {
		if (face != Font.FACE_MONOSPACE && face != Font.FACE_PROPORTIONAL && face != Font.FACE_SYSTEM)
			throw new IllegalArgumentException();
		// Plain is 0, and any other style must lie within 1..7.
		if ((style != Font.STYLE_PLAIN && (style <= 0 || style > VALID_STYLES)))
			throw new IllegalArgumentException();
		if (size != Font.SIZE_LARGE && size != Font.SIZE_MEDIUM && size != Font.SIZE_SMALL)
			throw new IllegalArgumentException();
		// Face, style and size use separate bits, so the sum is unique. The largest is 64 + 7 + 16
		// = 87, which fits the 88-slot cache.
		int lookup = face + style + size;
		if (gFonts[lookup] != null) return gFonts[lookup];
		gFonts[lookup] = new Font(face, style, size);
		return gFonts[lookup];
	}

	public int getHeight() {
		return _getHeight();
	}
	
	int _getHeight() {
		return fHeight;
	}

	public int getSize() {
		return fSize;
	}

	public int getStyle() {
		return fStyle;
	}

	public boolean isBold() {
		if ((fStyle & STYLE_BOLD) != 0)
			return true;
		return false;
	}

	public boolean isItalic() {
		if ((fStyle & STYLE_ITALIC) != 0)
			return true;
		return false;
	}

	public boolean isPlain() {
		if (fStyle == STYLE_PLAIN)
			return true;
		return false;
	}

	public boolean isUnderlined() {
		if ((fStyle & STYLE_UNDERLINED) != 0)
			return true;
		return false;
	}

	public int stringWidth(String str) {
		if (str == null) throw new NullPointerException();
		synchronized (fLock) {
			if (isDisposed())
				return str.length() * fHeight;
			return getStringWidthImpl(str);
		}
	}


	int getStringWidth(String str) {
		if (str == null) {
			throw new IllegalArgumentException();
		}
		return getStringWidthImpl(str);
	}
	
	native int getStringWidthImpl(String str);
	
	public int substringWidth(String str, int offset, int len) {
		if (str == null) throw new NullPointerException();
		if ((offset < 0 || len < 0) || (offset + len) > str.length()) throw new StringIndexOutOfBoundsException();
		synchronized (fLock) {
			if (isDisposed())
				return len * fHeight;
			return getStringWidthImpl(str.substring(offset, offset + len));
		}
	}
	
	int getCharsInLine(char[] chars, int start, int width) {
		return getCharsInLineImpl(chars, start, width, fData.fHandle);
	}

    /**
     * Returns how many chars from start fit on one line. That is up to and including a newline,
     * else the rest if it fits, else up to the last space or tab, else the chars that fit. It
     * returns -1 for an empty array or a start past the end.
     */
    int getCharsInLineImpl(char[] chars, int start, int width, int handle) {
        int b, n;

        n = chars.length;

        if( 0 == n || start >= n) 
        {
            return -1;     
        } 
        
        //Find the first '\n' or end of char array pointed by start.
        for(b = 0 ; b < n-start ; b++){
            if(chars[start+b] == '\n'){
                // A leading newline forms a line of its own.
                if(b == 0 || charsWidth(chars, start, b) <= width){
                    return b+1;
                }
                break;
            }
        }
        
        //The remaining chars fit in one line.
        if(charsWidth(chars, start, b) <= width){
            return n-start;
        }
        
        int notMoreThanIndex = 0; 
        int notMoreThanWidth = 0;
        int i = 1;
        //find the last count of chars whose width is no more than the line width.
        for(; i <= n-start ; i++)
        {
            int tmpLen = charsWidth(chars, start, i);
            if(tmpLen > width){
                notMoreThanIndex = i - 1;
                break;
            }            
        }
        //break after the last space or tab, if any
        for(i = notMoreThanIndex; i >= 0; i--){
            // The space or tab stays on the current line.
            if(chars[start+i] == 0x20 || chars[start+i] == '\t')
            {
                return i + 1;
            }
        }
        
        return Math.max(notMoreThanIndex, 1);
        
    }
    
	int getNumberOfLines(String text, int width) {
		char[] data;
		int offset;
		int lines;

		data = text.toCharArray();
		offset = 0;
		lines = 0;
		int lastLength = 0;

		// Stops at the end of the text or when the line finder reports -1.
		while (lastLength != -1 && offset < data.length) {
			lastLength = getCharsInLine(data, offset, width);
			offset += lastLength;
			lines++;
		}
		return lines;
	}
	
	/**
	 * Disposes every cached font and drops the cache before closing the native font library.
	 */
	static void disposeAll() {
		if (gFonts != null) {
			// dispose the fonts
			for (int i = 0 ; i < gFonts.length ; i++) {
				if (gFonts[i] != null) {
					gFonts[i].dispose();
				}
			}
			
			// remove all the old fonts
			gFonts = null;
		}

		// close the font library on the native side
		closeFontLibrary();
	}
	
	void dispose() {
		synchronized (fLock) {
			// A zero handle marks the font disposed, so a repeated call does nothing and the width
			// methods fall back to estimates.
			if (fData.fHandle != 0) {
				disposeImpl(fData.fHandle);
				fData.fHandle = 0;
			}
		}
	}
	
	boolean isDisposed() {
		if (fData.fHandle == 0)
			return true;
		return false;
	}
	
	static native int createNewFont(int face, int style, int size);

	native void disposeImpl(int handle);
	native int getBaselinePositionImpl();
	native int getHeightImpl();
	static native void closeFontLibrary();
}
