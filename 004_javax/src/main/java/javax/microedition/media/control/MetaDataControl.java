/*
 * Declares a media control exposing metadata keys, a value lookup per key, and four key names.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface MetaDataControl extends Control {
	String AUTHOR_KEY = "author";
	String COPYRIGHT_KEY = "copyright";
	String DATE_KEY = "date";
	String TITLE_KEY = "title";

	String[] getKeys();

	String getKeyValue(String key);
}
