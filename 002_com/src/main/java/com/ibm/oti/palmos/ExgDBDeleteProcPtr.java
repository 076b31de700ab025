package com.ibm.oti.palmos;

/**
 * Reads the delete callback's arguments at pointer. Each offset follows the size of the parameter
 * before it.
 */
public class ExgDBDeleteProcPtr extends MemPtr {
	/*
	    typedef void ExgDBDeleteProcPtr (CharPtr nameP, UInt16 version, UInt16 cardNo, LocalID dbID,
	                                   void* userDataP);
	    
	Instances of this type are pointers to functions that delete records from a database.
	
	Parameters
	->	nameP	Pointer to names of the records to delete.
	->	version	 
	->	cardNo	Card number of the database.
	->	dbID	Local ID of the database.
	->	userDataP	 
	*/
	
	public static final int nameP = 0;
	public static final int version = nameP + 4;
	public static final int cardNo = version + 2;
	/**
	 * nameP takes 4 bytes and version and cardNo take 2 each, so dbID is at 8 and userDataP at 12.
	 */
	public static final int dbID = cardNo + 2;
	public static final int userDataP = dbID + 4;
	
	public ExgDBDeleteProcPtr(int pointer) {
		super(pointer);
	}
	public CharPtr getNameP() {
		return new CharPtr(OSBase.getPointer(pointer + nameP));
	}
	public int getVersion() {
		return OSBase.getUShort(pointer + version);
	}
	public int getCardNo() {
		return OSBase.getUShort(pointer + cardNo);
	}
	public int getDbID() {
		// The unsigned 32-bit LocalID comes back in a Java int. Values with the top bit set read
		// as negative.
		return OSBase.getULong(pointer + dbID);
	}
	public MemPtr getUserDataP() {
		return new MemPtr(OSBase.getPointer(pointer + userDataP));
	}
}
