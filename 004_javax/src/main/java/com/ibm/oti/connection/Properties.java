package com.ibm.oti.connection;

import com.ibm.ive.logging.ILogger;

import java.util.Vector;

/**
 * Properties is vector-based data structure,which can hold multiple
 * key/value properties.
 *
 */

public class Properties 
{
    /**
     * Default entry number of the propertyList.
     * whose value is 10.
     */
    private final static int INITIAL_SIZE = 10;
	
    /**
     * Vector to store every entry key.
     */
    private Vector keys = null;
    
    /**
     * vector to store every entry value.
     */
    private Vector values = null; 
		
    public Properties()
    {
	this(INITIAL_SIZE);
    }
	
    /**
     * The constructor with given size.
     * 
     * @param initialSize
     * @throws
     *         IllegalArgumentException If intialsize is less than 0.
     */
    public Properties(int initialSize)
    {
	// Zero is accepted and gives empty vectors that grow on first add.
	if(initialSize < 0)
	{
	String message = getClass().getName() + " init failed," + 
	    "intialsize must not less than zero,parameter is "+ initialSize;
	ILogger.defaultLogger.error(message);
	throw new IllegalArgumentException(message);
	}
	// The two vectors stay index-aligned: entry i is keys[i] with values[i]. Every add and remove
	// must touch both.
	keys = new Vector(initialSize);
	values = new Vector(initialSize); 
    }

    /**
     * Add a entry to the property vector.
     *
     * @throws 
     *         IllegalArgumentException If the key is null.
     */
    public synchronized void addProperty(String key, String value)
    {
    	if(key == null)
    	{
    	    String message = getClass().getName() + " addProperty failed," + 
    		"key value can't be null";
			ILogger.defaultLogger.error(message);
    	    throw new IllegalArgumentException(message);
    	}
       	
    	// There is no duplicate check. Adding an existing key appends a second entry, and lookups
    	// by key reach only the first one until it is removed.
    	keys.addElement(key);
    	values.addElement(value);
        // This reads back through getProperty, so the printed value is the first entry for the
        // key, not necessarily the one just added.
        System.out.println(" getProperty key: "+ key + " -->value: "+getProperty(key));
    }
	
    /**
     * Set the value of a key entry, adding the entry if the key does not exist.
     *
     * @param key    The key to be checked.
     * @param value  The new property value to be set into the property list.
     * @return String 
     *         Old property appointed, or null if the entry was added. 
     */
    public synchronized String setProperty(String key, String value)
    {
		    
   	// Null keys are never stored, so a null key falls through to addProperty and throws there.
   	int index = keys.indexOf(key);
   	if(index >= 0)
   	{
   	    return setValueAt(index,value);
   	}
   	else
   	{
   	    addProperty(key,value);
   	    return null;
   	}	    
    }
		
    /**
     * Change the value for a existing key,
     *
     * @param index  The location appointed.
     * @param value  The new property value to be set into the property list.
     * @return String 
     *         Old property appointed . 
     * @throws 
     *         IllegalArgumentException If index is less than 0;
     */
    public synchronized String setValueAt(int index, String value)
    {
	if(index < 0)
	{
	    String message = getClass().getName() + " setPropertyAt() error," +
		"index MUST not less than 0";
			ILogger.defaultLogger.error(message);
	    throw new IllegalArgumentException(message);
	}
	
	// An index at or past size() passes the check above and fails in Vector.elementAt with
	// ArrayIndexOutOfBoundsException.
	String oldValue = (String)values.elementAt(index);
	values.setElementAt(value,index);
	return oldValue;
    }
    
    /**
     * Returns value for a existing key,
     *
     * @param key	The key to be checked.
     * @return String 
     *         The element value . 
     * @throws 
     *         IllegalArgumentException If the parameter is null. 
     */
    public synchronized String getProperty(String key)
    {
		if(key == null)
		{
		    String message = getClass().getName() + " getProperty(), " +
			"parameter MUST not be null";
			ILogger.defaultLogger.error(message);
			throw new IllegalArgumentException(message);
		}
	
		int i = keys.indexOf(key);
		if(i >= 0)
		{
		return (String)values.elementAt(i);
		}	
		return null;//key not exist
    }
	
    /**
     * Returns the value located at some position
     * in the property vector.
     *
     * @param index	 The location of values to be returned.
     * @return String 
     *         The element value . 
     * @throws 
     *         IllegalArgumentException If index is less than 0.
     */
    public synchronized String getValueAt(int index)
    {
	if(index < 0)
	{
	    String message = getClass().getName() + " getValueAt(), " +
		"parameter MUST not less than 0";
		ILogger.defaultLogger.error(message);
	    throw new IllegalArgumentException(message);
	}
	
	// An index at or past size() throws ArrayIndexOutOfBoundsException from the vector.
	return (String)values.elementAt(index);
    }

    /**
     * Returns the key located at some position
     * in the property vector.
     *
     * @param index	The location to be returned key
     * @return String 
     *         The key . 
     * @throws 
     *         IllegalArgumentException If index is less than 0;
     */
    public synchronized String getKeyAt(int index)
    {
	if(index < 0)
	{
	    String message = getClass().getName() + " getKeyAt(), " +
		"parameter MUST not less than 0";
			ILogger.defaultLogger.error(message);
	    throw new IllegalArgumentException(message);
	}
	// An index at or past size() throws ArrayIndexOutOfBoundsException from the vector.
	return (String)keys.elementAt(index);
    }
    
    /**
     * Returns size of the property lists,
     *
     * @return int
     *         property list size.
     */
    public synchronized int size()
    {
	// Equal to values.size(), because both vectors change together.
	return keys.size();
    }
    
    /**
     * Returns the value of the given key and removes its entry
     * from the property vector.
     *
     * @param  key	The key to be checked.
     * @return String 
     *         The element value . 
     */
    public synchronized String removeProperty(String key)
    {
	// A null key matches nothing here, so this returns null instead of throwing, unlike
	// getProperty.
	int index = keys.indexOf(key);
	String value = null;
	if(index >= 0)
	{
	    value = (String)values.elementAt(index);
	    keys.removeElementAt(index);
	    values.removeElementAt(index);
	    return value;
	}
	else
	    return null;
    }
}
