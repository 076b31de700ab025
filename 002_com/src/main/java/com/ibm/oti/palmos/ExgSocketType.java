package com.ibm.oti.palmos;

/**
 * Fixed 60-byte view of an exchange socket record in native memory. Every accessor reads or writes
 * at pointer plus one of the offsets below.
 */
public class ExgSocketType extends MemPtr {
    public static final int sizeof						   = 60;
	
	// member offsets
	public static final int libraryRef						   = 0;
	/**
	 * Four-byte fields start at even offsets, and each field ends where the next one begins. For
	 * example, socketRef spans bytes 2 to 5 and target starts at 6.
	 */
	public static final int socketRef						   = 2;
	public static final int target							   = 6;
	public static final int count							   = 10;
	public static final int length							   = 14;
	public static final int time							   = 18;
	public static final int appData							   = 22;
	public static final int goToCreator						   = 26;
	/**
	 * goToParams is a 16-byte nested record that ends where the flag word at 46 begins.
	 */
	public static final int goToParams						   = 30;
	/**
	 * The five flag fields share one 16-bit word at 46, so these offsets are equal on purpose. The
	 * flag accessors below all address that word through localMode.
	 */
	public static final int localMode						   = 46;
	public static final int packetMode						   = 46;
	public static final int noGoTo							   = 46;
	public static final int noStatus						   = 46;
	public static final int reserved						   = 46;
	public static final int description						   = 48;
	public static final int type							   = 52;
	public static final int name							   = 56;

	/**
	 * Wraps address 0 and allocates nothing.
	 */
	public static final ExgSocketType NULL = new ExgSocketType(0);

	public ExgSocketType() {
		alloc(sizeof);
	}

	public static ExgSocketType newArray(int n) {
		ExgSocketType array = new ExgSocketType(0);
		// The n records are laid out back to back, so n = 3 allocates 180 bytes.
		array.alloc(sizeof * n);
		return array;
	}

	// this method trusts that you know what you're doing
	public ExgSocketType(MemPtr parent, int offset) {
		super(parent, offset);
	}
	public ExgSocketType(int address) {
		super(address);
	}
	public ExgSocketType(MemPtr copy) {
		super(copy);
	}

	public ExgSocketType getElementAt(int n) {
		ExgSocketType clone = new ExgSocketType(0);
		// There is no bounds check. With n = 2 the view covers bytes 120 to 179, whether or not
		// that much was allocated.
		clone.baseOn(this, n * sizeof);
		return clone;
	}
	/**
	<em>libraryRef</em><br/>
	Exg library reference number to use.
	**/
	public void setLibraryRef(int value) {
		OSBase.setUShort(pointer + libraryRef, value);
	}
	public int getLibraryRef() {
		return OSBase.getUShort(pointer + libraryRef);
	}
	/**
	<em>socketRef</em><br/>
	Socket ID that uniquely identifies this socket.
	**/
	public void setSocketRef(int value) {
		OSBase.setULong(pointer + socketRef, value);
	}
	public int getSocketRef() {
		return OSBase.getULong(pointer + socketRef);
	}
	/**
	<em>target</em><br/>
	Creator ID of the application intended to receive the data.
	**/
	public void setTarget(int value) {
		OSBase.setULong(pointer + target, value);
	}
	public int getTarget() {
		return OSBase.getULong(pointer + target);
	}
	/**
	<em>count</em><br/>
	Count of the data items queued to be sent (reserved).
	**/
	public void setCount(int value) {
		OSBase.setULong(pointer + count, value);
	}
	public int getCount() {
		return OSBase.getULong(pointer + count);
	}
	/**
	<em>length</em><br/>
	Length in bytes of the data (reserved).
	**/
	public void setLength(int value) {
		OSBase.setULong(pointer + length, value);
	}
	public int getLength() {
		return OSBase.getULong(pointer + length);
	}
	/**
	<em>time</em><br/>
	Time-out value to abort the exchange (reserved).
	**/
	public void setTime(int value) {
		OSBase.setULong(pointer + time, value);
	}
	public int getTime() {
		return OSBase.getULong(pointer + time);
	}
	/**
	<em>appData</em><br/>
	The 32-bit application specific value (reserved).
	**/
	public void setAppData(int value) {
		OSBase.setULong(pointer + appData, value);
	}
	public int getAppData() {
		return OSBase.getULong(pointer + appData);
	}
	/**
	<em>goToCreator</em><br/>
	The <code>creatorID</code> of the application to launch.
	**/
	public void setGoToCreator(int value) {
		OSBase.setULong(pointer + goToCreator, value);
	}
	public int getGoToCreator() {
		return OSBase.getULong(pointer + goToCreator);
	}
	public ExgGoToType getGoToParams() {
		// Returns a view into this socket's memory, not a copy, so writes through it change the
		// socket.
		return new ExgGoToType(this, goToParams);
	}
	/**
	<em>localMode</em><br/>
	Indicates whether a GoTo request is for local (in ROM) application (<code>bit 1</code>).
	**/
	public void setLocalMode(int value) {
		// Read-modify-write keeps the other bits of the word. value must be 0 or 1, because larger
		// values are not masked and spill into neighbouring bits. With the word at 0x0005,
		// setLocalMode(1) leaves 0x8005.
		OSBase.setInt(pointer + localMode, (OSBase.getInt(pointer + localMode) & ~0x8000) | value << 15);
	}
	public int getLocalMode() {
		return (OSBase.getInt(pointer + localMode) & 0x8000) >>> 15;
	}
	/**
	<em>packetMode</em><br/>
	Indicates when a <code>socketRef</code> is referenced in a normal packet (<code>bit 1</code>).
	**/
	public void setPacketMode(int value) {
		OSBase.setInt(pointer + localMode, (OSBase.getInt(pointer + localMode) & ~0x4000) | value << 14);
	}
	public int getPacketMode() {
		return (OSBase.getInt(pointer + localMode) & 0x4000) >>> 14;
	}
	/**
	<em>noGoTo</em><br/>
	Indicates that a GoTo request <em>must not</em> originate from a receive (<code>bit 1</code>).
	**/
	public void setNoGoTo(int value) {
		OSBase.setInt(pointer + localMode, (OSBase.getInt(pointer + localMode) & ~0x2000) | value << 13);
	}
	public int getNoGoTo() {
		return (OSBase.getInt(pointer + localMode) & 0x2000) >>> 13;
	}
	/**
	<em>noStatus</em><br/>
	Indicates when a subsequent status display request <em>must not</em> be generated from a receive (<code>bit 1</code>).
	**/
	public void setNoStatus(int value) {
		OSBase.setInt(pointer + localMode, (OSBase.getInt(pointer + localMode) & ~0x1000) | value << 12);
	}
	public int getNoStatus() {
		return (OSBase.getInt(pointer + localMode) & 0x1000) >>> 12;
	}
	/**
	<em>reserved</em><br/>
	Type reserved for future use.
	**/
	public void setReserved(int value) {
		// This is the low 12 bits, so value must stay within 0 to 0xFFF or it overwrites the flag
		// bits above.
		OSBase.setInt(pointer + localMode, (OSBase.getInt(pointer + localMode) & ~0xFFF) | value << 0);
	}
	public int getReserved() {
		return (OSBase.getInt(pointer + localMode) & 0xFFF) >>> 0;
	}
	/**
	<em>description</em><br/>
	The text description of the data to be transferred (how the data can be displayed).
	**/
	public void setDescription(CharPtr value) {
		// Only the string's address is stored, so the string must stay valid while the socket
		// refers to it. A null argument throws NullPointerException.
		OSBase.setPointer(pointer + description, value.pointer);
	}
	public CharPtr getDescription() {
		return new CharPtr(OSBase.getPointer(pointer + description));
	}
	/**
	<em>type</em><br/>
	The MIME type of the item being transmitted.
	**/
	public void setType(CharPtr value) {
		OSBase.setPointer(pointer + type, value.pointer);
	}
	public CharPtr getType() {
		return new CharPtr(OSBase.getPointer(pointer + type));
	}
	/**
	<em>name</em><br/>
	The name of file being sent.
	**/
	public void setName(CharPtr value) {
		OSBase.setPointer(pointer + name, value.pointer);
	}
	public CharPtr getName() {
		return new CharPtr(OSBase.getPointer(pointer + name));
	}
}
