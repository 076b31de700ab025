/*
 * Wraps a native image handle as an image peer, built from a file, a URL, encoded bytes, caller
 * pixel bytes with a ColorModel, or a blank size, and reads or changes its pixels through the
 * static native methods. Most native calls here run between OS.lock and OS.unlock on Device.qApp,
 * with the unlock in a finally block so it happens even when a call throws. Drawing goes through a
 * cached renderable peer built by QPixmapPeer.fromQImagePeer. setRGB and fill invalidate that
 * cache through the dirty flag, so the next draw rebuilds it. Pixel reads decode the raw scan-line
 * bytes from c1393 using the width, height, depth, bytesPerLine and numColors that _init caches.
 */
package com.ibm.oti.awt.metal.image;

import com.ibm.oti.awt.metal.AWTPeer;
import com.ibm.oti.awt.metal.graphics.Device;
import com.ibm.oti.awt.metal.graphics.GraphicsPeer;
import com.ibm.oti.awt.metal.qt.OS;

import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Image peer that cannot be drawn into through a graphics peer; its pixels change only through
 * setRGB and fill.
 */
class QImagePeer extends ImagePeer {

	/**
	 * Set only by the ColorModel variant of createImageFromData. While it is non-null, _dispose
	 * releases the handle with c1386 and this array instead of c1385, then clears it.
	 */
	private byte[] transientData;
    
    /**
     * Set true by setRGB and fill, and cleared by getRenderablePeer once it has rebuilt the cached
     * peer.
     */
    private boolean dirty = false;

    /**
     * Null until the first getRenderablePeer call; disposed and cleared both on rebuild and in
     * _dispose.
     */
    private ImagePeer renderablePeer;
    //a renderable peer is a pixmap
    

	// Loads an image from a native QString file name
	public static final native int c1384(int name);

	// Decodes an image from encoded file data
	public static final native int c1384(byte[] data);

	// Creates an image over raw pixel data
	public static final native int c1384(byte[] data, int depth, int width, int height, int numColors, int colorTable[], boolean hasAlpha);

	// Creates an empty image
	public static final native int c1384(int width, int height, int depth, int format, int numColors);

	// Disposes an image
	public static final native void c1385(int image);

	// Disposes an image created over raw pixel data
	public static final native void c1386(int image, byte[] data);

	// Returns the bytes per scan line
	public static final native int c1387(int image);

	// Returns the color table as red, green, blue triples
	public static final native int[] c1388(int image);

	// Copies the whole image
	public static final native int c1389(int image);

	// Copies a region of the image
	public static final native int c1389(int image, int x, int y, int width, int height, int flags);

	// Returns the depth
	public static final native int c1390(int image);

	// Fills the image with a pixel value
	public static final native void c1391(int image, int pixel);

	// Returns the height
	public static final native int c1392(int image);

	// Returns the raw image data
	public static final native byte[] c1393(int image);

	// Tells whether the image is null
	public static final native boolean c1394(int image);

	// Returns a flipped copy of the image
	public static final native int c1395(int image, boolean horizontal, boolean vertical);

	// Returns the number of colors in the color table
	public static final native int c1396(int image);

	// Returns the pixel at a point
	public static final native int c1397(int image, int x, int y);

	// Sets the pixel at a point
	public static final native int c1398(int image, int x, int y, int pixel);

	// Returns a scaled copy of the image
	public static final native int c1399(int image, int newWidth, int newHeight);
	
	// Returns the transparent pixel index
	public static final native int c1400(int image);

	// Returns the width
	public static final native int c1401(int image);

	/**
	 * Copies the given peer's image; if the copy is a null image it is disposed and null is
	 * returned, so callers must check for null.
	 */
	static QImagePeer fromQImagePeer(QImagePeer peer){
		QImagePeer image = new QImagePeer(peer);
        if (image.isNull()) {
            image.dispose();
            image = null;
        } 
        return image;
	}
	
	static QImagePeer fromQPixmapPeer(QPixmapPeer peer) {
        return QPixmapPeer.toQImagePeer(peer);
    }
	
	/**
	 * Takes a whole-image copy with c1389 under the lock, so the new peer owns a handle separate
	 * from the source peer's.
	 */
	private QImagePeer(QImagePeer peer) {
		OS.lock(Device.qApp);
		try {
			_setHandle(c1389(peer.handle));
		} finally {
			OS.unlock(Device.qApp, true);
		}
	}

    /**
     * Adopts a handle already made by a native call; scaledTo and flip use this for the handles
     * they get back.
     */
    QImagePeer(int handle) {
        super(handle);
    }

    /**
     * Blank image of the given size and depth, with format and colour count passed as 0.
     */
    QImagePeer(int w, int h, int depth) {
        OS.lock(Device.qApp);
        try {
            _setHandle(c1384(w, h, depth, 0, 0));
        } finally {
            OS.unlock(Device.qApp, true);
        }
    }
    
    QImagePeer(byte[] imageData) {
        createImageFromData(imageData);
    }

    QImagePeer(String filename) {
        createImageFromFile(filename);
    }

    /**
     * file URLs are loaded straight from their path; any other protocol is read fully into memory
     * and then decoded as encoded bytes.
     */
    QImagePeer(URL url) {
        if (url.getProtocol().equals("file")) { //$NON-NLS-1$
            createImageFromFile(url.getPath());
        } else {
            createImageFromURL(url);
        }
    }
    
    QImagePeer(byte[] buffer, ColorModel clr, int w, int h) {
        createImageFromData(buffer, clr, w, h);
    }

    /**
     * This peer offers no graphics peer: it reports error 40 and returns null.
     */
    public GraphicsPeer newGraphicsPeer() {
        AWTPeer.error(40);
        return null;
    }

    /**
     * Reports error 40 and returns 0 instead of a painter handle.
     */
    public int _initSharedPainter() {
        AWTPeer.error(40);
        return 0;
    }

    public void sharedPainterDisposed() {
        AWTPeer.error(40);
    }

    /**
     * Derives the depth, colour table and alpha flag from the ColorModel, then builds the handle
     * over the caller's pixel bytes without decoding them.
     */
    void createImageFromData(byte[] data, ColorModel clr, int w, int h) {
        int depth = clr.getPixelSize();
        int numColors;
        int colorTable[];
        boolean hasAlpha = false;
        // Indexed models become a packed ARGB table with one int per map entry; hasAlpha is true
        // only when the model names a transparent pixel.
        if (clr instanceof IndexColorModel) {
            IndexColorModel indexClr = (IndexColorModel)clr;
            numColors = indexClr.getMapSize();
            colorTable = new int[numColors];
            byte[] reds = new byte[numColors];
            byte[] greens = new byte[numColors];
            byte[] blues = new byte[numColors];
            indexClr.getReds(reds);
            indexClr.getGreens(greens);
            indexClr.getBlues(blues);
            int transparent = indexClr.getTransparentPixel();
            hasAlpha = transparent != -1;
            for (int i = 0; i < numColors; i++) {
                byte alpha;
                // Only the transparent index gets alpha 0; every other entry is fully opaque.
                if (i == transparent) {
                    alpha = 0x00;    
                } else {
                    alpha = (byte) 255;
                }
                // Channel bytes are masked to 0..255 before shifting. For example, opaque red
                // 0x12, green 0x34 and blue 0x56 pack to 0xFF123456; the (byte)255 alpha
                // sign-extends to 0xFF000000 after the shift.
                int color = (alpha << 24) | (((int)reds[i] & 0xFF) << 16) +
                    (((int)greens[i] & 0xFF) << 8) + ((int)blues[i] & 0xFF);
                colorTable[i] = color;
            }
        } else if (clr instanceof DirectColorModel) {
            numColors = 0;
            colorTable = null;
            DirectColorModel directClr = (DirectColorModel)clr;
            hasAlpha = directClr.hasAlpha();
            // A 24-bit direct model is passed to the native as depth 32; other depths pass
            // unchanged.
            if (depth == 24) {
                depth = 32;
            }
        } else {
            // Any other model gets no colour table and no alpha, at the depth it reports.
            numColors = 0;
            colorTable = null;
        }
        
        OS.lock(Device.qApp);
        try {
        	// Stored before the handle is created so that _dispose can hand this same array back
        	// to c1386.
        	transientData = data;
            _setHandle(c1384(data, depth, w, h, numColors, colorTable, hasAlpha));
        } finally {
            OS.unlock(Device.qApp, true);
        }
    }
    
    /**
     * Decodes an encoded image from bytes; createImageFromURL passes an empty array here when
     * reading failed.
     */
    void createImageFromData(byte[] data) {
        OS.lock(Device.qApp);
        try {
            _setHandle(c1384(data));
        } finally {
            OS.unlock(Device.qApp, true);
        }
    }

    void createImageFromFile(String filename) {
        OS.lock(Device.qApp);
        try {
            // native QString holding the file name, released after loading
            int fileName = OS.a1277(filename);
            _setHandle(c1384(fileName));
            // Releases the temporary file-name string once the image has been loaded.
            OS.a1278(fileName);
        } finally {
            OS.unlock(Device.qApp, true);
        }
    }
    
    void createImageFromURL(final URL url) {
        // Reads the URL inside doPrivileged so that opening the stream is checked against this
        // code's permissions rather than those of the caller. An IOException is turned into an
        // empty array instead of being thrown.
        byte[] data = (byte[])AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                try {
                    return getBytes(url);
                } catch (IOException e) {
                    return new byte[0];
                }
            }
        });
        createImageFromData(data);
    }
    
    /**
     * Reads in 1024-byte chunks until read returns -1 and collects them into one array; the stream
     * is closed in the finally block even if a read throws.
     */
    byte[] getBytes(URL url) throws IOException {
        InputStream in = url.openStream();
        try {
            byte[] buf = new byte[1024];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int nread;
            while ((nread = in.read(buf)) != -1) {
                out.write(buf, 0, nread);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }	

	boolean isQImage() {
		return true;
	}
	
	boolean isDirty() {
		return dirty;
	}

	void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * Rebuilds the cached peer when pixels have changed or none exists yet, disposing any old one
	 * first. The result may be null; drawImage then draws this handle directly.
	 */
	ImagePeer getRenderablePeer() {
        if (isDirty() || (renderablePeer == null)) {
        	if (renderablePeer != null) {
        		renderablePeer.dispose();
        		renderablePeer = null;
        	}
        	renderablePeer = QPixmapPeer.fromQImagePeer(this);
            setDirty(false);
        }
        return renderablePeer;
    }	
	
	
	/*=======================================================
	 *     Overrides
	 *=======================================================*/

	@Override
	boolean _isNull() {
		return c1394(handle);	
	}

	@Override
	void _dispose() {
        // A handle built over caller bytes is released together with those bytes. Any cached
        // renderable peer is released as well.
        if (transientData != null) {
        	c1386(handle, transientData);
        	transientData = null;
        } else {
        	c1385(handle);
        }
        if (renderablePeer != null) {
        	renderablePeer.dispose();
        	renderablePeer = null;
        }    
	}

	@Override
	void _init() {
        // Caches the handle's geometry; getSize, getColorModel and both pixel decoders rely on
        // these fields matching the current handle.
        width = c1401(handle);
        height = c1392(handle);
        depth = c1390(handle);
        bytesPerLine = c1387(handle);
        numColors = c1396(handle);
	}

	@Override
	public int getSize() {
        // Counts scan-line padding too; for example, 100 rows of 40 bytes each give 4000.
        return bytesPerLine * height;
	}

    private int bytesPerLine;

    private int numColors;

	@Override
	public ColorModel getColorModel() {
		// A colour count of zero means there is no table, so a direct model for the depth is
		// returned.
		if (numColors == 0) {
			return defaultDirectColorModel(depth);
		}
		int[] colors = null;
		int tPixel = -1;
		OS.lock(Device.qApp);
		try {
			colors = c1388(handle);
			tPixel = c1400(handle);
		} finally {
			OS.unlock(Device.qApp, true);
		}
		
        // c1388 returns flat red, green, blue triples, so six ints give two entries; each value is
        // masked to its low byte.
        int size = colors.length / 3;
        byte[] r = new byte[size];
        byte[] g = new byte[size];
        byte[] b = new byte[size];
        
        for (int i = 0, j = 0; j < size; j++) {
            r[j] = (byte)(colors[i++] & 0xFF);
            g[j] = (byte)(colors[i++] & 0xFF);
            b[j] = (byte)(colors[i++] & 0xFF);
        }
        // A transparent index beyond the table is dropped to -1, meaning no transparent pixel; for
        // example, index 5 with a two-entry table.
        if (tPixel >= size) {
            tPixel = -1;
        }
        return new IndexColorModel(depth, size, r, g, b, tPixel);
	}

	@Override
	public void getPixels(int x, int y, int w, byte[] pixels) {
		if (pixels == null) {
			AWTPeer.error(4);
		}
		byte[] data = refreshData();
        if (w < 0 || x >= width || y >= height || x < 0 || y < 0) {
        	AWTPeer.error(5);
        }
        // A zero count returns before any pixel data is read.
        if (w == 0) {
            return;
        }
        int index;
        int theByte;
        int mask;
        int remaining = w;
        int i = 0;
        int row = x;
        int col = y;
        if (depth == 1) {
            // Eight pixels per byte, leftmost pixel in the high bit. For example, x = 10 reads
            // byte y*bytesPerLine+1 with mask 1<<(7-2) = 0x20.
            index = y * bytesPerLine + (x >> 3);
            mask = 0x00;
            theByte = data[index] & 0xFF;
            while (remaining > 0) {
            	mask = 1 << (7 - (row & 7));
            	if ((theByte & mask) == 0) {
            		pixels[i] = 0;
            	} else {
            		pixels[i] = 1;
            	}
            	i++;
            	remaining--;
            	row++;
            	
            	// At a row's end, the index jumps to the start of the next scan line, skipping
            	// padding. The next byte is read only if pixels remain, so the last line is never
            	// read past.
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
            		if (remaining > 0) {
            			theByte = data[index] & 0xFF;
            		} 
                    row = 0;
                } else if (mask == 1) {
                    index++;
                    if (remaining > 0) {
                    	theByte = data[index] & 0xFF;
                    }
                }
            }
        } else if (depth == 2) {
        	// Four pixels per byte, high bits first. For example, x = 5 reads byte 1 with
        	// byteShift 3-1 = 2, mask 0x30, and shifts the value right by 4.
        	index = y * bytesPerLine + (x >> 2);
            theByte = data[index] & 0xFF;
            while (remaining > 0) {
            	int byteShift = 3 - (row % 4);
            	mask = 0x03 << 2 * byteShift;
            	pixels[i] = (byte)((theByte & mask) >> 2 * byteShift);
            	i++;
            	remaining--;
            	row++;
            	
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
            		if (remaining > 0) {
            			theByte = data[index] & 0xFF;
            		}
                    row = 0;
                } else if (byteShift == 0) {
                	index ++;
                	theByte = data[index] & 0xFF;
                }
            }
        } else if (depth == 4) {
        	// Two pixels per byte, high nibble first. An odd start x first takes the low nibble of
        	// its byte so that the loop below always starts on a byte boundary.
        	index = y * bytesPerLine + (x >> 1);
            if ((x & 1) == 1) {
            	theByte = data[index] & 0xFF;
            	pixels[i] = (byte)(theByte & 0x0F);
            	i++;
            	remaining--;
            	row++;
            	
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
                    row = 0;
                } else {
                	index ++;
                }
            }
            // Each pass uses a whole byte while at least two pixels remain; if the row ends after
            // the high nibble, the low nibble is skipped and decoding moves to the next line.
            while (remaining > 1) {
            	theByte = data[index] & 0xFF;
            	pixels[i] = (byte)(theByte >> 4);
            	i++;
            	remaining--;
            	row++;
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
                    row = 0;
                } else {
                	pixels[i] = (byte)(theByte & 0x0F);
                	i++;
                	remaining--;
                	row++;
                	if (row >= width) {
                		col++;
                		index = col * bytesPerLine;
                        row = 0;
                    } else {
                    	index ++;
                    }
                }
            }
            // A single leftover pixel is the high nibble of the current byte.
            if (remaining > 0) {
            	theByte = data[index] & 0xFF;
            	pixels[i] = (byte)(theByte >> 4);
            }
        } else if (depth == 8) {
            // One byte per pixel, copied unchanged, so values of 128 and above come out negative.
            index = y * bytesPerLine + x;
            for (int j = 0; j < w ; j++) {
            	pixels[i] = data[index];
            	i ++;	
            	row++;
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
            		row = 0;
                }else {
                	index ++;
                }
            }
        } else {
        	AWTPeer.error(38);
        }
	}

	@Override
	public void getPixels(int x, int y, int w, int[] pixels) {
		if (pixels == null) {
			AWTPeer.error(4);
		}
        if (w < 0 || x >= width || y >= height || x < 0 || y < 0) {
        	AWTPeer.error(5);
        }
        if (w == 0) {
            return;
        }
        // longer runs are read from the raw data instead of pixel by pixel
        if (w > 10) {
            getPixelsFromBuffer(x, y, w, pixels);
            return;
        }
        // Short runs are read one pixel at a time with c1397, wrapping col to the next row at the
        // row's end. The loop stops after the last row, leaving the rest of the array untouched.
        OS.lock(Device.qApp);
        try {
            int col = x;
            int row = y;
            for (int i = 0 ; i < w ; i++) {
                int pixel = c1397(handle, col, row);
                pixels[i] = pixel;
                if ((++col) >= width) {
                    col = 0;
                    if ((++row) >= height) {
                        break;
                    }
                }
            }
        } finally {
            OS.unlock(Device.qApp, true);
        }		
	}

	/**
	 * Decodes raw scan-line bytes like the byte version of getPixels, but stores unsigned ints and
	 * also handles depths 16, 24 and 32. Any other depth reports error 38.
	 */
	void getPixelsFromBuffer(int x, int y, int w, int[] pixels) {
		if (pixels == null) {
			AWTPeer.error(4);
		}
        if (w < 0 || x >= width || y >= height || x < 0 || y < 0) {
    		AWTPeer.error(5);
    	}
    	if (w == 0) {
            return;
        }
        byte[] data = refreshData();
        
        int index;
        int theByte;
        int mask;
        int remaining = w;
        int i = 0;
        int row = x;
        int col = y;
        if (depth == 1) {
            index = y * bytesPerLine + (x >> 3);
            mask = 0x00;
            theByte = data[index] & 0xFF;
            while (remaining > 0) {
            	mask = 1 << (7 - (row & 7));
            	if ((theByte & mask) == 0) {
            		pixels[i] = 0;
            	} else {
            		pixels[i] = 1;
            	}
            	i++;
            	remaining--;
            	row++;
            	
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
            		if (remaining > 0) {
            			theByte = data[index] & 0xFF;
            		} 
                    row = 0;
                } else if (mask == 1) {
                    index++;
                    if (remaining > 0) {
                    	theByte = data[index] & 0xFF;
                    }
                }
            }
        } else if (depth == 2) {
        	index = y * bytesPerLine + (x >> 2);
            theByte = data[index] & 0xFF;
            while (remaining > 0) {
            	int byteShift = 3 - (row % 4);
            	mask = 0x03 << 2 * byteShift;
            	pixels[i] = (byte)((theByte & mask) >> 2 * byteShift);
            	i++;
            	remaining--;
            	row++;
            	
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
            		if (remaining > 0) {
            			theByte = data[index] & 0xFF;
            		}
                    row = 0;
                } else if (byteShift == 0) {
                	index ++;
                	theByte = data[index] & 0xFF;
                }
            }
        } else if (depth == 4) {
        	index = y * bytesPerLine + (x >> 1);
            if ((x & 1) == 1) {
            	theByte = data[index] & 0xFF;
            	pixels[i] = (theByte & 0x0F);
            	i++;
            	remaining--;
            	row++;
            	
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
                    row = 0;
                } else {
                	index ++;
                }
            }
            while (remaining > 1) {
            	theByte = data[index] & 0xFF;
            	pixels[i] = (theByte >> 4);
            	i++;
            	remaining--;
            	row++;
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
                    row = 0;
                } else {
                	pixels[i] = (theByte & 0x0F);
                	i++;
                	remaining--;
                	row++;
                	if (row >= width) {
                		col++;
                		index = col * bytesPerLine;
                        row = 0;
                    } else {
                    	index ++;
                    }
                }
            }
            if (remaining > 0) {
            	theByte = data[index] & 0xFF;
            	pixels[i] = (theByte >> 4);
            }
        } else if (depth == 8) {
            index = y * bytesPerLine + x;
            for (int j = 0; j < w ; j++) {
            	// Masked to 0..255, so a stored byte of -1 yields 255.
            	pixels[i] = data[index] & 0xFF;
            	i ++;	
            	row++;
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
            		row = 0;
                }else {
                	index ++;
                }
            }
        } else if (depth == 16) {
            // Two bytes per pixel, low byte first; bytes 0x34, 0x12 give 0x1234.
            index = y * bytesPerLine + x * 2;
            for (int j = 0; j < w ; j++) {
            	pixels[i] = ((data[index + 1] & 0xFF) << 8) + (data[index] & 0xFF);
            	i ++;	
            	row++;
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
            		row = 0;
                }else {
                	index += 2;
                }
            }
        } else if (depth == 24) {
            // Three bytes per pixel, first byte most significant; bytes 0x12, 0x34, 0x56 give
            // 0x123456.
            index = y * bytesPerLine + x * 3;
            for (int j = 0; j < w ; j++) {
            	pixels[i] = ((data[index] & 0xFF) << 16) + ((data[index + 1] & 0xFF) << 8) + (data[index + 2] & 0xFF);
            	i ++;	
            	row++;
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
            		row = 0;
                }else {
                	index += 3;
                }
            }
        } else if (depth == 32) {
            // Four bytes per pixel, read with the last byte as the top one; bytes 0x56, 0x34,
            // 0x12, 0xFF give 0xFF123456.
            index = y * bytesPerLine + x * 4;
            i = 0;
            for (int j = 0; j < w ; j++) {
            	pixels[i] = ((data[index + 3] & 0xFF) << 24) 
            			      + ((data[index + 2] & 0xFF) << 16)
            			      + ((data[index + 1] & 0xFF) << 8)
            			      + ((data[index + 0] & 0xFF));
            	i ++;	
            	row++;
            	if (row >= width) {
            		col++;
            		index = col * bytesPerLine;
            		row = 0;
                }else {
                	index += 4;
                }
            }
        } else {
        	AWTPeer.error(38);
        }
	}

	@Override
	public void drawImage(int graphics, int srcX, int srcY, int srcWidth, int srcHeight, int destX, int destY) {
        // Prefers the cached renderable peer, which may be rebuilt first if pixels changed; the
        // raw handle is drawn only when that peer is null.
        ImagePeer image = getRenderablePeer();
        if (image == null) {
            OS.lock(Device.qApp);
            try {
                // draws the source region of this image at the destination point
                GraphicsPeer.b1358(graphics, destX, destY, handle, srcX, srcY, srcWidth, srcHeight);
            } finally {
                OS.unlock(Device.qApp, true);
            }        	
        } else {
        	image.drawImage(graphics, srcX, srcY, srcWidth, srcHeight, destX, destY);
        }
	}

	@Override
	public ImagePeer scaledTo(int newWidth, int newHeight) {
        OS.lock(Device.qApp);
        try {
            // The scaled image is a new peer with its own handle; this image is left as it was.
            return new QImagePeer(c1399(handle, newWidth, newHeight));
        } finally {
            OS.unlock(Device.qApp, true);
        }
	}

	@Override
	public ImagePeer scaledTo(int x, int y, int w, int h, int newWidth, int newHeight) {
        OS.lock(Device.qApp);
        try {	
	        // If the region is not the whole image, it is first copied with c1389, and that copy
	        // is scaled and disposed; the whole image is scaled directly.
	        if (x != 0 || y != 0 || w != width || h != height) {
	            // Need to extract a sub image before doing the scale
	            QImagePeer subImage = new QImagePeer(c1389(handle, x, y, w, h, 0));
	            ImagePeer scaledSubImage = subImage.scaledTo(newWidth, newHeight);
	            subImage.dispose();
	            return scaledSubImage;
	        }
	        return scaledTo(newWidth, newHeight);
        } finally {
            OS.unlock(Device.qApp, true);
        }
	}

	@Override
	public ImagePeer flip(boolean horizontal, boolean vertical, int x, int y, int w, int h) {
        OS.lock(Device.qApp);
        try {	
	        // Same region handling as scaledTo: a partial region is copied, flipped, and the copy
	        // disposed, so only the flipped result is returned.
	        if (x != 0 || y != 0 || w != width || h != height) {
	            // Need to extract a sub image before doing the flip
	            QImagePeer subImage = new QImagePeer(c1389(handle, x, y, w, h, 0));
	            QImagePeer scaledSubImage = new QImagePeer(c1395(subImage.handle, horizontal, vertical));
	            subImage.dispose();            
	            return scaledSubImage;
	        }
	        return new QImagePeer(c1395(handle, horizontal, vertical));
        } finally {
            OS.unlock(Device.qApp, true);
        }
	}
	
	
	public void setRGB(int x, int y, int rgb) {
		// Marked dirty before the write so that the next draw rebuilds the renderable peer with
		// the new pixel.
		setDirty(true);
        OS.lock(Device.qApp);
        try {	
        	c1398(handle, x, y, rgb);
        } finally {
            OS.unlock(Device.qApp, true);
        }
	}
	
	public void fill(int red, int green, int blue, int alpha) {
		setDirty(true);
		// Packs the channels as 0xRRGGBB; for example, 255, 128, 0 gives 0xFF8000.
		int pixel = (red << 16) | (green << 8) | blue;
        OS.lock(Device.qApp);
        try {	
        	c1391(handle, pixel);
        } finally {
            OS.unlock(Device.qApp, true);
        }
	}
	
	
	/**
	 * Returns the raw data bytes of this image.
	 */
	private byte[] refreshData() {
        OS.lock(Device.qApp);
        try {
            // Returns the scan-line bytes that both decoders index with y*bytesPerLine plus a byte
            // offset for x.
            return c1393(handle);
        } finally {
            OS.unlock(Device.qApp, true);
        }
	}

}
