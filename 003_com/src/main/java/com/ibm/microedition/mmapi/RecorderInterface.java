/*
 * Declares the recording operations that Recorder implements, plus the constants it relies on.
 * setRecordStream joins the temporary path pieces. The two mode values choose between recording
 * straight to a chosen file and copying a temporary file on commit, and BUFF_SIZE sets the chunk
 * size for that copy.
 */
package com.ibm.microedition.mmapi;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.media.MediaException;

public interface RecorderInterface 
{
	
	//define temporary file locations
	static final String PLATFORM_TEMP_BASE_PATH = "/mnt/ums/Games/";
	static final String FILE_TEMP_BASE_URL = "file:////Games/";
	static final String TEMP_FILENAME = "/test";

	//define permission string
	static final String RECORD_CONTROL_PERMISSION = "javax.microedition.media.control.RecordControl";

	//define Recording mode
	static final int MEMORY_RECORDING 	= 0;
	static final int FILE_RECORDING 	= 1;

	static final int BUFF_SIZE = 512;
	
	public boolean commitImpl();
	public boolean setRecordLocation(String fileLocation) throws IOException, MediaException;;
    public int setRecordSizeLimit(int size) throws MediaException;
	public boolean setRecordStream(OutputStream stream);
    public boolean startRecordImpl();
    public boolean stopRecordImpl();	
    public boolean resetImpl();
    public String getRecContentType();

	public long getMediaTime();
	public int getState();
	
}
