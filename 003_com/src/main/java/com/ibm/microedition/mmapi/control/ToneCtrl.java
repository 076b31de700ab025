package com.ibm.microedition.mmapi.control;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MIDICompiler;
import com.ibm.microedition.mmapi.MediaPlayer;

import javax.microedition.media.MediaException;
import javax.microedition.media.control.ToneControl;

//===========================================================================
/**
 * 
 * Tone control class - compiles a tone sequence given through the
 * ToneControl interface into a MIDI sequence.
 */
//===========================================================================
public class ToneCtrl implements ToneControl {

    // MediaPlayer
    private MediaPlayer fPlayer;
    private int[] fMidiSequence = null;

    //=======================================================================
    /** Constructor
     */
    //=======================================================================
    public ToneCtrl(MediaPlayer player) {
        this.fPlayer = player;
    }

    //=======================================================================
    /**
     * Compiles the given tone sequence to MIDI. Throws an
     * IllegalArgumentException if the sequence is null, empty or invalid.
     */
    //=======================================================================
    public synchronized void setSequence(byte[] sequence) {
        Logger.log(486539407, 67108864, "<<<");

        fPlayer.evaluateOperation(19);

        // Null or empty input is rejected before compiling, and the current sequence is kept.
        if (null == sequence || 0 == sequence.length) {
            throw new IllegalArgumentException(MediaPlayer
                    .getTranslatedString("MIDICompiler.msg1"));
        }

        fPlayer.evaluateOperation(19);

        //
        // we must parse the sequence and set it to fMidiSequence
        //

        // compile to Midi...
        try {
            // If compilation throws, fMidiSequence keeps its previous value. A null result is
            // stored and then rejected. Both cases surface as IllegalArgumentException.
            fMidiSequence = MIDICompiler.compileToMidi(sequence, 0, 0);
        } catch (MediaException me) {
            throw new IllegalArgumentException(MediaPlayer
                    .getTranslatedString("MIDICompiler.msg3"));
        }

        if (null == fMidiSequence) {
            throw new IllegalArgumentException(MediaPlayer
                    .getTranslatedString("MIDICompiler.msg3"));
        }
    }

    /**
     * Null until a sequence compiles. The stored array is returned directly, not copied.
     */
    public int[] getMidiSequence() {
        return fMidiSequence;
    }
}
