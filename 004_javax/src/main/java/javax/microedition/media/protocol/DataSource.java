/*
 * Abstract media source identified by a locator string that is fixed at construction; subclasses
 * supply the connection life cycle (connect, start, stop, disconnect), the content type and the
 * streams that carry the data.
 */
package javax.microedition.media.protocol;

import java.io.IOException;

import javax.microedition.media.Controllable;

public abstract class DataSource implements Controllable {

    private String locator;

    public DataSource(String locator) {
        this.locator = locator;
    }


    public abstract void disconnect();

    public abstract String getContentType();

    public abstract void start() throws IOException;

    public abstract void connect() throws IOException;

    public abstract void stop() throws IOException;

    public String getLocator() {
        return locator;
    }

   
    public abstract SourceStream[] getStreams();

}
