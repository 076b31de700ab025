package com.ibm.mobileservices.isync.java;

import com.ibm.mobileservices.isync.ISyncSubscription;
import com.ibm.mobileservices.isync.ISyncSubscriptionSet;
import com.ibm.mobileservices.isync.midp.TableMetaData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class implements the synchronization subscription set object.
 */
public class ISSSet implements ISyncSubscriptionSet, Serializable {
    /**
     * Written first by writeObject. readObject discards the stored value and resets version to
     * this constant.
     */
    private static final int CLASS_VERSION=2;  
    private int  version=CLASS_VERSION;
    /**
     * Fixed so that streams written earlier still deserialize after the class changes.
     */
    private static final long serialVersionUID = -7131517259462134034L;

    /**
     * Is this subscription set enabled?
     */
    private boolean enabled=true;

    /**
     * The name of this subscription set.
     */
    private String  subsetName;

    /**
     * The unique id of this subscription set.
     */
    private String  id;

    /**
     * The synchronization mode.
     */
    private int     mode;

    /**
     * The subscription set status.
     */
    private int     status;

    /**
     * A list of subscriptions in this subscription set.
     */
    protected Vector subs = new Vector();

    /**
     * Has this subscription set been modified?
     */
    public boolean modified;

    /**
     * Neither operation nor modified is written by writeObject, so after deserialization modified
     * is false and operation is null.
     */
    public String operation;

    /**
     * Synchronize method.
     */
    public static final int MODE_SYNCHRONIZE = 0x01;

    /**
     * Refresh method.
     */
    public static final int MODE_REFRESH     = 0x02;
 
    public ISSSet() {
    }

    /**
     * Builds a subscription set and sets its mandatory attributes.
     * @param name The name of this subscription set object.
     * @param id The id of this subscription set object.
     * @param status The subscription status.
     * @param mode The synchronization mode.
     */
    public ISSSet(String name, String id, int status, int mode) {
        this.subsetName = name;
        this.id = id;
        this.mode = mode;
        this.status = status;
    }

    /**
     * Add a subscription (ISyncSubscription object) to this subscription set.
     * @param sub An ISyncSubscription object.
     */
    public void addSubscription(ISyncSubscription sub) {
        subs.addElement(sub);
    }
 
    /**
     * Return the name of this subscription set.
     * @return String object that represents the name (as defined when the subscription set was defined).
     */
    public String getName() {
        return this.subsetName;
    }

    /**
     * change the name of this subscription set.
     * @param n The new name.
     */
    public void setName(String n) {
        this.subsetName = n;
    }

    /**
     * Return the id of this subscription set.
     * @return The subscription set id. 
     */
      public String  getId() {
        return this.id;
    }

    /**
     * Returns the synchronization mode for this subscription set.
     * @return The synchronization mode.
     */
    public int getSyncMode() {
           return this.mode;
    }

    /**
     * Return a vector of this subscription set's subscriptions.
     * @return The vector of subscriptions (ISyncSubscription object).
     */
    public Vector getSubscriptions() {
        // Returns the internal Vector itself, so changes made through it alter this set.
        return this.subs; 
    }

    /**
     * Return the table metadata for a specified table.
     * @param tabName The name of the table.
     * @return The table metadata object.
     */
    public TableMetaData  getTableMetaDataByName(String tabName) {
        ISyncSubscription sub;
        TableMetaData tab;

        // subs can be null only if a deserialized stream held null.
        if (this.subs == null) {
            return null;
        }

        // Subscriptions are searched in insertion order, and the first one that knows the table
        // wins.
        for (int s = 0; s < this.subs.size(); s++) {
           sub = (ISyncSubscription)this.subs.elementAt(s);
           tab = sub.getTableMetaDataByName(tabName);
           if (tab != null) {
              return tab;
           }
        }
        return null;
    }

    /**
     * Return the subscription status.
     * @return The subscription status.
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * Set the status of this subscription set.
     * @param status The subscription status -- a constant.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Set the state of this subscription set.
     * @param enable Enable the subscription set?  True or false.
     * @param m The synchronization mode.
     */
    public void setSyncState(boolean enable, int m) {
        // A mode of 0 or less keeps the current mode. Unlike enable()/disable(), this does not set
        // modified.
        if (m>0) {
            this.setSyncMode(m);
        }
        this.enabled = enable;
    }

    public void setSyncMode(int m) {
        this.mode = m;
    }

    /**
     * modified is set only on an actual state change and is never cleared in this class.
     */
    public void enable() {
        if (!this.enabled) {
            this.modified = true;
        }
        this.enabled  = true;
    }

    public void disable() {
        if (this.enabled) {
            this.modified = true;
        }
        this.enabled = false;
    }

    /**
     * Always marks the set modified and forces refresh mode on the set and on every subscription
     * in it.
     */
    public void  reset() {
        this.modified = true;
        this.mode = MODE_REFRESH;
        ISyncSubscription sub;

        for (int s = 0; this.subs != null && s < this.subs.size(); s++) {
            sub = (ISyncSubscription)this.subs.elementAt(s);
            sub.setSyncMode(MODE_REFRESH);
        }
        
    }

    public boolean isEnabled()  {
            return this.enabled;
    }

    public boolean isReset()    {
            // True whenever the mode is MODE_REFRESH, even if setSyncMode set it rather than
            // reset().
            return (this.mode == MODE_REFRESH);
        }

    /**
     * Field order must match readObject exactly. Reordering either method breaks reading of
     * existing streams.
     */
    private void writeObject(java.io.ObjectOutputStream out)
	                                            throws IOException {
        out.writeInt(version);
        out.writeBoolean(enabled);
        out.writeObject(subsetName);
        out.writeObject(id);
        out.writeInt(mode);
        out.writeInt(status);
        out.writeObject(subs);
    }

    private void readObject(java.io.ObjectInputStream in)
	 throws IOException, ClassNotFoundException {
        // The stored version is not checked, so a stream from any version is read with the current
        // layout.
        this.version=CLASS_VERSION;
        // the stored version is read and discarded
        in.readInt();
        this.enabled =  in.readBoolean();
        this.subsetName = (String) in.readObject();
        this.id = (String) in.readObject();
        this.mode = in.readInt();
        this.status = in.readInt();
        // The Vector and every subscription in it must be serializable.
        this.subs = (Vector) in.readObject();

    }

}
