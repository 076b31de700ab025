/*
 * Drives a native camera recorder through the JSR-135 player lifecycle and adds recording and
 * snapshot support. realizeImpl obtains the native handle fHandle from the capture data source;
 * later steps pass it to the native calls, and 0 means no recorder exists. m_isNStartCalled pairs
 * each nStart with a later nStop so that stop, close and deallocate never stop an unstarted
 * recorder. Recording to a stream goes to a temporary file that commitImpl copies to the data
 * source's stream. getSnapshot waits on this object's monitor until cameraCallbackCapture stores
 * the image and notifies it.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.microedition.mmapi.control.RecordControlImpl;
import com.ibm.microedition.mmapi.protocol.VideoCaptureDataSource;
import com.ibm.oti.lang.Entity;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.protocol.DataSource;

public class CameraPlayer extends VideoPlayer implements RecorderInterface {
	// Mode constants
	private final static int RECORD_MODE = 0;
	private final static int SNAPSHOT_MODE = 1;

	/**
	 * Public and never read or written by the code in this class.
	 */
	public VideoItem testVItem;
	/**
	 * Selects what commitImpl does after nCommit: only RECORD_MODE, set by setRecordStream, copies
	 * the temporary file to the stream. setRecordLocation switches back to SNAPSHOT_MODE, so a
	 * file location gets no copy.
	 */
	private int recordingMode = SNAPSHOT_MODE;
	/**
	 * Record control shared with the player state machine; start and stop report the player state
	 * to it, and its record-in-progress flag chooses between pause and stop.
	 */
	private RecordControlImpl recordCtrl = new RecordControlImpl(this);
	protected VideoPlayer gPlayer;
	private boolean gInitialStart = true;
	/**
	 * Passed unchanged to nPrefetch; no code in this class assigns it after initialisation.
	 */
	int cam_mode = RECORD_MODE;
	/**
	 * Written by getSnapshot and cameraCallbackCapture while holding this object's monitor, and
	 * read there to decide whether to wait and whether the snapshot succeeded.
	 */
	private boolean isCaptured;

	/**
	 * Keeps the byte size as the caller gave it, before the 2048-byte minimum and the kilobyte
	 * rounding in setRecordSizeLimit.
	 */
	private int recordSizeLimit = 0;

    /**
     * True between a successful nStart and the matching nStop; stopImpl clears it only on a real
     * stop, because a pause leaves the native recorder started.
     */
    private boolean m_isNStartCalled = false;
    /**
     * Temporary recording file built in setRecordStream; commitImpl and resetImpl delete it.
     */
    private String m_tmpRecFilePath;

    /*     snapshot parameter     */
    private String m_snapshot_encoding = null;
    /**
     * checkSnapshotLocator sets this and the height to -1 when the locator omits them;
     * IsEncodingSupported then replaces -1 with the 640x480 defaults.
     */
    private int m_snapshot_width = 0;
    private int m_snapshot_height = 0;
    private static final String DEFAULT_SNAPSHOT_ENCODING       = "jpeg";
    private static final int DEFAULT_SNAPSHOT_WIDTH             = 640;
    private static final int DEFAULT_SNAPSHOT_HEIGHT            = 480;

    /**
     * nGetSnapshot is JNI Call for snapshot capture
     */
    public native int nGetSnapshot(int hStr, String ImageType);

    /**
     * Realize
     */
    public native int nRealize(String contentType, int fWidth, int fHeight, int fFps);

    /**
     * Start
     */
    public native int nStart(int hStr);

    /**
     * Stop
     */
    public native boolean nStop(int hStr);

    /**
     * Pause
     */
    public native int nPause(int hStr);

    /**
     * Close
     */
    public native int nClose(int hStr);

    /**
     * Cancel
     */
    public native int nCancel(int hStr);

    /**
     * Prefetch
     */
    public native boolean nPrefetch(int hStr, int cam_mode, int width, int height);

    /**
     * Capture Start
     */
    public native int nCaptureStart(int hStr);

    /**
     * Capture Stop
     */
    public native int nCaptureStop(int hStr);

    public native int nFlashOn(int hStr, boolean flashOn);

    /**
     * Show Media
     */
    public native int nShowMedia(int hStr, int hDisp, int initx, int inity, Object player, int visible, int windowType, int displayMode);
    /**
     * Set output file path
     */
    public native int nSetPath(int hStr, String strPath);

    /**
     * Record
     */
    public native int nRecord(int hStr);

    /**
     * Commit
     */
    public native int nCommit(int hStr);

    /**
     * Set Display Size
     */
    public native boolean nSetDisplaySize(int hStr, int width, int height);

    /**
     * Set Full Screen
     */
    public native void nSetFullScreen(int hStr, boolean fullscreen, int winWidth, int winHeight);

    /**
     * Get Display Width
     */
    public native int nGetDisplayWidth(int hStr);

    /**
     * Get Display Height
     */
    public native int nGetDisplayHeight(int hStr);

    /**
     * Display Location
     */
    public native boolean nSetDisplayLocation(int hStr, int x, int y);

    /**
     * Set Display Rotation
     */
    public native int nSetDisplayRotation(int hStr, int shiftAngle);

    /**
     * Set Record Size Limit
     */
    public native int nSetRecordSizeLimit(int hStr, int size);

    /**
     * for input file operation
     */
    public native int nInputFileOpen(String filepath);

	/**
     * for output file operation
     */
    public native int nOutputFileOpen(String filepath);

	/**
     * for closing file operation
     */
    public native int nFileClose(int fd);

	/**
     * for read from file
     */
    public native int nFileRead(int fd, byte[] buff, int inputlen);

	/**
     * for write to file
     */
    public native int nFileWrite(int fd, byte[] buff, int outputlen);

	/**
     * for file remove
     */
    public native int nFileRemove(String filepath);

	/**
     * for make dir
     */
    public native int nMakeDir(String dirpath);

	/**
     * for hide media
     */
    public native void nHideMedia(int hStr);

	/**
     * Deallocate
     */
    public native int nDeallocate(int hStr);

    public native int nSetSnapshotSize(int hStr, int width, int height);

	/**
	 * The "cam" extension is stored in the inherited fileExtension field.
	 */
	public CameraPlayer() {
		super();
		fileExtension = "cam";
	}


    /**
     * Closes the player and releases all the resources.
     */
	public void close(boolean notify) {
	    // The notify flag is ignored; the call goes to the inherited close.
	    close();
	}

	/**
	 * Closes the native camera recorder.
	 */
	protected void closeImpl() {
		Logger.log(486539407, 67108864, " <<<");
        // A player that was never realized, or is already closed, returns here without posting the
        // "closed" event.
        if (fHandle == 0) {
            Logger.log(486539407, 67108864, "fHandle is null");
            return;
        }

        // 200, 300 and 400 are the JSR-135 REALIZED, PREFETCHED and STARTED states. In any other
        // state nothing native is released, but the handle is still cleared and the event still
        // posted.
        if (200 != this.getState() && 300 != this.getState()
                && 400 != this.getState()) {
            Logger
                    .log(486539407, 33554432,
                            "must not be called in this state.(code defect)");
        } else {
        	
            // close record control resource if it is opened
            try {
                // The record control's resources are released before the recorder is stopped and
                // closed.
                recordCtrl.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }
        	
            // nStop runs only if nStart succeeded earlier. A failed stop is ignored so that nClose
            // still runs.
            if ( m_isNStartCalled ) {
                Logger.log(486539407, 67108864, "call nStop.");
            	if( !nStop(fHandle) ) {
            		Logger.log(486539407, 33554432, "nStop failed.");
            		// do not take into account
            	}
            	m_isNStartCalled = false;
            }
            Logger.log(486539407, 67108864, "call nClose()");
            if( nClose(fHandle) < 0) {
                Logger.log(486539407, 33554432, "nClose failed");
            } else {
            	Logger.log(486539407, 67108864, "nClose success");
            }
        }
        // Cleared even when nClose fails or the state was wrong, so later calls see an unrealized
        // player.
        fHandle = 0;

        MediaEventManager.postEventNull(this, "closed");
	}

    /**
     * Deallocates the native camera recorder resources.
     */
	protected void deallocateImpl() {
		Logger.log(486539407, 67108864, "<<<");
	    // close record control resource if it is opened
	    try {
            recordCtrl.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if ( m_isNStartCalled ) {
            Logger.log(486539407, 67108864, "call nStop.");
            if ( !nStop(fHandle) ) {
                Logger.log(486539407, 33554432, "nStop failed.");
                // do not take into account
            }
            m_isNStartCalled = false;
        }
        if( nDeallocate(fHandle) < 0) {
        	Logger.log(486539407, 33554432, "nDeallocate failed");
        } else {
        	Logger.log(486539407, 67108864, "nDeallocate success");
        }
	}

	
	/**
     * Creates the native camera recorder from the capture data source.
     */
	protected void realizeImpl() throws MediaException {
		Logger.log(486539407, 67108864, "<<<");
		// The cast throws ClassCastException unless the player was built on a
		// VideoCaptureDataSource.
		VideoCaptureDataSource camDataSource = (VideoCaptureDataSource)dataSource;
		Logger.log(486539407, 67108864, "width: "+camDataSource.getSrcWidth()+", height: "+camDataSource.getSrcHeight());
		fHandle = nRealize(camDataSource.getSrcEncoding(),
				camDataSource.getSrcWidth(), camDataSource.getSrcHeight(), camDataSource.getSrcFps());

		// Only -1 is treated as failure here, while other methods treat a handle of 0 as not
		// realized.
		if (fHandle == -1) {
			throw new MediaException(
					getTranslatedString("MediaPlayer.native.msg1"));
		}
		
        Logger.log(486539407, 67108864, ">>>");
	}

    /**
     * Prefetches the native camera recorder with the captured frame size.
     */
	protected void prefetchImpl() throws MediaException {
	    // Both dimensions come from the data source's captured frame size, not the source size. A
	    // data source of any other type raises MediaException before nPrefetch is called.
	    int nCaptureWidth = getCaptureWidht();
	    int nCaptureHeight = getCaptureHeight();
	    Logger.log(486539407, 67108864, "nCaptureWidth : "+nCaptureWidth+" nCaptureHeight:"+nCaptureHeight);
		if (!nPrefetch(fHandle, cam_mode, nCaptureWidth, nCaptureHeight)) {
			throw new MediaException("Native recorder cannot be prefetched");
		}
	}

	private int getCaptureHeight() throws MediaException {
		int returnValue = 0;
		DataSource dataSource = getDataSource();
		if (dataSource instanceof VideoCaptureDataSource) {
			VideoCaptureDataSource vcDataSource = (VideoCaptureDataSource) dataSource;
			returnValue = vcDataSource.getCapturedFrameheight();
			return returnValue;
		} else
			throw new MediaException(dataSource.toString() + " is NOT supported");
	}

	private int getCaptureWidht() throws MediaException {
		int returnValue = 0;
		DataSource dataSource = getDataSource();
		if (dataSource instanceof VideoCaptureDataSource) {
			VideoCaptureDataSource vcDataSource = (VideoCaptureDataSource) dataSource;
			returnValue = vcDataSource.getCapturedFrameWidth();
			return returnValue;
		} else
			throw new MediaException(dataSource.toString() + " is NOT supported");	}
	
	public Control getControl(String controlType) {
		Logger.log(486539407, 67108864, "<<< controlType:"
				+ controlType);
		Control retControl = null;

		// Controls from the superclass take precedence. Only when it has none are the video and
		// record controls matched, by short or fully qualified name. Any other name returns null.
		retControl = super.getControl(controlType);
		
		if (null == retControl) {
			if (controlType.equals("VideoControl")
					|| controlType.equals("javax.microedition.media.control.VideoControl")) {
				retControl = videoCtrl;
			} else
				if (controlType.equals("RecordControl")
					|| controlType.equals("javax.microedition.media.control.RecordControl")) {
				retControl = recordCtrl;
			} 
		}
		Logger.log(486539407, 67108864, ">>> controlType:"
				+ controlType);
		return retControl;
	}
	
	// Logs the status reported by the native layer and forwards it.
	protected void callbackStatus(int status) throws MediaException {
		Logger.log(486539407, 67108864, "  ##--> status : "+status);
		super.callbackStatus(status);
	}
	
	public boolean setRecordLocation(String fileLocation) throws IOException {
		Logger.log(486539407, 67108864, "<<<");
		
		Logger.log(486539407, 67108864, " fileLocation : "+fileLocation);
		
		// Returns false without throwing, for null and also when nSetPath rejects the path.
		if (null == fileLocation){
			Logger.log(486539407, 33554432, " fileLocation is NULL");
			return false;
		}
		
		if( nSetPath(fHandle, fileLocation) < 0) {
			Logger.log(486539407, 67108864, " Cannot set file path");
			return false;
		}
		
		// Recording goes straight to the given file, so commitImpl must not copy anything
		// afterwards.
		recordingMode = SNAPSHOT_MODE;
		
		return true;
	}
	
	public boolean setRecordStream(OutputStream stream) {

		Logger.log(486539407, 67108864, " <<<");

		// The mode is set before any step that can fail, so a false return still leaves
		// RECORD_MODE in place.
		recordingMode = RECORD_MODE;

		VideoCaptureDataSource dataSource = (VideoCaptureDataSource) getDataSource();
		
		// The data source keeps the stream; commitImpl later writes the recorded bytes to it
		// through dataSource.write.
		dataSource.setRecordStream(stream);
		
	      // The cast assumes the current entity is a MIDlet; its suite id makes the temporary path
	      // specific to each suite. Example: id 12 gives "/mnt/ums/Games/12/test.3gp".
	      MidletEntity mid_entity = (MidletEntity) Entity.getCurrentEntity();
	      int appId = mid_entity.getMidletSuiteAppId();

	      Logger.log(486539407, 67108864, "appid: " + appId);

		// recording goes to a temporary file that is copied to the stream on commit
		m_tmpRecFilePath = "/mnt/ums/Games/"+appId+"/" + "test" +".3gp";

		Logger.log(486539407, 67108864, "m_tmpRecFilePath: "+m_tmpRecFilePath);
		
		// nMakeDir receives the full file path, not only its directory.
		if( nMakeDir(m_tmpRecFilePath) < 0) {
			Logger.log(486539407, 33554432, "Cannot make temporal dir path");
			return false;
		}

		if( nSetPath(fHandle, m_tmpRecFilePath) < 0) {
			Logger.log(486539407, 33554432, "Cannot set temporal file path");
			return false;
		}
		return true;
	}

	public void startImpl() throws MediaException {
        Logger.log(486539407, 67108864, "<<<");
        // Unrealized players are refused before any native call.
        if(0 == fHandle) {  // which means player has NOT Realized.
        	throw new MediaException("Player cannot be started, Native recorder handle is null");
        }
        // The native recorder is started only once. After a pause from stopImpl the flag is still
        // true, so a restart skips nStart and only resumes through nRecord.
        if ( !m_isNStartCalled ) {
            Logger.log(486539407, 67108864, "Call nStart()");
            if(nStart(fHandle) < 0) {
                throw new MediaException("Player cannot be started, Native recorder cannot be started");
            }
            m_isNStartCalled = true;
        }
        // 400 is STARTED. The record control is told before the timer starts, so its play time
        // counts from now.
        recordCtrl.setInnerPlayerState(400);
        Logger.log(486539407, 67108864, "call startPlayTimer");
        recordCtrl.startPlayTimer();
        // A startRecord made before the player started is carried out here, because
        // startRecordImpl only calls nRecord in the STARTED state.
        if(recordCtrl.isStartRecordCalled()) {
            Logger.log(486539407, 67108864, "Call nRecord()");
        	if(nRecord(fHandle) < 0) {
                throw new MediaException("Player cannot be started, Problem with recording control");
        	}
        }
	}

    protected void stopImpl() throws MediaException {
        Logger.log(486539407, 67108864, "<<<");
        // 300 is PREFETCHED. The record control is updated even if the handle check below throws.
        recordCtrl.setInnerPlayerState(300);
        if(0 == fHandle) {
        	throw new MediaException("Cannot stop Recorder, fHandle is NULL");
        }
    	// While recording is in progress the recorder is paused rather than stopped. The native
    	// session survives, so commit still sees the recorded data.
    	if ( recordCtrl.isRecordPregressed() ) {
            Logger.log(486539407, 67108864, "call nPause");
            if(nPause(fHandle) < 0) {
                throw new MediaException("Player cannot be stoped, Native recorder cannot be paused");
            }           
    	} else {
            Logger.log(486539407, 67108864, "call nStop");
            if( !nStop(fHandle) ) {
                throw new MediaException("Player cannot be stoped, Native recorder cannot be stoped");
            }
            m_isNStartCalled = false;
    	}
	}

	public boolean startRecordImpl() {
		Logger.log(486539407, 67108864, " <<<");
		if ( 0 == fHandle ) { // which means player has NOT Realized.
			Logger.log(486539407, 67108864, "fHandle is NULL");
			return false;
		}
		// Outside STARTED this returns true without calling nRecord; startImpl issues the nRecord
		// when the player starts.
		if ( 400 == getState() ) {
			Logger.log(486539407, 67108864, "call nRecord");
			if ( nRecord(fHandle) < 0 ) {
				Logger.log(486539407, 67108864, "nRecord failed");
				return false;
			}
		}
		Logger.log(486539407, 67108864, "nRecord success");
		return true;
	}

	public boolean stopRecordImpl() {
		Logger.log(486539407, 67108864, "<<<");
		if ( 0 == fHandle ) {	// which means player has NOT Realized.
			Logger.log(486539407, 67108864, "Native recorder handle is NULL");
		    return false;
		}
		// Recording is suspended with nPause, and only if the recorder was started; otherwise the
		// method reports success with no native call.
		if( m_isNStartCalled ) {
		    Logger.log(486539407, 67108864, "call nPause");
		    if( nPause(fHandle) < 0 ) {
		        Logger.log(486539407, 67108864, "nPause failed");
		        return false;
		    }
		}
		Logger.log(486539407, 67108864, "nPause success");
	    return true;
	}
	
	public boolean commitImpl() {
		Logger.log(486539407, 67108864, "<<<");
        if(0 == fHandle) return false;
		Logger.log(486539407, 67108864, "call nCommit");
		if(nCommit(fHandle) < 0) {
			Logger.log(486539407, 67108864, "nCommit failed");
			return false;
		}

        // In stream mode the bytes sit in the temporary file until now. Other modes are finished
        // once nCommit succeeds.
        if( recordingMode == RECORD_MODE ) {
			Logger.log(486539407, 67108864, "MEMORY recording mode");
			Logger.log(486539407, 67108864, "m_tmpRecFilePath: "+m_tmpRecFilePath);

			byte[] buff = new byte[512];
			int inputFileDescriptor = 0;
			int cnt = 0;

        	// Step 1. open the temporary recording file
			Logger.log(486539407, 67108864, "call nInputFileOpen");
        	// If the file cannot be opened, it is still removed so that no stale recording stays
        	// behind.
        	if( 0 > (inputFileDescriptor = nInputFileOpen( m_tmpRecFilePath )) ) {
        		if( 0 > nFileRemove(m_tmpRecFilePath)) {
        			Logger.log(486539407, 67108864, "nFileRemove failed");
        		}
        		return false;
        	}
        	
        	// Step 2. copy its content to the record stream
        	VideoCaptureDataSource dataSource = 
        		(VideoCaptureDataSource) getDataSource(); 
        	
        	try {
        		int read_size = 0;
                // Copies in 512-byte chunks until nFileRead returns 0 or a negative value.
                // Example: a 1300-byte file gives writes of 512, 512 and 276 bytes.
                while ( 0 < (read_size = nFileRead(inputFileDescriptor, buff, 512)) ) {
                	dataSource.write(buff, read_size);
                }
			} catch (IOException e) {
				e.printStackTrace();
        		if( 0 > nFileClose( inputFileDescriptor ) ) {
        			Logger.log(486539407, 67108864, "nFileClose failed");
        		}
        		if( 0 > nFileRemove(m_tmpRecFilePath)) {
        			Logger.log(486539407, 67108864, "nFileRemove failed");
        		}
				return false;
			}
    		// On success the file is closed and deleted as well. Failures at this point are only
    		// logged and do not change the result.
    		if( 0 > nFileClose( inputFileDescriptor ) ) {
    			Logger.log(486539407, 67108864, "nFileClose failed");
    		}
    		if( 0 > nFileRemove(m_tmpRecFilePath)) {
    			Logger.log(486539407, 67108864, "nFileRemove failed");
    		}
        }
		Logger.log(486539407, 67108864, " nCommit success");
		return true;
	}
	
    /**
     * Package-private entry point that delegates to the record control's commit; any IOException
     * passes to the caller.
     */
    void cameraPlayerCallbackCommit() throws IOException {
        Logger.log(486539407, 67108864, "called successfully");
        recordCtrl.commit();
    }
	
	public boolean resetImpl() {
	    Logger.log(486539407, 67108864, " <<<");
		if( 0 == fHandle ) {
		    Logger.log(486539407, 67108864, "fHandle is null.");
			return false;
		}
		
	    // Reset is refused outside PREFETCHED (300) and STARTED (400). In stream mode the
	    // temporary file is still deleted on this path and when nCancel fails.
	    if( 300 != this.getState() && 400 != this.getState() ){
			Logger.log(486539407, 33554432, "must not be called in this state.(code defect)");
	        if ( recordingMode == RECORD_MODE ) {
	        	if( 0 > nFileRemove(m_tmpRecFilePath) ){
	    			Logger.log(486539407, 33554432, "nFileRemove failed");
	        	}
	        }
	        return false;
	    }
	    
	    Logger.log(486539407, 67108864, "call nCancel");
	    if ( nCancel(fHandle) < 0 ) {
	        Logger.log(486539407, 67108864, "nCancel failed.");
	        if ( recordingMode == RECORD_MODE ) {
	        	if( 0 > nFileRemove(m_tmpRecFilePath) ){
	    			Logger.log(486539407, 67108864, "nFileRemove failed");
	        	}
	        }
	        return false;
	    }
	    
		// After a successful nCancel the temporary file is not deleted here.
		Logger.log(486539407, 67108864, " Not implemented yet");
		return true;
	}

	public int setRecordSizeLimit(int size) {
        Logger.log(486539407, 67108864, " <<< size: " + size);

        this.recordSizeLimit = size;
        
        // size minimum 2k
        size = ((size < 2048) && (size > 0)) ? 2048 : size;
        
        int kByteSize = size / 1024;
        
        return (nSetRecordSizeLimit(fHandle, kByteSize)*1024);
	}

	protected long getInternelDuration() {
		// -1 is the JSR-135 TIME_UNKNOWN value, since a live camera has no fixed duration.
		return -1;
	}

	/**
	 * An interruption is printed and swallowed, so the sleep can end early without the caller
	 * knowing.
	 */
	private void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
	}

	public long setMediaTime(long now) throws MediaException {
		evaluateOperation(10);

		// Seeking is never supported, so both paths throw; the state check only chooses the
		// message. A STARTED player gets "unable to set", and every other state gets "invalid seek
		// state".
		if (this.getState() != 400
				&& (this.getState() != 300 || gInitialStart == true))
			throw new MediaException(MsgJSR135Common
					.getString("GenericPlayer.InvalidSeekState"));
		throw new MediaException(MsgJSR135Common
				.getString("GenericPlayer.UnableToSetMediaTime"));
	}

	/**
	 * Take a snapshot from this VideoPlayer. The returned image is encoded
	 * according to given image type. This image type must be one of the
	 * supported encodings listed in
	 * System.getProperty("video.snapshot.encodings").
	 * 
	 * @param imageType
	 *            The content (MIME) type and optional parameters. For the jpeg
	 *            type, encoding=jpeg.
	 * 
	 * @return byte[] The snapshot image - a byte array
	 * 
	 * @throws MediaException -
	 *             Thrown when the requested type is not supported or the
	 *             native snapshot fails.
	 */
	public byte[] getSnapshot(String imageType) throws MediaException {
		Logger.log(486539407, 67108864, "[START]");
		
		// Cleared first, so a callback that brings no image leaves getSnapshot returning null
		// instead of an earlier picture.
		imageCapture = null;

		int ret = 0;
		isCaptured = false;
		// check locator
		if( !checkSnapshotLocator(imageType) ) {
			Logger.log(486539407, 33554432, "Not supported type: "+imageType);
			throw new MediaException("Not supported type: "+imageType);
		}
		// The size comes from checkSnapshotLocator and IsEncodingSupported, which replace missing
		// values with the 640x480 defaults.
		nSetSnapshotSize(fHandle, m_snapshot_width, m_snapshot_height);
		// nGetSnapshot is JNI call for snapshot capture
		ret = nGetSnapshot(fHandle,"encoding="+m_snapshot_encoding);
		
		// A native result of -2 returns null at once, without waiting and without nCaptureStop.
		if(ret == -2){
			return null;
		}
		
		// isCaptured is tested under the same lock that cameraCallbackCapture takes. A callback
		// that arrives before this block has already set the flag, so the wait is skipped instead
		// of lasting the full timeout.
		synchronized (this) {
			if ( ret < 0 ) {
				throw new MediaException("Snapshot failed");
			}

			try {
				if (isCaptured != true) {
					Logger.log(486539407, 67108864, "Wait() start...");

					// Waits at most 20 seconds. On timeout or interruption nothing is captured and
					// a MediaException is thrown after nCaptureStop.
					this.wait(20000); // Wait until captured data. 
					Logger.log(486539407, 67108864, "Wait() finish");

					if( isCaptured != true ) {
						Logger.log(486539407, 33554432, "ERROR cannot get snapshot image");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Logger.log(486539407, 67108864, "callnCaptureStop");
		// Capture is stopped whether the wait succeeded, timed out or was interrupted.
		nCaptureStop(fHandle);
		if (isCaptured != true) {
			throw new MediaException("Snapshot failed");
		}
		return imageCapture;
	}
	private boolean checkSnapshotLocator(String locator) {
		String lowerCaseLocator = null;
		String parm_encoding, parm_height, parm_width;
		boolean retVal = false;

		// Both names and values are lowercased, so matching ignores case. A width or height that
		// is not a number makes Integer.parseInt throw NumberFormatException.
		lowerCaseLocator = locator.toLowerCase();

		m_snapshot_encoding = null;
		m_snapshot_width = -1;
		m_snapshot_height = -1;

		/* encoding check */
		if (null != (parm_encoding = getParamValue(lowerCaseLocator, "encoding="))) {
			m_snapshot_encoding = parm_encoding;
		}
		
		/* width check */
		if (null != (parm_width = getParamValue(lowerCaseLocator, "width="))) {
			m_snapshot_width = Integer.parseInt(parm_width);
		}

		/* Height check */
		if (null != (parm_height = getParamValue(lowerCaseLocator, "height="))) {
			m_snapshot_height = Integer.parseInt(parm_height);
		}

		if (false == IsEncodingSupported()) {
			Logger.log(486539407, 33554432, "locator : \'" + locator + "\' is not supported.");
		}
		else {
			retVal = true;
		}

		return retVal;
	}
	/**
	 * Returns the text after paramName up to the next '&', or to the end of the string, and null
	 * if the name is absent. Example: "encoding=jpeg&width=320" with "width=" gives "320". The
	 * name is found by plain substring search, not at parameter boundaries.
	 */
	private String getParamValue(String locator, String paramName) {
		String retVal = null;
		int paramBeginIndex, paramEndIndex ;

		if (-1 == (paramBeginIndex = locator.indexOf(paramName))) return null;
		
		paramBeginIndex += paramName.length();
		
		if (-1 == (paramEndIndex = locator.indexOf('&', paramBeginIndex))) {
			// last parma
			retVal = locator.substring(paramBeginIndex);
		}
		else {
			retVal = locator.substring(paramBeginIndex, paramEndIndex);
		}

		return retVal;
	}

	private boolean IsEncodingSupported() {
	    Logger.log(486539407, 67108864, "<<<");
		boolean ret = false;
		String supportedEncoding = null;
		String strTen = null;
		String strWidth = null;
		String strHeight = null;
        String supportedSnapshotEncodings = null;
		int beginIndex = 0;
		int strLength = 0;
    
		// space separated list, e.g.
		// encoding=image/jpeg&width=640&height=480 encoding=image/x-png&width=320&height=240
        supportedSnapshotEncodings = System.getProperty("video.snapshot.encodings");

		strLength = supportedSnapshotEncodings.length();
		int i;

		// A missing encoding, width or height takes its default value for the later native call.
		// For matching, however, a missing parameter accepts only sets that do not mention it at
		// all.
		if(m_snapshot_encoding == null) {
            strTen = null;
            m_snapshot_encoding = DEFAULT_SNAPSHOT_ENCODING;
	    }
		else {
            strTen = "encoding=" + m_snapshot_encoding;
		}
		if(m_snapshot_width == -1) {
            strWidth   = null;
            m_snapshot_width = DEFAULT_SNAPSHOT_WIDTH;
		} 
		else {
			strWidth   = "width=" + m_snapshot_width;
		}

		if(m_snapshot_height == -1) {
            strHeight   = null;
            m_snapshot_height = DEFAULT_SNAPSHOT_HEIGHT;
		} 
		else {
			strHeight   = "height=" + m_snapshot_height;
		}

		// A set ends at a space or at the last character. When the last character ends it,
		// substring(beginIndex) takes the whole remaining set. beginIndex < i skips empty sets
		// between repeated spaces.
		for (i = 0; i < strLength; i++) {
			if ((supportedSnapshotEncodings.charAt(i) == ' ') && (beginIndex < i) || 
				(i == (strLength - 1)) && (beginIndex < i)) {
				// search all encoding
				if(i == (strLength - 1))
					supportedEncoding = supportedSnapshotEncodings.substring(beginIndex);
				else
					supportedEncoding = supportedSnapshotEncodings.substring(
							beginIndex, i);
				// check encoding value
				if ( (strTen != null   && supportedEncoding.indexOf(strTen) != -1) ||
						(strTen == null   && supportedEncoding.indexOf("encoding=") == -1)) {

					//check width value
					if (strWidth != null && supportedEncoding.indexOf(strWidth) != -1 ||
							strWidth == null && supportedEncoding.indexOf("width=") == -1) {
						// check height value
						if (strHeight != null && supportedEncoding.indexOf(strHeight) != -1 ||
								strHeight == null && supportedEncoding.indexOf("height=") == -1) {
							ret = true;
							break;
			        	}
			        	else {
		    				beginIndex = i + 1;
			        	}
			        }
			        else {
		    			beginIndex = i + 1;
			    	}
			    }

			    // check encoding
				else {
    				beginIndex = i + 1;
		    	}
		    }
    	}
		return ret;
	}
	/**
	 * Runs when the native side delivers a frame. The image is copied into a new array of exactly
	 * imageSize bytes, so the caller's buffer is not kept. The flag is set and one waiting thread
	 * is woken under the monitor that getSnapshot holds.
	 */
	protected boolean cameraCallbackCapture(int imageSize, byte[] image) throws MediaException {
		Logger.log(486539407, 67108864, "IN");
		
		synchronized (this) {
			if (image != null) {
				Logger.log(486539407, 67108864, "image is captured. capture size: "+imageSize);
				imageCapture = new byte[imageSize];
				System.arraycopy(image, 0, imageCapture, 0, imageSize);
				captureSize = imageSize;
			}

			try {
				isCaptured = true; // wakes the waiting getSnapshot even when no image was delivered
				this.notify();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * The cast throws ClassCastException unless the data source is a VideoCaptureDataSource.
	 */
	public String getRecContentType() {
		return ((VideoCaptureDataSource) dataSource).getRecContentType();
	}

	public long getMediaTime() {
		Logger.log(486539407, 67108864, " <<<");
		
		evaluateOperation(11);
		
		// The record control's play time multiplied by 1000, computed as a long so it cannot
		// overflow an int. Example: a play time of 7 gives 7000.
		long mediatime = (recordCtrl.getPlayTime() * 1000L);
		
		return mediatime;
	}

    public boolean initContents() {
        Logger.log(486539407, 67108864, "<<<");

        VideoCaptureDataSource camDataSource = (VideoCaptureDataSource)dataSource;
        // The source size is copied from the capture data source into the inherited fields, and
        // the method always returns true.
        sourceWidth = camDataSource.getSrcWidth();
        sourceHeight = camDataSource.getSrcHeight();
        
        return true;
    }
    
    public void hideMedia(){
		Logger.log(486539407, 67108864, "<<<");
    	// Passes the current handle unchecked, even when it is 0.
    	nHideMedia(fHandle);
    }
}
