package com.ibm.mobileservices.servlet;

import com.ibm.mobileservices.isync.ISyncSubscription;
import com.ibm.mobileservices.isync.ISyncSubscriptionSet;
import com.ibm.mobileservices.isync.debug.ServletDebug;
import com.ibm.mobileservices.isync.java.ISSSet;
import com.ibm.mobileservices.isync.midp.TableMetaData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <code>PublicationRequestContextImpl</code> - Implementation of the <code>PublicationRequestContext</code>
 */
public class PublicationRequestContextImpl implements PublicationRequestContext  {

   /**
    * Null until setRequesterId is called; resetPublicationInfo clears only this field.
    */
   private byte [] requesterId = null;
   private Properties messageParams = new Properties();
   private Properties publicationParams = new Properties();

   private HttpServletRequest request;
   private HttpServletResponse response;

   private DataOutput dout;               // output stream
   private ByteArrayOutputStream baout;   // bytearray output stream

   private Object someUserObj = null;
   /**
    * A short counting up from 0. After 32767 it wraps to -32768.
    */
   private short commandNumber = (short)0;
   /**
    * These defaults, session 8 and codepage "2252", apply until the setters are called.
    */
   private int sessionNumber = 8;
   private String  deviceId;
   private String codepage = "2252";

   /**
   * Constructs a new PublicationRequestContextImpl
   *
   */
   PublicationRequestContextImpl(HttpServletRequest req, HttpServletResponse res, DataOutput out,
                                 ByteArrayOutputStream baout) throws IOException
   {
      this.request = req;
      this.response= res;
      this.dout= out;
      this.baout= baout;
   }

   /**
   * Constructs a new PublicationRequestContextImpl
   *
   */
   PublicationRequestContextImpl(HttpServletRequest req, HttpServletResponse res, DataOutput out)
   throws IOException {
      // This constructor leaves baout null until setByteArrayOutputStream is called.
      this.request  = req;
      this.response = res;
      this.dout     = out;
   }

   /**
   * Set the requester ID
   *
   * @param Id requester id
   */
   void setRequesterId(byte[] Id) {
      requesterId= Id;
   }

   /**
   * reset just the requester ID
   */
   void resetPublicationInfo()
   {
      requesterId = null;
   }

   /**
    * lastSubSet and lastSub track the most recently added set and subscription. Calls must come in
    * order: a set first, then its subscriptions, then each subscription's table metadata.
    */
   private Vector subSetInfo = new Vector(1);
   private int syncMode;
   private ISyncSubscriptionSet lastSubSet;
   private ISyncSubscription lastSub;

   /**
    * Remove all subscription sets in context
    */
   public void clearSubscriptionSets() {
      if (subSetInfo == null) {
         return;
      }

      // lastSubSet and lastSub are kept, so a following addSubscription still goes to the set
      // added before the clear.
      subSetInfo.removeAllElements();
   }

   /**
    * Add a subscription set to this context
    */
   public void addSubscriptionSet(ISyncSubscriptionSet subSet){
      if (ServletDebug.SERVLET_DEBUG && (ServletDebug.SERVLET_LEVEL > 1)) {
         Trace.traceln(".PublicationRequestContextImpl","addSubscriptionSet",subSet.toString());
      }
      // addSubscription casts this set to ISSSet, so it must be one before any subscriptions are
      // added.
      lastSubSet  = subSet;
      // A new set starts with no current subscription, so table metadata added before the next
      // addSubscription is dropped.
      lastSub     = null;
      subSetInfo.addElement(subSet);
   }

   /**
    * Add subscription to the last subscription set
    */
    public void addSubscription(ISyncSubscription sub) {
      ((ISSSet)lastSubSet).addSubscription(sub);
      lastSub = sub;
    }

   /**
    * Add result set to the last subscription
    */
    public void addTableMetaData(TableMetaData table) {
      // Metadata arriving with no current subscription is discarded; it is traced only in debug
      // builds.
      if (lastSub == null) {
         if (ServletDebug.SERVLET_DEBUG && (ServletDebug.SERVLET_LEVEL > 1)) {
            Trace.traceln(".PublicationRequestContextImpl","addSubscriptionSet","No subscription to add result set to");
         }
         return;
      }

      lastSub.addTableMetaData(table);
    }

   /**
    * Get a Vector of SubscriptionSet objects
    */
   public Vector getSubscriptionSets() {
      // Returns the context's own Vector, so a caller's changes alter the context.
      return subSetInfo;
   }


   /**
   * Get the DeviceId which this SyncML request is for
   */
   public byte [] getRequesterId()
   {
      return requesterId;
   }

   /**
   * Get the publication properties for this request
   */
   public Properties getPublicationParams() {
      return publicationParams;
   }

   /**
   * Get the message properties for this request
   */
   public Properties getMessageParams() {
      return messageParams;
   }

   /**
    * Get the HttpServletRequest for this request
    */
   public HttpServletRequest getHttpServletRequest()
   {
      return request;
   }

   /**
    * Set the HttpServletRequest for this request
    */
   public void setHttpServletRequest(HttpServletRequest r)
   {
      request = r;
   }

   /**
    * Get the HttpServletResponse for this request
    */
   public HttpServletResponse getHttpServletResponse() {
      return response;
   }

   /**
    * Set the HttpServletResponse for this request
    */
   public void setHttpServletResponse(HttpServletResponse r) {
      response = r;
   }

   /**
    * Set the response DataOutputStream
    */
   public void setResponseStream(DataOutput dout) {
      this.dout = dout;
   }

   /**
    * Get the response DataOutputStream
    */
   public DataOutput getResponseStream() {
      return dout;
   }

   /**
    * Set the ByteArrayOutputStream
    */
   public void setByteArrayOutputStream(ByteArrayOutputStream baout) {
      this.baout = baout;
   }

   /**
    * Get the ByteArrayOutputStream
    */
   public ByteArrayOutputStream getByteArrayOutputStream() {
      return baout;
   }


   /**
    * Save a user object during the transaction
    */
   public void saveObject(Object value) {
      someUserObj = value;
   }

   /**
    * Get the saved user object during the transaction
    */
   public Object getSavedObject() {
      return someUserObj;
   }

   /**
    * Increment the command number for this session
    */
   public void incrementCommandNumber() {
      commandNumber++;

      if (ServletDebug.RESUME_DEBUG && (ServletDebug.RESUME_LEVEL > 10)) {
        Trace.traceln(".PublicationRequestContextImpl","addSubscriptionSet","INC "+commandNumber);
      }
   }

   /**
    * Get the command number for this session
    */
   public short getCommandNumber() {
      return commandNumber;
   }

   /**
    * Set the session number
    */
    public void setSessionNumber(int se) {
      sessionNumber = se;
    }

   /**
    * Get the session number
    */
    public int getSessionNumber() {
       return sessionNumber;
    }

   /**
    * Set the DeviceId which this SyncML request is for
    */
   public void setDeviceId(String dev) {
     deviceId = dev;
   }

   /**
    * Get the DeviceId which this SyncML request is for
    */
   public String getDeviceId() {
     return deviceId;
   }

   /**
    * Set the default codepage used by the device
    */
   public void setCodePage(String cp) {
     codepage = cp;
   }
   /**
    * Get the default codepage used by the device
    */
   public String getCodePage() {
     return codepage;
   }

 }
