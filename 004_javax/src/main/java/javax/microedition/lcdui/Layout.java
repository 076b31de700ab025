/*
 * Abstract base for composite layouts: subclasses place children, choose the next focus target for
 * a direction, and report their sizes and horizontal margin. Preferred sizes default to the
 * minimum sizes.
 */
package javax.microedition.lcdui;

abstract class Layout {
    Composite fComposite;
    int fLayoutHeight;
    abstract void layout();
    abstract Component getNextComponent(Component focus, int dir);
    abstract int getMinimumWidth();
    abstract int getMinimumHeight();

    int getPreferredHeight() {
        return getMinimumHeight();
    }
    int getPreferredWidth() {
        return getMinimumWidth();
    }

    abstract int getHMargin();

    Component getNextComponent2(Component focus, int dir) {
        return getNextComponent(focus, dir);
    }

}
