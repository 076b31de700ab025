package com.ibm.oti.palmos;

/**
 * Arguments of a write callback: three 4-byte pointers at offsets 0, 4 and 8.
 */
public class ExgDBWriteProcPtr extends MemPtr {
	/*
	    typedef Err (ExgDBWriteProcPtr) (const void* dataP, UInt32* sizeP, void* userDataP);
	    
	Applications that support exchange dialog boxes must register callback functions with the Exchange Manager to access the application database or databases. Instances of this type are pointers to callback functions that write information to an application database.
	
	Parameters
	->	dataP	Pointer to the data to be written.
	->	sizeP	IN: Size of the data to be written (0 means create a zero length database object). OUT: Number of bytes actually written (can be less when writing to a SysFileStream, application could still be out of space on the card but you may still be able to write a few bytes). If 0 is returned then nothing has been written (if WRITE succeeded) or database is full. If WRITE failed then this parameter contains the initial value.
	->	userDataP	IN parameter passed to ExgSend or ExgSendNoUI.
	*/
	
	public static final int dataP = 0;
	public static final int sizeP = dataP + 4;
	public static final int userDataP = sizeP + 4;
	
	public ExgDBWriteProcPtr(int pointer) {
		super(pointer);
	}
	public MemPtr getDataP() {
		return new MemPtr(OSBase.getPointer(pointer + dataP));
	}
	public Int32Ptr getSizeP() {
		// The size lives at the address in sizeP. After the call it holds the bytes actually
		// written, and 0 means nothing was written or the database is full.
		return new Int32Ptr(OSBase.getPointer(pointer + sizeP));
	}
	public MemPtr getUserDataP() {
		return new MemPtr(OSBase.getPointer(pointer + userDataP));
	}
}
