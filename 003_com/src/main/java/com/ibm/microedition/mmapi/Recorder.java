/*
 * Records audio through a native recorder addressed by fHandle. realizeImpl creates the handle
 * from the data source's content type and encoding rate, and startImpl starts the native session
 * once, tracked by m_isNStartCalled. It also begins recording if recording was already requested.
 * stopImpl, deallocateImpl and closeImpl pause, stop or release the session. Output goes straight
 * to the path given to setRecordLocation, or, after setRecordStream, to a per-application
 * temporary file that commitImpl copies into the RecordDataSource and deletes. A handle of 0 means
 * there is no native recorder.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.microedition.mmapi.control.RecordControlImpl;
import com.ibm.microedition.mmapi.control.StopTimeCtrl;
import com.ibm.microedition.mmapi.control.VolumeCtrl;
import com.ibm.microedition.mmapi.protocol.RecordDataSource;
import com.ibm.oti.lang.Entity;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public class  Recorder extends MultiMediaPlayer implements RecorderInterface 
{

  /**
   * Every getControl and getControls call hands out these same three instances.
   */
  private RecordControlImpl 	recordCtrl 	= new RecordControlImpl(this);
  private StopTimeCtrl 			stopTimeCtrl= new StopTimeCtrl(this);
  private Control 				volumeCtrl 	= new VolumeCtrl(this);

  private String fileExtension;
  private int cam_mode;
  /**
   * Starts in file mode; setRecordStream switches to memory mode and a successful
   * setRecordLocation switches back.
   */
  private int recordingMode = FILE_RECORDING;
  
  /**
   * Holds the size last requested, before the 2048-byte floor and the kilobyte rounding in
   * setRecordSizeLimit.
   */
  private int recordSizeLimit = 0;
  
  /**
   * Temporary file for memory mode; only setRecordStream assigns it, so it stays null until that
   * call.
   */
  private String m_tmpRecFilePath;;

  /**
   * True from a successful nStart until nStop is issued; startImpl uses it to skip a second nStart
   * after a pause, and the stop, deallocate and close paths use it to decide whether nStop is
   * needed.
   */
  public boolean m_isNStartCalled = false;
    
  /**
   * These native calls mostly report failure with a negative result; nRealize signals it with -1
   * and nPrefetch with false.
   */
  public native int  nRealize(String contextType, int encodingRate); 
  public native boolean  nPrefetch(int handle, int camMode );
  public native int  nPause(int handle);
  public native int  nClose(int handle);
  public native int  nDeallocate(int handle);
  public native int  nCancel(int handle);
  public native int  nCommit(int handle);
  public native int  nRecord(int handle);
  public native int  nStart(int handle);
  public native int  nStop(int handle);
  
  public native int nSetPath(int handle, String path);
  public native int nSetRecordSizeLimit(int handle, int sizeLimit);
    
  public native int  nInputFileOpen(final String path);
  public native int  nOutputFileOpen(final String path);
  public native int  nFileClose(final int fileDescriptor);
  public native int  nFileRead(final int fileDescriptor, final byte[] b, final int len);
  public native int  nFileWrite(final int fileDescriptor, final byte[] b, final int len);
  
  public native int nFileRemove(final String path);
  public native int nMakeDir(final String path);
  

  public Control getControl(String controlType) 
  {
	 Logger.log(486539407, 67108864, "<<<");
	 Logger.log(486539407, 67108864, " controlType : " + controlType);
	 
	 // A null type is rejected before any lookup; both short names and fully qualified
	 // javax.microedition.media.control names are accepted.
	 if (null == controlType) 
	 {
		 throw new IllegalArgumentException();
	 }
    evaluateOperation(17);
    if (controlType.equals("RecordControl") || controlType.equals("javax.microedition.media.control.RecordControl")) 
    {
      	return recordCtrl;
    }
    else if(controlType.equals("StopTimeControl") || controlType.equals("javax.microedition.media.control.StopTimeControl"))
    {
    	return stopTimeCtrl;
    }
    else if(controlType.equals("VolumeControl") || controlType.equals("javax.microedition.media.control.VolumeControl"))
    {
    	return volumeCtrl;
    }
    
    if (controlType == null) 
    {
      throw new IllegalArgumentException();
    }
    else
    {
      	// Any other type name yields null rather than an exception.
      	Logger.log(486539407, 67108864, " getControl return NULL");
    }
    return null;
  }

  public Control[] getControls() 
  {
    evaluateOperation(17);
    return new Control[]{recordCtrl, stopTimeCtrl, volumeCtrl};
  }
  
  public boolean commitImpl() 
  {
	Logger.log(486539407, 67108864, "<<<");
    if (0 == fHandle) 
    {
      return false;
    }

    Logger.log(486539407, 67108864, "call nCommit");
    if (nCommit(fHandle) < 0) 
    {
      Logger.log(486539407, 67108864, "nCommit failed");
      return false;
    }
    else
    {
      // In file mode the native side has already written to the chosen path, so nothing more is
      // needed; in memory mode the temporary file must still be moved into the stream.
      if(recordingMode == MEMORY_RECORDING)
      {
    	  Logger.log(486539407, 67108864, "MEMORY recording mode");
    	  Logger.log(486539407, 67108864, "m_tmpRecFilePath: "+m_tmpRecFilePath);
    	  int read_size = 0;
    	  
    	  byte[] buff = new byte[BUFF_SIZE];
    	  
    	  int inputFileDescriptor = 0;
    	  int cnt = 0;
    	  
          Logger.log(486539407, 67108864, "call nInputFileOpen");
    	  // If the temporary file cannot be opened, it is still deleted, so a failed commit leaves
    	  // no file behind.
    	  if(0 > (inputFileDescriptor = nInputFileOpen(m_tmpRecFilePath)))
    	  {
    		  // temporal file remove
    		  if(0 > nFileRemove(m_tmpRecFilePath))
    		  {
    	    	  Logger.log(486539407, 33554432, "nFileRemove failed");
    		  }
    		  
    		  return false;
    	  }
    	  
    	  RecordDataSource dataSource = (RecordDataSource)getDataSource();
    	  
    	  try 
    	  {
    		  // copy the temporary recording file into the record stream
    		  while(0 < (read_size = nFileRead(inputFileDescriptor, buff, buff.length)))
    		  {
    			  dataSource.write(buff, read_size);
    		  }
		  } 
    	  catch (IOException e) 
		  {
			// A write failure closes and deletes the file before returning false, as the
			// open-failure path does.
			e.printStackTrace();
			
			if(0 > nFileClose(inputFileDescriptor))
			{
	    	    Logger.log(486539407, 33554432, "nFileClose failed");
			}
			
			// temporal file remove
			if(0 > nFileRemove(m_tmpRecFilePath))
			{
				Logger.log(486539407, 33554432, "nFileRemove failed");
			}
			
			return false;
		  }
    	  
    	  // After a full copy, failures to close or delete the file are only logged and the commit
    	  // still reports success.
    	  if(0 > nFileClose(inputFileDescriptor))
    	  {
    		  Logger.log(486539407, 33554432, "nFileClose failed");
    	  }
    	  
		  // temporal file remove
		  if(0 > nFileRemove(m_tmpRecFilePath))
		  {
			  Logger.log(486539407, 33554432, "nFileRemove failed");
		  }
      }// if(recordingMode	== MEMORY_RECORDING)
      
      Logger.log(486539407, 67108864, " nCommit success");
    }
    
    return true;
  }

  /**
   * Forwards to the record control's commit and lets its IOException reach the caller.
   */
  public void recorderCallbackCommit() throws IOException 
  {
    Logger.log(486539407, 67108864, "called successfully");
    recordCtrl.commit();
  }

  public boolean resetImpl() 
  {
    Logger.log(486539407, 67108864, " <<<"); 
    if (0 == fHandle) 
    {
      Logger.log(486539407, 67108864, "fHandle is null.");
      return false;
    }

    // Cancelling through nCancel is accepted only while PREFETCHED or STARTED.
    if (!(PREFETCHED == getState() || STARTED == getState()) ) 
    {
    	Logger.log(486539407, 67108864, "must not be called in this state.(code defect)");

        // In memory mode the temporary file is deleted whenever the reset is refused or nCancel
        // fails.
        if(recordingMode == MEMORY_RECORDING)
        {
        	// temporal file remove
        	if(0 > nFileRemove(m_tmpRecFilePath))
        	{
        		Logger.log(486539407, 33554432, "nFileRemove failed");
        	}
        }
    	
      return false;
    }

    Logger.log(486539407, 67108864, "call nCancel");
    if (nCancel(fHandle) < 0) 
    {
      Logger.log(486539407, 67108864, "nCancel failed.");
      
      if(recordingMode == MEMORY_RECORDING)
      {
    	  // temporal file remove
    	  if(0 > nFileRemove(m_tmpRecFilePath))
    	  {
    		  Logger.log(486539407, 33554432, "nFileRemove failed");
    	  }
      }
      
      return false;
    }
    Logger.log(486539407, 67108864, " Not implemented yet");
    return true;
  }

  public boolean setRecordLocation(String fileLocation) 
  {
	Logger.log(486539407, 67108864, "<<<");
	Logger.log(486539407, 67108864, " fileLocation : " + fileLocation);
	  
    // A null location is refused before the native path is touched, and the recording mode is left
    // as it was.
    if(fileLocation == null)
    {
    	Logger.log(486539407, 67108864, " fileLocation is NULL");
    	return false;
    }
    
    if(nSetPath(fHandle, fileLocation) < 0)
    {
       Logger.log(486539407, 33554432, " Cannot set file path");
       return false;
    }

	//When set file location, the recording mode must come to FILE_RECORDING.
	recordingMode = FILE_RECORDING;
	
    return true;
  }

  public int setRecordSizeLimit(int size) 
  {
    Logger.log(486539407, 67108864, " <<< size: " + size);

    recordSizeLimit = size;
    
    // Minimum size limit is 2048
    if(0 < size && 2048 > size)
    {
    	size = 2048;
    }

    // Truncates to whole kilobytes: 3000 becomes 2, and 1000 becomes 2048 and then 2.
    int kByteSize = size / 1024;
    
    // The native result is multiplied by 1024, matching the conversion above, so a native 2
    // returns 2048.
    return nSetRecordSizeLimit(fHandle, kByteSize) * 1024;
  }

  public boolean setRecordStream(OutputStream stream) 
  {
    Logger.log(486539407, 67108864, " <<<");

    // Memory mode is set before any step that can fail, so it stays set even when this method
    // returns false.
    recordingMode = MEMORY_RECORDING;
    
	RecordDataSource dataSource = (RecordDataSource)getDataSource();
	dataSource.setRecordStream(stream);
	
	// get app id from MidletEntity
	MidletEntity mid_entity = (MidletEntity)(Object)Entity.getCurrentEntity();
	int appId = mid_entity.getMidletSuiteAppId();
	
	Logger.log(486539407, 67108864, "appid: "+appId);
	
	//make temporal file full path
	m_tmpRecFilePath = PLATFORM_TEMP_BASE_PATH + appId + TEMP_FILENAME + ".amr";
	Logger.log(486539407, 67108864, "m_tmpRecFilePath: "+m_tmpRecFilePath);
	
	if(nMakeDir(m_tmpRecFilePath) < 0)
	{
		Logger.log(486539407, 33554432, "Cannot make temporal dir path");
		return false;
	}
	
	// set m_tmpRecFilePath as record path
	if(nSetPath(fHandle, m_tmpRecFilePath) < 0)
	{
		Logger.log(486539407, 33554432, "Cannot set temporal file path");
		return false;
	}
	
    return true;
  }

  public String getRecContentType() 
  {
    // Reads the dataSource field directly and casts it to RecordDataSource.
    return ((RecordDataSource)dataSource).getRecContentType();
  }

  public boolean startRecordImpl() 
  {
    Logger.log(486539407, 67108864, " <<<");
    if (0 == fHandle) 
    {
    	Logger.log(486539407, 33554432, "Native recorder handle is NULL");
      return false;
    }

    // Outside STARTED this returns true with no native call; startImpl later issues nRecord if the
    // record control reports that recording was requested.
    if(STARTED == getState())
    {
        Logger.log(486539407, 67108864, "call nRecord");
        if (nRecord(fHandle) < 0) 
        {
          Logger.log(486539407, 33554432, "nRecord failed");
          return false;
        }
    }
    Logger.log(486539407, 67108864, "nRecord success");
    return true;
  }

  public boolean stopRecordImpl() 
  {
    Logger.log(486539407, 67108864, "<<<");
    if (0 == fHandle) 
    {
      Logger.log(486539407, 67108864, "Native recorder handle is NULL");
      return false;
    }
//	if stopRecordImpl() is called, record-status change to PAUSED
    if (m_isNStartCalled)
    {
    	Logger.log(486539407, 67108864, "call nPause");
        if (nPause(fHandle) < 0) 
        {
          Logger.log(486539407, 67108864, "nPause failed");
          return false;
        }
    }

    Logger.log(486539407, 67108864, "nPause success");
	return true;
  }
  
  /**
   * Closes the recorder; cleanUp is only logged.
   */
  public void close(boolean cleanUp)
  {
    Logger.log(486539407, 67108864, " IN cleanUp : " + cleanUp);
    close();
  }

  protected void realizeImpl() throws MediaException 
  {
    Logger.log(486539407, 67108864, "<<<");
    fHandle = nRealize(((RecordDataSource)dataSource).getContentType(), 
    		( (RecordDataSource)dataSource).getEncodingRate() );
    if (fHandle == -1) 
    {
      // Resetting to 0 makes the handle checks in the other methods treat a failed realize as
      // having no recorder.
      fHandle = 0;
      throw new MediaException(getTranslatedString("MediaPlayer.native.msg1"));
    }
  }
  
  protected void prefetchImpl() throws MediaException 
  {
    Logger.log(486539407, 67108864, "<<<");
    
    boolean ret=false;

    // Passes cam_mode to the native prefetch; a false result becomes a MediaException.
    ret= nPrefetch(fHandle, cam_mode);
	if(false==ret)
	{
	      throw new MediaException(getTranslatedString("MediaPlayer.native.msg1"));
	}
	
  }

  protected void startImpl() throws MediaException 
  {
    Logger.log(486539407, 67108864, "<<<");
    
    if (0 == fHandle) 
    {
    	throw new MediaException("Player cannot be started, Native recorder handle is null");
    }
 
    // After a stop that only paused, the native session is still running, so nStart is skipped and
    // recording resumes through nRecord below.
    if( !m_isNStartCalled )
    {
    	Logger.log(486539407, 67108864, "Call nStart()");
    	if (nStart(fHandle) < 0) 
    	{
      		throw new MediaException("Player cannot be started, Native recorder cannot be started");
    	}
    	
    	m_isNStartCalled = true;
    }
    
    // The record control is marked STARTED and its play timer begun before nRecord is attempted.
    recordCtrl.setInnerPlayerState(STARTED);
    Logger.log(486539407, 67108864, "call startPlayTimer");
    recordCtrl.startPlayTimer();
    
    if (recordCtrl.isStartRecordCalled()) 
    {
        Logger.log(486539407, 67108864, "Call nRecord()");
        if (nRecord(fHandle) < 0) 
        {
		       throw new MediaException("Player cannot be started, Problem with recording control");
        }
      }
  }
  
  protected void stopImpl() throws MediaException 
  {
    Logger.log(486539407, 67108864, "<<<");
    
    // Updating the record control first means it sees PREFETCHED even when the handle check below
    // throws.
    recordCtrl.setInnerPlayerState(PREFETCHED);

    if (0 == fHandle) 
    {
      throw new MediaException("Cannot stop Recorder, fHandle is NULL");
    }
    
    // While recording is in progress the session is only paused and m_isNStartCalled stays true;
    // otherwise it is fully stopped and the flag cleared, so the next start calls nStart again.
    if(recordCtrl.isRecordPregressed())
    {
	    Logger.log(486539407, 67108864, "call nPause");
	    if (nPause(fHandle) < 0) 
	    {
	       throw new MediaException("Player cannot be stoped, Native recorder cannot be stoped");
	     }
    } 
    else 
    {
 	    Logger.log(486539407, 67108864, "call nStop");
	    if (nStop(fHandle) < 0) 
	    {
	       throw new MediaException("Player cannot be stoped, Native recorder cannot be stoped");
	     }
 	     m_isNStartCalled = false;
    }
  }
  
  protected void deallocateImpl() 
  {
	Logger.log(486539407, 67108864, " <<<");

    if (0 == fHandle) 
    {
      Logger.log(486539407, 67108864, "fHandle is null.");
      return;
    }

    // Deallocation happens only from PREFETCHED; a running session is stopped first, and if that
    // stop fails the method returns without nDeallocate and the flag stays set.
    if (getState() == PREFETCHED) 
    {
    	if( m_isNStartCalled )
    	{
    		Logger.log(486539407, 67108864, "call nStop.");
    		if (nStop(fHandle) < 0) 
    		{
    			Logger.log(486539407, 33554432, "nStop failed");
    			return;
    		}
    		m_isNStartCalled = false;
    	}

    	Logger.log(486539407, 67108864, "call nDeallocate()");
    	nDeallocate(fHandle);
    } 
    else 
    {
    	Logger.log(486539407, 33554432, "must not be called in this state(code defect)");
    }
  }

  protected void closeImpl() 
  {
	Logger.log(486539407, 67108864, " <<<");

    if (0 == fHandle) 
    {
      Logger.log(486539407, 67108864, "fHandle is null");
      return;
    }

    // Outside REALIZED, PREFETCHED or STARTED no native close is issued, yet the handle is still
    // zeroed and CLOSED still posted below.
    if (!(REALIZED == getState() || PREFETCHED == getState() || STARTED == getState()) ) 
    {
    	Logger.log(486539407, 33554432, "must not be called in this state.(code defect)");
    } 
    else 
    {
	  try 
	  {
		// A failing reset of the record control is only printed, so the native session is still
		// stopped and closed.
		recordCtrl.reset();
	  } 
	  catch (IOException e) 
	  {
		e.printStackTrace();
	  }
      
  	  if(m_isNStartCalled)
  	  {
  		  Logger.log(486539407, 67108864, "call nStop.");
  		  if (nStop(fHandle) < 0) 
  		  {
  			  Logger.log(486539407, 67108864, "nStop failed.");
  		  }
  		  // The flag is cleared even when nStop fails, because the handle is closed right after.
  		  m_isNStartCalled = false;
  	  }
  	  
      Logger.log(486539407, 67108864, "call nClose()");
      if (nClose(fHandle) < 0) 
      {
    	Logger.log(486539407, 33554432, "nClose failed");
      } 
      else 
      {
    	Logger.log(486539407, 67108864, "nClose success");
      }
    }
    fHandle = 0;

    // CLOSED is posted whenever a handle existed on entry, whether or not a native close ran.
    MediaEventManager.postEventNull(this, javax.microedition.media.PlayerListener.CLOSED);
  }

  /**
   * Volume has no native support here: setting reports false and getVolumeLevelImpl reports 0.
   */
  public boolean setVolumeLevelImpl(int volumeLevel) 
  {
    Logger.log(486539407, 67108864, "<<<");
    Logger.log(486539407, 67108864, " Not implemented yet");
    
    return false;
  }

  public int getVolumeLevelImpl() 
  {
    Logger.log(486539407, 67108864, "<<<");
    Logger.log(486539407, 67108864, "Not implemented yet");
    
    return 0;
  }

  public long getMediaTime()
  {
    Logger.log(486539407, 67108864, " <<<");
    evaluateOperation(11);
    // The 1000L keeps the multiplication in long arithmetic; a play time of 3 gives 3000.
    return (recordCtrl.getPlayTime()* 1000L);
  }
  
  /**
   * Duration is reported as TIME_UNKNOWN, as getInternelDuration also does.
   */
  protected long getDurationImpl() 
  {
    Logger.log(486539407, 67108864, "<<<");
    Logger.log(486539407, 67108864, "Not implemented yet");
    return TIME_UNKNOWN;
  }

  protected long getInternelDuration() 
  {
    Logger.log(486539407, 67108864, "<<<");
    Logger.log(486539407, 67108864, "Not implemented yet");
    return TIME_UNKNOWN;
  }
}
