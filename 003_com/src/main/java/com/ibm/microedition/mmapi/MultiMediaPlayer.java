/*
 * Extends the MediaPlayer state machine with what data-driven players share: a DataSource, an
 * optional in-memory copy of its bytes, a native player handle and a TimeBase. The time base
 * starts as the system time base and can be replaced while REALIZED or PREFETCHED. readData fills
 * the byte buffer from the DataSource once, unless the source is a FileDataSource or bytes were
 * given through setByteArray. Content type queries go to the DataSource, and stopNoPostEvent
 * offers the state-only stop without a STOPPED event.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.protocol.FileDataSource;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.TimeBase;
import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

public abstract class MultiMediaPlayer extends MediaPlayer implements IContentManager {

    private static final int DEFAULT_BUFFER_SIZE = 16 * 1024;

    protected TimeBase timebase;
    protected TimeBase defaultTimeBase;

    protected DataSource dataSource;
    SourceStream stream;
    String contentType;

    /**
     * Player handle reported by getPlayerHandle; it is 0 after construction.
     */
    protected int fHandle = 0;

    protected byte[] fData;
    protected int fDataLength;

    protected boolean fExplicitlyStopped;
    protected long fMediaTime;

    protected boolean fInterruptReadingData;

    protected Object fCloseMutex;

    /**
     * 19 equals MediaPlayer.OPERATION_SETSEQUENCE, so these codes must go to
     * evaluateJSR135Operation; evaluateOperation would read 19 as the sequence check.
     */
    public static final int OPERATION_GETTIMEBASE = 19;
    public static final int OPERATION_SETTIMEBASE = 20;

    /*
     * Events
     */
    public static final int BUFFERING_STARTED = 10;
    public static final int BUFFERING_STOPPED = 11;
    public static final int RECORD_ERROR = 12;
    public static final int RECORD_STARTED = 13;
    public static final int RECORD_STOPPED = 14;
    public static final int SIZE_CHANGED = 15;
    public static final int STOPPED_AT_TIME = 16;

    protected MultiMediaPlayer() {
        super();
        fHandle = 0;
        fExplicitlyStopped = false;
        fMediaTime = 0;
        fInterruptReadingData = false;

        fCloseMutex = new Object();

        defaultTimeBase = Manager.getSystemTimeBase();
        this.timebase = defaultTimeBase;

        stream = null;
        fData = null;

    }

    public TimeBase getTimeBase() {
        evaluateJSR135Operation(OPERATION_GETTIMEBASE);
        return timebase;
    }

    public void setByteArray(byte[] data) {
        this.fData = data;
    }

    /**
     * @see javax.microedition.media.Player#setTimeBase(javax.microedition.media.TimeBase)
     */
    public void setTimeBase(TimeBase master) throws MediaException {
        evaluateJSR135Operation(OPERATION_SETTIMEBASE);

        // A null master restores the system time base captured at construction.
        if (master != null) {
            if (master instanceof TimeBase == true) {
                this.timebase = master;
            } else {
                throw new MediaException(master
                        + MsgJSR135Common.getString("MultiMediaPlayer.UnableToSetPlayerTimebase"));
            }
        } else {
            this.timebase = defaultTimeBase;
        }
    }

    /**
     * Works like evaluateOperation: getting the time base is forbidden when CLOSED or UNREALIZED,
     * setting it also when STARTED, and other codes return false.
     */
    public boolean evaluateJSR135Operation(int operation) {
        switch (operation) {
            case OPERATION_GETTIMEBASE:
                int state = getState();
                if (state == CLOSED || state == UNREALIZED) {
                    throw new IllegalStateException(
                            getTranslatedString("AbstractPlayer.msg3"));
                }
                return true;
            case OPERATION_SETTIMEBASE:
                int state2 = getState();
                if (state2 == CLOSED || state2 == UNREALIZED
                        || state2 == STARTED) {
                    throw new IllegalStateException(
                            getTranslatedString("AbstractPlayer.msg3"));
                }
                return true;
        }
        return false;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Always returns true. A FileDataSource is skipped entirely; otherwise the whole source is
     * read into fData once, and bytes already given through setByteArray are kept as they are.
     */
    protected boolean readData() throws IOException {
        Logger.log(486539407, 67108864, "<<<");

        //FileDataSource do not support readData().
        if (dataSource instanceof FileDataSource) {
            Logger.log(486539407, 67108864, " dataSource is FileDataSource, FileDataSource dosen't support readData()");
            return true;
        }

        if (fData == null) {
            fData = DataSourceReader.readAll(dataSource);
        }

        Logger.log(486539407, 67108864, ">>> return true");
        return true;
    }

    /**
     * Gets the player's handle
     */
    public int getPlayerHandle() {
        return fHandle;
    }

    /**
     * The answer comes from the DataSource, not from the contentType field that setContentType
     * stores, and it is read only after the CLOSED/UNREALIZED check.
     */
    public String getContentType() {
        evaluateOperation(OPERATION_GETCONTENTTYPE);

        DataSource ds = this.getDataSource();
        return ds.getContentType();
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

    /**
     * Runs the same state check and stopImpl as stop but posts no STOPPED event; from any state
     * other than STARTED it does nothing, and CLOSED still throws IllegalStateException.
     */
    public void stopNoPostEvent() throws MediaException {
        super.innerStop();
    }
}
