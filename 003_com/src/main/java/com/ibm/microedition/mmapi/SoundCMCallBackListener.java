/*
 * Turns native sound-command codes into actions on one MediaPlayer. notifyEevent stops the player
 * for codes 1, 3 and 4, and on 4 also deallocates a VideoPlayer. On code 5 it restarts the player
 * from a separate thread. Codes 0, 6 and 7 are only logged, and unlisted codes do nothing. A
 * MediaException from stop is caught and printed.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;

import javax.microedition.media.MediaException;

public class SoundCMCallBackListener 
{
	
	private MediaPlayer player	= null; 
	
	public SoundCMCallBackListener(MediaPlayer mediaPlayer)
	{
		this.player = mediaPlayer;
	}
		
	public void notifyEevent(int soundStatus, int soundCmCommand)
	{
		Logger.log(486539407, 67108864, "<<<");
		Logger.log(486539407, 67108864, " soundCMCommand : " + soundCmCommand);
	   	try
	    {
			switch(soundCmCommand)
	   		{
	   			case 0:
	   				Logger.log(486539407, 67108864, " SNDCM_SOUND_COMMAND_NONE");
	   				break;
	   			case 1:
	   				Logger.log(486539407, 67108864, " SNDCM_SOUND_COMMAND_WAIT");

	   				player.stop();

	   				break;
	   			case 3:
	   				Logger.log(486539407, 67108864, " SNDCM_SOUND_COMMAND_STOP");

	   				player.stop();

	   				break;
	   			case 4:
	   				Logger.log(486539407, 67108864, " SNDCM_SOUND_COMMAND_PAUSE");

	   				player.stop();
	   				
					// Only video players release their resources on pause; other players keep
					// theirs.
					if(player instanceof VideoPlayer)
					{
							VideoPlayer videoPlayer = (VideoPlayer)player;
							videoPlayer.deallocate();
					}
	   				
					break;	   				
	   			case 5:
	   				Logger.log(486539407, 67108864, " SNDCM_SOUND_COMMAND_RESUME");

					// restart the player after a delay on a separate thread
					new Thread() 
					{
						public void run()
						{
							try
							{
								// wait releases the player's monitor and returns after 6000 ms, or
								// sooner if another thread notifies on the player; start then runs
								// on this thread, so the callback does not block.
								synchronized (player) 
								{
									final long wait_time = 6000;
									player.wait(wait_time);
									player.start();
								}
							}
							catch (MediaException e) 
							{
								e.printStackTrace();
							} 
							catch (InterruptedException e) 
							{
								e.printStackTrace();
							} 
							catch (Exception e) 
							{
								e.printStackTrace();
							}
						}
					}.start();
					
					break;
	   			case 6:
	   				Logger.log(486539407, 67108864, " SNDCM_SOUND_COMMAND_ALTER_PLAY");
	   				break;
	   			case 7:
	   				Logger.log(486539407, 67108864, " SNDCM_SOUND_COMMAND_ALTER_STOP");
	   				break;
	   		}
	    }	   		
	    catch (MediaException e)
	    {
	   		e.printStackTrace();
	   	}
		Logger.log(486539407, 67108864, ">>>");
	}
}
