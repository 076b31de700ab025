package com.ibm.oti.awt;

import com.ibm.oti.awt.metal.sound.SoundPeer;

import java.applet.AudioClip;
import java.net.URL;

/**
 * The AudioClip that Applet hands out: plays the sound at its URL through a SoundPeer.
 */
public class AppletAudioClip implements AudioClip {

private SoundPeer peer;

public AppletAudioClip(URL url) {
	peer = SoundPeer.getInstance(url);
}

public void play() {
	if (peer != null)
		peer.play();
}

public void loop() {
	if (peer != null)
		peer.loop();
}

public void stop() {
	if (peer != null)
		peer.stop();
}

}
