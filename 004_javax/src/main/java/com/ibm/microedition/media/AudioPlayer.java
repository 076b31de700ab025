/*
 * Plays audio through native code for tone sequences, audio capture, file locators, HTTP streams
 * and in-memory data, and answers the MIDI, pitch, rate, tempo and tone control calls on the same
 * object. The lifecycle hooks doRealize, doStart, doStop and doClose each pick a path from the
 * content type, the locator prefix before ':' and whether a source stream exists. Every native
 * call gets the VM entity id, playerId and an integer code looked up from contentType in
 * SupportDatabase. Most native calls go through static wrappers that retry MediaEventManager's
 * media critical section every 20 ms and leave it afterwards. For HTTP streaming, doRealize reads
 * a first package and opens a native cache, then a second thread running run appends further
 * chunks, and cacheLock, downloadFinished and downloadStage coordinate that thread with doClose.
 * doRealize sets duration, mediaData, spMidi and the native open state that the later hooks and
 * controls rely on.
 */
package com.ibm.microedition.media;

import com.ibm.ive.logging.ILogger;

/**
 * Audio player for tone sequences, capture, file locators, HTTP streaming and in-memory data. The
 * same object also serves as the MIDI, pitch, rate, tempo and tone control, and findControl hands
 * out this for them. Every native call takes the media critical section through a call* wrapper
 * except nWriteCache, nCloseCache, nGetMaxRate, nGetMinRate and nClearJMAData.
 */
public class AudioPlayer extends BasicPlayer implements java.lang.Runnable, javax.microedition.media.control.MIDIControl, javax.microedition.media.control.PitchControl, javax.microedition.media.control.RateControl, javax.microedition.media.control.TempoControl, javax.microedition.media.control.ToneControl {
  /**
   * downloadStage values. MODE_ACTIVE (1) means the whole stream arrived and realize or run
   * already closed the native cache.
   */
  private static final int MODE_IDLE = 0;

  /**
   * run sets this after it writes the final short chunk, and doRealize sets it when the first
   * package already held the whole stream; both close the cache at that point.
   */
  private static final int MODE_ACTIVE = 1;

  /**
   * doClose skips nCloseCache while this is MODE_ACTIVE and resets it to 0 afterwards.
   */
  private int downloadStage = com.ibm.microedition.media.AudioPlayer.MODE_IDLE;

  /**
   * Serializes nWriteCache in run against the cache close in doClose.
   */
  protected java.lang.Object cacheLock = new java.lang.Object();

  /**
   * Target size in bytes (20480) of each chunk that run asks readMediaData for. A chunk that comes
   * back shorter tells run that the stream has ended.
   */
  private static final int STREAM_CHUNK_SIZE = 1024 * 20;

  /**
   * Size of the first package doRealize reads for HTTP streaming before it opens the native cache.
   * A first package shorter than this means the whole stream already arrived, so no download
   * thread is started.
   */
  private static final int FIRST_PACKAGE_SIZE = 1024 * 20;

  /**
   * Runs this object's run method. doRealize creates and starts it only while it is still null,
   * only for streaming, and only when the first package did not hold the whole stream.
   */
  private java.lang.Thread downloadThread = null;

  /**
   * Set by run, doClose and realize to stop the download loop. The loop checks it once per
   * chunk.
   */
  private boolean downloadFinished = false;

  /**
   * Raw media bytes from readMediaData. For in-memory playback this is the whole source; while
   * streaming it is only the latest chunk, because each call replaces the array. doClose sets it
   * to null, and doStart treats null as a source with no data.
   */
  private byte[] mediaData = null;

  /**
   * Tone sequence bytes read from the stream during doRealize. When this is already non-null,
   * doRealize skips the read and hands these bytes straight to setSequence.
   */
  byte[] sequenceData = null;

  /**
   * In milliseconds. -1 means unknown, and doGetDuration reports that as -1.
   */
  private long duration = -1L;

  /**
   * Locator prefix before the first ':', refreshed through getProtocol by most hooks.
   * isHttpStreaming compares it with "http" and "https", and the hooks compare it with "capture"
   * and "file".
   */
  private java.lang.String protocol = null;

  /**
   * Size in bytes (128) of each stream read, both in the tone-sequence read of doRealize and in
   * the chunked mode of readMediaData.
   */
  private int readBufferSize = 128;

  /**
   * Created in doRealize for capture locators. doStart, doStop and doClose forward to it, and
   * findControl hands it out as the RecordControl.
   */
  private com.ibm.microedition.media.AudioRecorder recorder;

  /**
   * Last pitch in millisemitones reported by the native side, through setPitch or getPitch.
   */
  private int pitch = 0;

  /**
   * Result of the last callSetVolume. applyVolume still returns the requested level, not this
   * value.
   */
  private int volume;

  /**
   * Last rate reported by the native side. It starts at 100000, and setRate and getRate replace
   * it.
   */
  private int rate = 100000;

  /**
   * Gates getBankList, getKeyName, getProgram, getProgramList and getProgramName; when it is false
   * they throw MediaException instead of calling native code.
   */
  private boolean bankQuerySupported = true;

  /**
   * doRealize sets this from the native SP-MIDI check on audio/midi content. When it is true, the
   * end of doRealize switches contentType to audio/sp-midi.
   */
  private boolean spMidi = false;

  // Each call* wrapper runs its native call while holding the media critical section.
  private static native boolean nOpen(int id, int handle, byte[] mediaData, int dataSize, int mediaType, int pInfo);

  /**
   * Hands the whole in-memory media to the native player. The loop retries MediaCSEnter every 20
   * ms until it succeeds, because the non-interruptible MediaCSEnter turns an InterruptedException
   * into false instead of giving up.
   */
  private static boolean callOpen(int id, int handle, byte[] mediaData, int dataSize, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    boolean ret = com.ibm.microedition.media.AudioPlayer.nOpen(id, handle, mediaData, dataSize, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native boolean nPlay(int id, int handle, int mediaType, int pInfo);

  /**
   * A false native result becomes a MediaException, so this returns only true. doStart relies on
   * the exception to fail the start.
   */
  private static boolean callPlay(int id, int handle, int mediaType) throws javax.microedition.media.MediaException {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    boolean ret = com.ibm.microedition.media.AudioPlayer.nPlay(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    if (!ret) {
      throw new javax.microedition.media.MediaException("Cannot Start Audio Player!");
    }
    return ret;
  }

  private static native void nPause(int id, int handle, int mediaType, int pInfo);

  /**
   * Waits for the critical section through the interruptible entry. An interruption aborts the
   * pause with a MediaException; the critical section was never entered on that path, so
   * MediaCSLeave is skipped too.
   */
  private static void callPause(int id, int handle, int mediaType) throws javax.microedition.media.MediaException {
    try {
      while (!com.ibm.microedition.media.AudioPlayer.mediaCSEnterInterruptible(id, true)) {
        try {
          java.lang.Thread.sleep(20L);
        } catch (java.lang.Exception e) {
        }
      }
    } catch (java.lang.InterruptedException e) {
      throw new javax.microedition.media.MediaException("pause failed when long event");
    }
    com.ibm.microedition.media.AudioPlayer.nPause(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
  }

  private static native void nClose(int id, int handle, int mediaType, int pInfo);

  /**
   * If the wait is interrupted, nClearJMAData still releases the player's native data, outside the
   * critical section. Either way close reaches native code.
   */
  private static void callClose(int id, int handle, int mediaType) {
    try {
      while (!com.ibm.microedition.media.AudioPlayer.mediaCSEnterInterruptible(id, true)) {
        try {
          java.lang.Thread.sleep(20L);
        } catch (java.lang.Exception e) {
        }
      }
    } catch (java.lang.InterruptedException e) {
      com.ibm.microedition.media.AudioPlayer.nClearJMAData(id, handle, mediaType);
      return;
    }
    com.ibm.microedition.media.AudioPlayer.nClose(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
  }

  private static native boolean nSetSeq(int id, int handle, byte[] sequence, int sequenceSize, int mediaType, int pInfo);

  /**
   * Passes a tone sequence to the native player. false means the native side rejected the
   * sequence, and setSequence turns that into IllegalArgumentException.
   */
  private static boolean callSetSeq(int id, int handle, byte[] sequence, int sequenceSize, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    boolean ret = com.ibm.microedition.media.AudioPlayer.nSetSeq(id, handle, sequence, sequenceSize, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native boolean nOpenDevice(int id, int handle, int mediaType, int pInfo);

  /**
   * Opens a MIDI device with no media data. doRealize uses it for MIDI players created without a
   * source stream.
   */
  private static boolean callOpenDevice(int id, int handle, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    boolean ret = com.ibm.microedition.media.AudioPlayer.nOpenDevice(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native int nLongMsg(int id, int handle, byte[] data, int offset, int len, int mediaType, int pInfo);

  /**
   * Returns the native result of sending len bytes starting at offset; longMidiEvent returns that
   * value unchanged.
   */
  private static int callLongMsg(int id, int handle, byte[] data, int offset, int len, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    int ret = com.ibm.microedition.media.AudioPlayer.nLongMsg(id, handle, data, offset, len, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native void nShortMsg(int id, int handle, int midiInfo, int midiInfo1, int midiInfo2, int mediaType, int pInfo);

  /**
   * Sends one short MIDI message. shortMidiEvent has already checked the status byte and both data
   * bytes before calling this.
   */
  private static void callShortMsg(int id, int handle, int midiInfo, int midiInfo1, int midiInfo2, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    com.ibm.microedition.media.AudioPlayer.nShortMsg(id, handle, midiInfo, midiInfo1, midiInfo2, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
  }

  private static native long nGetInfo(int id, int handle, byte[] mediaData, int dataSize, java.lang.String locator, java.lang.String[] meta, int pInfo);

  /**
   * Fills meta (keyValues in every caller here) from either in-memory bytes or a locator.
   * doRealize passes null data with a file name for file locators, and the bytes with a null
   * locator otherwise.
   */
  private static long callGetInfo(int id, int handle, byte[] mediaData, int dataSize, java.lang.String locator, java.lang.String[] meta) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    long ret = com.ibm.microedition.media.AudioPlayer.nGetInfo(id, handle, mediaData, dataSize, locator, meta, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native long nGetDurationByFileName(int id, int handle, java.lang.String fileName, int mediaType, int pInfo);

  /**
   * Duration in milliseconds for a file locator, which doRealize stores directly in duration.
   */
  private static long callGetDurationByFileName(int id, int handle, java.lang.String fileName, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    long ret = com.ibm.microedition.media.AudioPlayer.nGetDurationByFileName(id, handle, fileName, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native int nSetVolume(int id, int handle, int level, int mediaType, int pInfo);

  /**
   * Returns the native volume result, which applyVolume stores in volume.
   */
  private static int callSetVolume(int id, int handle, int level, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    int ret = com.ibm.microedition.media.AudioPlayer.nSetVolume(id, handle, level, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native long nSetMediaTime(int id, int handle, long position, int mediaType, int pInfo);

  /**
   * Takes and returns milliseconds. doSetMediaTime converts from microseconds before the call and
   * back to microseconds after it.
   */
  private static long callSetMediaTime(int id, int handle, long position, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    long ret = com.ibm.microedition.media.AudioPlayer.nSetMediaTime(id, handle, position, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native long nGetMediaTime(int id, int handle, int mediaType, int pInfo);

  /**
   * An interrupted wait returns -2 without touching the native player. doGetMediaTime answers with
   * lastMediaTime in that case.
   */
  private static long callGetMediaTime(int id, int handle, int mediaType) {
    try {
      while (!com.ibm.microedition.media.AudioPlayer.mediaCSEnterInterruptible(id, true)) {
        try {
          java.lang.Thread.sleep(20L);
        } catch (java.lang.Exception e) {
        }
      }
    } catch (java.lang.InterruptedException e) {
      return -2L;
    }
    long ret = com.ibm.microedition.media.AudioPlayer.nGetMediaTime(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native long nSetStopTime(int id, int handle, long time, int mediaType, int pInfo);

  /**
   * applyStopTime calls this with a stop time it has already converted to milliseconds.
   */
  private static long callSetStopTime(int id, int handle, long time, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    long ret = com.ibm.microedition.media.AudioPlayer.nSetStopTime(id, handle, time, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native long nGetDurationByData(int id, int handle, byte[] mediaData, int dataSize, int mediaType, int pInfo);

  /**
   * Duration in milliseconds computed from in-memory bytes. doRealize stores it in duration for
   * non-streaming sources.
   */
  private static long callGetDurationByData(int id, int handle, byte[] mediaData, int dataSize, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    long ret = com.ibm.microedition.media.AudioPlayer.nGetDurationByData(id, handle, mediaData, dataSize, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native boolean nInit(int id, int handle, int mediaType, int pInfo);

  /**
   * Initializes the tone device. doRealize calls it first for audio/x-tone-seq and fails the
   * realize with MediaException when it returns false.
   */
  private static boolean callInit(int id, int handle, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    boolean ret = com.ibm.microedition.media.AudioPlayer.nInit(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native long nGetDuration(int id, int handle, int mediaType, int pInfo);

  /**
   * setSequence uses this to read back the duration once the native side accepts a new sequence.
   */
  private static long callGetDuration(int id, int handle, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    long ret = com.ibm.microedition.media.AudioPlayer.nGetDuration(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native boolean nIsSpMidi(int id, int handle, byte[] data, int dataSize, java.lang.String locator, int mediaType);

  /**
   * Like callGetInfo, takes either in-memory bytes or a locator. doRealize stores the result in
   * spMidi for audio/midi content.
   */
  private static boolean callIsSpMidi(int id, int handle, byte[] data, int dataSize, java.lang.String locator) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    boolean ret = com.ibm.microedition.media.AudioPlayer.nIsSpMidi(id, handle, data, dataSize, locator, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native boolean nOpenFile(int id, int handle, java.lang.String locator, int mediaType, int pInfo);

  /**
   * Opens a file locator natively. doRealize passes the backslash path built by getFileName.
   */
  private static boolean callOpenFile(int id, int handle, java.lang.String locator, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    boolean ret = com.ibm.microedition.media.AudioPlayer.nOpenFile(id, handle, locator, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native boolean nPlayFile(int id, int handle, int mediaType, int pInfo);

  /**
   * Starts playback for file locators and for HTTP streaming, which plays from the native cache.
   * Like callPlay, it throws MediaException on a false result.
   */
  private static boolean callPlayFile(int id, int handle, int mediaType) throws javax.microedition.media.MediaException {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    boolean ret = com.ibm.microedition.media.AudioPlayer.nPlayFile(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    if (!ret) {
      throw new javax.microedition.media.MediaException("Cannot Start Audio Player!");
    }
    return ret;
  }

  private static native void nPauseFile(int id, int handle, int mediaType, int pInfo);

  /**
   * Unlike callPause, an interrupted wait returns quietly without pausing. doStop then completes
   * normally for file and streaming players.
   */
  private static void callPauseFile(int id, int handle, int mediaType) {
    try {
      while (!com.ibm.microedition.media.AudioPlayer.mediaCSEnterInterruptible(id, true)) {
        try {
          java.lang.Thread.sleep(20L);
        } catch (java.lang.Exception e) {
        }
      }
    } catch (java.lang.InterruptedException e) {
      return;
    }
    com.ibm.microedition.media.AudioPlayer.nPauseFile(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
  }

  private static native void nCloseFile(int id, int handle, int mediaType, int pInfo);

  /**
   * On an interrupted wait, nClearJMAData runs outside the critical section, the same fallback
   * callClose uses.
   */
  private static void callCloseFile(int id, int handle, int mediaType) {
    try {
      while (!com.ibm.microedition.media.AudioPlayer.mediaCSEnterInterruptible(id, true)) {
        try {
          java.lang.Thread.sleep(20L);
        } catch (java.lang.Exception e) {
        }
      }
    } catch (java.lang.InterruptedException e) {
      com.ibm.microedition.media.AudioPlayer.nClearJMAData(id, handle, mediaType);
      return;
    }
    com.ibm.microedition.media.AudioPlayer.nCloseFile(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
  }

  private static native long nGetRecordTime(int id, int handle, int pInfo);

  /**
   * Recording position in milliseconds for capture players. An interrupted wait returns -2, which
   * doGetMediaTime replaces with lastMediaTime.
   */
  private static long callGetRecordTime(int id, int handle) {
    try {
      while (!com.ibm.microedition.media.AudioPlayer.mediaCSEnterInterruptible(id, true)) {
        try {
          java.lang.Thread.sleep(20L);
        } catch (java.lang.Exception e) {
        }
      }
    } catch (java.lang.InterruptedException e) {
      return -2L;
    }
    long ret = com.ibm.microedition.media.AudioPlayer.nGetRecordTime(id, handle, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native int nSetPitch(int id, int handle, int pitch, int mediaType, int pInfo);

  /**
   * Returns the pitch the native side applied; setPitch stores and returns that value, not the
   * requested one.
   */
  private static int callSetPitch(int id, int handle, int pitch, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    int ret = com.ibm.microedition.media.AudioPlayer.nSetPitch(id, handle, pitch, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native int nGetPitch(int id, int handle, int mediaType, int pInfo);

  private static int callGetPitch(int id, int handle, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    int ret = com.ibm.microedition.media.AudioPlayer.nGetPitch(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native int nSetRate(int id, int handle, int rate, int mediaType, int pInfo);

  /**
   * Passes the millirate unchanged. The returned value is what setRate stores and reports.
   */
  private static int callSetRate(int id, int handle, int rate, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    int ret = com.ibm.microedition.media.AudioPlayer.nSetRate(id, handle, rate, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native void nSetProgram(int id, int handle, int channel, int bank, int program, int mediaType, int pInfo);

  /**
   * setProgram has already mapped bank -1 to 0 and range-checked all three values before this
   * call.
   */
  private static void callSetProgram(int id, int handle, int channel, int bank, int program, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    com.ibm.microedition.media.AudioPlayer.nSetProgram(id, handle, channel, bank, program, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
  }

  private static native int nGetRate(int id, int handle, int mediaType, int pInfo);

  private static int callGetRate(int id, int handle, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    int ret = com.ibm.microedition.media.AudioPlayer.nGetRate(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native int nSetTempo(int id, int handle, int tempo, int mediaType, int pInfo);

  /**
   * Receives a tempo that setTempo has already clamped to 20..60000000.
   */
  private static int callSetTempo(int id, int handle, int tempo, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    int ret = com.ibm.microedition.media.AudioPlayer.nSetTempo(id, handle, tempo, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native int nGetTempo(int id, int handle, int mediaType, int pInfo);

  /**
   * Tempo from the native player. getTempo uses it once the player has started, or whenever
   * mediaData is null.
   */
  private static int callGetTempo(int id, int handle, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    int ret = com.ibm.microedition.media.AudioPlayer.nGetTempo(id, handle, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native int nGetSMFTempo(int id, int handle, byte[] data, int dataSize, int mediaType, int pInfo);

  /**
   * Tempo read from the raw media bytes instead of from the player. getTempo uses it before the
   * player starts.
   */
  private static int callGetSMFTempo(int id, int handle, byte[] data, int dataSize, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    int ret = com.ibm.microedition.media.AudioPlayer.nGetSMFTempo(id, handle, data, dataSize, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native void nSetChannelVolume(int id, int handle, int channel, int percentage, int mediaType, int pInfo);

  /**
   * setChannelVolume has already limited channel to 0-15 and percentage to 0-127.
   */
  private static void callSetChannelVolume(int id, int handle, int channel, int percentage, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    com.ibm.microedition.media.AudioPlayer.nSetChannelVolume(id, handle, channel, percentage, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
  }

  private static native int nGetChannelVolume(int id, int handle, int channel, int mediaType, int pInfo);

  private static int callGetChannelVolume(int id, int handle, int channel, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    int ret = com.ibm.microedition.media.AudioPlayer.nGetChannelVolume(id, handle, channel, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native java.lang.String nGetKeyName(int id, int handle, int bank, int program, int key, int mediaType, int pInfo);

  private static java.lang.String callGetKeyName(int id, int handle, int bank, int program, int key, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    java.lang.String ret = com.ibm.microedition.media.AudioPlayer.nGetKeyName(id, handle, bank, program, key, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native java.lang.String nGetProgramName(int id, int handle, int bank, int program, int mediaType, int pInfo);

  private static java.lang.String callGetProgramName(int id, int handle, int bank, int program, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    java.lang.String ret = com.ibm.microedition.media.AudioPlayer.nGetProgramName(id, handle, bank, program, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native int nGetBankListSize(int id, int handle, boolean isCustom, int mediaType, int pInfo);

  /**
   * First step of a two-step query: getBankList sizes its array from this count, then
   * callGetBankList fills it.
   */
  private static int callGetBankListSize(int id, int handle, boolean isCustom, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    int ret = com.ibm.microedition.media.AudioPlayer.nGetBankListSize(id, handle, isCustom, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native boolean nGetBankList(int id, int handle, boolean custom, int[] banks, int mediaType, int pInfo);

  /**
   * Writes the bank numbers into banks, which the caller has sized from callGetBankListSize. The
   * boolean result is ignored by getBankList.
   */
  private static boolean callGetBankList(int id, int handle, boolean custom, int[] banks, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    boolean ret = com.ibm.microedition.media.AudioPlayer.nGetBankList(id, handle, custom, banks, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native boolean nGetProgram(int id, int handle, int channel, int[] program, int mediaType, int pInfo);

  /**
   * Fills the two-element program array for the channel. getProgram returns that array as the
   * native side left it.
   */
  private static boolean callGetProgram(int id, int handle, int channel, int[] program, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    boolean ret = com.ibm.microedition.media.AudioPlayer.nGetProgram(id, handle, channel, program, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native int nGetProgramListSize(int id, int handle, int bank, int mediaType, int pInfo);

  /**
   * First step of the program-list query: getProgramList sizes its array from this count before
   * callGetProgramList fills it.
   */
  private static int callGetProgramListSize(int id, int handle, int bank, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    int ret = com.ibm.microedition.media.AudioPlayer.nGetProgramListSize(id, handle, bank, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native boolean nGetProgramList(int id, int handle, int bank, int[] programs, int mediaType, int pInfo);

  private static boolean callGetProgramList(int id, int handle, int bank, int[] programs, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    boolean ret = com.ibm.microedition.media.AudioPlayer.nGetProgramList(id, handle, bank, programs, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native boolean nOpenCache(int id, int handle, byte[] mediaData, int dataSize, int mediaType, int pInfo);

  /**
   * Opens the native cache seeded with the first downloaded package. run later appends chunks
   * through nWriteCache, which does not take the critical section.
   */
  private static boolean callOpenCache(int id, int handle, byte[] mediaData, int dataSize, int mediaType) {
    while (!com.ibm.microedition.media.AudioPlayer.MediaCSEnter(id)) {
      try {
        java.lang.Thread.sleep(20L);
      } catch (java.lang.Exception e) {
      }
    }
    boolean ret = com.ibm.microedition.media.AudioPlayer.nOpenCache(id, handle, mediaData, dataSize, mediaType, 0);
    com.ibm.microedition.media.AudioPlayer.MediaCSLeave();
    return ret;
  }

  private static native boolean nWriteCache(int id, int handle, byte[] mediaData, int dataSize, int mediaType);

  private static native boolean nCloseCache(int id, int handle, int mediaType);

  private static native int nGetMaxRate(int id, int handle, int mediaType);

  private static native int nGetMinRate(int id, int handle, int mediaType);

  private static native void nClearJMAData(int id, int handle, int mediaType);

  /**
   * Non-interruptible entry. An InterruptedException from MediaEventManager becomes false, so each
   * caller's loop simply tries again after 20 ms.
   */
  private static boolean MediaCSEnter(int id) {
    boolean ret = false;
    try {
      ret = com.ibm.microedition.media.MediaEventManager.MediaCSEnter(id, true, false);
    } catch (java.lang.InterruptedException e) {
    }
    return ret;
  }

  /**
   * Interruptible entry, used by the pause, close, media-time and record-time wrappers. It lets
   * InterruptedException through so each caller can choose its own fallback.
   */
  private static boolean mediaCSEnterInterruptible(int id, boolean blocking) throws java.lang.InterruptedException {
    return com.ibm.microedition.media.MediaEventManager.MediaCSEnter(id, true, blocking);
  }

  /**
   * Each successful enter needs a matching leave. The wrappers skip it only on the interrupted
   * paths, where entry never succeeded.
   */
  private static void MediaCSLeave() {
    com.ibm.microedition.media.MediaEventManager.MediaCSLeave();
  }

  /**
   * After doRealize, an SP-MIDI source created as audio/midi reports audio/sp-midi here, because
   * doRealize rewrites contentType.
   */
  public java.lang.String getContentType() {
    checkState(true);
    return contentType;
  }

  private java.lang.String getProtocol() {
    if (source != null) {
      java.lang.String locator = source.getLocator();
      if (locator != null) {
        int index = locator.indexOf(':');
        if (index != -1) {
          return locator.substring(0, index);
        }
      }
    }
    return "";
  }

  private java.lang.String getFileName() {
    if (source != null) {
      java.lang.String locator = source.getLocator();
      if ((locator != null) && (locator.length() > 8)) {
        java.lang.String temp = source.getLocator().substring(8);
        return temp.replace('/', '\\');
      }
      return "";
    } else {
      return "";
    }
  }

  /**
   * Tries the paths in this order: tone sequence by content type, then capture and file by locator
   * prefix, then a missing stream, then stream data. The first match wins, so a tone sequence
   * takes the tone path whatever its locator is.
   */
  protected void doRealize() throws javax.microedition.media.MediaException {
    ILogger.defaultLogger.info("[realizeImpl()]");
    // this method will create the media device and set up the media info
    // block.
    protocol = getProtocol();
    // contentType must be a key of the SupportDatabase table. A missing key gives null, and
    // intValue then throws NullPointerException; the same lookup repeats throughout the class.
    int type = ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue();
    ILogger.defaultLogger.info(new java.lang.StringBuffer("realizeImpl: proto=").append(protocol).append(",mma_type=").append(type).append(",mediaType=").append(contentType).toString());
    int id = entity.getID();
    ILogger.defaultLogger.info(new java.lang.StringBuffer("realizeImpl(), vm_id = ").append(id).toString());
    // Tone players start with duration 0. setSequence replaces it once a sequence is applied.
    if (contentType.equals("audio/x-tone-seq")) {
      duration = 0;
      if (!callInit(id, playerId, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue())) {
        throw new javax.microedition.media.MediaException("init tone device failed");
      }
      // Without a stream, the tone player is realized with no sequence. The application must
      // supply one through setSequence before PREFETCHED.
      if (stream == null) {
        return;
      }
      if (sequenceData == null) {
        // Reads the whole stream in readBufferSize pieces; e.g. a 300-byte sequence takes reads of
        // 128, 128 and 44 bytes before read returns -1.
        byte[] buffer = new byte[readBufferSize];
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(readBufferSize);
        try {
          int nread;
          while ((nread = stream.read(buffer, 0, readBufferSize)) != -1) {
            out.write(buffer, 0, nread);
          }
          sequenceData = out.toByteArray();
          out.close();
          buffer = null;
          out = null;
          java.lang.System.gc();
        } catch (java.io.IOException ex) {
          ILogger.defaultLogger.error("realizeImpl() Error: IOException");
          // doClose runs before the MediaException so that the tone device opened by callInit is
          // released. For tone content, doClose reaches callClose.
          doClose();
          throw new javax.microedition.media.MediaException("fail to read from source");
        } catch (java.lang.OutOfMemoryError e) {
          ILogger.defaultLogger.error("Error: OutOfMemoryError");
          doClose();
          throw new javax.microedition.media.MediaException("fail to read from source");
        }
      }
      if (sequenceData != null) {
        try {
          // setSequence validates the bytes natively and sets duration. An invalid sequence closes
          // the player and fails the realize.
          setSequence(sequenceData);
        } catch (java.lang.IllegalArgumentException iae) {
          ILogger.defaultLogger.error("realizeImpl() Error: seq is invalid, close tone player directly. ");
          doClose();
          throw new javax.microedition.media.MediaException("seq is invalid");
        }
      }
    } else if (protocol.equals("capture")) {
      // capture source
      ILogger.defaultLogger.info("realizeImpl() capture");
      // Capture is refused with SecurityException unless the VM reports a bootstrap caller.
      if (!com.ibm.oti.vm.VM.callerIsBootstrap()) {
        throw new java.lang.SecurityException();
      }
      // The recorder is built once and kept across later realizes. It receives the player's
      // content type before its own realize.
      if (recorder == null) {
        recorder = new com.ibm.microedition.media.AudioRC(this);
        recorder.contentType = contentType;
      }
      recorder.realize();
      // Capture returns here, so the sp-midi switch at the end of this method does not apply to
      // it.
      return;
    } else if (protocol.equals("file")) {
      // call nGetInfo to extract the media info from the file
      callGetInfo(id, type, null, 0, getFileName(), keyValues);
      // Stores the duration in milliseconds that the native side reports for the file.
      duration = callGetDurationByFileName(id, playerId, getFileName(), type);
      if (contentType.equals("audio/midi")) {
        spMidi = callIsSpMidi(id, playerId, null, 0, getFileName());
      }
      if (!callOpenFile(id, playerId, getFileName(), type)) {
        throw new javax.microedition.media.MediaException("error opening Audio file");
      }
    } else if (stream == null) {
      // Without a stream, only MIDI types succeed. They open a live MIDI device with duration 0,
      // driven through shortMidiEvent and longMidiEvent; any other type fails with MediaException.
      if ((contentType.equals("audio/midi")) || (contentType.equals("audio/sp-midi"))) {
        if (!callOpenDevice(id, playerId, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue())) {
          throw new javax.microedition.media.MediaException("error opening MIDI device");
        }
        duration = 0;
        return;
      } else {
        throw new javax.microedition.media.MediaException("SourceStream is NULL");
      }
    } else {
      // Non-null mediaData skips the read entirely.
      if (mediaData == null) {
        try {
          int initSize = -1;
          // Cleared before reading so that run, started further down, loops until the stream ends
          // or doClose stops it.
          downloadFinished = false;
          // Streaming reads only the first FIRST_PACKAGE_SIZE bytes here. Otherwise initSize stays
          // -1 and readMediaData reads to the end of the stream.
          if (isHttpStreaming()) {
            ILogger.defaultLogger.info("realizeImpl(): is http streaming");
            initSize = AudioPlayer.FIRST_PACKAGE_SIZE;
          }
          if (!readMediaData(initSize)) {
            throw new javax.microedition.media.MediaException("not a Audio file");
          }
          // A first package shorter than 20480 bytes means read hit the end of the stream; e.g. a
          // 12000-byte clip arrives whole. No download thread is needed, and the cache is closed
          // right after it is opened below.
          if (isHttpStreaming() && (mediaData.length < AudioPlayer.FIRST_PACKAGE_SIZE)) {
            ILogger.defaultLogger.info("realizeImpl() Download end: first package");
            downloadFinished = true;
            downloadStage = 1;
          }
        } catch (java.io.IOException ex) {
          throw new javax.microedition.media.MediaException(ex.getMessage());
        }
      }
      // Empty data skips the info and duration queries, so duration keeps its earlier value (-1
      // unless set before).
      if ((mediaData == null) || (mediaData.length == 0)) {
      } else if (!isHttpStreaming()) {
        if (!contentType.equals("audio/x-tone-seq")) {
          duration = callGetInfo(id, type, mediaData, mediaData.length, null, keyValues);
          duration = callGetDurationByData(id, playerId, mediaData, mediaData.length, type);
        }
        if (contentType.equals("audio/midi")) {
          spMidi = callIsSpMidi(id, playerId, mediaData, mediaData.length, null);
        }
      } else {
        // Streaming asks only for metadata from the first package, and duration is left as it was.
        callGetInfo(id, type, mediaData, mediaData.length, null, keyValues);
      }
      if (isHttpStreaming()) {
        if (!callOpenCache(id, playerId, mediaData, mediaData.length, type)) {
          throw new javax.microedition.media.MediaException("error opening cache file for media");
        }
        // The whole stream is already cached, so the cache is closed now. downloadStage was set to
        // MODE_ACTIVE above, which makes doClose skip a second close.
        if (downloadFinished) {
          com.ibm.microedition.media.AudioPlayer.nCloseCache(id, playerId, type);
          ILogger.defaultLogger.info("realizeImpl() First Package: Download Finish!");
        }
        // A download thread is created only when more data is expected and no thread exists yet.
        if ((downloadThread == null) && (!downloadFinished)) {
          downloadThread = new java.lang.Thread(this);
          downloadThread.start();
        }
      } else {
        if (!contentType.equals("audio/x-tone-seq")) {
          if (!callOpen(id, playerId, mediaData, mediaData.length, type)) {
            throw new javax.microedition.media.MediaException("error opening Audio device");
          }
        }
      }
    }
    // Applies to file and in-memory audio/midi sources that passed the native SP-MIDI check. After
    // this, type lookups and findControl use the audio/sp-midi entry.
    if (contentType.equals("audio/midi")) {
      if (spMidi) {
        contentType = "audio/sp-midi";
        ILogger.defaultLogger.info(new java.lang.StringBuffer("realizeImpl() ct:").append(contentType).toString());
      }
    }
  }

  /**
   * Prefetch only logs; the native player was already opened during realize.
   */
  protected void doPrefetch() throws javax.microedition.media.MediaException {
    ILogger.defaultLogger.info("[prefetchImpl]");
  }

  /**
   * Download thread for HTTP streaming. It appends STREAM_CHUNK_SIZE chunks to the native cache
   * until the stream ends, a read or write fails, or doClose sets downloadFinished.
   */
  public void run() {
    // Looked up once before the loop, from contentType as realize left it.
    int type = ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue();
    int id = entity.getID();
    // Each pass reads one chunk into mediaData, replacing the previous one, then appends it to the
    // cache under cacheLock.
    while (downloadFinished == false) {
      try {
        if (!readMediaData(AudioPlayer.STREAM_CHUNK_SIZE)) {
          downloadFinished = true;
          throw new javax.microedition.media.MediaException("error reading media file");
        }
      } catch (java.lang.Exception ex) {
        ILogger.defaultLogger.error("run()- exception: readAudio()");
        // A failed read closes the cache here. The check below then posts ERROR unless the player
        // is already CLOSED.
        com.ibm.microedition.media.AudioPlayer.nCloseCache(id, playerId, type);
        downloadFinished = true;
      }
      // Reached after a failed read, and also when doClose set the flag while the read was
      // running. In both cases ERROR is posted if the state is not CLOSED.
      if (downloadFinished) {
        ILogger.defaultLogger.info("run()- stopDownload");
        if (getState() != javax.microedition.media.Player.CLOSED) {
          com.ibm.microedition.media.MediaEventManager.postEvent(this, javax.microedition.media.PlayerListener.ERROR, getMediaTime());
        }
        break;
      } else {
        // Holding cacheLock keeps doClose from closing the cache in the middle of a write.
        synchronized (cacheLock) {
          // Rechecked under the lock because doClose may have set the flag and closed the cache
          // while this thread was reading.
          if (downloadFinished) {
            break;
          }
          if (!com.ibm.microedition.media.AudioPlayer.nWriteCache(id, playerId, mediaData, mediaData.length, type)) {
            ILogger.defaultLogger.error("run()- write cache error");
            com.ibm.microedition.media.AudioPlayer.nCloseCache(id, playerId, type);
            downloadFinished = true;
            if (getState() != javax.microedition.media.Player.CLOSED) {
              com.ibm.microedition.media.MediaEventManager.postEvent(this, javax.microedition.media.PlayerListener.ERROR, getMediaTime());
            }
            break;
          }
          // A short chunk ends the download. With full 128-byte reads, a 100000-byte stream gives
          // a 20480-byte first package, three 20480-byte chunks and a final 18080-byte chunk. A
          // stream that ends exactly on a chunk boundary ends with an empty chunk instead.
          if (mediaData.length < AudioPlayer.STREAM_CHUNK_SIZE) {
            ILogger.defaultLogger.info("run()- download end");
            com.ibm.microedition.media.AudioPlayer.nCloseCache(id, playerId, type);
            downloadFinished = true;
            // Tells doClose that the cache is already closed.
            downloadStage = com.ibm.microedition.media.AudioPlayer.MODE_ACTIVE;
          }
        }
      }
    }
    ILogger.defaultLogger.info("run()- end");
  }

  /**
   * True for http or https locators, or for a stream of either HTTP input class, unless the
   * content is MIDI, SP-MIDI, a tone sequence or iMelody; those are read whole into memory. It
   * reads the protocol field, so getProtocol must have set protocol first.
   */
  protected boolean isHttpStreaming() {
    boolean isStreaming = false;
    boolean isHttpInput = false;
    if (stream != null) {
      if ((stream instanceof com.ibm.oti.connection.http.HttpInputStream) || (stream instanceof com.ibm.oti.connection.http.HttpBaseInputStream)) {
        isHttpInput = true;
      }
    }
    isStreaming = ((((protocol.equals("http") || protocol.equals("https")) || isHttpInput)) && (!contentType.equals("audio/midi"))) && (((!contentType.equals("audio/sp-midi")) && (!contentType.equals("audio/x-tone-seq")) && (!contentType.equals("audio/imelody"))));
    ILogger.defaultLogger.info(new java.lang.StringBuffer("isHTTPStreaming() : proto = ").append(protocol).append(",ret=").append(isStreaming).toString());
    return isStreaming;
  }

  protected boolean doStart() throws javax.microedition.media.MediaException {
    // starts native playback for the realized media
    ILogger.defaultLogger.info("[startImpl()]");
    protocol = getProtocol();
    int type = ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue();
    int id = entity.getID();
    // Tone sequences are checked before the protocol, so they go to callPlay whatever their
    // locator is.
    if (contentType.equals("audio/x-tone-seq")) {
      com.ibm.microedition.media.AudioPlayer.callPlay(id, playerId, type);
      return true;
    }
    // A capture player without a recorder falls through and reports true.
    if (protocol.equals("capture")) {
      if (recorder != null) {
        return recorder.onPlayerStart();
      }
    } else if (protocol.equals("file")) {
      // File and streaming players were opened through callOpenFile or callOpenCache, so they
      // start through callPlayFile.
      com.ibm.microedition.media.AudioPlayer.callPlayFile(id, playerId, type);
    } else if (isHttpStreaming()) {
      com.ibm.microedition.media.AudioPlayer.callPlayFile(id, playerId, type);
    } else if (null == mediaData) {
      // post events to handle started, endofmedia
      com.ibm.microedition.media.MediaEventManager.postEvent(this, javax.microedition.media.PlayerListener.STARTED, getMediaTime());
      // With no data, as for the MIDI device player from doRealize, nothing plays. STARTED is
      // posted, the state is set to STARTED, and END_OF_MEDIA follows at once.
      state = javax.microedition.media.Player.STARTED;
      com.ibm.microedition.media.MediaEventManager.postEvent(this, javax.microedition.media.PlayerListener.END_OF_MEDIA, getMediaTime());
    } else {
      // In-memory data, which doRealize opened through callOpen.
      com.ibm.microedition.media.AudioPlayer.callPlay(id, playerId, type);
    }
    return true;
  }

  /**
   * Mirrors doStart: file and streaming sources use callPauseFile, and in-memory data uses
   * callPause, which throws if its wait is interrupted.
   */
  protected void doStop() throws javax.microedition.media.MediaException {
    ILogger.defaultLogger.info("stopImpl()");
    protocol = getProtocol();
    int type = ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue();
    int id = entity.getID();
    if (protocol.equals("capture")) {
      if (recorder != null) {
        recorder.onPlayerStop();
      }
    } else if (protocol.equals("file")) {
      com.ibm.microedition.media.AudioPlayer.callPauseFile(id, playerId, type);
    } else if (isHttpStreaming()) {
      com.ibm.microedition.media.AudioPlayer.callPauseFile(id, playerId, type);
    } else {
      // Tone sequences and the no-data MIDI device player also reach this branch.
      com.ibm.microedition.media.AudioPlayer.callPause(id, playerId, type);
    }
  }

  protected void doDeallocate() {
    // nothing to release here; native resources are freed on close
  }

  /**
   * Dispatches like doStop, with the close wrappers. mediaData is dropped at the end on every
   * path.
   */
  protected void doClose() {
    // will close the media player
    ILogger.defaultLogger.info("closeImpl()");
    protocol = getProtocol();
    int type = ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue();
    int id = entity.getID();
    if (protocol.equals("capture")) {
      if (recorder != null) {
        recorder.onPlayerClose();
      }
    } else if (protocol.equals("file")) {
      com.ibm.microedition.media.AudioPlayer.callCloseFile(id, playerId, type);
    } else if (isHttpStreaming()) {
      // close cache
      downloadFinished = true;
      // downloadFinished is set before taking the lock, so run stops at its next check. The lock
      // waits for any nWriteCache in progress, so the cache is not closed during a write.
      synchronized (cacheLock) {
        // When downloadStage is MODE_ACTIVE, the cache was already closed after the whole stream arrived.
        if (downloadStage != com.ibm.microedition.media.AudioPlayer.MODE_ACTIVE) {
          com.ibm.microedition.media.AudioPlayer.nCloseCache(id, playerId, type);
        }
        // A streaming player was started through callPlayFile, so it is closed through
        // callCloseFile as well.
        com.ibm.microedition.media.AudioPlayer.callCloseFile(id, playerId, type);
        // Reset so that a later streaming session closes its cache again.
        downloadStage = 0;
      }
    } else {
      com.ibm.microedition.media.AudioPlayer.callClose(id, playerId, type);
    }
    mediaData = null;
  }

  /**
   * Converts milliseconds to microseconds: 3500 ms is reported as 3500000. Unknown (-1) is
   * reported as -1, and tone or MIDI device players that left duration at 0 report 0.
   */
  public long doGetDuration() {
    ILogger.defaultLogger.info(new java.lang.StringBuffer("getDurationImpl1:").append(duration).toString());
    checkState(false);
    if (duration >= 0) {
      return duration * 1000;
    } else {
      return -1;
    }
  }

  /**
   * Truncates the request to whole milliseconds for the native seek and scales the result back;
   * e.g. 1500700 µs is sent as 1500, and a native reply of 1500 returns 1500000.
   */
  public long doSetMediaTime(long now) throws javax.microedition.media.MediaException {
    long micro = now;
    int type = ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue();
    protocol = getProtocol();
    int id = entity.getID();
    // Capture skips the native seek and echoes the request, truncated to whole milliseconds.
    if (!protocol.equals("capture")) {
      micro = callSetMediaTime(id, playerId, micro / 1000, type);
    } else {
      micro /= 1000;
    }
    // Any negative native result becomes -1.
    if (micro >= 0) {
      micro *= 1000;
      return micro;
    } else {
      return -1;
    }
  }

  /**
   * Reads milliseconds from the recorder position for capture and from the player otherwise, and
   * converts to microseconds the same way on both paths.
   */
  public long doGetMediaTime() {
    int type = ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue();
    protocol = getProtocol();
    int id = entity.getID();
    if (protocol.equals("capture")) {
      long time = callGetRecordTime(id, playerId);
      // -2 means the critical section wait was interrupted, so the last known time is reused; e.g.
      // a stored 4200 ms is reported again as 4200000.
      if (time == -2) {
        time = lastMediaTime;
      }
      if (time >= 0) {
        lastMediaTime = time;
        return time * 1000;
      } else {
        // Any other negative value clears lastMediaTime to -1, so a later interrupted read also
        // reports -1.
        lastMediaTime = -1;
        return -1;
      }
    } else {
      long time = callGetMediaTime(id, playerId, type);
      if (time == -2) {
        time = lastMediaTime;
      }
      if (time >= 0) {
        lastMediaTime = time;
        return time * 1000;
      } else {
        lastMediaTime = -1;
        return -1;
      }
    }
  }

  /**
   * Before REALIZED every name gives null. After that, the offered controls depend on the content
   * type and, for MIDI, on whether a stream exists; most of them are this object itself.
   */
  protected javax.microedition.media.Control findControl(java.lang.String name) {
    ILogger.defaultLogger.info(new java.lang.StringBuffer("getControlImpl:").append(name).toString());
    // audio/sp-midi is checked here because doRealize may have switched an audio/midi player to
    // that type.
    if (contentType.equals("audio/midi") || contentType.equals("audio/sp-midi")) {
      if (getState() >= REALIZED) {
        // realized, prefetched, and started
        protocol = getProtocol();
        if (name.equals("javax.microedition.media.control.MIDIControl") || name.equals("javax.microedition.media.control.VolumeControl")) {
          return this;
        } else if (stream != null) {
          // Players with a stream also get stop time, metadata, pitch, tempo and rate. A MIDI
          // device player without a stream gets only MIDIControl and VolumeControl, and null for
          // the rest.
          if (name.equals("javax.microedition.media.control.StopTimeControl") || name.equals("javax.microedition.media.control.MetaDataControl") || name.equals("javax.microedition.media.control.PitchControl") || name.equals("javax.microedition.media.control.TempoControl") || name.equals("javax.microedition.media.control.RateControl")) {
            return this;
          } else {
            return null;
          }
        }
      }
    } else if (contentType.equals("audio/x-tone-seq")) {
      if (getState() >= REALIZED) { // realized, prefetched, and started
        protocol = getProtocol();
        // Tone players expose ToneControl for setSequence, plus pitch, rate, volume and stop time.
        if (name.equals("javax.microedition.media.control.ToneControl") || name.equals("javax.microedition.media.control.PitchControl") || name.equals("javax.microedition.media.control.RateControl") || name.equals("javax.microedition.media.control.VolumeControl") || name.equals("javax.microedition.media.control.StopTimeControl")) {
          return this;
        }
      }
    } else {
      if (getState() >= REALIZED) { // realized, prefetched, and started
        protocol = getProtocol();
        if (!protocol.equals("capture")) {
          // Sampled audio from files, memory or HTTP gets volume, metadata, stop time and rate,
          // but not pitch or tempo.
          if (name.equals("javax.microedition.media.control.VolumeControl") || name.equals("javax.microedition.media.control.MetaDataControl") || name.equals("javax.microedition.media.control.StopTimeControl")) {
            return this;
          } else if (name.equals("javax.microedition.media.control.RateControl")) {
            return this;
          }
        } else if (protocol.equals("capture")) {
          if (contentType == "audio/amr" || contentType == "audio/x-wav" || contentType == "audio/amr-wb") {
            if (name.equals("javax.microedition.media.control.RecordControl")) {
              if (recorder == null) {
                ILogger.defaultLogger.info("getControlImpl() Do not support recordControl!");
              }
              // Returns the recorder created in doRealize, which is null if none was created.
              return recorder;
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * Converts the stop time from microseconds to whole milliseconds, e.g. 2500000 becomes 2500. The
   * native result is ignored.
   */
  protected void applyStopTime(long now) {
    int type = ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue();
    now /= 1000;
    com.ibm.microedition.media.AudioPlayer.callSetStopTime(entity.getID(), playerId, now, type);
  }

  /**
   * Capture players skip the native call and simply echo the level. Otherwise the native result
   * goes into volume, but the requested level is what this returns.
   */
  protected int applyVolume(int level) {
    int type = ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue();
    protocol = getProtocol();
    if (protocol.equals("capture")) {
      return level;
    } else {
      volume = com.ibm.microedition.media.AudioPlayer.callSetVolume(entity.getID(), playerId, level, type);
    }
    return level;
  }

  /**
   * Rejected from PREFETCHED on. Null or empty bytes and any sequence the native side refuses both
   * raise IllegalArgumentException. On success, duration is read back from the native player.
   */
  public void setSequence(byte[] seq) {
    if (getState() >= javax.microedition.media.Player.PREFETCHED) {
      throw new java.lang.IllegalStateException("cannot set seq after prefetched");
    }
    if ((seq == null) || (seq.length == 0)) {
      throw new java.lang.IllegalArgumentException("seq is null");
    }
    int id = entity.getID();
    if (!com.ibm.microedition.media.AudioPlayer.callSetSeq(id, playerId, seq, seq.length, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue())) {
      throw new java.lang.IllegalArgumentException("seq is invalid");
    }
    duration = com.ibm.microedition.media.AudioPlayer.callGetDuration(id, playerId, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
  }

  /**
   * Fills mediaData in one of two modes. With initSize <= 0 and a known content length, the bytes
   * go into one buffer of that length. Otherwise they are collected in 128-byte reads until the
   * stream ends or initSize is reached. IO errors and OutOfMemoryError both become MediaException.
   */
  private boolean readMediaData(int initSize) throws java.io.IOException, javax.microedition.media.MediaException {
    ILogger.defaultLogger.info(new java.lang.StringBuffer("readAudio:").append(initSize).toString());
    if (stream != null) {
      java.io.ByteArrayOutputStream write2Temp = null;
      // -1 means the length is unknown, which forces the chunked mode.
      int contentLength = (int) stream.getContentLength();
      ILogger.defaultLogger.info(new java.lang.StringBuffer("readAudio: stream content length=").append(stream.getContentLength()).toString());
      try {
        byte[] buffer = null;
        int bufferLength = 0;
        // run always passes a positive initSize, so streaming chunks always use the chunked mode.
        if ((initSize <= 0) && (contentLength != -1)) {
          buffer = new byte[contentLength];
          bufferLength = contentLength;
        } else {
          buffer = new byte[readBufferSize];
          bufferLength = readBufferSize;
          write2Temp = new java.io.ByteArrayOutputStream(readBufferSize);
        }
        int bytesRead = 0;
        int totalBytesRead = 0;
        // Non-streaming CommonDataSource streams get resetStream before the read. Streaming skips
        // it because run calls this method once per chunk on the same stream.
        if (!isHttpStreaming()) {
          if (stream instanceof com.ibm.microedition.media.protocol.CommonDataSource) {
            System.out.println("readAudio reset inputStream");
            ((com.ibm.microedition.media.protocol.CommonDataSource) stream).resetStream();
          }
        }
        int readOffset = 0;
        // In single-buffer mode, readOffset advances so each read fills the rest of the buffer. In
        // chunked mode it stays 0, and every read reuses the 128-byte buffer.
        while (((bytesRead = stream.read(buffer, readOffset, bufferLength - readOffset)) != -1)) {
          totalBytesRead += bytesRead;
          if (write2Temp != null) {
            write2Temp.write(buffer, 0, bytesRead);
          } else {
            readOffset = totalBytesRead;
            if (readOffset >= bufferLength) {
              break;
            }
          }
          // With initSize set, the loop stops once the running total reaches it. Reads are at most
          // 128 bytes, so the result can exceed initSize by up to 127 bytes.
          if ((initSize != -1) && (totalBytesRead >= initSize)) {
            break;
          }
        }
        ILogger.defaultLogger.debug(new java.lang.StringBuffer("readAudio() length:").append(totalBytesRead).toString());
        if (write2Temp != null) {
          mediaData = write2Temp.toByteArray();
          write2Temp.close();
          write2Temp = null;
        } else {
          mediaData = buffer;
        }
      } catch (java.io.IOException e) {
        ILogger.defaultLogger.error("readAudio() IOException!");
        throw new javax.microedition.media.MediaException("fail to read from source!");
      } catch (java.lang.OutOfMemoryError err) {
        ILogger.defaultLogger.error("readAudio() OutOfMemoryError!");
        throw new javax.microedition.media.MediaException("Memory is run out!");
      }
    }
    // A null stream reads nothing and leaves mediaData unchanged.
    return true;
  }

  protected void onRecordStopped() throws java.io.IOException {
  }

  /**
   * Clamps to ±64000 for audio/midi and ±100000 for tone sequences; e.g. 70000 on audio/midi
   * becomes 64000. Other types, including audio/sp-midi, pass through unclamped. The native result
   * is stored and returned.
   */
  public synchronized int setPitch(int millisemitones) {
    int type = ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue();
    if (contentType.equals("audio/midi")) {
      if (millisemitones > 64000) {
        millisemitones = 64000;
      }
      if (millisemitones < -64000) {
        millisemitones = -64000;
      }
    } else if (contentType.equals("audio/x-tone-seq")) {
      if (millisemitones > 100000) {
        millisemitones = 100000;
      }
      if (millisemitones < -100000) {
        millisemitones = -100000;
      }
    }
    pitch = callSetPitch(entity.getID(), playerId, millisemitones, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
    return pitch;
  }

  /**
   * Asks the native side each time, so the result reflects any pitch the player applied.
   */
  public synchronized int getPitch() {
    pitch = callGetPitch(entity.getID(), playerId, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
    return pitch;
  }

  /**
   * Matches the clamp bounds in setPitch. Other content types report 0.
   */
  public int getMaxPitch() {
    int type = ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue();
    if (contentType.equals("audio/midi")) {
      return 64000;
    } else if (contentType.equals("audio/x-tone-seq")) {
      return 100000;
    } else {
      return 0;
    }
  }

  public int getMinPitch() {
    int type = ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue();
    if (contentType.equals("audio/midi")) {
      return -64000;
    } else if (contentType.equals("audio/x-tone-seq")) {
      return -100000;
    } else {
      return 0;
    }
  }

  /**
   * No clamping here; the native side decides the applied rate.
   */
  public synchronized int setRate(int millirate) {
    rate = callSetRate(entity.getID(), playerId, millirate, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
    return rate;
  }

  public synchronized int getRate() {
    rate = callGetRate(entity.getID(), playerId, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
    return rate;
  }

  /**
   * Calls native code directly, without the media critical section.
   */
  public int getMaxRate() {
    return com.ibm.microedition.media.AudioPlayer.nGetMaxRate(entity.getID(), playerId, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
  }

  public int getMinRate() {
    return com.ibm.microedition.media.AudioPlayer.nGetMinRate(entity.getID(), playerId, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
  }

  /**
   * Clamps to 20..60000000 before the native call; e.g. 10 becomes 20. Returns the native result
   * without storing it.
   */
  public synchronized int setTempo(int millitempo) {
    if (millitempo <= 20) {
      millitempo = 20;
    } else if (millitempo > 60000000) {
      millitempo = 60000000;
    }
    return callSetTempo(entity.getID(), playerId, millitempo, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
  }

  public synchronized int getTempo() {
    int id = entity.getID();
    // Before start, with bytes in hand, the tempo comes from the media data itself. Otherwise it
    // comes from the native player.
    if ((state < javax.microedition.media.Player.STARTED) && (mediaData != null)) {
      return callGetSMFTempo(id, playerId, mediaData, mediaData.length, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
    }
    return callGetTempo(id, playerId, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
  }

  /**
   * Makes two native calls: one for the count, then one to fill an array of exactly that size.
   */
  public int[] getBankList(boolean custom) throws javax.microedition.media.MediaException {
    int[] programs = null;
    checkState(true);
    int id = entity.getID();
    if (bankQuerySupported) {
      programs = new int[callGetBankListSize(id, playerId, custom, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue())];
      callGetBankList(id, playerId, custom, programs, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
    } else {
      throw new javax.microedition.media.MediaException("not implemented");
    }
    return programs;
  }

  public int getChannelVolume(int channel) {
    checkState(true);
    // Any bit outside the low four rejects the channel; e.g. 16 (0x10) and -1 both fail, so only
    // 0-15 pass.
    if ((channel & 0xfffffff0) != 0) {
      throw new java.lang.IllegalArgumentException("channel out of range (0-15)");
    }
    return callGetChannelVolume(entity.getID(), playerId, channel, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
  }

  /**
   * The masks limit bank to 0-16383 and prog and key to 0-127; negative values fail because their
   * high bits are set.
   */
  public java.lang.String getKeyName(int bank, int prog, int key) throws javax.microedition.media.MediaException {
    java.lang.String programName = null;
    checkState(true);
    if ((bank & 0xffffc000) != 0) {
      throw new java.lang.IllegalArgumentException("bank out of range (0-16383)");
    }
    if ((prog & 0xffffff80) != 0) {
      throw new java.lang.IllegalArgumentException("prog out of range (0-127)");
    }
    if ((key & 0xffffff80) != 0) {
      throw new java.lang.IllegalArgumentException("key out of range (0-127)");
    }
    checkState(true);
    int id = entity.getID();
    if (bankQuerySupported) {
      programName = com.ibm.microedition.media.AudioPlayer.callGetKeyName(id, playerId, bank, prog, key, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
    } else {
      throw new javax.microedition.media.MediaException("not implemented");
    }
    return programName;
  }

  /**
   * Returns a two-element array filled by native code for the channel.
   */
  public int[] getProgram(int channel) throws javax.microedition.media.MediaException {
    int[] program = new int[2];
    checkState(true);
    if ((channel & 0xfffffff0) != 0) {
      throw new java.lang.IllegalArgumentException("channel out of range (0-15)");
    }
    int id = entity.getID();
    if (bankQuerySupported) {
      callGetProgram(id, playerId, channel, program, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
    } else {
      throw new javax.microedition.media.MediaException("not implemented");
    }
    return program;
  }

  /**
   * The array length comes from the native program count for the bank.
   */
  public int[] getProgramList(int bank) throws javax.microedition.media.MediaException {
    int[] program = null;
    checkState(true);
    if ((bank & 0xffffc000) != 0) {
      throw new java.lang.IllegalArgumentException("bank out of range (0-16383)");
    }
    if (bankQuerySupported) {
      int id = entity.getID();
      program = new int[callGetProgramListSize(id, playerId, bank, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue())];
      callGetProgramList(id, playerId, bank, program, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
    } else {
      throw new javax.microedition.media.MediaException("not implemented");
    }
    return program;
  }

  /**
   * The same bank and program range checks as getKeyName, without the key.
   */
  public java.lang.String getProgramName(int bank, int prog) throws javax.microedition.media.MediaException {
    java.lang.String program = null;
    checkState(true);
    if ((bank & 0xffffc000) != 0) {
      throw new java.lang.IllegalArgumentException("bank out of range (0-16383)");
    }
    if ((prog & 0xffffff80) != 0) {
      throw new java.lang.IllegalArgumentException("prog out of range (0-127)");
    }
    int id = entity.getID();
    if (bankQuerySupported) {
      program = callGetProgramName(id, playerId, bank, prog, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
    } else {
      throw new javax.microedition.media.MediaException("not implemented");
    }
    return program;
  }

  public boolean isBankQuerySupported() {
    return bankQuerySupported;
  }

  /**
   * The offset + length < 0 check catches int overflow; e.g. offset 1 with length
   * Integer.MAX_VALUE wraps negative, and without this check it would pass the data.length test.
   */
  public int longMidiEvent(byte[] data, int offset, int length) {
    checkState(true);
    if ((data == null) || (offset < 0) || (length < 0) || ((offset + length) > data.length) || (offset + length < 0)) {
      throw new java.lang.IllegalArgumentException("invalid parameter");
    }
    return callLongMsg(entity.getID(), playerId, data, offset, length, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
  }

  /**
   * Both arguments are mask-checked: channel 0-15 and volume 0-127.
   */
  public void setChannelVolume(int channel, int volume) {
    checkState(true);
    if ((channel & 0xfffffff0) != 0) {
      throw new java.lang.IllegalArgumentException("channel out of range (0-15)");
    }
    if ((volume & 0xffffff80) != 0) {
      throw new java.lang.IllegalArgumentException("volume out of range (0-127)");
    }
    callSetChannelVolume(entity.getID(), playerId, channel, volume, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
  }

  /**
   * -1 selects the default bank and is sent as 0. Any other bank must be 0-16383.
   */
  public void setProgram(int channel, int bank, int program) {
    checkState(true);
    if ((channel & 0xfffffff0) != 0) {
      throw new java.lang.IllegalArgumentException("channel out of range (0-15)");
    }
    if ((program & 0xffffff80) != 0) {
      throw new java.lang.IllegalArgumentException("program out of range (0-127)");
    }
    if (bank == -1) {
      bank = 0;
    }
    if ((bank < 0) || (bank > 16383)) {
      throw new java.lang.IllegalArgumentException("bank out of range (-1, or 0-16383)");
    }
    callSetProgram(entity.getID(), playerId, channel, bank, program, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
  }

  /**
   * type must be a status byte from 128 to 255, except 240 and 247, the system exclusive bytes
   * that longMidiEvent carries. e.g. 0x90 (144) passes. Both data bytes must be 0-127.
   */
  public void shortMidiEvent(int type, int data1, int data2) {
    checkState(true);
    if (((type & 0xffffff00) != 0) || (type < 128) || (type == 240) || (type == 247)) {
      throw new java.lang.IllegalArgumentException("type out of range");
    }
    if ((data1 & 0xffffff80) != 0) {
      throw new java.lang.IllegalArgumentException("data1 out of range (0-127)");
    }
    if ((data2 & 0xffffff80) != 0) {
      throw new java.lang.IllegalArgumentException("data2 out of range (0-127)");
    }
    callShortMsg(entity.getID(), playerId, type, data1, data2, ((java.lang.Integer) com.ibm.microedition.media.SupportDatabase.getContentTypeCodes().get(contentType)).intValue());
  }
}
