package com.ibm.ive.midp;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.MediaCanvasAccessor;

/**
 * Hands out the accessor of a display object that can show media; null for any other object.
 */
public class MediaAccessManager {
	public static Object getAccessor(Object displayable) {
		if (displayable instanceof Canvas) {
			return new MediaCanvasAccessor((Canvas) displayable);
		}
		return null;
	}
}
