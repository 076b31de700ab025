package com.ibm.ive.egfx.util;

import com.ibm.ive.egfx.EGObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EGRPaletteCompiler extends EGRCompiler {
	
	/**
	 * Constructor for EGRPaletteCompiler.
	 */
	public EGRPaletteCompiler() {
		super();
	}

	
	
	/**
	 * Constructor for EGRPaletteCompiler.
	 * @param in
	 * @param out
	 */
	public EGRPaletteCompiler(InputStream in, OutputStream out) {
		super();
		setSrcStream(in);
		setDstStream(out);
	}
	
	/**
	 * Constructor for EGRPaletteCompiler.
	 * @param parent
	 * @param fn1
	 * @param fn2
	 */
	public EGRPaletteCompiler(Class parent, String fn1, String fn2)
	throws IOException {
		super(parent, fn1, fn2);
	}

	/**
	 * Decodes the source stream as a BMP and compiles only its palette. Any read or decode failure
	 * returns 0 instead of throwing.
	 */
	public int create(EGObject h) {
		try {
			BitmapDecoder bd = new BitmapDecoder(getSrcStream());
			// The decoded bitmap's palette must be a JavaPalette, or the cast throws.
			return create(h, (JavaPalette) bd.getResult().getPalette());
		} catch (FileNotFoundException e) {
			return 0;
		} catch (IOException e) {
			return 0;
		}
	}



}
