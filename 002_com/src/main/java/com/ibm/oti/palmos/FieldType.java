package com.ibm.oti.palmos;

/**
This structure defines the data type used for a field object. A field object represents an editable text string. This is similar to a Windows edit control.
**/
public class FieldType extends MemPtr {
    /**
     * 40-byte view of a field object. The offsets must match the native layout byte for byte.
     */
    public static final int sizeof						   = 40;
	
	// member offsets
	public static final int id								   = 0;
	/**
	 * rect takes 8 bytes (2 to 9) and attr takes the 2-byte word at 10, so the text pointer begins
	 * at 12.
	 */
	public static final int rect							   = 2;
	public static final int attr							   = 10;
	public static final int text							   = 12;
	public static final int textHandle						   = 16;
	public static final int lines							   = 20;
	public static final int textLen							   = 24;
	public static final int textBlockSize					   = 26;
	public static final int maxChars						   = 28;
	public static final int selFirstPos						   = 30;
	public static final int selLastPos						   = 32;
	public static final int insPtXPos						   = 34;
	public static final int insPtYPos						   = 36;
	/**
	 * fontID and reserved are single bytes that fill the record out to 40.
	 */
	public static final int fontID							   = 38;
	public static final int reserved						   = 39;
	
	/**
	 * Wraps address 0 and allocates nothing.
	 */
	public static final FieldType NULL = new FieldType(0);
	
	public FieldType() {
		alloc(sizeof);
	}

	public static FieldType newArray(int n) {
		FieldType array = new FieldType(0);
		array.alloc(sizeof * n);
		return array;
	}

	// this method trusts that you know what you're doing
	public FieldType(MemPtr parent, int offset) {
		super(parent, offset);
	}
	public FieldType(int address) {
		super(address);
	}
	public FieldType(MemPtr copy) {
		super(copy);
	}

	public FieldType getElementAt(int n) {
		// There is no bounds check. With n = 1 the view starts 40 bytes past this record.
		FieldType clone = new FieldType(0);
		clone.baseOn(this, n * sizeof);
		return clone;
	}
	/**
	<em>id</em><br/>
	The resource id.
	**/
	public void setId(int value) {
		OSBase.setUShort(pointer + id, value);
	}
	public int getId() {
		return OSBase.getUShort(pointer + id);
	}
	/**
	<em>rect</em><br/>
	The bounds.
	**/
	public RectangleType getRect() {
		// Returns a view into this field's memory, not a copy. Changes to the rectangle or the
		// attributes change the field itself.
		return new RectangleType(this, rect);
	}
	/**
	<em>attr</em><br/>
	The field attributes.
	**/
	public FieldAttrType getAttr() {
		return new FieldAttrType(this, attr);
	}
	/**
	<em>text</em><br/>
	The text.
	**/
	public void setText(CharPtr value) {
		// Stores only the address, so the caller must keep the text alive while the field refers
		// to it. A null argument throws NullPointerException.
		OSBase.setPointer(pointer + text, value.pointer);
	}
	public CharPtr getText() {
		return new CharPtr(OSBase.getPointer(pointer + text));
	}
	/**
	<em>textHandle</em><br/>
	A Handle to the text.
	**/
	public void setTextHandle(MemHand value) {
		OSBase.setPointer(pointer + textHandle, value.pointer);
	}
	public MemHand getTextHandle() {
		return new MemHand(OSBase.getPointer(pointer + textHandle));
	}
	/**
	<em>lines</em><br/>
	
	**/
	public void setLines(LineInfoType value) {
		OSBase.setPointer(pointer + lines, value.pointer);
	}
	public LineInfoType getLines() {
		return new LineInfoType(OSBase.getPointer(pointer + lines));
	}
	/**
	<em>textLen</em><br/>
	The number of characters in the field.
	**/
	public void setTextLen(int value) {
		// Stored as an unsigned 16-bit value, so lengths and positions read back in the range 0 to
		// 65535.
		OSBase.setUShort(pointer + textLen, value);
	}
	public int getTextLen() {
		return OSBase.getUShort(pointer + textLen);
	}
	/**
	<em>TextBlockSize</em><br/>
	The size of the block containing the associated string.
	**/
	public void setTextBlockSize(int value) {
		OSBase.setUShort(pointer + textBlockSize, value);
	}
	public int getTextBlockSize() {
		return OSBase.getUShort(pointer + textBlockSize);
	}
	/**
	<em>maxChars</em><br/>
	The number of characters have to be available in a field.
	**/
	public void setMaxChars(int value) {
		OSBase.setUShort(pointer + maxChars, value);
	}
	public int getMaxChars() {
		return OSBase.getUShort(pointer + maxChars);
	}
	/**
	<em>selFirstPos</em><br/>
	The offset within the text to the first position of selection.
	**/
	public void setSelFirstPos(int value) {
		// selFirstPos is the first selected offset and selLastPos is the offset after the last
		// one. When the two are equal, the selection is empty.
		OSBase.setUShort(pointer + selFirstPos, value);
	}
	public int getSelFirstPos() {
		return OSBase.getUShort(pointer + selFirstPos);
	}
	/**
	<em>selLastPos</em><br/>
	The offset after the last position of selection.
	**/
	public void setSelLastPos(int value) {
		OSBase.setUShort(pointer + selLastPos, value);
	}
	public int getSelLastPos() {
		return OSBase.getUShort(pointer + selLastPos);
	}
	/**
	<em>insPtXPos</em><br/>
	The x pixel position of the start of the insertion horizontal line.
	**/
	public void setInsPtXPos(int value) {
		OSBase.setUShort(pointer + insPtXPos, value);
	}
	public int getInsPtXPos() {
		return OSBase.getUShort(pointer + insPtXPos);
	}
	/**
	<em>insPtYPos</em><br/>
	The y pixel position of the start of the insertion horizontal line.
	**/
	public void setInsPtYPos(int value) {
		OSBase.setUShort(pointer + insPtYPos, value);
	}
	public int getInsPtYPos() {
		return OSBase.getUShort(pointer + insPtYPos);
	}
	/**
	<em>fontID</em><br/>
	The ID of the font used by the field.
	**/
	public void setFontID(int value) {
		OSBase.setUChar(pointer + fontID, value);
	}
	public int getFontID() {
		return OSBase.getUChar(pointer + fontID);
	}
	/**
	<em>reserved</em><br/>
	for future and internal use
	**/
	public void setReserved(int value) {
		OSBase.setUChar(pointer + reserved, value);
	}
	public int getReserved() {
		return OSBase.getUChar(pointer + reserved);
	}
}
