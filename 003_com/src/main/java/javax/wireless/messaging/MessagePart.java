package javax.wireless.messaging;

import com.ibm.oti.connection.mms.WMAMsg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MessagePart {

    private byte[] _content=null;
    private String _contentID=null;
    private String _contentLocation=null;
    private String _encoding=null;
    private String _mimeType=null;
    private int _offset=0;
    private int _length=0;
    private int SIZE_LIMIT =  10000;

    /**
     * Constructor MessagePart.
     * 
     * A MessagePart is part of a MultipartMessage, which is associated to a Message object.
     * 
     * @param data
     *        MMS Message data
     * @param offset
     * @param length
     * @param mimeType
     * @param contentId
     * @param contentlocation
     * @param encoding
     * @throws SizeExceededException
     *             if the part length exceeds the size limit.
     */
    public MessagePart(byte[] data, int offset, int length, String mimeType, String contentId, String contentlocation,
            String encoding) throws SizeExceededException {
        // Only this constructor checks the limit; parts longer than 10000 bytes are refused before
        // any copying.
        if (length > SIZE_LIMIT) {
            throw new SizeExceededException(WMAMsg.getString("MessagePart.Constructor.SizeExceeded"));
        }
        constructMessagePart(data, offset, length, mimeType, contentId, contentlocation, encoding);
    }

    /**
     * Constructor MessagePart.
     * 
     * A MessagePart is part of a MultipartMessage, which is associated to a Message object.
     * 
     * @param data
     *        MMS Message data
     * @param mimeType
     * @param contentId
     * @param contentLocation
     * @param encoding
     * @throws SizeExceededException
     *             if the part length exceeds the size limit.
     */
    public MessagePart(byte[] data, String mimeType, String contentId, String contentLocation, String encoding)
            throws SizeExceededException {
        // A null array is passed on with length 0, so the part has no content.
        this(data, 0, (data == null ? 0 : data.length), mimeType, contentId, contentLocation, encoding);

    }
    

    /**
     * Constructor MessagePart.
     * 
     * A MessagePart is part of a MultipartMessage, which is in turn associated to a Message object.
     * 
     * @param is
     *        stream supplying the MMS Message data
     * @param mimeType
     * @param contentId
     * @param contentLocation
     * @param encoding
     */
    public MessagePart(InputStream is, String mimeType, String contentId, String contentLocation, String encoding)
            throws IOException, SizeExceededException {
        // The stream constructor does not apply SIZE_LIMIT.
        byte[] data = getContentFromStream(is);
        if (data == null) {
            throw new IOException();
        }
        constructMessagePart(data, 0, data.length, mimeType, contentId, contentLocation, encoding);
    }

    /**
     * Init method. Check parameters are correct and construct the MessagePart object
     */
    private void constructMessagePart(byte[] data, int offset, int length, String mimeType, String contentId,
            String contentLocation, String encoding) throws SizeExceededException {
        byte[] tempdata = null;

        if (data != null) {
            // Rejects negative values and ranges ending past the array, e.g. offset 8 with length
            // 5 on a 10-byte array.
            if (length < 0 || offset < 0 || offset + length > data.length) {
                throw new IllegalArgumentException(WMAMsg.getString("MessagePart.Constructor.InvalidType",
                        "length/offset"));

            }
            tempdata = new byte[length];

            for (int i = 0; i < length; i++) {
                tempdata[i] = data[offset + i];
            }
        }

        // mimeType and contentId are required; contentLocation and encoding may be null.
        if (mimeType == null) {
            throw new IllegalArgumentException(WMAMsg.getString("MessagePart.Constructor.InvalidType", mimeType));
        }

        if (contentId == null) {
            throw new IllegalArgumentException(WMAMsg.getString("MessagePart.Constructor.InvalidType", contentId));
        } else {
            char[] temp_cid = new char[contentId.length()];
            contentId.getChars(0, contentId.length(), temp_cid, 0);
            for (int i = 0; i < temp_cid.length; i++) {
                // Characters above 127 are rejected.
                if (temp_cid[i] > 127) {
                    throw new IllegalArgumentException(WMAMsg.getString("MessagePart.Constructor.InvalidType",
                            "length/offset"));
                }
            }
        }

        if (contentLocation != null) {
            char[] temp_cl = new char[contentLocation.length()];
            contentLocation.getChars(0, contentLocation.length(), temp_cl, 0);
            for (int i = 0; i < temp_cl.length; i++) {
                if (temp_cl[i] > 127) {
                    throw new IllegalArgumentException(WMAMsg.getString("MessagePart.Constructor.InvalidType",
                            "length/offset"));
                }

            }
        }
        _content = tempdata;
        _offset = 0;
        _length = length;
        _mimeType = mimeType;
        _contentID = contentId;
        _contentLocation = contentLocation;
        _encoding = encoding;
    }

    /**
     * Helper method to read the contents from an InputStream
     */
    private byte[] getContentFromStream(InputStream is) {
        byte[] data = new byte[0];
        try {
            if (is != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int b;
                while ((b = is.read()) != -1) {
                    out.write(b);
                }
                data = out.toByteArray();
            }
        } catch (IOException e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    /*
     * return a clone of the MMS message Data
     */
    public byte[] getContent() {
        if (_content == null) {
            return null;
        }
        // Returns a copy so callers cannot modify the stored bytes.
        byte[] tempdata = new byte[_content.length];
        System.arraycopy(_content, 0, tempdata, 0, _content.length);
        return tempdata;
    }

    /**
     * Method getContentAsStream.Return a new ByteArrayInputStream constructed with the parts data
     * 
     * @return InputStream
     */
    public InputStream getContentAsStream() {
        if (_content == null) {
            return new ByteArrayInputStream(new byte[0]);
        }
        // A zero stored length falls back to the full content array.
        if (0 == _length) {
            _length = _content.length;
        }
        return new ByteArrayInputStream(_content, _offset, _length);
    }

    /**
     * Method getContentID.
     * 
     * @return String
     */
    public String getContentID() {
        return _contentID;
    }

    /**
     * Method getContentLocation.
     * 
     * @return String
     */
    public String getContentLocation() {
        return _contentLocation;
    }

    /**
     * Method getEncoding.
     * 
     * @return String
     */
    public String getEncoding() {
        return _encoding;
    }

    /**
     * Method getLength. The size of the parts data.
     * 
     * @return int
     */
    public int getLength() {

        // Null content reports 0. Otherwise the stored length, or the array length when the stored
        // length is 0.
        if (_content == null) {
            return 0;
        } else if (0 != _length) {
            return _length;
        } else
            return _content.length;

    }

    /**
     * Method getMIMEType.
     * 
     * @return String
     */
    public String getMIMEType() {
        return _mimeType;
    }

}
