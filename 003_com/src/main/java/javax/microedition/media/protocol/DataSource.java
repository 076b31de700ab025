/*
 * Abstract media source that keeps the locator it was built with and leaves connecting, content
 * type, streams and start or stop behaviour to subclasses.
 */
package javax.microedition.media.protocol;

import java.io.IOException;

import javax.microedition.media.Controllable;

public abstract class DataSource implements Controllable {

  private String sourceLocator = null;

  public DataSource(String locator) {
    this.sourceLocator = locator;
  }

  public abstract void connect() throws IOException;

  public abstract void disconnect();

  public abstract String getContentType();

  /**
   * Returns exactly what the constructor received, possibly null; the private field has no setter.
   */
  public String getLocator() {
    return this.sourceLocator;
  }

  public abstract SourceStream[] getStreams();

  public abstract void start() throws IOException;

  public abstract void stop() throws IOException;
}
