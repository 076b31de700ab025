package com.ibm.oti.connection.mms.x86RI.agent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is used to encode a multimedia to a bytestream according to the WAP MMS 
 * encapsulation protocol specification.<br>
 * To encode a Multipart message, construct a MultipartMessageEncoder object passing 
 * the multimedia message to the contructor or set the multimedia Message using the 
 * method <code>setMultipartMessage(Hashtable message)</code> and then 
 * obtain the encoded bytestream using the method <code>getEncodedMessage()</code>.
 * 
 */
public class MultipartMessageEncoder extends AgentConstants {
    
    /**
     * The message map. Keys are the header names read in encodeMultipartMessage, plus the Booleans
     * "isExpiryAbsolute" and "isDeliveryTimeAbsolute" and the Vectors "Content-Type" and
     * "X-Mms-Body".
     */
    protected Hashtable mHash = null;
    protected ByteArrayOutputStream encode_out = null;
    protected boolean isMultipartRelated = false;
    /**
     * Set only after a full pass succeeds. getEncodedMessage returns null while it is false, so
     * the partial bytes left in encode_out by a failed encode are never returned.
     */
    protected boolean isMessageEncoded = false;
    
    
    
    /**
     * Contructor of this class.
     *
     */
    public MultipartMessageEncoder() {
        reset();
    }
    
    /**
     * Contructor of this class passing a Multimedia Message
     * to encode.
     *
     * @param message Multimedia message to encode
     */
    public MultipartMessageEncoder(Hashtable message) {
        // setMultipartMessage resets first, so this starts from the same state as the no-argument
        // constructor.
        setMultipartMessage(message);
    }
    
    /**
     * Sets the multimedia Message to encode.<br>
     * 
     * @param message Multimedia Message.
     */
    public void setMultipartMessage(Hashtable message) {
        reset();
        mHash = message;
        try {
            // Encoding errors are printed, not rethrown. Callers can detect failure only by
            // getEncodedMessage returning null.
            encodeMultipartMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Resets the encoder and its data.
     *
     */
    public void reset() {
        mHash = null;
        isMultipartRelated = false;
        isMessageEncoded = false;
        encode_out = null;
    }
    
    /**
     * Encodes the Multimedia Message.
     * 
     * @throws Exception.
     */
    public void encodeMultipartMessage() throws Exception {
        String temp;
        
        // Cleared before any check so that a failed re-encode cannot leave an earlier success flag
        // set.
        isMessageEncoded=false;
        isMultipartRelated=false;
        
        if(mHash==null) throw new Exception("Encoder Exception:No Multimedia Messages set in the encoder");
        
        try {
            encode_out = new ByteArrayOutputStream();
            
            // Message-Type, Transaction-ID and MMS-Version are written first and are the only
            // fields passed as mandatory.
            temp = (String)mHash.get("X-Mms-Message-Type");
            encodeMessageType(temp, true);
            
            temp = (String)mHash.get("X-Mms-Transaction-ID");
            encodeTransactionID(temp, true);
            
            temp = (String)mHash.get("X-Mms-MMS-Version");
            encodeMMSVersion(temp, true);
            
            // X-Mms-Date, X-Mms-Expiry and X-Mms-Delivery-Time must be decimal millisecond
            // strings, and both absolute flags must be Booleans. A missing or malformed value
            // throws a runtime exception that the IOException handler below does not wrap, and
            // isMessageEncoded stays false.
            encodeDate(new Date(Long.parseLong((String)mHash.get("X-Mms-Date"))),false);
            
            // Retrieve the local phone number if From is null or blank
            temp = (String)mHash.get("X-Mms-From");
            if((temp==null)||(temp.length()==0)||(temp.trim().equalsIgnoreCase("null"))) {
                ConnectionAgent localAgent = AgentFactory.getConnectionAgent();
                temp = localAgent.getFromAddress();
                if((temp!=null)&&(!temp.startsWith("mms://"))) {
                    temp = "mms://"+temp;
                }
            }
            encodeFrom(temp, false);
            
            String[] address_array = (String[]) mHash.get("X-Mms-To");
            String[] address_array1 = (String[]) mHash.get("X-Mms-CC");
            String[] address_array2 = (String[]) mHash.get("X-Mms-BCC");
            
            int length = 0;
            int length1 = 0;
            int length2 = 0;
            
            if (address_array != null) {
                length = address_array.length;    
            }
            
            if (address_array1 != null) {
                length1 = address_array1.length;
            }
            
            if (address_array2 != null) {
                length2 = address_array2.length;
            }
            
            // Fails before any recipient is written when To, Cc and Bcc are all absent or empty.
            // Any one of the three lists is enough.
            if ((length + length1 + length2) == 0) {
                encode_out.close();
                throw new Exception("Encoder Exception:No recipient specified in the Multimedia Message.");
            }
            
            encodeTo(address_array,false);
            encodeCc(address_array1,false);
            encodeBcc(address_array2,false);
            
            temp = (String)mHash.get("X-Mms-Subject");
            encodeSubject(temp, false);
            
            temp = (String)mHash.get("X-Mms-Message-Class");
            encodeMessageClass(temp, false);
            
            encodeExpiry(new Date(Long.parseLong((String)mHash.get("X-Mms-Expiry"))), ((Boolean)mHash.get("isExpiryAbsolute")).booleanValue(),false);
            
            encodeDeliveryTime(new Date(Long.parseLong((String)mHash.get("X-Mms-Delivery-Time"))),((Boolean)mHash.get("isDeliveryTimeAbsolute")).booleanValue(), false);
            
            temp = (String)mHash.get("X-Mms-Priority");
            encodePriority(temp, false);
            
            temp = (String)mHash.get("X-Mms-Sender-Visibility");
            encodeSenderVisibility(temp, false);
            
            temp = (String)mHash.get("X-Mms-Delivery-Report");
            // The Message-Class value is passed so that class "Auto" overrides the Delivery-Report
            // and Read-Reply values.
            encodeDeliveryReport(temp,(String)mHash.get("X-Mms-Message-Class"), false);
            
            temp = (String)mHash.get("X-Mms-Read-Reply");
            encodeReadReply(temp,(String)mHash.get("X-Mms-Message-Class"), false);
            
            Vector vec = (Vector) mHash.get("Content-Type");
            temp = (String) vec.elementAt(0);
            // A null first element skips the Content-Type field entirely.
            if (temp != null) {
                isMultipartRelated = false;
                encode_out.write(0x84);
                int code = str2b2(temp);
                // Code 0x33 sets isMultipartRelated. That type is written in the general form with
                // a value-length and parameters instead of a single byte.
                if (code == 0x33) {
                    isMultipartRelated = true;
                    int length5 = 1;
                    temp = (String) vec.elementAt(1);
                    int int3 = length5 + (temp.length() + 2);
                    String contentType = (String) vec.elementAt(2);
                    if (contentType == null) {
                        contentType = "";
                    }
                    String contentID = (String) vec.elementAt(3);
                    String startPart = null;
                    if (contentID == null) {
                        contentID = "";
                    }
                    // A registered application id takes precedence over the start parameter held
                    // in the vector.
                    if(PortingImpl.cAppId!=null){
                    	startPart = PortingImpl.cAppId;
                    	} else {
                    	startPart = (String) vec.elementAt(4);
                    	if (startPart == null)
                    		startPart = "";
                    }
                    // The value-length covers the 0xB3 byte plus four strings, each framed by a
                    // one-byte parameter code and a 0 terminator: 1 + 4*2 + the string lengths.
                    // For example, strings of 3, 9, 5 and 0 chars give 9 + 17 = 26. Lengths are
                    // counted in chars while getBytes writes bytes, so these strings are expected
                    // to take one byte per char.
                    int3 += (contentType.length() + contentID.length() + startPart.length() + 6);
                    encodeValueLength(int3);
                    encode_out.write(0xB3);
                    encode_out.write(0x89);
                    encode_out.write(temp.getBytes());
                    encode_out.write(0);
                    encode_out.write(0x8A);
                    encode_out.write(contentType.getBytes());
                    encode_out.write(0);
                    encode_out.write(0x8B);
                    encode_out.write(contentID.getBytes());
                    encode_out.write(0);
                    encode_out.write(0x8C);
                    encode_out.write(startPart.getBytes());
                    encode_out.write(0);
                } else { 
                    // Positive codes are written as one byte with the high bit set. Otherwise the
                    // type is written as null-terminated text.
                    if (code > 0) {
                        encode_out.write(code+0x80);
                    } else { //the content type is a string. Add 0x0 at the end
                        encode_out.write(((String) vec.elementAt(0)).getBytes());
                        encode_out.write(0);
                    }
                }
            }
            vec = (Vector) mHash.get("X-Mms-Body");
            
            int size = 0;
            if(vec!=null)size = vec.size();
            
            // The part count is written as a single byte.
            encode_out.write(size);
            
            for (int i = 0; i < size; i++) {
                Vector part = (Vector) vec.elementAt(i);
                // One part that cannot be encoded aborts the whole message.
                if(!encodePart(part)) {
                    encode_out.close();
                    throw new Exception("The entry having Content-id = "+(part == null ? null : (String)part.elementAt(0))+" cannot be encoded.");
                }
            }
            
            encode_out.close();
        } catch (IOException e) {
            throw new Exception("Encoder Exception:An IO error occurred encoding the Multimedia Message.");
        }
        
        isMessageEncoded=true;
    }
    
    /**
     * Encodes a given multibyte octet.
     * 
     * @param output multibyte octet to encode.
     * @return the encoded multibyte octet.
     */
    protected int[] encodeMultiByteNumber(long output) {
        // Encode the given long value to a multi-bytes octet
        // Return : an array of integer, each element represent an octet
        int x = 0;
        // Produces big-endian base-256 digits with leading zeros dropped. temp[0] holds the digit
        // count and temp[1..] the digits. Only five positions are examined, so input is expected
        // below 256^5. For example, 1000 gives {2, 3, 232}, and 1,000,000,000 gives {4, 0x3B,
        // 0x9A, 0xCA, 0x00}.
        long y = 1;
        long j = output;
        long k = 0;
        
        int department;
        int modulo;
        int[] temp = new int[32];
        
        for(int i=0;i<32;i++)temp[i] = 0;
        
        for (int i = 4; i >= 0; i--) {
            y = 1;
            for (int p = 0; p < i; p++) {
                y = y * 256;
            }
            
            k = j;
            
            department = (int) (k / y);
            // After the first non-zero digit, zero digits are kept so that inner zeros are not
            // lost.
            if ((department != 0) || (x != 0)) {
                modulo = (int) (k % y);
                temp[x+1] = department;
                k = modulo;
                x++;
            }
            
            j = k;
        }
        
        temp[0] = x;
        
        return temp;
    }
    
    /**
     * Encodes a Part of the multimedia message.
     * 
     * @param part Part to encode.
     * @return True if the part is encoded.
     * @throws IOException if an error occurs during the encoding.
     */
    protected boolean encodePart(Vector part) throws IOException {
        
        // Part layout: element 0 is the Content-ID or Content-Location, 2 the content type, 4 the
        // body length as an Integer, and 5 the body bytes. Element 4 must equal the length of
        // element 5, because it is written as the data length while the whole array is copied.
        if (part == null) return false;
        
        int header_start_length = 0;
        int header_length = 0;//(Content-ID or Content-Location header length)
        int header_clength = 0;
        int body_length = 0;
        
        int temp_code;
        
        // Calculate the size of the Content-ID / Content-Location header of the current part
        if (((String)part.elementAt(0)).length() > 0) {
            temp_code = (int)((String)part.elementAt(0)).getBytes()[0];
            
            // A value starting with '<' takes a two-byte header code, so len + 3 bytes with its
            // terminator; any other value takes one byte, so len + 2. For example, "<a1>" counts
            // 7.
            if (temp_code == 0x3c) {
                header_length = header_length+2 + ((String)part.elementAt(0)).length()+1;
            } else {
                header_length = header_length+1 + ((String)part.elementAt(0)).length()+1;
            }
        }
        
        // Assign the size of the body part to body_length
        body_length = ((Integer)part.elementAt(4)).intValue();
        // Positive str2b2 codes give a byte above 0x80. Zero or a negative code means the type is
        // written as text.
        temp_code = 0x80 + str2b2((String)part.elementAt(2));
        
        // Get the Content-Type, write it
        // unnecessary to write the size of the header or the Content-Type
        // if this content-type is defined in WSP specification
        if (temp_code > (0x80)) {
            // The headers length (content-type byte plus the ID/location header) comes first, then
            // the data length, then the headers themselves.
            encodeUintvar(header_length+1);
            encodeUintvar(body_length);
            encode_out.write(temp_code);
        } else { // if this content-type or File extension is unknown
            // 0x13 is the value-length of what follows it: the 16 chars of "application/smil", its
            // terminator and two more bytes, 16 + 1 + 2 = 19. This holds only because
            // equalsIgnoreCase fixes the length at 16. The headers length below also counts the
            // 0x13 byte, giving 20 plus header_length.
            if(((String)part.elementAt(2)).equalsIgnoreCase("application/smil")) {
                encodeUintvar(header_length+((String)part.elementAt(2)).length()+3+1);
                encodeUintvar(body_length);
                encode_out.write(0x13);
                encode_out.write(((String)part.elementAt(2)).getBytes());
                encode_out.write(0);
                encode_out.write(0x81);
                encode_out.write(0x83);
            } else {
                // Text form: the type's chars plus one 0 terminator.
                encodeUintvar(header_length+((String)part.elementAt(2)).length()+1);
                encodeUintvar(body_length);
                encode_out.write(((String)part.elementAt(2)).getBytes());
                encode_out.write(0);
            }
        }
        
        // Assign the name of the content to the current part
        if  (((String)part.elementAt(0)).length() > 0) {
            
            temp_code = (int)((String)part.elementAt(0)).getBytes()[0];
            
            if (temp_code == 0x3c) {
                encode_out.write(0xC0);
                encode_out.write(0x22);
                encode_out.write(((String)part.elementAt(0)).getBytes());
                encode_out.write(0);
            } else {
                encode_out.write(0x8E);
                encode_out.write(((String)part.elementAt(0)).getBytes());
                encode_out.write(0);
            }
        }
        
        // Writing the data of this part
        
        byte[] tempOutside = (byte[]) part.elementAt(5);
        // Body bytes are written unchanged, after all of the part's headers.
        encode_out.write(tempOutside);
        
        
        return true;
        
    }
    
    /**
     * Encodes a value to a Uintvar octet.<br>
     * e.g.
     *    output = 10; output will be encoded to array {0x01,0x0a}->10
     *    output = 212200; output will be encoded to array {0x03,0x8c,0xf9,0x68}->212200
     *    
     * @param output value to encode.
     * @return encoded value into a Uintvar octet.
     */
    protected int[] encodeUintvarNumber(long output) {
        // Encode the given long value to a multi-bytes octet
        // Return : an array of integer, each element represent an octet
        int x = 0;
        // Same digit scan as encodeMultiByteNumber, but in base 128, with 0x80 set on every digit
        // except the last as a continuation bit. At most five digits are produced, so input is
        // expected below 2^35.
        long y = 1;
        long j = output;
        long k = 0;
        
        int department;
        int modulo;
        int[] temp = new int[32];
        
        for(int i=0;i<32;i++)temp[i] = 0;
        
        for (int i = 4; i >= 0; i--) {
            y = 1;
            for (int p = 0; p < i; p++) {
                y = y * 128;
            }
            
            k = j;
            
            department = (int) (k / y);
            if ((department != 0) || (x != 0) || (i == 0)) {
                modulo = (int) (k % y);
                temp[x+1] = department;
                // The final digit (i == 0) keeps bit 7 clear, which marks the end of the number.
                if (i != 0) {
                    temp[x+1] = temp[x+1] + 0x80;
                }
                k = modulo;
                x++;
            }
            
            j = k;
        }
        
        temp[0] = x;
        
        return temp;
    }
    
    /**
     * Returns the encoded Multimedia Message in an array of bytes.
     * 
     * @return encoded Multimedia Message in an array of bytes.
     */
    public byte[] getEncodedMessage() {
        // Reading after close works because closing a ByteArrayOutputStream leaves its buffer
        // intact.
        if(isMessageEncoded) {
            return encode_out.toByteArray();
        }else {
            return null;
        }
    }
    
    // the following encode* methods write the individual MMS header fields.
    
    /**
     * Encodes the field Bcc of the Multimedia Message.
     * 
     * @param value array of phone numbers.
     * @param mandatory if true the field Bcc is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Bcc.
     */
    protected void encodeBcc(String[] value, boolean mandatory) throws Exception, IOException {
        String addr;
        // Each recipient is its own field occurrence: the code byte, the address with its type
        // suffix, then a 0 terminator. encodeCc and encodeTo follow the same layout.
        if (value != null) {
            for (String element:value) {
                addr = getFullAddress(element);
                if (addr != null) {
                    encode_out.write(0x81);
                    encode_out.write(addr.getBytes());
                    encode_out.write(0);
                }
            }
        } else if (mandatory) {
            encode_out.close();
            throw new Exception("Encoder Exception:No recipient specified in the Multimedia Message.");
        }
    }
    
    /**
     * Encodes the field Cc of the Multimedia Message.
     * 
     * @param value array of phone numbers.
     * @param mandatory if true the field Cc is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Cc.
     */
    protected void encodeCc(String[] value, boolean mandatory) throws Exception, IOException {
        String addr;
        if (value != null) {
            for (String element:value) {
                addr = getFullAddress(element);
                if (addr != null) {
                    encode_out.write(0x82);
                    encode_out.write(addr.getBytes());
                    encode_out.write(0);
                }
            }
        } else if (mandatory) {
            encode_out.close();
            throw new Exception("Encoder Exception:No recipient specified in the Multimedia Message.");
        }
    }
    
    /**
     * Encodes the field Date of the Multimedia Message.
     * 
     * @param value date to encode.
     * @param mandatory if true the field Date is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Date.
     */
    protected void encodeDate(Date value, boolean mandatory) throws Exception, IOException {
        int x;
        if (value != null) {
            // Milliseconds are truncated to whole seconds. The field is a count byte followed by
            // the big-endian seconds, for example four bytes for 1,000,000,000.
            long lValue = value.getTime() / 1000;
            int[] temp_int = encodeMultiByteNumber(lValue);
            encode_out.write(0x85);
            x = temp_int[0];
            encode_out.write(x);
            for (int i = 1; i <= x; i++) {
                encode_out.write(temp_int[i]);
            }
        } else if (mandatory) {
            encode_out.close();
            throw new Exception("Encoder Exception:An error occurred encoding the sending date of the Multimedia Message");
        }
    }
    
    /**
     * Encodes the field Delivery-Report of the Multimedia Message.
     * 
     * @param value value of Delivery-Report (Yes, No).
     * @param messageType multimedia Message Type.
     * @param mandatory if true the field Delivery-Report is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Delivery-Report.
     */
    protected void encodeDeliveryReport(String value,String messageType,boolean mandatory) throws Exception, IOException {
        // Delivery-Report value parameter
        byte temp;
        // For message class "Auto", 0x81 is written and value is ignored, even when it is null. A
        // value for which getByte returns 0 aborts encoding.
        if ((messageType != null)&&(messageType.equalsIgnoreCase("Auto"))) {
            encode_out.write(0x86);
            encode_out.write(0x81);
        } else if (value != null) {
            temp = getByte(value);
            if (temp == 0) {
                encode_out.close();
                throw new Exception("Encoder Exception:Unknown Delivery-Report value of the Multimedia Message");
            } else {
                encode_out.write(0x86);
                encode_out.write(temp);
            }
        } else if (mandatory) {
            encode_out.close();
            throw new Exception("Encoder Exception:the field Delivery-Report of the Multimedia Message is null");
        }
    }
    
    /**
     * Encodes the field Delivery-Time of the Multimedia Message.
     * 
     * @param value time of delivery.
     * @param isAbsolute if true the field Delivery-Time is an Absolute time.
     * @param mandatory if true the field Delivery-Time is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Delivery-Time.
     */
    protected void encodeDeliveryTime(Date value,boolean isAbsolute,boolean mandatory) throws Exception, IOException {
        int lengthValue,length;
        if (value != null) {
            long lValue = value.getTime() / 1000;
            int[] temp_int = encodeMultiByteNumber(lValue);
            length = temp_int[0];
            
            encode_out.write(0x87);
            
            // The value-length counts the absolute/relative token, the count byte and the digits:
            // length + 2. For example, 4 digits give 6.
            lengthValue = length + 2;
            encodeValueLength(lengthValue);
            
            if(isAbsolute)encode_out.write(0x80);
            else encode_out.write(0x81);
            
            // Starting at j = 0 writes the count byte temp_int[0] ahead of the digits.
            for(int j=0;j<=length;j++)encode_out.write(temp_int[j]);
            
        } else if (mandatory) {
            encode_out.close();
            throw new Exception("Encoder Exception:The field Delivery-Time of the Multimedia Message is null");
        }
    }
    
    /**
     * Encodes the field Expiry of the Multimedia Message.
     * 
     * @param value time of expiry
     * @param isAbsolute if true the field Expiry is an Absolute time.
     * @param mandatory if true the field Expiry is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Expiry.
     */
    protected void encodeExpiry(Date value, boolean isAbsolute, boolean mandatory) throws Exception, IOException {
        long time=0;
        int lValue;
        time = 0;
        if (value != null) {
            time  = value.getTime() / 1000;
        } else {
            Calendar c1 = Calendar.getInstance();
            Date t = c1.getTime();
            time = t.getTime()/1000;
            
            isAbsolute = true;    // assume it's an absolute time
        }
        
        int[] temp = this.encodeMultiByteNumber(time);
        lValue = temp[0];
        
        encode_out.write(0x88);
        // Same layout as Delivery-Time: value-length, token, count byte, digits.
        encodeValueLength(lValue + 2);
        if(isAbsolute)encode_out.write(0x80);
        else encode_out.write(0x81);
        
        for(int j=0;j<=lValue;j++)encode_out.write(temp[j]);
    }
    
    /**
     * Encodes the field From of the Multimedia Message.
     * 
     * @param value phone number.
     * @param mandatory if true the field From is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field From.
     */
    protected void encodeFrom(String value, boolean mandatory) throws Exception, IOException {
        String temp;
        if (value != null) {
            temp = getFullAddress(value);
            encode_out.write(0x89);
            // getFullAddress can lengthen the address, so the length is taken after it is applied.
            // The extra 2 covers the 0x80 token and the terminator.
            encodeValueLength(temp.length() + 2);
            encode_out.write(0x80);
            encode_out.write(temp.getBytes());
            encode_out.write(0);
        } else if (mandatory){
            encode_out.close();
            throw new Exception("Encoder Exception:The field from is assigned to null");
        }
    }
    
    /**
     * Encodes the field Message-Class of the Multimedia Message.
     * 
     * @param value of the message class (Personal, Advertisement, Informational, Auto).
     * @param mandatory if true the field Message-Class is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Message-Class.
     */
    protected void encodeMessageClass(String value, boolean mandatory) throws Exception, IOException {
        if(value!=null) {
            encode_out.write(0x8A);
            byte temp = getByte(value);
            if(temp==0) {
                encode_out.close();
                throw new Exception("Encoder Exception:Unknown Message Class");
            }else {
                encode_out.write(temp);
            }
        }else if(mandatory) {
            // With mandatory set, a null class writes 0x80 instead of failing. The call in this
            // class passes false, so a null class omits the field.
            encode_out.write(0x8A);
            encode_out.write(0x80);
        }
    }
    
    /**
     * Encodes the field Message-Type of the Multimedia Message.
     * 
     * @param value of the Message Type.
     * @param mandatory if true the field Message-Type is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Message-Type.
     */
    protected void encodeMessageType(String value, boolean mandatory) throws Exception, IOException {
        if(value!=null) {
            encode_out.write(0x8C);
            byte temp = getByte(value);
            if(temp==0) {
                encode_out.close();
                throw new Exception("Encoder Exception:Invalid Message Type of the Multimedia Message");
            }
            else encode_out.write(temp);
        }else if(mandatory) {
            encode_out.close();
            throw new Exception("Encoder Exception:The field Message-Type of the Multimedia Message is null");
        }
    }
    
    /**
     * Encodes the field MMS-Version of the Multimedia Message.
     * 
     * @param value of MMS Version (1.0, 1.1, 1.2, 1.3).
     * @param mandatory if true the field MMS-Version is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the
     * field MMS-Version.
     */
    protected void encodeMMSVersion(String value, boolean mandatory) throws Exception, IOException {
        byte temp;
        int p=-1;
        int p1,p2;
        
        // A null version defaults to "1.0". The major number fills the high nibble and the minor
        // the low one, and 0x80 is added: "1.2" gives 0x92 and "1.0" gives 0x90. A version without
        // a dot gets minor 15, so "2" gives 0xAF.
        if(value==null)value = "1.0";
        
        p = value.indexOf(".");
        
        try {
            if(p==-1) {
                p1 = Integer.parseInt(value);
                p2 = 15;
            } else {
                p1 = Integer.parseInt(value.substring(0,p));
                p2 = Integer.parseInt(value.substring(p+1));
            }
            
            // Major 1..7 keeps the packed value at 127 or below, so the byte cast stays
            // non-negative. If the field is not mandatory, an invalid version writes nothing.
            if((p1<=7)&&(p1>=1)&&(p2>=0)&&(p2<=15)) {
                encode_out.write(0x8D);
                temp = (byte)((p1*16)+p2);
                encode_out.write(temp + 0x80);
                
            } else if(mandatory){
                encode_out.close();
                throw new Exception("Encoder Exception:Invalid MMS Version.");
            }
        } catch(NumberFormatException e) {
            if(mandatory) {
                encode_out.close();
                throw new Exception("Encoder Exception:Invalid MMS Version.");
            }
        }
    }
    
    /**
     * Encodes the Priority of the Multimedia Message.
     * 
     * @param value of the field Priority
     * @param mandatory if true the field Priority is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Priority.
     */
    protected void encodePriority(String value, boolean mandatory) throws Exception, IOException {
        if(value!=null) {
            encode_out.write(0x8F);
            byte temp = getByte(value);
            if(temp==0) {
                encode_out.close();
                throw new Exception("Encoder Exception:Unknown Priority of the Multimedia Message");
            }
            else encode_out.write(temp);
        }else if(mandatory) {
            encode_out.close();
            throw new Exception("Encoder Exception:The field Priority of the Multimedia Message is null");
        }
    }
    
    /**
     * Encodes the Read-Reply of the Multimedia Message.
     * 
     * @param value of the field Read-Reply
     * @param messageType multimedia Message Class.
     * @param mandatory if true the field Read-Reply is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Read-Reply.
     */
    protected void encodeReadReply(String value,String messageType, boolean mandatory) throws Exception, IOException {
        // Write out the Read-Reply parameter, if the Read-Reply parameter is not NULL
        byte temp;
        // Same rule as encodeDeliveryReport: class "Auto" forces the field and ignores value.
        if ((messageType != null)&&(messageType.equalsIgnoreCase("Auto"))) {
            encode_out.write(0x90);
            encode_out.write(0x81);
        } else if (value != null) {
            temp = getByte(value);
            if (temp == 0) {
                encode_out.close();
                throw new Exception("Encoder Exception:Unknown Read-Reply value of the Multimedia Message");
            } else {
                encode_out.write(0x90);
                encode_out.write(temp);
            }
        } else if (mandatory) {
            encode_out.close();
            throw new Exception("Encoder Exception:the field Read-Reply of the Multimeida Message is null");
        }
    }
    
    /**
     * Encodes the field Sender-Visibility of the Multimedia Message.
     * 
     * @param value of the field Sender-Visibility.
     * @param mandatory if true the field Sender-Visibility is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Sender-Visibility.
     */
    protected void encodeSenderVisibility(String value, boolean mandatory) throws Exception, IOException {
        if(value!=null) {
            encode_out.write(0x94);
            byte temp = getByte(value);
            if(temp==0) {
                encode_out.close();
                throw new Exception("Encoder Exception:Unknown Sender Visibility of the Multimedia Message");
            }
            else encode_out.write(temp);
        }else if(mandatory) {
            encode_out.close();
            throw new Exception("Encoder Exception:The field Sender-Visibility of the Multimedia Message is null");
        }
    }
    
    /**
     * Encodes the field Subject of the Multimedia Message.<br>
     * 
     * @param value of the field Subject.
     * @param mandatory if true the field Subject is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Subject.
     */
    protected void encodeSubject(String value, boolean mandatory) throws Exception, IOException {
        
        if(value!=null) {
            encode_out.write(0x96);
            encode_out.write(value.getBytes());
            encode_out.write(0);
        }else if(mandatory) {
            encode_out.close();
            throw new Exception("Encoder Exception:The field Subject of the Multimedia Message is null");
        }
    }

    /**
     * Encodes the field To of the Multimedia Message.
     * 
     * @param value array of phone numbers.
     * @param mandatory if true the field To is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field To.
     */
    protected void encodeTo(String[] value, boolean mandatory) throws Exception, IOException {
        String addr;
        if(value!=null) {
            for(String element:value) {
                addr = getFullAddress(element);
                if(addr!=null) {
                    encode_out.write(0x97);
                    encode_out.write(addr.getBytes());
                    encode_out.write(0);
                }
            }
        }else if(mandatory) {
            encode_out.close();
            throw new Exception("Encoder Exception:No recipient specified in the Multimedia Message.");
        }
    }

    /**
     * Encodes the field Transaction-ID of the Multimedia Message.<br>
     * 
     * @param value of the field Transaction-ID.
     * @param mandatory if true the field Transaction-ID is a mandatory field.
     * @throws Exception if the field mandatory.
     * @throws IOException if an error occurs during the encoding of the field Transaction-ID.
     */
    protected void encodeTransactionID(String value, boolean mandatory) throws Exception, IOException {
        
        // A null or empty ID is replaced with a generated one, so the mandatory check below fails
        // only if generation returns null.
        if((value==null)||(value.length()==0))value = generateTransactionID();
        
        if(value!=null) {
            encode_out.write(0x98);
            encode_out.write(value.getBytes());
            encode_out.write(0);
        }else if(mandatory) {
            encode_out.close();
            throw new Exception("Encoder Exception:The field Transaction-ID of the Multimedia Message is null");
        }
    }

    /**
     * Encoded the output value to a Uintvar octet and write it to the 
     * ByteArrayOutputStream.
     * 
     * @param output value to encode.
     */
    protected void encodeUintvar(long output) {
        int temp[] = encodeUintvarNumber(output);
        for (int i = 1; i <= temp[0]; i++) {
            encode_out.write(temp[i]);
        }
    }
    
    /**
     * encode out the defined length of a value.
     * 
     * @param value value to encode.
     */
    protected void encodeValueLength(long value) {
        // Lengths up to 30 fit in one byte. Larger ones are written as 31 followed by a uintvar,
        // so 200 becomes 31, 0x81, 0x48.
        if (value <= 30) {
            encode_out.write((int) value);
        } else {
            encode_out.write(31);
            int temp[] = encodeUintvarNumber(value);
            for (int i = 1; i <= temp[0]; i++) {
                encode_out.write(temp[i]);
            }
        }
    }
    
    /**
     * Appends the address type to the address, e.g. /TYPE=PLMN for a phone number.
     * 
     * @param address phone number or address.
     * @return the address with its type appended, when the type is PLMN, IPv4 or IPv6.
     */
    protected String getFullAddress(String address) {
        String temp;
        String c;
        int dot_count = 0;
        if(address.startsWith("mms://"))c = address.substring(6);
        else c = address;
        if(c.indexOf(":")>-1) {
            c = c.substring(0,c.indexOf(":"));
        }
        // An '@' marks an e-mail address, which gets no suffix.
        if(c.indexOf("@")>-1) {
            dot_count = 4;
        } else {
            // Counts dots: none gives PLMN, exactly three IPv4, and four or more IPv6. One or two
            // dots leave dot_count at 0, so no suffix is added. For example, "12345" becomes
            // "12345/TYPE=PLMN" and "a.b.c.d" becomes "a.b.c.d/TYPE=IPv4".
            if(c.indexOf(".")>(-1)) {
                temp = c.substring(c.indexOf(".")+1);
                if(temp.indexOf(".")>-1) {
                    temp = temp.substring(temp.indexOf(".")+1);
                    if(temp.indexOf(".")>(-1)) {
                        temp = temp.substring(temp.indexOf(".")+1);
                        if(temp.indexOf(".")>-1)dot_count = 3;
                        else dot_count = 2;
                    }
                }
            } else {
                dot_count = 1;
            }
        }
        
        switch(dot_count) {
            case 1:
                address = address + "/TYPE=PLMN";
                break;
            case 2:
                address = address + "/TYPE=IPv4";
                break;
            case 3:
                address = address + "/TYPE=IPv6";
                break;
            case 4:break;
            default:break;
        }
        
        return address;
    }
}
