/*
 * Exception for a record store that does not exist, with an optional message.
 */
package javax.microedition.rms;

public class RecordStoreNotFoundException extends RecordStoreException {

    public RecordStoreNotFoundException() {
        super();
    }
    
    public RecordStoreNotFoundException(String message) {
        super(message);
    }
}
