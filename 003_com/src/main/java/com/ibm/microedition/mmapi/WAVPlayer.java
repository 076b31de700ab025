/*
 * Audio player preset with the WAV MIME type and "wav" extension.
 */
package com.ibm.microedition.mmapi;

public class WAVPlayer extends AudioPlayer
{
    public WAVPlayer()
    {
        contentType = "audio/x-wav";
        fileExtension = "wav";
    }
}
