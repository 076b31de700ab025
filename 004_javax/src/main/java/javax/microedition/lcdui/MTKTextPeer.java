/*
 * Backs a text item with a native text editor and keeps a Java copy of its contents in fRawText
 * and TextImpl.fContents. While the peer is shown, reads such as getText and size query the native
 * editor, and writes go to it under MMILOCK, followed by a paint and an enterMMILock wait. While
 * hidden, reads fall back to fRawText and writes only update the cache. show pushes max size,
 * constraints and text from the TextImpl. hide, dispose and syncText pull the native text back so
 * the Java side sees the user's edits.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.ams.core.ExecutionContextUtil;

public class MTKTextPeer extends AbstractTextPeer
{
    private TextImpl fText;
    /**
     * Last text known on the Java side: set by setText, or fetched from native by getText, hide
     * and syncText; null when a fetch reports a negative length.
     */
    String fRawText;
	/**
	 * Registers itself as text.fPeer; dispose clears that link.
	 */
	public MTKTextPeer(Composite parent, TextImpl text, int type) 
	{
		super(parent);
		fText = text;
		fType = type;
		fShown = false;
		fRawText = text.getString();
		text.fPeer = this;
	}
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.ItemComponent#getCaretPosition()
	 */
	int getCaretPosition()
	{
	    int caretPosition = 0;
	    if (isShown())
	        caretPosition = callGetCaretPosition(getDisplayPeer().fHandle);
	    else if (fRawText != null)
            caretPosition = fRawText.length();
	    // When hidden, the caret is reported at the end of the cached text, for example 3 for
	    // "abc"; negative native results are clamped to 0.
	    return caretPosition > 0 ? caretPosition: 0;
	}
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Peer#getText()
	 */
	String getText()
	{
		if (isShown())
		{
		    synchronized (MTKTextBoxPeer.MMILOCK)
            {
				// The buffer is sized to the item's max size and callFetchText returns how many
				// chars it filled. For example, with max 10 and native text "hi", it returns 2 and
				// yields "hi".
				int len = fText.getMaxSize();
			    char[] buffer = new char [len];
				len = callFetchText(buffer, getDisplayPeer().fHandle);
			    if (len < 0)
			        fRawText = null;
			    else
			        fRawText = new String(buffer, 0, len);
			    fText.fContents = fRawText;
		    	ILogger.defaultLogger.debug("[MTKTextPeer]getText,length="+len+","+fText.fContents);
	    	}
		}
		
		// When hidden, the cached text is returned without a native call.
		return fRawText;
	}

	void setConstraints(int constraints)
	{
	    ILogger.defaultLogger.debug("[MTKTextPeer]setConstraints,"+constraints+",isShown="+isShown());
	    if (fShown)
	    {
	        synchronized (MTKTextBoxPeer.MMILOCK)
	        {
		        callSetConstraints(constraints, getDisplayPeer().fHandle);
                // getText fetches the current native text and sends it back, so the existing text
                // is reapplied under the new constraints; it re-enters MMILOCK, which is allowed.
                callSetText(getText(), getDisplayPeer().fHandle);
                callPaintText(getDisplayPeer().fHandle);
                MTKTextBoxPeer.enterMMILock();
	        }
	    }
	}

	/**
	 * @see javax.microedition.lcdui.ItemComponent#showNotify()
	 */
	void showNotify()
	{
		ILogger.defaultLogger.debug("[MTKTextPeer]showNotify");
		super.showNotify();
		// show calls super.show itself before pushing state to native.
		show();
	}

	/**
	 * @see javax.microedition.lcdui.ItemComponent#hideNotify()
	 */
	void hideNotify()
	{
		ILogger.defaultLogger.debug("[MTKTextPeer]hideNotify");
		super.hideNotify();
		hide();
	}

	void setMaxSize(int maxSize)
	{
	    // While hidden, nothing is sent; show later reads the max size from fText.
	    if (fShown)
	    {
	        synchronized (MTKTextBoxPeer.MMILOCK)
	        {
	            callSetMaxSize(maxSize, getDisplayPeer().fHandle);
	            callPaintText(getDisplayPeer().fHandle);
	            MTKTextBoxPeer.enterMMILock();
	        }
	    }
	}
	
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.ItemComponent#setText(java.lang.String)
	 */
	void setText(String text)
	{
	    // The cache is updated even while hidden, so getText and size return the new text before
	    // the editor is shown.
	    fRawText = text;
	    if (fShown)
	    {
	        synchronized (MTKTextBoxPeer.MMILOCK)
	        {
		        callSetText(text, getDisplayPeer().fHandle);
		        callPaintText(getDisplayPeer().fHandle);
		        MTKTextBoxPeer.enterMMILock();
	        }
	    }
	}
	
	/**
	 * @see javax.microedition.lcdui.IText#size()
	 */
	int size()
	{
	    if (!fShown)
	        return fRawText != null ? fRawText.length() : 0;
	    else
	    {
	        synchronized (MTKTextBoxPeer.MMILOCK)
	        {
	            return callGetTextLength(getDisplayPeer().fHandle);
	        }
	    }
	}

	/**
	 * @see javax.microedition.lcdui.IText#isEditable()
	 */
	boolean isEditable()
	{
		// Editable exactly when the UNEDITABLE bit is clear in the item's constraints.
		if ((fText.getConstraints() & TextField.UNEDITABLE) == 0)
			return true;
		else
		    return false;
	}
	
	/**
	 * @see javax.microedition.lcdui.ItemComponent#paint()
	 */
	void paint()
	{
	}
	
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Component#paint(javax.microedition.lcdui.Graphics)
	 */
	void paint(Graphics g)
	{
	}
	

	
	
	/**
	 * @see javax.microedition.lcdui.Component#show()
	 */
	void show()
	{
		super.show();
	    ILogger.defaultLogger.debug("[MTKTextPeer]show");
	    synchronized (MTKTextBoxPeer.MMILOCK)
	    {
	        // Unlike setText, show sends no paint and does not wait on enterMMILock.
	        callSetMaxSize(fText.getMaxSize(), getDisplayPeer().fHandle);
	        callSetConstraints(fText.getConstraints(), getDisplayPeer().fHandle);
	        callSetText(fText.getString(), getDisplayPeer().fHandle);
	    }
	}
	/**
	 * @see javax.microedition.lcdui.Component#hide()
	 */
	void hide()
	{
	    // While the execution context is terminating, the native text is not fetched and fRawText
	    // keeps its previous value.
	    if (!ExecutionContextUtil.isContextTerminatingImpl(getDisplayPeer().fHandle))
	    {
		    synchronized (MTKTextBoxPeer.MMILOCK)
		    {
				int len = fText.getMaxSize();
			    char[] buffer = new char [len];
				len = callFetchText(buffer, getDisplayPeer().fHandle);
			    if (len < 0)
			        fRawText = null;
			    else
			        fRawText = new String(buffer, 0, len);
			    fText.fContents = fRawText;
		    	ILogger.defaultLogger.debug("[MTKTextPeer]getText,length="+len+","+fText.fContents);
		    }
	    }
	    else
	    {
	        ILogger.defaultLogger.info("[MTKTextPeer]hide,handle="+getDisplayPeer().fHandle+" don't fetch text from native for vm is terminating");
	    }
		super.hide();
	    ILogger.defaultLogger.debug("[MTKTextPeer]hide");
	}
	/**
	 * @see javax.microedition.lcdui.ItemComponent#dispose()
	 */
	void dispose()
	{
	    super.dispose();
		// Only a positive caret position is stored back, so 0 leaves the TextImpl's previous
		// fCaretPosition untouched.
		int caretPosition = getCaretPosition();
		if (caretPosition > 0)
			fText.fCaretPosition = caretPosition;
		fText.fPeer = null;
	}



	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.ItemComponent#getMinimumHeight()
	 */
	int getMinimumHeight()
	{
		// All four size queries return the full display dimensions, so layout gives the editor the
		// whole screen.
		return Device.getDisplayHeight();
	}

	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.ItemComponent#getMinimumWidth()
	 */
	int getMinimumWidth()
	{
		return Device.getDisplayWidth();
	}

	/**
	 * @see javax.microedition.lcdui.ItemComponent#getPreferredHeight()
	 */
	int getPreferredHeight()
	{
		return Device.getDisplayHeight();
	}

	/**
	 * @see javax.microedition.lcdui.ItemComponent#getPreferredWidth()
	 */
	int getPreferredWidth()
	{
		return Device.getDisplayWidth();
	}
	
	/**
	 * Does the same fetch as hide, but tests fShown inside the lock and does not skip the fetch
	 * when the context is terminating.
	 */
	void syncText()
	{
	    ILogger.defaultLogger.debug("[MTKTextPeer]syncText,fShown="+fShown+",ftext="+fText.fContents);
		synchronized(MTKTextBoxPeer.MMILOCK)
		{
			if (fShown)
			{
				int len = fText.getMaxSize();
				char[] buffer = new char [len];
				len = callFetchText(buffer, getDisplayPeer().fHandle);
				if (len < 0)
					fRawText = null;
				else
					fRawText = new String(buffer, 0, len);
				fText.fContents = fRawText;
			}
		}
		ILogger.defaultLogger.debug("[MTKTextPeer]hideText,fText="+fText.fContents);
	}
	
	native int callFetchText(char[] buffer, int handle);
	native void callSetText(String text, int handle);
	native void callPaintText(int handle);
	native void callSetConstraints(int constraints, int handle);
	native void callSetMaxSize(int maxSize, int handle);
	native int callGetTextLength(int handle);
	native void callShow(int handle);
	native void callHide(int handle);
	native int callGetCaretPosition(int handle);
	
}
