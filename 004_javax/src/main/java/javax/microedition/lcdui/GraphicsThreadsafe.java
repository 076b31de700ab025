/*
 * Wraps Graphics so that each drawing, clipping and state-changing call runs while holding the
 * target image's fImage.fLock, and so that calls made after the native handles are gone do
 * nothing. Each locked override first checks isDisposed and returns early if it is true. Otherwise
 * most of them call restoreSettings and then pass the call to the superclass unchanged. setClip
 * and clipRect compute the device-space clip themselves: they add the translation, clamp the
 * rectangle to non-negative coordinates and to the restricted clip, record the result in the
 * fNativeClip fields and hand it to setClipRectImpl.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Rectangle;

 class GraphicsThreadsafe extends Graphics {
    /**
     * Device-space clip last passed to setClipRectImpl by setClip or clipRect, after translation
     * and clamping. fClipRect keeps the untranslated logical clip.
     */
    int fNativeClipX;
    int fNativeClipY;
    int fNativeClipWidth;
    int fNativeClipHeight;

    GraphicsThreadsafe(Image image) {
        super(image);
        disposeUnreferencedInstances();
    }

    /**
     * Sets the colour through the superclass directly, without taking fImage.fLock or checking
     * isDisposed as the public setColor does.
     */
    void initSetColor(int rgb) {
        super.setColor(rgb);
    }

    void initSetFont(Font f) {
        super.setFont(f);
    }

    GraphicsThreadsafe(Window w) {
        super(w);
    }

    GraphicsThreadsafe(WindowContent wc) {
        super(wc);
    }
    
    /**
     * True when the image's native handle is -1 or 0, or when this graphics' own handle is 0. On
     * true, the locked methods return at once, and getDisplayColor returns 0.
     */
    boolean isDisposed() {
        return fImage.fData.fHandle == -1 || fImage.fData.fHandle == 0 || fData.fHandle == 0;
    }

    public void setColor(int RGB) {
        // Holding the image's lock makes the disposed check and the drawing one step with respect
        // to any other code that synchronizes on the same lock, so a handle cannot go away between
        // the check and the call.
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            // restoreSettings has an empty body, so this call has no effect as written. It is kept
            // at the same point in every locked method, after the disposed check and before the
            // superclass call.
            restoreSettings();            
            super.setColor(RGB);
        }
    }
    public void setColor(int red, int green, int blue) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return; 
            }
            
            restoreSettings();
            super.setColor(red, green, blue);
        }
    }

    /**
     * Example with translation (0,0) and a restricted clip of (0,0,40,100): setClip(-5,10,50,20)
     * gives x0 -5, so width becomes 45 and x0 becomes 0. Width is then min(45, 40-0) = 40 and
     * height is min(20, 100-10) = 20, so the native clip is (0,10,40,20).
     */
    public void setClip(int x, int y, int width, int height) {
 
        synchronized(fImage.fLock) {
            
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            // The logical clip is stored unclamped, so clipRect and other readers see what the
            // caller asked for and not the device-limited result.
            fClipRect.x = x;
            fClipRect.y = y;
            fClipRect.width = width;
            fClipRect.height = height;
            int x0 = x + fData.fTranslateX;
            int y0 = y + fData.fTranslateY;

            // A negative origin would reach past the surface, so the overhang is cut from the size
            // and the edge is pinned at 0.
            if (x0 < 0) {
                width += x0;
                x0 = 0;
            }
            if (y0 < 0) {
                height += y0;
                y0 = 0;
            }

            // The same trimming keeps the left and top edges inside the restricted clip.
            if (x0 < fRestrictedClipX) {
                width -= (fRestrictedClipX - x0);
                x0 = fRestrictedClipX;
            }
            if (y0 < fRestrictedClipY) {
                height -= (fRestrictedClipY - y0);
                y0 = fRestrictedClipY;
            }

            // The right and bottom edges are capped at the restricted clip's far edge. Math.max
            // turns a clip that lies wholly outside into a zero size rather than a negative one.
            width = Math.max(0, Math.min(width, fRestrictedClipX + fRestrictedClipWidth - x0));
            height = Math.max(0, Math.min(height, fRestrictedClipY + fRestrictedClipHeight - y0));
            
            fNativeClipX = x0;
            fNativeClipY = y0;
            fNativeClipWidth = width;
            fNativeClipHeight = height;            
            setClipRectImpl(x0, y0, width, height);
        }
    }
    
 
    public void setFont(Font font) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.setFont(font);
        }
    }

    public void copyArea(int x_src, int y_src, int width, int height, int x_dest, int y_dest, int anchor) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            restoreSettings();
            super.copyArea(x_src, y_src, width, height, x_dest, y_dest, anchor);            
        }
    }


    /**
     * Every call site already holds fImage.fLock.
     */
    private void restoreSettings() {
    }

    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {       
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.drawArc(x, y, width, height, startAngle, arcAngle);
        }
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.drawImage(img, x, y, anchor);
        }
    }


    public void drawLine(int x1, int y1 , int x2, int y2) { 
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.drawLine(x1, y1, x2, y2);
        }
    }

    public void drawRect(int x, int y, int width, int height) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.drawRect(x, y, width, height);
        }
    }


    public void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform,
            int x_dest, int y_dest, int anchor) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.drawRegion(src, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
        }
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
        }
    }


    /**
     * This package-private variant is wrapped in the same way as the public drawRoundRect.
     */
    void _drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
    {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super._drawRoundRect(x, y, width, height, arcWidth, arcHeight);
        }
    }

    public void drawString(String str, int x, int y, int anchor) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.drawString(str, x, y, anchor);
        }
    }

    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.fillArc(x, y, width, height, startAngle, arcAngle);
        }
    }

    public void fillRect(int x, int y, int width, int height) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.fillRect(x, y, width, height);
        }
    }

    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
        }
    }
    


    void _fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
    {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super._fillRoundRect(x, y, width, height, arcWidth, arcHeight);
        }
    }

    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.fillTriangle(x1, y1, x2, y2, x3, y3);
        }
    }
    /**
     * Narrows the clip instead of replacing it. The new logical clip is the intersection of
     * fClipRect and the requested rectangle, and it then goes through the same translation and
     * clamping as in setClip. This method does not call restoreSettings.
     */
    public void clipRect(int x, int y, int width, int height) {
        
        
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            // Assigning the intersection back to fClipRect means repeated clipRect calls can only
            // shrink the clip until setClip widens it again.
            fClipRect = fClipRect.intersection(new Rectangle(x, y, width, height));
            // Example: with fTranslateX 10 and an intersected x of -20, x0 is -10. The check below
            // then cuts 10 from the width and moves x0 to 0.
            int x0 = fData.fTranslateX + fClipRect.x;
            int y0 = fData.fTranslateY + fClipRect.y;
            width = fClipRect.width;
            height = fClipRect.height;

            if (x0 < 0) {
                width += x0;
                x0 = 0;
            }
            if (y0 < 0) {
                height += y0;
                y0 = 0;
            }

            if (x0 < fRestrictedClipX) {
                width -= (fRestrictedClipX - x0);
                x0 = fRestrictedClipX;
            }
            if (y0 < fRestrictedClipY) {
                height -= (fRestrictedClipY - y0);
                y0 = fRestrictedClipY;
            }

            width = Math.max(0, Math.min(width, fRestrictedClipX + fRestrictedClipWidth - x0));
            height = Math.max(0, Math.min(height, fRestrictedClipY + fRestrictedClipHeight - y0));
            
            fNativeClipX = x0;
            fNativeClipY = y0;
            fNativeClipWidth = width;
            fNativeClipHeight = height;  
            setClipRectImpl(x0, y0, width, height);
        }
    }
    
    public void setStrokeStyle(int style) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.setStrokeStyle(style);
        }
    }


    public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height, boolean processAlpha) {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.drawRGB(rgbData, offset, scanlength, x, y, width, height, processAlpha);
        }
    }    


    /**
     * When the graphics is disposed, 0 is returned instead of a mapped colour.
     */
    public int getDisplayColor(int color)
    {
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return 0;
            }
            
            restoreSettings();
            return super.getDisplayColor(color);
        }
    }

    
    public void setGrayScale(int value)
    {  
        synchronized(fImage.fLock) {
            if (isDisposed()) {
                return;
            }
            
            restoreSettings();
            super.setGrayScale(value);
        }
    }

}
