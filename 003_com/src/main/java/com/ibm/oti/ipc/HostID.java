package com.ibm.oti.ipc;

/**
 * The 16-byte id of a host taking part in IPC. Two ids are equal when their bytes are; BROADCAST
 * (all bytes zero) addresses every connected host.
 */
public class HostID {
	public static final HostID BROADCAST = new HostID(new byte[16]);

	private byte[] id;

	public HostID(byte[] id) {
		this.id = id;
	}

	public byte[] getID() {
		return id;
	}

	public boolean equals(Object other) {
		if (!(other instanceof HostID)) {
			return false;
		}
		byte[] otherId = ((HostID) other).id;
		if (otherId.length != id.length) {
			return false;
		}
		for (int i = 0; i < id.length; i++) {
			if (id[i] != otherId[i]) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		int hash = 0;
		for (int i = 0; i < id.length; i++) {
			hash = hash * 31 + id[i];
		}
		return hash;
	}
}
