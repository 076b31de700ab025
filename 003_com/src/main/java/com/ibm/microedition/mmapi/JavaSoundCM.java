/*
 * Wraps native sound-state calls behind one shared instance and passes native sound events on to
 * registered listeners. registerJava hands the instance to nRegisterSoundEvent as the callback
 * target, and soundCMCallback then notifies every listener added through addListener, in insertion
 * order. The last state sent is cached in currentJavaSndCMState, so setSoundCMState reaches native
 * code only when the state changes. Removing the final listener resets that state to 0. Command
 * value 5 is passed on every native state, policy and registration call.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;

import java.util.Enumeration;
import java.util.Vector;

public class JavaSoundCM {

	/**
	 * Created eagerly at class load; the constructor is private, so getInstance always returns
	 * this object.
	 */
	private static JavaSoundCM javaSoundCM = new JavaSoundCM();
	private Vector soundCMCallBackListeners = new Vector();
	/**
	 * Inverted flag: setSystemMute(true) stores 0 and setSystemMute(false) stores 1; it starts at
	 * 1.
	 */
	private int systemMute = 1;
	private static boolean isJavaRegistered = false;
	private static int currentJavaSndCMState = 0;

	private JavaSoundCM() {
	};

	public static JavaSoundCM getInstance() {
		return javaSoundCM;
	}

	public native int nAskSoundPolicy(int soundState, int soundCmCommand);

	public native boolean nSetSoundState(int soundCmCommand, int soundState);

	public native int nGetSoundState();

	private native void nDispose();

	public native boolean nRegisterSoundEvent(int soundCmCommand,
			JavaSoundCM callBack);

	public native boolean nUnregisterSoundEvent(int soundCmCommand);

	public void addListener(SoundCMCallBackListener listener) {

		boolean contains = soundCMCallBackListeners.contains(listener);

		if (contains == false) {

			soundCMCallBackListeners.addElement(listener);

		}// end of if
	}

	public void dispose() {

		nDispose();
	}

	public int getSoundState() {

		return nGetSoundState();
	}

	public void setSoundCMState(int soundCMState) {
		Logger.log(486539407, 67108864, "<<< "
				+ "soundCMState:" + soundCMState);
		// The cache is updated before the native call, so sending the same state twice, e.g. 1
		// then 1, reaches native code only the first time.
		if (soundCMState != currentJavaSndCMState){
			currentJavaSndCMState = soundCMState;
			nSetSoundState(5, soundCMState);
		}
		Logger.log(486539407, 67108864, ">>> ");
	}

	protected void soundCMCallback(int soundStatus, int soundCmCommand) {

		Logger.log(486539407, 67108864, "<<<");

		Enumeration listenersEnum = soundCMCallBackListeners.elements();

		while (listenersEnum.hasMoreElements()) {

			SoundCMCallBackListener listener = (SoundCMCallBackListener) listenersEnum
					.nextElement();

			listener.notifyEevent(soundStatus, soundCmCommand);

		}// end of while(listenersEnum.hasMoreElements())	

		Logger.log(486539407, 67108864, ">>>");

	}// end of void soundCMCallback(int soundStatus, int soundCmCommand)

	public int askSoundCmPolicyForJava(int currentSoundState) {

		// Masking with ~0 keeps every bit, so the state reaches native code unchanged.
		int tmpCurState = currentSoundState & (~0);
		return nAskSoundPolicy(tmpCurState, 5);

	}// end of askSoundCmPolicyForJava(int currentSoundState)

	public void registerJava() {
		Logger.log(486539407, 67108864, "<<<");
		// The flag is set before the native call; a second call only logs.
		if (isJavaRegistered == false) {
			isJavaRegistered = true;
			nRegisterSoundEvent(5, getInstance());
		} else {
			// This means JAVA is already registered, and it's an error
			Logger.log(486539407, 67108864,
					"Java Already registered");
		}
		Logger.log(486539407, 67108864, ">>>");
	}

	public void unregisterJava() {
		Logger.log(486539407, 67108864, "<<<");
		// Runs even when not registered, and clears the flag so registerJava can register again.
		nUnregisterSoundEvent(5);
		isJavaRegistered = false;
		Logger.log(486539407, 67108864, ">>>");
	}

	public void removeListener(SoundCMCallBackListener soundCMCallBackListener) {
		this.soundCMCallBackListeners.removeElement(soundCMCallBackListener);
		boolean isEmpty = this.soundCMCallBackListeners.isEmpty();

		// Also fires when the removed listener was absent and the list was already empty;
		// setSoundCMState skips the native call if the cached state is already 0.
		if (isEmpty) {
			setSoundCMState(0);
		}
	}

	/**
	 * This return true if the javaSoundCMState is updated to Play or
	 * PLAY_UNPAUSE state.
	 */
	public boolean isNowJavaPlaying() {
		if ((currentJavaSndCMState == 1)
				|| (currentJavaSndCMState == 4)) {
			return true;
		} else {
			return false;
		}
	}

	public native int nGetSytemMaxVolumeStep();

	/**
	 * Repeats soundCMCallback's listener loop on its own thread; setParameter must run before
	 * start, or run reports the int defaults 0 and 0.
	 */
	class SoundCMCallbackThread extends Thread {

		private int soundStatus;
		private int soundCmCommand;

		public void setParameter(int soundStatus, int soundCmCommand) {

			this.soundStatus = soundStatus;
			this.soundCmCommand = soundCmCommand;

		}// end of void setParameter(int soundStatus, int soundCmCommand)

		public void run() {

			Enumeration listenersEnum = soundCMCallBackListeners.elements();

			while (listenersEnum.hasMoreElements()) {

				SoundCMCallBackListener listener = (SoundCMCallBackListener) listenersEnum
						.nextElement();

				listener.notifyEevent(soundStatus, soundCmCommand);

			}// end of while(listenersEnum.hasMoreElements())			

		}// end of void run()

	}// end of class SoundCMCallbackThread extends Thread

	public synchronized int getSystemMuteValue() {

		return this.systemMute;
	}

	public synchronized void setSystemMute(boolean isSystemMute) {

		Logger.log(486539407, 67108864, "<<< "
				+ "isSystemMute:" + isSystemMute);

		if (isSystemMute) {
			systemMute = 0;
		} else {
			systemMute = 1;
		}

		Logger.log(486539407, 67108864, ">>>");
	}// end of void setSystemMute(boolean isSystemMute)	

}// end of public class JavaSoundCM
