/*
 * Implements the AWT drawing API for a component or an image by forwarding each call to a native
 * graphics peer through OS calls. User coordinates are shifted by originX/originY before they
 * reach the peer, while the clip is stored already shifted. Color, XOR color, font, clip and
 * stroke are cached in fields so getPeer can replay them onto the peer it creates lazily on first
 * drawing. Drawing calls take lock, ask getPeer for the handle and return early when it is 0.
 * dispose hands the peer back through the image or the component that owns it.
 */
package java.awt;

import com.ibm.oti.awt.GraphicsHandler;
import com.ibm.oti.awt.image.BufferedImageHandler;
import com.ibm.oti.awt.image.IImageImpl;
import com.ibm.oti.awt.metal.graphics.FontPeer;
import com.ibm.oti.awt.metal.image.ImagePeer;
import com.ibm.ugl.eswt.OS;

import java.awt.font.TextAttribute;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;
import java.util.Map;

abstract class GraphicsImpl extends Graphics2D {
    // Lock for this object. It is always legal to lock in this order:
    // Image followed by GraphicsImpl, followed by OS.
    Object lock = new Object();
    // Handle to native peer object
    int peerHandle;
    // This Graphics was created for attached to this Component.
    Component component;
    // The Image attached to this graphics
    IImageImpl image;
    // The User coordinate of the "origin" of this Graphics - the graphics
    // userX,userY that is translated to the 0,0 coord of the Component or Image.
    int originX, originY;
    // Cached User info.
    Color color;
    /**
     * Non-null only while XOR mode is on; getAdjustedColor combines it with color to get the color
     * actually sent to the peer.
     */
    Color xorColor;
    Font font;
    /**
     * Filled lazily by getFontMetrics() and reset to null by setFont, so it always belongs to the
     * current font.
     */
    FontMetrics fontMetrics;
    /**
     * Held in device coordinates (origin already added); getClipBounds subtracts the origin again,
     * and null means no clip.
     */
    Rectangle clip;
    /**
     * setStroke accepts only BasicStroke and every constructor calls it, so getPeer and setStroke
     * can cast this field.
     */
    Stroke stroke;
    
    // cached color, only applies to the peerHandle object. 
    // modified with xorColor
    private Color nativeColor;
    
static {
	// Runs once, when the class is initialised, and installs a GraphicsFactory in GraphicsHandler.
	GraphicsHandler.setGraphicsFactory(new GraphicsFactory());
}

/**
 * Empty on purpose: calling a static method forces class initialisation, which runs the static
 * block above.
 */
static void reference() {
}

GraphicsImpl(Component component){
    super();
    this.component = component;
    // For a Container the origin is moved by the insets; with left 4 and top 20, user point (4,20)
    // reaches the peer as (0,0).
    if (component instanceof Container){
        Insets insets = ((Container)component).getInsetsImpl();
        originX = -insets.left;
        originY = -insets.top;
    }
    setColor(component.getForeground());
    setFont(component.getFont());
    setStroke(new BasicStroke());
}

/**
 * Copies owner, origin and cached state but not peerHandle, so the copy makes its own peer on
 * first draw.
 */
GraphicsImpl(GraphicsImpl g){
    super();
    this.component = g.component;
    this.image = g.image;
    this.originX = g.originX;
    this.originY = g.originY;
    setColor(g.color);
    // XOR mode goes on after setColor so updateNativeColor recomputes the adjusted color from the
    // copied color.
    if (g.xorColor != null) {
    	setXORMode(g.xorColor);
    }
    setFont(g.font);
    // g.clip is a Rectangle, so this resolves to setClip(Rectangle) and the device-coordinate clip
    // is kept as is instead of being shifted a second time.
    setClip(g.clip);
    setStroke(g.stroke);
}

GraphicsImpl(Component target, IImageImpl image) {
    super();
    this.component = target;
    this.image = image;
    // target may be null for image-only drawing; then color and font stay unset and getColor and
    // getFont fall back to their defaults.
    if (target != null){
        setColor(target.getForeground());
        setFont(target.getFont());
    }
    setStroke(new BasicStroke());
}

/**
 * Called from getPeer; asks the image's peer for a new native graphics handle.
 */
private int createGraphics(IImageImpl image) {
    ImagePeer peer = image.getImagePeer();
    return peer.newGraphicsPeer();
}

/**
 * @see Graphics
 */
public void clearRect(int x, int y, int width, int height) {
    // Empty areas are ignored before any lock or native call.
    if (width <= 0 || height <= 0) return;
    Color color = getDefaultBackground();
    // An image graphics has no component, so getDefaultBackground returns null and white is used.
    if (color == null) color = Color.white;
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    int colorHandle = color.getPeer();
	    // addWithoutOverflow clamps huge offsets instead of letting them wrap to the other side.
	    OS.Graphics_FillBackground(peerHandle, colorHandle, addWithoutOverflow(originX, x), addWithoutOverflow(originY, y), width, height);
    }
}

/**
 * Answer the default background color to be used for clearRect()
 */
Color getDefaultBackground(){
    // Null tells clearRect to fall back to its own default.
    if (component != null)
        return component.getBackground();
    return null;
}

/**
 * @see Graphics
 */
public void clipRect(int x, int y, int width, int height){
    // A negative size becomes an empty rectangle, so the intersection below is empty too and later
    // drawing is clipped away entirely.
    if (width < 0 || height < 0){
	x = 0; y = 0; width = 0; height = 0;
    }
    // Shifted by the origin because clip is kept in device coordinates.
    Rectangle r = new Rectangle(x + originX, y + originY, width, height);
    if (clip == null) {
        setClip(r);
    } else {
    	setClip(clip.intersection(r));
    }
}

/**
 * @see Graphics
 */
public void copyArea(int x, int y, int width, int height, int dx, int dy){
    // Negative x or y is folded into the size; the offset stays. For example, x = -3, width = 10,
    // dx = 5 becomes x = 0, width = 7, dx = 5.
    if (x < 0){
        width += x;
        x = 0;
    }
    
    if (y < 0){
        height += y;
        y = 0;
    }
    
    if (width <= 0 || height <= 0) return;
    // A zero shift would copy the area onto itself.
    if (dx == 0 && dy == 0) return;
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    OS.Graphics_CopyArea(peerHandle, originX + x, originY + y, width, height, originX + x + dx, originY + y + dy);
    }
}

/**
 * @see Graphics
 */
public void dispose(){
    // TODO: Why does dispose() null out the image?  
    // The JavaDoc doesn't say that this is prohibited.
    //when disposing g2d's created from image gc's component is null
    if (image != null) {
        // The image is locked before lock, the order stated on the lock field.
        synchronized (image){
            //ImageConsumer might diposed image GC from another thread
            if (image.getPrimitiveImagePeer() != null) { //make sure we haven't been disposed
                if (peerHandle != 0) {
		            synchronized (lock){
                        OS.Graphics_Dispose(peerHandle);
                        peerHandle = 0;
                        // With image and component null, getPeer returns 0 from now on, so drawing
                        // after dispose does nothing.
                        image = null;
                        component = null;
                    }
                }
            }
        }
    } else {
        // Try to get the Component locally. If it is non-null, try to remove the component 
        // from the graphics reference list.  If it is still non-null, then clean up.
        // Note: such operations should be done with a lock held, but care must 
        // be taken, because the graphics GC is a direct child of the component.  This means if
        // we hold a lock on GraphicsImpl.lock and lock Component.peerLock for write, there is
        // an opportunity for deadlock.
        Component c = component;
        if (c != null){
            // Fields are cleared before the component's read lock is taken, and lock is taken only
            // inside that read lock, which keeps the lock order described below.
            component = null;
            image = null;
            // Make sure we've been unregistered from the component.
            GraphicsHandler.removeGraphicsReference(c, this);
            c.acquirePeerReadLock();
            try {
                synchronized (lock) {
                    if (peerHandle  != 0){
                        c.releaseGraphicsHandle(peerHandle);
                        peerHandle = 0;
                    }
                }
            } finally {
                c.releasePeerReadLock();
            }
        }
    }
}

/**
 * @see Graphics
 */
public void draw3DRect(int x, int y, int width, int height, boolean raised){
    // Zero sizes are allowed here and give a one-pixel outline.
    if (width < 0 || height < 0){
        return;
    }
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    x += originX;
	    y += originY;
	    // Each color goes through getAdjustedColor so XOR mode also applies to the bevel edges.
	    Color origColor = getAdjustedColor(color);
	    Color lightColor = getAdjustedColor(color.darker());
	    Color darkColor = getAdjustedColor(color.brighter());
	    // Raised draws the top and left edges with the color from brighter(); sunken uses the
	    // color from darker() for them.
	    if (raised){
	        OS.Graphics_SetForeground(peerHandle, darkColor.getPeer());
	    } else {
	        OS.Graphics_SetForeground(peerHandle, lightColor.getPeer());
	    }
	    // x2 and y3 are the right and bottom edges; x = 10, width = 5 gives x2 = 15, so the
	    // outline spans width + 1 pixels.
	    int x2=x+width, x3=x, y2=y, y3=y+height;
	    OS.Graphics_DrawLine(peerHandle, x, y, x2 - 1, y2);
	    OS.Graphics_DrawLine(peerHandle, x, y + 1, x3, y3);
	
	    if (raised){
	        OS.Graphics_SetForeground(peerHandle, lightColor.getPeer());
	    } else {
	        OS.Graphics_SetForeground(peerHandle, darkColor.getPeer());
	    }
	    OS.Graphics_DrawLine(peerHandle, x2, y3, x2, y2);
	    OS.Graphics_DrawLine(peerHandle, x2 - 1, y3, x3 + 1, y3);
	    // The peer's foreground was changed above and is shared with later calls, so it is set
	    // back to the current color.
	    OS.Graphics_SetForeground(peerHandle, origColor.getPeer());
    }
}

/**
 * @see Graphics
 */
public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle){
    if (arcAngle == 0 || width <= 0 || height <= 0) return;
    // A 1x1 arc is drawn as a single point.
    if (width == 1 && height == 1){
        drawLine(x,y,x,y);
	return;
    }
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    // The size is passed one larger, as for ovals, rectangles and round rectangles.
	    OS.Graphics_DrawArc(peerHandle, originX + x, originY + y, width + 1, height + 1, startAngle, arcAngle);
    }
}

/**
 * @see Graphics
 */
public boolean drawImage(Image image, int x, int y, Color bgcolor, ImageObserver observer) {
    boolean drawn = false;
    // A null IImageImpl means the image cannot be drawn, and false is returned.
    IImageImpl imageImpl = BufferedImageHandler.createIImageImpl(image);
    if (imageImpl != null) {
        // The image is locked before lock, as the lock order requires.
        synchronized (image){
            // A null peer from the image leaves drawn false.
            ImagePeer imagePeer = imageImpl.getImagePeer(observer);
            if (imagePeer != null) {
                Rectangle r = imagePeer.getBounds();
                synchronized (lock){
    			    int peerHandle = getPeer();
    			    if (peerHandle == 0) return false;
                    if (bgcolor != null)
                        OS.Graphics_FillBackground(peerHandle, bgcolor.getPeer(), originX + x, originY + y, r.width, r.height);
                    OS.Graphics_DrawImage(peerHandle, imagePeer.fPeerHandle, originX + x, originY + y);
                    drawn = true;
                }
            }
        }
    }
    return drawn;
}

/**
 * @see Graphics
 */
public boolean drawImage(Image image, int x, int y, ImageObserver observer) {
    return drawImage(image, x, y, null, observer);
}

/**
 * @see Graphics
 */
public boolean drawImage(Image image, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
    boolean drawn = false;
    IImageImpl imageImpl = BufferedImageHandler.createIImageImpl(image);
    if (imageImpl != null) {
        synchronized (image){
            ImagePeer imagePeer = imageImpl.getImagePeer(observer);
            if (imagePeer != null) {
                Rectangle r = imagePeer.getBounds();
                // Zero size counts as done. A negative side is derived from the other by the
                // image's aspect ratio: a 100x50 image with width 40 and height -1 gets height
                // 50*40/100 = 20. Both negative uses the natural size.
                if (width == 0 || height == 0) return true;
                if (width < 0 && height < 0){
                    width = r.width;
                    height = r.height;
                } else if (width < 0){
                    width = r.width * height/r.height;
                } else if (height < 0){
                    height = r.height * width/r.width;
                }
                synchronized (lock){
        		    int peerHandle = getPeer();
            		if (peerHandle == 0) return false;
                    if (bgcolor != null)
                        OS.Graphics_FillBackground(peerHandle, bgcolor.getPeer(), originX + x, originY + y, width, height);
                    // The whole image is scaled into width by height at the shifted point.
                    OS.Graphics_DrawImageRegion(peerHandle, imagePeer.fPeerHandle, 0, 0, r.width, r.height, originX + x, originY + y, width, height);
                    drawn = true;
                }
            }
        }
    }
    return drawn;
}

/**
 * @see Graphics
 */
public boolean drawImage(Image image, int x, int y, int width, int height, ImageObserver observer) {
    return drawImage(image, x, y, width, height, null, observer);
}

/**
 * @see Graphics
 */
public boolean drawImage(Image image, int dstX1, int dstY1, int dstX2, int dstY2, 
            int srcX1, int srcY1, int srcX2, int srcY2, 
            Color bgColor, ImageObserver observer) {
    
    // An empty destination counts as done without touching the image.
    if (dstX1 == dstX2 || dstY1 == dstY2) return true;
    boolean drawn = false;
    IImageImpl imageImpl = BufferedImageHandler.createIImageImpl(image);
    if (imageImpl != null) {
        synchronized (image){
            ImagePeer imagePeer = imageImpl.getImagePeer(observer);
            if (imagePeer != null) {
                ImagePeer drawnImage = imagePeer;
                
                int sx = srcX1, sy = srcY1, sw = srcX2 - srcX1, sh = srcY2 - srcY1;
                int dx = dstX1, dy = dstY1, dw = dstX2 - dstX1, dh = dstY2 - dstY1;
                
                // Needed before the divisions below, which would fail on a zero size.
                if (sw == 0 || sh == 0 || dw == 0 || dh == 0) return true;
                
                // n / |n| is 1 or -1, giving each side's direction; sw = 10 with dw = -20 gives 1
                // against -1, so a horizontal flip is needed.
                boolean doHorzFlip = (sw / (sw > 0 ? sw : -sw) != (dw / (dw > 0 ? dw : -dw)));
                boolean doVertFlip = (sh / (sh > 0 ? sh : -sh) != (dh / (dh > 0 ? dh : -dh)));
                
                // Normalised to a positive size: sx = 30, sw = -10 becomes sx = 20, sw = 10.
                if (sw < 0){
                    sx += sw;
                    sw = -sw;
                }
                if (sh < 0){
                    sy += sh;
                    sh = -sh;
                }
                // check that the source rectangle is at least partially in bounds, and then 
                // crop rectangles that draw outside of the source image, adjusting
                // destination coordinates and dimensions as necessary
                Rectangle r = imagePeer.getBounds();
                Rectangle src = new Rectangle(sx,sy,sw,sh);
                Rectangle srcInBounds = src.intersection(r);
                // A source lying wholly outside the image draws nothing but still counts as done.
                if (srcInBounds.isEmpty()) return true;
                // The destination is normalised too; the flip flags computed above keep the
                // direction.
                if (dw < 0){
                    dx += dw;
                    dw = -dw;
                }
                if (dh < 0){
                    dy += dh;
                    dh = -dh;
                }
                // crop the source rectangle in horizontal space
                if (sx + sw > r.width || sx < r.x){
                    // The destination shrinks by the share of the source that is visible: sx = 0,
                    // sw = 100 in an image 80 wide with dw = 200 gives scale 2 and dw = 160. dx
                    // moves only when the source starts left of the image.
                    float scale = (float)dw / (float)sw;
                    dw = (int)(scale * (float)srcInBounds.width);
                    // Rounding can bring the cropped destination to zero, which is then treated as
                    // done.
                    if (dw == 0) return true;
                    if (sx < r.x){
                        dx += (int)(scale * (float)(r.x - sx));
                    }
                }
                // crop the source rectangle in vertical space
                if (sy + sh > r.height || sy < r.y){
                    // Same crop as above, applied to heights and y.
                    float scale = (float)dh / (float)sh;
                    dh = (int)(scale * (float)srcInBounds.height);
                    if (dh == 0) return true;
                    if (sy < r.y){
                        dy += (int)(scale * (float)(r.y - sy));
                    }
                }
                // re-map the source rectangle to the cropped/shrunk rectangle
                if (doHorzFlip || doVertFlip){
                    // flip gets only the visible region, and the draw below reads that region from
                    // (0,0), so the source corner is reset.
                    drawnImage = imagePeer.flip(doHorzFlip, doVertFlip, srcInBounds.x, srcInBounds.y, srcInBounds.width, srcInBounds.height);
                    srcInBounds.x = 0;
                    srcInBounds.y = 0;
                }
                synchronized (lock){
        		    int peerHandle = getPeer();
            		if (peerHandle == 0) {
            		    // A flipped copy made above is disposed on this early exit as well as
            		    // after drawing.
            		    if (drawnImage != imagePeer) drawnImage.dispose();
            		    return false;
            		}
                    if (bgColor != null){
                        OS.Graphics_FillBackground(peerHandle, bgColor.getPeer(), originX + dx, originY + dy, dw, dh);
                    }
                    OS.Graphics_DrawImageRegion(peerHandle, drawnImage.fPeerHandle, 
                       srcInBounds.x, srcInBounds.y, srcInBounds.width, srcInBounds.height, 
                       originX + dx, originY + dy, dw, dh);
                }
                if (drawnImage != imagePeer){
                    drawnImage.dispose();
                }
                drawn = true;
            }
        }
    }
    return drawn;
}

/**
 * @see Graphics
 */
public boolean drawImage(Image image, int dstX1, int dstY1, int dstX2, int dstY2, int srcX1, int srcY1, int srcX2, int srcY2, ImageObserver observer) {
    return drawImage(image, dstX1, dstY1, dstX2, dstY2, srcX1, srcY1, srcX2, srcY2, null, observer);
}

/**
 * @see Graphics
 */
public void drawLine(int x1, int y1, int x2, int y2){
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    // Both endpoints are shifted by the origin; no size checks apply.
	    OS.Graphics_DrawLine(peerHandle, originX + x1, originY + y1, originX + x2, originY + y2);
    }
}

/**
 * @see Graphics
 */
public void drawOval(int x, int y, int width, int height){
    if (width < 0 || height < 0) return;
    // One zero side still draws; only a 0x0 oval is skipped.
    if (width == 0 && height == 0) return;
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    OS.Graphics_DrawOval(peerHandle, originX + x, originY + y, width + 1, height + 1);
    }
}

/**
 * @see Graphics
 */
public void drawPolygon(int[] xpoints, int[] ypoints, int npoints){
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    // translate returns x,y pairs interleaved, so point.length is 2 * npoints.
	    int[] point = translate(xpoints, ypoints, npoints);
	    OS.Graphics_DrawPolygon(peerHandle, point, point.length);
    }
}

/**
 * @see Graphics
 */
public void drawPolyline(int[] xpoints, int[] ypoints, int npoints){
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    int[] point = translate(xpoints, ypoints, npoints);
	    OS.Graphics_DrawPolyline(peerHandle, point, point.length);
    }
}

/**
 * @see Graphics
 */
public void drawRect(int x, int y, int width, int height){
    if (width < 0 || height < 0) return;
    // A 0x0 rectangle becomes one point; a single zero side still goes to the peer.
    if (width == 0 && height == 0){
	    drawLine(x,y,x,y);
    } else {
        synchronized (lock){
		    int peerHandle = getPeer();
		    if (peerHandle == 0) return;
            OS.Graphics_DrawRectangle(peerHandle, originX + x, originY + y, width + 1, height + 1);
        }
    }
}

/**
 * @see Graphics
 */
public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight){
    // Unlike drawRect, zero sizes draw nothing here.
    if (width <= 0 || height <= 0) return;
    if (width == 1 && height == 1){
        drawLine(x,y,x,y);
	return;
    }
    // Negative arc sizes are clamped to 0.
    if (arcWidth < 0) arcWidth = 0;
    if (arcHeight < 0) arcHeight = 0;
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    OS.Graphics_DrawRoundRectangle(peerHandle, originX + x, originY + y, width + 1, height + 1, arcWidth, arcHeight);
    }
}

/**
 * @see Graphics
 */
public void drawString(String string, int x, int y){
    if (string==null) {
        throw new NullPointerException();
    }
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
        // y is a baseline for callers; the peer gets it moved up by ascent plus leading, e.g.
        // ascent 12 and leading 2 at y = 20 gives 6. With no font nothing is subtracted.
        int height = 0;
        int baseline = 0;
        if (font != null){
            FontPeer fontPeer = font.getPeer();
            height = fontPeer.getAscent();
            baseline = fontPeer.getLeading();
        }
        // 8 draws the text with a transparent background
        OS.Graphics_DrawString(peerHandle, string, originX + x, originY + y - (height + baseline), 8);
    }
}

/**
 * @see Graphics
 */
public void fill3DRect(int x, int y, int width, int height, boolean raised){
    // Unlike draw3DRect, zero sizes draw nothing.
    if (width <= 0 || height <= 0) return;
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
        x += originX;
        y += originY;
        Color origColor = getAdjustedColor(color);
        Color dark = getAdjustedColor(color.darker());
        // Sunken fills with the darker color; raised fills with the current color already set on
        // the peer.
        if (!raised){
            OS.Graphics_SetForeground(peerHandle, dark.getPeer());
            OS.Graphics_SetBackground(peerHandle, dark.getPeer());
        }
        // One pixel smaller in each direction, leaving the last column and row for the edges drawn
        // below.
        OS.Graphics_FillRectangle(peerHandle, x, y, width - 1, height - 1);
        // Sets the bottom-left corner pixel, which the bottom edge below stops short of.
        OS.Graphics_DrawLine(peerHandle, x, y + height - 1, x, y + height - 1);
        if (raised){
            OS.Graphics_SetForeground(peerHandle, dark.getPeer());
        } else {
            OS.Graphics_SetForeground(peerHandle, origColor.getPeer());
            OS.Graphics_SetBackground(peerHandle, origColor.getPeer());
        }
        // Right and bottom edges: dark for raised, the current color for sunken.
        OS.Graphics_DrawLine(peerHandle, x + width - 1, y, x + width - 1, y + height - 1);
        OS.Graphics_DrawLine(peerHandle, x + width - 2, y + height - 1, x + 1, y + height - 1);
        // Only raised left the peer foreground dark; sunken already ended on the current color.
        if (raised){
            OS.Graphics_SetForeground(peerHandle, origColor.getPeer());
        }
    }
}

/**
 * @see Graphics
 */
public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle){
    if (arcAngle == 0 || width <= 0 || height <= 0) return;
    if (width == 1 && height == 1){
        drawLine(x,y,x,y);
	return;
    }
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    OS.Graphics_FillArc(peerHandle, originX + x, originY + y, width + 1, height + 1, startAngle, arcAngle);
    }
}

/** 
 * @see Graphics
 */
public void fillOval(int x, int y, int width, int height){
    // A 1x1 oval becomes a single point.
    if (width <= 0 || height <= 0) return;
    if (width == 1 && height == 1){
        drawLine(x,y,x,y);
	return;
    }
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    OS.Graphics_FillOval(peerHandle, originX + x, originY + y, width + 1, height + 1);
    }
}

/**
 * @see Graphics
 */
public void fillPolygon(int[] xpoints, int[] ypoints, int npoints){
    synchronized (lock){   
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    int[] point = translate(xpoints, ypoints, npoints);
	    OS.Graphics_FillPolygon(peerHandle, point, point.length);
    }
}

/**
 * @see Graphics
 */
public void fillRect(int x, int y, int width, int height){
    if (width <= 0 || height <= 0) return;
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    // Size is passed unchanged here, unlike the outline methods.
	    OS.Graphics_FillRectangle(peerHandle, originX + x, originY + y, width, height);
    }
}

/**
 * @see Graphics
 */
public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight){
    if (width <= 0 || height <= 0) return;
    if (width == 1 && height == 1){
        drawLine(x,y,x,y);
	return;
    }
    if (arcWidth < 0) arcWidth = 0;
    if (arcHeight < 0) arcHeight = 0;
    synchronized (lock){
	    int peerHandle = getPeer();
	    if (peerHandle == 0) return;
	    // Size is passed unchanged, unlike drawRoundRect.
	    OS.Graphics_FillRoundRectangle(peerHandle, originX + x, originY + y, width, height, arcWidth, arcHeight);
    }
}

/**
 * @see Graphics
 */
public Shape getClip(){
    // Only rectangles can be set as the clip, so the bounds describe the whole clip.
    return getClipBounds();
}

/**
 * @see Graphics
 */
public Rectangle getClipBounds(){
    if (clip == null) return null;
    // A new Rectangle in user coordinates: clip.x = 15 with originX = 10 gives 5.
    return new Rectangle(clip.x - originX, clip.y - originY, clip.width, clip.height);
}

/**
 * @see Graphics
 */
public Color getColor(){
    // color is null only when no setColor happened, as in an image graphics without a target.
    return color==null ? Color.black : color;
}

/**
 * @see Graphics
 */
public Font getFont(){
    if (font != null) return font;
    // we do not have a font.  lets go with the default font.
    setFont(Font.decode(""));
    // setFont stored the decoded font, so later calls return that same object.
    return font;
}

/**
 * @see Graphics
 */
public FontMetrics getFontMetrics(){
    if (fontMetrics == null)
	fontMetrics = getFontMetrics(getFont());
    return fontMetrics;
}

/**
 * @see Graphics
 */
public FontMetrics getFontMetrics(Font f){
    // A new metrics object on each call; only the no-argument form caches.
    return new FontMetricsImpl(f);
}

/**
 * @see Graphics
 */
public boolean hitClip(int x, int y, int width, int height){
    // With no clip set, everything is visible.
    if (clip == null) return true;
    // The rectangle is moved into device coordinates, clamped by addWithoutOverflow, to compare
    // with the stored clip.
    int userX = 0;
    int userY = 0;
    userX = addWithoutOverflow(x, originX);
    userY = addWithoutOverflow(y, originY);
    return clip.intersects(new Rectangle(userX, userY, width, height));
}

/**
 * Answer the "peer" for this graphics, creating it lazily and
 * registering this graphics with the owner of the peer.
 */
int getPeer() {
    // Once created, the handle is reused until dispose resets it to 0.
    if (peerHandle != 0) {
        return peerHandle;
    }
    // After dispose, or with no owner, callers get 0 and skip drawing.
    if (component == null && image == null) {
    	return 0;
    }
    Object componentPeer = null;
    // The image wins when both are set, as with the image constructor given a target.
    if (image != null) {
        peerHandle = createGraphics(image);
        componentPeer = image.getPrimitiveImagePeer();
    } else {
	    component.acquirePeerReadLock();
	    try {
	        // A component without a native peer yet yields 0; drawing is dropped and creation is
	        // retried on the next call.
	        if (component.peer != 0) {
				peerHandle = component.newGraphicsHandle();
				componentPeer = new Integer(component.peer); 
	        }
	    } finally {
	    	component.releasePeerReadLock();
	    }
    }
    if (peerHandle != 0) {
	// Registers this graphics under the image's primitive peer or the boxed component peer number.
	GraphicsFactory.addGraphicsReference(componentPeer, this);
    
	// nativeColor is still null only if setColor never ran.
	if (nativeColor == null) {
	    nativeColor = getAdjustedColor(getColor());
	}
	int colorHandle = nativeColor.getPeer();
	if (colorHandle != 0){
	    OS.Graphics_SetBackground(peerHandle, colorHandle);
	    OS.Graphics_SetForeground(peerHandle, colorHandle);
	}

	// Clip, font, XOR mode and stroke cached before the peer existed are replayed onto it here.
	setClipImpl(clip);
	if (font != null){
	    OS.Graphics_SetFont(peerHandle, font.getPeer().fPeerHandle);
	}
	OS.Graphics_SetXORMode(peerHandle, xorColor != null);

	// be sure to initialize the stroke
	BasicStroke aStroke = (BasicStroke) stroke;
	// The line width is truncated to int, so 2.7 becomes 2.
	OS.Graphics_SetLineWidth(peerHandle, (int)aStroke.getLineWidth());
	OS.Graphics_SetLineNodeStyle(peerHandle, peerEndCapStyle(aStroke), peerLineJoinStyle(aStroke), (int)aStroke.getMiterLimit());

    }
    return peerHandle;
}

/**
 * @see Graphics
 */
public void setClip(int x, int y, int width, int height){
    // User coordinates are shifted into device coordinates before storing.
    setClip(new Rectangle(x + originX, y + originY, width, height));
}

/**
 * set the clip, already translated to device coordinates
 */
void setClip(Rectangle r) {
    // Only the same object is skipped; an equal but different Rectangle is still stored and pushed
    // to the peer.
    if (this.clip == r) {
        return;
    }
    this.clip = r;
    setClipImpl(r);
}

/**
 * Set the clip on the native Graphics peer associated with this object, if
 * a peer has been lazily created. The clip should already be translated to
 * device ordinates (taking into account this.originX,originY)
 */
void setClipImpl(Rectangle r) {
    synchronized (lock){
	    // leave fast
	    if (peerHandle == 0) return;
	    if (r != null){
	        // Negative sizes are clamped to 0 for the native call.
	        OS.Graphics_SetClipping(peerHandle, r.x, r.y, (r.width < 0) ? 0 : r.width, (r.height < 0) ? 0 : r.height);
	    } else {
	        OS.Graphics_ClearClipping(peerHandle);
	    }
    }
}

/**
 * @see Graphics
 */
public void setClip(Shape clip){
    if (clip == null){
        // null resolves to setClip(Rectangle), which clears the clip.
        setClip(null);
    } else if (clip instanceof Rectangle){
        Rectangle r = (Rectangle)clip;
        // Goes through the int form so the origin is added.
        setClip(r.x, r.y, r.width, r.height);
    } else {
    	// Only rectangular clips are supported.
    	throw new IllegalArgumentException();
    }
}

/**
 * @see Graphics
 */
public void setColor(Color color){
    if (color == null) {
    	// setColor never stores null, so color stays non-null after the first call.
    	color = Color.black;
    }
    if (this.color == color) return;
    // Equal colors return early and avoid a native call.
    if (color.equals(this.color)) return;
    this.color = color;
    updateNativeColor(color);
}

/**
 * Update the native color object based on newColor and xorColor
 */
void updateNativeColor(Color newColor) {
    // The comparison uses the XOR-adjusted color, so turning XOR mode on or off changes the result
    // even when color is unchanged.
    newColor = getAdjustedColor(newColor);
    if (newColor.equals(nativeColor)) {
        return;
    }
    // Stored even without a peer, so getPeer can replay it later.
    nativeColor = newColor;
    synchronized (lock){
	    // leave fast
	    if (peerHandle == 0) return;
	    int colorHandle = newColor.getPeer();
	    if (colorHandle != 0) {
	        OS.Graphics_SetBackground(peerHandle, colorHandle);
	        OS.Graphics_SetForeground(peerHandle, colorHandle);
	    }
    }
}

/**
 * Answer the color which will be used by the receiver.  If xorMode is enabled
 * this will be a different color than what was set via setColor()
 */
Color getAdjustedColor(Color newColor) {
    if (xorColor != null) {
        // The two colors' value fields are XORed bit by bit.
        return new Color(newColor.value ^ xorColor.value);
    }
    return newColor;
}

/**
 * @see Graphics
 */
public void setFont(Font font){
    if (font == null) {
    	// A null font falls back to the decoded default, so font never becomes null here.
    	font = Font.decode("");
    }
    
    if (this.font == font) return;
    if (font.equals(this.font)) return;

    this.font = font;
    // Cached metrics belong to the old font and are dropped.
    fontMetrics = null;
    if (font != null) {
    	synchronized (lock){
		    if (peerHandle != 0){
		        OS.Graphics_SetFont(peerHandle, font.getPeer().fPeerHandle);
		    }
    	}
    }
}

/**
 * @see Graphics
 */
public void setPaintMode(){
    if (xorColor == null) return;
    // Cleared before updateNativeColor so the plain color is what reaches the peer.
    this.xorColor = null;
    updateNativeColor(color);
    synchronized (lock){
	    // leave fast
	    if (peerHandle == 0) return;
	    OS.Graphics_SetXORMode(peerHandle, false);
    }
}

/**
 * @see Graphics
 */
public void setXORMode(Color xorColor){
    // Only the same object is skipped; an equal but different color is still applied.
    if (xorColor == null) throw new IllegalArgumentException();
    if (this.xorColor == xorColor) return;
    this.xorColor = xorColor;
    synchronized (lock){
	    if (peerHandle != 0) {
	        OS.Graphics_SetXORMode(peerHandle, true);
	    }
    }
    // Runs after xorColor is set so the peer receives the XOR-adjusted color.
    updateNativeColor(color);
}

/**
 * @see Graphics
 */
public void translate(int x, int y){
    // Only the origin moves. The clip is in device coordinates, so it stays put while
    // getClipBounds reports it shifted: after translate(5,0) a reported clip x of 10 becomes 5.
    originX += x;
    originY += y;
}

int[] translate(int[] xpoints, int[] ypoints, int npoints){
    // xpoints and ypoints must hold at least npoints entries each.
    int[] point = new int[npoints * 2];
    for (int i = 0, p = 0; i < npoints; i++){
        //TODO: Graphics_Translate()
        point[p++] = addWithoutOverflow(xpoints[i], originX);
        point[p++] = addWithoutOverflow(ypoints[i], originY);
    }
    return point;
}

static int addWithoutOverflow(int n1, int n2){
    // Performing the additions using 'long' types prevents overflows.
    // The Math.max/min operations converts the 'long' sum into an
    // 'int' sum that is bounded by the min/max 'int' values.
    long l1 = n1;
    long l2 = n2;
    long sum = l1 + l2;
    // Integer.MAX_VALUE + 1 gives a long sum of 2147483648, which clamps to Integer.MAX_VALUE
    // instead of wrapping negative.
    return (int) Math.max(Integer.MIN_VALUE, Math.min(sum, Integer.MAX_VALUE));
}

/**
 * @see Graphics
 */
public void drawString(AttributedCharacterIterator iterator, int x, int y) {
    // Font and color are saved because each run below changes them; both are restored at the end.
    Font initialFont = getFont();
    Color initialColor = getColor();
    
    // Characters are drawn one at a time, each with the font and color from its own attributes.
    char character = iterator.current();
    Graphics g2d = this;
    Image img2d = null;
    Graphics drawingGraphics = g2d;
    Color currentColor;
    Font currentFont;
    Map<AttributedCharacterIterator.Attribute, Object> map;
    
    // Ends on the iterator's end index rather than on a DONE character.
    for (;iterator.getIndex() < iterator.getEndIndex();) {
        map = iterator.getAttributes();
        currentColor = (Color)map.get(TextAttribute.FOREGROUND);
        if (currentColor != null) {
            drawingGraphics.setColor(currentColor);
        } else {
            drawingGraphics.setColor(initialColor);
        }
        currentFont = (Font)map.get(TextAttribute.FONT);
        if (currentFont != null) {
            // A FONT attribute is rebuilt from its family, style and size, so setting
            // extraUglStyles below never changes the caller's Font.
            currentFont = new Font(currentFont.getFamily(), 
                    currentFont.getStyle(), currentFont.getSize());
        } else {
            // Without FONT, the font is built from family, size, weight and posture, falling back
            // to the initial font's family and size.
            String family = (String)map.get(TextAttribute.FAMILY);
            if (family == null) {
                family = initialFont.getFamily();
            }
            Float size = (Float)map.get(TextAttribute.SIZE);
            if (size == null) {
                size = new Float(initialFont.getSize());
            }
            int style = Font.PLAIN;
            Float weight = (Float)map.get(TextAttribute.WEIGHT);
            if (weight != null) {
                // Weights at or above WEIGHT_BOLD count as bold.
                if (weight >= TextAttribute.WEIGHT_BOLD) {
                    style |= Font.BOLD;
                }
            }
            Float posture = (Float)map.get(TextAttribute.POSTURE);
            if (posture != null) {
                // Any posture other than regular counts as italic.
                if (!TextAttribute.POSTURE_REGULAR.equals(posture)) {
                    style |= Font.ITALIC;
                }
            }
            // A fractional size is truncated, so 12.5 becomes 12.
            currentFont = new Font(family == null ? "" : family, style, size.intValue());
        }
        // Reset for each character so underline or strikethrough from an earlier run does not
        // carry over.
        currentFont.extraUglStyles = 0;
        Integer underline = 
            (Integer)map.get(TextAttribute.UNDERLINE);
        if (TextAttribute.UNDERLINE_ON.equals(underline)) {
            // native plain underline style
            currentFont.extraUglStyles |= 8;
        }
        Boolean strikethrough = 
            (Boolean)map.get(TextAttribute.STRIKETHROUGH);
        if (TextAttribute.STRIKETHROUGH_ON.equals(strikethrough)) {
            // native plain strikeout style
            currentFont.extraUglStyles |= 0x10;
        }
        drawingGraphics.setFont(currentFont);
        FontMetrics fontMetrics = drawingGraphics.getFontMetrics(currentFont);
        drawingGraphics.drawString(new StringBuffer().append(character).toString(), x, y);
        // The pen advances by this character's width in its own font.
        x += fontMetrics.charWidth(character);
        character = iterator.next();
    }
    if (img2d != null) {
        drawImage(img2d, 0, 0, null);
    }
    // Restores the state saved at the start, so the peer ends as it began.
    setFont(initialFont);
    setColor(initialColor);
}

public void setStroke(Stroke stroke) {
	if ( stroke == null ) {
		throw new IllegalArgumentException("null Stroke");
	}
	if ( !(stroke instanceof BasicStroke) ) {
		throw new IllegalArgumentException("custom stroke not supported");
	}
	
	// An equal stroke needs no native update.
	if ( stroke.equals(this.stroke) ) {
		return;
	}
	
	// Stored even without a peer, so getPeer can apply it later.
	this.stroke = stroke;

    synchronized (lock){
	    // leave fast
	    if (peerHandle == 0) return;
	    BasicStroke aStroke = (BasicStroke) stroke;
	    OS.Graphics_SetLineWidth(peerHandle, (int)aStroke.getLineWidth());
	    OS.Graphics_SetLineNodeStyle(peerHandle, peerEndCapStyle(aStroke), peerLineJoinStyle(aStroke), (int)aStroke.getMiterLimit());
    }

}

protected int peerLineJoinStyle(BasicStroke stroke) {
	int value;
	// Maps the AWT join to a native flag; an unknown join falls through the default case to the
	// miter value.
	switch(stroke.getLineJoin()){
	case BasicStroke.JOIN_ROUND:
		value = 1 << 10;
		break;
	case BasicStroke.JOIN_BEVEL:
		value = 1 << 8;
		break;
	default:
	case BasicStroke.JOIN_MITER:
		value = 1 << 9;
		break;
	}
	return value;
}

protected int peerEndCapStyle(BasicStroke stroke) {
	int value;
	// Maps the AWT cap to a native flag; an unknown cap falls through the default case to the
	// square value.
	switch(stroke.getEndCap()){
	case BasicStroke.CAP_BUTT:
		value = 1 << 5;
		break;
	case BasicStroke.CAP_ROUND:
		value = 1 << 6;
		break;
	default:
	case BasicStroke.CAP_SQUARE:
		value = 1 << 7;
		break;
	}
	return value;
}

/**
 * @see Graphics2D#getStroke()
 */
public Stroke getStroke() {
	// Non-null after construction, since every constructor calls setStroke and setStroke rejects
	// null.
	return stroke;
}
    
}
