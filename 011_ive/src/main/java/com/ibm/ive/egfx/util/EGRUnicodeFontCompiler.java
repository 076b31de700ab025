/*
 * Compiles a zip archive holding a font.properties file and one-bit glyph BMPs into a single
 * bitmap font resource. create resets the three fields, reads the archive into fontProperties and
 * bmps, validates the property keys and the glyphs' common height and depth, and then lays the
 * glyphs left to right in ascending character code on one strip bitmap. While doing so it records
 * each glyph's start and width in attributes. The strip, the table and the properties become a
 * JavaBitmapFont, which the inherited create(EGObject, font) writes out. Each failure is printed
 * and makes create return 0.
 */
package com.ibm.ive.egfx.util;

import com.ibm.ive.egfx.Bitmap;
import com.ibm.ive.egfx.BitmapSurface;
import com.ibm.ive.egfx.Color;
import com.ibm.ive.egfx.EGBitmap;
import com.ibm.ive.egfx.EGIndexedPalette;
import com.ibm.ive.egfx.EGMasksBundle;
import com.ibm.ive.egfx.EGMemory;
import com.ibm.ive.egfx.EGObject;
import com.ibm.ive.egfx.EGPalettes;
import com.ibm.ive.egfx.Font;
import com.ibm.ive.egfx.GlyphAttributeTable;
import com.ibm.ive.egfx.GlyphAttributes;
import com.ibm.ive.egfx.GraphicsSurface;
import com.ibm.ive.egfx.Point;
import com.ibm.ive.egfx.fonts.EGBitmapFontsBundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class EGRUnicodeFontCompiler extends EGRCompiler {
	
	/**
	 * Stays null unless the archive has a font.properties entry; checkFontProperties turns null
	 * into an IOException.
	 */
	private Properties fontProperties;					    	
	private TreeMap bmps;  // glyph bitmaps keyed by character code
	/**
	 * Filled only by createFontBitmap, with one entry per glyph in ascending character-code order.
	 */
	private JavaGlyphAttributeSparseTable attributes;




	/**
	 * The input stream should be a zip archive of bmp files and a font.properties file.
	 * The font.properties file should contain the following:
	 * 
	 * 			name=		Helvetica
	 * 			style=		1
	 * 			pointSize=			10
	 * 			height=				12
	 * 			leading=			2
	 * 			trailing=			2
	 * 			ascent=				9
	 * 			descent=			3
	 * 
	 * the bit map files should be named as the value of their unicodes, e.g.
	 * 		for java, these files are
	 * 			 0x0041.bmp	--for 'A'
	 * 			...
	 * 			0x00c2.bmp  --for the circumflex accent of A
	 *
	 */
	public EGRUnicodeFontCompiler(ZipInputStream in, OutputStream out) {
		super(in, out);
	}



	/**
	 * Returns the inherited create result for the finished font, or 0 when any check below throws.
	 */
	public int create(EGObject h) {
		int result = 0;
		fontProperties = null;
		bmps = new TreeMap();
		attributes = new JavaGlyphAttributeSparseTable();

		// readFontFiles prints and swallows its own IOExceptions and then drops the glyphs read so
		// far, so the checks below fail. A missing font.properties only surfaces in the next check.
		readFontFiles((ZipInputStream) getSrcStream());
		try {
			checkFontProperties(fontProperties);
			// The summed width sizes the strip, and the height and depth checks must pass before
			// any bitmap is allocated.
			int width = sumGlyphWidths(bmps);
			int height = checkGlyphHeight(bmps);
			int depth = checkGlyphDepth(bmps);
			// Sets the static GraphicsSurface and Font defaults that the EGBitmap and
			// BitmapSurface in createFontBitmap are built under.
			initiate_egfx();
			JavaBitmap glyphs = createFontBitmap(width, height, depth, bmps);
			// Runs after createFontBitmap because that call is what fills attributes.
			printGlyphAttributeTable(attributes);
			JavaBitmapFont f = 
				new JavaBitmapFont(
					getString(fontProperties, "name"), 
					getInteger(fontProperties, "pointSize"),
					getInteger(fontProperties, "style"),
					glyphs,
					attributes
				);
			// All keys are known to exist here, but a non-numeric value still yields 0 from
			// getInteger, with only a printed message.
			f.setAscent(getInteger(fontProperties, "ascent"));
			f.setDescent(getInteger(fontProperties, "descent"));
			f.setLeading(getInteger(fontProperties, "leading"));
			f.setTrailing(getInteger(fontProperties, "trailing"));
			result = create(h, f);
		} catch (IOException ioe) {
			System.out.println(ioe);
		}
		return result;
	}

	/**
	 * Reports missing and unknown keys together; for example, lacking trailing and adding weight
	 * gives "missing font properties:  trailing unknown font properties:  weight".
	 */
	private void checkFontProperties(Properties p) throws IOException {
		if (p == null) {
			throw new IOException("font.properties file is missing.");
		}
		String s = null;
		Set pkeys = p.keySet();
		HashSet ekeys = new HashSet(16);
		ekeys.add("name");
		ekeys.add("style");
		ekeys.add("pointSize");
		ekeys.add("height");
		ekeys.add("leading");
		ekeys.add("ascent");
		ekeys.add("descent");
		ekeys.add("trailing");
		
		if (!pkeys.containsAll(ekeys)) {
			s = "missing font properties: ";
			for (Iterator anInterator = ekeys.iterator(); anInterator.hasNext();) {
				Object key = anInterator.next();
				if (!pkeys.contains(key)) {
					s = s.concat(" ").concat((String)key);
				}
			}
		}
		if (!ekeys.containsAll(pkeys)) {
				s = (s == null ? "unknown font properties: " : s.concat(" unknown font properties: ")); 
			for (Iterator anInterator = pkeys.iterator();
					anInterator.hasNext();
					) {
				Object key = anInterator.next();
				if (!ekeys.contains(key)) {
					s = s.concat(" ").concat((String)key);
				}
			}
		}
		if (s != null) {
			throw new IOException(s);
		}
	}

	private String getString(Properties p, String key) {
		return p.getProperty(key);
	}

	/**
	 * Integer.decode also accepts hex and # forms, so "0x0C" reads as 12.
	 */
	private int getInteger(Properties p, String key) {
		int result = 0;
		try {
			result = Integer.decode(p.getProperty(key)).intValue();
		} catch (NumberFormatException nfe) {
			System.out.println(new StringBuffer("Font property: ").append(key).append(" must be an integer.").toString());
			System.out.println(nfe);
		}
		return result;
	}

	/**
	 * Read the font.properties file and the glyph bitmap files
	 * from the zip stream.
	 */
	private void readFontFiles(ZipInputStream stream) {
		try {
			ZipEntry e = null;
			// Names are lowercased first, so "Font.Properties" and "0X0041.BMP" are both accepted.
			while ((e = stream.getNextEntry()) != null) {
				String fn = e.getName().toLowerCase();
				if (fn.equals("font.properties")) {
					System.out.println(fn);
					fontProperties = readFontProperties(stream);
					stream.closeEntry();
				} else if (fn.startsWith("0x") && fn.endsWith(".bmp")) {
					// Strips the "0x" and ".bmp" so that "0x0041.bmp" leaves "0041", which parses
					// in base 16 as 65.
					String ccs = fn.substring(2, fn.length() - 4);
					Integer cc;
					try {
						cc = Integer.valueOf(ccs, 16);
					} catch (NumberFormatException e1) {
						// Any bad or unexpected entry aborts the whole archive read, not just that
						// entry.
						throw new IOException(new StringBuffer("Unknown file entry:").append(fn).toString());
					}
					readGlyphBmp(stream, cc);
					stream.closeEntry();
				} else {
					throw new IOException(new StringBuffer("Unknown file entry:").append(fn).toString());
				}
			}
		} catch (IOException ioe) {
			System.out.println(ioe);
			bmps.clear();
		}
	}

	private void readGlyphBmp(InputStream in, Integer cc) throws IOException {
		System.out.println(new StringBuffer("\t").append(cc.intValue()).toString());
		// ZipInputStream reports -1 at the end of the current entry, so readZipEntry buffers
		// exactly this glyph's bytes before decoding.
		BitmapDecoder bd = new BitmapDecoder(readZipEntry(in));
		    bmps.put(cc, bd.getResult());
	}

	private InputStream readZipEntry(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int count = 0;
		// Copies in 512-byte chunks until the entry ends, then returns the bytes as a fresh
		// in-memory stream.
		byte buffer[] = new byte[512];
		while ((count = in.read(buffer, 0, buffer.length)) != -1) {
			out.write(buffer, 0, count);
		}
		return new ByteArrayInputStream(out.toByteArray());
	}


	private Properties readFontProperties(InputStream in) throws IOException {
		Properties p = new Properties();
		p.load(in);
		return p;
	}

	/**
	 * The total equals the strip width because createFontBitmap places glyphs edge to edge with no
	 * gaps.
	 */
	private int sumGlyphWidths(TreeMap bitmaps) {
		int sum = 0;
		for (Iterator anInterator = bitmaps.keySet().iterator();
			anInterator.hasNext();
			) {
			Bitmap bm = (Bitmap) bitmaps.get(anInterator.next());
			sum += bm.getWidth();
		}
		return sum;
	}



	/**
	 * Collects the distinct heights; exactly one must remain, and an empty map (for example after
	 * a failed read) gives "No glyphs.".
	 */
	private int checkGlyphHeight(TreeMap bitmaps) throws IOException {
		HashSet heights = new HashSet();
		for (Iterator anInterator = bitmaps.keySet().iterator();
			anInterator.hasNext();
			) {
			Bitmap bm = (Bitmap) bitmaps.get(anInterator.next());
			heights.add(new Integer(bm.getHeight()));
		}
		int size = heights.size();
		if ( size > 1) {
			throw new IOException("All glyphs must have the same height.");
		} else if ( size <= 0 ) {
			throw new IOException("No glyphs.");
		}
		Iterator it = heights.iterator();
		return ((Integer) it.next()).intValue();
	}


	/**
	 * Same distinct-value check as for height, and the single depth must also be 1.
	 */
	private int checkGlyphDepth(TreeMap bitmaps) throws IOException {
		HashSet depths = new HashSet();
		for (Iterator anInterator = bitmaps.keySet().iterator();
			anInterator.hasNext();
			) {
			Bitmap bm = (Bitmap) bitmaps.get(anInterator.next());
			depths.add(new Integer(bm.getDepth()));
		}
		int size = depths.size();
		if ( size > 1 ) {
			throw new IOException("All glyphs must have the same color model.");
		} else if (size <= 0 ) {
			throw new IOException("No glyphs.");
		}
		Iterator it = depths.iterator();
		int depth = ((Integer) it.next()).intValue();
		if (depth != 1) {
			throw new IOException("All glyphs must be monochrome.");
		}
		return depth;
	}

	/**
	 * A fixed depth of 1 matches the monochrome requirement that checkGlyphDepth enforces.
	 */
	private void initiate_egfx() {
		GraphicsSurface.setDefaultExtent(new Point(640, 480));
		GraphicsSurface.setDefaultDepth(1);
		GraphicsSurface.setPalettes(new EGPalettes());
		GraphicsSurface.setMasks(new EGMasksBundle());
		Font.setDefaultName("Sans");
		Font.setDefaultPointSize(24);
		Font.setDefaultStyle(0);
		Font.setFonts(new EGBitmapFontsBundle());

	}


	/**
	 * TreeMap iteration gives ascending codes, and position accumulates widths; for example, 'A'
	 * of width 7 then 'B' of width 6 give starts 0 and 7 on a strip of width 13.
	 */
	private JavaBitmap createFontBitmap(int width, int height, int depth, TreeMap bitmaps) {
		int position = 0;
		int gWidth = 0;

		EGBitmap glyphsBitmap = new EGBitmap(width, height, depth, GraphicsSurface.getPalette(depth));
		BitmapSurface glyphsSurface = new BitmapSurface(glyphsBitmap);
		for (Iterator anInterator = bitmaps.keySet().iterator(); anInterator.hasNext(); ) {
			Integer key = (Integer) anInterator.next();
			// Each glyph is compiled into its own 1024-byte EGObject through the inherited create,
			// then wrapped as an EGBitmap so it can be drawn.
			EGObject h = new EGObject(new EGMemory(1024));
			EGBitmap bitmap = new EGBitmap(h.getMemory(), create(h, (JavaBitmap) bitmaps.get(key)));
			glyphsSurface.draw(bitmap, new Point(position, 0));
			gWidth = bitmap.getWidth();
			// The cast keeps the low 16 bits of the integer key as the character code.
			attributes.add(new GlyphAttributes((char)key.intValue(), position, gWidth));
			// The glyph bitmap is released once drawn; only its width is used afterwards.
			bitmap.release();
			position += gWidth;
		} 
		// The strip is converted into a JavaBitmap before the EGBitmap is released.
		JavaBitmap result = convert(glyphsBitmap);
		glyphsBitmap.release();
		return result;
	}


	private JavaBitmap convert(EGBitmap source) {
		return new JavaBitmap(
			source.getWidth(), 
			source.getHeight(), 
			source.getDepth(), 
			source.getBits(), 
			convert((EGIndexedPalette) source.getPalette()));
	}

	/**
	 * Copies each palette entry by index from 0 to length minus 1, in order.
	 */
	private JavaPalette convert(EGIndexedPalette source) {
		int size = source.length();
		Color[] colors = new Color[size];
		for (int pixel = 0; pixel < size; pixel++) {
			colors[pixel] = source.colorOf(pixel);
		}
		return new JavaIndexedPalette(colors);
	}

	/**
	 * Prints one tab-separated line per glyph, showing its code, start and width.
	 */
	private void printGlyphAttributeTable(GlyphAttributeTable table) {
		GlyphAttributes ga; 
		for (Enumeration enumeration = table.glyphAttributes(); enumeration.hasMoreElements();) {
			ga = (GlyphAttributes) enumeration.nextElement();
			System.out.println(new StringBuffer("char:\t")
				.append(ga.getCharCode())
				.append("\tstart:\t")
				.append(ga.getStart())
				.append("\twidth:\t")
				.append(ga.getWidth()).toString());
		}
	}


}
