package com.ibm.ive.midp.ams.core;

/**
 * A context is identified by its storage, application and vendor names and by a numeric id.
 */
public interface IExecutionContext
{
     public String getStorageName ();
     public String getAppName ();
     public String getVendorName ();
     public int getContextID ();
     /**
      * The factory of the commands that serve requests sent to this context.
      */
     public ICommandFactory getCommandFactory ();
}
