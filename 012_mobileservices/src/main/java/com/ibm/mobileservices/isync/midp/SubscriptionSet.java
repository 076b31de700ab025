/*
 * Groups adapters under one subscription set and tracks whether the set is enabled and whether it
 * must be reset. getTable asks each adapter in the order added and returns the first hit. enable,
 * disable and reset raise the public changed flag for callers to notice, and reset also pushes
 * STATUS_TWO down to every adapter.
 */
package com.ibm.mobileservices.isync.midp;

import com.ibm.mobileservices.isync.ISyncSubscriptionSet;

import java.util.Vector;

public class SubscriptionSet implements ISyncSubscriptionSet
{
	private boolean enabled = true;
	private String name;
	private String id;
	private int resetState;
	private int status;
	protected Vector adapters;
	public boolean changed; // set when the enabled or reset state changes
	public String label;


	public static final int STATUS_ONE = 1;
	public static final int STATUS_TWO = 2;

	public SubscriptionSet()
	{
		adapters = new Vector();
	}


	public SubscriptionSet(String name, String id, int status, int resetState)
	{
		adapters = new Vector();
		this.name = name;
		this.id = id;
		this.resetState = resetState;
		this.status = status;
	}

	public void addAdapter(Adapter adapter)
	{
		adapters.addElement(adapter);
	}


	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}

	public String getId()
	{
		return id;
	}

	public int getResetState()
	{
		return resetState;
	}

	public Vector getAdapters()
	{
		return adapters;
	}

	public TableMetaData getTable(String name)
	{
		if (adapters == null)
		{
			return null;
		}
		for (int i = 0; i < adapters.size(); i++)
		{
			Adapter a = (Adapter) adapters.elementAt(i);
			TableMetaData tm = a.getTable(name);
			if (tm != null)
			{
				return tm;
			}
		}
		return null;
	}


	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}
	/**
	 * A reset value of zero or less leaves resetState untouched, and unlike enable and disable
	 * this path never sets changed.
	 */
	public void setEnabled(boolean enabled, int reset)
	{
		if (reset > 0)
		{
			setResetState(reset);
		}
		this.enabled = enabled;
	}

	public void setResetState(int reset)
	{
		this.resetState = reset;
	}

	/**
	 * changed is raised only when the value actually flips, so repeated calls do not mark the set
	 * again.
	 */
	public void enable()
	{
		if (!enabled)
		{
			changed = true;
		}
		enabled = true;
	}

	public void disable()
	{
		if (enabled)
		{
			changed = true;
		}
		enabled = false;
	}



	/**
	 * Always marks the set as changed, even if it was already reset, and afterwards isReset
	 * returns true.
	 */
	public void reset()
	{
		changed = true;
		resetState = STATUS_TWO;
		for (int i = 0; adapters != null && i < adapters.size(); i++)
		{
			Adapter a = (Adapter) adapters.elementAt(i);
			a.resetState = STATUS_TWO;
		}
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public boolean isReset()
	{
		return resetState == STATUS_TWO;
	}
}
