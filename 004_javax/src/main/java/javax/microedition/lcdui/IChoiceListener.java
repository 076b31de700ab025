/*
 * Callback reporting the index of the choice entry just selected.
 */
package javax.microedition.lcdui;

interface IChoiceListener {

    public void itemSelected(int index);
}
