/*
 * Wraps a 20-byte native drawing-state record: each constant is a byte offset, and each accessor
 * adds it to the inherited pointer and reads or writes through OSBase. Eight fields are single
 * unsigned bytes (transfer mode, pattern, underline mode, font id, the three colors and reserved),
 * the field at offset 4 holds a FontType pointer, and the 8 pattern bytes at offset 8 are reached
 * through a CharPtr view. Runs of records are created with newArray and addressed with
 * getElementAt, which rebases a view by multiples of 20.
 */
package com.ibm.oti.palmos;

public class DrawStateType extends MemPtr {
		/*
	    typedef struct DrawStateTag {
	        UInt8 transferMode;          // current WinPaint mode
	        UInt8 pattern;              		// current fill pattern: 1 = black, 0 = white.
	        UInt8 underlineMode;         	// kUnderLine, kInvertedUnderLine
	        UInt8 fontId;                		// font
	        FontTypePtr font;             	// deferenced font pointer
	        UInt8 patternData[8];         // current pattern data.
	        IndexedColorType foreColor;		// foreground color
	        IndexedColorType backColor;	// background color (erase color)
	        IndexedColorType textColor;		// text color (WinDrawChars, WinDrawChar, etc)
	        UInt8 reserved;              	// reserved.  Must set to zero for Palm OS
	    } DrawStateType, *DrawStatePtr;
	*/

	public static final int sizeof = 20;
	
	public static final int transferMode = 0;
	public static final int pattern = 1;
	public static final int underlineMode = 2;
	public static final int fontId = 3;
	/**
	 * The four single bytes at 0 to 3 end where font begins, and its 4 bytes end at 8, where
	 * patternData starts.
	 */
	public static final int font = 4;
	public static final int patternData = 8;
	public static final int patternDataLength = 8;
	/**
	 * patternData spans 8 to 15, so the three color bytes take 16, 17 and 18, and reserved takes
	 * the last byte, 19, giving sizeof 20.
	 */
	public static final int foreColor = 16;
	public static final int backColor = 17;
	public static final int textColor = 18;
	public static final int reserved = 19;
	
	public static final DrawStateType NULL = new DrawStateType(0);
	
	public DrawStateType() {
		alloc(sizeof);
	}
	public static DrawStateType newArray(int size) {
		DrawStateType result = new DrawStateType(0);
		result.alloc(size * DrawStateType.sizeof);
		return result;
	}
	
	public DrawStateType(MemPtr autoBase, int offset) {
		super(autoBase, offset);
	}
	public DrawStateType(int pointer) {
		super(pointer);
	}
	public DrawStateType(MemPtr t) {
		super(t);
	}
	
	public DrawStateType getElementAt(int i) {
		DrawStateType result = new DrawStateType(0);
		// Element i starts i * 20 bytes past this view; i = 3 gives offset 60.
		result.baseOn(this, i * DrawStateType.sizeof);
		return result;
	}
	public void setTransferMode(int transferMode) {
		// this.transferMode is the static offset because the parameter shadows the name; setUChar
		// receives the value as an int.
		OSBase.setUChar(this.pointer + this.transferMode, transferMode);
	}
	public int getTransferMode() {
		return OSBase.getUChar(pointer + transferMode);
	}
	public void setPattern(int pattern) {
		OSBase.setUChar(this.pointer + this.pattern, pattern);
	}
	public int getPattern() {
		return OSBase.getUChar(pointer + pattern);
	}
	public void setUnderlineMode(int underlineMode) {
		OSBase.setUChar(this.pointer + this.underlineMode, underlineMode);
	}
	public int getUnderlineMode() {
		return OSBase.getUChar(pointer + underlineMode);
	}
	public void setFontId(int fontId) {
		OSBase.setUChar(this.pointer + this.fontId, fontId);
	}
	public int getFontId() {
		return OSBase.getUChar(pointer + fontId);
	}
	public void setFont(FontType font) {
		// Stores only the font's address; getFont wraps whatever address is stored in a new
		// FontType.
		OSBase.setPointer(this.pointer + this.font, font.pointer);
	}
	public FontType getFont() {
		return new FontType(OSBase.getPointer(pointer + font));
	}
	public CharPtr getPatternData() {
		// Returns a view on the 8 pattern bytes at offset 8 instead of a numeric value.
		return new CharPtr(this, patternData);
	}
	public void setForeColor(int foreColor) {
		OSBase.setUChar(this.pointer + this.foreColor, foreColor);
	}
	public int getForeColor() {
		return OSBase.getUChar(pointer + foreColor);
	}
	public void setBackColor(int backColor) {
		OSBase.setUChar(this.pointer + this.backColor, backColor);
	}
	public int getBackColor() {
		return OSBase.getUChar(pointer + backColor);
	}
	public void setTextColor(int textColor) {
		OSBase.setUChar(this.pointer + this.textColor, textColor);
	}
	public int getTextColor() {
		return OSBase.getUChar(pointer + textColor);
	}
	public void setReserved(int reserved) {
		OSBase.setUChar(this.pointer + this.reserved, reserved);
	}
	public int getReserved() {
		return OSBase.getUChar(pointer + reserved);
	}
}
