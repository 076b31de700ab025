/*
 * Callback telling a listener which ButtonWidget has just fired.
 */
package javax.microedition.lcdui;

interface IButtonListener {
    void buttonFired(ButtonWidget button);
}
