package com.ibm.ive.romResources;

import com.ibm.ive.osMemory.OSMemory;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Resources are loaded into lookup on first access. After free(), the next access reloads them
 * from getContents().
 */
public abstract class RomResourceBundle extends ResourceBundle {
	private Hashtable lookup;
		
	private static boolean warnOnNonExistantResource = true;
		
	/**
	 * Because ROM resources can be large, or the total number of resources can be
	 * consume significant memory, it is sometimes useful to unload resources that are no
	 * longer required in a running program.  The free() method will do that.
	 *
	 * <p>Important - once a resource is freed, any Objects which were created from
	 * that resource should no longer be accessed, and may cause a VM crash if accessed.
	 *
	 * <p>Only the resources held locally by this ResourceBundle are freed, not those of
	 * its parents.
	 */
	public void free() {
		// If nothing is loaded yet, there is nothing to free, so this returns without loading
		// every resource only to release it.
		if (lookup == null)
			return;
		
		// getLocalKeys covers only this bundle, so memory held by parent bundles stays allocated.
		Enumeration local = getLocalKeys();
		while (local.hasMoreElements()) {
			String s1 = (String)(local.nextElement());
			OSMemory x = getOSMemory(s1);
			x.free();
		}	
		// Clearing lookup makes the next access run loadLookup again, which builds new OSMemory
		// objects.
		lookup = null;	
	}
	
	/**
	 * The getContents() method can be called to specify the contents of this RomResourceBundle.
	 * @return an array of contents when each row in the array provides a single resource in the
	 * form {resourceName (String), resourceSpec (RomResourceSpec)}.
	 */
	public abstract Object[][] getContents();
	
	/**
	 * The getKeys() method will return the Enumeration of all resource keys found in this 
	 * RomResourceBundle or any of its parents.
	 * @return an Enumeration containing all resource keys.
	 */
	public Enumeration getKeys() { // All the keys in this bundle and its parent
		if (lookup == null) loadLookup();
		Vector v = new Vector();
		Enumeration keys = lookup.keys();
		while(keys.hasMoreElements()){
			v.addElement(keys.nextElement());
		}
		// A key found in both this bundle and a parent is listed once. The contains check is
		// linear, so merging costs time quadratic in the key count.
		if (parent != null){
			keys = parent.getKeys();
			while(keys.hasMoreElements()){
				Object o = keys.nextElement();
				if(!v.contains(o)){v.addElement(o);}
			}
		}
		return(v.elements());
	}
	
	/**
	 * Unlike getKeys, this leaves out parent keys. free() relies on that to release only local
	 * resources.
	 */
	Enumeration getLocalKeys() { // All the keys in this bundle not in parent
		if (lookup == null) loadLookup();
		return lookup.keys();
	}
	
	/**
	 * The getOSMemory(String name) method can be called to retrieve an resource from this RomResourceBundle.
	 * @param name the name of the resource
	 * @return the OSMemory object associated with this named resource.
	 * @throws MissingResourceException if no resource value was found for 
	 * the given name
	 */
	public OSMemory getOSMemory(String name) throws MissingResourceException {
		// getObject also consults parent bundles when this bundle lacks the key.
		OSMemory result = (OSMemory)getObject(name);
		if (result == null)
			throw new MissingResourceException("Missing RomResource", getClass().getName(), name);
		return result;
	}
	
	protected Object handleGetObject(String key) {
		if (lookup == null) loadLookup();
		return lookup.get(key);
	}
	
	private void loadLookup() {
		// already loaded, we're done.
		if (lookup != null) return;
		
		Object[][] contents = getContents();
		// The table is sized to the number of content rows, with a minimum of 1 for an empty
		// bundle.
		lookup = new Hashtable(Math.max(contents.length,1));
		
		for (int i = 0; i < contents.length; i++) {
			// Each row must be {String, RomResourceSpec}. Any other types throw
			// ClassCastException.
			String key = (String)contents[i][0];
			RomResourceSpec value = (RomResourceSpec)contents[i][1];
			OSMemory imr = value.getOSMemory();
			// A resource that cannot be found is left out of lookup, not stored as null, because
			// Hashtable rejects null values. Later lookups then treat it as missing.
			if(imr == null){
				warnOnNonExistantResource(getClass().getName(), key);
				continue;
			}
			
			lookup.put(key,imr);
		}
	}
	
	/**
	 * The romResourceSpec(Class c, String resName) method will return a new instance of
	 * RomResourceSpec representing a resource with the given name, loaded from the class loader
	 * associated with the provided Class
	 * @param c Class, whos class loader will be used to load this resource
	 * @param resName name of the resource to load
	 * @return new RomResourceSpec representing the resource specified
	 */
	public RomResourceSpec romResourceSpec(Class c, String resName){
		return new RomResourceSpec(c, resName);
	}
	
	/**
	 * The romResourceSpec(Class c, String resName) method will return a new instance of
	 * RomResourceSpec representing a resource with the given name, loaded from the class loader
	 * associated with this RomResourceBundle
	 * @param resName name of the resource to load
	 * @return new RomResourceSpec representing the resource specified
	 */
	public RomResourceSpec romResourceSpec(String resName){
		return romResourceSpec(getClass(), resName);
	}
		
	/**
	 * The setWarnOnNonExistantResource static method can be used to control warnings.
	 * When a RomResourceSpec is added to a RomResourceBundle, it tries to load the resource from
	 * the ClassLoader associated with the Class in the RomResourceSpec.
	 * If it cannot load the resource, it prints a message if warnOnNonExistantResource is true.
	 * 
	 * <p>The default warnOnNonExistantResource is true, so the message is printed.
	 * @param _warnOnNonExistantResource 
	 */
	public static void setWarnOnNonExistantResource(boolean _warnOnNonExistantResource){
		warnOnNonExistantResource = _warnOnNonExistantResource;
	}
	
	/**
	 * Returns a String representing the entire RomResourceBundle, including key names and resource contents.
	 * The format of the String is like this:
	 * <pre>
	 * SimpleRomResourceBundle{
	 *	 key1: (length=xx)
	 *	 key2: (length=xx)
	 *	 ...
	 * }
	 * </pre>
	 * 
	 * Note that the length printed for each key is the total size of the OSMemory which represents that resource
	 */
	public String toString(){
		String name = getClass().getName();
		// This strips the package, so "a.b.MyBundle" becomes "MyBundle". With no package,
		// lastIndexOf returns -1 and the whole name is kept.
		name = name.substring(name.lastIndexOf(".") + 1);
		String result = name + "{\n";
		Enumeration e = getKeys();
		while (e.hasMoreElements()){
			String s = (String)e.nextElement();
			// This loads every resource, including those of parents, so calling toString has the
			// cost of a full load.
			OSMemory om = getOSMemory(s);
			result += "\t" + s + ":\t" + om + "\n";
		}
		result += "\t}";
		return(result);
	}

	/**
	 * The flag is static, so setWarnOnNonExistantResource affects all bundles at once.
	 */
	static void warnOnNonExistantResource(String bundleName, String key){
		if(!warnOnNonExistantResource) return;
		System.out.println("Warning: Non-existant resource for '"+key+"' in RomResourceBundle "+bundleName);
	}
}
