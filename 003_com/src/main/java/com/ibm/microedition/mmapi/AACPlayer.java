/*
 * AudioPlayer variant that sets its file extension to 3gp and reports five fixed metadata keys.
 */
package com.ibm.microedition.mmapi;

public class AACPlayer extends AudioPlayer
{
	private String[] keys={"album","artist","title","genre","description"};


	public AACPlayer()
	{
		super();
		fileExtension="3gp";
	}

		public String[] getKeys()
		{
			return keys;
		}
}
