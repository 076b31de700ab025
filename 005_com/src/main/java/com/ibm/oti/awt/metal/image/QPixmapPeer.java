package com.ibm.oti.awt.metal.image;

import com.ibm.oti.awt.metal.AWTPeer;
import com.ibm.oti.awt.metal.graphics.ColorPeer;
import com.ibm.oti.awt.metal.graphics.Device;
import com.ibm.oti.awt.metal.graphics.GraphicsData;
import com.ibm.oti.awt.metal.graphics.GraphicsPeer;
import com.ibm.oti.awt.metal.graphics.SharedPainter;
import com.ibm.oti.awt.metal.qt.OS;

import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;

/**
 * Instances of this class are opaque, off screen images.
 */
class QPixmapPeer extends ImagePeer {

    /**
     * A cached shared painter for the pixmap.
     */
    transient SharedPainter sharedPainter;

    /**
     * The lock that guards access to the shared painter.
     */
    transient Object SHARED_PAINTER_LOCK = new Object();

    /**
     * Creates a new, null platform handle.
     */
    public final static native int c1402();

    /**
     * Creates a copy of a platform handle.
     */
    public final static native int c1402(
        int handle);

    /**
     * Creates a new platform handle with the specified size and depth.
     */
    public final static native int c1402(
        int width,
        int height,
        int depth);

    /**
     * Disposes of a platform handle.
     */
    public final static native void c1403(
        int handle);

    /**
     * Copies the image data from a QImage platform handle to a
     * QPixmap platform handle.
     */
    public final static native boolean c1404(
        int dest,
        int source,
        int flags);

    /**
     * Converts a QPixmap platform handle to a QImage platform handle.
     */
    public final static native int c1405(
        int handle);

    /**
     * Answers the depth of a platform handle.
     */
    public final static native int c1406(
        int handle);

    /**
     * Fills a pixmap with a solid color.
     */
    public final static native int c1407(
        int handle,
        int qcolor);

    /**
     * Answers the height of a platform handle.
     */
    public final static native int c1408(
        int handle);

    /**
     * Answers true if the platform handle is null (undefined) and false otherwise.
     */
    public final static native boolean c1409(
        int handle);

    /**
     * Answers the width of a platform handle.
     */
    public final static native int c1410(
        int handle);

    /**
     * Creates a QPixmapPeer from the contents of a QImagePeer.
     */
    static QPixmapPeer fromQImagePeer(final QImagePeer peer) {
        // The application lock is held from allocating the pixmap to copying into it, and the
        // finally block always releases it, even when a native call throws.
        OS.lock(Device.qApp);
        try {
            QPixmapPeer pixmapPeer = new QPixmapPeer(
                peer.width, peer.height, -1);
            // success stays false when the new pixmap is null, so a failed allocation and a failed
            // copy both reach the disposal below.
            boolean success = false;
            if (!pixmapPeer.isNull()) success =
                c1404(pixmapPeer.handle, peer.handle, 0);
            // On any failure the partly built peer is disposed and null is returned, so callers
            // must test the result for null.
            if (!success) {
                pixmapPeer.dispose();
                pixmapPeer = null;
            }
            return pixmapPeer;
        } finally {
            OS.unlock(Device.qApp, true);
        }
    }

    /**
     * Creates a QPixmapPeer by copying a QPixmapPeer.
     */
    static QPixmapPeer fromQPixmapPeer(final QPixmapPeer peer) {
        // No lock is taken here because the private copy constructor takes the application lock
        // itself.
        QPixmapPeer pixmapPeer = new QPixmapPeer(peer);
        // A copy with a null handle is disposed at once and reported as null, so callers never get
        // back a peer with a null handle.
        if (pixmapPeer.isNull()) {
            pixmapPeer.dispose();
            pixmapPeer = null;
        }
        return pixmapPeer;
    }

    /**
     * Answers the given pixmap as a QImagePeer.
     */
    static QImagePeer toQImagePeer(final QPixmapPeer peer) {
        OS.lock(Device.qApp);
        try {
            // The QImage handle from c1405 belongs to the new QImagePeer, and the caller must
            // dispose that peer; a null result is disposed and returned as null.
            QImagePeer imagePeer =
                new QImagePeer(c1405(peer.handle));
            if (imagePeer.isNull()) {
                imagePeer.dispose();
                imagePeer = null;
            }
            return imagePeer;
        } finally {
            OS.unlock(Device.qApp, true);
        }
    }

    /**
     * Creates the platform dependent pixmap handle.
     */
    QPixmapPeer(final int width, final int height, final int depth) {
        OS.lock(Device.qApp);
        try
        {
            this._setHandle(c1402(width, height, depth));
        } finally {
            OS.unlock(Device.qApp, true);
        }
    }

    /**
     * Creates the platform dependent pixmap handle
     * as a copy of another pixmap.
     */
    private QPixmapPeer(final QPixmapPeer peer) {
        OS.lock(Device.qApp);
        try
        {
            this._setHandle(c1402(peer.handle));
        } finally {
            OS.unlock(Device.qApp, true);
        }
    }

    /**
     * Answers a new GraphicsPeer for the receiver.
     */
    public GraphicsPeer newGraphicsPeer() {
        // Each call builds fresh graphics data but reuses the cached painter, so every
        // GraphicsPeer of one pixmap draws through the same SharedPainter.
        return new GraphicsPeer(this, newGraphicsData(), getSharedPainter());
    }

    /**
     * Answers a new graphics data set for the receiver for use
     * by GraphicsPeer's.
     */
    GraphicsData newGraphicsData() {
        GraphicsData data = new GraphicsData();
        // The clip covers the whole pixmap, from 0,0 to the receiver's width and height at the
        // time of the call.
        data.init(device, this, new Rectangle(0, 0, width, height));
        return data;
    }

    /**
     * Creates the platform dependent shared gc
     * for the receiver.
     */
    public int _initSharedPainter() {
        // A zero handle is reported as error 44 before any painter is created.
        if (handle == 0) AWTPeer.error(44);
        // This may create a new painter if none is cached or the cached one was disposed.
        int painter = getSharedPainter().handle;
        GraphicsPeer.b1352(painter, handle);
        return painter;
    }

    /**
     * Answers the receiver's cached shared painter (if not disposed).  If no
     * such painter exists, or the existing painter has been disposed, a new
     * painter is created for the receiver.
     */
    SharedPainter getSharedPainter() {
        // The null check and the creation share one lock, so two threads can never create two
        // painters for the same pixmap.
        synchronized (SHARED_PAINTER_LOCK) {
            if ((sharedPainter == null) || sharedPainter.isDisposed()) {
                sharedPainter = new SharedPainter(this);
            }
            return sharedPainter;
        }
    }

    /**
     * Notifies the receiver that the shared painter for the receiver
     * has been disposed.
     */
    public void sharedPainterDisposed() {
        synchronized (SHARED_PAINTER_LOCK) {
            // The cache is cleared only if the cached painter really is disposed, so a late notice
            // never drops a newer live painter.
            if ((sharedPainter != null) && sharedPainter.isDisposed()) {
                sharedPainter = null;
            }
        }
    }

    /**
     * Answers true if the receiver requires a QPixmap handle.
     */
    boolean isQPixmap() {
        return true;
    }

    /**
     * Answers true if the receiver is null (undefined) and
     * false otherwise.
     */
    boolean _isNull() {
        return c1409(handle);
    }

    /**
     * Disposes of all resources associated with a platform handle.
     */
    void _dispose() {
        /* Dispose of the shared painter (if any). */
        synchronized (SHARED_PAINTER_LOCK) {
            // The painter is disposed before c1403 runs, while the pixmap it draws on still
            // exists.
            if (sharedPainter != null) {
                sharedPainter._dispose();
                sharedPainter = null;
            }
        }
        /* Dispose of the platform handle. */
        c1403(handle);
    }

    /**
     * Called to set the width, height and depth
     * instance variables
     */
    void _init() {
        // These fields are read back from the native handle, so they hold what the platform
        // created rather than what was requested.
        width = c1410(handle);
        height = c1408(handle);
        depth = c1406(handle);
    }

    /**
     * Answers the receiver as a paintable image peer.
     */
    public ImagePeer asPaintableImagePeer() {
        return this;
    }

    /**
     * Draw an image.
     * 
     * @param painter Qt GC
     * @param srcX source x
     * @param srcY source y
     * @param srcWidth source width
     * @param srcHeight source height
     * @param destX destination x
     * @param destY destination y
     */
    public void drawImage(final int painter,
                          final int srcX, final int srcY,
                          final int srcWidth, final int srcHeight,
                          final int destX, final int destY) {
        OS.lock(Device.qApp);
        try {
            // The srcX, srcY, srcWidth by srcHeight region of this pixmap is drawn at destX, destY
            // through the given painter.
            GraphicsPeer.b1361(painter, 
                               destX, destY,
                               handle, 
                               srcX, srcY, srcWidth, srcHeight);
        } finally {
            OS.unlock(Device.qApp, true);
        }
    }
    
    /**
     * Scale this image to produce a new scaled image.
     * 
     * @param destWidth new image width
     * @param destHeight new image height
     */
    public ImagePeer scaledTo(final int destWidth, final int destHeight) {
        // The receiver is never changed. The work is done on a mutable copy, and the result is
        // turned back into an immutable copy.
        final ImagePeer mutable = createMutableCopy(this);
        final ImagePeer scaledImage = mutable.scaledTo(destWidth, destHeight);
        final ImagePeer result = createImmutableCopy(scaledImage);
        // Both intermediates are disposed only after the result is built, so only the result
        // outlives the call.
        scaledImage.dispose();
        mutable.dispose();
        return result;
    }

    /**
     * Scale this image to produce a new scaled image.
     * 
     * @param srcX source x
     * @param srcY source y
     * @param srcWidth source width 
     * @param srcHeight source height
     * @param destWidth new image width
     * @param destHeight new image height
     */
    public ImagePeer scaledTo(final int srcX, 
                              final int srcY, 
                              final int srcWidth, 
                              final int srcHeight, 
                              final int destWidth, 
                              final int destHeight) {
        // This uses the same copy, transform and copy-back sequence as the two-argument form, and
        // it disposes the same intermediates.
        final ImagePeer mutable = createMutableCopy(this);
        final ImagePeer scaledImage = mutable.scaledTo(
            srcX, srcY, srcWidth, srcHeight, destWidth, destHeight);
        final ImagePeer result = createImmutableCopy(scaledImage);
        scaledImage.dispose();
        mutable.dispose();
        return result;
    }
    
    /**
     * Flip this image to produce a new, flipped image.
     *
     * @param horizontal whether or not to flip horizontally
     * @param vertical whether or not to flip vertically
     * @param srcX source x
     * @param srcY source y
     * @param srcWidth source width 
     * @param srcHeight source height
     */
    public ImagePeer flip(final boolean horizontal, 
                          final boolean vertical,
                          final int srcX, 
                          final int srcY, 
                          final int srcWidth, 
                          final int srcHeight) {
        // Flipping also goes through a mutable copy; this pixmap is left as it was.
        final ImagePeer mutable = createMutableCopy(this);
        final ImagePeer flippedImage = mutable.flip(
            horizontal, vertical, srcX, srcY, srcWidth, srcHeight);
        final ImagePeer result = createImmutableCopy(flippedImage);
        flippedImage.dispose();
        mutable.dispose();
        return result;
    }
    
    /**
     * Returns the color model for this image.
     */
    public ColorModel getColorModel() {
        // The model depends only on the depth, not on any pixel contents.
        return defaultDirectColorModel(depth);
    }

    /**
     * Returns bytes from a rectangular region of this image.
     *
     * @param x source x
     * @param y source y
     * @param width source width
     * @param pixels output array
     */
    public void getPixels(final int x, 
                          final int y, 
                          final int width, 
                          final byte[] pixels) {
        // Every call converts the whole pixmap to a temporary QImage and disposes it afterwards,
        // so reading row by row repeats the conversion each time.
        final QImagePeer qimagePeer = toQImagePeer(this);
        qimagePeer.getPixels(x, y, width, pixels);
        qimagePeer.dispose();
    }

    /**
     * Returns pixels from a rectangular region of this image.
     *
     * @param x source x
     * @param y source y
     * @param width source width
     * @param pixels output array
     */
    public void getPixels(final int x, 
                          final int y, 
                          final int width, 
                          final int[] pixels) {
        final QImagePeer qimagePeer = toQImagePeer(this);
        qimagePeer.getPixels(x, y, width, pixels);
        qimagePeer.dispose();
    }
    
    /**
     * Set a pixel in an image.
     *
     * @param x source x
     * @param y source y
     * @param rgb color to set pixel to
     */
    public void setRGB(final int x, 
                          final int y, 
                          final int rgb) {
        // The default ARGB model splits rgb into channels. For example, 0xFF336699 gives red 0x33,
        // green 0x66 and blue 0x99, and the alpha is not passed on.
        DirectColorModel awtDirectCM = (DirectColorModel) DirectColorModel
                .getRGBdefault();

        //Get each separate color out of the AWT Color
        int red = awtDirectCM.getRed(rgb);
        int blue = awtDirectCM.getBlue(rgb);
        int green = awtDirectCM.getGreen(rgb);

        //Get the color peer for this color
        ColorPeer colorPeer = new ColorPeer(device, red, green, blue);

        //Now get the graphics peer for the image
        GraphicsPeer graphics = newGraphicsPeer();

        //Now set the pixel in the image
        graphics.setPixel(colorPeer, x, y);
        
        //Now dispose of the color
        colorPeer.dispose();
    }
    
    /**
     * Fill this image with a color.
     *
     * @param r red
     * @param g green
     * @param b blue
     * @param a alpha
     */
    public void fill(final int r, final int g, final int b, final int a) {
        OS.lock(Device.qApp);
        try {
            // The native color from a1036 is released by a1037 right after the fill. Only r, g and
            // b reach it; a is not used.
            final int qcolor = OS.a1036(r, g, b);
            c1407(handle, qcolor);
            OS.a1037(qcolor);
        } finally {
            OS.unlock(Device.qApp, true);
        }
    }    
    
}
