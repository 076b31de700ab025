/*
 * Holds an account name, APN, user name and password, each starting as an empty string, and writes
 * them to a SIM through the native printer_api library. addAPN always targets SIM 1, and
 * addAPNOfSim targets the SIM it is given. Both refuse an empty APN before any native call and
 * otherwise return the native result.
 */
package com.pelnefen.printer;

import com.ibm.oti.vm.VM;

/**
 * This class holds APN settings and adds them to a SIM.
 * 
 */
public class APNEntity {
	
	private String accountName = "";
	private String apn = "";
	private String userName = "";
	private String password = "";
	
	static {
			try {
				VM.loadLibrary("printer_api");
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	private native boolean nAddAPNOfSim(String accountName, String apn, String userName, String password, int sim_id);

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getApn() {
		return apn;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * Adds the APN to SIM 1.
	 * false : no APN set or adding failed
	 * true : successful
	 */
	public boolean addAPN(){
		// An empty APN returns false without reaching native code, while the other fields may stay
		// empty.
		if (apn.equals("")) {
			return false;
		}
		if (nAddAPNOfSim(accountName, apn, userName, password, 1)) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean addAPNOfSim(int sim_id){
		if (apn.equals("")) {
			return false;
		}
		if (nAddAPNOfSim(accountName, apn, userName, password, sim_id)) {
			return true;
		}
		else {
			return false;
		}
	}
	
}
