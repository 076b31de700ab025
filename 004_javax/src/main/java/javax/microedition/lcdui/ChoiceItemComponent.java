/*
 * Wraps a ChoiceGroup in a ChoiceComponent built on the same parent, and turns each selection
 * callback into the item's state-change notification, printing any exception.
 */
package javax.microedition.lcdui;

class ChoiceItemComponent extends ItemComponent implements IChoiceListener {
		
	ChoiceComponent fComponent;
	ChoiceImpl fChoice;
	
	ChoiceItemComponent(Composite parent, ChoiceGroup item) {
		super(parent, item);
		fChoice = item.fChoice;
		fComponent = new ChoiceComponent(parent, fChoice, this);
	}
	
	public void itemSelected(int index) {
		try {
			fItem.notifyStateChanged();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
		
}
