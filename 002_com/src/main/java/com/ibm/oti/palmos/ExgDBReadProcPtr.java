package com.ibm.oti.palmos;

/**
 * Arguments of a read callback: three 4-byte pointers at offsets 0, 4 and 8.
 */
public class ExgDBReadProcPtr extends MemPtr {
	/*
	    typedef Err (ExgDBReadProcPtr) (void* dataP, UInt32* sizeP, void* userDataP);
	    
	Applications that support exchange dialog boxes must register callback functions with the Exchange Manager to access the application database or databases. Instances of this type are pointers to callback functions that read information from an application database.
	
	Parameters
	->	dataP	IN: Pointer to the area to copy the data to (can be NULL). OUT: Pointer to where the data was copied (if READ succeed). If READ has failed this parameter can take any value.
	->	sizeP	IN: Size of the data to read or 0 to get a pointer to the data without copying it (more efficient for databases). If 0 (zero) is passed and READ has succeeded then the data parameter contains a pointer to the data and the size parameter contains the size of the data. OUT: If READ has succeeded then contains the number of bytes actually read (will only be different from the IN value if a database object was being read and the application decided to return a pointer to the DB entry instead of copying the data). If READ has failed contains the IN value.
	->	userDataP	UserData previously specified when the data was being written.
	*/
	
	public static final int dataP = 0;
	public static final int sizeP = dataP + 4;
	public static final int userDataP = sizeP + 4;
	
	public ExgDBReadProcPtr(int pointer) {
		super(pointer);
	}
	public MemPtr getDataP() {
		// The C comment allows dataP to be NULL. A wrapper at address 0 is still returned.
		return new MemPtr(OSBase.getPointer(pointer + dataP));
	}
	public Int32Ptr getSizeP() {
		// sizeP holds the address of the size, so this wraps that address. Read the size through
		// it. Per the C comment, an input size of 0 asks for a pointer to the data instead of a
		// copy.
		return new Int32Ptr(OSBase.getPointer(pointer + sizeP));
	}
	public MemPtr getUserDataP() {
		return new MemPtr(OSBase.getPointer(pointer + userDataP));
	}
}
