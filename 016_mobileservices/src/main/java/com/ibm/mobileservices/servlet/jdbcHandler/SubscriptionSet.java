/*
 * Groups subscriptions under a set name and an application id. writeProtocol emits only the set's
 * own SUBSCRIPTION_SET header record, not the subscriptions it holds, which callers reach through
 * getSubscriptions.
 */
package com.ibm.mobileservices.servlet.jdbcHandler;

import com.ibm.mobileservices.servlet.PublicationRequestContext;
import com.ibm.mobileservices.util.ProtocolIO;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class SubscriptionSet {
	private String subSetName;
	private String application_id;

	Vector subscriptions;// Subscription

	public SubscriptionSet(String name, String id) {
		subscriptions = new Vector();
		subSetName = name;
		application_id = id;
	}

	public String getName() {
		return subSetName;
	}

	public String getId() {
		return application_id;
	}

	public void addSubscription(Subscription sub) {
		System.out.println("addSubscription " + sub);
		subscriptions.addElement(sub);
	}

	public Vector getSubscriptions() {
		return subscriptions;
	}

	public void writeProtocol(PublicationRequestContext prc, DataOutput dout) throws IOException {
		ByteArrayOutputStream tmpBout = new ByteArrayOutputStream();
		DataOutputStream tmpDout = new DataOutputStream(tmpBout);

		// The flag values here are 2 for a name and 4 for an id, unlike the 1 and 2 that
		// Subscription uses. The body is the flags, then whichever strings are present, framed as
		// a type byte, a short length and the bytes.
		int flags = 0;
		if (subSetName != null)
			flags |= 2;
		if (application_id != null)
			flags |= 4;

		tmpDout.writeShort(flags);
		if (subSetName != null)
			tmpDout.writeUTF(subSetName);
		if (application_id != null)
			tmpDout.writeUTF(application_id);

		dout.writeByte(ProtocolIO.SUBSCRIPTION_SET);
		prc.incrementCommandNumber();
		byte[] data = tmpBout.toByteArray();
		dout.writeShort(data.length);
		dout.write(data, 0, data.length);
		tmpDout.close();
	}

	/**
	 * Ignores this instance's own state and prints every set in the given vector, with each of its
	 * subscriptions.
	 */
	public void dumpSubSets(Vector subsets) {
		for (int ss = 0; ss < subsets.size(); ss++) {
			SubscriptionSet subSet = (SubscriptionSet) subsets.elementAt(ss);
			System.out.println("SUBSET: " + subSet.getName() + " id " + subSet.getId());
			System.out.println("subscriptions size is " + subSet.subscriptions.size());
			for (int s = 0; s < subSet.subscriptions.size(); s++) {
				Subscription sub = (Subscription) subSet.subscriptions.elementAt(s);
				System.out.println(sub.toString());
			}
		}
	}
}
