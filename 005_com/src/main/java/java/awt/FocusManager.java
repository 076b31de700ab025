package java.awt;

/**
 * Keeps the component of one window that has the focus.
 */
class FocusManager {

Window window;
Component focus;

FocusManager(Window window) {
	this.window = window;
}

Component getFocus() {
	return focus;
}

void setFocus(Component component) {
	focus = component;
}
}
