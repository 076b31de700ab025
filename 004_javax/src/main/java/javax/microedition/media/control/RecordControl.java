/*
 * Declares recording: choose a stream or locator as destination, start and stop recording, then
 * commit or reset; setting a locator or size limit can throw MediaException.
 */
package javax.microedition.media.control;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface RecordControl extends Control {
	void setRecordStream(OutputStream stream);

	void setRecordLocation(String locator) throws IOException, MediaException;

	String getContentType();

	void startRecord();

	void stopRecord();

	void commit() throws IOException;

	int setRecordSizeLimit(int size) throws MediaException;

	void reset() throws IOException;
}
