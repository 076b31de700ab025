package com.ibm.oti.palmos;

/**
 * This class is a stub for use as a callback for a task termination proc.
 * Its arguments are already on the stack so there is no need to include
 * a callargs object with this class.
 */
public class SysTermProcPtr extends MemPtr {
	
	//	these are offsets from arg_base
	public static final int	taskID = 0; //ULong taskId;Task ID. 
	/**
	 * Follows the 4-byte task ID at offset 0, so reason starts at offset 4.
	 */
	public static final int	reason = 4; //SysTaskTerminationType reason;Reason for termination. 
	//	end of arg offsets
	
	public SysTermProcPtr(int arg_base) {
	  // Nothing is allocated here; the getters read straight from the area starting at arg_base.
	  super(arg_base);
	}
	public int getTaskID() {
		return getULong(this.pointer + taskID);
	}
	public int getReason() {
		return getLong(this.pointer + reason);
	}
}
