/*
 * Wraps a content type string that is set once at construction and returned unchanged, including
 * null.
 */
package javax.microedition.media.protocol;

public class ContentDescriptor {

  private String contentType;

  public ContentDescriptor(String contType) {
    this.contentType = contType;
  }

  public String getContentType() {
    return this.contentType;
  }

}
