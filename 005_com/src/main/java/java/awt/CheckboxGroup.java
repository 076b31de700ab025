package java.awt;

import java.io.Serializable;

/**
 * A group of check boxes of which at most one is selected.
 */
public class CheckboxGroup implements Serializable {

Checkbox selectedCheckbox;

public CheckboxGroup() {
}

public Checkbox getSelectedCheckbox() {
	return selectedCheckbox;
}

/**
 * Selects box, which must belong to this group, and turns the one selected before off. Null
 * turns the selected box off.
 */
public void setSelectedCheckbox(Checkbox box) {
	if (box != null) {
		if (box.group == this)
			box.setState(true);
		return;
	}
	Checkbox old = selectedCheckbox;
	selectedCheckbox = null;
	if (old != null)
		old.setState(false);
}

/**
 * Told by a check box of this group when its state becomes state. A box that turns on becomes
 * the selected one and turns off the one selected before; the selected box turning off leaves
 * none selected.
 */
void updateSelectedCheckbox(Checkbox box, boolean state) {
	if (state) {
		Checkbox old = selectedCheckbox;
		selectedCheckbox = box;
		if (old != null && old != box)
			old.setState(false);
	} else if (selectedCheckbox == box) {
		selectedCheckbox = null;
	}
}
}
