package com.ibm.microedition.mmapi.control;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MediaEventManager;
import com.ibm.microedition.mmapi.MediaPlayer;
import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.microedition.mmapi.MultiMediaPlayer;
import com.ibm.microedition.mmapi.RecorderInterface;
import com.ibm.microedition.mmapi.protocol.AbstractDataSource;
import com.ibm.microedition.mmapi.protocol.FileDataSourceUtil;
import com.ibm.microedition.mmapi.protocol.RecordDataSource;
import com.ibm.microedition.mmapi.protocol.VideoCaptureDataSource;
import com.ibm.oti.security.midp.PermissionManager;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.media.MediaException;
import javax.microedition.media.control.RecordControl;

/**
 * A audio recording control for player. This is a implementation of javax.microedition.media.control.RecordControl.
 * 
 */
public class RecordControlImpl implements RecordControl {

    public final int STATE_STANDBY = 2;
    /**
     * Player that performs the recording
     */
    private RecorderInterface player;
    /**
     * Indicate whether the Recorder is recording
     */
    private boolean isBeingRecorded = false;
    /**
     *  Indicate whether the OutputStream for recording is set
     */
    private boolean setRecordStreamCalled = false;
    /**
     * Indicate whether the recording location is set
     */
    private boolean setRecordLocationCalled = false;
    private final String FILE = "file";
    private boolean m_isStartRecordCalled = false;
    private boolean m_isRecordProgressed = false;
	private PlayTimer m_playTimer = null;
	private Thread m_playTimerThread = null;
	/**
	 * Starts at 300, so a timer started before any setInnerPlayerState call runs one interval and
	 * stops.
	 */
	private volatile int m_innerPlayerState = 300;
	/**
	 * Milliseconds of play time, grown in 250 ms steps and never reset by this class.
	 */
	private volatile long m_playTime = 0;
	
    public class PlayTimer implements Runnable {
		private long TIME_CHECK_INTERVAL = 250;

		public void run() {
			Logger.log(486539407, 67108864, "<<<");
			
			// Accumulate play time while the inner player stays started
			do {
				Logger.log(486539407, 67108864, "play time: " +m_playTime);
				try {
					Thread.sleep(TIME_CHECK_INTERVAL);
				} catch (InterruptedException e) {
				}
				// An interrupted sleep still counts a full interval, so the total is loop passes
				// times 250 ms. The loop runs at least once even when the state is not 400 at
				// start.
				synchronized (RecordControlImpl.this) {
					m_playTime += TIME_CHECK_INTERVAL;
				}
			} while(400==m_innerPlayerState);
		}
	}

    public boolean isStartRecordCalled() {
        return m_isStartRecordCalled;
    }

    public boolean isRecordPregressed() {
        return m_isRecordProgressed;
    }
    
    /**
	 * Create a RecordControl Implementation of the given player.
	 * 
	 * @param player
	 *            Media player.
	 */
    public RecordControlImpl(RecorderInterface player) {
    	Logger.log(486539407, 67108864, "<<<");
        this.player = player;
        
        // One Runnable serves every timer thread, so all of them add to the same m_playTime.
        m_playTimer = new PlayTimer();
        
    }

    private void checkRecordControlPermission() {
        // Without a permission manager, no check is made.
        if (PermissionManager.getCurrent() != null) {
            PermissionManager.getCurrent().checkPermission("javax.microedition.media.control.RecordControl");
        }
    }

    /**
     * Commits the current recording. This method is called to signal the end of the current recording
     * and perform any necessary clean up. Closing and flushing the stream is up to the
     * application. <strong>Data will be lost if this call is done prematurely.</strong>
     * 
     * @exception IOException
     *                If an I/O error occurs during commit.
     */
    public void commit() throws IOException {
    	Logger.log(486539407, 67108864, "<<<");
        // Commit acts only after a recording has started; otherwise it does nothing.
        if (m_isRecordProgressed) {
            Logger.log(486539407, 67108864, "m_isRecordProgressed is true");
            // Both outcomes clear all four flags and post recordStopped, so a new location or
            // stream must be set before the next startRecord. On failure the clearing happens
            // before the IOException, leaving the control reusable.
            if (!player.commitImpl()) {
                m_isStartRecordCalled = false;
                m_isRecordProgressed = false;
                setRecordLocationCalled = false;
                setRecordStreamCalled = false;
                MediaEventManager.postEventLong((MediaPlayer) player, "recordStopped", player.getMediaTime());
                throw new IOException("I/O error occurs during commit");
            } else {
                MediaEventManager.postEventLong((MediaPlayer) player, "recordStopped", player.getMediaTime());
                m_isStartRecordCalled = false;
                m_isRecordProgressed = false;
                setRecordLocationCalled = false;
                setRecordStreamCalled = false;
            }
        } else {
            Logger.log(486539407, 67108864, "m_isRecordProgressed is false");
        }
        Logger.log(486539407, 67108864, ">>>");
    }

    /**
     * Gets the current record content type. 
	 * 
	 * @return The content type of the bit stream or null.
	 */
    public String getContentType() {
    	Logger.log(486539407, 67108864, "<<<");
        return player.getRecContentType();
    }

    /**
     * Resets the recording by anulling the current locator or stream pointer and resetting the Control.
     * The recorded data is flushed and closed.
     * 
     * @exception IOException
     *                If an I/O error occurs during reset.
     */
    public void reset() throws IOException {
    	Logger.log(486539407, 67108864, "<<<");
        // Reset clears only the start and progress flags. The location and stream flags stay set,
        // so setRecordLocation and setRecordStream keep throwing IllegalStateException, while
        // startRecord can restart at the same target.
        if (m_isRecordProgressed) {
            // On failure the flags stay set, and recordStopped is still posted before the
            // IOException.
            if (!player.resetImpl()) {
                MediaEventManager.postEventLong((MediaPlayer) player, "recordStopped", player.getMediaTime());
                throw new IOException("I/O error occurs during reset");
            }
            m_isStartRecordCalled = false;
            m_isRecordProgressed = false;
            MediaEventManager.postEventLong((MediaPlayer) player, "recordStopped", player.getMediaTime());
        }
    }

    /**
     * This method will be called before recording is started. This defines the location
     * where the arbitrary data bit stream generated as the output of the recording operation will
     * be stored.
     *  
     * @param locator
     *                Locator string. The location where recordings are saved. The file location.
     * @exception java.io.IOException
     *                If the media cannot be created at the specified location.
     * @exception MediaException
     *                If the locator syntax is incorrect or the specified protocol is not supported.
     * @exception java.lang.IllegalArgumentException
     *                If locator is null.
     * @exception java.lang.IllegalStateException
     *                If setRecordLocation has already been called or setRecordStream has been called.
     * @exception java.lang.SecurityException
     *                If the MIDlet does not have the relevant permission.
     */
    public void setRecordLocation(String locator) throws IOException, MediaException, IllegalArgumentException,
            IllegalStateException {
    	Logger.log(486539407, 67108864, "<<<");
        Logger.log(486539407, 67108864, "locator : " + locator);
        // The permission check runs before the state and null checks.
        checkRecordControlPermission();
        if (setRecordLocationCalled || setRecordStreamCalled) {
            throw new IllegalStateException(MsgJSR135Common.getString("RecordControlImpl.IllegalState")); //$NON-NLS-1$
        } else {
            if (locator == null)
                throw new IllegalArgumentException(MsgJSR135Common.getString("RecordControlImpl.LocatorIsNull")); //$NON-NLS-1$

            String platformLocator = null;
            String fileLocation = null;
            Logger.log(486539407, 67108864, "before call convertToPlatformLocator");
            try {
                // An IllegalArgumentException from the converter is reported as a MediaException,
                // as the method's contract lists for bad syntax.
                platformLocator = FileDataSourceUtil.convertToPlatformLocator(locator);
            } catch (IllegalArgumentException e) {
                throw new MediaException("locator syntax is incorrect or the protocol is not supported. locator: "
                        + locator);
            }
            Logger.log(486539407, 67108864, "platformLocator: " + platformLocator);
            // The player must also be a MultiMediaPlayer with an AbstractDataSource, or the casts
            // fail. The data source gets the original locator, while the player gets the converted
            // file path.
            AbstractDataSource dataSource = (AbstractDataSource) ((MultiMediaPlayer) player).getDataSource();
            if (dataSource instanceof RecordDataSource) {
                ((RecordDataSource) dataSource).setRecordLocation(locator);
            } else if (dataSource instanceof VideoCaptureDataSource) {
                ((VideoCaptureDataSource) dataSource).setRecordLocation(locator);
            }

            fileLocation = FileDataSourceUtil.getFilePath(platformLocator);
            Logger.log(486539407, 67108864, "fileLocation: " + fileLocation);

            if (!player.setRecordLocation(fileLocation))
                throw new IOException("media cannot be created at the specified location");

            // Set only after the player accepts the path, so a failed call can be retried.
            setRecordLocationCalled = true;
            Logger.log(486539407, 67108864, "setRecordLocationCalled : " + setRecordLocationCalled);
        }
    }

    /**
     * The setRecordSizeLimit method is used to limit the maximum size of the generated stream.
     * 
     * @param size
     *                Length of the recording in bytes.
     * @return The maximum current recording size in bytes.
     * @exception MediaException
     *                If the recording size is not supported.
     * @exception java.lang.IllegalArgumentException
     *                If size is less than or equal to 0.
     */
    public int setRecordSizeLimit(int size) throws MediaException {
    	Logger.log(486539407, 67108864, "<<< size" + size);
        int actualSize;
        if (size <= 0)
            throw new IllegalArgumentException(MsgJSR135Common.getString("RecordControlImpl.InvalidSizeLimit")
                    + size); //$NON-NLS-1$
        else if (size == Integer.MAX_VALUE) {
            // When size is set to Integer.MAX_VALUE, unset RecordSizeLimit
        	Logger.log(486539407, 67108864, "unset RecordSizeLimit");
            // Integer.MAX_VALUE means no limit: the player receives 0 and the caller gets
            // Integer.MAX_VALUE back.
            player.setRecordSizeLimit(0);
            return size;
        } else {
            actualSize = player.setRecordSizeLimit(size);
            // A negative result from the player means the size is unsupported. Otherwise the
            // player's size is returned, which may differ from the request.
            if (actualSize < 0)
                throw new MediaException("Record size " + size + "bytes is not supported"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        Logger.log(486539407, 67108864, ">>>");
        return actualSize;
    }

    /**
     * This method is used to set the output stream to record to. In the case of RTP, this control
     * can tell the Player implementation to stream instead of storing the data in a local file.
     * 
     * @param stream
     *                OutputStream to record to.
     * @exception java.lang.IllegalArgumentException
     *                If stream is null.
     * @exception java.lang.IllegalStateException
     *                If setRecordLocation or setRecordStream have already been called.
     * @exception java.lang.SecurityException
     *                If the MIDlet does not have the relevant permission.
     */
    public void setRecordStream(OutputStream stream) {
    	Logger.log(486539407, 67108864, "IN");
        checkRecordControlPermission();
        if (setRecordLocationCalled || setRecordStreamCalled)
            throw new IllegalStateException(MsgJSR135Common.getString("RecordControlImpl.IllegalState")); //$NON-NLS-1$
        if (stream == null) {
            Logger.log(486539407, 33554432, "stream is null, throw IllegalArgumentException()");
            throw new IllegalArgumentException(MsgJSR135Common.getString("RecordControlImpl.StreamIsNull")); //$NON-NLS-1$
        }

        // The player's handling of the stream is not checked; the flag is set once this call
        // returns without an exception.
        player.setRecordStream(stream);
        setRecordStreamCalled = true;
    }

    /**
     * Starts the current recording.
     * 
     * @exception java.lang.IllegalStateException
     *                If no setRecordLocation or setRecordStream call has been made.
     */
    public void startRecord() {
        Logger.log(486539407, 67108864, "<<<");
        Logger.log(486539407, 67108864, "setRecordLocationCalled:" + setRecordLocationCalled
                + ", setRecordStreamCalled:" + setRecordStreamCalled);
        int ret = 0;
        //if neither setRecordLocationCalled nor setRecordStreamCalled was called, throw exception
        if (!(setRecordLocationCalled || setRecordStreamCalled)) {
            throw new IllegalStateException(MsgJSR135Common.getString("RecordControlImpl.IllegalState")); //$NON-NLS-1$
        } else {
            // A second call while recording does nothing.
            if (!m_isStartRecordCalled) {
                // On failure only recordError is posted; no exception is thrown and both flags
                // stay false, so the call can be repeated.
                if (player.startRecordImpl()) {
                	Logger.log(486539407, 67108864, "deliver RECORD_STARTED event");
                    MediaEventManager.postEventLong((MediaPlayer) player, "recordStarted", player
                            .getMediaTime());
                    m_isStartRecordCalled = true;
                    // The progress flag survives stopRecord, so commit and reset still act after a
                    // stop.
                    m_isRecordProgressed = true;
                } else {
                	Logger.log(486539407, 67108864, "deliver RECORD_ERROR evnet");
                    MediaEventManager.postEventLong((MediaPlayer) player, "recordError", player
                            .getMediaTime());
                }
            }
        }
    }

    /**
     * Stops the current recording.
     */
    public void stopRecord() {
    	Logger.log(486539407, 67108864, "<<<");
        if (m_isStartRecordCalled) {
            if (player.stopRecordImpl()) {
            	Logger.log(486539407, 67108864, "deliver RECORD_STOPPED event");
                MediaEventManager.postEventLong((MediaPlayer) player, "recordStopped", player
                        .getMediaTime());
                // Only the start flag is cleared, so startRecord can resume and commit still sees
                // the recording in progress. A failed stop changes nothing and posts no event.
                m_isStartRecordCalled = false;
            } else {
            	Logger.log(486539407, 67108864, "failed to stopRecord");
            }
        }
    }
    
    public void startPlayTimer() {
    	Logger.log(486539407, 67108864, "<<<");
    	// Each call starts a new thread. Its loop ends only after setInnerPlayerState sets a state
    	// other than 400.
    	m_playTimerThread = new Thread(m_playTimer);
		m_playTimerThread.start();
    }
    
    public long getPlayTime() {
    	// This value advances in 250 ms steps while a timer runs.
    	return m_playTime;
    }
    
    public void setInnerPlayerState(int state) {
    	m_innerPlayerState = state;
    }
}
