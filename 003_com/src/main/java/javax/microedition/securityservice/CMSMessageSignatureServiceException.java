package javax.microedition.securityservice;

/**
 * Thrown by CMSMessageSignatureService; the reason code tells why.
 */
public final class CMSMessageSignatureServiceException extends Exception {

	private byte reason;

	public CMSMessageSignatureServiceException(byte code) {
		super(Byte.toString(code));
		this.reason = code;
	}

	public byte getReason() {
		return reason;
	}
}
