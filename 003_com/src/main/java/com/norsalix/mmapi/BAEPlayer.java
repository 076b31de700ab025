/*
 * Wraps a native audio engine as a Player whose lifecycle state, stop time, volume and metadata
 * keys are all served by the same object. Construction obtains a native control handle, attaches
 * it through BAESystem and then lets the subclass build its native side in create. The *Impl
 * methods move the shared state field through REALIZED, PREFETCHED, STARTED and CLOSED, loading
 * media from a platform file path or an in-memory copy of the data source when checkSequenceReday
 * allows. Media times are microseconds in Java and milliseconds at the native position calls, with
 * fMediaTime and prefetchedMediaTime standing in while not started. Native status codes arrive in
 * callbackStatus, which posts listener events through MediaEventManager.
 */
package com.norsalix.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.AudioPlayer;
import com.ibm.microedition.mmapi.DataSourceReader;
import com.ibm.microedition.mmapi.IContentManager;
import com.ibm.microedition.mmapi.JavaSoundCM;
import com.ibm.microedition.mmapi.MediaEventManager;
import com.ibm.microedition.mmapi.MediaPlayer;
import com.ibm.microedition.mmapi.protocol.FileDataSource;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.StopTimeControl;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.media.protocol.DataSource;

/**
 * Implements StopTimeControl, VolumeControl and IContentManager itself, so getControl and
 * getControls hand back this instance rather than separate control objects.
 */
abstract public class BAEPlayer extends AudioPlayer
	implements StopTimeControl, VolumeControl, IContentManager
{
	/**
	 * Status code handled by callbackStatus: the player drops to PREFETCHED, its media time is set
	 * to the duration and END_OF_MEDIA is posted.
	 */
	protected static final int MOBILE_BAE_EVENT_END_OF_STREAM = 7;
	
	/**
	 * Status code handled by callbackStatus: the player stays STARTED and END_OF_MEDIA is posted.
	 */
	private static final int MOBILE_BAE_EVENT_LOOP_END = 2007;
	
	/**
	 * Native player id passed to most jmb calls. Nothing in this class sets it to a non-zero
	 * value; closeImpl resets it to 0, and run and deallocateImpl skip native work while it is 0.
	 */
	protected int playerId = 0;
	protected int state = Player.UNREALIZED;
	/**
	 * Last native loop number seen by run; when the native count rises past it, run queues
	 * endOfMedia followed by started.
	 */
	private int loopsCounted = 0;

	protected Vector listeners;
	/**
	 * Queue of PlayerEvent objects filled by run and drained by processEvents, both under
	 * listnerEventLock; closeImpl sets both vectors to null.
	 */
	protected Vector events;
	
	/**
	 * Event name plus payload, delivered unchanged to each listener's playerUpdate.
	 */
	class PlayerEvent {
		String type;
		Object data;
		PlayerEvent(String type, Object data) {
			this.type = type;
			this.data = data;
		}
	}

	protected Object listnerEventLock = new Object();
	private Thread playerMonitor = null;
	/**
	 * Loop condition for run; volatile so that closeImpl clearing it from another thread is seen
	 * by the looping thread.
	 */
	private volatile boolean start_event_thread = false;
	private String contentType;

	
	/**
	 * Both vectors are built before initPlayerHandle so they exist by the time the subclass's
	 * create runs.
	 */
	public BAEPlayer() {
		listeners = new Vector();
		events = new Vector();
		initPlayerHandle();
	}

	/**
	 * A MediaException from attach or create is printed and swallowed, so the constructor returns
	 * normally with controlHandle set even when the native side was not fully built.
	 */
	private void initPlayerHandle() {
		controlHandle = jmbCreateControl();
		try {
			BAESystem.attach(this, controlHandle);
			create(controlHandle);
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	public BAEPlayer(DataSource source) throws MediaException {
		dataSource = source;
		listeners = new Vector();
		events = new Vector();
		
		initPlayerHandle();
	}
	
	protected int getResourceType() {
		return 42;
	}

	protected abstract void create(int ctrlHdnl) throws MediaException;

	/**
	 * Calls close when the object is collected.
	 */
	protected void finalize() throws MediaException {
		close();
	}

	public int getNativePlayerId() {
		return playerId;
	}

	
	/**
	 * Files use the platform locator, other sources their plain locator; the midi and tone device
	 * locators skip the native file load. Any MediaException from loading is replaced by a new one
	 * without a message.
	 */
	protected void loadFromLocator() throws MediaException {
		try {
			String filePath = null;
			if(dataSource instanceof FileDataSource) {
				FileDataSource fileDataSource = (FileDataSource)dataSource;
				filePath = fileDataSource.getPlatformLocator();
			} else {
				filePath = dataSource.getLocator();
			}
			int length = filePath.length();
			Logger.log(486539407, 67108864, "filePath : " + filePath + " length:" + length);
			if(filePath != "device://midi" && filePath != "device://tone") {
				jmbLoadFromFile(controlHandle, filePath);
			}
		} catch (MediaException me)
		{
			throw new MediaException();
		}	
	}

	/**
	 * Reads the whole source into memory and hands it to the native side with the copy flag set. A
	 * null dataSource returns without loading anything, and an IOException is turned into a
	 * MediaException.
	 */
	protected void loadFromDataSource() throws MediaException {
		Logger.log(486539407, 67108864, "<<<");
		if (dataSource == null)
		{
			Logger.log(486539407, 67108864, " >>> dataSource is NULL");
			return;
		}
		byte[] b = null;
		try
		{
			b = DataSourceReader.readAll(dataSource);
		}
		catch (IOException e)
		{
			throw new MediaException(
					"DataSourceReader.readAll fail, IOException occur");
		}
		jmbLoadFromMemory(playerId, b, b.length, true);
		Logger.log(486539407, 67108864, ">>>");
	}

	protected void preroll() throws MediaException {
		jmbPreroll(playerId);
	}

	/**
	 * Caller must hold listnerEventLock. Each queued event goes to every listener in order, and
	 * exceptions from a listener are swallowed so the rest still get the event. With 3 events and
	 * 2 listeners this makes 6 playerUpdate calls, then removes elements 2, 1 and 0.
	 */
	private void processEvents() {
		int event_vector_size = events.size();
		for (int i = 0; i < event_vector_size; i++) {
			PlayerEvent e = (PlayerEvent)events.elementAt(i);
			Logger.log(486539407, 67108864, e.type);
			for (int j = 0; j < listeners.size(); j++) {
				try {
					PlayerListener l = (PlayerListener)listeners.elementAt(j);
					l.playerUpdate(this, e.type, e.data);
				} catch (Exception ex) {
				}
			}
			e = null;
		}

		// Removing from the end leaves the lower indexes unshifted while the loop runs.
		for (int i = event_vector_size - 1; i >= 0; i--) {
			events.removeElementAt(i);
		}
	}

	/**
	 * Stop time in microseconds compared with getMediaTime; Long.MAX_VALUE means no stop time is
	 * set.
	 */
	private long stopTime = Long.MAX_VALUE;

	/**
	 * Pauses only when STARTED, then clears the stop time, falls back to PREFETCHED and caches
	 * mediaTime so a later getMediaTime returns it. Clearing runStopTimeThread ends the checker
	 * loop.
	 */
	protected void stopTimeStop(MediaPlayer player, long mediaTime) throws MediaException {
		int currentState = getState();
		if(currentState == Player.STARTED) {
			jmbPause(playerId);
		}
		stopTime = Long.MAX_VALUE;
		this.state = Player.PREFETCHED;

		setPrefetchedMediaTime(mediaTime);
		MediaEventManager.postEventLong(player,
				PlayerListener.STOPPED_AT_TIME, mediaTime);
		
		runStopTimeThread = false;
	}
	
	/**
	 * Started by setStopTime. It first waits while more than one second remains, then polls every
	 * 10 ms until the stop time is reached, reset or the player closes.
	 */
	class StopTimeCheckThread extends Thread {
		private static final long SLEEP_CHECK_TIME = 10L; //10ms
		private MediaPlayer player = null;
		public StopTimeCheckThread(MediaPlayer player)
		{
			this.player = player;
		}

		public void run()
		{
			Logger.log(486539407, 67108864, "<<< runStopTimeThread :" + runStopTimeThread);
			// The stop time may have been reset between setStopTime and the thread starting; in
			// that case the thread exits at once.
			if (stopTime == Long.MAX_VALUE)
			{
				Logger.log(486539407, 67108864, ">>> stopTime RESET");
				runStopTimeThread = false;
				return;
			}
			waitForStopTime();
			long mediaTime = 0L;
			int currentState = 0;
			while (runStopTimeThread)
			{
				try
				{
					// getMediaTime throws IllegalStateException once the player is closed, which
					// ends the loop.
					currentState = player.getState();
					mediaTime = getMediaTime();
				}
				catch(IllegalStateException e)
				{
					e.printStackTrace();
					break;
				}	
				Logger.log(486539407, 67108864, "currentState:" + currentState
						+ " stopTime:" + stopTime
						+ " currentMediaTime:" + mediaTime
						+ ", accuracy:" + (stopTime - mediaTime));
				// Example: stopTime 5,000,000 and mediaTime 5,010,000 while STARTED triggers the
				// stop, storing fMediaTime as 5,010 ms.
				if (currentState == Player.STARTED &&
						(stopTime != Long.MAX_VALUE)
						&& (stopTime <= mediaTime))
				{
					fMediaTime = mediaTime/1000L;
					try
					{
						stopTimeStop(player, mediaTime);
						return;
					}
					catch(MediaException me)
					{
						// A failed stop is only logged; the loop keeps polling and may try again
						// after the next sleep.
						Logger.log(486539407, 67108864, me.getMessage());
					}
				}
				else if (stopTime == Long.MAX_VALUE)
				{
					Logger.log(486539407, 67108864, ">>> stopTime RESET");
					runStopTimeThread = false;
					return;
				}
				try
				{
					Thread.sleep(SLEEP_CHECK_TIME);
				}
				catch(InterruptedException e)
				{
					break;
				}
			}
			Logger.log(486539407, 67108864, ">>>");
		}	
		/**
		 * Sleeps on the thread's own monitor for the remaining time less one second, then re-reads
		 * media time. Example: stopTime 10,000,000 and mediaTime 2,000,000 give 8,000,000 µs, so
		 * it waits 7,000 ms before checking again; the loop ends once at most one second remains
		 * or the stop time is cleared.
		 */
		private synchronized void waitForStopTime()
		{
			long mediaTime = getMediaTime();
			long differenceMicroSecond = stopTime-mediaTime;
			while(stopTime != Long.MAX_VALUE && differenceMicroSecond > 1000000L)//1sec
			{
				long differenceMillisecond = differenceMicroSecond/1000L;
				try
				{
					wait(differenceMillisecond-1000L);
				}
				catch(InterruptedException e)
				{				
					e.printStackTrace();
				}
				mediaTime = getMediaTime();
				differenceMicroSecond = stopTime-mediaTime;	
			}
		}
	}

	/**
	 * Polling loop that runs every 5 ms while start_event_thread is set. While STARTED it turns
	 * native state into queued events (stoppedAtTime, one endOfMedia plus started per new loop,
	 * endOfMedia when playback has ended) and then delivers them via processEvents.
	 */
	private void run() {
		while (start_event_thread) {
		    if (playerId != 0) {
			try {
                            if ((state == Player.STARTED)) {
				boolean isPlaying = jmbIsPlaying(playerId);
				int curLoop = jmbGetCurrentLoopNum(playerId);
				long mediaTime = getMediaTime();
				if (isPlaying && stopTime != Long.MAX_VALUE && stopTime <= mediaTime)
				{
					jmbPause(playerId);
					stopTime  = Long.MAX_VALUE;
					state = Player.PREFETCHED;
					synchronized(listnerEventLock) {
						events.addElement(new PlayerEvent("stoppedAtTime", new Long(mediaTime)));
					}
				}

				// Example: loopsCounted 1 and native loop 2 queue endOfMedia and started, and
				// loopsCounted becomes 2.
				if (isPlaying && loopsCounted < curLoop) {					
					loopsCounted = curLoop;
					synchronized(listnerEventLock) {
						events.addElement(new PlayerEvent("endOfMedia", new Long(mediaTime)));
						events.addElement(new PlayerEvent("started", new Long(mediaTime)));
					}
				}
				// Native playback has ended while Java still says STARTED: the loop count is reset
				// and the player falls back to PREFETCHED.
				if (isPlaying == false) {
					if (loopsCounted > 0)
						loopsCounted = 0;
					state = Player.PREFETCHED;
					synchronized (listnerEventLock) {
						events.addElement(new PlayerEvent("endOfMedia", new Long(mediaTime)));
					}
				}
                            }
                            // Events are delivered on each pass, including passes where the state
                            // is not STARTED.
                            synchronized(listnerEventLock)
                            {
                                processEvents();
                            }

				}
	               catch(Exception e)
	               {
	               }
            	}
	        try {
				Thread.sleep(5);
			} catch(Exception e) {				
			}
						
		}
	}

	/**
	 * Only records REALIZED; no native work happens here. With the standard constants CLOSED is
	 * lowest, so the explicit CLOSED check is needed to turn it into an exception rather than a
	 * silent realize.
	 */
	public synchronized void realizeImpl() throws IllegalStateException, MediaException
	{
		Logger.log(486539407, 67108864, "<<<");
		if (state == Player.CLOSED)
		{
			throw new IllegalStateException();
		}
		if (state >= Player.REALIZED)
		{
			// already realized
			Logger.log(486539407, 67108864, ">>> already realized");
			return;
		}
		this.state = Player.REALIZED;	
		Logger.log(486539407, 67108864, ">>>");
	}

	/**
	 * Order: realize, engage, load and preroll if the sequence is ready, then PREFETCHED with
	 * media time 0. The volume steps run after state is PREFETCHED, so setDefaultVolume and the
	 * restore only change the stored level, and the chosen level is restored before a failure is
	 * thrown.
	 */
	public synchronized void prefetchImpl() throws IllegalStateException,
			MediaException {
		Logger.log(486539407, 67108864, "<<<");
		if (state == Player.CLOSED)
		{
			throw new IllegalStateException();
		}
		
		if (state >= Player.PREFETCHED)
		{
			//return without error
			Logger.log(486539407, 67108864, ">>> already prefetched");
			return;
		}
		
		realize();
		
		BAESystem.engage(this);
		// When checkSequenceReday is false nothing is loaded, yet state still becomes PREFETCHED.
		if (checkSequenceReday())
		{
			if(dataSource instanceof FileDataSource)
			{		
				loadFromLocator();
			}
			else
			{
				loadFromDataSource();
			}		
			preroll();
		}
		this.state = Player.PREFETCHED;
		setPrefetchedMediaTime(0);
		int chosenLevel = this.level;
		boolean isSuccess = setDefaultVolume();
		setPlayerVolumeLevel(chosenLevel);
		if(!isSuccess)
		{
			throw new MediaException ("setDefaultVolume FAIL");
		}
		
		Logger.log(486539407, 67108864, ">>>");
	}

	/**
	 * Sets the stored level to 100 and reports success; prefetchImpl throws if this returns false.
	 */
	public boolean setDefaultVolume() {
		setPlayerVolumeLevel(100);
		return true; 
	}
	
	private void setPrefetchedMediaTime(long time) {
		this.prefetchedMediaTime = time;
	}

	/**
	 * Decides whether prefetchImpl loads and prerolls and whether startImpl starts native
	 * playback.
	 */
	protected abstract boolean checkSequenceReday();

	/**
	 * State is set to STARTED before setPlayerVolumeLevel because that method only pushes volume
	 * to the native player while STARTED.
	 */
	public synchronized void startImpl() throws IllegalStateException,
			MediaException {
		Logger.log(486539407, 67108864, "<<<");
		if (state == Player.CLOSED)
		{
			throw new IllegalStateException();
		}
		prefetch();
		
		state = Player.STARTED;
		setPlayerVolumeLevel(this.level);	
		if (checkSequenceReday())
		{
			BAESystem.engage(this);
			jmbStart(playerId);
		}
		Logger.log(486539407, 67108864, ">>>");
	}

	/**
	 * Media time is captured before pausing, so getMediaTime in PREFETCHED returns the position
	 * where playback stopped; fMediaTime keeps the same value in milliseconds.
	 */
	public synchronized void stopImpl() throws IllegalStateException,
			MediaException {
		Logger.log(486539407, 67108864, "<<< current state:" + state);
		if (state == Player.CLOSED)
		{
			throw new IllegalStateException();
		}
		
		setPrefetchedMediaTime(getMediaTime());
		fMediaTime = this.prefetchedMediaTime/1000L;
		jmbPause(playerId);
		this.state = Player.PREFETCHED;
		Logger.log(486539407, 67108864, ">>>");
	}

	/**
	 * Only PREFETCHED or STARTED players are unloaded. Errors from stop or unload are swallowed
	 * and the state still becomes REALIZED.
	 */
	public synchronized void deallocateImpl() throws IllegalStateException {
		Logger.log(486539407, 67108864, "<<<");
		if (state == Player.CLOSED)
			throw new IllegalStateException();
		if (state <= Player.REALIZED)
			return;

		try {
			stop();
			if(playerId != 0 )
			{
				jmbUnload(this.controlHandle);
			}
		} catch (Exception e) {
		}

		this.state = Player.REALIZED;
		Logger.log(486539407, 67108864, ">>>");
	}

	/**
	 * Deallocates, stops the run loop, destroys the native player and disposes the control handle,
	 * ignoring errors from deallocate and destroy. Clearing stopTime makes a running stop-time
	 * checker exit at its next check. wait(10) releases this monitor briefly before the data
	 * source is disconnected; afterwards events and listeners are null.
	 */
	public synchronized void closeImpl() {
		Logger.log(486539407, 67108864, "<<< playerId:" + playerId);
		try {
			deallocate();
		} catch (Exception e) {
		}
		this.start_event_thread = false;

		try
		{
			jmbDestroy(playerId);
		}
		catch (MediaException e)
		{

		}
		playerId = 0;
		jmbDesposeControl(controlHandle);
		this.state = Player.CLOSED;
		playerId = 0;
		stopTime = Long.MAX_VALUE;
		events = null;
		listeners = null;
		playerMonitor = null;
		try {
			wait(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		DataSource dataSource = getDataSource();
		if (dataSource != null)
		{
			dataSource.disconnect();
		}
		Logger.log(486539407, 67108864, ">>>");
	}

	/**
	 * Takes microseconds and clamps to the media. With duration 30,000,000: now 45,000,000 sets
	 * native position 29,999 ms and returns 30,000,000; now 12,345,678 sets 12,345 ms and returns
	 * 12,345,000; now of 0 or less returns 0. getDuration may prefetch a REALIZED player first.
	 */
	public synchronized long setMediaTime(long now)
			throws IllegalStateException,
			MediaException {
		Logger.log(486539407, 67108864, "<<< now:" + now);
		if (state <= Player.UNREALIZED)
		{
			throw new IllegalStateException();
		}

		long dur = getDuration();
		long posInMillis = 0;
		if(now <= 0)
		{
			posInMillis = 0; // to change to the head
			this.prefetchedMediaTime = posInMillis*1000L;
		}
		else
		{
			if(now >= dur)
			{
				// The native position goes one millisecond before the end while the reported time
				// is the full duration.
				posInMillis = (dur/1000L)-1L; // to change to the tail
				this.prefetchedMediaTime = (posInMillis+1)*1000L;
			}
			else
			{
				posInMillis = now/1000L;
				this.prefetchedMediaTime = posInMillis*1000L;
			}
		}

		Logger.log(486539407, 67108864, "duration:" + dur
				+ ", posInMillis:" + posInMillis);
		jmbSetPosition(playerId, posInMillis);

		Logger.log(486539407, 67108864, ">>> prefetchedMediaTime:" + this.prefetchedMediaTime);
		return this.prefetchedMediaTime;
	}

	/**
	 * Defaults to fMediaTime in microseconds; STARTED reads the native position and PREFETCHED
	 * returns the cached value. A native failure returns -1 rather than throwing.
	 */
	public synchronized long getMediaTime() throws IllegalStateException {
		Logger.log(486539407, 67108864, "<<<");
		if (state == Player.CLOSED)
		{
			IllegalStateException illegalStateException = new IllegalStateException();
			Logger.log(486539407, 33554432, illegalStateException.getMessage());
			throw illegalStateException;
		}
		
		int curState =  getState();
		
		long retTime = fMediaTime*1000L;
		
		try
		{
			switch (curState)
			{	
				case Player.STARTED:
				{
					retTime = jmbGetPosition(playerId)*1000L;
					Logger.log(486539407, 67108864, " Current state : Player.STARTED "+ " retTime : " + retTime);
					// State is re-read: if playback has already fallen back to PREFETCHED and the
					// native position reads 0, the cached time is used.
					if(retTime == 0 && getState() ==  Player.PREFETCHED)
					{
						retTime = this.prefetchedMediaTime;
					}
				}
					break;
				case Player.PREFETCHED:
					retTime = this.prefetchedMediaTime;
					Logger.log(486539407, 67108864, " Current state : Player.PREFETCHED " + " retTime : " + retTime);
					Logger.log(486539407, 67108864, " Current state : " + curState);
					break;
				default:
					Logger.log(486539407, 67108864, " Current state : " + curState);
			}
		}
		
		catch(Exception e){
			retTime = -1;
		}

		Logger.log(486539407, 67108864, ">>> retTime : " + retTime);
		return retTime;
	}

	/**
	 * Accepts only the five Player state constants. It is not synchronized, and callbackStatus
	 * uses it to change state.
	 */
	public void setState(int state) throws IllegalArgumentException {
		Logger.log(486539407, 67108864, "<<< state : " + state);
		
		boolean isValidState =  (state == Player.CLOSED) |
		(state == Player.PREFETCHED)|
		(state == Player.REALIZED)|
		(state == Player.STARTED)|
		(state == Player.UNREALIZED);

		if (!isValidState) {
			throw new IllegalArgumentException(
					"State should be REALIZED|PREFETCHED|UNREALIZED|CLOSED|STARTED");
		}
		this.state = state;
		Logger.log(486539407, 67108864, ">>>");
	}

	public synchronized int getState() {
		Logger.log(486539407, 67108864, "<<<");
		Logger.log(486539407, 67108864, ">>> state:" + state);
		return state;
	}

	/**
	 * Prefetches a player below PREFETCHED, printing any failure, then caches the native duration
	 * once. Example: a native 30,000 ms becomes 30,000,000 µs.
	 */
	public synchronized long getDuration() throws IllegalStateException {
		Logger.log(486539407, 67108864, "<<<");
		
		if(state == Player.CLOSED)
		{
			throw new IllegalStateException();
		}

		if(state < Player.PREFETCHED)
		{
			try {
				prefetch();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}

		if(mediaDuration == -1)
		{
			try {
				mediaDuration = jmbGetDuration(playerId)*1000L;
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}		
		
		Logger.log(486539407, 67108864, ">>> mediaDuration : " + mediaDuration);
		return mediaDuration;
	}

	public synchronized String getContentType()
			throws IllegalStateException {
		
		if (state <= Player.UNREALIZED)
		{
			throw new IllegalStateException();
		}
		if (dataSource != null)
			return dataSource.getContentType();
		return null;
	}

	/**
	 * -1 (loop forever) is passed to the native player as 0. A count of 1 is the default and
	 * turns native looping off. 0 and values below -1 are rejected.
	 */
	public synchronized void setLoopCount(int count)
			throws IllegalStateException, IllegalArgumentException {
		Logger.log(486539407, 67108864, "<<< count : " + count);
		
		// Looping cannot change while closed or playing; native errors below are swallowed.
		if ((state == Player.CLOSED)|| (state == Player.STARTED))
		{
			throw new IllegalStateException();
		}
		if (count == 0 || count < -1)
		{
			throw new IllegalArgumentException();
		}
		if (count == 1)
		{
			try {
				jmbEnableLooping(playerId, false);
			} catch (Exception e) {
			}
			return;
		}

		try {
			jmbEnableLooping(playerId, true);

			if (count == -1)
				jmbSetLoopCount(controlHandle, 0);
			else
				jmbSetLoopCount(controlHandle, count);
		} catch (Exception e) {
		}
		Logger.log(486539407, 67108864, ">>> ");
	}

	/**
	 * Single entry because this object is both the volume and stop-time control.
	 */
	public Control[] getControls() throws IllegalStateException {
		Logger.log(486539407, 67108864, "<<< ");
		
		if (state <= Player.UNREALIZED)
		{
			throw new IllegalStateException();
		}
		Logger.log(486539407, 67108864, ">>>");
		return new Control[] {
				this
		};
	}

	/**
	 * Names without a dot are prefixed with the standard control package, then matched with
	 * Class.forName and isInstance. Example: VolumeControl returns this; a type this object does
	 * not implement, or a class that cannot be loaded, returns null.
	 */
	public Control getControl(String controlType)
			throws IllegalStateException, IllegalArgumentException {
		Logger.log(486539407, 67108864, "<<< controlType: " + controlType);
		Logger.log(486539407, 67108864, "current state : " + state);
		if (state <= Player.UNREALIZED)
		{
			IllegalStateException illegalStateException = new IllegalStateException("current state is " + state);
			Logger.log(486539407, 33554432, illegalStateException.getMessage());
			throw illegalStateException;
		}

		if (controlType == null)
		{
			IllegalArgumentException illegalArgumentException = new IllegalArgumentException("controlType is null");
			Logger.log(486539407, 33554432, illegalArgumentException.getMessage());
			throw illegalArgumentException;
		}
		
		String type = controlType;
		if (controlType.indexOf(".") < 0)
		{
			type = "javax.microedition.media.control."+ controlType;
		}
		
		
		Control retControl = null;
		try
		{
			if (Class.forName(type).isInstance(this))
			{
				retControl  = this;
			}
		} catch (Exception e)
		{
			retControl = null;
		}
		
		Logger.log(486539407, 67108864, ">>> retControl: " + retControl);
		return retControl;
	}

	/**
	 * Last requested level, clamped to 0..100, kept even while muted or not started so it can be
	 * reapplied.
	 */
	protected int level = 100;
	private boolean muted = false;
	
	/**
	 * Returns early if nothing changes. Muting writes 0 to the native player directly in any
	 * state; unmuting reapplies the stored level, which reaches the native side only while
	 * STARTED. VOLUME_CHANGED is posted even if the native call failed.
	 */
	public synchronized void setMute(boolean mute)
	{
		Logger.log(486539407, 67108864, "<<< mute:" + mute);
		boolean currentMute =  isMuted();
		Logger.log(486539407, 67108864, "currentMute:" + currentMute);
		if(currentMute == mute)
		{
			return;
		}
		this.muted = mute;
		try
		{
			if(mute)
			{
				jmbSetVolume(playerId, 0);
			}
			else
			{
				if(!mute)
				{
					Logger.log(486539407, 67108864, "set unmute current level:"+this.level);
					setPlayerVolumeLevel(this.level);
				}
			}
		} catch (Exception e)
		{ 
		}     
		MediaEventManager.postEventObject(this,    
		        PlayerListener.VOLUME_CHANGED, this);      
		Logger.log(486539407, 67108864, ">>>");
	}

	public synchronized boolean isMuted()
	{
		return this.muted;
	}

	/**
	 * Returns the clamped value, so setLevel(150) returns 100.
	 */
	public synchronized int setLevel(int level) {
		Logger.log(486539407, 67108864, "<<< level:" + level);

		setPlayerVolumeLevel(level);
		
		MediaEventManager.postEventVolumeControl(this,
				PlayerListener.VOLUME_CHANGED, this);
		Logger.log(486539407, 67108864, ">>> this.level:" + this.level);
		return this.level;
	}

	/**
	 * Reapplies the stored level so the native volume is recomputed from the current system
	 * settings.
	 */
	protected void fileVolumeKeyEvent()
	{
		int currentLevel =  getLevel();
		setPlayerVolumeLevel(currentLevel);
	}

	/**
	 * Clamps to 0..100, pushes to the native player only when STARTED and not muted (swallowing
	 * MediaException), then stores the level.
	 */
	protected int setPlayerVolumeLevel(int level)
	{
		Logger.log(486539407, 67108864, "<<< level:" +  level);
		
		if (level < 0) {
			level = 0;
		} else if (level > 100) {
			level = 100;
		}

		int currentState = getState();
		Logger.log(486539407, 67108864, "currentState:" + currentState);
		if(currentState == Player.STARTED)
		{
			boolean isMute = isMuted();
			Logger.log(486539407, 67108864, "isMute:" + isMute);
			try {
				if(!isMute)
				{
					adjustAndSetVolume(level);
				}
			} catch (MediaException me) {
			} 
		} 
		this.level = level;
		Logger.log(486539407, 67108864, ">>> this.level:" + this.level);
		return this.level;
	}

	/**
	 * Example: master volume 5, level 100 and a max step of 11 give 5*100/10 = 50; with a system
	 * mute value of 1 this stays 50 and is sent natively as 500.
	 */
	protected void adjustAndSetVolume(int level) throws MediaException {
		Logger.log(486539407, 67108864, "<<< level:" + level);
		int systemMute = JavaSoundCM.getInstance().getSystemMuteValue();
		Logger.log(486539407, 67108864, "systemMute:" + systemMute);
		int adjustedVolume = getVolumeAdjustedBySystemVolume(level) *  systemMute;
		Logger.log(486539407, 67108864, "adjustedVolume : " + adjustedVolume);

		adjustedVolume = (adjustedVolume*10);
		jmbSetVolume(playerId, adjustedVolume);
		Logger.log(486539407, 67108864, ">>>");
	}
	
	private int getVolumeAdjustedBySystemVolume(int level)
	{
		// Multiplying before dividing keeps precision in integer math: master 5 and level 37 give
		// 185/10 = 18 rather than 0.
		int systemMaxVolumeStep = getSystemMaxVolumeStep() - 1;
		int retVol = MediaEventManager.getJavaMasterVolume()*
					level/systemMaxVolumeStep;
		return retVol;
	}

	public synchronized int getLevel()
	{
		return this.level;
	}

	/**
	 * One flag shared by all stop-time checker threads; cleared by stopTimeStop and by a checker
	 * that finds the stop time reset.
	 */
	private boolean runStopTimeThread = false;
	/**
	 * Replacing a set stop time with another while STARTED is refused. Long.MAX_VALUE clears it,
	 * and a running checker exits at its next check; any other value starts a new checker thread.
	 */
	public synchronized void setStopTime(long stopTime)
	{
		Logger.log(486539407, 67108864, "<<< stopTime : " +stopTime);

		int currentState = getState();		
		if(this.stopTime != Long.MAX_VALUE && stopTime != Long.MAX_VALUE
            && currentState == Player.STARTED)
		{
			IllegalStateException illegalStateException = new IllegalStateException("Stop Time Already been set");
			Logger.log(486539407, 67108864, illegalStateException.getMessage());
			throw illegalStateException;
		}
		this.stopTime = stopTime;
		if(stopTime == Long.MAX_VALUE)
		{
			Logger.log(486539407, 67108864, "stopTime is RESET");
		}
		else
		{
			Thread stoptimeStread = new StopTimeCheckThread(this);
			runStopTimeThread = true;
			stoptimeStread.start();
		}
 		Logger.log(486539407, 67108864, ">>> ");
	}

	public synchronized long getStopTime()
	{
		return this.stopTime;
	}

	/**
	 * Microsecond time reported while not STARTED; written by prefetch (0), stop, setMediaTime,
	 * stopTimeStop and end of stream.
	 */
	protected long prefetchedMediaTime = 0L;

	// IContentManager
	private Hashtable metaDataKeyMap = null;
	public String[] getKeys()
	{
		// Native key names are renamed and lowercased by reMappingKeys before being returned.
		String[] keys = (String[])jmbGetMetaDataKeys(controlHandle);
		keys = reMappingKeys(keys);
		return keys;
	}

	private void initMetaDataKeyMap()
	{
		if(metaDataKeyMap == null)
		{
			metaDataKeyMap = new Hashtable();
			String mobileBaeTitle = "track name";
			String mobileBaeCopyRight = "copyright notice";
			metaDataKeyMap.put(mobileBaeTitle, "title");
			metaDataKeyMap.put(mobileBaeCopyRight, "copyright");
		}
	}


	/**
	 * Drops null entries, lowercases the rest and renames mapped ones. Example: {"Track Name",
	 * null, "Composer"} becomes {"title", "composer"}.
	 */
	private String[] reMappingKeys(String[] keys)
	{
		initMetaDataKeyMap();
		if(keys == null)
		{
			return null;
		}

		Vector tmpVec = new Vector();
		for(int i = 0; i<keys.length; i++)
		{
			if(keys[i] != null)
			{
				tmpVec.addElement(keys[i]);
			}
		}

		String[] retStrArr = new String[tmpVec.size()];
		for(int i=0; i<tmpVec.size(); i++)
		{
			String mbaeKey = (String)tmpVec.elementAt(i);
			if(metaDataKeyMap.containsKey(mbaeKey.toLowerCase()))
			{
				retStrArr[i] = (String)metaDataKeyMap.get(mbaeKey.toLowerCase());
			}
			else
			{
				retStrArr[i] = mbaeKey.toLowerCase();
			}
		}
		return retStrArr;
	}

	/**
	 * Null keys, native failures and null results all end in IllegalArgumentException.
	 */
	public String getKeyValue(String infoKey) throws IllegalArgumentException
	{
		Logger.log(486539407, 67108864, "<<< infoKey : " +infoKey);
		
		String queryResult = null;
		if(infoKey == null )
		{
			IllegalArgumentException exception = new IllegalArgumentException("invalid key : " + infoKey);
			Logger.log(486539407, 33554432, exception.getMessage());
			throw exception;
		}

		infoKey = convertToMbaeKey(infoKey);

		try
		{
			queryResult = jmbQueryFileInfo(playerId, infoKey);
		}catch(Exception e)
		{
			IllegalArgumentException exception = new IllegalArgumentException("jmbQueryFileInfo Fail");
			Logger.log(486539407, 33554432, exception.getMessage());
			throw exception;
		}
		
		if(queryResult == null)
		{
			throw new IllegalArgumentException("key:"+infoKey +" is not support");
		}
		Logger.log(486539407, 67108864, ">>> return queryResult : " + queryResult);
		return queryResult;
	}


	private String convertToMbaeKey(String javaKey)
	{
		initMetaDataKeyMap();

		if(metaDataKeyMap.contains(javaKey))
		{
			Enumeration enu =  metaDataKeyMap.keys();
			while(enu.hasMoreElements())
			{
				String mbKey = (String)enu.nextElement();
				String curJavaKey = (String)metaDataKeyMap.get(mbKey);
				if(curJavaKey.equalsIgnoreCase(javaKey))
				{
					return mbKey;
				}
			}
		}
		return javaKey;
	}

	public void setDataSource(DataSource dataSource)
	{
		this.dataSource = dataSource;
	}

	//IContentManager
	public void setContentType(String mimeType)
	{
		contentType = mimeType;
	}

	/**
	 * Caches the duration if unknown and sets fMediaTime to it in milliseconds for every message.
	 * Example: a native 30,000 ms gives mediaDuration 30,000,000 and fMediaTime 30,000. Codes
	 * other than the two handled only update these values.
	 */
	protected void callbackStatus(int message)
	{
		Logger.log(486539407, 67108864, "<<< message : " + message);

		if(mediaDuration == -1)
		{
			try {
				mediaDuration = jmbGetDuration(playerId)*1000L;
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
		
			long duration = mediaDuration;
			
            fMediaTime = duration/1000L;

			switch (message) {
				case MOBILE_BAE_EVENT_END_OF_STREAM:
					Logger.log(486539407, 67108864, "message : MOBILE_BAE_EVENT_END_OF_STREAM");
					setState(Player.PREFETCHED);
					setPrefetchedMediaTime(duration);
					MediaEventManager.postEventLong(this, PlayerListener.END_OF_MEDIA, duration);
					break;
				case MOBILE_BAE_EVENT_LOOP_END:
					setState(Player.STARTED);
					MediaEventManager.postEventLong(this, PlayerListener.END_OF_MEDIA, duration);
					break;
			}
		
		Logger.log(486539407, 67108864, ">>>");
	}

	
	/**
	 * Native bridge; most calls take playerId, while the load, unload, loop-count and control
	 * calls take controlHandle, and failures surface as MediaException.
	 */
	private static native void jmbLoadFromFileOffset(int playerId,
			String filePath, int offset, int length)
			throws MediaException;

	private static native void jmbLoadFromFile(int controlHandle, String filePath)
			throws MediaException;

	protected static native void jmbLoadFromMemory(int playerId, byte[] data,
			int length, boolean copyData) throws MediaException;

	private static native void jmbPreroll(int playerId) throws MediaException;

	private native boolean jmbIsPlaying(int playerId)
			throws MediaException;

	private static native int jmbGetCurrentLoopNum(int playerId)
			throws MediaException;

	private static native void jmbPause(int playerId) throws MediaException;

	private static native void jmbStart(int playerId) throws MediaException;

	private static native void jmbUnload(int controlHandle) throws MediaException;

	protected static native void jmbDestroy(int playerId) throws MediaException;

	private static native void jmbSetPosition(int playerId, long position)
			throws MediaException;

	private static native long jmbGetPosition(int playerId) throws MediaException;

	private static native int jmbGetDuration(int playerId) throws MediaException;

	private static native void jmbEnableLooping(int playerId, boolean enable)
			throws MediaException;

	private static native void jmbSetLoopCount(int playerId, int loopCount)
			throws MediaException;

	private static native String jmbQueryFileInfo(int playerId, String infoKey)
			throws MediaException;

	private static native void jmbSetVolume(int playerId, int volume)
			throws MediaException;

	/**
	 * Handle created here is released by jmbDesposeControl; closeImpl does so for the instance's
	 * own handle.
	 */
	private static native int jmbCreateControl();

	private static native int jmbDesposeControl(int controlHandle);

	private static native Object[] jmbGetMetaDataKeys(int playerId);
	public static native void jmbSetSysex(int playerId, byte[] sysex);

	protected int controlHandle;
	/**
	 * Static pair that obtains and releases a control handle without a player instance.
	 */
	public static int createControl()
	{
		int controlHandle = jmbCreateControl();
		return controlHandle;
	}

	public static void desposeControl(int controlHandle)
	{
		jmbDesposeControl(controlHandle);
	}

	/**
	 * Reports no MIDI synth id with -1.
	 */
	public int getMidiSynthId()
	{
		return -1;
	}
}
