package com.ibm.oti.palmos;

/**
 * This class is a stub for use as a callback for timer proc.
 * Its arguments are already on the stack so there is no need to include
 * a callargs object with this class.
 */
public class SysTimerProcPtr extends MemPtr {
	//	these are offsets from arg_base
	public static final int	timerID = 0; //ULong timerID;Integer that uniquely identifies the timer. 
	/**
	 * Follows the 4-byte timerID at offset 0, so param starts at offset 4.
	 */
	public static final int	param = 4; //ULong param;User's defined parameter, as passed into SysTimerCreate(). 
	//	end of arg offsets
	
	public SysTimerProcPtr(int arg_base) {
	  // No memory is allocated; both getters read directly from the argument area at arg_base.
	  super(arg_base);
	}
	public int getTimerID() {
		return getLong(this.pointer + timerID);
	}
	public int getParam() {
		return getLong(this.pointer + param);
	}
}
