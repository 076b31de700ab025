/*
 * An animated sprite: one image is cut into equal frames, a frame sequence chooses which frame
 * shows, and one of eight rotate/mirror transforms is applied. The reference pixel is the
 * transform's pivot. getLeftEdge and getTopEdge give where the transformed frame's corner sits
 * relative to the untransformed one, and code that changes the transform or frame size moves the
 * layer by the change in those edges, so the reference pixel stays fixed on screen. Collision
 * tests first intersect transformed collision rectangles. Pixel-level tests then read overlapping
 * pixels through getRGB, and _collides compares alpha values in screen order. State is guarded by
 * the inherited fLock, and for immutable images a per-frame cache of pre-transformed frames is
 * rebuilt on each image or transform change.
 */
package javax.microedition.lcdui.game;

import com.ibm.ive.midp.Rectangle;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    /**
     * Values 4 through 7 are the transforms with a quarter turn, which swap width and height; the
     * code tests for them with comparisons against 4 (TRANS_MIRROR_ROT270).
     */
    public static final int TRANS_NONE = 0;
    public static final int TRANS_MIRROR_ROT180 = 1;
    public static final int TRANS_MIRROR = 2;
    public static final int TRANS_ROT180 = 3;
    public static final int TRANS_MIRROR_ROT270 = 4;
    public static final int TRANS_ROT90 = 5;
    public static final int TRANS_ROT270 = 6;
    public static final int TRANS_MIRROR_ROT90 = 7;

    /**
     * Gates building the per-frame image cache in createFrom.
     */
    private boolean hasCache = true;

    private Image fImage;
    /**
     * Entries are raw frame numbers, counted left to right and then top to bottom across the
     * image.
     */
    private int[] fFrameSequence;
    private boolean fIsDefaultSequence;
    /**
     * Position within fFrameSequence, not a raw frame number; getFrame returns this.
     */
    private int fSequenceIndex;
    private int fFrameCount;
    /**
     * Reference pixel in untransformed frame coordinates.
     */
    private int fRefPixelX;
    private int fRefPixelY;
    private int fTransform;

    /**
     * The collision rectangle is kept in untransformed frame coordinates; _getCollisionRectangle
     * maps it to the screen, and setTransform swaps its width and height on a quarter turn.
     */
    private int fCollisionX;
    private int fCollisionY;
    private int fCollisionWidth;
    private int fCollisionHeight;

    /**
     * Indexed by raw frame number, each entry already drawn with fTransform; null when no cache is
     * built, and paint then falls back to drawRegion.
     */
    private Image[] fImageCache;

    /**
     * Untransformed frame size, unlike getWidth/getHeight, which hold the on-screen, possibly
     * swapped size.
     */
    private int fFrameWidth;
    private int fFrameHeight;

    public Sprite(Image image) {
        if (image == null) {
            throw new NullPointerException();
        }
        // The whole image becomes a single frame.
        createFrom(image, image.getWidth(), image.getHeight(), true);
    }

    public Sprite(Image image, int width, int height) {
        createFrom(image, width, height, true);
    }

    /**
     * Shared by the constructors (doRest true: full reset) and setImage (doRest false: keep
     * reference pixel, transform and, where possible, the frame sequence). Example: a 64x32 image
     * cut into 16x16 frames gives 4 columns times 2 rows, so 8 frames; a 64x30 image would fail
     * the divisibility check.
     */
    private void createFrom(Image image, int width, int height, boolean doRest) {
        if (image == null) {
            throw new NullPointerException();
        }
        if (width < 1) {
            throw new IllegalArgumentException();
        }
        if (height < 1) {
            throw new IllegalArgumentException();
        }
        if ((image.getWidth() % width) != 0) {
            throw new IllegalArgumentException();
        }
        if ((image.getHeight() % height) != 0) {
            throw new IllegalArgumentException();
        }
        synchronized (fLock) {
            fImage = image;
            fImageCache = null;
            if (doRest) {
                fRefPixelX = 0;
                fRefPixelY = 0;
                fTransform = 0;
            }
            // The edges depend on width and height, so they must be read before the size changes
            // to know how far to move afterwards.
            int w = getWidth(); // save to compare later
            int h = getHeight(); // save to compare later
            int lX = getLeftEdge(); // save to compare later
            int lY = getTopEdge(); // save to compare later
            // Quarter-turn transforms show the frame with its axes swapped.
            setWidth(fTransform < 4 ? width : height);
            setHeight(fTransform < 4 ? height : width);
            if (doRest || getWidth() != w || getHeight() != h) {
                this.defineCollisionRectangle(0, 0, width, height);
                if (fTransform != TRANS_NONE) {
                    // Keeps the reference pixel at the same screen spot after the size change.
                    // With TRANS_NONE both edges are always 0, so no move is needed.
                    move(-lX + getLeftEdge(), -lY + getTopEdge());
                }
            }
            int oldFrameCount = fFrameCount;
            fFrameCount = (image.getWidth() / width) * (image.getHeight() / height);
            // With fewer frames, old sequence entries could point past the last frame, so the
            // sequence is reset. Otherwise a custom sequence stays valid, and only a default one
            // is rebuilt to cover the new frames.
            if (doRest || fFrameCount < oldFrameCount) {
                createDefaultFrameSequence();
                fSequenceIndex = 0;
            } else {
                if (fIsDefaultSequence) {
                    createDefaultFrameSequence();
                }
            }
            fFrameWidth = width;
            fFrameHeight = height;

            // A mutable image can still be drawn into, so snapshot frames could go stale; such
            // sprites draw from the image on every paint instead.
            if (!fImage.isMutable() && hasCache) {
                createImageCache();
            }
        }
    }

    public Sprite(Sprite s) {
        if (s == null) {
            throw new NullPointerException();
        }
        synchronized (fLock) {
            // Image.createImage(Image) gives an immutable copy of the source image.
            fImage = Image.createImage(s.fImage);
            fFrameCount = s.fFrameCount;
            fIsDefaultSequence = s.fIsDefaultSequence;
            fFrameSequence = new int[s.fFrameSequence.length];
            System.arraycopy(s.fFrameSequence, 0, fFrameSequence, 0, fFrameSequence.length);
            fSequenceIndex = s.fSequenceIndex;
            fRefPixelX = s.fRefPixelX;
            fRefPixelY = s.fRefPixelY;
            setPosition(s.getX(), s.getY());
            setWidth(s.getWidth());
            setHeight(s.getHeight());
            setVisible(s.isVisible());
            fTransform = s.fTransform;
            defineCollisionRectangle(s.fCollisionX, s.fCollisionY, s.fCollisionWidth, s.fCollisionHeight);

            fFrameWidth = s.fFrameWidth;
            fFrameHeight = s.fFrameHeight;
        }
    }

    public final boolean collidesWith(Image image, int x, int y, boolean pixelLevel) {
        if (image == null) {
            throw new NullPointerException();
        }
        if (!isVisible()) {
            return false;
        }
        synchronized (fLock) {
            // The image is treated as fully present over its own bounds; only this sprite's
            // collision rectangle takes part.
            Rectangle thisCR = _getCollisionRectangle();
            Rectangle otherR = new Rectangle(x, y, image.getWidth(), image.getHeight());
            boolean rectintersects = thisCR.intersects(otherR);
            if (pixelLevel && rectintersects) {
                // only need to compare bounding boxes, not full extent of both
                // images...
                Rectangle intersection = (thisCR.intersection(new Rectangle(getX(), getY(), getWidth(),
                        getHeight()))).intersection(otherR);
                rectintersects = false;
                if (!intersection.isEmpty()) {
                    int[] thisRGB = new int[intersection.width * intersection.height];
                    // Reads the image pixels under the overlap in the image's own coordinates, row
                    // by row, which matches the screen order _collides expects.
                    image.getRGB(thisRGB, 0, intersection.width, intersection.x - x, intersection.y - y,
                            intersection.width, intersection.height);
                    rectintersects = _collides(thisRGB, intersection);
                }
            }
            return rectintersects;
        }
    }

    public final boolean collidesWith(Sprite s, boolean pixelLevel) {
        if (s == null) {
            throw new NullPointerException();
        }
        synchronized (fLock) {
            if (!isVisible() || !s.isVisible()) {
                return false;
            }
            if (!pixelLevel) {
                return _getCollisionRectangle().intersects(s._getCollisionRectangle());
            }
            // We only need to compare the bounding boxes of the two objects -
            // not the full extent of both layers
            Rectangle thisR = _getCollisionRectangle().intersection(
                    new Rectangle(getX(), getY(), getWidth(), getHeight()));
            if (thisR.isEmpty()) {
                return false;
            }

            // Roles swap here: the other sprite reads its own pixels over this area, then hands
            // them back to this sprite's _collides.
            return s._collidesWith(this, thisR);
        }
    }

    public final boolean collidesWith(TiledLayer t, boolean pixelLevel) {
        if (t == null) {
            throw new NullPointerException();
        }
        if (!isVisible() || !t.isVisible()) {
            return false;
        }
        synchronized (fLock) {
            int tX = t.getX();
            int tY = t.getY();
            // The collision rectangle is clipped to the tiled layer's extent, so the cell indices
            // below stay within the grid.
            Rectangle thisR = _getCollisionRectangle().intersection(
                    new Rectangle(tX, tY, t.getWidth(), t.getHeight()));
            if (thisR.isEmpty()) {
                return false;
            }
            boolean result = false;
            if (!pixelLevel) {
                int cellWidth = t.getCellWidth();
                int cellHeight = t.getCellHeight();
                // Covered cells are found by integer division. Example: tX=0, cellWidth=16,
                // thisR.x=20, width=20 gives col1=20/16=1 and col2=39/16=2. Any cell value other
                // than 0 counts as a hit, and the loops stop at the first one.
                int col1 = (thisR.x - tX) / cellWidth;
                int col2 = (thisR.x + thisR.width - 1 - tX) / cellWidth;
                int row1 = (thisR.y - tY) / cellHeight;
                int row2 = (thisR.y + thisR.height - 1 - tY) / cellHeight;
                for (int row = row1; row <= row2 && !result; ++row) {
                    for (int col = col1; col <= col2 && !result; ++col) {
                        result = t.getCell(col, row) != 0;
                    }
                }
            } else {
                Rectangle intersection = thisR.intersection(new Rectangle(getX(), getY(), getWidth(),
                        getHeight()));
                if (!intersection.isEmpty()) {
                    int[] thisRGB = new int[intersection.width * intersection.height];
                    // Offsets are relative to the tiled layer's origin, so the screen overlap is
                    // shifted by tX and tY.
                    t.getRGB(thisRGB, intersection.x - tX, intersection.y - tY, intersection.width,
                            intersection.height);
                    result = _collides(thisRGB, intersection);
                }
            }
            return result;
        }
    }

    public void defineCollisionRectangle(int x, int y, int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        synchronized (fLock) {
            fCollisionX = x;
            fCollisionY = y;
            fCollisionWidth = width;
            fCollisionHeight = height;
        }
    }

    public void defineReferencePixel(int x, int y) {
        synchronized (fLock) {
            fRefPixelX = x;
            fRefPixelY = y;
        }
    }

    public final int getFrame() {
        synchronized (fLock) {
            return fSequenceIndex;
        }
    }

    public int getFrameSequenceLength() {
        synchronized (fLock) {
            return fFrameSequence.length;
        }
    }

    public int getRawFrameCount() {
        synchronized (fLock) {
            return fFrameCount;
        }
    }

    /**
     * The layer position is the transformed frame's corner, so the reference pixel's screen
     * position is the position minus the left edge plus the stored reference offset.
     */
    public int getRefPixelX() {
        synchronized (fLock) {
            return getX() - getLeftEdge() + fRefPixelX;
        }
    }

    public int getRefPixelY() {
        synchronized (fLock) {
            return getY() - getTopEdge() + fRefPixelY;
        }
    }

    public void nextFrame() {
        synchronized (fLock) {
            // Steps through the sequence and wraps from the last entry back to 0; prevFrame wraps
            // the other way.
            ++fSequenceIndex;
            if (fSequenceIndex >= fFrameSequence.length) {
                fSequenceIndex = 0;
            }
        }
    }

    public final void paint(Graphics g) {
        if (g == null) {
            throw new NullPointerException();
        }
        synchronized (fLock) {
            if (!isVisible()) {
                return;
            }
            int posX = getX();
            int posY = getY();
            if (fImageCache != null) {
                // The cache is indexed by raw frame number, so the sequence entry is looked up
                // first. An anchor of 0 is treated as top-left by Graphics.
                int index = fFrameSequence[fSequenceIndex];
                g.drawImage(fImageCache[index], posX, posY, 0);
            } else {
                Rectangle r = getCurrentRectangle();
                // drawRegion applies the transform itself when there is no pre-transformed cache.
                g.drawRegion(fImage, r.x, r.y, r.width, r.height, fTransform, posX, posY, 0);
            }
        }
    }

    public void prevFrame() {
        synchronized (fLock) {
            --fSequenceIndex;
            if (fSequenceIndex < 0) {
                fSequenceIndex = fFrameSequence.length - 1;
            }
        }
    }

    public void setFrame(int sequenceIndex) {
        if (sequenceIndex < 0) {
            throw new IndexOutOfBoundsException();
        }
        synchronized (fLock) {
            if (sequenceIndex >= fFrameSequence.length) {
                throw new IndexOutOfBoundsException();
            }
            fSequenceIndex = sequenceIndex;
        }
    }

    /**
     * null restores the default 0..frameCount-1 sequence. Every given entry must be a raw frame
     * number below fFrameCount. In both cases playback restarts at sequence index 0.
     */
    public void setFrameSequence(int[] sequence) {
        synchronized (fLock) {
            if (sequence == null) {
                createDefaultFrameSequence();
            } else {
                if (sequence.length < 1) {
                    throw new IllegalArgumentException();
                }
                fIsDefaultSequence = false;
                fFrameSequence = new int[sequence.length];
                for (int i = 0; i < sequence.length; ++i) {
                    int tmp = sequence[i];
                    if (tmp < 0 || fFrameCount <= tmp) {
                        throw new ArrayIndexOutOfBoundsException();
                    }
                    fFrameSequence[i] = sequence[i];
                }
            }
            fSequenceIndex = 0;
        }
    }

    public void setImage(Image image, int width, int height) {
        synchronized (fLock) {
            createFrom(image, width, height, false);
        }
    }

    public void setRefPixelPosition(int x, int y) {
        synchronized (fLock) {
            // Moves by the gap between the wanted and the current screen position of the reference
            // pixel.
            move(x - getRefPixelX(), y - getRefPixelY());
        }
    }

    public void setTransform(int transform) {
        if (transform < 0 || transform > 7) {
            throw new IllegalArgumentException();
        }
        synchronized (fLock) {
            if (transform == fTransform) {
                return;
            }
            int lX = getLeftEdge();
            int lY = getTopEdge();
            // Only a change between the group 0-3 and the group 4-7 adds or removes a quarter
            // turn; a change within one group keeps the same width and height.
            if (transform >= TRANS_MIRROR_ROT270 && fTransform < TRANS_MIRROR_ROT270
                    || transform < TRANS_MIRROR_ROT270 && fTransform >= TRANS_MIRROR_ROT270) {
                // 0-3 != 4-7:
                // swap width and height, and the corresponding collision
                // rectangle dims
                int tmp = getWidth();
                setWidth(getHeight());
                setHeight(tmp);

                tmp = fCollisionWidth;
                fCollisionWidth = fCollisionHeight;
                fCollisionHeight = tmp;
            }
            fTransform = transform;
            // The new transform changes the edges, so the layer is moved by their difference to
            // keep the reference pixel still. Example: moving from TRANS_NONE to TRANS_MIRROR with
            // refX=0 and width 16 changes the left edge from 0 to -15, so the layer moves 15
            // pixels left.
            move(-lX + getLeftEdge(), -lY + getTopEdge());

            // Cached frames hold the old transform, so they are dropped and rebuilt.
            fImageCache = null;
            if (!fImage.isMutable()) {
                createImageCache();
            }
        }
    }

    /**
     * Frames are filled in the same left-to-right, top-to-bottom order that getCurrentRectangle
     * uses, so a cache index equals a raw frame number.
     */
    private void createImageCache() {
        fImageCache = new Image[fFrameCount];
        int cols = fImage.getWidth() / fFrameWidth;
        int rows = fImage.getHeight() / fFrameHeight;
        int x = 0;
        int y = 0;
        for (int i = 0, r = 0; r < rows; y += fFrameHeight, ++r) {
            x = 0;
            for (int c = 0; c < cols; ++i, ++c) {
                fImageCache[i] = Image.createImage(fImage, x, y, fFrameWidth, fFrameHeight, fTransform);
                x += fFrameWidth;
            }
        }
    }

    /**
     * Horizontal offset of the transformed frame's corner from the untransformed one, pivoting on
     * the reference pixel. Example: TRANS_MIRROR with refX=0 and width 16 gives 0 - 16 + 1 = -15,
     * so the mirrored reference pixel at column 15 lands where column 0 was.
     */
    private int getLeftEdge() {
        // TRANS_NONE and TRANS_MIRROR_ROT180 (a vertical flip) leave columns in place.
        if (fTransform <= TRANS_MIRROR_ROT180) {
            return 0;
        }
        int result = 0;
        switch (fTransform) {
        case TRANS_MIRROR:
        case TRANS_ROT180:
            result = 2 * fRefPixelX - getWidth() + 1;
            break;
        case TRANS_MIRROR_ROT270:
        case TRANS_ROT270:
            result = fRefPixelX - fRefPixelY;
            break;
        case TRANS_ROT90:
        case TRANS_MIRROR_ROT90:
            result = fRefPixelX + fRefPixelY - getWidth() + 1;
            break;
        }
        return result;
    }

    /**
     * Vertical counterpart of getLeftEdge; TRANS_NONE and TRANS_MIRROR leave rows in place.
     */
    private int getTopEdge() {
        if (fTransform == TRANS_NONE || TRANS_MIRROR == fTransform) {
            return 0;
        }
        int result = 0;
        switch (fTransform) {
        case TRANS_MIRROR_ROT180:
        case TRANS_ROT180:
            result = 2 * fRefPixelY - getHeight() + 1;
            break;
        case TRANS_MIRROR_ROT270:
        case TRANS_ROT90:
            result = fRefPixelY - fRefPixelX;
            break;
        case TRANS_ROT270:
        case TRANS_MIRROR_ROT90:
            result = fRefPixelY + fRefPixelX - getHeight() + 1;
            break;
        }
        return result;
    }

    /**
     * Source rectangle of the current frame in the image. Width and height are swapped back for
     * quarter-turn transforms. Example: a 64-wide image with 16x16 frames has 4 columns, so
     * sequence entry 5 gives x=16, y=16.
     */
    private Rectangle getCurrentRectangle() {
        int width = fTransform < TRANS_MIRROR_ROT270 ? getWidth() : getHeight();
        int height = fTransform < TRANS_MIRROR_ROT270 ? getHeight() : getWidth();
        int columns = fImage.getWidth() / width;
        int seqIndex = fFrameSequence[fSequenceIndex];
        int x = (seqIndex % columns) * width;
        int y = (seqIndex / columns) * height;
        return new Rectangle(x, y, width, height);
    }

    private void createDefaultFrameSequence() {
        fIsDefaultSequence = true;
        fFrameSequence = new int[fFrameCount];
        for (int i = 0; i < fFrameSequence.length; ++i) {
            fFrameSequence[i] = i;
        }
    }

    /**
     * Maps the collision rectangle from frame coordinates to the screen. Example: TRANS_MIRROR,
     * width 16, collision x=2, width 4 gives getX()+16-2-4 = getX()+10, because frame columns 2..5
     * mirror to columns 13..10.
     */
    Rectangle _getCollisionRectangle() {
        int thisCRX = fCollisionX + getX();
        int thisCRY = fCollisionY + getY();

        // the collision rectangle lies on the frame as the transform draws it
        switch (fTransform) {
        case TRANS_MIRROR:
            thisCRX = getX() + getWidth() - fCollisionX - fCollisionWidth;
            break;
        case TRANS_MIRROR_ROT180:
            thisCRY = getY() + getHeight() - fCollisionY - fCollisionHeight;
            break;
        case TRANS_ROT180:
            thisCRX = getX() + getWidth() - fCollisionX - fCollisionWidth;
            thisCRY = getY() + getHeight() - fCollisionY - fCollisionHeight;
            break;
        case TRANS_MIRROR_ROT270:
            thisCRX = getX() + fCollisionY;
            thisCRY = getY() + fCollisionX;
            break;
        case TRANS_ROT90:
            thisCRX = getX() + getWidth() - fCollisionY - fCollisionWidth;
            thisCRY = getY() + fCollisionX;
            break;
        case TRANS_ROT270:
            thisCRX = getX() + fCollisionY;
            thisCRY = getY() + getHeight() - fCollisionX - fCollisionHeight;
            break;
        case TRANS_MIRROR_ROT90:
            thisCRX = getX() + getWidth() - fCollisionY - fCollisionWidth;
            thisCRY = getY() + getHeight() - fCollisionX - fCollisionHeight;
            break;
        }
        return new Rectangle(thisCRX, thisCRY, fCollisionWidth, fCollisionHeight);
    }

    /**
     * Called on the other sprite with the caller's clipped collision area; the result is the
     * caller's pixel test against this sprite's pixels in screen row-major order.
     */
    private boolean _collidesWith(Sprite s, Rectangle area) {
        // we only need to compare the bounding boxes of both objects
        Rectangle thisR = _getCollisionRectangle().intersection(new Rectangle(getX(), getY(), getWidth(),
                getHeight()));
        if (thisR.isEmpty()) {
            return false;
        }
        thisR = thisR.intersection(area);
        if (thisR.isEmpty()) {
            return false;
        }

        // _collides takes the pixels in screen order, but getRGB gives an area in untransformed
        // order, so they are read one screen pixel at a time.
        int[] thisRGB = new int[thisR.width * thisR.height];
        int[] pixel = new int[1];
        for (int i = 0; i < thisRGB.length; ++i) {
            // Index i maps to column i % width and row i / width of the area. Example: width 3 and
            // i=4 gives the pixel at (x+1, y+1).
            getRGB(pixel, new Rectangle(thisR.x + i % thisR.width, thisR.y + i / thisR.width, 1, 1));
            thisRGB[i] = pixel[0];
        }

        return s._collides(thisRGB, thisR);
    }

    /**
     * rgb holds the other object's pixels in screen row-major order over bbox. frameRGB comes from
     * getRGB in untransformed source order, so it is walked with start, inc and rowinc so that
     * each visit matches the next screen pixel.
     */
    private boolean _collides(int[] rgb, Rectangle bbox) {
        boolean result = false;
        int[] frameRGB = new int[rgb.length];
        getRGB(frameRGB, bbox);

        // rowlength is the source block's row length, which for quarter-turn transforms is the
        // screen height.
        int rowlength = fTransform >= TRANS_MIRROR_ROT270 ? bbox.height : bbox.width;
        int columnlength = fTransform >= TRANS_MIRROR_ROT270 ? bbox.width : bbox.height;
        int rgbIndex = 0;
        int start = 0;
        int inc = 1;
        int rowinc = rowlength;

        switch (fTransform) {
        case TRANS_NONE:
            break;
        case TRANS_ROT90:
            start = (columnlength - 1) * rowlength;
            inc = -rowlength;
            rowinc = 1;
            break;
        case TRANS_ROT180:
            // Example: a 3x2 area gives start 5 and inc -1, so the first screen row reads 5, 4, 3;
            // rowinc -3 then moves start to 2, and the second row reads 2, 1, 0.
            start = rowlength * columnlength - 1;
            inc = -1;
            rowinc = -rowlength;
            break;
        case TRANS_ROT270:
            start = rowlength - 1;
            inc = rowlength;
            rowinc = -1;
            break;
        case TRANS_MIRROR:
            start = rowlength - 1;
            inc = -1;
            break;
        case TRANS_MIRROR_ROT270:
            inc = rowlength;
            rowinc = 1;
            break;
        case TRANS_MIRROR_ROT90:
            start = rowlength * columnlength - 1;
            inc = -rowlength;
            rowinc = -1;
            break;
        case TRANS_MIRROR_ROT180:
            start = (columnlength - 1) * rowlength;
            inc = 1;
            rowinc = -rowlength;
            break;
        }
        while (rgbIndex < rgb.length && !result) {
            // Each pass covers one screen row of bbox.width pixels, and the scan stops at the
            // first colliding pixel.
            for (int i = start, j = 0; j != bbox.width && !result; i += inc, ++j) {
                // pixels collide when their alpha bits overlap
                result = (frameRGB[i] & 0xff000000 & (rgb[rgbIndex++] & 0xff000000)) != 0;
            }
            start += rowinc;
        }
        return result;
    }

    /**
     * Reads this sprite's pixels under a screen area into rgb in untransformed source order, rw
     * pixels per row. The area must lie within the sprite's bounds; the callers clip it first.
     */
    void getRGB(int[] rgb, Rectangle area) {
        int rw;
        int rh;
        int rx;
        int ry;
        // Screen offsets become frame offsets, with axes swapped for quarter-turn transforms.
        if (fTransform < 4) {
            rw = area.width;
            rh = area.height;
            rx = area.x - getX();
            ry = area.y - getY();
        } else {
            rw = area.height;
            rh = area.width;
            rx = area.y - getY();
            ry = area.x - getX();
        }
        Rectangle sprRect = getCurrentRectangle();
        switch (fTransform) {
        case TRANS_MIRROR:
        case TRANS_ROT270:
            // Flipped axes count from the far side. Example: TRANS_MIRROR, frame width 16, area
            // offset 10, width 4 gives rx = 16-10-4 = 2.
            rx = sprRect.width - rx - rw;
            break;
        case TRANS_ROT90:
        case TRANS_MIRROR_ROT180:
            ry = sprRect.height - ry - rh;
            break;
        case TRANS_ROT180:
        case TRANS_MIRROR_ROT90:
            rx = sprRect.width - rx - rw;
            ry = sprRect.height - ry - rh;
            break;
        }
        // The frame's origin in the image is added, so the read stays inside the current frame.
        fImage.getRGB(rgb, 0, rw, sprRect.x + rx, sprRect.y + ry, rw, rh);
    }
}
