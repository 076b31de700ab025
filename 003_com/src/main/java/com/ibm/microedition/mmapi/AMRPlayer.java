/*
 * AudioPlayer variant whose only change after base construction is the amr file extension.
 */
package com.ibm.microedition.mmapi;

public class AMRPlayer extends AudioPlayer
{
	
	public AMRPlayer()
	{
		super();
		fileExtension="amr";
	}

}
