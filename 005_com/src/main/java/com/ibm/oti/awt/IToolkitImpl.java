package com.ibm.oti.awt;

import com.ibm.oti.awt.metal.widgets.Display;

/**
 * Implemented by the default toolkit: answers the display its peers are created on.
 */
public interface IToolkitImpl {

public Display getDisplay();

}
