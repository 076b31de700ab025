/*
 * Wraps a native graphics context handle and forwards drawing, filling, clipping and state calls
 * to native code, with that handle as the first argument. Colors, the XOR color, fonts and images
 * are passed as the other peers' handles, and a null peer is sent as handle 0. resetGraphics has
 * an empty body. dispose releases the context once and zeroes the handle; after that, isDisposed
 * and the drawing methods still call native code, now with handle 0.
 */
package com.ibm.oti.awt.metal.graphics;

import com.ibm.oti.awt.metal.NativeObject;
import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.Rectangle;

public class GraphicsPeer extends NativeObject {
private final native void nativeDispose(int handle);

private final native void nativeDrawPolyline(int handle, int[] pointArray);

public void setColor(ColorPeer color) {
	// Only the color's handle crosses to native code, not the Java object; null becomes 0.
	nativeSetColor(fPeerHandle, color == null ? 0 : color.fPeerHandle);
}

/**
 * Uses the same null-to-0 mapping as setColor, but sets the XOR drawing color instead.
 */
public void setXORColor(ColorPeer color) {
	nativeSetXORColor(fPeerHandle, color == null ? 0 : color.fPeerHandle);
}

/**
 * Takes a source rectangle and a destination rectangle after the image and calls the ten-argument
 * native overload, while drawImage(image, x, y) calls the four-argument one.
 */
public void drawImage(ImagePeer image, int srcX, int srcY, int srcWidth, int srcHeight, int destX, int destY, int destWidth, int destHeight) {
	nativeDrawImage(fPeerHandle, image == null ? 0 : image.fPeerHandle, srcX, srcY, srcWidth, srcHeight, destX, destY, destWidth, destHeight);
}

public void drawRoundRectangle(int x, int y, int width, int height, int arcWidth, int arcHeight) {
	nativeDrawRoundRectangle(fPeerHandle, x, y, width, height, arcWidth, arcHeight);
}

private final native void nativeFillRectangle(int handle, int x, int y, int width, int height);

public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
	nativeFillArc(fPeerHandle, x, y, width, height, startAngle, arcAngle);
}

private final native void nativeDrawArc(int handle, int x, int y, int width, int height, int startAngle, int arcAngle);

private final native void nativeDrawPolygon(int handle, int[] pointArray);

private final native void nativeDrawRectangle(int handle, int x, int y, int width, int height);

/**
 * Asks native code rather than testing fPeerHandle, so after dispose it passes handle 0.
 */
public boolean isDisposed() {
	return nativeIsDisposed(fPeerHandle);
}

private final native void nativeSetClipping(int handle, int x, int y, int width, int height);

public void fillOval(int x, int y, int width, int height) {
	nativeFillOval(fPeerHandle, x, y, width, height);
}

/**
 * Takes its color as a parameter rather than using the color set by setColor; a null color is sent
 * as 0.
 */
public void fillBackground(ColorPeer color, int x, int y, int width, int height) {
	nativeFillBackground(fPeerHandle, color == null ? 0 : color.fPeerHandle, x, y, width, height);
}

private final native void nativeFillBackground(int handle, int color, int x, int y, int width, int height);

public void drawImage(ImagePeer image, int x, int y) {
	nativeDrawImage(fPeerHandle, image == null ? 0 : image.fPeerHandle, x, y);
}

/**
 * The raised flag is passed through unchanged; the same flag drives fill3DRectangle.
 */
public void draw3DRectangle(int x, int y, int width, int height, boolean raised) {
	nativeDraw3DRectangle(fPeerHandle, x, y, width, height, raised);
}

/**
 * The array goes to native code as is, with no length or null check in Java; drawPolyline and
 * fillPolygon do the same.
 */
public void drawPolygon(int[] pointArray) {
	nativeDrawPolygon(fPeerHandle, pointArray);
}

/**
 * isTransparent is handed to native code with the string; Java does no text layout.
 */
public void drawString(String string, int x, int y, boolean isTransparent) {
	nativeDrawString(fPeerHandle, string, x, y, isTransparent);
}

/**
 * Sends the font's handle, or 0 for null, to the native context.
 */
public void setFont(FontPeer font) {
	nativeSetFont(fPeerHandle, font == null ? 0 : font.fPeerHandle);
}

public GraphicsPeer(int peerHandle) {
	super(peerHandle);
}

private final native void nativeFill3DRectangle(int handle, int x, int y, int width, int height, boolean raised);

private final native void nativeDrawOval(int handle, int x, int y, int width, int height);

public void drawPolyline(int[] pointArray) {
	nativeDrawPolyline(fPeerHandle, pointArray);
}

private final native void nativeDrawImage(int handle, int imageHandle, int x, int y);

public void fillRoundRectangle(int x, int y, int width, int height, int arcWidth, int arcHeight) {
	nativeFillRoundRectangle(fPeerHandle, x, y, width, height, arcWidth, arcHeight);
}

private final native void nativeFillArc(int handle, int x, int y, int width, int height, int startAngle, int arcAngle);

private final native void nativeCopyArea(int handle, int x, int y, int width, int height, int destX, int destY);

private final native void nativeFillRoundRectangle(int handle, int x, int y, int width, int height, int arcWidth, int arcHeight);

public void drawLine(int x1, int y1, int x2, int y2) {
	nativeDrawLine(fPeerHandle, x1, y1, x2, y2);
}

private final native void nativeFillPolygon(int handle, int[] pointArray);

private final native boolean nativeIsDisposed(int handle);

private final native void nativeSetColor(int handle, int color);

private final native void nativeSetXORColor(int handle, int color);

public void resetGraphics() {

}
/**
 * One of two setClipping overloads: this one passes four ints, while the Rectangle overload hands
 * the Rectangle object itself to a separate native method without unpacking it.
 */
public void setClipping(int x, int y, int width, int height) {
	nativeSetClipping(fPeerHandle, x, y, width, height);
}

/**
 * The source rectangle and the destination point go to one native call, with no bounds checks in
 * Java.
 */
public void copyArea(int x, int y, int width, int height, int destX, int destY) {
	nativeCopyArea(fPeerHandle, x, y, width, height, destX, destY);
}

private final native void nativeDrawImage(int handle, int imageHandle, int srcX, int srcY, int srcWidth, int srcHeight, int destX, int destY, int destWidth, int destHeight);

private final native void nativeDraw3DRectangle(int handle, int x, int y, int width, int height, boolean raised);

private final native void nativeDrawRoundRectangle(int handle, int x, int y, int width, int height, int arcWidth, int arcHeight);

private final native void nativeFillOval(int handle, int x, int y, int width, int height);

public void setClipping(Rectangle rect) {
	nativeSetClipping(fPeerHandle, rect);
}

public void fillPolygon(int[] pointArray) {
	nativeFillPolygon(fPeerHandle, pointArray);
}

public void fillRectangle(int x, int y, int width, int height) {
	nativeFillRectangle(fPeerHandle, x, y, width, height);
}

private final native void nativeSetClipping(int handle, Rectangle rect);

public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
	nativeDrawArc(fPeerHandle, x, y, width, height, startAngle, arcAngle);
}

private final native void nativeDrawString(int handle, String string, int x, int y, boolean isTransparent);

private final native void nativeSetFont(int handle, int font);

/**
 * Zero marks a disposed context, so a second call returns before reaching native code.
 */
public void dispose() {
	if (fPeerHandle == 0) return;
	nativeDispose(fPeerHandle);
	fPeerHandle = 0;
}

private final native void nativeDrawLine(int handle, int x1, int y1, int x2, int y2);

public void drawRectangle(int x, int y, int width, int height) {
	nativeDrawRectangle(fPeerHandle, x, y, width, height);
}

public void drawOval(int x, int y, int width, int height) {
	nativeDrawOval(fPeerHandle, x, y, width, height);
}

public void fill3DRectangle(int x, int y, int width, int height, boolean raised) {
	nativeFill3DRectangle(fPeerHandle, x, y, width, height, raised);
}
}
