package com.ibm.ive.romResources;

import com.ibm.ive.osMemory.OSMemory;
import com.ibm.ive.osMemory.OSMemoryResourceLoader;
import com.ibm.oti.vm.Jxe;
import com.ibm.oti.vm.JxeUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Only the class and name are stored. The resource is looked up again on every getOSMemory call,
 * and nothing is cached.
 */
public class RomResourceSpec {
	private Class resourceClass;
	private String resourceName;
	
	public RomResourceSpec(Class resourceClass, String resourceName){
		this.resourceClass = resourceClass;
		this.resourceName = resourceName;
	}
	
	/** 
	 * Returns an OSMemory object that holds the resourceName for the resourceClass or
	 * null if not found
	 */
	public OSMemory getOSMemory() {
		// Lookup order: the base JXEs when the class has no class loader, then an
		// OSMemoryResourceLoader, and finally the bytes read through a stream.
		ClassLoader loader = getResourceClass().getClassLoader();
		
		// If there's no specific classloader for this class, look in the base first
		if(loader == null){
			Jxe[] jxes = JxeUtil.getBaseJxes();
			for(int i = 0; i < jxes.length; i++){
				OSMemory om = jxes[i].getResourceAsOSMemory(getResourceClass(), getResourceName());
				if(om != null){
					return(om);
				}
			}
		}
	
		// Loaders that can hand out the resource as OSMemory directly
		if(loader instanceof OSMemoryResourceLoader){
			OSMemoryResourceLoader or = (OSMemoryResourceLoader)(loader);
			// A null result from this loader is returned as is. The stream fallback is not tried.
			return(or.getResourceAsOSMemory(getResourceClass(), getResourceName()));
		}
		
		// Slow-path, we don't have or don't know how to use-- read the resources and wrap it

		// Load up the bytes of a resource
		byte[] resourceBytes = getResourceBytes();
		// If the resource was not found, return null.
		if (resourceBytes == null) return null;
		return new OSMemory(resourceBytes);
	}
	
	/* Read in the bytes displaying no errors or warning when the resource doesn't exist */
	private byte[] getResourceBytes() {
		// Class.getResourceAsStream resolves a name without a leading "/" relative to the package
		// of resourceClass.
		InputStream is = getResourceClass().getResourceAsStream(getResourceName());
		if(is == null)
			return (null);
			
		byte[] buffer = new byte[512];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	
		try{
			boolean done = false;
			while(!done){
				int i = is.read(buffer);
				if(-1 == i){
					done = true;
				} else {
					baos.write(buffer, 0, i);
				}
			}
			is.close();		
		}catch(IOException ie){
			// A read failure is reported the same way as a missing resource.
			try{
				is.close();
			}catch(IOException ce){
			}
			return(null);
		}
		return(baos.toByteArray());
	}

	public Class getResourceClass() {
		return resourceClass;
	}
	
	public String getResourceName() {
		return resourceName;
	}
	
	public String toString(){
		String name = getClass().getName();
		name = name.substring(name.lastIndexOf(".") + 1);
		// Each call loads the resource again through getOSMemory.
		return(name + "{" + getResourceName() + ", " + getOSMemory() + "}");
	}

}
