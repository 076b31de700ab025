/*
 * Binds a Java object and a method name to a native pointer through bindImpl. Each bound instance
 * is kept in a static list until unbind removes it, so it stays reachable in the meantime.
 * Instances built from an int only wrap that value and are never added to the list.
 */
package com.ibm.oti.palmos;

import java.util.Vector;

public class Callback {

    public int pointer;

    private Object  targetObj;

    private int method;

    private int a4;

    private int vm;

    private int code0;
    private int code1;
    private int code2;
    private int code3;

    /* Keeps bound callbacks reachable until unbind() */
    private static Vector allCallbacks = new Vector();

    public static final Callback NULL = new Callback(0);

    public Callback( Object obj, String methodName )
    {
	allCallbacks.addElement(this);
	pointer = bindImpl(obj, methodName);

    }

    public Callback(int ref) {
        this.setCPointer(ref);
    }
 
    /**
     * Set C variable
     * @param p
     */
    public void setCPointer(int p) {
        this.pointer = p;
    }

    /**
     * Return C variable
     */
    public int getCPointer() {
        return pointer;
    }
    
    public boolean isNull() {
        if (pointer == 0) 
            return true;        
        return false;
    }
    
    public int hashCode() {
        return pointer;
    }

    /**
     * Two Callbacks are equal when their pointers match, which agrees with hashCode returning the
     * pointer.
     */
    public boolean equals(Object obj)
    {
	if( obj instanceof Callback )
	{
	    Callback ref = (Callback)obj;
	    
	    if( ref.pointer == this.pointer )
	    {
		return true;
	    }
	}
	
	return false;
    }
    
    public void unbind()
    {
	// Vector.removeElement removes the first element that equals this one, so when two Callbacks
	// share a pointer it can drop the other instance.
	allCallbacks.removeElement(this);
    }

    private native int bindImpl( Object obj, String methodName );
}
