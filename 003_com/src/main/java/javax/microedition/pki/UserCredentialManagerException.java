package javax.microedition.pki;

/**
 * Thrown by UserCredentialManager; the reason code tells why.
 */
public final class UserCredentialManagerException extends Exception {

	private byte reason;

	public UserCredentialManagerException(byte code) {
		super(Byte.toString(code));
		this.reason = code;
	}

	public byte getReason() {
		return reason;
	}
}
