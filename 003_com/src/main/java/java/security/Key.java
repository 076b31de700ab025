/*
 * Declares the algorithm name, encoded bytes and encoding format of a key.
 */
package java.security;

public interface Key {

	public abstract String getAlgorithm();

	public abstract byte[] getEncoded();

	public abstract String getFormat();
}
