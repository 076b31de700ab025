/*
 * Abstract base for a paintable layer holding position, size and visibility, each read and written
 * under the per-instance fLock; a new layer starts at (0, 0), visible, with zero width and height.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;

public abstract class Layer{
	
private int fX;
private int fY;
private int fWidth;
private int fHeight;
private boolean fVisible;

Object fLock = new Object();

Layer(){
	fX = 0;
	fY = 0;
	fVisible = true;
}

public final int getHeight(){
	synchronized (fLock) {
		return fHeight;
	}
}

public final int getWidth(){
	synchronized (fLock) {
		return fWidth;
	}
}
public final int getX(){
	synchronized (fLock) {
		return fX;
	}
}
public final int getY(){
	synchronized (fLock) {
		return fY;
	}
}
public final boolean isVisible(){
	synchronized (fLock) {
		return fVisible;
	}
}

/**
 * Both offsets change inside one lock, so a concurrent setPosition cannot land between them; large
 * offsets wrap on int overflow.
 */
public void move(int dx,int dy){
	synchronized(fLock) {
		fX += dx;
		fY += dy;
	}
}
	
public abstract void paint(Graphics g);	

public void setPosition(int x,int y){
	synchronized(fLock) {
		fX = x;
		fY = y;
	}
}

public void setVisible(boolean visible){
	synchronized(fLock) {
		fVisible = visible;
	}
}
	
void setWidth(int width){
	synchronized(fLock) {
		fWidth = width;
	}
}

void setHeight(int height){
	synchronized(fLock) {
		fHeight = height;
	}
}	


}
