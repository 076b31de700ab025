/*
 * Wraps a native audio engine in the MMAPI player life cycle: realize asks native code for a
 * handle chosen by file extension, and prefetch loads the media by locator or by raw bytes. Start,
 * stop, deallocate and close then drive that handle. The integer fHandle is shared by every native
 * call, and fCloseMutex serializes start, duration reads and deallocation against close, so the
 * handle is not released mid-call. Native callbacks arrive through callbackStatus, which handles
 * end of media (including loop replay) and errors, and wakes threads waiting on
 * setMediaTimeWaitMutex. Native times are scaled by 1000 to and from Player time units.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.control.MetaDataCtrl;
import com.ibm.microedition.mmapi.control.StopTimeCtrl;
import com.ibm.microedition.mmapi.control.VolumeCtrl;
import com.ibm.microedition.mmapi.protocol.FileDataSource;
import com.ibm.microedition.mmapi.protocol.RTSPDataSource;

import java.io.IOException;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.protocol.DataSource;

public class AudioPlayer extends MultiMediaPlayer {
    public static final int MMAPI_SUCCESS = 0;
    public native int nRealize(String exetionsion);
    public native int nPrefetchChunkMidi(int handle, int dataAdd[], int size) ;
    public native int nPrefetchChunk(int handle, byte[] data, int size);
    public native int nPrefetch(int handle, String uri);
    public native boolean nPrefetch(int handle, int media);

    public native int nClose(int handle);
    public native int nDeallocate(int handle);
    public native int nStart(int handle);
    public native boolean nStop(int handle);
    public native int nPause(int handle);
    public native int nRestart(int handle);
    public native long nGetDuration(int handle);
    
    public native boolean nSetVolumeLevel(int handle, int volumeLevel);
    public native int nGetVolumeLevel(int handle);
    public native long nGetMediaTime(int handle);
    public native long nSetMediaTime(int handle, long level);
    private native String nGetKeyValue(int handle, int keyIndex, int eventType);
    protected native void nMMSoundSetPath();
    /**
     * Callback code that callbackStatus treats as completion of a media-time change; it only wakes
     * waiters.
     */
    private static final int MMAPI_SET_MEDIA_TIME_CALLBACK = 2001; 
    
    VolumeCtrl volCtrl = new VolumeCtrl(this);
    StopTimeCtrl stopTimeCtrl = new StopTimeCtrl(this);
    MetaDataCtrl metaDataCtrl = new MetaDataCtrl(this);
    
    /**
     * Extension passed to nRealize; it stays "mp3" unless realizeImpl reads one from a
     * FileDataSource.
     */
    String fileExtension = "mp3";
    /**
     * How many times playback has reached end of media in the current loop run;
     * endOfMediaEventCallbackProc resets it to 0 when looping finishes.
     */
    int gPlayedCount;
    /**
     * Cached on first call to getContentType and never refreshed afterwards.
     */
    String contentType;
    int cam_mode;
    
    /**
     * Monitor notified on set-media-time and error callbacks, so any thread blocked on it is
     * released even when the native side reports an error.
     */
    private final Object setMediaTimeWaitMutex = new Object();
   
    public void close(boolean cleanUp) {
        close();
    }
    public Control getControl(String controlType) {
        Logger.log(486539407, 67108864, "<<<" +
        		" controlType : "+controlType);

        Control retControl =null;
        // A null type is rejected before the state check, so null fails the same way in every
        // player state.
        if (null == controlType) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
            Logger.log(486539407, 33554432, illegalArgumentException.getMessage());
            throw illegalArgumentException;
        }
        evaluateOperation(17);
        
        // Both the short and the fully qualified interface names are accepted; any other name,
        // including a metadata control, yields null rather than an exception.
        if(controlType.equals("VolumeControl") ||
                controlType.equals("javax.microedition.media.control.VolumeControl")) {
            retControl = volCtrl;
        }else if(controlType.equals("StopTimeControl") ||
                controlType.equals("javax.microedition.media.control.StopTimeControl")) {
            retControl = stopTimeCtrl;
        }
        Logger.log(486539407, 67108864, ">>> return retControl : "+retControl);
        return retControl;
    }
    public Control[] getControls() {
        evaluateOperation(17);
        Logger.log(486539407, 67108864, " Return : " +stopTimeCtrl);
        return new Control[] {volCtrl, stopTimeCtrl, metaDataCtrl};
    }
    public String getContentType() {
        evaluateOperation(13);
        // Asks the data source only while no value is cached, so a null source leaves the result
        // null.
        if(contentType==null && dataSource !=null) {
            contentType = dataSource.getContentType();
        }
        Logger.log(486539407, 67108864, " return "  +contentType);
        return contentType;
    }
    
    protected void realizeImpl() throws MediaException {
        DataSource dataSource = getDataSource();
        if(dataSource!=null){
            // Only file sources supply an extension; if reading it throws, the exception is
            // printed and the previous value (initially "mp3") is used.
            if(dataSource instanceof FileDataSource){
                FileDataSource fileDataSource = (FileDataSource) dataSource;
                try {
                    fileExtension = fileDataSource.getFileExtension();
                } catch (IOException e) {
                    e.printStackTrace();
                } 
            }
        }
        Logger.log(486539407, 67108864,
                " fileExtension : "+fileExtension);
        fHandle = nRealize(fileExtension);
        Logger.log(486539407, 67108864,
                " Realized handle value : "+ fHandle);
        // nRealize reports failure as -1; any other value is kept as the handle for all later
        // native calls.
        if (fHandle == (-1)) {
            Logger.log(486539407, 67108864,
                    "Realize Fail");
            throw new MediaException(getTranslatedString("MediaPlayer.native.msg1"));
        }
        Logger.log(486539407, 67108864, ">>>");
    }
    protected void prefetchImpl() throws MediaException {
        Logger.log(486539407, 67108864, "<<<");
        connetDataSource();
        int ret= 0;
        Logger.log(486539407, 67108864,
                " dataSource : "+dataSource);
        // Streaming and file sources are handed to native code as a locator string, while any
        // other source has its bytes read in Java and passed as one chunk.
        if (dataSource instanceof RTSPDataSource) {
            String url = ((RTSPDataSource) dataSource).getLocator();
            Logger.log(486539407, 67108864,
                    dataSource+ " getLocator : "+url);
                        
            ret = nPrefetch(fHandle, url);
            
        } else if (dataSource instanceof FileDataSource) {
            FileDataSource fileDataSource = (FileDataSource) dataSource;
            String url = fileDataSource.getPlatformLocator();
            
            Logger.log(486539407, 67108864,
                    dataSource+" getLocator : "+url);
            ret = nPrefetch(fHandle, url);
            
        } else {
            ret= readDataAndPrefetch();
        }
        // Any nonzero native result is a failure; the state moves to PREFETCHED only after a zero
        // result.
        if (ret != 0) {
            Logger.log(486539407, 67108864,
                    "nPrefetch() Fail ret : " +ret);
            throw new MediaException(getTranslatedString("MediaPlayer.native.msg1"));
        }
        setState(Player.PREFETCHED);
    }
    
    public void connetDataSource() throws MediaException{
        try { 
            // When fData already holds buffered bytes, the source is not connected again.
            if (fData == null) {
                dataSource.connect();
            }
        } catch (IOException e1) {
            throw new MediaException();
        }
    }
    
    public boolean setDefaultVolume(){
        boolean isSuccess = false;
        // With volume state 0 the control applies its default level; otherwise the control's
        // current level is reapplied, so a level set before start survives into playback.
        if(volCtrl.getVolumeState()==0){
            isSuccess = volCtrl.setDefaultVolume();
        }else{
            isSuccess = volCtrl.setDefaultVolume(volCtrl.getLevel());
        }
        return isSuccess;
    }
    
    protected int readDataAndPrefetch() throws MediaException {
        try {
            // A false result from readData and an IOException both become MediaException; on
            // success fData is sent whole, with its length as the size.
            if (!readData()) {
                Logger.log(486539407, 67108864,
                        "readData return false");
                throw new MediaException(getTranslatedString("MediaPlayer.msg2"));
            }
        } catch (IOException e) {
            throw new MediaException(e.getMessage());
        }
        return nPrefetchChunk(fHandle, fData, fData.length);
    }
    
    protected void startImpl() throws MediaException {
        Logger.log(486539407, 67108864, "<<<");
        // A zero handle means realize never produced a handle (or it was cleared), so start
        // silently does nothing instead of failing.
        if(0==fHandle){
            Logger.log(486539407, 67108864,
                    " fHandle is null, strtImpl() return null");
            return;
        }
        boolean isSuccess = setDefaultVolume();
        if(!isSuccess){
            throw new MediaException("setDefaultVolume FAIL");
        }
        // Mute is reapplied after the default volume is set, because setting the volume level
        // could otherwise override a mute set earlier.
        if(volCtrl.isMuted()){
            volCtrl.setMute(true);
        }
        // Holding fCloseMutex keeps closeAndSourceDisconnect from closing the handle while nStart
        // is running.
        synchronized (fCloseMutex) {
            int stratRet = nStart(fHandle);
            if (stratRet != MMAPI_SUCCESS) {
                String errorMessage = getErrorMessage(stratRet);
                MediaException mediaException = new MediaException(errorMessage);
                Logger.log(486539407, 67108864,
                        mediaException.getMessage());
                throw mediaException;
            }
        }
        Logger.log(486539407, 67108864, ">>>");
    }
    /**
     * Returns null here, so the MediaException thrown by startImpl carries a null message unless a
     * subclass overrides this.
     */
    protected String getErrorMessage(int stratRet){
        return null;
    }
   
    protected void stopImpl() throws MediaException {
        Logger.log(486539407, 67108864, "<<<");
        if(0==fHandle){
            return;
        }
        // Flag set before the native stop so that code reading it can tell a user stop from an
        // end-of-media stop.
        fExplicitlyStopped = true;
        boolean rc = nStop(fHandle);
        // The position is cached only on a successful stop; after a failed stop fMediaTime keeps
        // its earlier value, which getMediaTime then reports.
        if (rc) {
            fMediaTime = nGetMediaTime(fHandle);
        } else {
            Logger.log(486539407, 67108864,
                    "nStop FAIL");
        }
        Logger.log(486539407, 67108864,
                " >>> Stop time : "+ fMediaTime);
    }

    protected void deallocateImpl() {
        // Native resources are released only from PREFETCHED; in any other state deallocate does
        // nothing.
        if (getState() == Player.PREFETCHED) {
            if (0 != fHandle) {
                try {
                    // The player is stopped before deallocation, and an IllegalStateException from
                    // the stop is printed so that deallocation still runs.
                    nStop(fHandle);
                } catch (IllegalStateException ie) {
                    ie.printStackTrace();  
                }
                synchronized (fCloseMutex) {
                    nDeallocate(fHandle);
                }
            volCtrl.changeVolSate(false);
            }
        }
    }
    protected void closeImpl() {
        Logger.log(486539407, 67108864, "<<<");
        if (0 == fHandle) {
            Logger.log(486539407, 33554432, "fHandle is NULL");
            return;
        }
        closeAndSourceDisconnect();
        Logger.log(486539407, 67108864, ">>>");
    }
    protected void closeAndSourceDisconnect() {
        Logger.log(486539407, 67108864,
                " fCloseMutex wait");
        // The same mutex as start and duration reads, so the native close waits for any such call
        // already in progress; fData is dropped so a later prefetch reads fresh data.
        synchronized (fCloseMutex) {
            Logger.log(486539407, 67108864,
                   " fCloseMutex in");
            if (0 != fHandle) {  
                nClose(fHandle);
                Logger.log(486539407, 67108864,
                        " nClose pass");
            }
            fData = null;
        }
        // Disconnect runs outside the mutex, so a slow data source does not block other threads
        // holding fCloseMutex.
        DataSource dataSource = getDataSource();
        if (dataSource != null) {
            dataSource.disconnect();
        }
    }

    protected long getInternelDuration() {
        Logger.log(486539407, 67108864, " <<<");
        evaluateOperation(12);
        if(0==fHandle) {
            Logger.log(486539407, 67108864,
                    ">>> Return Duration(fHandle is 0):"+ Player.TIME_UNKNOWN);
            return Player.TIME_UNKNOWN;
        }
        long duration = -1L; 
        synchronized (fCloseMutex) { 
            duration = nGetDuration(fHandle);
        }
        // Native -1 means unknown length; otherwise the value is scaled to Player units, for
        // example a native 5000 becomes 5,000,000.
        if(-1L==duration) {
            Logger.log(486539407, 67108864,
                        ">>> Return Duration duration is -1:"+ Player.TIME_UNKNOWN);
            return Player.TIME_UNKNOWN;
        }
     
        Logger.log(486539407, 67108864,
                ">>> Return Duration (duration*1000):"+ (duration*1000L));
        return duration*1000L;
    }
    public long setMediaTime(long position) throws MediaException {
        Logger.log(486539407, 67108864, " <<<" +
        		" position:"+ position);
        evaluateOperation(10);
        
        // Negative positions clamp to 0; larger ones need a known duration, read and cached on
        // first use, and are clamped to it.
        if(position <= 0L) {
            position = 0L;
        }else {
            if(Player.TIME_UNKNOWN==mediaDuration){
                mediaDuration = getInternelDuration();
            }
            long duration = super.mediaDuration;
            if(Player.TIME_UNKNOWN==duration){
                throw new MediaException("Duration is TIME_UNKNOWN(-1)");
            }
            // Example: with duration 3,000,000 a request for 4,000,000 becomes 3,000,000, which is
            // what the caller gets back.
            if(duration <  position) {
                Logger.log(486539407, 67108864,
                        " Position("+position+") is BIGGER than Duration("+super.mediaDuration+")");
                position = duration;
            }
        }
            
        // Integer division drops sub-unit precision, so 2,500,999 is sent as 2500; the caller
        // still receives the unrounded position.
        long targetTime = position/1000L;
        fMediaTime = targetTime;
        
        long res = nSetMediaTime(fHandle, targetTime);
         
        // A negative native result is only logged; the position is still returned and fMediaTime
        // has already been updated.
        if(res < 0)
        {
            String errMessage = "nSetMediaTime return negative value : "+res;
            Logger.log(486539407, 67108864, errMessage);
        }
    
        Logger.log(486539407, 67108864,
                ">>> return : "+ position);
        return position;
    }
    
    public long getMediaTime() {
        Logger.log(486539407, 67108864, " <<<");
        evaluateOperation(11);
        if (0 == fHandle) {
            Logger.log(486539407, 67108864,
                    "fHandle is NULL, Return Media Time (Player.TIME_UNKNOWN): "+ Player.TIME_UNKNOWN);
            return Player.TIME_UNKNOWN;
        }
        
        int state = getState();
        long mediaTime = 0L;
        // Outside STARTED the cached fMediaTime (native units) is returned, scaled by 1000 unless
        // it is TIME_UNKNOWN, which passes through unchanged.
        long curTime = (Player.TIME_UNKNOWN == fMediaTime) ? Player.TIME_UNKNOWN : fMediaTime * 1000L;
        
        switch (state) {
        case Player.STARTED:
            // Only a started player is queried live; native -1 maps to TIME_UNKNOWN, and a 0 is
            // logged as a warning but still returned.
            mediaTime = nGetMediaTime(fHandle);
            if(-1L==mediaTime){
                Logger.log(486539407, 67108864,
                        " Return Media Time(Player.TIME_UNKNOWN): "+ Player.TIME_UNKNOWN);
                return Player.TIME_UNKNOWN;
            }
            if (0 == mediaTime) {
                Logger.log(486539407, 33554432,
                        " current Media Time is 0");
            }
           curTime = mediaTime * 1000L;
            
           break;
        case Player.PREFETCHED:
            Logger.log(486539407, 67108864,
                    " Current state : Player.PREFETCHED" +
                    "  curTime : "+curTime);
            break;
        default:
            Logger.log(486539407, 67108864,
                    " Current state : "+ state);
            Logger.log(486539407, 67108864,
                    " Return Media Time2(fMediaTime * 1000): "+ curTime +" , State:"+ state);
            break;
        }
        Logger.log(486539407, 67108864,
                " >>> return curTime: "+ curTime);
        return curTime; 
    }
    public boolean setVolumeLevelImpl(int volumeLevel) {
        Logger.log(486539407, 67108864,
                " <<< volumeLevel : "+volumeLevel);
        
        boolean isSuccess = false;
        // Without a native handle the level cannot be applied, so the method reports failure
        // instead of throwing.
        if(fHandle ==0) {
            Logger.log(486539407, 67108864,
                    " fHandle is 0");
            isSuccess = false;
        }else{
            isSuccess = nSetVolumeLevel(fHandle, volumeLevel);
        }
        Logger.log(486539407, 67108864,
                " return isSuccess:"+isSuccess);
        return isSuccess;
    }
    public int getVolumeLevelImpl() {
        int ret = -1;
        // With no handle, 0 is reported as the level rather than an error value.
        if(fHandle ==0) {
            Logger.log(486539407, 67108864,
                    "fHandle is 0");
            ret =0;
        }else{
            ret = nGetVolumeLevel(fHandle);
        } 
        Logger.log(486539407, 67108864,
                "return volume : "+ ret);
        return ret;
    }
    
    protected void callbackStatus(int message) throws MediaException {
        Logger.log(486539407, 67108864,
                "<<<  Call bask Message : "+ message);
        
        switch(message) {
        // Message 13, logged as end of stream, is acted on only while STARTED, so a late callback
        // after stop does not trigger looping.
        case 13:
            Logger.log(486539407, 67108864,
                    "message : MM_MESSAGE_END_OF_STREAM" );
            int currentState = getState();
            Logger.log(486539407, 67108864,
                    "currentState: "+ currentState);
            if (currentState == Player.STARTED) {
                endOfMediaEventCallbackProc();
            }
            break;
        case 8:
            Logger.log(486539407, 67108864,
                    "callback EVT_ERROR");
            // The finally block wakes waiters even if posting the error event throws.
            try {
                eventErrorCallbackProc(Integer.toString(message));
            } finally {
                setMediaTimeWaitMutexNotifyAll(); 
            }
            break;
        case MMAPI_SET_MEDIA_TIME_CALLBACK:
            Logger.log(486539407, 67108864,
                    " MMAPI_SET_MEDIA_TIME_CALLBACK");
            setMediaTimeWaitMutexNotifyAll();
            break;
        default:
            Logger.log(486539407, 67108864,
                    " message:"+message+" is not supported");
            break;
        }
        Logger.log(486539407, 67108864,
                " >>>" );
    }
    
    private void setMediaTimeWaitMutexNotifyAll() {
        synchronized (setMediaTimeWaitMutex) {
            Logger.log(486539407, 67108864,
                    " <<< synchronized (setMediaTimeWaitMutex) " );
            setMediaTimeWaitMutex.notifyAll();
            Logger.log(486539407, 67108864,
                    " >>>synchronized (setMediaTimeWaitMutex) "  );
        }
    }
    
    protected void eventErrorCallbackProc(String errorMessage) throws MediaException {
        MediaEventManager.postEventString(this, "error", 
                "current state : "+errorMessage);
    }
    
    protected void endOfMediaEventCallbackProc() throws MediaException 
    {
        Logger.log(486539407, 67108864, "<<< ");
        int count = getLoopCount();

        Logger.log(486539407, 67108864, " END_OF_MEDIA ");
        Logger.log(486539407, 67108864,
                " Play count:"+ count );
        Logger.log(486539407, 67108864,
                " gPlayCount:"+ gPlayedCount );
        
        Logger.log(486539407, 67108864,
                " Current State:"+ getState() );
            
        // The player drops to PREFETCHED first and fMediaTime is set to the native duration, so
        // getMediaTime reports the end position until playback restarts.
        setState(Player.PREFETCHED);
        long duration = nGetDuration(fHandle);
        if (-1L==duration){
            Logger.log(486539407, 67108864,
                    "duration is -1:"+ Player.TIME_UNKNOWN);
            duration = Player.TIME_UNKNOWN;
        }
        fMediaTime =  duration;
        
        
        MediaEventManager.postEventLong(this, "endOfMedia", duration);
        
        gPlayedCount++;
        
        // A loop count of -1 repeats playback indefinitely
        if (!(count == -1 || gPlayedCount < count)) {
            gPlayedCount = 0;
            Logger.log(486539407, 67108864,
                    "repeatPlay() end" );
        } else {
            // The restart is abandoned quietly when the state check rejects it, leaving the player
            // PREFETCHED with the counter already incremented.
            boolean isSuccess = evaluateStateChangingOperation(4);
            if (!isSuccess) {
                Logger.log(486539407, 67108864,
                        ">>> evaluateStateChangingOperation fail");
                return;
            }
            Logger.log(486539407, 67108864,
                    "nStart from callbackStatus()");
            // The handle is restarted directly rather than through startImpl, so the default
            // volume and mute are not reapplied for repeated plays.
            synchronized (fCloseMutex) {
                nStart(fHandle);
            }
            setState(Player.STARTED);
            MediaEventManager.postEventLong(this, "started", getMediaTime());
        }   
        Logger.log(486539407, 67108864, ">>>");
    }  
    
    public String getkeyValue(int keyNum, int type){
        // Arguments are passed to native code unchanged, with no check of fHandle.
        String keyValue = nGetKeyValue(fHandle, keyNum, type);
        Logger.log(486539407, 67108864,
                "keyNum: "+keyNum+" KeyValue:"+ keyValue);
        return keyValue;
    }
    protected void fileVolumeKeyEvent(){
        // Reapplies the control's current level through setDefaultVolume, pushing the stored level
        // to native code again.
        int currentLevel = volCtrl.getLevel();
        volCtrl.setDefaultVolume(currentLevel);
    }
}
