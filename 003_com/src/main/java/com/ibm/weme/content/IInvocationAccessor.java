/*
 * Lets package code read and set Invocation fields that the public class does not expose, such as
 * invoker details, status, handler class name and a server ID. It can also clone, copy and
 * serialize invocations through data streams. ContentHandlerServer_AmsImpl and ContentListener
 * obtain an implementation through Access.getInvocationAccessor().
 */
package com.ibm.weme.content;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.content.Invocation;

/**
 * Interface to provide package-restricted access to the contents of
 * an Invocation.
 * 
 */
public interface IInvocationAccessor {
	public void setInvokingAuthority(Invocation inv, java.lang.String authority);
	public void setInvokingID(Invocation inv, java.lang.String id);
	public void setInvokingAppName(Invocation inv, java.lang.String app_name);
	public String getInvokingRegistryClassName(Invocation inv);
	public void setInvokingRegistryClassName(Invocation inv, String name);
	public void setInvokingSuiteName(Invocation inv, String name);
	public void setInvokingAppVendorName(Invocation inv, String name);
	public String getContentHandlerClassName(Invocation inv);
	public void setContentHandlerClassName(Invocation inv, String name);			
	public void setStatus(Invocation inv, int status);
	public void setPrevious(Invocation fPrevious, Invocation invocation);
	public String getInvokingSuiteName(Invocation inv);
	public String getInvokingAppVendorName(Invocation inv);
	/**
	 * The server ID is the per-server counter value that ContentHandlerServer_AmsImpl uses to find
	 * a finished invocation again.
	 */
	public int getServerId(Invocation invocation);
	public void setServerId(Invocation invocation, int uid);
	public Invocation cloneInvocation(Invocation invocation);
	public Invocation copyNextInvocation(Invocation invocation);
	/**
	 * Both stream methods may throw IOException from the underlying stream.
	 */
	public void writeToStream(Invocation invocation, DataOutputStream out) throws IOException;
	public void readFromStream(Invocation invocation, DataInputStream in) throws IOException;
}
