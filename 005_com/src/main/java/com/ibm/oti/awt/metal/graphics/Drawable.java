/*
 * Implemented by paint targets that create graphics peers and report their bounds and disposal
 * state.
 */
package com.ibm.oti.awt.metal.graphics;

import java.awt.Rectangle;

public interface Drawable {

    public GraphicsPeer newGraphicsPeer();

    public int _initSharedPainter();
    public void sharedPainterDisposed();

    public Rectangle getBounds();

    public boolean isDisposed();
}
