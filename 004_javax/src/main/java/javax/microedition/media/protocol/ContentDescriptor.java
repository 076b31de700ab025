/*
 * Wraps one content type string, fixed at construction and read back unchanged through the getter.
 */
package javax.microedition.media.protocol;

public class ContentDescriptor {
    private String contentType;
    
    public ContentDescriptor(String contentType) {
        this.contentType = contentType;
    }
    
    public String getContentType() {
        return contentType;
    }
}
