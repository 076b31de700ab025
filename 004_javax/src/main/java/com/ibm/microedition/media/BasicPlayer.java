package com.ibm.microedition.media;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.lang.Entity;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.TimeBase;
import javax.microedition.media.control.MetaDataControl;
import javax.microedition.media.control.StopTimeControl;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

/**
 * Base for players; it serves as its own TimeBase and as the metadata, stop-time and volume
 * controls, so getTimeBase returns this player.
 */
public abstract class BasicPlayer implements Player, TimeBase, MetaDataControl,
        StopTimeControl, VolumeControl {

    /**
     * Set in the constructor by MediaEventManager.registerPlayer, in the range 0 to 32766; it is
     * the key that unregisterPlayer removes.
     */
    protected int playerId = 0;

    public String label;

    // initial capacity of the control list
    protected static final int CONTROLS_CAPACITY = 5;

    protected Vector listeners = new Vector(2);

    /**
     * Holds the Player state constants; the < and >= tests rely on their order CLOSED < UNREALIZED
     * < REALIZED < PREFETCHED < STARTED.
     */
    int state = UNREALIZED;

    /**
     * Long.MAX_VALUE means no stop time; the stopTimeSet flag is raised only when a finite stop
     * time is applied.
     */
    protected long stopTime = Long.MAX_VALUE;

    protected boolean stopTimeSet = false;

    protected long lastMediaTime = -1;

    /**
     * Time base fields, all in microseconds; see getTime and updateTimeBase for how they combine.
     */
    private boolean useSystemTime = true;
    private long timeAtSync = 0;
    private long timeOffset = 0;
    private long time = 0;
    private long startMicros = 0;

    // set when the end of the media has been reached
    boolean endOfMedia = false;

    // positions of the MetaData keys
    protected int authorIndex = 0;
    /**
     * These indexes must match the positions of the names in keyNames.
     */
    protected int copyrightIndex = 1;
    protected int dateIndex = 2;
    protected int titleIndex = 3;

    /**
     * Must equal the length of keyNames, since both loops index keyNames and keyValues up to it.
     */
    private int keyCount = 4;

    // this array corresponds to keyNames
    protected String keyValues[] = new String[keyCount];

    // the possible MetaData keys
    private String[] keyNames = { "author", "copyright", "date", "title" };

    // the content type, set by Manager when it creates the Player
    public String contentType;

    // the source of the Player
    protected DataSource source;

    // the first DataSource stream
    protected SourceStream stream;

    // the player volume
    private int volume = 100;

    // mute state
    private boolean muted;

    /**
     * 1 plays once and -1 loops forever; loopsRemaining stays 0 until setLoopCount copies this
     * value into it.
     */
    int loopCount = 1;

    int loopsRemaining;

    /**
     * Raised by the event thread on END_OF_MEDIA when more loops remain; stop, deallocate and loop
     * clear it.
     */
    boolean loopPending = false;    

    protected MidletEntity entity;

    // the standard controls
    protected static final String CONTROL_PACKAGE = "javax.microedition.media.control.";

    protected static final String FRAME_POSITIONING_CONTROL = "FramePositioningControl";

    protected static final String META_DATA_CONTROL = "MetaDataControl";

    protected static final String MIDI_CONTROL = "MIDIControl";

    protected static final String PITCH_CONTROL = "PitchControl";

    protected static final String RATE_CONTROL = "RateControl";

    protected static final String RECORD_CONTROL = "RecordControl";

    protected static final String STOP_TIME_CONTROL = "StopTimeControl";

    protected static final String TEMPO_CONTROL = "TempoControl";

    protected static final String TONE_CONTROL = "ToneControl";

    protected static final String GUI_CONTROL = "GUIControl";

    protected static final String VIDEO_CONTROL = "VideoControl";

    protected static final String VOLUME_CONTROL = "VolumeControl";

    /**
     * getControls probes these names in this order, so its result follows it.
     */
    private static final String[] CONTROL_NAMES = { FRAME_POSITIONING_CONTROL,
            META_DATA_CONTROL, MIDI_CONTROL, PITCH_CONTROL, RATE_CONTROL,
            RECORD_CONTROL, STOP_TIME_CONTROL, TEMPO_CONTROL, TONE_CONTROL,
            GUI_CONTROL, VIDEO_CONTROL, VOLUME_CONTROL };

    /**
     * Shared by all players and created natively once, by the first constructor call.
     */
    static MMCreator mmCreator = null;

    public BasicPlayer() {
        // Millisecond clock scaled to microseconds, e.g. 1,500 ms gives 1,500,000.
        startMicros = System.currentTimeMillis() * 1000;
        initMMCreator();
        // Returns the entity corresponding to the midlet which called
        // <code>create</code>.
        this.entity = (MidletEntity) Entity.getCurrentEntity();
		// The first registration also starts the shared event thread.
		this.playerId = MediaEventManager.registerPlayer(this);
		ILogger.defaultLogger.debug("playerID: " + this.playerId);
    }

    /**
     * Get all of the controls supported by the player.
     * @return an array of all the controls implemented by the player,
     * If no controls are supported then this method should return either <code>null</code> or an array of length zero.
     */
    public final Control[] getControls() {
        // Controls are available only once realized; closed or unrealized players throw.
        checkState(true);
		Vector controls = new Vector(CONTROLS_CAPACITY);
		
		
		final int size = CONTROL_NAMES.length;
        for (int i = 0; i < size; ++i) {
			Control c = getControl(CONTROL_NAMES[i]);
			// Several names can resolve to the same object, such as this player for the controls
			// it implements; contains drops the repeats.
			if (c != null && !controls.contains(c)) controls.addElement(c);
        }
		Control[] retVal = new Control[controls.size()];
		controls.copyInto(retVal);
        return retVal;
    }

    /**
     * Get a control by type. Note that this method may be called with either:
     * <ul>
     * <li>A fully qualified class name, for example
     * "javax.microedition.media.control.StopTimeControl" </li>
     * <li>A convenience class name, for example "VolumeControl"</li>
     * </ul>
     * 
     * @param type The type of control to retrieve.
     * @return Returns null if no control of this type is available.
     */
    public Control getControl(String type) {
        checkState(true);
        if (type == null)
            throw new IllegalArgumentException("the type is null");
        // A name with no dot is a short name, e.g. "VolumeControl" becomes
        // "javax.microedition.media.control.VolumeControl".
        if (type.indexOf('.') < 0) {
            type = CONTROL_PACKAGE + type;
        }
        return findControl(type);
    }   

    /*
     * Return the requested control of this player.
     * The full package name of the control is specified.
     * @param type the propery name of the Control
     * @return The Control object.
     */
    protected abstract Control findControl(String type);

    public void addPlayerListener(PlayerListener playerListener) {
        checkState(false);
        // A null listener is ignored instead of rejected.
        if (playerListener != null)
            listeners.addElement(playerListener);
    }

    /**
     * Indicate to the player that the player should release resources used by
     * the player and that the player will not be used for a while.  Once
     * this method is called, it is not legal to use the Player for any operation
     * other than <code>getState</code>, <code>addPlayerListener</code>,
     * <code>removePlayerListener</code> and <code>close</code>
     */
    public void close() {
        
        // A second close does nothing and posts no second CLOSED event.
        if (state == CLOSED)
            return;

        // The subclass runs before the state becomes CLOSED, so it still sees the previous state.
        doClose();

        // state is closed(0)
        state = CLOSED;

        if (source != null) {
            source.disconnect();
        }

        // notify the listeners and unregister the player
        MediaEventManager.postEvent(this, PlayerListener.CLOSED, null );
        MediaEventManager.unregisterPlayer(this);
    }

    protected abstract void doClose();


    /**
     * Indicate to the player that the player should release resources allocated
     * to the player and that the player can be used for a while.
     */
    public void deallocate() {
        checkState(false);

        // A pending loop is cancelled even when there is nothing to release.
        loopPending = false;

        // Below PREFETCHED nothing is held, so the state is left unchanged.
        if (state < PREFETCHED)
            return;

        if (state == STARTED) {
            // Stop failures are swallowed; the state still drops to REALIZED afterwards.
            try {
                stop();
            } catch (MediaException e) {
                /*
                 * We are not allowed to throw an exception here
                 */
            }
        }

        doDeallocate();

        // state is realized(200)
        state = REALIZED;
    }

    protected abstract void doDeallocate();

    /**
     * Returns the content type of the media that has been resolved by this
     * player.
     * @return the MIME content type
     */
    public String getContentType() {

        checkState(true);
        if (source != null)
            return source.getContentType();
        return "";
    }

    /**
     * Returns the duration of the media. If this method is called before the
     * player is fetched then it might return Player.TIME_UNKNOWN. If the
     * duration is unknown then this method returns Player.TIME_UNKNOWN.
     * @return the duration of the media in microseconds
     */
    public long getDuration() {
        checkState(false);
        return doGetDuration();
    }

    protected abstract long doGetDuration();

    /**
     * Returns the current media time of the Player. The return value is in
     * microseconds or Player.TIME_UNKNOWN.
     * @return the current player time
     */
    public long getMediaTime() {

        checkState(false);

        // Before realization doGetMediaTime is never called.
        if (state < REALIZED)
            return Player.TIME_UNKNOWN;

        return doGetMediaTime();
    }

    protected abstract long doGetMediaTime();

    /**
     * Returns the current Player state. The return value will be one of the
     * Player.XXX state constants.
     */
    public int getState() {
        return state;
    }

    /**
     * Get the TimeBase of the Player.
     * @return the TimeBase of the Player
     */
    public TimeBase getTimeBase() {
        checkState(true);

        // returns this
        return this;
    }

    /**
     * Signals the Player that it should prefetch data.
     * @exception javax.microedition.media.MediaException if prefetching fails or prefetching takes too long
     * @exception IllegalStateException if the Player is in the closed state
     */
    public synchronized void prefetch() throws MediaException {
        checkState(false);
        // Repeat calls are no-ops; from UNREALIZED it realizes first.
        if (state >= PREFETCHED) return;
		ILogger.defaultLogger.debug("PF-1-state: " + state);
        if (state < REALIZED)
            realize();
		ILogger.defaultLogger.debug("PF-2-state: " + state);
        // If this throws, the state stays at REALIZED.
        doPrefetch();
		ILogger.defaultLogger.debug("PF-3-state: " + state);
        // state is prefetched(300)
        state = PREFETCHED;
    }

    protected abstract void doPrefetch() throws MediaException;

    /**
     * Signals a player that it should realize itself. For instance, a MIDIplayer
     * may retrieve instruments or a VideoPlayer may determine its display
     * characteristics.
     * Note: This method should not acquire system resources such as devices or
     * exclusive objects since this may preclude other Players from realizing.
     * use <code>prefetch</code> or <code>start</code> to acquire system resources.
     * @exception javax.microedition.media.MediaException if realization fails
     * @exception IllegalStateException if the Player is in the closed state
     */
    public synchronized void realize() throws MediaException {

        checkState(false);
		ILogger.defaultLogger.debug("BP-realize1, state= "+state);
        if (state >= REALIZED) return;

        // Defaults to the first DataSource stream if not set
        if (source == null) {
			ILogger.defaultLogger.debug("BP-realize2, source is null");
        }else{
        	if( source.getStreams()==null)
        		ILogger.defaultLogger.debug("BP-realize2, source.getStreams() is null");
        }
        if (stream == null) {
			ILogger.defaultLogger.debug("BP-realize2, stream is null");
        }


		// Defaults to the first stream, so the source must report at least one stream here.
		if (source != null && stream == null)
            stream = source.getStreams()[0];
		ILogger.defaultLogger.debug("BP-realize3");
        // If this throws, the state stays UNREALIZED although stream may already be set.
        doRealize();

        // state is realized(200)
        state = REALIZED;
		ILogger.defaultLogger.debug("BP-realize4, state= "+state);

    }

    protected abstract void doRealize() throws MediaException;

    public void removePlayerListener(PlayerListener playerListener) {

        checkState(false);
        listeners.removeElement(playerListener);
    }

    /**
     * Accepts -1 or any count of at least 1, in any state but STARTED or CLOSED; also resets the
     * remaining loops.
     */
    public void setLoopCount(int count) {

        checkState(false);

        if (state == STARTED)
            throw new IllegalStateException("Player in STARTED state");

        // The repeat count is 'forever' if number == -1. It must be
        // neither 0 nor less than -1.
        if ((count == 0) || (count < -1))
            throw new IllegalArgumentException("count is invalid");
        loopCount = count;
        loopsRemaining = loopCount;
    }

    public synchronized long setMediaTime(long microsecs) throws MediaException {

        checkState(true);

        if (state < REALIZED)
            throw new IllegalStateException("setMediaTime in UNREALIZED state");

        // Check values < 0
        if (microsecs < 0)
            microsecs = 0;

        // Check values > duration
        long duration = doGetDuration();
        if (duration != Player.TIME_UNKNOWN && microsecs > duration)
            microsecs = duration;

        long setTime = doSetMediaTime(microsecs);
        // After a seek the player is no longer at the end of the media.
        endOfMedia = false;
        return setTime;
    }

    protected abstract long doSetMediaTime(long microsecs)
            throws MediaException;

    public void handleRecordStoppedEvt() throws IOException {
        ILogger.defaultLogger.debug("BasicPlayer: handleRecordStoppedEvt");
        onRecordStopped();
    }

    protected abstract void onRecordStopped() throws IOException;

    /**
     * Set the TimeBase of the Player.
     * @param master The master TimeBase to use.
     * @exception IllegalStateException if the Player is in the closed and started states
     * @exception javax.microedition.media.MediaException if the operation is unsupported
     */
    public void setTimeBase(TimeBase master) throws MediaException {

        checkState(true);
        if (state == STARTED)
            throw new IllegalStateException("Player in STARTED state");

        // Any master that is not a BasicPlayer is rejected.
        if (!(master instanceof BasicPlayer))
            throw new MediaException("setTimeBase failed");
    }

    public synchronized void start() throws MediaException {
        checkState(false);
        if (state >= STARTED) return;
		ILogger.defaultLogger.debug("1st-state: " + state);
		ILogger.defaultLogger.debug("2nd-state: " + state);
        // Prefetches, and realizes if needed, before starting.
        if (state < PREFETCHED) prefetch();
		ILogger.defaultLogger.debug("3rd-state: " + state);
		ILogger.defaultLogger.debug("4th-state: " + state);
        // sync the time base with the media time before starting
        updateTimeBase(true);
		ILogger.defaultLogger.debug("5th-stopTime: " + stopTime );
        // On failure the state stays PREFETCHED and no STARTED event is posted.
        if (!doStart()) throw new MediaException("the Player cannot be started" );
        // state == started(400), all good
        state = STARTED;
		ILogger.defaultLogger.debug("6th-state: " + state);
        MediaEventManager.postEvent(this, PlayerListener.STARTED, getMediaTime() );
    }

    protected abstract boolean doStart() throws MediaException;

    public synchronized void stop() throws MediaException {
        checkState(false);

        // Stopping a player that is not started is not an error.
        if (state < STARTED) {
            // do not need to throw IllegalStateException;
            // a pending loop is cancelled
            loopPending = false;
            return;     
        }

        // If doStop throws, the state stays STARTED and no STOPPED event is posted.
        doStop();
		
        loopPending = false;
		
        // we will need to reset the timeBase to use a new System startTime
        updateTimeBase(false);

        // state is prefetched(300)
        state = PREFETCHED;
		MediaEventManager.postEvent(this, PlayerListener.STOPPED, getMediaTime());

    }

    protected abstract void doStop() throws MediaException;

    /**
     * Return the current time in microseconds of this TimeBase.
     */
    public synchronized long getTime() {

        if (useSystemTime) {
            long systemMicros = System.currentTimeMillis() * 1000;
            time = timeAtSync + (systemMicros - startMicros) - timeOffset;
        } else {
            long currentTime = getMediaTime();
            time = timeAtSync + currentTime - timeOffset;
        }

        return time;
    }

    public long getStopTime() {
        return stopTime;
    }

    /**
     * The parameter shadows the boolean field, which is reached as this.stopTimeSet.
     */
    public synchronized void setStopTime(long stopTimeSet) {

        ILogger.defaultLogger.debug(
                "[setStopTime]:" + stopTimeSet + "," + stopTime);

        // changing the same stopTime
        if (stopTime == stopTimeSet)
            return;

        if (state == STARTED) {
            // While started, a second finite stop time is rejected.
            if (this.stopTimeSet)
                throw new IllegalStateException("StopTime already set");

            // immediatily stop since we are passed stopTime
            if (stopTimeSet < getMediaTime()) {
                try {
                    doStop();
                } catch (MediaException e) {
                }
                stopAtStopTime();
                return;
            }
        }

        // update with the new stopTimeSet value
        stopTime = stopTimeSet;
        applyStopTime(stopTime);

        // Only a finite value raises the flag; the no-stop value lowers it.
        this.stopTimeSet = (stopTime != Long.MAX_VALUE);
    }

    protected abstract void applyStopTime(long microsecs);

    public void setMute(boolean mute) {

        // Muting applies 0 without touching volume, so unmuting restores the stored level.
        if (mute && !muted) {
            // mute
            applyVolume(0);
            muted = true;
        } else if (!mute && muted) {
            // unmute
            volume = applyVolume(volume);
            muted = false;
        }

        // notify listeners
        MediaEventManager.postEvent(this, PlayerListener.VOLUME_CHANGED, this);
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Clamped to 0..100, e.g. 150 becomes 100 and -5 becomes 0.
     */
    public int setLevel(int level) {
        if (level < 0)
            level = 0;
        else if (level > 100)
            level = 100;

        // While muted the level is only stored, with no event; it is applied on unmute.
        if (muted) {
            volume = level;
        } else {
            int newLevel = applyVolume(level);
            // Listeners hear only of changes in the applied level.
            if (newLevel != volume) {
                volume = newLevel;
    
                // notify listeners if necessary
                MediaEventManager.postEvent(this, PlayerListener.VOLUME_CHANGED, this);
            }
        }

        return volume;
    }

    public int getLevel() {
        return volume;
    }

    protected abstract int applyVolume(int level);

    public void setSource(DataSource source) throws IOException, MediaException {
        ILogger.defaultLogger.debug(
                "BasicPlayer: setSource() " + source);
        // stream is left as is; realize picks the first stream when none is set.
        this.source = source;
    }

    protected void checkState(boolean checkRealize) {

        // CLOSED always throws; UNREALIZED throws only when checkRealize is true.
        if (state != CLOSED && (!checkRealize || state != UNREALIZED))
            return;

        throw new IllegalStateException("Cannot invoke this method at the "
                + ((state == CLOSED) ? "closed" : "unrealized")
                + " state");
    }

    public void notifyListeners(String event, Object eventData) {
		// Holding the Vector's lock blocks other threads' add and remove calls during dispatch;
		// the index loop rereads the size each pass.
		synchronized (listeners) {	
			for (int i = 0; i < listeners.size(); i++) {
				((PlayerListener) listeners.elementAt(i)).playerUpdate(this,
						event, eventData);
			}
		}
    }

    public synchronized void updateTimeBase(boolean syncWithMediaTime) {

        // save current time at start/stop Player
        timeAtSync = getTime();

        if (syncWithMediaTime) {
            // register time offset relative to current media time
            timeOffset = getMediaTime();
        } else {
            // something that uses system timestamps, not MediaTime
            // register time offset relative to system time
            long systemMicros = System.currentTimeMillis() * 1000;
            // Elapsed system time since construction; getTime subtracts it so the count restarts
            // from timeAtSync.
            timeOffset = systemMicros - startMicros;
        }

        useSystemTime = !syncWithMediaTime;
    }

    public static void initMMCreator() {
        if (mmCreator == null) {
            mmCreator = createMMCreator();                
        }    
    }
    
    private static native MMCreator createMMCreator();

    /**
     * Does not call doStop itself; it clears the stop time and flag so a new one can be set.
     */
    public void stopAtStopTime() {

        // we will need to reset the timeBase to use a new System startTime
        updateTimeBase(false);

        // paused
        state = PREFETCHED;

        // deregister stopTime info
        stopTime = Long.MAX_VALUE;
        stopTimeSet = false;

        // notify PlayerListeners
        MediaEventManager.postEvent(this, PlayerListener.STOPPED_AT_TIME, getMediaTime() );
    }   

    synchronized void loop() {

        // -1 loops forever and is never decremented; the post-decrement runs even when the test
        // fails. Example: loopCount 3 plays three times, decrementing 3 to 2 and then 2 to 1.
        if ((loopsRemaining == -1) || (loopsRemaining-- > 1)) {
            try {
                // Restart failures are ignored.
                start();
            } catch (MediaException e) {
            }
        } else {
            // reset the loop count
            if (loopCount > 1) {
                loopsRemaining = loopCount;
            }
        }

        ILogger.defaultLogger.debug(
                "BasicPlayer: loop() loopCount=" + loopsRemaining + ";" + "loopCountSet=" + loopCount);

        loopPending = false;
    }    
    
    protected void checkPrefetched() {
        if (state < PREFETCHED)
            throw new IllegalStateException("player is not prefetched");
    }   

    /**
     * get the String value of this key.
     */
    public String getKeyValue(String key)
    {
        if(key == null)
            throw new IllegalArgumentException("key=null");

        for(int i=0; i<keyCount; i++)
        {      
            if(key.equals(keyNames[i]))
            {
                if(keyValues[i]==null)
                    throw new IllegalArgumentException("invalid key");
                ILogger.defaultLogger.debug(i+":"+key);
                return keyValues[i];
            }
        }

        throw new IllegalArgumentException("invalid key");
    }

    /**
     * get all the keys of this metaData.
     * return an empty array if there is no key value.
     */
    public String[] getKeys()
    {
        // The first pass counts non-empty values to size the array and the second fills it in
        // keyNames order; null and empty values are left out.
        int count = 0;

        for(int i=0; i<keyCount; i++)
        {      
            if((keyValues[i]!=null) && (keyValues[i].length()!=0) ) count++;
        }


        String[] keys = new String[count];

        for(int a=0, i=0; i<keyCount;i++)
        {
            if((keyValues[i]!=null) && (keyValues[i].length()!=0) ) 
                keys[a++] = keyNames[i];
        }

        return keys;
    }   

    public MidletEntity getEntity() {
        return entity;
    }

 
}
