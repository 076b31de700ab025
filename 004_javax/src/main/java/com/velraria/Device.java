/*
 * Reports device and usage facts to Java callers, partly through native methods in the
 * "qmobile_api" library and partly through system properties and file connections. The constructor
 * records the ID of the current MIDlet entity, and the call-record natives receive that ID.
 * readAmountTime turns a native millisecond count into an H:MM:SS string. Memory queries open a
 * FileConnection on a root and return its available size, or 0 on any failure. Several methods
 * print a trace line to standard output before returning.
 */
package com.velraria;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.vm.VM;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class Device {
	private MidletEntity currentEntity;
	private int vmId;
	static {
		try {
			VM.loadLibrary("qmobile_api");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Device() {
		// The current entity must be a MidletEntity, or the cast throws ClassCastException.
		this.currentEntity = (MidletEntity) Entity.getCurrentEntity();
		this.vmId = this.currentEntity.getID();
	}

	private native String userPhoneNumberNative(int index, int id);
	private native String readAmountTimeOfOutgoingCallNative(int id);
	private native String readAmountTimeOfIncomingCallNative(int id);
	private native String getCommercialNameNative();
	private native String getDeviceSerialNative();
	private native String getModelNative();
	private native int readAmountTimeNative();

	public String readAmountTime() {
		// Example: 3725000 ms gives 3725 seconds and 62 minutes; 5 seconds remain, 62 minutes
		// become 1 hour with 2 left over, and the result is "1:02:05".
		int totalMs = readAmountTimeNative();
		int second = totalMs / 1000;
		int minute = second / 60;
		second -= minute * 60;
		int hour = minute / 60;
		minute -= hour * 60;

		// Hours are neither padded nor wrapped at 24; minutes and seconds get a leading zero below
		// 10.
		String result = "" + hour;
		if (minute < 10) {
			result += ":0" + minute;
		} else {
			result += ":" + minute;
		}

		if (second < 10) {
			result += ":0" + second;
		} else {
			result += ":" + second;
		}

		return result;
	}

	public String userPhoneNumber(int index) {
		return userPhoneNumberNative(index, this.vmId);
	}

	public String readAmountTimeOfOutgoingCall() {
		return readAmountTimeOfOutgoingCallNative(this.vmId);
	}

	public String readAmountTimeOfIncomingCall() {
		return readAmountTimeOfIncomingCallNative(this.vmId);
	}

	public int getTotalHeapSize() {
		System.out.println("[Java]: Device.getTotalHeapSize");
		// totalMemory is a long; values above Integer.MAX_VALUE wrap when cast to int.
		return (int) Runtime.getRuntime().totalMemory();
	}

	/**
	 * availableSize is the free space on the root. Any exception, including a failed open, is
	 * caught and the method returns 0; the finally block closes the connection once it has been
	 * opened.
	 */
	private long getDiskSize(String name) {
		long size = 0L;
		try {
			FileConnection diskFile = (FileConnection) Connector.open(name);
			try {
				size = diskFile.availableSize();

				System.out.println("[Java]: " + name + ">" + "size=" + size);
			} finally {
				diskFile.close();
			}
		} catch (Exception e) {
			System.out.println("Exception: " + "getDiskSize fail on " + name);
		}
		return size;
	}

	public long getPhoneMemory() {
		System.out.println("[Java]: Device.getPhoneMemory");
		return getDiskSize("file:///Phone://");
	}

	public long getCardMemory() {
		System.out.println("[Java]: Device.getCardMemory");
		// If the property is unset, name is null, opening the connection throws, and getDiskSize
		// returns 0.
		String name = System.getProperty("fileconn.dir.memorycard");
		System.out.println("Card Name: " + name);
		return getDiskSize(name);
	}

	public String getCommercialName() {
		return getCommercialNameNative();
	}

	public String getIMEI() {
		System.out.println("[Java]: Device.getIMEI");
		// Returns null when the platform does not define the IMEI property.
		return System.getProperty("IMEI");
	}

	public String getModel() {
		return getModelNative();
	}

	public String getVersionCLDC() {
		System.out.println("[Java]: Device.getVersionCLDC");
		// Fixed strings, not read from the platform.
		return "1.1";
	}

	public String getVersionMIDP() {
		System.out.println("[Java]: Device.getVersionMIDP");
		return "2.0";
	}

	public String getDeviceSerial() {
		return getDeviceSerialNative();
	}

	public String getVendor() {
		System.out.println("[Java]: Device.getVendor");
		return "ExampleVendor";
	}
}
