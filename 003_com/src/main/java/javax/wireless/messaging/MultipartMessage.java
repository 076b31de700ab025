/*
 * Declares what a multipart message keeps: addresses grouped by type, parts found by object,
 * content ID or location, a start content ID, the subject and named header fields.
 */
package javax.wireless.messaging;

/**
 * A message of several parts with to, cc and bcc addresses, a subject and header fields.
 */
public interface MultipartMessage extends Message {
	boolean addAddress(String type, String address);

	void addMessagePart(MessagePart part) throws SizeExceededException;

	String getAddress();

	String[] getAddresses(String type);

	String getHeader(String headerField);

	MessagePart getMessagePart(String contentID);

	MessagePart[] getMessageParts();

	String getStartContentId();

	String getSubject();

	boolean removeAddress(String type, String address);

	void removeAddresses();

	void removeAddresses(String type);

	/**
	 * Each of the three ways to remove a part reports through its boolean result whether a part
	 * was removed.
	 */
	boolean removeMessagePart(MessagePart part);

	boolean removeMessagePartId(String contentID);

	boolean removeMessagePartLocation(String contentLocation);

	void setAddress(String address);

	void setHeader(String headerField, String headerValue);

	void setStartContentId(String contentId);

	void setSubject(String subject);
}
