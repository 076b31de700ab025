/*
 * Declares a media byte stream: read fills part of an array, seek and tell handle the position,
 * and getSeekType answers one of three constants.
 */
package javax.microedition.media.protocol;

import java.io.IOException;

import javax.microedition.media.Controllable;

/**
 * A stream of media data from a DataSource.
 */
public interface SourceStream extends Controllable {
	int NOT_SEEKABLE = 0;
	int SEEKABLE_TO_START = 1;
	int RANDOM_ACCESSIBLE = 2;

	ContentDescriptor getContentDescriptor();

	long getContentLength();

	int read(byte[] b, int off, int len) throws IOException;

	int getTransferSize();

	long seek(long where) throws IOException;

	long tell();

	int getSeekType();
}
