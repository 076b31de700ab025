/*
 * Implements AWT drawing by forwarding each call to a native graphics peer, which comes either
 * from a component's widget or from an image. Drawing calls check isValid() once, then again
 * inside a block synchronized on the peer, because dispose() can null the peer and the component
 * can stop being displayable between the two checks. Caller coordinates are shifted by
 * originX/originY, which translate() accumulates. The clip is stored already shifted into peer
 * space. Color, XOR color, font and clip are cached so that a setter given the same instance skips
 * the peer call, and the copy constructor replays these setters on a fresh peer.
 */
package java.awt;

import com.ibm.oti.awt.GraphicsHandler;
import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.image.BufferedImageHandler;
import com.ibm.oti.awt.image.IImageImpl;
import com.ibm.oti.awt.metal.graphics.GraphicsPeer;
import com.ibm.oti.awt.metal.image.ImagePeer;
import com.ibm.oti.awt.metal.widgets.ComponentPeer;

import java.awt.image.ImageObserver;

/**
 * Holds the drawing state used by the constructors and methods below. Caller coordinates become
 * peer coordinates by adding originX/originY; only the stored clip is kept in peer space.
 */
abstract class GraphicsImpl extends Graphics2D {

	/**
     * The native peer.
     */
    GraphicsPeer peer;
    
    /**
     * The component over which this context is drawing.
     * This may be null.
     */
    Component component;
    
    /**
     * The image over which this context is drawing.
     * This may be null.
     */
    IImageImpl image;
    
    /**
     * The translate X position used to transform coordinates
     * into the natural coordinate system of the peer.
     */
    int originX;
    
    /**
     * The translate Y position used to transform coordinates
     * into the natural coordinate system of the peer.
     */
    int originY;
    
    /**
     * The current foreground color.
     * This may be null; getColor() then reports black.
     */
    Color color;
    
    /**
     * The current XOR color or null for paint mode.
     * This may be null.
     */
    Color xorColor;
    
    /**
     * The current font.
     * This may be null.
     */
    Font font;
    
    /**
     * The cached font metrics.
     * This may be null.
     */
    FontMetrics fontMetrics;
    
    /**
     * The current clipping rectangle, specified in the
     * untranslated coordinate space.
     * This may be null (unclipped).
     */
    Rectangle clip;
    
    static {
    	// Runs once when the class is initialized, registering a GraphicsFactory with
    	// GraphicsHandler; calling reference() is enough to trigger it.
    	GraphicsHandler.setGraphicsFactory(new GraphicsFactory());
    }
    
    /**
     * Does nothing; calling it makes sure the static initializer
     * has registered the graphics factory.
     */
    static void reference() {
    }
    
    /**
     * Creates a GraphicsImpl for the specified component.
     * 
     * @param component the component
     */
    GraphicsImpl(Component component) {
    	this.component = component;
    	// If the component has no widget, or its widget is disposed, peer stays null. isValid() is
    	// then false, so the setColor/setFont calls below return early and color and font stay
    	// null.
    	setPeerOfComponent(component);
    	if (component instanceof Container) {
    		// Only containers supply a peer origin; for other components the origin stays at 0,0.
    		Point origin = ((Container)component).getPeerGraphicsOrigin();
    		originX = origin.x;
    		originY = origin.y;
    	}
    	setColor(component.getForeground());
        setFont(component.getFont());
    }
    
    private void setPeerOfComponent(Component component) {
        // Leaves peer unchanged, which is null during construction, when no live widget exists.
        ComponentPeer widget = Util.getEventPoster().getComponentPeer(component);
        if (widget != null && !widget.isDisposed()) {
            peer = widget.newGraphicsPeer();
        }
    }
    
    /**
     * Copy constructor
     * 
     * @param g the graphics object to copy
     */
    GraphicsImpl(GraphicsImpl g) {
    	// A fresh peer is created rather than sharing g's peer. component and image are assigned
    	// before the setters run, because isValid() reads component and would otherwise see null.
    	if (g.image != null) {
    		setPeerOfImage(g.image);
    	}
    	else {
    		setPeerOfComponent(g.component);
    	}
    	component = g.component;
    	image = g.image;
    	originX = g.originX;
    	originY = g.originY;
    	// A null g.color becomes black here, so the copy can report a color where the original
    	// held null.
    	setColor(g.color);
    	if (g.xorColor != null) {
    		setXORMode(g.xorColor);
    	}
    	setFont(g.font);
    	// g.clip is already in peer space and is stored as the same Rectangle instance, without
    	// re-adding the origin.
    	setClip(g.clip);
    }
    
    /**
     * Creates a graphics context for the specified image.
     * 
     * @param component the component or null
     * @param image the image
     */
    GraphicsImpl(Component component, IImageImpl image) {
    	// The origin stays at 0,0. Without a component, color and font remain null until set, so
    	// getColor() reports black and getFont() decodes a default on demand.
    	setPeerOfImage(image);
    	this.component = component;
    	this.image = image;
    	if (component != null) {
    		setColor(component.getForeground());
    		setFont(component.getFont());
    	}
    }
    
    private void setPeerOfImage(IImageImpl image) {
        ImagePeer imagePeer = image.getImagePeer();
        peer = imagePeer.newGraphicsPeer();
    }
    
    public void clearRect(int x, int y, int width, int height) {
    	if (!isValid()) return;
    	if (width <= 0 || height <= 0) return;

    	// pick the fill color
    	Color background = null;
    	// Fills with the component's background, or white for image contexts or a component with
    	// no background.
    	if (component != null) background = component.getBackground();
    	if (background == null) background = Color.white;

    	synchronized (peer) {
    		if (!isValid()) return;
    		// The origin is added with clamping, e.g. originX = Integer.MAX_VALUE - 5 and x = 10
    		// gives Integer.MAX_VALUE rather than a wrapped negative value.
    		peer.fillBackground(background.getPeer(), addWithoutOverflow(originX, x), addWithoutOverflow(originY, y), width, height);
    	}
    }
    
    public void clipRect(int x, int y, int width, int height) {
    	// A negative size collapses to an empty rectangle, so intersecting with it leaves nothing
    	// drawable.
    	if (width < 0 || height < 0) {
    		x = y = width = height = 0;
    	}
    	// Converted to peer space before intersecting with the stored clip, which is in that space
    	// too. Disjoint rectangles give an intersection with negative size, which
    	// setClip(Rectangle) passes to the peer as zero.
    	Rectangle rect = new Rectangle(x + originX, y + originY, width, height);
    	if (clip == null) setClip(rect);
    	else setClip(clip.intersection(rect));
    }

    public void copyArea(int x, int y, int width, int height, int dx, int dy) {
    	if (!isValid()) return;
        // Trims only the left and top edges, e.g. x = -3, width = 10 becomes x = 0, width = 7.
        if (x < 0) {
            width += x;
            x = 0;
        }
        if (y < 0) {
            height += y;
            y = 0;
        }

        if (width <= 0 || height <= 0) return;
        // A zero displacement would copy the area onto itself, so nothing is sent to the peer.
        if (dx == 0 && dy == 0) return;
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.copyArea(originX + x, originY + y, width, height, originX + x + dx, originY + y + dy);
        }       
    }
    
    public void dispose() {
    	// An image context disposes its peer only while the image still has a primitive peer, and
    	// a component context only while the component is displayable; otherwise peer is left set.
    	// The owner is locked before the peer.
    	if (image != null) {
    		synchronized (image) {
    			if (image.getPrimitiveImagePeer() != null) {
    				if (peer != null) {
    					synchronized (peer) {
    						peer.dispose();
    						peer = null;
    					}
    				}
    			}
    		}
    	}
    	else if (component != null) {
    		synchronized (component) {
    			if (component.isDisplayable()) {
    				if (peer != null) {
    					synchronized (peer) {
    						peer.dispose();
    						peer = null;
    					}
    				}
    			}
    		}
    	}
    	else {
    		// With neither image nor component, the peer is disposed unconditionally. Afterwards
    		// peer is null, so isValid() makes every later drawing call a no-op.
    		if (peer != null) {
    			synchronized (peer) {
    				peer.dispose();
    				peer = null;
    			}
    		}
    	}
    }

    public void draw3DRect(int x, int y, int width, int height, boolean raised) {
    	if (!isValid()) return;
    	// Zero width or height is still passed to the peer, unlike fill3DRect, which rejects zero.
    	if (width < 0 || height < 0) return;
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.draw3DRectangle(originX + x, originY + y, width, height, raised);
        }
    }
    
    public void drawArc(int x, int y, int width, int height, int startAngle,
            int arcAngle) {
    	if (!isValid()) return;
    	if (arcAngle == 0) return;
    	if (width <= 0 || height <= 0) return;
    	// A 1x1 arc becomes a single point. drawLine adds the origin itself, so untranslated
    	// coordinates are passed.
    	if (width == 1 && height == 1) {
    		drawLine(x, y, x, y);
    		return;
    	}
    	synchronized (peer) {
    		if (!isValid()) return;
    		peer.drawArc(originX + x, originY + y, width, height, startAngle, arcAngle);
    	}
    }
    
    public boolean drawImage(Image image, int x, int y, Color bgcolor,
    		ImageObserver imageObserver) {
        if (!isValid()) return false;
    	boolean result = false;
		// Returns false when no IImageImpl or no image peer is available for the observer, and
		// true once the image has been drawn.
		IImageImpl iImage = BufferedImageHandler.createIImageImpl(image);
		if (iImage != null) {
			ImagePeer imagePeer = iImage.getImagePeer(imageObserver);
			if (imagePeer != null) {
				Rectangle r = imagePeer.getBounds();
				synchronized (peer) {
		    		if (!isValid()) return false;
		    		if (bgcolor != null) {
						// The background fill uses the image's own size, since this overload does
						// not scale.
						peer.fillBackground(bgcolor.getPeer(), originX + x, originY + y, r.width, r.height);			
					}
					peer.drawImage(imagePeer, originX + x, originY + y);
		    		result = true;
				}
			}
		}
        return result;
    }
    
    public boolean drawImage(Image image, int x, int y, ImageObserver imageObserver) {
    	return drawImage(image, x, y, null, imageObserver);
    }
    
    public boolean drawImage(Image image, int x, int y, int width, int height, Color bgcolor,
    		ImageObserver imageObserver) {
    	if (!isValid()) return false;
    	boolean result = false;
		IImageImpl iImage = BufferedImageHandler.createIImageImpl(image);
		if (iImage != null) {
			ImagePeer imagePeer = iImage.getImagePeer(imageObserver);
			if (imagePeer != null) {
				Rectangle r = imagePeer.getBounds();
				// A zero size counts as success without drawing.
				if (width == 0 || height == 0) return true;
				// A negative dimension is derived from the aspect ratio with integer division,
				// e.g. a 200x100 image with width = -1 and height = 50 gives width = 200 * 50 /
				// 100 = 100. Both negative means natural size.
				if (width < 0 && height < 0) {
					width = r.width;
					height = r.height;
				} else if (width < 0) {
					width = r.width * height / r.height;
				} else if (height < 0) {
					height = r.height * width / r.width;
				}
				synchronized (peer) {
		    		if (!isValid()) return false;
		    		if (bgcolor != null) {
						peer.fillBackground(bgcolor.getPeer(), originX + x, originY + y, width, height);			
					}
		    		// Scales the whole image, from 0,0 at its natural size, into the destination
		    		// rectangle.
		    		peer.drawImage(imagePeer, 0, 0, r.width, r.height, originX + x, originY + y, width, height);
		    		result = true;
				}
			}
		}
        return result;
    }
    
    public boolean drawImage(Image image, int x, int y, int width, int height,
    		ImageObserver imageObserver) {
    	return drawImage(image, x, y, width, height, null, imageObserver);
    }
    
    public boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor,
    		ImageObserver imageObserver) {
    	// Equal destination corners count as success, checked before validity or image lookup.
    	if (dx1 == dx2 || dy1 == dy2) return true; // no exception thrown for zero width or height
    	if (!isValid()) return false;
    	boolean result = false;
		IImageImpl iImage = BufferedImageHandler.createIImageImpl(image);
		if (iImage != null) {
			ImagePeer imagePeer = iImage.getImagePeer(imageObserver);
			if (imagePeer != null) {
				// detect flips and translate the coords to a standard
				// (top-left, bottom-right) format
				boolean flipX = (sx2 < sx1 ? -1 : 1) != (dx2 < dx1 ? -1 : 1);
				boolean flipY = (sy2 < sy1 ? -1 : 1) != (dy2 < dy1 ? -1 : 1);
				int sx = Math.min(sx1, sx2);
				// Corners are inclusive, so sx1 = 0, sx2 = 9 gives sw = 10.
				int sw = Math.abs(sx2 - sx1) + 1;
				int sy = Math.min(sy1, sy2);
				int sh = Math.abs(sy2 - sy1) + 1;
				
				int dx = Math.min(dx1, dx2);
				int dw = Math.abs(dx2 - dx1) + 1;
				int dy = Math.min(dy1, dy2);
				int dh = Math.abs(dy2 - dy1) + 1;

				// constrain the source rectangle to within the image bounds
				Rectangle imageRect = imagePeer.getBounds();
				Rectangle sourceRect = new Rectangle(sx, sy, sw, sh);
				// Clips the source to the image bounds; the destination rectangle itself is not
				// moved.
				Rectangle newRect = sourceRect.intersection(imageRect);
				// nothing is drawn when the source lies outside the image
				if(newRect.isEmpty()) {
					return true;
				}

				ImagePeer drawnImage = imagePeer;
				sx = newRect.x;
				sy = newRect.y;
				if (flipX || flipY) {
					// Flipping produces a separate peer holding only the clipped region, so source
					// coordinates restart at 0,0. That peer is disposed on both the failure path
					// and the success path.
					drawnImage = imagePeer.flip(flipX, flipY, newRect.x, newRect.y, newRect.width, newRect.height);
					sx = 0;
					sy = 0;
				}
	
				synchronized (peer) {
		    		if (!isValid()) {
		    			if (drawnImage != imagePeer) drawnImage.dispose();
		    			return false;
		    		}
					if (bgcolor != null) peer.fillBackground(bgcolor.getPeer(), originX + dx, originY + dy, dw, dh);
					// When a side is not scaled, the destination shrinks to the clipped source
					// size instead of stretching it. E.g. a 50-wide image with sx 40..59 gives sw
					// = dw = 20, and the clipped width 10 makes dw = 10.
					if (sw == dw) dw = newRect.width;
					if (sh == dh) dh = newRect.height;
		    		peer.drawImage(drawnImage, sx, sy, newRect.width, newRect.height, originX + dx, originY + dy, dw, dh);
				}
				if (drawnImage != imagePeer) drawnImage.dispose();
        		result = true;
			}
		}
        return result;
    }

    public boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
    		ImageObserver imageObserver) {
    	return drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null, imageObserver);
    }
    
    public void drawLine(int x1, int y1, int x2, int y2) {
    	if (!isValid()) return;
        synchronized (peer) {
        	if (!isValid()) return;
        	// Plain addition is used here, unlike the clamped addition in clearRect and
        	// translate(int[], int[], int).
        	peer.drawLine(originX + x1, originY + y1, originX + x2, originY + y2);        	
        }
    }
    
    public void drawOval(int x, int y, int width, int height) {
    	if (!isValid()) return;
    	if (width < 0 || height < 0) return;
    	// Only a fully zero size is skipped; a zero width with a positive height still reaches the
    	// peer.
    	if (width == 0 && height == 0) return;
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.drawOval(originX + x, originY + y, width, height);
        }
    }
    
    public void drawPolygon(int[] xpoints, int[] ypoints, int npoints) {
    	if (!isValid()) return;
        synchronized (peer) {
        	if (!isValid()) return;
        	// Each point is offset by the origin into a new interleaved array, so the caller's
        	// arrays are not modified.
        	peer.drawPolygon(translate(xpoints, ypoints, npoints));
        }
    }
    
    public void drawPolyline(int[] xpoints, int[] ypoints, int npoints) {
    	if (!isValid()) return;
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.drawPolyline(translate(xpoints, ypoints, npoints));
        }
    }
    
    public void drawRect(int x, int y, int width, int height) {
    	if (!isValid()) return;
    	if (width < 0 || height < 0) return;
    	// A 0x0 rectangle draws its single point. A zero size in one dimension still goes to the
    	// peer.
    	if (width == 0 && height == 0) {
    		// special case: a single point
    		drawLine(x, y, x, y);
    		return;
    	}
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.drawRectangle(originX + x, originY + y, width, height);
        }
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth,
            int arcHeight) {
        if (!isValid()) return;
    	if (width <= 0 || height <= 0) return;
    	if (width == 1 && height == 1) {
    		drawLine(x, y, x, y);
    		return;
    	}
    	// Negative arc sizes are treated as square corners.
    	if (arcWidth < 0) arcWidth = 0;
    	if (arcHeight < 0) arcHeight = 0;
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.drawRoundRectangle(originX + x, originY + y, width, height, arcWidth, arcHeight);
        }
    }
    
    public void drawString(String string, int x, int y) {
        if (!isValid()) return;
    	if (string == null) return;
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.drawString(string, originX + x, originY + y, true);
        }
    }
    
    public void fill3DRect(int x, int y, int width, int height, boolean raised) {
    	if (!isValid()) return;
    	// Zero or negative sizes fill nothing.
    	if (width <= 0 || height <= 0) return;
    	synchronized (peer) {
        	if (!isValid()) return;
        	peer.fill3DRectangle(originX + x, originY + y, width, height, raised);
        }
    }
    
    public void fillArc(int x, int y, int width, int height, int startAngle,
            int arcAngle) {
    	if (!isValid()) return;
    	if (arcAngle == 0) return;
    	if (width <= 0 || height <= 0) return;
    	// As in drawArc, a 1x1 fill becomes one point drawn in the current color.
    	if (width == 1 && height == 1) {
    		drawLine(x, y, x, y);
    		return;
    	}
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.fillArc(originX + x, originY + y, width, height, startAngle, arcAngle);
        }
    }

    public void fillOval(int x, int y, int width, int height) {
    	if (!isValid()) return;
    	if (width <= 0 || height <= 0) return;
    	// A 1x1 oval is drawn as a single point via drawLine.
    	if (width == 1 && height == 1) {
    		drawLine(x, y, x, y);
    		return;
    	}
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.fillOval(originX + x, originY + y, width, height);
        }
    }
    
    public void fillPolygon(int[] xpoints, int[] ypoints,
            int npoints) {
    	if (!isValid()) return;
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.fillPolygon(translate(xpoints, ypoints, npoints));
        }
    }

    public void fillRect(int x, int y, int width, int height) {
    	if (!isValid()) return;
    	if (width <= 0 || height <= 0) return;
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.fillRectangle(originX + x, originY + y, width, height);
        }
    }
    
    public void fillRoundRect(int x, int y, int width, int height,
            int arcWidth, int arcHeight) {
        if (!isValid()) return;
    	if (width <= 0 || height <= 0) return;
    	// A 1x1 round rectangle becomes one point; negative arc sizes below are clamped to 0.
    	if (width == 1 && height == 1) {
    		drawLine(x, y, x, y);
    		return;
    	}
        if (arcWidth < 0) arcWidth = 0;
        if (arcHeight < 0) arcHeight = 0;
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.fillRoundRectangle(originX + x, originY + y, width, height, arcWidth, arcHeight);
        }
    }

    public Shape getClip() {
    	// Always a Rectangle, or null when unclipped.
    	return getClipBounds();
    }

    public Rectangle getClipBounds() {
    	if (clip == null) return null;
    	// Converts back to the caller's space as a new Rectangle, e.g. clip.x = 15 and originX =
    	// 10 gives 5.
    	return new Rectangle(clip.x - originX, clip.y - originY, clip.width, clip.height);
    }

    public Color getColor() {
    	return color == null ? Color.black : color;
    }

    public Font getFont() {
    	if (font != null) return font;
    	// If the context is invalid, setFont returns before storing, so this can still return
    	// null.
    	setFont(Font.decode("")); // default font
    	return font;
    }

    public FontMetrics getFontMetrics() {
    	// Cached until setFont replaces the font and clears the cache. The one-argument overload
    	// builds new metrics on every call.
    	if (fontMetrics == null) fontMetrics = getFontMetrics(getFont());
    	return fontMetrics;
    }

    public FontMetrics getFontMetrics(Font font) {
    	return new FontMetricsImpl(font);
    }

    public boolean hitClip(int x, int y, int width, int height) {
    	// With no clip, every area counts as hit. Otherwise the area is shifted into peer space to
    	// match the stored clip.
    	if (clip == null) return true;
    	return clip.intersects(new Rectangle(x + originX, y + originY, width, height));
    }

    boolean isValid() {
    	// peer is null after dispose() or when no live widget existed at construction.
    	if (peer == null) return false;
    	if (component != null && !component.isDisplayable()) return false;
    	return true;
    }

    public void setClip(int x, int y, int width, int height) {
    	// Caller coordinates are shifted into peer space before storing.
    	setClip(new Rectangle(x + originX, y + originY, width, height));
    }
    
    void setClip(Rectangle clip) {
    	if (!isValid()) return;
    	// Compares by identity, so a distinct but equal rectangle still reaches the peer. The clip
    	// is stored before the peer lock, and a negative size is stored as is but sent as zero.
    	if (this.clip == clip) return;
    	this.clip = clip;
        synchronized (peer) {
        	if (!isValid()) return;
        	if (clip != null) {
        		peer.setClipping(clip.x, clip.y, clip.width < 0 ? 0 : clip.width, clip.height < 0 ? 0 : clip.height);
        	}
        	else {
        		peer.setClipping(null);
        	}
        }
    }
    
    public void setClip(Shape clip) {
    	if (clip == null) {
    		setClip((Rectangle)null);
    	}
    	else if (clip instanceof Rectangle) {
    		Rectangle rect = (Rectangle)clip;
	    	setClip(rect.x, rect.y, rect.width, rect.height);
    	}
    	else {
    		throw new IllegalArgumentException();
    	}
    }
    
    public void setColor(Color color) {
    	if (!isValid()) return;
    	// Null becomes black. The identity check then skips the peer when the same instance is set
    	// again.
    	if (color == null) color = Color.black;
    	if (this.color == color) return;
    	this.color = color;
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.setColor(color.getPeer());
        }
    }
    
    public void setFont(Font font) {
    	if (!isValid()) return;
    	if (font == null) font = Font.decode(""); // default font
    	if (this.font == font) return;
    	this.font = font;
    	// Invalidates the cached metrics so getFontMetrics() rebuilds them for the new font.
    	fontMetrics = null;
    	if (font != null) {
            synchronized (peer) {
            	if (!isValid()) return;
            	peer.setFont(font.getPeer());
            }
        }
    }
    
    public void setPaintMode() {
    	if (!isValid()) return;
    	// Already in paint mode means nothing to send.
    	if (xorColor == null) return;
    	xorColor = null;
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.setXORColor(null);
        }
    }

    public void setXORMode(Color xorColor) {
    	if (!isValid()) return;
    	// Rejects null only on a valid context; an invalid one returns silently first.
    	if (xorColor == null) throw new IllegalArgumentException();
    	if (this.xorColor == xorColor) return;
    	this.xorColor = xorColor;
        synchronized (peer) {
        	if (!isValid()) return;
        	peer.setXORColor(xorColor.getPeer());
        }
    }
    
    public void translate(int x, int y) {
    	// The stored clip stays in peer space, so it does not move; getClipBounds() then reports
    	// it shifted back by x and y.
    	originX += x;
    	originY += y;
    }
    
   int[] translate(int[] xpoints, int[] ypoints, int npoints) {
   	   // Interleaves coordinates as x0, y0, x1, y1. A negative npoints fails at allocation, and an
   	   // npoints beyond either array's length fails on indexing.
   	   int[] points = new int[npoints * 2];
   	   int count = 0;
   	   for (int i = 0; i < npoints; i++) {
   		   points[count++] = addWithoutOverflow(xpoints[i], originX);
   		   points[count++] = addWithoutOverflow(ypoints[i], originY);
   	   }
   	   return points;
   }
   
   static int addWithoutOverflow(int value1, int value2) {
	   // Widening to long avoids wrap-around, e.g. Integer.MAX_VALUE + 1 becomes 2147483648L,
	   // which is then clamped back to Integer.MAX_VALUE.
	   long result = (long)value1 + value2;
	   // fit into an int range
	   return (int)Math.max(Integer.MIN_VALUE, Math.min(result, Integer.MAX_VALUE));
   }
}
