/*
 * Finds and opens the native network library once, in a static initializer, keeps its reference
 * number in LIBREFNUM and registers a shutdown hook that closes it again. Every other method is a
 * thin wrapper that forwards its arguments to the matching OSJcl call with LIBREFNUM prepended, so
 * the class must have initialized successfully before any wrapper can run. Return values come back
 * unchanged: no status is checked or translated here, and Int16Ptr error arguments are passed
 * straight through.
 */
package com.ibm.oti.palmos;

import com.ibm.oti.vm.VM;

public class NetLib extends OSBase {
	
	/**
	 * Written once by the static initializer from the index that SysLibFind reports, then passed
	 * as the first argument of every native call in this class.
	 */
	public static int LIBREFNUM;

	static {
		// Both native buffers are disposed in the finally block, whether setup succeeds or throws.
		CharPtr libName = new CharPtr ("Net.lib");
		Int16Ptr libIndex = new Int16Ptr ();
		try {
			// An Error thrown from a static initializer propagates as is and marks the class as
			// failed, so later uses of NetLib throw NoClassDefFoundError.
			if (libIndex.equals (MemPtr.NULL) || libName.equals (MemPtr.NULL)) {
				throw new Error ("NetLib: No Memory");
			}
			if (OSJcl.SysLibFind (libName, libIndex) != 0) {
				throw new Error ("NetLib: No Library");
			}
			NetLib.LIBREFNUM = libIndex.getShortAt (0);
			// libIndex is reused as the last argument here, because its value has already been
			// copied into LIBREFNUM.
			int ret = OSJcl.NetLibOpen (NetLib.LIBREFNUM, libIndex);
			// netErrAlreadyOpen counts as success, so a library that was opened earlier is still
			// used.
			if (ret != 0 && ret != OSConsts.netErrAlreadyOpen) {
				throw new Error ("NetLib: Library Open");
			}
			// Registered only after a successful open, so the hook closes only a library this
			// class opened or found already open.
			VM.addShutdownHook (new Thread () {
				public void run () {
					OSJcl.NetLibClose (NetLib.LIBREFNUM, 0);
				}});
		} finally {
			libName.dispose ();
			libIndex.dispose ();
		}
	}
	
	/**
	 * Synchronized wrappers serialize on the NetLib class lock, so at most one of them runs at a
	 * time.
	 */
	public synchronized static int NetLibIFGet (int width, Int32Ptr arg1, Int16Ptr arg2) {
		return OSJcl.NetLibIFGet (NetLib.LIBREFNUM, width, arg1, arg2);
	}

	public synchronized static int NetLibIFSettingGet (int width, int arg1, int arg2, MemPtr arg3, Int16Ptr arg4) {
		return OSJcl.NetLibIFSettingGet (NetLib.LIBREFNUM, width, arg1, arg2, arg3, arg4);
	}
	
	public synchronized static NetHostInfoType NetLibGetHostByAddr (Int8Ptr arg1, int arg2, int arg3, NetHostInfoBufType arg4, int arg5, Int16Ptr err) {
		return OSJcl.NetLibGetHostByAddr (NetLib.LIBREFNUM, arg1, arg2, arg3, arg4, arg5, err);
	}

	public synchronized static NetHostInfoType NetLibGetHostByName (CharPtr arg1, NetHostInfoBufType arg2, int arg3, Int16Ptr err) {
		return OSJcl.NetLibGetHostByName (NetLib.LIBREFNUM, arg1, arg2, arg3, err);
	}

	/**
	 * This method, NetLibAddrINToA and NetLibSettingGet are not synchronized, so they may run
	 * while a synchronized wrapper holds the class lock.
	 */
	public static int NetLibAddrAToIN (CharPtr arg1) {
		return OSJcl.NetLibAddrAToIN (NetLib.LIBREFNUM, arg1);
	}
	
	public static CharPtr NetLibAddrINToA (int arg1, CharPtr arg2) {
		return OSJcl.NetLibAddrINToA (NetLib.LIBREFNUM, arg1, arg2);
	}
	
	public synchronized static void NetLibSocketClose (int arg1, int arg2, Int16Ptr err) {
		OSJcl.NetLibSocketClose (NetLib.LIBREFNUM, arg1, arg2, err);
	}

	public synchronized static int NetLibSocketBind (int arg1, NetSocketAddrType arg2, int arg3, int arg4, Int16Ptr err) {
		return OSJcl.NetLibSocketBind (NetLib.LIBREFNUM, arg1, arg2, arg3, arg4, err);
	}

	public synchronized static int NetLibSocketAccept (int arg1, NetSocketAddrType arg2, Int16Ptr arg3, int arg4, Int16Ptr err) {
		return OSJcl.NetLibSocketAccept (NetLib.LIBREFNUM, arg1, arg2, arg3, arg4, err);
	}
	
	public synchronized static int NetLibSocketAddr (int arg1, NetSocketAddrType arg2, Int16Ptr arg3, NetSocketAddrType arg4, Int16Ptr arg5, int arg6, Int16Ptr err) {
		return OSJcl.NetLibSocketAddr (NetLib.LIBREFNUM, arg1, arg2, arg3, arg4, arg5, arg6, err);
	}
	
	public synchronized static int NetLibSocketOptionGet (int arg1, int arg2, int arg3, MemPtr arg4, Int16Ptr arg5, int arg6, Int16Ptr err) {
		return OSJcl.NetLibSocketOptionGet (NetLib.LIBREFNUM, arg1, arg2, arg3, arg4, arg5, arg6, err);
	}

	public synchronized static int NetLibSocketOptionSet (int arg1, int arg2, int arg3, MemPtr arg4, int arg5, int arg6, Int16Ptr err) {
		return OSJcl.NetLibSocketOptionSet (NetLib.LIBREFNUM, arg1, arg2, arg3, arg4, arg5, arg6, err);
	}

	public synchronized static int NetLibSocketConnect (int arg1, NetSocketAddrType arg2, int arg3, int arg4, Int16Ptr err) {
		return OSJcl.NetLibSocketConnect (NetLib.LIBREFNUM, arg1, arg2, arg3, arg4, err);
	}

	public synchronized static int NetLibSocketOpen (int arg1, int arg2, int arg3, int arg4, Int16Ptr err) {
		return OSJcl.NetLibSocketOpen (NetLib.LIBREFNUM, arg1, arg2, arg3, arg4, err);
	}

	public synchronized static int NetLibSocketListen (int arg1, int arg2, int arg3, Int16Ptr err) {
		return OSJcl.NetLibSocketListen (NetLib.LIBREFNUM, arg1, arg2, arg3, err);
	}
	
	public synchronized static int NetLibSelect (int arg1, Int32Ptr arg2, Int32Ptr arg3, Int32Ptr arg4, int arg5, Int16Ptr err) {
		return OSJcl.NetLibSelect (NetLib.LIBREFNUM, arg1, arg2, arg3, arg4, arg5, err);
	}
	
	public synchronized static int NetLibReceive (int arg1, MemPtr arg2, int arg3, int arg4, MemPtr arg5, Int16Ptr arg6, int arg7, Int16Ptr err) {
		return OSJcl.NetLibReceive (NetLib.LIBREFNUM, arg1, arg2, arg3, arg4, arg5, arg6, arg7, err);
	}

	public synchronized static int NetLibSend (int arg1, MemPtr arg2, int arg3, int arg4, MemPtr arg5, int arg6, int arg7, Int16Ptr err) {
		return OSJcl.NetLibSend (NetLib.LIBREFNUM, arg1, arg2, arg3, arg4, arg5, arg6, arg7, err);
	}
	
	public static int NetLibSettingGet (int arg1, MemPtr arg2, Int16Ptr arg3) {
		return OSJcl.NetLibSettingGet (NetLib.LIBREFNUM, arg1, arg2, arg3);
	}
	
}
