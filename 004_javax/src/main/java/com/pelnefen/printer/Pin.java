/*
 * Wraps native PIN checks from printer_api behind one lazily created shared instance. The instance
 * methods route through getInstance, so the native calls always run on that single object.
 */
package com.pelnefen.printer;

import com.ibm.oti.vm.VM;

/**
 * This class is used for PIN verification.
 * 
 */
public class Pin {
	
	/**
	 * These are non-final statics, so any code can reassign them.
	 */
	public static int PIN_VERIFY_SIM1 = 1;
	public static int PIN_VERIFY_SIM2 = 2;
	
	static Pin instance = null;
	
	static {
			try {
				VM.loadLibrary("printer_api");
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	public static Pin getInstance() {
		if(instance == null){
			instance=new Pin();	
		}
		return instance;
	}
	
	public int pinVerify(int sim_id, String pin) {
		System.out.println("LOG: Code in Java API...");
		return getInstance().npinVerify(sim_id, pin);
	}
	
	public int getRemain() {
		return getInstance().ngetRemain();
	}
	
	private native int npinVerify(int sim_id, String pin);
	private native int ngetRemain();
	
}
