package com.ibm.microedition.mmapi;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.ToneControl;

public class PlayToneImpl {

  /**
   * Returns as soon as the thread is started, so a failure during playback is never thrown to the
   * caller; run only prints its stack trace.
   */
  public static void playToneImpl(final int note, final int duration, final int volume)
    throws MediaException
  {
    Thread thread = new TonePlayerThread(note, duration, volume);
    thread.start();
  }

  static class TonePlayerThread extends Thread {

    private int note;
    private int duration;
    private int volume;

    public TonePlayerThread(final int note, final int duration, final int volume)
    {
      this.note = note;
      this.duration = duration;
      this.volume = volume;
    }

    public void run() {
      try {
        PlayToneImpl.playToneAsToneSequence(note, duration, volume);
      } catch (MediaException e) {
        e.printStackTrace();
      }
    }
  }

  public static Player oldPlayer;

  /**
   * Being synchronized keeps two threads from interleaving the close of oldPlayer with its
   * replacement.
   */
  public static synchronized void playToneAsToneSequence(int note, int duration, int volume) throws MediaException
  {
    if (oldPlayer != null) {
      oldPlayer.close();
      oldPlayer = null;
    }
    Player fPlayer;
    try {
      fPlayer = Manager.createPlayer("device://tone");
    } catch (IOException e) {
      throw new MediaException(MsgJSR135Common.getString("Manager.playTone.MediaException"));
    }
    oldPlayer = fPlayer;
    fPlayer.realize();

    ToneControl tc = (ToneControl)fPlayer.getControl("ToneControl");

    // Clamps duration to at most 12700 and divides by 100, giving 1 to 127; for example 12700
    // gives 127, and 50 gives 0, which is raised to 1.
    if (duration > 12700) duration = 12700;
    duration = duration / 100;
    if (duration <= 0) duration = 1;

    byte VERSION_1 = -2;
    byte resolution = 1;
    byte SET_TEMPO = -3;
    // In ToneControl terms the tempo byte is a quarter of the beats per minute, so 30 means 120.
    byte tempo = 30;
    byte SILENCE = -1;
    byte EIGHTH = 8;
    byte C4 = 60;
    byte D4 = (byte)(C4+2);
    byte E4 = (byte)(C4+4);
    byte G4 = (byte)(C4+7);
    byte[] soundDef = {
        VERSION_1, resolution, SET_TEMPO, tempo, E4, EIGHTH, D4, EIGHTH, C4, EIGHTH
    };

    PlayerListener stopTimeListener = new PlayerListener() {
      public void playerUpdate(Player p, String s, Object o) {
        if (s.equals(PlayerListener.END_OF_MEDIA)) {
          p.close();
        }
      }
    };
    fPlayer.addPlayerListener(stopTimeListener);

    tc.setSequence(soundDef);
    fPlayer.start();
  }
}
