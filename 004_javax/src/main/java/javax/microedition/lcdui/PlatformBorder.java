/*
 * Draws a button border as a plain rectangle in the given colour and stroke style.
 */
package javax.microedition.lcdui;

class PlatformBorder extends Border {

    void paintButtonBorder(Graphics g, int style, int color, int x, int y, int w, int h) {
        g.setColor(color);
        g.setStrokeStyle(style);
        g.drawRect(x, y, w, h);
    }
}
