/*
 * Maps the 308-byte native parameter block of a find request, which mixes scalar fields, two
 * character buffers stored inline, an embedded search-state struct and an inline table of match
 * results. The scalar accessors read or write unsigned 8-, 16- and 32-bit values at pointer plus
 * their offset. getStrAsTyped, getStrToFind, getSearchState and getMatch instead build views from
 * this object and a fixed offset, so changes made through them land inside this same block.
 */
package com.ibm.oti.palmos;

public class FindParamsType extends MemPtr {
    public static final int sizeof						   = 308;
	
	// member offsets
	public static final int dbAccesMode						   = 0;
	public static final int recordNum						   = 2;
	public static final int more							   = 4;
	public static final int strAsTyped						   = 5;
	/**
	 * A length, not an offset: the typed string takes 17 bytes, offsets 5 through 21, and ends
	 * just before strToFind at 22.
	 */
	public static final int strAsTypedLength				   = 17;
	public static final int strToFind						   = 22;
	/**
	 * The search string also takes 17 bytes, offsets 22 through 38, so the reserved1 byte at 39
	 * puts numMatches at the even offset 40.
	 */
	public static final int strToFindLength					   = 17;
	public static final int reserved1						   = 39;
	public static final int numMatches						   = 40;
	public static final int lineNumber						   = 42;
	public static final int continuation					   = 44;
	public static final int searchedCaller					   = 45;
	public static final int callerAppDbID					   = 46;
	public static final int callerAppCardNo					   = 50;
	public static final int appDbID							   = 52;
	public static final int appCardNo						   = 56;
	public static final int newSearch						   = 58;
	/**
	 * This padding byte at 59 puts searchState at the even offset 60.
	 */
	public static final int reserved2						   = 59;
	/**
	 * The embedded struct spans offsets 60 to 91, 32 bytes, and ends where match begins.
	 */
	public static final int searchState						   = 60;
	public static final int match							   = 92;
	/**
	 * The number of match entries: 9 entries of 24 bytes (FindMatchType.sizeof) from offset 92
	 * fill 216 bytes and end exactly at sizeof, 308.
	 */
	public static final int matchLength						   = 9;
	
	public static final FindParamsType NULL = new FindParamsType(0);
	
	public FindParamsType() {
		alloc(sizeof);
	}

	public static FindParamsType newArray(int n) {
		FindParamsType array = new FindParamsType(0);
		array.alloc(sizeof * n);
		return array;
	}

	// this method trusts that you know what you're doing
	public FindParamsType(MemPtr parent, int offset) {
		super(parent, offset);
	}
	public FindParamsType(int address) {
		super(address);
	}
	public FindParamsType(MemPtr copy) {
		super(copy);
	}

	public FindParamsType getElementAt(int n) {
		FindParamsType clone = new FindParamsType(0);
		clone.baseOn(this, n * sizeof);
		return clone;
	}
	/**
	<em>dbAccesMode</em><br/>
	Database access mode: must be dmModeReadOnly.
	**/
	public void setDbAccesMode(int value) {
		OSBase.setUShort(pointer + dbAccesMode, value);
	}
	public int getDbAccesMode() {
		return OSBase.getUShort(pointer + dbAccesMode);
	}
	/**
	<em>recordNum</em><br/>
	Record index into the database.
	**/
	public void setRecordNum(int value) {
		OSBase.setUShort(pointer + recordNum, value);
	}
	public int getRecordNum() {
		return OSBase.getUShort(pointer + recordNum);
	}
	/**
	<em>more</em><br/>
	Set to true if there are more chunks to search.
	**/
	public void setMore(int value) {
		OSBase.setUChar(pointer + more, value);
	}
	public int getMore() {
		return OSBase.getUChar(pointer + more);
	}
	public CharPtr getStrAsTyped() {
		// Returns a CharPtr placed inside this block at offset 5 rather than a pointer read from
		// memory, so writing through it changes the struct's own buffer; writes must stay within
		// strAsTypedLength bytes to avoid overwriting strToFind.
		return new CharPtr(this, strAsTyped);
	}
	public CharPtr getStrToFind() {
		return new CharPtr(this, strToFind);
	}
	/**
	<em>reserved1</em><br/>
	For our alignment.
	**/
	public void setReserved1(int value) {
		OSBase.setUChar(pointer + reserved1, value);
	}
	public int getReserved1() {
		return OSBase.getUChar(pointer + reserved1);
	}
	/**
	<em>numMatches</em><br/>
	Number of matches to find.
	**/
	public void setNumMatches(int value) {
		OSBase.setUShort(pointer + numMatches, value);
	}
	public int getNumMatches() {
		return OSBase.getUShort(pointer + numMatches);
	}
	/**
	<em>lineNumber</em><br/>
	Line surrounding match; returned.
	**/
	public void setLineNumber(int value) {
		OSBase.setUShort(pointer + lineNumber, value);
	}
	public int getLineNumber() {
		return OSBase.getUShort(pointer + lineNumber);
	}
	/**
	<em>continuation</em><br/>
	Continuation flag.
	**/
	public void setContinuation(int value) {
		OSBase.setUChar(pointer + continuation, value);
	}
	public int getContinuation() {
		return OSBase.getUChar(pointer + continuation);
	}
	/**
	<em>searchedCaller</em><br/>
	Internal use.
	**/
	public void setSearchedCaller(int value) {
		OSBase.setUChar(pointer + searchedCaller, value);
	}
	public int getSearchedCaller() {
		return OSBase.getUChar(pointer + searchedCaller);
	}
	/**
	<em>callerAppDbID</em><br/>
	**/
	public void setCallerAppDbID(int value) {
		// A four-byte value at 46, followed by a two-byte card number at 50; appDbID at 52 and
		// appCardNo at 56 repeat the same pattern, so each four-byte field starts at an even
		// offset.
		OSBase.setULong(pointer + callerAppDbID, value);
	}
	public int getCallerAppDbID() {
		return OSBase.getULong(pointer + callerAppDbID);
	}
	/**
	<em>callerAppCardNo</em><br/>
	Card number of the application.
	**/
	public void setCallerAppCardNo(int value) {
		OSBase.setUShort(pointer + callerAppCardNo, value);
	}
	public int getCallerAppCardNo() {
		return OSBase.getUShort(pointer + callerAppCardNo);
	}
	/**
	<em>appDbID</em><br/>
	**/
	public void setAppDbID(int value) {
		OSBase.setULong(pointer + appDbID, value);
	}
	public int getAppDbID() {
		return OSBase.getULong(pointer + appDbID);
	}
	/**
	<em>appCardNo</em><br/>
	Card number of the application.
	**/
	public void setAppCardNo(int value) {
		OSBase.setUShort(pointer + appCardNo, value);
	}
	public int getAppCardNo() {
		return OSBase.getUShort(pointer + appCardNo);
	}
	/**
	<em>newSearch</em><br/>
	A new search.
	**/
	public void setNewSearch(int value) {
		OSBase.setUChar(pointer + newSearch, value);
	}
	public int getNewSearch() {
		return OSBase.getUChar(pointer + newSearch);
	}
	/**
	<em>reserved2</em><br/>
	Alignment.
	**/
	public void setReserved2(int value) {
		OSBase.setUChar(pointer + reserved2, value);
	}
	public int getReserved2() {
		return OSBase.getUChar(pointer + reserved2);
	}
	/**
	<em>searchState</em><br/>
	Can be used to remember where we are betweeen calls to FindStrInStr.
	**/
	public DmSearchStateType getSearchState() {
		return new DmSearchStateType(this, searchState);
	}
	/**
	<em>match</em><br/>
	Result info.
	**/
	public FindMatchType getMatch() {
		// Views only the first result entry at offset 92; later entries start at 92 plus 24 times
		// their index, up to index 8.
		return new FindMatchType(this, match);
	}
}
