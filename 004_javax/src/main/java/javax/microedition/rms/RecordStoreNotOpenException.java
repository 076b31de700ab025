/*
 * Exception for an operation on a record store that is not open, optionally with a message.
 */
package javax.microedition.rms;

public class RecordStoreNotOpenException extends RecordStoreException {
    
    public RecordStoreNotOpenException() {
        super();
    }
    
    public RecordStoreNotOpenException(String message) {
        super(message);
    }
}
