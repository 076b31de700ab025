/*
 * Abstract text-editing peer: subclasses set and read text, caret position, constraints and size
 * limits, and syncText does nothing unless overridden.
 */
package javax.microedition.lcdui;

public abstract class AbstractTextPeer extends Composite {
	AbstractTextPeer(Composite parent) {
		super(parent);
	}
	abstract void setText(String text);
	abstract int getCaretPosition();
	abstract void setConstraints(int constraints);
	abstract void setMaxSize(int maxSize);
	abstract int size();
	abstract String getText();
	void syncText() {}
}
