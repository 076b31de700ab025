/*
 * Shared singleton that caches the native item height; because zero marks "not yet fetched", a
 * native result of zero is asked for again on every call.
 */
package javax.microedition.lcdui;

abstract public class FTECompositeConstant {
	private int _itemHeight;
	
	private final static FTECompositeConstant _INSTANCE = new FTECompositeConstant(){};
	public static FTECompositeConstant getInstance(){
		return _INSTANCE;
	}
	public int getItemHeight(){
		if(_itemHeight == 0) _itemHeight = getNativeItemHeight();
		return _itemHeight;
	}
	
	private native int getNativeItemHeight();
}
