/*
 * Holds a multimedia message in memory. It keeps a table of message parts keyed by content ID,
 * lists of recipient addresses grouped by type, a table of header values, and a few flags and IDs.
 * Addresses come in through setAddress or addAddress; these strip the six-character scheme, split
 * off any application ID after a colon and reject recipients that clash. Parts come in through
 * addMessagePart, which allows ten at most, and each of the three part-removal methods decrements
 * the same counter so the limit follows the table. Through getHeader and setHeader, only delivery
 * time and priority can be read or written, out of a fixed header list shared by all instances.
 */
package com.ibm.oti.connection.mms;

import com.ibm.ive.logging.Logger;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.wireless.messaging.MessagePart;
import javax.wireless.messaging.MultipartMessage;
import javax.wireless.messaging.SizeExceededException;

public class MultipartMessageImpl implements MultipartMessage {
    /**
     * Returned by getPresentationId only when setMultipartRelatedType has been called and at least
     * one part is present.
     */
    private String presentationId; 
	private String multipartRelatedType;
	/**
	 * Set to true only by setMultipartRelatedType and never set back, so once a message is marked
	 * as multipart related it stays that way.
	 */
	private boolean isMultipartRelated = false;
	
	/**
	 * The two absolute flags are only stored and returned by their accessors. Expiry starts as
	 * true and delivery time starts as false.
	 */
	private boolean isDeliveryTimeAbsolute;
    private boolean isExpiryAbsolute = true;

	/**
	 * Maps a content ID to its MessagePart. addMessagePart rejects a second part with an ID that
	 * is already a key.
	 */
	private Hashtable msgPartList = new Hashtable();    
	/**
	 * Maps a lowercase type ("to", "cc" or "bcc") to a Vector of full address strings, each still
	 * carrying its scheme and any ":application" suffix as given to addAddress.
	 */
	private Hashtable addressList = new Hashtable();
	/**
	 * Maps a header name to its string value. It is written by setHeader, setSubject, setTimestamp
	 * and setMultipartRelatedType, and read by the matching getters and getAddress.
	 */
	public  Hashtable headerList = new Hashtable();

	/**
	 * Either null or a key of msgPartList. Every part-removal method clears it when the removed
	 * part was the start part.
	 */
	private String startContentId = null;
	private String appId;
	private String replyAppId;
	
	/**
	 * Static and shared by every instance. The first constructor call fills it, and
	 * checkHeaderField checks names against it without regard to case.
	 */
	private static final Vector ALL_HEADER_LIST = new Vector(); 
    
	private byte[] allByteData = null; 
	/**
	 * Upper bound on the parts held at once, checked in addMessagePart.
	 */
	private int NUMOFSUPPORTEDMESSAGEPART = 10;
	/**
	 * Kept equal to the number of entries in msgPartList: it is incremented on each add and
	 * decremented on each removal, so the ten-part limit counts current parts, not every part ever
	 * added.
	 */
	private int numOfAddedMessagePart = 0;
	
	/**
	 * Chooses which branch getAddress takes. It stays false unless setIsReceivedMessage is called.
	 */
	private boolean isReceivedMessage = false;
    
    public MultipartMessageImpl(String address) {
        
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][MultipartMessageImpl] MultipartMessageImpl(String address)");
        
        // Locking the shared list and filling it only while empty means two constructors running
        // at once cannot both add the names and leave duplicates.
        synchronized (ALL_HEADER_LIST) {
        if (ALL_HEADER_LIST.isEmpty()) {
        ALL_HEADER_LIST.addElement("X-Mms-BCC");
        ALL_HEADER_LIST.addElement("X-Mms-CC");

        ALL_HEADER_LIST.addElement("X-Mms-Content-Location");
        ALL_HEADER_LIST.addElement("Content-Type");
        ALL_HEADER_LIST.addElement("X-Mms-Date");
        ALL_HEADER_LIST.addElement("X-Mms-Delivery-Report");
        ALL_HEADER_LIST.addElement("X-Mms-Delivery-Time");
        ALL_HEADER_LIST.addElement("X-Mms-Expiry");
        ALL_HEADER_LIST.addElement("X-Mms-From");
        ALL_HEADER_LIST.addElement("X-Mms-Message-Class");
        ALL_HEADER_LIST.addElement("X-Mms-Message-ID");
        ALL_HEADER_LIST.addElement("X-Mms-Message-Type");        
        ALL_HEADER_LIST.addElement("X-Mms-Message-Size");
        ALL_HEADER_LIST.addElement("X-Mms-MMS-Version");
        ALL_HEADER_LIST.addElement("X-Mms-Priority");
        ALL_HEADER_LIST.addElement("X-Mms-Read-Reply");
        ALL_HEADER_LIST.addElement("X-Mms-Report-Allowed");
        ALL_HEADER_LIST.addElement("X-Mms-Response-Status");
        ALL_HEADER_LIST.addElement("X-Mms-Response-Text");
        ALL_HEADER_LIST.addElement("X-Mms-Sender-Visibility");
        ALL_HEADER_LIST.addElement("X-Mms-Status");
        ALL_HEADER_LIST.addElement("X-Mms-Subject");
        ALL_HEADER_LIST.addElement("X-Mms-To");
        ALL_HEADER_LIST.addElement("X-Mms-Transaction-ID");
        }
        }

        // A null address leaves the message with no recipient. Any other value goes through
        // setAddress and can throw IllegalArgumentException from the constructor.
        if (address != null) 
            setAddress(address);
    }

    public MultipartMessageImpl(String address, byte[] receivedByte) {
        this(address);        
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][MultipartMessageImpl] MultipartMessageImpl(String address, byte[] receivedByte)");        
        // A SizeExceededException is only logged here, so the object is still built when the bytes
        // cannot be added as a part.
        if (receivedByte != null) 
        	try {
				this.addMessageBytes(receivedByte);
			} catch (SizeExceededException e) {
				Logger.log(486540303
		                ,67108864
		                ,"[Java][MultipartMessageImpl.java][MultipartMessageImpl] numOfAddedMessagePart > NUMOFSUPPORTEDMESSAGEPART");
			}
    }
    
    public void addMessageBytes(byte[] allByteData) throws SizeExceededException {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][MultipartMessageImpl] MultipartMessageImpl(String address, byte[] receivedByte)");
    	
    	// The raw bytes are stored before parsing, so they are kept even if adding the part then
    	// fails.
    	this.allByteData = allByteData;
    	try {
			this.addMessagePart(parseContentByte(this.allByteData));
		} catch (SizeExceededException e) {
			// Rethrown as a new SizeExceededException carrying the same message text.
			throw new SizeExceededException(e.getMessage());
		}
    }
    
    private MessagePart parseContentByte(byte[] allByteData) {
    	Logger.log(486540303
    			,67108864
    			,"[Java][MultipartMessageImpl.java][addMessageBytes]");
    	
    	return null;
    }

    public void addMessagePart(MessagePart part) throws SizeExceededException {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][addMessagePart]");
        // The duplicate-ID check runs before the capacity check, so a repeated content ID gives
        // IllegalArgumentException even when the message already holds ten parts.
        if (msgPartList.get(part.getContentID()) != null) {
            Logger.log(486540303
                    ,67108864
                    ,"[Java][MultipartMessageImpl.java][addMessagePart] msgPartList.get(part.getContentID()) != null");
            throw new IllegalArgumentException(WMAMsg.getString("MultipartMessageImpl.addMessagePart.EntryExisted"));
        }
        if (numOfAddedMessagePart >= NUMOFSUPPORTEDMESSAGEPART) {
            Logger.log(486540303
                    ,67108864
                    ,"[Java][MultipartMessageImpl.java][addMessagePart] numOfAddedMessagePart >= NUMOFSUPPORTEDMESSAGEPART");            
            throw new SizeExceededException(WMAMsg.getString("MessagePart.Constructor.SizeExceeded"));
        }
        // Example: with NUMOFSUPPORTEDMESSAGEPART at 10, the first ten adds raise the counter from
        // 0 to 10, and the eleventh throws SizeExceededException before anything is stored.
        numOfAddedMessagePart += 1;
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][addMessagePart] part.getContentID() : " + part.getContentID());        
        msgPartList.put(part.getContentID(), part);
    }
    
    public boolean addAddress(String type, String address) {
    	Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][addAddress] type : " + type + ", address : " + address);
        // The type is trimmed and lowercased so that " TO " and "Cc" match the keys used in
        // addressList.
        type = type.trim();  
        type = type.toLowerCase();
        boolean isDuplicate = false;
        
        // The address must be non-empty and must parse to a valid MMSAddress. This check comes
        // before the type check, so a bad address is rejected whatever its type.
        if (!(address != null && address.length() > 0 && checkLegalAddress(address))) {
            Logger.log(486540303
                    ,67108864
                    ,"[Java][MultipartMessageImpl.java][addAddress] throw new IllegalArgumentException");
            throw new IllegalArgumentException(WMAMsg.getString("MultipartMessageImpl.Constructor.InvalidAddressType", type));            
        }

        if (type.equals("cc") || type.equals("to") || type.equals("bcc")) {
            Vector vec = (Vector) addressList.get(type);                    
            if (vec == null) {
                vec = new Vector();
            }
            // strip the "mms://" scheme
            String addressPart = address.substring(6);
            String appIdPart = "";
            if (addressPart.length() > 0) {
                int indexOfColon = addressPart.indexOf(":");
                if (indexOfColon > 0) {
                    appIdPart = addressPart.substring(indexOfColon + 1);
                    setApplicationId(appIdPart);
                    addressPart = addressPart.substring(0, indexOfColon);
                }
                int size = vec.size();
                // An exact string match marks the address as a duplicate, which is skipped
                // silently while the method still returns true. A different stored string whose
                // part before its colon equals addressPart raises IllegalArgumentException.
                for (int i=0; i<size; i++) {
                    String temAddress = (String)vec.elementAt(i);
                    if (address.equals(temAddress)) {
                        isDuplicate = true;
                    }
                    else {
                        // Each stored entry came through this method, so its first six characters
                        // are dropped the same way before the colon search.
                        String tempAddressPart = temAddress.substring(6);
                        int indexOfColonIndex = tempAddressPart.indexOf(":");
                        if (indexOfColonIndex > 0 && tempAddressPart.substring(0, indexOfColonIndex).equals(addressPart)) {
                            Logger.log(486540303
                                    ,67108864
                                    ,"[Java][MultipartMessageImpl.java][addAddress] throw new IllegalArgumentException");
                            throw new IllegalArgumentException(WMAMsg.getString("MultipartMessageImpl.setAddress.DuplicateToAddress", addressPart));
                        }
                    }
                }
            }

            if (!isDuplicate) {
                vec.addElement(address);
                // Putting the vector back is what stores a newly created list. For a list that
                // already existed it has no further effect.
                addressList.put(type, vec);
            }
        } 
        else {            
            Logger.log(486540303
                    ,67108864
                    ,"[Java][MultipartMessageImpl.java][addAddress] throw new IllegalArgumentException");
            throw new IllegalArgumentException(WMAMsg.getString("MultipartMessageImpl.Constructor.InvalidAddressType", type));
        }
        
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][addAddress] return true");
        
        return true;        
    }
    
	/**
	 * The address counts as legal only when MMSAddress.parseAndReturnAddress returns a non-null
	 * result whose type is not INVALID_ADDRESS.
	 */
	private boolean checkLegalAddress(String address) {
    	MMSAddress parsedMmsAddress = MMSAddress.parseAndReturnAddress(address);
    	if (parsedMmsAddress == null) {
    	    Logger.log(486540303, 67108864, 
			       "[Java][MultipartMessageImpl][checkLegalAddress] parsedMmsAddress == null ");
    	    return false;   	 
    	}
    	if (parsedMmsAddress.getType() == MMSAddress.INVALID_ADDRESS)  {
    	    Logger.log(486540303, 67108864, 
			       "[Java][MultipartMessageImpl][checkLegalAddress] parsedMmsAddress.getType() == MMSAddress.INVALID_ADDRESS");
    	    return false;   	 
    	}
		return true;
	}

	public String[] getAddresses(String type) {
		Logger.log(486540303
                ,67108864
                ,"[getAddresses] type : " + type + ", isReceivedMessage : " + isReceivedMessage);
        String[] strArray = null;
        Vector vec = null;
        type = type.toLowerCase();
        // A request for "from" is answered from the "to" list, and no separate list is read.
        if (type.equalsIgnoreCase("from")) {
        	Logger.log(486540303
                   ,67108864
                   ,"[getAddresses] addressList.get(to)");
        	vec = (Vector) addressList.get("to");
        }
        else {
        	Logger.log(486540303
                   ,67108864
                   ,"[getAddresses] addressList.get(" + type.toLowerCase()  + ")");
        	vec = (Vector) addressList.get(type.toLowerCase());
        }
        
        // A type with no list, or an empty list, returns null rather than an empty array.
        // Otherwise the caller gets a new array holding the stored strings in insertion order.
        if (vec != null && vec.size() > 0) {           
            strArray = new String[vec.size()];
            vec.copyInto(strArray);
            Logger.log(486540303
                    ,67108864
                    ,"[getAddresses] vec.size() : " + vec.size() + ", content : " + (String)vec.elementAt(0));
        }
        
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][getAddresses] return strArray : " + strArray);        
        
        return strArray;
    }

    public String getHeader(String headerField) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][getHeader] headerField : " + headerField);
        
        String returnString = null;

        // A name missing from ALL_HEADER_LIST raises IllegalArgumentException. A listed name other
        // than delivery time or priority reaches the else branch below and raises
        // SecurityException.
        if (headerField == null || !checkHeaderField(headerField))
            throw new IllegalArgumentException(WMAMsg.getString("MultipartMessageImpl.getHeader.IllegalHeader"));

        // Names are compared without regard to case, but values are always read under the
        // canonical spelling that setHeader uses when storing.
        if (headerField.toLowerCase().equals("X-Mms-Delivery-Time".toLowerCase())) {
            returnString = (String) headerList.get("X-Mms-Delivery-Time");
        } else if (headerField.toLowerCase().equals("X-Mms-Priority".toLowerCase())) {
                returnString = (String) headerList.get("X-Mms-Priority");
        } else {
            throw new SecurityException(WMAMsg.getString("MultipartMessageImpl.setHeader.Security"));
        }

        return returnString;        
    }

    public void setHeader(String headerField, String headerValue) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][setHeader] headerField : " + headerField 
                + ", headerValue : " + headerValue);

        if (headerField == null)
            throw new NullPointerException();

        if (!checkHeaderField(headerField)) {            
            throw new IllegalArgumentException(WMAMsg.getString("MultipartMessageImpl.setHeader.IllegalHeader"));
        }

        // A null value does nothing, even for a listed header that would otherwise raise
        // SecurityException.
        if (headerValue != null) {
            if (headerField.toLowerCase().equals("X-Mms-Delivery-Time".toLowerCase())) {
                // Delivery time must be all ASCII digits. For example, "1000" is stored and
                // "10:00" is rejected.
                if (!checkDateFormate(headerValue)) {                
                    throw new IllegalArgumentException(WMAMsg.getString("MultipartMessageImpl.setHeader.IllegalHeader"));
                }
                headerList.put("X-Mms-Delivery-Time", headerValue);
            } else if (headerField.toLowerCase().equals("X-Mms-Priority".toLowerCase())) {
                // Priority must be low, normal or high in any case, and it is stored as given, so
                // "HIGH" stays "HIGH".
                if (!(headerValue.toLowerCase().equals("Low".toLowerCase()) 
                      || headerValue.toLowerCase().equals("Normal".toLowerCase())
                      || headerValue.toLowerCase().equals("High".toLowerCase()))) {                
                    throw new IllegalArgumentException(WMAMsg.getString("MultipartMessageImpl.setHeader.IllegalHeader"));
                }
                headerList.put("X-Mms-Priority", headerValue);
            } else {  
                throw new SecurityException(WMAMsg.getString("MultipartMessageImpl.setHeader.Security"));
            }
        }
    }

    private boolean checkHeaderField(String headerField) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][checkHeaderField] headerField : " + headerField);
        boolean bHeaderField = false;
        // Linear scan of the shared list that stops at the first match without regard to case.
        for (int i=0; i<ALL_HEADER_LIST.size(); i++) {
            if (headerField.equalsIgnoreCase((String) ALL_HEADER_LIST.elementAt(i))) {
                bHeaderField = true;
                break;
            }
        }
        return bHeaderField;
    }
    
    private boolean checkDateFormate(String headerValue) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][checkDateFormate] headerValue : " + headerValue);
        boolean isNumberic = true;
        // Checks only that each character is between '0' and '9'. Length and numeric range are not
        // checked.
        char[] c = headerValue.toCharArray();
        for (int i=0; i<c.length; i++) {
            if (c[i]<'0' || c[i] >'9') {
                isNumberic = false;        
                break;
            }
        }
        return isNumberic;
    }

    public MessagePart getMessagePart(String contentID) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][getMessagePart] contentID : " + contentID);
        
        if (contentID == null){            
            throw new NullPointerException(WMAMsg.getString("MultipartMessageImpl.getMessagePart.NullPointer"));
        }        
        // Returns null when no part has this content ID.
        return (MessagePart) msgPartList.get(contentID);
    }

    public MessagePart[] getMessageParts() {
        MessagePart[] message = null;
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][getMessageParts]");        

        // With no parts, the result is null rather than an empty array, and getPresentationId
        // relies on this.
        if (msgPartList.isEmpty()) {
            Logger.log(486540303
                    ,67108864
                    ,"[Java][MultipartMessageImpl.java][getMessageParts] msgPartList.isEmpty()");        
            
            return null;
        }
        else {
	    Logger.log(486540303
		       ,67108864
		       ,"[Java][MultipartMessageImpl.java][getMessageParts] else");        
	    message = new MessagePart[msgPartList.size()];
	    Enumeration enm = msgPartList.elements();
	    // The array is filled from its last index down, so the first part returned by the
	    // Hashtable enumeration ends up last. The order follows the enumeration, not the order the
	    // parts were added.
	    for (int i = (msgPartList.size()-1); i>=0; i--)
		message[i] = (MessagePart)enm.nextElement();
	    
	    Logger.log(486540303
		       ,67108864
		       ,"[Java][MultipartMessageImpl.java][getMessageParts] before return");        
		
	}
	
        return message;
    }

    public String getStartContentId() {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][getStartContentId] startContentId : " + startContentId);        
        return startContentId;
    }

    public void setStartContentId(String contentId) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][setStartContentId] contentId : " + contentId);        
        // Null or "" clears the start part. Any other value must already be a content ID in
        // msgPartList, or IllegalArgumentException is thrown and the old value is kept.
        if (contentId != null)
            if (contentId.length() > 0) {
                if (!msgPartList.containsKey(contentId))
                    throw new IllegalArgumentException(WMAMsg.getString("MultipartMessageImpl.setStartContentId.IllegalArgument"));
            }
            else
                contentId = null;
        
        startContentId = contentId;
    }

    public String getSubject() {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][getSubject] (String) headerList.get(MultipartMessageConstants.SUBJECT) : " + (String) headerList.get(MultipartMessageConstants.SUBJECT));
        // The subject is kept in headerList under the MultipartMessageConstants.SUBJECT key, not
        // in a field of its own.
        return (String) headerList.get(MultipartMessageConstants.SUBJECT);
    }

    public void setSubject(String subject) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][setSubject]");        
        // A null subject is ignored, so once set the subject cannot be cleared through this
        // method.
        if (subject != null) {
            Logger.log(486540303
                    ,67108864
                    ,"[Java][MultipartMessageImpl.java][setSubject] subject : " + subject );        
            
            headerList.put(MultipartMessageConstants.SUBJECT, subject);
        }        
    }
    
    public boolean removeMessagePart(MessagePart messagePart) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][removeMessagePart]");        
        if (null == messagePart)
            throw new NullPointerException(WMAMsg.getString("MultipartMessageImpl.removeMessagePart.NullPointer"));
        // Hashtable.contains looks at values using equals, so this gives a quick false before the
        // keys are walked.
        if (!msgPartList.contains(messagePart)) {
            return false;
        }
        int i = 0;
        // Finds the key whose part equals the argument and removes that single entry. It clears
        // the start ID when it matches the part's content ID and decrements the counter so the
        // ten-part limit stays accurate.
        Enumeration enu = msgPartList.keys();
        while (enu.hasMoreElements()) {
            String key = (String) enu.nextElement();
            MessagePart tmpPart = (MessagePart) msgPartList.get(key);
            if (messagePart.equals(tmpPart)) {
                // clear the start content id if the removed part was the start part
                String tmpPartId = messagePart.getContentID();
                msgPartList.remove(key);
                if (startContentId != null && startContentId.equals(tmpPartId))
                    startContentId = null;
                numOfAddedMessagePart -= 1;
                return true;
            }
            i++;
        }
        return false;        
    }

    public boolean removeAddress(String addressType, String addressValue) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][removeMessagePart] type : " + addressType + ", address : " + addressValue);        
        // The type is lowercased before validation, so "TO" and "Cc" are accepted here.
        addressType = addressType.toLowerCase();
        if (null == addressType)
            throw new NullPointerException(WMAMsg.getString("MultipartMessageImpl.removeAddress.NullPointer"));
        if (! (addressType.equals("to") || addressType.equals("cc")
                || addressType.endsWith("bcc")))
            throw new IllegalArgumentException(WMAMsg.getString("MultipartMessageImpl.removeAddress.InvalidAddressType"));  
        
        // Removes the first element equal to addressValue, so the caller must pass the stored
        // form, including the scheme and any application suffix.
        Vector tmpVec = (Vector) addressList.get(addressType);
        if (tmpVec != null && tmpVec.contains(addressValue)) {
            tmpVec.removeElement(addressValue);
            addressList.put(addressType, tmpVec);
            return true;
        }
        return false;
    }
    
    public void removeAddresses() {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][removeAddresses]");        
        
        // Clears the three recipient lists. Other keys in addressList are left alone.
        addressList.remove("to");
        addressList.remove("cc");
        addressList.remove("bcc");
        return;
    }

    public void removeAddresses(String type) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][removeAddresses] type : " + type);        
        if (null == type)
            throw new NullPointerException(WMAMsg.getString("MultipartMessageImpl.removeAddress.NullPointer"));
        // The type is compared as given, without case folding, so "TO" raises
        // IllegalArgumentException here.
        if (! (type.equals("to") || type.equals("cc") || type.endsWith("bcc")))
            throw new IllegalArgumentException(WMAMsg.getString("MultipartMessageImpl.removeAddress.InvalidAddressType"));  
        
        addressList.remove(type);

        return;        
    }    
    
    public boolean removeMessagePartId(String contentID) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][removeMessagePartId] contentID : " + contentID);        
        if (null == contentID)
            throw new NullPointerException(WMAMsg.getString("MultipartMessageImpl.removeMessagePartId.NullPointer"));        
     
        // Hashtable.remove returns the removed part, or null when the ID was absent, which decides
        // the result.
        MessagePart tmpPart = (MessagePart) msgPartList.remove(contentID);
        
        if (null != tmpPart) {
            if (contentID.equals(startContentId))
                startContentId = null;
            numOfAddedMessagePart -= 1;
            return true;
        }
        return false;
    }
    
    public boolean removeMessagePartLocation(String contentLocation) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][removeMessagePartLocation] contentLocation : " + contentLocation);        
        boolean isSuccess = false;
        if (null == contentLocation)
            throw new NullPointerException(WMAMsg.getString("MultipartMessageImpl.removeMessagePartLocation.NullPointer"));
        
        // Every part whose content location equals the argument is removed, so one call can remove
        // several parts, each clearing a matching start ID and decrementing the counter.
        Enumeration enu = msgPartList.keys();
        int i = 0;
        while (enu.hasMoreElements()) {
            String key = (String) enu.nextElement();
            MessagePart tmpMessagePart = (MessagePart)msgPartList.get(key);
            String tmpMessageLocation = tmpMessagePart.getContentLocation();
            if (contentLocation.equals(tmpMessageLocation)) {
                msgPartList.remove(key);
                if (key.equals(startContentId))
                    startContentId = null;
                numOfAddedMessagePart -= 1;
                isSuccess = true;
            }
            i++;
        }
        return isSuccess;
    }

    public String getAddress() {
        String result = null;
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][getAddress] ");        
        
	 	String tmpFrom = null;
	 	// For a received message, the first "to" entry is returned when one exists. If not, the
	 	// lookup falls through to the sender checks below.
	 	if (isReceivedMessage) {
			Vector vec = (Vector) addressList.get("to");
			if (vec != null && !vec.isEmpty()) {
                Logger.log(486540303
                        ,67108864
                        ,"[getAddress] address : " + (String) vec.elementAt(0));
				return (String) vec.elementAt(0);
			}
            Logger.log(486540303
                    ,67108864
                    ,"[getAddress] vec == null");	
		}

	 	// Order of precedence: the first element of a "from" list, then the X-Mms-From header
	 	// value, and, when neither key is present, the first "to" entry. The result is null when
	 	// none applies.
	 	if ((addressList.get("from") != null) || (headerList.get("X-Mms-From") != null)) {
	 	    Vector vec = (Vector) addressList.get("from");   
	 	    if (vec == null) {
	 	        tmpFrom = (String)headerList.get("X-Mms-From");
	 	        if (tmpFrom == null)
	 	    	    result = null;
	 	    	else
	 	    	    result = tmpFrom;
	 		}
			else
			    result = (String) vec.elementAt(0);
		}
		else {

		    Vector vector = (Vector) addressList.get("to");   
		    if (vector == null || vector.isEmpty())
			result = null;
		    else
			result = (String) vector.elementAt(0);
		}
		Logger.log(486540303
			,67108864
			,"[Java][MultipartMessageImpl.java][getAddress] address : " + result);        
		
		return result;
    }

    public void setTimestamp(Date timeStamp) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][setTimestamp] ");        
        // Stored as the decimal string of milliseconds since the epoch, the format getTimestamp
        // parses back.
        headerList.put("X-Mms-Date", String.valueOf(timeStamp.getTime()));
    }

	public Date getTimestamp(){
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][getTimestamp] ");        
        String datetmp;
        Date timestamp = null;
        datetmp = (String)headerList.get("X-Mms-Date");
        if (datetmp != null) {
            Logger.log(486540303
                    ,67108864
                    ,"[Java][MultipartMessageImpl.java][getTimestamp] datetmp : " + datetmp);
            // Long.parseLong throws NumberFormatException on a non-numeric value. A negative
            // number gives null instead of a Date.
            long datelong = Long.parseLong(datetmp);
            if (datelong >= 0) {
                Logger.log(486540303
                        ,67108864
                        ,"[Java][MultipartMessageImpl.java][getTimestamp] datelong : " + datelong);
                timestamp = new Date(datelong);
            }
            else
                timestamp = null;
        }

        return timestamp;
    }

    public void setAddress(String address) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][setAddress] address : " + address);        

    	if (address != null) {
			// Rejects both the literal text "null" and the empty string, so neither reaches
			// addAddress.
			if (address.compareTo("null") == 0 || address.equalsIgnoreCase(""))
				throw new IllegalArgumentException("destination address is null!");
			
			//---When the address doesn't start with the scheme -> add it
			if (!address.startsWith("mms://")) 
				address = "mms://" + address;
					
			// Every address set this way goes into the "to" list, with the same validation and
			// clash checks as a direct addAddress call.
			addAddress("to", address);
		}
	} 
    public boolean isDeliveryTimeAbsolute() {
        Logger.log(486540303, 67108864, "[Java][MultipartMessageImpl.java][isDeliveryTimeAbsolute] ");        
        return isDeliveryTimeAbsolute;
    }
    public boolean isExpiryAbsolute() {
        Logger.log(486540303, 67108864, "[Java][MultipartMessageImpl.java][isExpiryAbsolute] ");        
        return isExpiryAbsolute;
    }
    
    public void setExpiryAbsolute(boolean isExpiryAbsolute) {
        Logger.log(486540303, 67108864, "[Java][MultipartMessageImpl.java][setExpiryAbsolute] ");        
        this.isExpiryAbsolute = isExpiryAbsolute;
    }
    
    public void setDeliveryTimeAbsolute(boolean isDeliveryTimeAbsolute) {
        Logger.log(486540303, 67108864, "[Java][MultipartMessageImpl.java][setDeliveryTimeAbsolute] ");        
        this.isDeliveryTimeAbsolute = isDeliveryTimeAbsolute;
    }
    public void setMultipartRelatedType(String value){
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][setMultipartRelatedType] value : " + value);
        // Marks the message as multipart related, which getPresentationId requires, and also
        // copies the value into the Content-Type header entry.
        isMultipartRelated = true;
        multipartRelatedType = value;
        headerList.put("Content-Type", value);        
    }
    public String getMultipartRelatedType(){
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][getMultipartRelatedType] multipartRelatedType : " + multipartRelatedType);        
        return multipartRelatedType;
    }
    public void setPresentationId(String value){
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][setPresentationId] value : " + value);        
    	presentationId = value;
    }
    public String getPresentationId(){
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][getPresentationId] presentationId : " + presentationId);        
    	// The ID is returned only when the message is marked as multipart related and holds at
    	// least one part. Otherwise the result is null even if an ID was set.
    	MessagePart[] parts = getMessageParts();
    	if (isMultipartRelated && parts != null && (parts.length > 0))
	    return presentationId;
    	else	
	    return null;

    }

    public String getApplicationId() {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][getApplicationId] appId : " + appId);        
    	return appId;
    }

    public void setApplicationId(String str) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][setApplicationId] str : " + str);        
    	
    	// appId is also overwritten by addAddress whenever the address carries a ":" suffix after
    	// the host part.
    	appId = str;
    }

    public String getReplyApplicationId() {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][getReplyApplicationId] replyAppId : " + replyAppId);        
    	return replyAppId;
    }

    public void setReplyApplicationId(String str) {
        Logger.log(486540303
                ,67108864
                ,"[Java][MultipartMessageImpl.java][setReplyApplicationId] str : " + str);        
    	
    	replyAppId = str;
	}

    /**
     * Sets whether this message was received rather than newly created.
     * @param b true if this is a received message
     */
	public void setIsReceivedMessage(boolean b) {
		// Only getAddress changes behaviour on this flag: when true, the first "to" entry is
		// returned before any sender lookup.
		isReceivedMessage = b;
	}
}
