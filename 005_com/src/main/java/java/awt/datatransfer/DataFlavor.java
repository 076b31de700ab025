package java.awt.datatransfer;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A flavor is keyed by its MIME string. Both constructors leave a "class=" parameter in it.
 * Equality compares the type before the first ';', the charset for text/plain, and the
 * representation class.
 */
public class DataFlavor implements Externalizable, Cloneable {
	static final long serialVersionUID = 8367026044764648243L;
	
	/**
	 * The MIME type for an serialized object
	 */
	final static String serializedObjectMimeType = "application/x-java-serialized-object"; //$NON-NLS-1$

	// the MimeType
	String mimeType;

	// the Class which best represents this data
	Class representationClass;

	// the String which best describes this data
	String humanPresentableName;

	/**
	 * A data flavor that represents a String.
	 */
	public final static DataFlavor stringFlavor = new DataFlavor(String.class,
			"Unicode String"); //$NON-NLS-1$

	/**
	 * A data flavor that represents plain text in Unicode.
	 */
	public final static DataFlavor plainTextFlavor = new DataFlavor(
			"text/plain; charset=unicode", "Plain Text"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Constructs a blank DataFlavor
	 */
	public DataFlavor() {
	}

	/**
	 * Constructs a DataFlavor representing the specific Class
	 */
	public DataFlavor(Class representationClass, String humanPresentableName) {
		// For example, String.class gives "application/x-java-serialized-object;
		// class=java.lang.String".
		mimeType = serializedObjectMimeType + "; class=" //$NON-NLS-1$
				+ representationClass.getName();

		this.representationClass = representationClass;

		// This must run after mimeType is set, because a null name falls back to the MIME type
		// without parameters.
		initializeHumanPresentableName(humanPresentableName);
	}

	/**
	 * Constructs a DataFlavor representing the specific MIME type
	 */
	public DataFlavor(String mimeType, String humanPresentableName) {
		// Slashes in parameters count too. "text/plain" passes, but "text", "a/b/c" and
		// "text/plain; class=a/b" all throw.
		int slash = mimeType.indexOf('/');

		// exactly one '/' must separate the primary type from the subtype
		if ((slash == -1) || (slash != mimeType.lastIndexOf('/'))) {
			throw new IllegalArgumentException("failed to parse:" + mimeType); //$NON-NLS-1$
		}

		this.mimeType = mimeType;
		// This may append "; class=java.io.InputStream" to mimeType, so later reads of mimeType
		// see the longer string.
		initializeRepresentationClass();
		initializeHumanPresentableName(humanPresentableName);
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(""); //$NON-NLS-1$
		buffer.append(getClass().getName());
		buffer.append("[representationClass="); //$NON-NLS-1$
		buffer.append(getRepresentationClass().getName());
		buffer.append(",mimeType="); //$NON-NLS-1$
		buffer.append(getMimeType());
		buffer.append("]"); //$NON-NLS-1$
		return buffer.toString();
	}

	/**
	 * Returns the MimeType of the DataFlavor
	 */
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * Returns the best suited Class for the DataFlavor
	 */
	public Class getRepresentationClass() {
		return representationClass;
	}

	/**
	 * Gets a user presentable name for the DataFlavor
	 */
	public String getHumanPresentableName() {
		return humanPresentableName;
	}

	/**
	 * Sets a user presentable name for the DataFlavor
	 */
	public void setHumanPresentableName(String humanPresentableName) {
		this.humanPresentableName = humanPresentableName;
	}

	/**
	 * Returns whether or not the DataFlavor is equal to another DataFlavor
	 */
	public boolean equals(Object object) {
		if (object instanceof DataFlavor) {
			return equals((DataFlavor) object);
		}

		return false;
	}

	/**
	 * Returns whether or not the DataFlavor is equal to another DataFlavor
	 */
	public boolean equals(DataFlavor dataFlavor) {
		if (dataFlavor == this) {
			return true;
		}

		if (dataFlavor == null) {
			return false;
		}

		// Classes are compared by reference, so two same-named classes from different loaders make
		// the flavors unequal.
		if (isMimeTypeEqualIncludingCharset(dataFlavor)
				&& (getRepresentationClass() == dataFlavor
						.getRepresentationClass())) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the hash code for the DataFlavor
	 */
	public int hashCode() {
		return extractMimeType(getMimeType()).hashCode()
				+ getRepresentationClass().hashCode();
	}

	/**
	 * Returns whether or not the DataFlavor is equal to another DataFlavor
	 */
	public boolean match(DataFlavor dataFlavor) {
		if (dataFlavor == null) {
			return false;
		}

		return equals(dataFlavor);
	}

	/**
	 * Returns whether or not the MimeType are equal
	 */
	public boolean isMimeTypeEqual(String mimeTypeArg) {
		// Only the part before the first ';' is compared, case-sensitively and untrimmed.
		// "text/plain; charset=unicode" equals "text/plain".
		return extractMimeType(getMimeType()).equals(
				extractMimeType(mimeTypeArg));
	}

	/**
	 * Returns whether or not the MimeType are equal
	 */
	final public boolean isMimeTypeEqual(DataFlavor dataFlavor) {
		// A null flavor throws NullPointerException here.
		return isMimeTypeEqual(dataFlavor.getMimeType());
	}

	/**
	 * Writes a serialized version of this DataFlavor to the specified
	 * ObjectOutput
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// The three strings must stay in the order readExternal reads them.
		out.writeUTF(mimeType);
		out.writeUTF(humanPresentableName);
		out.writeUTF(representationClass.getName());
	}

	/**
	 * Populates this DataFlavor from a stream of bytes written by the
	 * writeExternal() method
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		mimeType = in.readUTF();
		humanPresentableName = in.readUTF();

		String repClassName = in.readUTF();

		// An empty class name leaves representationClass unchanged, which is null for a blank
		// flavor.
		if (repClassName.length() != 0) {
			representationClass = Class.forName(repClassName);
		}
	}

	/**
	 * Makes a copy of the DataFlavor
	 */
	public Object clone() throws CloneNotSupportedException {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
		} // impossible
		return null;
	}

	/**
	 * Normalizes a parameter
	 */
	protected String normalizeMimeTypeParameter(String name, String value) {
		return value;
	}

	/**
	 * Normalizes a mime type
	 */
	protected String normalizeMimeType(String mimeType) {
		return mimeType;
	}

	/**
	 * Initializes the humanPresentableName
	 */
	private void initializeHumanPresentableName(String humanPresentableName) {
		setHumanPresentableName(((humanPresentableName == null) ? extractMimeType(mimeType)
				: humanPresentableName));
	}

	/**
	 * Extracts the MimeType
	 */
	private String extractMimeType(String mimeTypeArg) {
		// For example, "text/plain; charset=unicode" becomes "text/plain". A string without ';' is
		// returned unchanged.
		int semicolon = mimeTypeArg.indexOf(';');

		if (semicolon != -1) {
			mimeTypeArg = mimeTypeArg.substring(0, semicolon);
		}

		return mimeTypeArg;
	}

	/**
	 * Initializes the Class which best represents the DataFlavor
	 */
	private void initializeRepresentationClass() {
		// A flavor without a class parameter is represented by InputStream. Only the
		// serialized-object type requires an explicit class.
		String repClassName = "java.io.InputStream"; //$NON-NLS-1$

		int classLoc = mimeType.indexOf("class="); //$NON-NLS-1$

		if (classLoc == -1) {
			if (mimeType.startsWith(serializedObjectMimeType)) {
				throw new IllegalArgumentException(
						"no representation class specified for:" + mimeType); //$NON-NLS-1$
			} else {
				// plainTextFlavor ends up as "text/plain; charset=unicode;
				// class=java.io.InputStream".
				mimeType = mimeType + "; class=" //$NON-NLS-1$
						+ repClassName;
			}
		} else {
			// 6 = "class=".length()
			String rest = mimeType.substring(classLoc
					+ "class=".length()); //$NON-NLS-1$
			// The class name runs to the next ';' or to the end. "class=java.lang.String;
			// charset=x" yields "java.lang.String".
			int semiColon = rest.indexOf(';');

			if (semiColon == -1) {
				repClassName = rest;
			} else {
				repClassName = rest.substring(0, semiColon);
			}
		}

		try {
			// A missing class becomes an unchecked IllegalArgumentException, so the constructors
			// declare no checked exception.
			representationClass = Class.forName(repClassName);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(
					"could not locate representationClass " + repClassName); //$NON-NLS-1$
		}
	}

	private boolean isMimeTypeEqualIncludingCharset(DataFlavor df2) {
		boolean initEqual = isMimeTypeEqual(df2);

		if (!initEqual) {
			return false;
		} else {
			// Charset only matters for text/plain. If both charsets are missing the flavors match;
			// if only one is missing they do not.
			if (extractMimeType(getMimeType()).equals("text/plain")) { //$NON-NLS-1$
				String charset = getMimeParameter("charset"); //$NON-NLS-1$
				String otherCharset = df2.getMimeParameter("charset"); //$NON-NLS-1$
				return (charset == null) ? (otherCharset == null) : charset
						.equals(otherCharset);
			}

		}
		return initEqual;
	}

	private String getMimeParameter(String name) {
		// The value is not trimmed and ends at the next ';'. "charset=unicode; class=x" gives
		// "unicode".
		int parameterIndex = (getMimeType().indexOf(name + "=")); //$NON-NLS-1$
		if (parameterIndex == -1) {
			return null;
		}
		String remaining = getMimeType().substring(
				parameterIndex + (name + "=").length()); //$NON-NLS-1$
		int nextSemiColon = remaining.indexOf(';');

		if (nextSemiColon == -1) {
			nextSemiColon = remaining.length();
		}

		String result = remaining.substring(0, nextSemiColon);

		return result;
	}
}
