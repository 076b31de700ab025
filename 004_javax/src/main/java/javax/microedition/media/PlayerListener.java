/*
 * Receives Player events: each event is named by one of these strings and passed to playerUpdate.
 */
package javax.microedition.media;

/**
 * Receives the events of a Player.
 */
public interface PlayerListener {
	String STARTED = "started";
	String STOPPED = "stopped";
	String STOPPED_AT_TIME = "stoppedAtTime";
	String END_OF_MEDIA = "endOfMedia";
	String DURATION_UPDATED = "durationUpdated";
	String DEVICE_UNAVAILABLE = "deviceUnavailable";
	String DEVICE_AVAILABLE = "deviceAvailable";
	String VOLUME_CHANGED = "volumeChanged";
	String SIZE_CHANGED = "sizeChanged";
	String ERROR = "error";
	String CLOSED = "closed";
	String RECORD_STARTED = "recordStarted";
	String RECORD_STOPPED = "recordStopped";
	String RECORD_ERROR = "recordError";
	String BUFFERING_STARTED = "bufferingStarted";
	String BUFFERING_STOPPED = "bufferingStopped";

	/**
	 * Called with the player that raised the event, the event string and data whose type depends
	 * on the event.
	 */
	void playerUpdate(Player player, String event, Object eventData);
}
