package com.ibm.mobileservices.servlet;

import com.ibm.mobileservices.isync.ISyncSubscription;
import com.ibm.mobileservices.isync.ISyncSubscriptionSet;
import com.ibm.mobileservices.isync.midp.TableMetaData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An interface for information about the current publication request
 */
public interface PublicationRequestContext {

   /**
    * Get the DeviceId which this SyncML request is for
    */
   public byte [] getRequesterId();

   /**
    * Get the publication properties for this request
    */
   public Properties getPublicationParams();

   /**
    * Get the message properties for this request
    */
   public Properties getMessageParams();

   /**
    * Get the HttpServletRequest for this request
    */
   public HttpServletRequest getHttpServletRequest();

   /**
    * Set the HttpServletRequest for this request
    */
   public void setHttpServletRequest(HttpServletRequest r);

   /**
    * Get the HttpServletResponse for this request
    */
   public HttpServletResponse getHttpServletResponse();

   /**
    * Set the HttpServletResponse for this request
    */
   public void setHttpServletResponse(HttpServletResponse r);

   /**
    * Get the response DataOutputStream
    */
   public DataOutput getResponseStream();

   /**
    * Get the ByteArrayOutputStream
    */
   public ByteArrayOutputStream getByteArrayOutputStream();

   /**
    * Set the response DataOutputStream
    */
   public void setResponseStream(DataOutput dataOut);

   /**
    * Set the response ByteArrayOutputStream
    */
    public void setByteArrayOutputStream(ByteArrayOutputStream baout);

   /**
    * Save a user object during the transaction
    */
   public void saveObject(Object value);

   /**
    * Get the saved user object during the transaction
    */
   public Object getSavedObject();

   /**
    * Increment the command number for this session
    */
   public void incrementCommandNumber();

   /**
    * Get the command number for this session
    */
   public short getCommandNumber();

   /**
    * Remove all subscription sets in context
    */
   public void clearSubscriptionSets();

   /**
    * Get a Vector of SubscriptionSet objects
    */
   public Vector getSubscriptionSets();

   /**
    * Add a subscription set to this context
    */
   public void addSubscriptionSet(ISyncSubscriptionSet subSet);

   /**
    * Add subscription to the last subscription set
    */
   public void addSubscription(ISyncSubscription sub);

   /**
    * Add result set to the last subscription
    */
   public void addTableMetaData(TableMetaData table);

   /**
    * Set the session number
    */
   public void setSessionNumber(int sessionNumber);

   /**
    * Get the session number
    */
   public int getSessionNumber();

   /**
    * Set the DeviceId which this SyncML request is for
    */
   public void setDeviceId(String deviceId);

   /**
    * Get the DeviceId which this SyncML request is for
    */
   public String getDeviceId();

   /**
    * Set the default codepage used by the device
    */
   public void setCodePage(String codePage);

   /**
    * Get the default codepage used by the device
    */
   public String getCodePage();

}
