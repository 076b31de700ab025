/*
 * Record-store exception type; the enumeration throws it when no next or previous record exists.
 */
package javax.microedition.rms;

public class InvalidRecordIDException extends RecordStoreException {

    public InvalidRecordIDException() {

    }

    public InvalidRecordIDException(String s) {
        super(s);
    }
}
