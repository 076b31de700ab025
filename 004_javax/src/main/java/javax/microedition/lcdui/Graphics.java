/*
 * Wraps a native graphics context that draws onto an image's off-screen surface and, for a
 * component, also holds a display handle for that component's window. Caller coordinates are
 * shifted by the translation in fData before they reach the native calls. The clip is kept in
 * caller space in fClipRect, then mapped to surface coordinates and clamped to the surface and to
 * a restricted region before setClipRectImpl. Each context's native handles are mirrored by a weak
 * GraphicsReference in the static gReferenceCache and registered with ResourceManager. That lets
 * them be freed by dispose(), per entity, all at once, or after the Graphics object has been
 * collected. Cache changes lock gReferenceCache, and handle teardown locks the image's fLock.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.FastVector;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.Rectangle;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.multimidlet.ResourceManager;

public class Graphics {
	/**
	 * Per-context state (font, native handles, translation, stroke style, color) kept in a
	 * separate holder.
	 */
	GraphicsData fData = new GraphicsData();
	
	/**
	 * Backing surface: its size bounds clips, copyArea and flush(), and its fLock guards handle
	 * teardown.
	 */
	Image fImage;
	
	/**
	 * Set only by the Component constructor; getTranslateX/Y then report translation relative to
	 * the component origin.
	 */
	Component fComponent;

	/**
	 * disposeUnreferencedInstances skips its sweep while the cache holds fewer than this many
	 * references.
	 */
	static final int GRAPHICS_REFERENCE_COUNT_THRESHOLD = 32;
	/**
	 * One GraphicsReference per registered context; it is also the lock for every change to the
	 * cache.
	 */
	static FastVector gReferenceCache = new FastVector();

	/** The color a new context starts with. */
	static final int BLACK = 0x000000;

	public static final int HCENTER        = 1;

	public static final int VCENTER       = 2;
	

	public static final int LEFT          = 4;


	public static final int RIGHT         = 8;

	public static final int TOP           = 16;

	public static final int BOTTOM       = 32;

	public static final int BASELINE     = 64;


	/**
	 * 114 = VCENTER|TOP|BOTTOM|BASELINE (2+16+32+64): every vertical anchor bit, for both strings
	 * and images.
	 */
	static final int VERTICAL_ANCHOR_FLAGS = 112 | 2;
	/**
	 * 13 = HCENTER|LEFT|RIGHT (1+4+8).
	 */
	static final int HORIZONTAL_ANCHOR_FLAGS = 13;

	static final int TWO_TIMES_BASELINE = 128;


	public static final int DOTTED    = 1;

	public static final int SOLID		  = 0;


	static final int TOP_LEFT = TOP|LEFT;

	static final int VERTICAL_FLAGS_STRING = 112;
	static final int HORIZONTAL_FLAGS = 13;
	/**
	 * 50 = TOP|BOTTOM|VCENTER, the vertical bits allowed for images.
	 */
	static final int VERTICAL_FLAGS_IMAGE = 48 | 2;
	/**
	 * Outer limit in surface coordinates that setClip and clipRect never exceed; restrictClip
	 * narrows it and resetClipRestriction sets it to the whole image.
	 */
	int fRestrictedClipX;
	int fRestrictedClipY;
	int fRestrictedClipWidth;
	int fRestrictedClipHeight;
	/**
	 * Clip as the caller asked for it, in translated caller coordinates and without clamping; this
	 * is what getClipX/Y/Width/Height return.
	 */
	Rectangle fClipRect;
	
	/**
	 * True only for contexts built on a component; copyArea refuses to run on them.
	 */
	boolean fHasDisplayDestination;
	
	/**
	 * ID of the midlet entity current at construction; dispose(int) frees contexts by this value.
	 */
	int fEntityID;
	
	/**
	 * Sets defaults and records the entity but creates no native context; GraphicsFake relies on
	 * this constructor alone. A MidletEntity must be current, or the cast fails.
	 */
	Graphics() {
		fData.fStrokeStyle = SOLID;
		fData.fTranslateX = 0;
		fData.fTranslateY = 0;
		fData.fHandle = 0;
		fData.fDisplayHandle = 0;
		fEntityID = ((MidletEntity)Entity.getCurrentEntity()).getID();
	}
	
	/**
	 * Order matters: fImage must be set before resetClipRestriction reads its size, and fClipRect
	 * must exist before setClip writes into it.
	 */
	Graphics(Image image) {
		this();
		// register() inside this call snapshots fHandle while fDisplayHandle is still 0.
		createGraphicsContext(image);
		fImage = image;
		initSetColor(0);
		initSetFont(Font.getDefaultFont());
		resetClipRestriction();
		fClipRect = new Rectangle(0,0,0,0);
		setClip(0, 0, image.fData.fWidth, image.fData.fHeight);
	}
	
	void initSetColor(int rgb) {
		setColor(rgb);
	}
	
	void initSetFont(Font font) {
		setFont(font);
	}
		
	/**
	 * Builds the image context on the component's off-screen buffer, then creates a display handle
	 * for its window. register() captured a display handle of 0, so the loop copies the new handle
	 * into this context's reference so cache-based frees release it too.
	 */
	Graphics(Component c) {
		this(c.getOffscreenBuffer());
		synchronized (gReferenceCache) {
			fData.fDisplayHandle= createDisplayGraphics(c.getWindowHandle());
			for (int i = gReferenceCache.size() - 1; i >= 0; --i) {
				GraphicsReference r = (GraphicsReference)gReferenceCache.elementAt(i);
				if (r.get() == this) {
					r.fDisplayHandle = fData.fDisplayHandle;
				}
			}
		}
		fHasDisplayDestination = true;
		fComponent = c;
	}

	void createGraphicsContext(Image image) {
		// When the sweep conditions hold, contexts that were already collected are freed before a
		// new handle is allocated.
		disposeUnreferencedInstances();
		
		fData.fHandle = createGC(image.fData.fHandle);
		register();
	}

	void activate() {
		// Requires fData.fFont to be set, which the image constructor guarantees through
		// initSetFont.
		activateImpl(fData.fHandle, fData.fFont.fData.fHandle);
	}

	/**
	 * Removes this context's reference from the cache and from ResourceManager, then frees the
	 * native handles. Zeroing the handles makes a second call skip disposeImpl, because of the
	 * fHandle != 0 check.
	 */
	void dispose() {
        GraphicsReference reference = null;
		synchronized (gReferenceCache) {
			int index;
			for (index = 0; index < gReferenceCache.size(); ++index) {
				GraphicsReference current = (GraphicsReference)gReferenceCache.elementAt(index);
				if (current.get() == this) {
					reference = current;
					break;
				}
			}
	
			if (reference != null) {
				// index is still the matching position because the loop broke on the match.
				gReferenceCache.removeElementAt(index);
				// Releases under the same type code 22 used in register().
				ResourceManager.getInstance().freeResource(reference, 22);
				// Teardown locks the image, the same lock that disposeAll and dispose(int) take.
				synchronized(fImage.fLock){
					if (fData.fHandle != 0) {
						disposeImpl(fData.fDisplayHandle, fData.fHandle);
						fData.fHandle = reference.fHandle = 0;
						fData.fDisplayHandle = reference.fDisplayHandle = 0;
					}
				}
			}else{
				// No reference is found when disposeAll, dispose(int) or forceFree already removed
				// it; the handles are still freed if nonzero.
				ILogger.defaultLogger.error("[Graphics]dispose,can't find the reference," + this +
										    ",fData.fDisplayHandle=" + fData.fDisplayHandle +
										    ",fData.fHandle=" + fData.fHandle);
				
				synchronized(fImage.fLock){
					if (fData.fHandle != 0) {
						disposeImpl(fData.fDisplayHandle, fData.fHandle);
						fData.fHandle = 0;
						fData.fDisplayHandle = 0;
					}
				}
			}
		}
	}

	/**
	 * Narrows the stored caller-space clip by the given rectangle, then maps the result to surface
	 * coordinates and clamps it the same way setClip does.
	 */
	public void clipRect(int x, int y, int width, int height) {
		fClipRect = fClipRect.intersection(new Rectangle(x, y, width, height));
		x = fClipRect.x + fData.fTranslateX;
		y = fClipRect.y + fData.fTranslateY;
		width = fClipRect.width;
		height = fClipRect.height;

		// A negative surface coordinate is cut off and the overhang taken from the size; x = -3
		// with width 20 becomes x = 0, width 17.
		if (x < 0) {
			width += x;
			x = 0;
		}

		if (y < 0) {
			height += y;
			y = 0;
		}

		// The clip is then pushed right or down to the restricted region's origin, shrinking by
		// the same amount.
		if (x < fRestrictedClipX) {
			width -= (fRestrictedClipX - x);  
			x = fRestrictedClipX;
		}

		if (y < fRestrictedClipY) {
			height -=(fRestrictedClipY - y); 
			y = fRestrictedClipY;
		}
		
		// Caps the far edge at the restricted region and floors the size at 0; with a region
		// 0..240, x = 200 and width 100 give min(100, 40) = 40.
		width = Math.max(0, Math.min(width, fRestrictedClipX + fRestrictedClipWidth - x));
		height = Math.max(0, Math.min(height, fRestrictedClipY + fRestrictedClipHeight - y));

		setClipRectImpl(x, y, width, height);
	}

	
	/**
	 * Copies within the backing image only. The source rectangle must lie inside the image after
	 * translation, and the anchor moves the destination. With translate 10, xDest 100, width 30
	 * and HCENTER, the copy lands at 110 - 15 = 95.
	 */
	public void copyArea(int xSrc, int ySrc, int width, int height, int xDest,
			int yDest, int anchor) {

		if(hasDisplayDestination()) {
			throw new IllegalStateException();			
		}		


		if (fData.fTranslateX + xSrc < 0 || fData.fTranslateY + ySrc < 0) {
			throw new IllegalArgumentException();
		}
		if (fData.fTranslateX + xSrc + width > fImage.fData.fWidth	|| 
			fData.fTranslateY + ySrc + height > fImage.fData.fHeight) {
			throw new IllegalArgumentException();
		}
		
		// Anchor 0 passes unchecked and, since no flag bit is set, leaves the destination as
		// top-left.
		checkAnchorForImage(anchor);

		xDest += fData.fTranslateX;
		yDest += fData.fTranslateY;

		if ((anchor & HCENTER) != 0) {
			xDest -= width / 2;
		}else if ((anchor & RIGHT) != 0) {
			xDest -= width;
		}

		if ((anchor & VCENTER) != 0) {
			yDest -= height / 2;
		} else if ((anchor & BOTTOM) != 0) {
			yDest -= height;
		}
		copyAreaImpl(xSrc + fData.fTranslateX, ySrc + fData.fTranslateY, width, height, xDest, yDest);
	}

	/**
	 * Size of the backing image, not of the clip.
	 */
	int getHeight() {
		return fImage.fData.fHeight;
	}

	int getWidth() {
		return fImage.fData.fWidth;
	}
	

	public native void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle);


	public void drawChar(char character, int x, int y, int anchor) {
		drawString(String.valueOf(character), x, y, anchor);
	}
	
	public void drawChars(char[] data, int offset, int length, int x, int y, int anchor) {
		// A null array throws NullPointerException here through data.length.
		if(offset < 0 || length < 0 || offset + length > data.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		drawString(new String(data, offset, length), x, y, anchor);
	}
	
	public native void drawImage(Image image, int x, int y, int anchor);
	
	public native void drawLine(int x1, int y1, int x2, int y2);

	public native void drawRect(int x, int y, int width, int height);

	

	/**
	 * Validates the source region, transform (0..7) and anchor, rejects drawing an image into its
	 * own destination, and skips the native call for an empty region only after validating.
	 * Coordinates go to drawTransRegion untranslated.
	 */
	public void drawRegion(Image source, int xSrc, int ySrc, int width, int height, int transform,
			int xDest, int yDest, int anchor) {

		if (source == null) {
			throw new NullPointerException();
		}

		if (source.hasSameDestination(this)) {
			throw new IllegalArgumentException();
		}
		if (xSrc < 0 || ySrc < 0) {
			throw new IllegalArgumentException();
		}

		if (xSrc + width > source.getWidth() || ySrc + height > source.getHeight()) {
			throw new IllegalArgumentException();
		}

		if (transform < 0 || transform > 7) {
			throw new IllegalArgumentException();
		}

		checkAnchorForImage(anchor);

		if (width != 0 && height != 0) {
			 drawTransRegion(source, xSrc, ySrc, width, height, transform, xDest, yDest, anchor);
		}
	}

	native void drawTransRegion(Image source, int xSrc, int ySrc, int width, int height,
			int transform, int xDest, int yDest, int anchor);

	public void drawRGB(int rgbData[], int offset, int scanlength, int x, int y, int width,
			int height, boolean processAlpha) {
		if (rgbData == null) {
			throw new NullPointerException();
		}
		// Zero-sized requests return before the offset checks, so any offset is accepted when
		// nothing is drawn.
		if ((width < 0) || (height < 0)) {
			throw new ArrayIndexOutOfBoundsException();
		}
		
		if(width == 0 || height == 0){
			return;
		}
		
		if (offset < 0 || offset >= rgbData.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// Index of the last pixel read; offset 0, width 10, height 3 and scanlength 10 give 29, so
		// the array needs at least 30 entries.
		int span = offset + width - 1 + (height - 1) * scanlength;
		if (span < 0 || span >= rgbData.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		drawRGBImpl(fData.fHandle, rgbData, offset, scanlength, x + fData.fTranslateX,
					y + fData.fTranslateY, width, height, processAlpha);
	}
	
	native void drawRGBImpl(int handle, int[] rgbData, int offset, int scanlength, 
			int x, int y, int width, int height, boolean processAlpha);

	public native void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight);
	
	void _drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	
	/**
	 * A null string throws on length(). An empty string returns before the anchor is validated, so
	 * a bad anchor goes unnoticed then. Text uses the current font's handle and underline setting.
	 */
	public void drawString(String str, int x, int y, int anchor) {
		if (str.length() == 0) {
			return;
		}
		checkAnchorForString(anchor);
		drawStringImpl(str, x, y, anchor, fData.fFont.fData.fHandle, fData.fFont.isUnderlined());
	}
	
	/**
	 * Unlike drawString, this accepts null and does no anchor validation.
	 */
	void drawStringWithTabExpansion(String str, int x, int y, int anchor) {
		if ((str == null) || (str.length() == 0)) {
			return;
		}
		
	    drawStringWithTabExpansionImpl(str, x, y, anchor, fData.fFont.fData.fHandle, fData.fFont.isUnderlined());
	}
	

	public void drawSubstring(String str, int offset, int len, int x, int y, int anchor) {
		// Rejects ranges that run past the end of the string or that use a negative offset or
		// length.
		if (offset + len > str.length() || offset < 0 || len < 0) {
			throw new StringIndexOutOfBoundsException();
		}
		drawString(str.substring(offset, offset + len), x, y, anchor);
	}

	
	public native void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle);

	
	public native void fillRect(int x, int y, int width, int height);
	
	public native void fillRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight);
	
	void _fillRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {
		fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public native void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3);

	void flush(int x, int y, int width, int height){
		// Passes both the display handle and the image handle to the native flush for the given
		// rectangle.
		flushImpl(fData.fDisplayHandle, fData.fHandle, x, y, width, height);
	}
	
	void flush() {
		flush(0, 0, fImage.fData.fWidth, fImage.fData.fHeight);
	}

	void flush(Rectangle r) {
		flush(r.x, r.y, r.width, r.height);
	}

	/**
	 * The clip getters report the unclamped caller-space clip, which can extend past the surface.
	 */
	public int getClipHeight() {
		return fClipRect.height; 
	}

	public int getClipWidth() {
		return fClipRect.width;
	}

	public int getClipX() {
		return fClipRect.x;
	}

	public int getClipY() {
		return fClipRect.y;
	}
	
	public int getColor() {
		return fData.fColor;
	}

	public native int getDisplayColor(int color);
	
	public Font getFont() {
		return fData.fFont;
	}

	public int getGrayScale() {
		// Returns the blue byte; for 0x336699 that is 0x99 = 153.
		return fData.fColor & 0x000000FF;
	}

	public int getRedComponent() {
		// For 0x336699, red is 0x33 = 51 and green is 0x66 = 102.
		return (fData.fColor & 0x00FF0000) >> 16;
	}

	public int getGreenComponent() {
		return (fData.fColor & 0x0000FF00) >> 8;
	}

	public int getBlueComponent() {
		return (fData.fColor & 0x000000FF);
	}

	
	public int getStrokeStyle() {
		return fData.fStrokeStyle;
	}
	
	public int getTranslateX() {
		// For component contexts the component origin is subtracted; fTranslateX 30 with origin 20
		// reports 10.
		if (fComponent != null) {
			return fData.fTranslateX - fComponent.getOriginX();
		}
		return fData.fTranslateX;
	}

	public int getTranslateY() {
		if (fComponent != null) {
			return fData.fTranslateY - fComponent.getOriginY();
		}
		return fData.fTranslateY;
	}

	boolean hasDisplayDestination() {
		return fHasDisplayDestination;
	}
	
	
	/**
	 * Stores the request as given, then maps it to surface coordinates and clamps it against the
	 * surface origin and the restricted region before the native call.
	 */
	public void setClip(int x, int y, int width, int height) {
		fClipRect.x = x;
		fClipRect.y = y;
		fClipRect.width = width;
		fClipRect.height = height;
		
		x = x + fData.fTranslateX;
		y = y + fData.fTranslateY;
		if (x < 0) {
			width += x;
			x = 0;
		}

		if (y < 0) {
			height += y;
			y = 0;
		}
		
		
		if (x < fRestrictedClipX) {
			width -= (fRestrictedClipX - x);
			x = fRestrictedClipX;
		}

		if (y < fRestrictedClipY) {
			height -=(fRestrictedClipY - y); 
			y = fRestrictedClipY;
		}
		
		width = Math.max(0, Math.min(width, fRestrictedClipX + fRestrictedClipWidth - x));
		height = Math.max(0, Math.min(height, fRestrictedClipY + fRestrictedClipHeight - y));
		
		setClipRectImpl(x, y, width, height);
	}

	public native void setColor(int argb);


	public native void setColor(int red, int green, int blue);


	public void setFont(Font font) {
		// A null font falls back to the default, and the same font object skips the native call.
		if (font == null) {
			font = Font.getDefaultFont();
		}
		if (fData.fFont == font) {
			return;
		}
		fData.fFont =  font;
		setFontImpl(font.fData.fHandle);
	}
	
	
	public native void setGrayScale(int value);

	public native void setStrokeStyle(int style);


	/**
	 * Translation accumulates, and the clip moves the opposite way so it stays on the same surface
	 * pixels. With clip x 0, translate(10, 0) makes clip x -10, and the surface x stays -10 + 10 =
	 * 0.
	 */
	public void translate(int x, int y) {
		fData.fTranslateX += x;
		fData.fTranslateY += y;
		fClipRect.x -= x;
		fClipRect.y -= y;
	}

	/**
	 * 0 is accepted as is; any value of 128 or more, or a negative value, holds bits beyond
	 * BASELINE. Otherwise exactly one vertical and one horizontal flag must be set: TOP|LEFT (20)
	 * passes, TOP|VCENTER|LEFT fails.
	 */
	private void checkAnchorForString(int fMidpTakeLeft) {

		if (fMidpTakeLeft == 0)
			return;
		if (fMidpTakeLeft >= 128 || fMidpTakeLeft < 0)
			throw new IllegalArgumentException();

		checkAnchorForVerticalFlags(fMidpTakeLeft, true);
		checkAnchorForHorizontalFlags(fMidpTakeLeft);
	}

	// c selects string anchors (BASELINE allowed) instead of image anchors (VCENTER allowed)
	private void checkAnchorForVerticalFlags(int fMidpTakeLeft, boolean c) {
		// After masking exactly one allowed vertical bit must remain; BOTTOM|HCENTER (33) masks to
		// 32 and passes.
		fMidpTakeLeft = fMidpTakeLeft & VERTICAL_ANCHOR_FLAGS;

		if (fMidpTakeLeft == 0
			|| (fMidpTakeLeft != TOP
			&& fMidpTakeLeft != BOTTOM
			&& (c
				? fMidpTakeLeft != BASELINE
				: fMidpTakeLeft != VCENTER)))

			throw new IllegalArgumentException();
	}

	private void checkAnchorForHorizontalFlags(int fMidpTakeLeft) {
		// Exactly one horizontal bit must remain; LEFT|RIGHT (12) masks to 12 and throws.
		fMidpTakeLeft = fMidpTakeLeft & HORIZONTAL_FLAGS;

		if (fMidpTakeLeft == 0
			|| (fMidpTakeLeft != HCENTER
			&& fMidpTakeLeft != LEFT
			&& fMidpTakeLeft != RIGHT))

			throw new IllegalArgumentException();
	}

	private void checkAnchorForImage(int fMidpTakeLeft) {
		if (fMidpTakeLeft == 0)
			return;
		// 64 and above include BASELINE, which images do not accept.
		if (fMidpTakeLeft >= 64 || fMidpTakeLeft < 0)
			throw new IllegalArgumentException();

		checkAnchorForVerticalFlags(fMidpTakeLeft, false);
		checkAnchorForHorizontalFlags(fMidpTakeLeft);
	}

	/**
	 * Clamps the restriction to the surface: on a surface 240 wide, x = 200 with width 100 becomes
	 * width 40, and x past the surface gives a width of 0 or less. It sets no native clip; the new
	 * limit takes effect on the next setClip or clipRect.
	 */
	void restrictClip(int x, int y, int width, int height) {
		int surfaceWidth = fImage._getWidth();
		int surfaceHeight = fImage._getHeight();

		fRestrictedClipX = Math.min(x, surfaceWidth);
		fRestrictedClipY = Math.min(y, surfaceHeight);
		fRestrictedClipWidth = Math.min(width, surfaceWidth - fRestrictedClipX);
		fRestrictedClipHeight = Math.min(height, surfaceHeight - fRestrictedClipY);
	}
	
	void resetClipRestriction() {
		fRestrictedClipX = 0;
		fRestrictedClipY = 0;
		fRestrictedClipWidth = fImage.fData.fWidth;
		fRestrictedClipHeight = fImage.fData.fHeight;
	}

	void reset() {
		// Passes the display handle, not the image handle.
		resetImpl(fData.fDisplayHandle);
	}
	   
	/**
	 * Empties the whole cache. A live context is freed through its own fields under its image
	 * lock; a collected one is freed through the handles copied in its reference and released from
	 * ResourceManager.
	 */
	static void disposeAll() {
		synchronized(gReferenceCache){
			int index = gReferenceCache.size();
			// Walking from the end keeps the indexes still to be visited valid after each removal.
			while(--index>=0){
				GraphicsReference reference = (GraphicsReference)gReferenceCache.elementAt(index);
				gReferenceCache.removeElement(reference);
				Graphics graphics = (Graphics)reference.get();
				if(graphics != null){
					synchronized(graphics.fImage.fLock){
						if (graphics.fData.fHandle != 0){
							disposeImpl(graphics.fData.fDisplayHandle,
									    graphics.fData.fHandle);
						    graphics.fData.fHandle = 0;
						    graphics.fData.fDisplayHandle = 0;  
						}
					}					
				}else{
					dispose(reference, false);
				}
			}
		}
	}

	/**
	 * Frees only live contexts created by the given entity; references whose Graphics was already
	 * collected stay in the cache.
	 */
	static void dispose(int entityID) {
		synchronized(gReferenceCache){
			int index = gReferenceCache.size();
			while(--index>=0){
				GraphicsReference reference = (GraphicsReference)gReferenceCache.elementAt(index);
				Graphics graphics = (Graphics)reference.get();
				if(graphics == null){
				}else{
					if(graphics.fEntityID == entityID){
						synchronized(graphics.fImage.fLock){
							gReferenceCache.removeElement(reference);
							dispose(reference, false);
							graphics.fData.fDisplayHandle = 0;  
							graphics.fData.fHandle = 0;  
						}
					}
				}
			}
		}
	}

	/**
	 * Runs only when the current entity's fSerialThreadRunning flag is set and the cache holds at
	 * least 32 references. System.gc() runs first so weak references to unreachable contexts are
	 * cleared and can be found by get() == null.
	 */
	static void disposeUnreferencedInstances() {
		
        if (!((MidletEntity)Entity.getCurrentEntity()).fSerialThreadRunning) {
    		return;
        }
        
        
		if(gReferenceCache.size() < GRAPHICS_REFERENCE_COUNT_THRESHOLD){
			return;
		}
		System.gc();
		
		synchronized(gReferenceCache){
			int index = gReferenceCache.size();
			while(--index>=0){
				GraphicsReference reference = (GraphicsReference)gReferenceCache.elementAt(index);
				if (reference.get() == null){
					gReferenceCache.removeElementAt(index);
					dispose(reference, false);
				}
			}
		}
	}

	/**
	 * forceFree true skips the ResourceManager release for the caller that is itself freeing the
	 * resource. The reference's handles are zeroed afterwards.
	 */
	static void dispose(GraphicsReference reference, boolean forceFree) {
		if(!forceFree){
			ResourceManager.getInstance().freeResource(reference, 22);	
		}
		disposeImpl(reference.fDisplayHandle, reference.fHandle);
		reference.fHandle = reference.fDisplayHandle = 0;
	}

	/**
	 * The reference copies the handles current at this moment, so the Component constructor must
	 * patch fDisplayHandle later.
	 */
	void register() {
		synchronized(gReferenceCache){
			GraphicsReference reference = new GraphicsReference(this);
			ResourceManager.getInstance().registerResource(reference, 22);
			gReferenceCache.addElement(reference);
		}
	}

	native void initGraphics(Font font, int gcHandle, int windowHandle, int wndTop,	int wndBottom);
	native void activateImpl(int handle, int fontHandle);
	native void copyAreaImpl(int x_src, int y_src, int width, int height, int dest_x, int dest_y);
	native int createGC(int imageHandle);
	final native void drawStringImpl(String str, int x, int y, int flags, int fontHandle, boolean underlined);
	final native void drawStringWithTabExpansionImpl(String str, int x, int y, int flags, int fontHandle, boolean underlined);
	static native int createDisplayGraphics(int windowHandle);
	static native void disposeImpl(int displayHandle, int gcHandle);
	native void flushImpl(int displayHandle, int gcHandle, int x, int y, int width, int height);
	static native void resetImpl(int gcHandle);
	native void setClipRectImpl(int x, int y, int width, int height);
	native void setFontImpl(int fontHandle);
}
