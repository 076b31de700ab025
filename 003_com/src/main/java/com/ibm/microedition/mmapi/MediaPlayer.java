/*
 * Abstract base for MMAPI players that keeps the player state machine and leaves the media work to
 * the subclass *Impl hooks. Each public lifecycle call (realize, prefetch, start, stop,
 * deallocate, close) first asks evaluateStateChangingOperation whether to proceed, and that check
 * may run earlier steps itself, so start on a fresh player realizes and prefetches first. Prefetch
 * and start consult the JavaSoundCM singleton's sound policy, and prefetch registers the player
 * with the ResourceManager, which deallocate and close release. The lifecycle calls are
 * synchronized on the player, while getters and setters only pass through evaluateOperation;
 * fireEventHandlers hands each event to listeners as runnables posted to the owning midlet entity.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.multimidlet.Resource;
import com.ibm.oti.multimidlet.ResourceDenied;
import com.ibm.oti.multimidlet.ResourceManager;

import java.util.Vector;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public abstract class MediaPlayer implements Player, Resource {

    /**
     * Message of the MediaException that prefetch throws when checkSoundCMPermission refuses.
     */
    private static final String NO_SOUND_CM_PERMISSION = "No SoundCM Permission";

    /*
     * MMAPI OPERATION
     */
    public static final int OPERATION_DEALLOCATE = 1;
    /**
     * Codes 1 to 6 are handled by evaluateStateChangingOperation and codes 10 to 19 by
     * evaluateOperation; an unlisted code makes either method return false.
     */
    public static final int OPERATION_PREFETCH = 2;
    public static final int OPERATION_REALIZE = 3;
    public static final int OPERATION_START = 4;
    public static final int OPERATION_STOP = 5;
    public static final int OPERATION_CLOSE = 6;

    public static final int OPERATION_SETMEDIATIME = 10;
    public static final int OPERATION_GETMEDIATIME = 11;
    public static final int OPERATION_GETDURATION = 12;
    public static final int OPERATION_GETCONTENTTYPE = 13;
    public static final int OPERATION_SETLOOPCOUNT = 14;
    public static final int OPERATION_ADDLISTENER = 15;
    public static final int OPERATION_REMOVELISTENER = 16;
    public static final int OPERATION_GETCONTROL = 17;
    public static final int OPERATION_GETCONTROLS = 18;
    public static final int OPERATION_SETSEQUENCE = 19;

    public static final int EVT_CLOSED = 1;
    public static final int EVT_DEVICE_AVAILABLE = 2;
    public static final int EVT_DEVICE_UNAVAILABLE = 3;
    public static final int EVT_DURATION_UPDATED = 4;
    public static final int EVT_STOPPED = 8;
    public static final int EVT_VOLUME_CHANGED = 9;

    /*
     * Java Message
     */
    public static final int JAVA_MESSAGE_UNKNOWN = 0;
    public static final int JAVA_MESSAGE_START = 1;
    public static final int JAVA_MESSAGE_END = 2;
    public static final int JAVA_MESSAGE_INIT_BUFFERING = 3;
    public static final int JAVA_MESSAGE_BUFFERING1 = 4;
    public static final int JAVA_MESSAGE_CONNECTING = 5;
    public static final int JAVA_MESSAGE_SEEKING = 6;
    public static final int JAVA_MESSAGE_CURRENT_TIME = 7;
    public static final int JAVA_MESSAGE_ERROR = 8;
    public static final int JAVA_MESSAGE_TIME = 9;
    public static final int JAVA_MESSAGE_BEGIN_OF_STREAM = 10;
    public static final int JAVA_MESSAGE_WARNING = 11;
    public static final int JAVA_MESSAGE_STATE_CHANGED = 12;
    public static final int JAVA_MESSAGE_END_OF_STREAM = 13;
    public static final int JAVA_MESSAGE_TIME_ELAPSED = 14;
    public static final int JAVA_MESSAGE_INTERNAL_EVENT = 15;
    public static final int JAVA_MESSAGE_OUT_OF_LIMIT = 16;
    public static final int JAVA_MESSAGE_CONNECTION_TIMEOUT = 17;

    public static final int MMAPI_SET_MEDIA_TIME_CALLBACK = 2001;

    /**
     * After construction it changes only through setState, which accepts only the five Player
     * state constants; every lifecycle decision reads it through getState.
     */
    private int currentState = 100;

    private int loopCount = 1;
    /**
     * Registered PlayerListeners; adding, removing and event fan-out all lock on this Vector
     * itself, and duplicates are kept, so a listener added twice is called twice per event.
     */
    protected Vector listeners = new Vector();

    private MediaDescriptor mediaDescriptor;

    private JavaSoundCM javaSoundCM;
    private SoundCMCallBackListener soundCMCallBackListener;

    /**
     * Cache for getDuration; -1 means not yet known, so the subclass is asked again on each call
     * until it returns something other than -1.
     */
    protected long mediaDuration = -1;

    /**
     * forceFree calls this with true; the public close() below is separate and goes through the
     * state checks.
     */
    abstract protected void close(boolean force);
    
    /*
     * temp start
     */
    String playerEvent;
    /**
     * Scratch fields; fireEventHandlers overwrites tempListener for each listener it posts, so it
     * holds whichever listener was handled last.
     */
    Object playerEventData;
    PlayerListener tempListener;
    Player tempPlayer;
    /*
     * temp end
     */

    private int systemVolumeMaxStep = -1;

    public abstract Control getControl(String controlType);

    public abstract Control[] getControls();

    public abstract String getContentType();

    /**
     * A failure to register with MediaEventManager is printed and swallowed, so construction still
     * completes; the SoundCM callback listener is created once here, added by resistAndStart and
     * removed by close.
     */
    public MediaPlayer() {
        try {
            MediaEventManager.registerPlayer(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        javaSoundCM = JavaSoundCM.getInstance();
        soundCMCallBackListener = new SoundCMCallBackListener(this);
    }

    protected void registerPlayerToResourceManager() {
        // Called from prefetch after the PREFETCHED state is set, so the ResourceManager counts a
        // player only once it has been prefetched.
        ResourceManager.getInstance().registerResource(this, getResourceType());
    }

    /* Realize, Prefeting and Starting */
    public synchronized void realize() throws MediaException {
        Logger.log(486539407, 67108864, "<<< ");
        // Returns false when already REALIZED, PREFETCHED or STARTED, making a repeated realize a
        // no-op; CLOSED raises IllegalStateException instead.
        boolean canBeChangeState = evaluateStateChangingOperation(OPERATION_REALIZE);
        if (canBeChangeState == false) {
            return;
        }
        // Runtime argument or state errors from the subclass become a MediaException, and the
        // state stays unchanged because setState runs only after realizeImpl succeeds.
        try {
            realizeImpl();
        } catch (IllegalArgumentException e) {
            throw new MediaException();
        } catch (IllegalStateException e) {
            throw new MediaException();
        }
        setState(Player.REALIZED);
        Logger.log(486539407, 67108864, ">>>");
    }

    protected abstract void realizeImpl() throws MediaException;

    public final synchronized void prefetch() throws MediaException {
        Logger.log(486539407, 67108864, "<<< ");
        // Returns false from PREFETCHED or STARTED; from UNREALIZED it first calls realize, so
        // prefetch on a new player runs realizeImpl and then prefetchImpl in one call.
        boolean canBePrefectched = evaluateStateChangingOperation(OPERATION_PREFETCH);

        if (canBePrefectched == false) {
            Logger.log(486539407, 67108864, " prefetch return NULL");
            return;
        }

        // The ResourceManager limit is checked before the SoundCM policy, so a player over the
        // limit fails with a message-less MediaException even when sound would be allowed.
        checkLimitPlayers();

        if(checkSoundCMPermission()) {
            prefetchImpl();
            setState(Player.PREFETCHED);
            // Registration comes last; if prefetchImpl throws, the state stays REALIZED and
            // nothing is registered.
            registerPlayerToResourceManager();

            Logger.log(486539407, 67108864, ">>>");
        } else {
            throw new MediaException(NO_SOUND_CM_PERMISSION);
        }        
    }

    /**
     * Grants prefetch when Java already holds the sound, when the sound state is 0, or when the
     * policy for the current sound state is one of six allowing cases; start uses the same
     * six-case list but acts on some other policies itself.
     */
    private boolean checkSoundCMPermission() {
        boolean isNowJavaPlaying = javaSoundCM.isNowJavaPlaying();
        if(isNowJavaPlaying) {
            return true;
        }
        int currentSoundState = javaSoundCM.getSoundState();
        if(currentSoundState == 0) {
            return true;            
        } 
        
        int policy = javaSoundCM.askSoundCmPolicyForJava(currentSoundState);
        if(policy == ISoundCMtypes.SNDCM_SND_CASE_1ALTER_PLAY_2PLAY || policy == ISoundCMtypes.SNDCM_SND_CASE_1PAUSE_2PLAY 
                || policy == ISoundCMtypes.SNDCM_SND_CASE_1PLAY_2ALTER_PLAY || policy == ISoundCMtypes.SNDCM_SND_CASE_1PLAY_2PLAY_MIX
                || policy == ISoundCMtypes.SNDCM_SND_CASE_1STOP_2PLAY || policy == ISoundCMtypes.SNDCM_SND_CASE_NONE) {            
            return true;
        }
        return false;
    }

    protected abstract long getInternelDuration();

    /**
     * Asks the ResourceManager whether another player of getResourceType may be created; a denial
     * is logged and rethrown as a MediaException without a message.
     */
    protected void checkLimitPlayers() throws MediaException {
        try {
            ResourceManager.getInstance().checkCreation(getResourceType());
        } catch (ResourceDenied e) {

            Logger.log(486539407, 67108864,
                    "Max count of creating the player : " + e.getMessage());

            throw new MediaException();
        }
    }

    /**
     * checkCreation, registerResource and freeResource all use this value, so a subclass that
     * overrides it is counted and freed under one type.
     */
    protected int getResourceType() {
        return 23;
    }

    protected abstract void prefetchImpl() throws MediaException;

    public synchronized void start() throws MediaException {
        Logger.log(486539407, 67108864, "<<<");

        // From UNREALIZED or REALIZED this runs prefetch first, which may itself realize. Example:
        // start on a new player goes through realize, the limit and permission checks,
        // prefetchImpl and resource registration, and only then reaches the sound policy below.
        boolean canBeStart = evaluateStateChangingOperation(OPERATION_START);
        if (canBeStart == false) {
            Logger.log(486539407, 67108864, ">>> OPERATION FAIL");
            return;
        }

        // Only a non-zero sound state needs a policy answer. Allowing policies mark Java as
        // playing and start with the callback listener; 1PLAY_2STOP closes this player;
        // 1PLAY_2WAIT starts without adding the callback listener and at once stops, posting
        // STARTED then STOPPED; any other policy leaves the player prefetched and returns quietly.
        int currentSoundState = javaSoundCM.getSoundState();
        if (currentSoundState != 0) {
            int policy = javaSoundCM.askSoundCmPolicyForJava(currentSoundState);

            if (policy == ISoundCMtypes.SNDCM_SND_CASE_1ALTER_PLAY_2PLAY
                    || policy == ISoundCMtypes.SNDCM_SND_CASE_1PAUSE_2PLAY
                    || policy == ISoundCMtypes.SNDCM_SND_CASE_1PLAY_2ALTER_PLAY
                    || policy == ISoundCMtypes.SNDCM_SND_CASE_1PLAY_2PLAY_MIX
                    || policy == ISoundCMtypes.SNDCM_SND_CASE_1STOP_2PLAY
                    || policy == ISoundCMtypes.SNDCM_SND_CASE_NONE) {
                Logger.log(486539407, 67108864, " JAVA Can Play");
                javaSoundCM.setSoundCMState(1);                
                resistAndStart();
            } else if (policy == ISoundCMtypes.SNDCM_SND_CASE_1PLAY_2STOP) {
                Logger.log(486539407, 67108864,
                        " SNDCM_SND_CASE_1PLAY_2STOP");
                close();
            } else if (policy == ISoundCMtypes.SNDCM_SND_CASE_1PLAY_2WAIT) {
                Logger.log(486539407, 67108864,
                        "SNDCM_SND_CASE_1PLAY_2WAIT");
                startMediaPlayer();
                Logger.log(486539407, 67108864, "Stoped by soundCM Policy");
                stop();
            }
            
        } else {
            javaSoundCM.setSoundCMState(1);
            resistAndStart();            
        }

        Logger.log(486539407, 67108864, ">>>");
    }


    /**
     * The callback listener is added before playback begins and is removed only in close.
     */
    private void resistAndStart() throws MediaException {
        Logger.log(486539407, 67108864, "<<<");
        JavaSoundCM.getInstance().addListener(soundCMCallBackListener);
        startMediaPlayer();
        Logger.log(486539407, 67108864, ">>>");
    }

    private void startMediaPlayer() throws MediaException {
        Logger.log(486539407, 67108864, "<<<");

        // Media time is read before startImpl so that the STARTED event carries the position
        // playback began from.
        long mediaTime = getMediaTime();
        // STARTED is set before startImpl runs, so code inside startImpl already sees it; on
        // MediaException the state is rolled back to PREFETCHED and no STARTED event is posted.
        setState(STARTED);
        try {
            startImpl();
        }catch (MediaException e) {
            setState(PREFETCHED);
            throw e;
        }
        MediaEventManager.postEventLong(this, PlayerListener.STARTED, mediaTime);
        Logger.log(486539407, 67108864, ">>>");
    }

    protected abstract void startImpl() throws MediaException;

    public final synchronized void stop() throws MediaException {
        Logger.log(486539407, 67108864, "<<<");
        // Acts only in STARTED: innerStop switches to PREFETCHED, then the current media time is
        // posted with STOPPED. In UNREALIZED, REALIZED or PREFETCHED it does nothing, and CLOSED
        // throws IllegalStateException.
        int currentPlayerState = getState();

        long curMediaTime;
        if (currentPlayerState == STARTED) {

            innerStop();

            curMediaTime = getMediaTime();
            MediaEventManager.postEventLong(this, PlayerListener.STOPPED, curMediaTime);
        } else if (currentPlayerState == CLOSED) {
            throw new IllegalStateException("sotp in CLOSED state");
        }
        Logger.log(486539407, 67108864, ">>>");
    }

    /**
     * The state is set to PREFETCHED before stopImpl, so it stays PREFETCHED even if stopImpl
     * throws; the STOPPED event belongs to stop, so calling this directly stops without one.
     */
    protected void innerStop() throws MediaException {
        boolean canBeStop = evaluateStateChangingOperation(OPERATION_STOP);
        if (canBeStop == false) {
            return;
        }
        setState(Player.PREFETCHED);
        stopImpl();
    }

    protected abstract void stopImpl() throws MediaException;

    /**
     * From STARTED, the evaluation stops the player, then deallocateImpl and the resource release
     * run as usual. A MediaException from that stop is printed, and deallocation then proceeds.
     */
    public synchronized void deallocate() {
        try {
            // UNREALIZED and REALIZED return false, making deallocate a no-op there; CLOSED raises
            // IllegalStateException, which the catch below does not intercept because it catches
            // only MediaException.
            boolean canBeChangeState = evaluateStateChangingOperation(OPERATION_DEALLOCATE);
            if (canBeChangeState == false) {
                return;
            }
        } catch (MediaException me) {
            me.printStackTrace();
        }
        deallocateImpl();
        // Deallocating always lands in REALIZED and releases the ResourceManager entry that
        // prefetch registered.
        setState(Player.REALIZED);
        freeResourceFromResourceManager();
    }

    protected abstract void deallocateImpl();

    public synchronized void close() {
        Logger.log(486539407, 67108864, "<<< this:" + this);
        int tmpState = this.getState();
        Logger.log(486539407, 67108864, "tmpState : " + tmpState);

        try {
            // Only an already CLOSED player returns false, so a second close is a no-op.
            boolean canBeChangeState = evaluateStateChangingOperation(OPERATION_CLOSE);
            if (canBeChangeState == false) {
                Logger
                        .log(486539407, 67108864,
                                ">>> evaluateStateChangingOperation fail, return ");
                return;
            }
        } catch (MediaException me) {
            me.printStackTrace();
        }

        // stop must run before setState(CLOSED) because stop throws IllegalStateException in the
        // CLOSED state; it posts STOPPED first if the player was playing.
        try {
            stop();
        } catch (MediaException e) {
            e.printStackTrace();
        }

        // Teardown order: subclass cleanup, CLOSED state, CLOSED event, SoundCM listener removal,
        // then resource release.
        closeImpl();
        setState(CLOSED);
        MediaEventManager.postEventNull(this, PlayerListener.CLOSED);

        JavaSoundCM.getInstance().removeListener(soundCMCallBackListener);
        freeResourceFromResourceManager();
        Logger.log(486539407, 67108864, ">>>");
    }

    protected void freeResourceFromResourceManager() {
        ResourceManager.getInstance().freeResource(this, getResourceType());
    }

    protected abstract void closeImpl();

    /* Sets and Getes */
    public long setMediaTime(long now) throws MediaException {
        // The state check runs first, so CLOSED or UNREALIZED gives IllegalStateException; in any
        // other state this version throws MediaException with the translated "AbstractPlayer.msg2"
        // text.
        evaluateOperation(OPERATION_SETMEDIATIME);
        throw new MediaException(getTranslatedString("AbstractPlayer.msg2"));
    }

    public long getMediaTime() {
        Logger.log(486539407, 67108864, "<<<");
        // The check only enforces that the player is not CLOSED; this version returns -1, the
        // value startMediaPlayer and stop put into STARTED and STOPPED events unless a subclass
        // overrides it.
        if (evaluateOperation(OPERATION_GETMEDIATIME)) {}
        return -1;
    }

    public int getState() {
        return currentState;
    }

    public void setState(int state) throws IllegalArgumentException {
        Logger.log(486539407, 67108864, " setState == " + state);
        // All five comparisons are evaluated with the non-short-circuit |; any other value throws
        // IllegalArgumentException and leaves the state untouched.
        if ((state == Player.CLOSED | state == Player.PREFETCHED | state == Player.REALIZED | state == Player.STARTED | state == Player.UNREALIZED) == false) {
            throw new IllegalArgumentException("State should be REALIZED|PREFETCHED|UNREALIZED|CLOSED|STARTED");
        }
        currentState = state;
    }

    public long getDuration() throws IllegalStateException {
        Logger.log(486539407, 67108864, "<<<");
        // Allowed in every state except CLOSED; the first call that finds the cache at -1 asks
        // getInternelDuration and keeps its result in mediaDuration.
        boolean isCallable = evaluateOperation(OPERATION_GETDURATION);
        if (isCallable == false) {
            throw new IllegalStateException();
        }
        if (mediaDuration == -1) {
            mediaDuration = getInternelDuration();
        }
        return mediaDuration;
    }

    public void setLoopCount(int count) {
        Logger.log(486539407, 67108864, " count:" + count);
        // The state check comes first, so a CLOSED or STARTED player throws IllegalStateException
        // even for a count of 0. Example: 3 is stored as 3, while -1 and -5 are both stored as -1.
        evaluateOperation(OPERATION_SETLOOPCOUNT);
        if (count == 0) {
            throw new IllegalArgumentException(getTranslatedString("AbstractPlayer.msg1"));
        }
        if (count > 0) {
            loopCount = count;
        } else {
            loopCount = -1;
        }
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void addPlayerListener(PlayerListener playerListener) {
        // Null listeners are ignored, but only after the state check, so adding null to a CLOSED
        // player still throws.
        evaluateOperation(OPERATION_ADDLISTENER);
        if (null == playerListener) {
            return;
        }
        synchronized (listeners) {
            Logger.log(486539407, 67108864, "playerListener : "
                    + playerListener);
            listeners.addElement(playerListener);
        }
    }

    public void removePlayerListener(PlayerListener playerListener) {
        evaluateOperation(OPERATION_REMOVELISTENER);
        if (null == playerListener) {
            return;
        }

        synchronized (listeners) {
            // Vector.removeElement drops only the first matching entry, so a listener added twice
            // needs two removals.
            listeners.removeElement(playerListener);
        }
    }

    /**
     * Decides whether a state-changing call should proceed and may run earlier lifecycle steps
     * itself: DEALLOCATE stops a started player, PREFETCH realizes an unrealized one, and START
     * prefetches from UNREALIZED or REALIZED. Each listed operation except CLOSE throws
     * IllegalStateException in the CLOSED state; false means the caller returns as a no-op.
     */
    public boolean evaluateStateChangingOperation(int operation) throws MediaException {
        Logger.log(486539407, 67108864, " <<< Operation :" + operation);
        int currentPlayerState = getState();
        Logger.log(486539407, 67108864, "currentPlayerState :"
                + currentPlayerState);
        switch (operation) {
            case OPERATION_DEALLOCATE:
                if (currentPlayerState == Player.CLOSED)
                    throw new IllegalStateException("IllegalStateException occured");
                if (currentPlayerState == Player.UNREALIZED || currentPlayerState == Player.REALIZED) {
                    return false;
                } else if (currentPlayerState == Player.STARTED) {
                    stop();
                }
                return true;

            case OPERATION_PREFETCH:
                if (currentPlayerState == Player.CLOSED)
                    throw new IllegalStateException("IllegalStateException occured");
                if (currentPlayerState == Player.STARTED) {
                    return false;
                } else if (currentPlayerState == Player.PREFETCHED) {
                    return false;
                } else if (currentPlayerState == Player.UNREALIZED) {
                    realize();
                }
                return true;

            case OPERATION_REALIZE:
                if (currentPlayerState == Player.CLOSED)
                    throw new IllegalStateException("IllegalStateException occured");
                return !(currentPlayerState == Player.REALIZED
                        || currentPlayerState == Player.PREFETCHED || currentPlayerState == Player.STARTED);

            case OPERATION_START:
                if (currentPlayerState == Player.CLOSED)
                    throw new IllegalStateException("IllegalStateException occured");
                if (currentPlayerState == Player.STARTED) {
                    return false;
                } else if (currentPlayerState == Player.UNREALIZED
                        || currentPlayerState == Player.REALIZED) {
                    prefetch();
                }
                return true;

            case OPERATION_STOP:
                if (currentPlayerState == Player.CLOSED)
                    throw new IllegalStateException("IllegalStateException occured");
                // STOP proceeds only from STARTED.
                return currentPlayerState == Player.STARTED;

            case OPERATION_CLOSE:
                return (currentPlayerState == Player.CLOSED) ? false : true;
        }
        return false;
    }

    /**
     * Checks read-only and setter calls against the current state without changing it: a forbidden
     * state throws IllegalStateException with the translated "AbstractPlayer.msg3" text, an
     * allowed one returns true, and unlisted codes return false.
     */
    public boolean evaluateOperation(int operation) {
        switch (operation) {
            case OPERATION_GETCONTROL:
                if (getState() == CLOSED || getState() == UNREALIZED)
                    throw new IllegalStateException(getTranslatedString("AbstractPlayer.msg3"));
                return true;

            case OPERATION_GETCONTROLS:
                if (getState() == CLOSED || getState() == UNREALIZED)
                    throw new IllegalStateException(getTranslatedString("AbstractPlayer.msg3"));
                return true;

            case OPERATION_ADDLISTENER:
                if (getState() == CLOSED)
                    throw new IllegalStateException(getTranslatedString("AbstractPlayer.msg3"));
                return true;

            case OPERATION_REMOVELISTENER:
                if (getState() == CLOSED)
                    throw new IllegalStateException(getTranslatedString("AbstractPlayer.msg3"));
                return true;

            case OPERATION_SETLOOPCOUNT:
                if (getState() == CLOSED || getState() == STARTED)
                    throw new IllegalStateException(getTranslatedString("AbstractPlayer.msg3"));
                return true;

            case OPERATION_SETMEDIATIME:
                if (getState() == CLOSED || getState() == UNREALIZED)
                    throw new IllegalStateException(getTranslatedString("AbstractPlayer.msg3"));
                return true;

            case OPERATION_GETMEDIATIME:
                if (getState() == CLOSED)
                    throw new IllegalStateException(getTranslatedString("AbstractPlayer.msg3"));
                return true;

            case OPERATION_GETDURATION:
                if (getState() == CLOSED)
                    throw new IllegalStateException(getTranslatedString("AbstractPlayer.msg3"));
                return true;

            case OPERATION_GETCONTENTTYPE:
                if (getState() == CLOSED || getState() == UNREALIZED)
                    throw new IllegalStateException(getTranslatedString("AbstractPlayer.msg3"));
                return true;
            case OPERATION_SETSEQUENCE:
                // SETSEQUENCE is rejected in PREFETCHED and STARTED as well as in CLOSED.
                if (getState() == CLOSED || getState() == PREFETCHED || getState() == STARTED)
                    throw new IllegalStateException(getTranslatedString("AbstractPlayer.msg3"));
                return true;
        }
        return false;
    }

    /**
     * Empty hook that fireEventHandlers runs for a volume-key event while STARTED; subclasses may
     * override it to react.
     */
    protected void fileVolumeKeyEvent() {};

    public void fireEventHandlers(String event, Object eventData) {
        Logger.log(486539407, 67108864, "<<<");
        Logger.log(486539407, 67108864, "event:" + event + ", eventData:"
                + eventData);
        // Looked up before branching; if it is null, non-volume events are logged but reach no
        // listener.
        MidletEntity midletEntity = (MidletEntity) MediaEventManager
                .getMidletEntityFromPlayer(this);

        // A volume-key event reaches no listener; it only triggers fileVolumeKeyEvent, and only
        // while STARTED. The event must be non-null, since equals is called on it.
        if (event.equals("VOLUME_KEY_EVENT")) {
            int currentStae = getState();
            if (currentStae == STARTED) {
                fileVolumeKeyEvent();
            }
        } else {
            // Each listener gets its own runnable posted to the midlet entity, so playerUpdate
            // runs when the entity executes that runnable, not inside this loop; the listener lock
            // is held only while posting.
            synchronized (listeners) {
                for (int i = 0; i < listeners.size(); i++) {
                    tempListener = (PlayerListener) listeners.elementAt(i);
                    Logger.log(486539407, 67108864, "tempListener : "
                            + tempListener);
                    Logger.log(486539407, 67108864, "this player: "
                            + this);
                    if (midletEntity == null) {
                        Logger.log(486539407, 67108864,
                                "midletEntity is null ");
                    } else {
                        PlayerEventRunable listenerRunnable = new PlayerEventRunable();
                        listenerRunnable.setParameter(this, event, eventData, tempListener);
                        midletEntity.postRunnable(listenerRunnable);
                    }
                }
            }

            // Unregistering happens after the runnables for CLOSED are posted, so listeners still
            // receive the CLOSED event.
            if (event.equals(PlayerListener.CLOSED)) {
                MediaEventManager.unregisterPlayer(this);
            }
        }
        Logger.log(486539407, 67108864, ">>> event : " + event);
    }

    public abstract boolean setVolumeLevelImpl(int volumeLevel);

    public abstract int getVolumeLevelImpl();

    /**
     * Carries one event for one listener; setParameter must be called before the runnable is
     * posted, because run dereferences event and listener.
     */
    private class PlayerEventRunable implements Runnable {
        private Player player;
        private String event;
        private Object eventData;
        private PlayerListener listener;

        public void setParameter(Player player, String event, Object eventData,
                PlayerListener listener) {
            this.player = player;
            this.event = event;
            this.eventData = eventData;
            this.listener = listener;
        }

        public void run() {
            Logger.log(486539407, 67108864, " player :" + player);
            Logger.log(486539407, 67108864, " event :" + event);
            Logger.log(486539407, 67108864, " eventData :" + eventData);
            Logger.log(486539407, 67108864, " listener :" + listener);
            if (event.equals("VOLUME_KEY_EVENT")) {
                volumeChangeProcess(eventData);
            } else {
                listener.playerUpdate(player, event, eventData);
            }

        }

        private void volumeChangeProcess(Object eventData) {
            // getState here is the enclosing player's state, while the control comes from the
            // stored player; the current level is read and written back so that it is applied
            // again.
            int currentStae = getState();
            if (currentStae == STARTED) {
                VolumeControl volumeControl = (VolumeControl) player
                        .getControl("VolumeControl");

                int currentJavaVolume = volumeControl.getLevel();
                volumeControl.setLevel(currentJavaVolume);
            }

        }
    }

    /**
     * Looks up the id in the common message table, falling back to the id itself.
     */
    public static String getTranslatedString(String id) {
        return MsgJSR135Common.getString(id);
    }

    public MediaDescriptor getMediaDescriptor() {
        return mediaDescriptor;
    }

    public void setMediaDescriptor(MediaDescriptor mediaDescriptor) {
        this.mediaDescriptor = mediaDescriptor;
    }

    public JavaSoundCM getJavaSoundCM() {
        return javaSoundCM;
    }

    public SoundCMCallBackListener getSoundCMCallBackListener() {
        return soundCMCallBackListener;
    }

    /**
     * Calls close(true) and prints any exception instead of propagating it, so a failing player
     * never interrupts the caller.
     */
    public void forceFree() {
        try {
            close(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSystemMaxVolumeStep() {
        // -1 marks the value as not yet read; the native query runs once and its result is kept
        // for later calls.
        if (systemVolumeMaxStep == -1) {
            systemVolumeMaxStep = javaSoundCM.nGetSytemMaxVolumeStep();
        }
        return systemVolumeMaxStep;
    }
}
