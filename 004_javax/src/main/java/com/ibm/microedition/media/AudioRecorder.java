/*
 * Implements the recording side of an audio player through native calls keyed by the player
 * entity's ID and a media handle. Audio goes either to a file location or to a temporary file in a
 * hidden folder, which commit then copies to a caller's stream. realize must run first to set the
 * media handle and open the device. Then comes setRecordLocation or setRecordStream, which exclude
 * each other until commit, reset or close clears them, then startRecord and stopRecord, and then
 * commit or reset. The player's start, stop and close callbacks resume, pause or tear down native
 * recording according to the recording flag and the player state. Every native call runs inside
 * MediaEventManager's media critical section.
 */
package com.ibm.microedition.media;

import com.ibm.ive.logging.ILogger;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.vm.VM;
import com.jalrarel.midp.io.j2me.fileconnection.Connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.RecordControl;

abstract class AudioRecorder
  implements RecordControl
{
  /**
   * Supplies the entity ID passed to every native call, the playerId copied into mediaHandle, the
   * state checked before device calls, and the media time for posted events.
   */
  protected BasicPlayer player;
  /**
   * MIME type that setRecordLocation derives from the file extension; setRecordStream reads it to
   * pick the temporary file's suffix.
   */
  protected String contentType;
  private String locator;
  private String filePath;
  private String tempPath;
  private OutputStream recordStream;
  /**
   * Stays -1 until realize copies player.playerId into it.
   */
  private int mediaHandle = -1;
  /**
   * Allocated on the first commit that copies data and reused by later commits.
   */
  private byte[] copyBuffer;
  /**
   * Largest number of bytes one read in commit asks for.
   */
  private int bufferSize = 32000;

  private int bitRate = 128000;
  /**
   * Index of the first colon in the locator; setRecordLocation uses it to cut the file path.
   */
  private int colonIndex;
  /**
   * True from startRecord until stopRecord, commit, reset or close, even while the player is not
   * started; onPlayerStart then starts the device.
   */
  private boolean recording = false;
  /**
   * Set when a size limit arrives while the device is not actively recording; the next device
   * start applies sizeLimit and clears it.
   */
  private boolean sizeLimitPending = false;
  private int sizeLimit = Integer.MAX_VALUE;

  /**
   * Byte size of the temporary file as measured by commit; reset and close set it back to 0.
   */
  private int recordedSize = 0;

  private static native boolean nOpen(int playerID, int mediaHandle, int flags);

  private static native boolean nClose(int playerID, int mediaHandle, int flags);

  private static native boolean nSetRecordLocation(int playerID, int mediaHandle, String path, int flags);

  private static native boolean nStartRecord(int playerID, int mediaHandle, int flags);

  private static native boolean nPauseRecord(int playerID, int mediaHandle, int flags);

  private static native boolean nCommit(int playerID, int mediaHandle, int flags);

  private static native boolean nReset(int playerID, int mediaHandle, int flags);

  private static native int nSetRecordSizeLimit(int playerID, int mediaHandle, int sizeLimit, int flags);

  private static native String nGetHiddenFolder();

  private static native void nClearJMAData(int playerID, int mediaHandle);

  /**
   * Makes one entry attempt without the no-timeout flag; an interruption is swallowed and reported
   * as false, so the spinning callers just try again.
   */
  private static boolean MediaCSEnter(int playerID)
  {
    boolean entered = false;
    try {
      entered = MediaEventManager.MediaCSEnter(playerID, false, false);
    }
    catch (InterruptedException ignored) {
    }
    return entered;
  }

  /**
   * Passes the no-timeout flag through and lets InterruptedException reach the caller, so close
   * and pause can give up instead of spinning.
   */
  private static boolean enterCriticalSection(int playerID, boolean boolNoTimeout)
    throws InterruptedException
  {
    return MediaEventManager.MediaCSEnter(playerID, false, boolNoTimeout);
  }

  private static void MediaCSLeave() {
    MediaEventManager.MediaCSLeave();
  }

  // Each native call below spins until the media critical section is acquired.
  private static boolean openDevice(int playerID, int mediaHandle)
  {
    boolean boolRet = true;
    while (MediaCSEnter(playerID) != true) {
      try {
        Thread.sleep(20L); } catch (Exception ignored) {
      }
    }
    boolRet = nOpen(playerID, mediaHandle, 0);
    MediaCSLeave();
    return boolRet;
  }

  /**
   * Waits without a timeout; if interrupted, it clears the native data for this player and handle
   * instead of closing, and returns false.
   */
  private static boolean closeDevice(int playerID, int mediaHandle)
  {
    boolean boolRet = true;
    try {
      while (enterCriticalSection(playerID, true) != true) {
        try {
          Thread.sleep(20L); } catch (Exception ignored) {
        }
      }
    }
    catch (InterruptedException interrupted)
    {
      nClearJMAData(playerID, mediaHandle); return false;
    }

    boolRet = nClose(playerID, mediaHandle, 0);
    MediaCSLeave();
    return boolRet;
  }

  private static boolean setLocation(int playerID, int mediaHandle, String filePath)
  {
    boolean boolRet = true;
    while (MediaCSEnter(playerID) != true) {
      try {
        Thread.sleep(20L); } catch (Exception ignored) {
      }
    }
    boolRet = nSetRecordLocation(playerID, mediaHandle, filePath, 0);
    MediaCSLeave();
    return boolRet;
  }

  private static boolean commitRecord(int playerID, int mediaHandle)
  {
    boolean boolRet = true;
    while (MediaCSEnter(playerID) != true) {
      try {
        Thread.sleep(20L); } catch (Exception ignored) {
      }
    }
    boolRet = nCommit(playerID, mediaHandle, 0);
    MediaCSLeave();
    return boolRet;
  }

  private static boolean resetRecord(int playerID, int mediaHandle)
  {
    boolean boolRet = true;
    while (MediaCSEnter(playerID) != true) {
      try {
        Thread.sleep(20L); } catch (Exception ignored) {
      }
    }
    boolRet = nReset(playerID, mediaHandle, 0);
    MediaCSLeave();
    return boolRet;
  }

  /**
   * Returns the native result, an int rather than a success flag, which setRecordSizeLimit hands
   * back to its caller.
   */
  private static int setSizeLimit(int playerID, int mediaHandle, int sizeLimit)
  {
    int boolRet = -1;

    while (MediaCSEnter(playerID) != true) {
      try {
        Thread.sleep(20L); } catch (Exception ignored) {
      }
    }
    boolRet = nSetRecordSizeLimit(playerID, mediaHandle, sizeLimit, 0);
    MediaCSLeave();
    return boolRet;
  }

  private static boolean startDevice(int playerID, int mediaHandle)
  {
    boolean boolRet = true;
    while (MediaCSEnter(playerID) != true) {
      try {
        Thread.sleep(20L); } catch (Exception ignored) {
      }
    }
    boolRet = nStartRecord(playerID, mediaHandle, 0);
    MediaCSLeave();
    return boolRet;
  }

  /**
   * If the wait is interrupted, it returns false without pausing the native recorder.
   */
  private static boolean pauseDevice(int playerID, int mediaHandle)
  {
    boolean boolRet = true;
    try {
      while (enterCriticalSection(playerID, true) != true)
        try {
          Thread.sleep(20L); } catch (Exception ignored) {
        }
    }
    catch (InterruptedException interrupted) {
      return false;
    }
    boolRet = nPauseRecord(playerID, mediaHandle, 0);
    MediaCSLeave();
    return boolRet;
  }

  public final void setRecordStream(OutputStream stream) {
    ILogger.defaultLogger.info("setRecordStream:");

    // The checks run in this order: recording state, then a pending file locator, then the null
    // stream, and only after these is permission requested.
    if (this.recording) {
      throw new IllegalStateException("setRecordStream cannot be called after startRecord is called");
    }

    if (this.locator != null) {
      throw new IllegalStateException("setRecordStream: setRecordLocation has been called and commit has not been called");
    }

    if (stream == null) {
      throw new IllegalArgumentException("setRecordStream: null stream specified");
    }

    requestRecordPermission();

    // Recording goes to a temporary file in the hidden folder; commit copies it to the stream.
    this.tempPath = nGetHiddenFolder();

    if (this.contentType.equals("audio/amr"))
      this.tempPath += "tmp.amr";
    else if (this.contentType.equals("audio/x-wav"))
      this.tempPath += "tmp.wav";
    else if (this.contentType.equals("audio/amr-wb")) {
      this.tempPath += "tmp.awb";
    }
    ILogger.defaultLogger.info(new StringBuffer().append("tmp file:").append(this.tempPath).toString());

    // The native location is set and the stream stored only when a path results; otherwise
    // recordStream stays null, and startRecord throws unless a locator exists.
    if (this.tempPath.length() != 0) {
      setLocation(this.player.entity.getID(), this.mediaHandle, this.tempPath);

      this.recordStream = stream;
    }
  }

  public final void setRecordLocation(String path)
    throws IOException, MediaException
  {
    if (path == null) {
      throw new IllegalArgumentException("setRecordLocation: null locator specified");
    }

    ILogger.defaultLogger.info(new StringBuffer().append("setRecordLocation: ").append(path).toString());
    // The path is rewritten before any state check, so the logs show the locator both before and
    // after the rewrite.
    path = Connection.getRealDrive(path);
    ILogger.defaultLogger.info(new StringBuffer().append("setRecordLocation: ").append(path).toString());

    if (this.recording) {
      throw new IllegalStateException("setRecordLocation cannot be called after startRecord is called");
    }

    if (this.recordStream != null) {
      throw new IllegalStateException("setRecordLocation: setRecordStream has been called and commit has not been called");
    }

    // Permission is asked only when the caller is not bootstrap code.
    if (!VM.callerIsBootstrap())
      requestRecordPermission();
    this.colonIndex = path.indexOf(":");

    if (this.colonIndex < 0) {
      throw new MediaException(new StringBuffer().append("setRecordLocation: invalid locator1 ").append(path).toString());
    }
    if (!path.startsWith("file:")) {
      throw new MediaException("Only file protocol is supported");
    }

    String lowPath = path.toLowerCase();

    // The extension test is case-insensitive, so "B.WAV" gives "audio/x-wav"; any other extension
    // throws.
    if (lowPath.endsWith(".amr"))
      this.contentType = "audio/amr";
    else if (lowPath.endsWith(".wav"))
      this.contentType = "audio/x-wav";
    else if (lowPath.endsWith(".awb"))
      this.contentType = "audio/amr-wb";
    else {
      throw new MediaException("Type is not supported!");
    }
    this.filePath = path.substring(this.colonIndex + 4);
    this.filePath = this.filePath.replace('/', '\\');

    if (this.filePath.length() <= 0) {
      throw new MediaException(new StringBuffer().append("setRecordLocation: invalid locator2 ").append(path).toString());
    }
    if (this.filePath == null) {
      throw new MediaException(new StringBuffer().append("setRecordLocation: invalid locator3 ").append(path).toString());
    }
    FileConnection fileConnection = null;
    try {
      // Opens the target with mode 2 (Connector.WRITE) and closes it at once; an IOException is
      // ignored, so the native location is set whatever happens here.
      fileConnection = (FileConnection)Connector.open(new StringBuffer().append("file:///").append(this.filePath.replace('\\', '/')).toString(), 2);

      if ((fileConnection != null) & fileConnection.isOpen()) {
        fileConnection.close();
        fileConnection = null;
      }
    }
    catch (IOException ignored)
    {
    }

    // The native layer gets the backslash path, while locator keeps the rewritten "file:" string
    // that marks a location as pending.
    setLocation(this.player.entity.getID(), this.mediaHandle, this.filePath);
    this.locator = path;
  }

  public final synchronized void startRecord()
  {
    ILogger.defaultLogger.info(new StringBuffer().append("[startRecord]").append(this.player.getState()).append(",").append(this.recording).toString());

    // At least one target must have been set before recording.
    if ((this.locator == null) && (this.recordStream == null)) {
      throw new IllegalStateException("RecordLocation and RecordStream are both null!");
    }

    if (this.recording == true) {
      return;
    }

    // The flag is set even when the player is not started, so onPlayerStart can later start the
    // device and apply any pending size limit.
    this.recording = true;

    if (this.player.getState() == Player.STARTED) {
      int playerID = this.player.entity.getID();
      startDevice(playerID, this.mediaHandle);
      if (this.sizeLimitPending == true) {
        this.sizeLimitPending = false;
        setSizeLimit(playerID, this.mediaHandle, this.sizeLimit);
      }
      MediaEventManager.postEvent(this.player, "recordStarted", this.player.getMediaTime());
    }
  }

  public final synchronized void stopRecord()
  {
    ILogger.defaultLogger.info(new StringBuffer().append("[stopRecord]").append(this.player.getState()).append(",").append(this.recording).toString());

    if (this.recording == false) {
      return;
    }

    // The device is paused only if the player is running, but recordStopped is posted and the flag
    // cleared in either case.
    if (this.player.getState() == Player.STARTED) {
      int playerID = this.player.entity.getID();
      pauseDevice(playerID, this.mediaHandle);
    }
    MediaEventManager.postEvent(this.player, "recordStopped", this.player.getMediaTime());
    this.recording = false;
  }

  public final synchronized void realize() throws MediaException {
    ILogger.defaultLogger.info("playerRealize()");
    int playerID = this.player.entity.getID();
    // The native handle is the player's own ID; every later native call uses it.
    this.mediaHandle = this.player.playerId;

    boolean success = openDevice(playerID, this.mediaHandle);

    if (!success)
      throw new MediaException("Fail to Open Audio Recorder device");
  }

  final synchronized boolean onPlayerStart()
  {
    ILogger.defaultLogger.info(new StringBuffer().append("[playerStart]").append(this.player.getState()).append(",").append(this.recording).toString());

    // The player is already running, so the device is not started a second time; this method
    // returns true in every path.
    if (this.player.getState() == Player.STARTED) {
      return true;
    }

    int playerID = this.player.entity.getID();

    if (this.recording == true) {
      startDevice(playerID, this.mediaHandle);
      if (this.sizeLimitPending == true) {
        this.sizeLimitPending = false;
        setSizeLimit(playerID, this.mediaHandle, this.sizeLimit);
      }
      MediaEventManager.postEvent(this.player, "recordStarted", this.player.getMediaTime());
    }

    return true;
  }

  public final synchronized void onPlayerStop()
  {
    ILogger.defaultLogger.info(new StringBuffer().append("[playerStop]").append(this.player.getState()).append(",").append(this.recording).toString());

    // The device is paused only while the player is still running and recording; recording stays
    // true so the next start resumes it.
    if (this.player.getState() != Player.STARTED)
    {
      return;
    }

    if (this.recording == true) {
      int playerID = this.player.entity.getID();
      pauseDevice(playerID, this.mediaHandle);
    }
  }

  public final synchronized void onPlayerClose() {
    ILogger.defaultLogger.info("playerClose");

    int playerID = this.player.entity.getID();
    // The device is closed before the temporary file is deleted.
    closeDevice(playerID, this.mediaHandle);

    if (this.tempPath != null) {
      try {
        Connection fileConn = new Connection();
        fileConn.reset();
        FileConnection conn = null;

        // Opens the temporary file through Connection with a "///" prefix and mode 3 (read and
        // write) so it can be deleted.
        conn = (FileConnection)fileConn.openConnection(new StringBuffer().append("///").append(this.tempPath.replace('\\', '/')).toString(), 3, false);

        if (conn != null) {
          if (conn.exists()) {
            conn.delete();
          }

          conn.close();
          conn = null;
        }
      } catch (IOException ioe) {
        ILogger.defaultLogger.error(new StringBuffer().append("Delete stream file IOException:").append(ioe.getMessage()).toString());
      }
    }

    // Clears the targets and restores the default size limit of Integer.MAX_VALUE, so the recorder
    // can be configured again.
    this.tempPath = null;
    this.filePath = null;
    this.recordStream = null;
    this.locator = null;

    this.recordedSize = 0;
    this.sizeLimit = 2147483647;
    this.recording = false;
  }

  public final synchronized void commit()
    throws IOException
  {
    ILogger.defaultLogger.info("commit");
    if ((this.recordStream == null) && (this.locator == null)) {
      throw new IOException("commit: stream and locator are both null");
    }

    int playerID = this.player.entity.getID();
    try {
      // Recording is stopped before the native commit, so the device has finished with the file.
      stopRecord();

      boolean success = commitRecord(playerID, this.mediaHandle);

      if (!success) {
        throw new IOException("commit: unable to commit successfully");
      }
      // A stream target is copied from the temporary file only if a temporary path was set; a
      // location target needs no copy.
      boolean recordToStream = (this.recordStream != null) && (this.tempPath != null);

      if (recordToStream)
      {
        int blocks = 0;
        FileConnection conn = null;
        try {
          Connection fileConn = new Connection();
          fileConn.reset();

          conn = (FileConnection)fileConn.openConnection(
            new StringBuffer().append("///").append(this.tempPath.replace('\\', '/')).toString(), 3, false);

          // The file size is cast to int; a size of 0 or less skips the copy but still deletes the
          // file in finally.
          this.recordedSize = ((int)conn.fileSize());

          if (this.recordedSize > 0) {
            blocks = this.recordedSize / this.bufferSize;
            int n = this.recordedSize;
            int offset = 0;
            InputStream in = conn.openInputStream();

            if (this.copyBuffer == null) {
              this.copyBuffer = new byte[this.bufferSize];
            }
            // Copy the temporary recording to the target stream in buffer-sized blocks.
            while (n > 0) {
              // For 70000 bytes with a 32000 buffer the reads ask for 32000, 32000 and 6000; a
              // short read just leaves more in n for the next pass.
              int block = n > this.bufferSize ? this.bufferSize : n;
              int got = in.read(this.copyBuffer, 0, block);
              if (got < 0) {
                throw new IOException("commit: unexpected end of recording");
              }
              this.recordStream.write(this.copyBuffer, 0, got);

              offset += got;
              n -= got;
            }

            in.close();
          }

        }
        catch (IOException ioe)
        {
          ILogger.defaultLogger.error(new StringBuffer().append("commit: exception: ").append(ioe.toString()).toString());
          throw ioe;
        }
        catch (OutOfMemoryError error) {
          ILogger.defaultLogger.error(new StringBuffer().append("commit: OutOfMemoryException: ").append(error.toString()).toString());
        }
        finally
        {
          ILogger.defaultLogger.info("commit(): in finally ");

          // The temporary file is deleted after every attempt, and the inner finally closes the
          // connection even if delete throws.
          if (conn != null) {
            try {
              if (conn.exists()) {
                ILogger.defaultLogger.info("commit(): delete ");

                conn.delete();
              }
            } finally {
              if (conn.isOpen()) {
                conn.close();
              }
              conn = null;
            }
          }
        }
      }
    }
    finally {
      // The targets and the flag are cleared even when the commit fails, so a failed commit still
      // ends the recording session.
      this.tempPath = null;
      this.filePath = null;
      this.locator = null;
      this.recordStream = null;

      this.recording = false;
    }
  }

  public final synchronized void reset()
    throws IOException
  {
    ((Integer)SupportDatabase.getContentTypeCodes().get(this.contentType)).intValue();

    ILogger.defaultLogger.info("reset");

    int playerID = this.player.entity.getID();
    try {
      // As in commit, recording is stopped before the native reset.
      stopRecord();

      boolean success = resetRecord(playerID, this.mediaHandle);

      if (!success)
        throw new IOException("reset: unable to erase current recording");
    }
    catch (IOException ioe)
    {
      throw ioe;
    }

    // Clears locator and stream but keeps tempPath, so close still deletes any temporary file.
    this.recordedSize = 0;
    this.locator = null;
    this.recordStream = null;

    this.recording = false;
  }

  public final synchronized int setRecordSizeLimit(int size) throws MediaException {
    // Zero and negative limits are rejected before any state changes.
    if (size <= 0) {
      throw new IllegalArgumentException("setRecordSizeLimit: record size limit cannot be 0 or negative");
    }

    this.sizeLimit = size;

    // The limit is sent now only while recording with the player started; otherwise it is stored
    // and flagged. In that case the requested size, for example 5000, is returned unchanged
    // instead of the native result.
    if ((this.recording == true) && (this.player.getState() == Player.STARTED))
    {
      int playerID = this.player.entity.getID();
      size = setSizeLimit(playerID, this.mediaHandle, size);
    }
    else {
      this.sizeLimitPending = true;
    }

    return size;
  }

  private static void requestRecordPermission()
  {
    try
    {
      // No check is made when there is no current PermissionManager; any exception from the check
      // becomes a SecurityException.
      if (PermissionManager.getCurrent() != null)
        PermissionManager.getCurrent().checkPermission("javax.microedition.media.control.RecordControl");
    }
    catch (Exception e)
    {
      throw new SecurityException("Interrupted while trying to ask the user permission");
    }
  }
}
