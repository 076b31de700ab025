package com.ibm.oti.palmos;

/**
 * Defines the SearchFuncPtr stub type.
 */
public class SearchFuncPtr extends MemPtr{
	/** offset of the searchData field **/
	public final static int searchData = 0;
	/** offset of the arrayData field **/
	public final static int arrayData = 4;
	/** offset of the other field **/
	public final static int other = 8;
public SearchFuncPtr(int address){
	super(address);
}
public MemPtr getSearchData(){
	return new MemPtr(OSBase.getPointer(pointer+0));
}
public MemPtr getArrayData(){
	return new MemPtr(OSBase.getPointer(pointer+4));
}
/**
 * Signed 32-bit read, unlike the pointer fields. The two 4-byte pointers before it place it at
 * byte 8.
 */
public int getOther(){
	return OSBase.getLong(pointer+8);
}
}
