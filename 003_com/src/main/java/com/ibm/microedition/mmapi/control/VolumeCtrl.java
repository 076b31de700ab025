package com.ibm.microedition.mmapi.control;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.JavaSoundCM;
import com.ibm.microedition.mmapi.MediaEventManager;
import com.ibm.microedition.mmapi.MediaPlayer;

import javax.microedition.media.MediaException;
import javax.microedition.media.control.VolumeControl;

/**
 * Holds the Java-side volume (0-100) and mute flag for one MediaPlayer. A level set before the
 * player is started is stored and marked pending, to be applied later.
 */
public class VolumeCtrl implements VolumeControl {
	public static final int SYSTEM_VOLUME = 0;
	public static final int VOL_CHANGE_NEEDED = 1;
	public static final int VOL_CHANGE_DONE = 2;
	public static final int JAVA_VOLUME_MAX = 100;
	public static final int JAVA_VOLUME_MIN = 0;
	private int volumeLevel;
	private boolean muted = false;	
	private boolean fSetLevelCalled = false;
	private boolean fNeedToSetLevel = false;
	private boolean fMuteCalled = false;
	private boolean isSuccess = false;
	private MediaPlayer player;
	private int systemMaxVolumeStep = 0;

	public VolumeCtrl(MediaPlayer player) {
		super();
		this.player = player;
		// One less than the player's step count. convertToMMVolumeStep refuses to convert while
		// this is below 0, e.g. when the player reports 0 steps.
		systemMaxVolumeStep = player.getSystemMaxVolumeStep() - 1;
		volumeLevel = JAVA_VOLUME_MAX;
	}

	public int getLevel() {
		int ret = -1;
		// `&` binds tighter than `||`, so this reads fNeedToSetLevel || (isSuccess &&
		// fSetLevelCalled). In every other case 100 is reported, the level a new control starts
		// with.
		if(fNeedToSetLevel || isSuccess & fSetLevelCalled) {
			Logger.log(486539407, 67108864,
				   "return volumeLevel : "+volumeLevel);
			ret = volumeLevel;
		} else {
			ret = JAVA_VOLUME_MAX;
		}
		
		return ret;
	}

	public boolean isMuted() {
		return muted;
	}

	public int setLevel(int level) {
		Logger.log(486539407, 67108864,
				"<<< level : " + level);

		// The previous level is still returned when the new one is rejected. The event is posted
		// only on success.
		boolean fSuccess = setDefaultVolume(level);
		if (fSuccess) {
			isSuccess = true;
			fSetLevelCalled = true;
			MediaEventManager.postEventVolumeControl(player, "volumeChanged",
					this);
		}

		Logger.log(486539407, 67108864,
				">>> volumeLevel : " + volumeLevel);

		return volumeLevel;
	}
	/**
	 * Set the level of this <code>VolumeControl</code>.
	 * The level is applied at once when the Player is started,
	 * otherwise it is stored to be applied later.
	 *
	 * @param level audio volume from 0(min) to 100(max)
	 * @return whether the level was accepted
	 */
	public boolean setDefaultVolume(int level) {
		Logger.log(486539407, 67108864, "<<< level : " + level);
		// Clamps out-of-range input, e.g. -5 becomes 0 and 150 becomes 100.
		if (level < JAVA_VOLUME_MIN) {
			level = JAVA_VOLUME_MIN;
		} else if (level > JAVA_VOLUME_MAX) {
			level = JAVA_VOLUME_MAX;
		}

		boolean fSuccess = false;
		int currentState = player.getState();
		// 400: STARTED
		if (currentState == 400) {
			// While muted, the level is only stored; setMute(false) sends it to the player later.
			if (isMuted()) {
				fSuccess = true;
			} else {
				int realVolumeLevel = 0;
				try {
					realVolumeLevel = convertToMMVolumeStep(level);
				} catch (MediaException e) {
					fSuccess = false;
					return fSuccess;
				}
				realVolumeLevel *= JavaSoundCM.getInstance().getSystemMuteValue();
				fSuccess = player.setVolumeLevelImpl(realVolumeLevel);
			}

			if (fSuccess) {
				fNeedToSetLevel = false;
				volumeLevel = level;
			}
		} else {
			// Not started yet: always accepted and kept as pending for getLevel and
			// getVolumeState.
			fSuccess = true;
			fNeedToSetLevel = true;
			volumeLevel = level;
		}
		Logger.log(486539407, 67108864, ">>> fSuccess: " + fSuccess);
		return fSuccess;
	}

	/**
	 * Mutes the volume of this <code>VolumeControl</code>,
	 * when <code>mute</code> is <code>true</code>.
	 * Otherwise restores the volume of this <code>VolumeControl</code>.
	 *
	 * @param mute a boolean
	 * which indicates the audio muting.
	 */
	public void setMute(boolean mute) {
		Logger.log(486539407, 67108864, 
				"<<< : " + mute + ", current muted:"+muted+", fMuteCalled:"+fMuteCalled);
		Logger.log(486539407, 67108864, "volumeLevel:"+volumeLevel );

		// Acts on a real change of mute state, or on any call until one has reached a prefetched
		// or started player, because fMuteCalled is set only there.
		if ((mute ^ this.muted) || !fMuteCalled) {
			int currentPlayerState = player.getState();
			Logger.log(486539407, 67108864, "currentPlayerState:" + currentPlayerState);
			// 300: PREFETCHED, 400: STARTED
			if (currentPlayerState == 300
					|| currentPlayerState == 400) {
				if (mute) {
					player.setVolumeLevelImpl(0);
				} else {
					try {
						int mmVolStep = convertToMMVolumeStep(this.volumeLevel);
						player.setVolumeLevelImpl(mmVolStep);
					} catch (MediaException e) {
						e.printStackTrace();
						return;
					}
				}
				fMuteCalled = true;
			}
			// The mute state is recorded and the event posted even when the player's volume was
			// left untouched.
			this.muted = mute;

			MediaEventManager.postEventVolumeControl(player, "volumeChanged",
					this);
		}

		Logger.log(486539407, 67108864, " >>> after setMute volumeLevel:"+volumeLevel );
	}

	/**
	 * true marks both level and mute as applied; false marks the level as pending and mute as not
	 * yet applied.
	 */
	public void changeVolSate(boolean flag) {
		fNeedToSetLevel = !flag;// NeedToSetLevel when not sound start yet so
		// fNeedToSetLevel is opposite flag
		fMuteCalled = flag;
	}

	public int getVolumeState() {
		if (!fSetLevelCalled) {
			return SYSTEM_VOLUME;
		}
		if (fNeedToSetLevel) {
			return VOL_CHANGE_NEEDED;// NeedToSetLevel when not sound start yet
		} else {
			return VOL_CHANGE_DONE;// CHANGE already done
		}
	}

	/**
	 * 
	 * Scales the Java volume (0-100) by the Java master volume
	 * for the Media Manager Layer.
	 * 
	 */
	protected int convertToMMVolumeStep(int level) throws MediaException {

		if (systemMaxVolumeStep < JAVA_VOLUME_MIN) {
			throw new MediaException(
					"systemMaxVolumeStep is not setted yet : "
							+ systemMaxVolumeStep);
		}

		int realVolume = 0;

		// The result depends only on the master volume. Integer division truncates, e.g. level 50
		// at master 80 gives 40, and level 33 at master 50 gives 16.
		realVolume = (level * MediaEventManager.getJavaMasterVolume()) / 100;

		return realVolume;
	}

	/**
	 * Always returns true, whatever the re-application of the stored level returned.
	 */
	public boolean setDefaultVolume() {
		setDefaultVolume(volumeLevel);
		return true;
	}
}
