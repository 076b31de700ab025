/*
 * Popup choice whose minimum line height is always the shared native item height, whatever font is
 * passed in.
 */
package javax.microedition.lcdui;

public class FTEMTKPopupChoice extends PopupChoice{
	public FTEMTKPopupChoice(Composite composite,ChoiceImpl choice,Display display){
		super(composite,choice,display);
	}
	protected int getMinLineHeight(Font font){
		return FTECompositeConstant.getInstance().getItemHeight();
	}
}
