package com.ibm.oti.palmos;

/**
 * Reads the arguments of a driver entry-point call from the block at pointer: opCode first, then
 * the parameter block pointer.
 */
public class DrvEntryPointProcPtr extends MemPtr {
/*
	    // Function prototype for Driver Access Entry Point
	    typedef void* DrvEntryPointProcPtr (UInt16 opCode, DrvuartExtraPtr UARTDatap);
	    
	    This function operates as an auxiliary entry point from the Serial Manager through an API bypass mechanism.  This function will allow a driver writer to export functionality to any entity with knowledge of the DrvEntryPointProcPtr's opcode.  The opCode 0 should return a short used as a version number.  The function should return NULL on unsupported opCode's.  This API functions for slots that have no driver attached and therefore should not be called which have no UARTDatap or other opCode data to simplify the handling requirements of this feature.  This function will not be called with an opCode until "Open" is called on the respective serial port.  Destroying the returned memory is the driver's responsibility.
	    
	    Parameters
	    opCode	The request opCode.
	    UARTDatap	The parameter block for the request.
	    
	    Returns
	    the return code or pointer to the return data block.
*/
	
	public static final int opCode = 0;
	/**
	 * opCode is a UInt16 in the prototype, so uartData starts 2 bytes in.
	 */
	public static final int uartData = 2;
	
	public DrvEntryPointProcPtr(int pointer) {
		super(pointer);
	}
	public int getOpCode() {
		return OSBase.getUShort(pointer + opCode);
	}
	public MemPtr getUartData() {
		// Wraps the stored address. A stored 0 gives a MemPtr at address 0, not Java null.
		return new MemPtr(OSBase.getPointer(pointer + uartData));
	}

	
}
