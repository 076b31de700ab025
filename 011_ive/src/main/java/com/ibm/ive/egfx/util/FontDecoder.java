package com.ibm.ive.egfx.util;

import com.ibm.ive.egfx.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class reads an input Stream containing a 
 * collection of glyphs as a BMP file. It reads 
 * another stream containing attribute information
 * as a java Properties file. The result is 
 * jointly raster bits and attribute for a small 
 * font.
 * 
 */
public class FontDecoder extends Decoder {

// the following 8 attributes are associated with the 8 elements of attributeKeys 
protected String fontName;
protected int fontPointSize;
protected int fontStyle;
protected int ascent;
protected int descent;
protected int leading;
public int trailing;
public int height;

/**
 * One glyph start position for each char code 0 to 255, filled by setPositions.
 */
public int[] xTable = new int[256];
       
/**
 * The array index is the case number used in setBasicProperties, so reordering keys changes which
 * setter gets which value.
 */
protected String [] attributeKeys = {
								"name", 
								"style", 
								"pointSize", 
								"height",
								"leading", 
								"ascent",
								"descent", 
								"trailing"
};

/**
 * Counts every reported problem and is never reset. setProperties(InputStream) throws if it is
 * nonzero.
 */
protected int cError = 0;
protected boolean isInteger = false;
protected int cKeySet = 0; 
protected JavaBitmapFont result;
protected Bitmap glyphs;


/**
 * Empty Constructor
 */
public FontDecoder() {}

/**
 * Constructor that takes a BMP Stream and a properties Stream as parameters
 */
public FontDecoder(InputStream glyphStream, InputStream propertiesStream) throws IOException{
	// The properties are validated before the BMP stream is read, so a bad properties file fails
	// without decoding glyphs.
	setProperties(propertiesStream);
	setFontGlyphs(new BitmapDecoder(glyphStream).getResult());
	createFont();

}

/**
 * This method takes the attributes and bits and creates a JavaBitmapFont.
 */
public void createFont() {
	// The height value is not passed on. The font takes its height from the glyph bitmap.
	JavaBitmapFont font = new JavaBitmapFont(
						getFontName(),
						getFontPointSize(),
						getFontStyle(),
						getFontGlyphs(),
						getFontXTable() 
					);
	font.setAscent(getAscent());
	font.setDescent(getDescent());
	font.setLeading(getLeading());
	font.setTrailing(getTrailing());
	setResult(font);    	
}

/**
 * A method for reporting nature of specific errors
 */
public void error(String msg) {
	System.out.println(msg);
	cError++;
}

/**
 * Returns the index of key in the attribute keys,
 * or the number of keys if it is not one of them.
 */
public int findAttributeIndex(String key) {
  // Returns the key count when the key is not found, for example 8 for "color".
  int index;
  for (index=0; index<getAttributeKeys().length; index++) if
	(key.equals(getAttributeKeys()[index])) break;
  return index;
}


/** 
 * Return protected member value
 */
public int getAscent() {
	return ascent;
}

/** 
 * Return protected member value
 */
public String [] getAttributeKeys() {
	return attributeKeys;
}

/** 
 * Return protected member value
 */
public int getDescent() {
	return descent;
}

/** 
 * Return protected member value
 */
public Bitmap getFontGlyphs() {
	return glyphs;
}

/** 
 * Return protected member value
 */
public String getFontName() {
	return fontName;
}

/** 
 * Return protected member value
 */
public int getFontPointSize() {
	return fontPointSize;
}

/** 
 * Return protected member value
 */
public int getFontStyle() {
	return fontStyle;
}

/** 
 * Return member value
 */
public int[] getFontXTable() {
	return xTable;
}
/**
 * Return member value
 */
public int getHeight(){
	return height;
}

/** 
 * Return protected member value
 */
public boolean getIsInteger(){
	return isInteger;
}

/** 
 * Return protected member value
 */
public int getLeading() {
	return leading;
}

/** 
 * Return protected member value
 */
public JavaBitmapFont getResult() {
	return result;
}

/** 
 * Return member value
 */
public int getTrailing() {
	return trailing;
}

/**
 * Parse an integer, recording in isInteger whether
 * parsing succeeded; returns 0 on failure.
 */
public int parseInt(String key) {
	// Accepts decimal only, unlike Integer.decode. On failure it returns 0 and clears isInteger,
	// so callers must test getIsInteger before any other parse.
	int iKey = 0; 
	setIsInteger(false);
	try {
		iKey = Integer.parseInt(key);
		setIsInteger(true); 
	} catch (NumberFormatException e) {
	}
	return iKey;
}

/**
 * One of the next 8 methods, 
 * each of which validates and sets a single value
 */
public void setAscent(String newValue) {
	// Ascent must be positive. Zero is reported as an error.
	ascent = parseInt(newValue);
	if ((getIsInteger()) && (ascent > 0)) cKeySet++;
	else error("Invalid ascent value: "+newValue);
}

/**
 * Validates and sets each of the basic font properties
 */
public void setBasicProperties(Properties properties) {
	// Every missing key is reported, not just the first. Extra keys are ignored. The default
	// branch is reached only if attributeKeys grows past eight entries.
	String [] keys = getAttributeKeys(); 
	String key;
	String value;
	for (int i=0; i<keys.length; i++) {
		key = keys[i]; 
		value = properties.getProperty(key);
		if (value == null) {
			error("Missing font property: "+key);
		} else {
			switch (i) {
				case 0: setFontName(value); break;
				case 1: setFontStyle(value); break;
				case 2: setFontPointSize(value); break;
				case 3: setHeight(value); break; 
				case 4: setLeading(value); break;
				case 5: setAscent(value); break;
				case 6: setDescent(value); break;
				case 7: setTrailing(value); break;
				default: error("Unknown property: "+key);
			}
		}
	}
}

/**
 * One of the next 8 methods, 
 * each of which validates and sets a single value
 */
public void setDescent(String newValue) {
	// Descent, leading and trailing may be zero. Ascent, point size and height may not.
	descent = parseInt(newValue);
	if ((getIsInteger()) && (descent >= 0)) cKeySet++;
	else error("Invalid descent value: "+newValue);
}

/**
 * Sets a protected member value
 */
public void setFontGlyphs(Bitmap newValue) {
	glyphs = newValue;
}

/**
 * One of the next 8 methods, 
 * each of which validates and sets a single value
 */
public void setFontName(String newValue) {
	fontName = newValue;
	cKeySet++;
}

/**
 * One of the next 8 methods, 
 * each of which validates and sets a single value
 */
public void setFontPointSize(String newValue) {
	fontPointSize = parseInt(newValue);
	if ((getIsInteger()) && (fontPointSize > 0)) cKeySet++;
	else error("Invalid point size value: "+newValue);
}

/**
 * One of the next 8 methods, 
 * each of which validates and sets a single value
 */
public void setFontStyle(String newValue) {
	// Style must be 0 to 3.
	fontStyle = parseInt(newValue);
	if ((getIsInteger()) && (fontStyle >= 0) && (fontStyle < 4)) cKeySet++;
	else error("Invalid style value: "+newValue);
}

/**
 * Validates and sets the height value
 */
public void setHeight(String newValue){
	// Height is checked here, but createFont does not use it.
	height = parseInt(newValue);
	if ((getIsInteger()) && (height > 0)) cKeySet++;
	else error("Invalid height value: "+newValue);
}

/**
 * Sets a protected member 
 */
public void setIsInteger(boolean newValue){
	isInteger = newValue;
}

/**
 * One of the next 8 methods, 
 * each of which validates and sets a single value
 */
public void setLeading(String newValue) {
	leading = parseInt(newValue);
	if ((getIsInteger()) && (leading >=0)) cKeySet++;
	else error("Invalid leading value: "+newValue);
}


/**
 * Laying out glyphs by indexing on 
 * positions
 */
public void setPositions(Properties properties) {
	// Keys "0" to "255" are all required, and each value must be a non-negative start. A rejected
	// entry leaves its earlier xTable value, which is 0 for a new decoder.
	int index = 0;
	String key;
	String sValue;
	int vValue = 0;
	for (; index<256; index++) {
		key = Integer.toString(index);
		sValue = properties.getProperty(key);
		if (sValue == null) {
			error("Missing position for character code "+key);
		} else {
			vValue = parseInt(sValue);
			if ((getIsInteger()) && (vValue >= 0)) xTable[index] = vValue;
			else error("Invalid position ("+sValue+") for character code "+key);
		}
	}
}

/**
 * Extracting the properties stream
 * and calling setProperties(Properties)
 */
public void setProperties(InputStream propertiesStream) throws IOException {
	// The stream is closed after loading. All problems are reported before the single exception is
	// thrown.
	Properties p = new Properties();
	try {
		p.load(propertiesStream);
	} finally {
		propertiesStream.close();
	}
	setProperties(p);
	if (cError!=0) throw new IOException("Error in font properties file.");
}

/**
 * Sets the basic properties and the positions,
 * called by setProperties(InputStream)
 */
public void setProperties(Properties properties) {
	setBasicProperties(properties);
	setPositions(properties);
}

/** 
 * Sets a protected member value
 */
public void setResult(JavaBitmapFont newValue) {
	this.result = newValue;
}

/**
 * One of the next 8 methods, 
 * each of which validates and sets a single value
 */
public void setTrailing(String newValue) {
	trailing = parseInt(newValue);
	if ((getIsInteger()) && (trailing >=0)) cKeySet++;
	else error("Invalid trailing value: "+newValue);
}

} // end of class
