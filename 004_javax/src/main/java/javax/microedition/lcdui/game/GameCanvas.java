package javax.microedition.lcdui.game;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.lang.Entity;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.GameKeyMap;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GameCanvas extends Canvas {

	/**
	 * Each key constant is a distinct power of two, so several can be OR-ed together in the
	 * getKeyStates() mask.
	 */
	public static final int LEFT_PRESSED = 4;
	public static final int RIGHT_PRESSED = 32;
	public static final int UP_PRESSED = 2;
	public static final int DOWN_PRESSED = 64;
	public static final int FIRE_PRESSED = 256;
	public static final int GAME_A_PRESSED = 512;
	public static final int GAME_B_PRESSED = 1024;
	public static final int GAME_C_PRESSED = 2048;
	public static final int GAME_D_PRESSED = 4096;
		
	// offscreen buffer to which all drawing operations occur
	private Image	fOffscreenBuffer;
	private Graphics	fDisplayGraphics;

	private boolean 	fKeysSuppressed;
	
	private MidletEntity fEntity;

	long				fLastFlush;
	
protected GameCanvas(boolean suppressKeyEvents) {
	super();
	
 	fEntity = (MidletEntity)Entity.getCurrentEntity();
	// The buffer is sized to the whole display at construction, not to this canvas, so
	// flushGraphics() copies only the part within getWidth() by getHeight().
	fOffscreenBuffer =  Image.createImage(Device.getDisplayWidth(), Device.getDisplayHeight());
	
	fKeysSuppressed = suppressKeyEvents;
}


	public void flushGraphics() {
		flushGraphics(0,0,getWidth(), getHeight());
	}

	public void flushGraphics(int x, int y, int width, int height) {

		// A zero or negative area returns without drawing and without flushing the display.
		if(width < 1 || height <1) return;
		
		// The shown check and the copy run under the displayable lock, so a hidden canvas is never
		// drawn; the buffer keeps its contents either way.
		synchronized (Device.gDisplayableLock) {
			if (!this.isShown()) {
				return;
			}
			// The display graphics is fetched once and reused; every flush sets its own clip,
			// replacing the previous one.
			if(fDisplayGraphics == null) {
				fDisplayGraphics = getDisplayGraphics();
			}
			
			// Setting the clip on the graphics object is the simplest way
			// to decide what piece to paint as clip rectangle can not be 
			// explicitly accessed in javax.microedition.lcdui.Graphics()
			fDisplayGraphics.setClip(x,y,width, height);
			fDisplayGraphics.drawImage(fOffscreenBuffer,0,0,0);

			long 	time = System.currentTimeMillis();
			fEntity.flushDisplay(time);
		}

	}

  /**
   * Returns the graphics object used to draw onto the display.
   */
	native Graphics getDisplayGraphics();
	
	protected Graphics getGraphics() {
		return fOffscreenBuffer.getGraphics();
	}

	public int getKeyStates() {
		synchronized (Device.gDisplayableLock) {
			// While the canvas is hidden, no keys are ever reported as pressed.
			if (!this.isShown()) {
				return 0; 
			}
			return GameKeyMap.getKeyMask(fEntity, this);
		}
	}

	/*
		 * Javadoc comments for paint() is inherited from Canvas
		 */
	public void paint(Graphics g) {
		hiddenPaint(g);
	}


	private void hiddenPaint(Graphics g) {
		if (g == null) {
			throw new NullPointerException();
		}

		g.drawImage(fOffscreenBuffer,0,0,0);
	}
	
	private void hiddenShowNotify() {
	}

	private void hiddenHideNotify() {
	}

}
