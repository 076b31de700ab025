/*
 * Shows a vertical slice of a taller layout: fScrollY is the offset into the layout, and the
 * coordinate helpers add or subtract it to map between viewport and child coordinates. scroll
 * clamps the offset to the layout, then repaints and passes the new values to the scroll bar;
 * scrollTo and ensureVisible go through scroll, while resize handling, layout and scrollToTop set
 * fScrollY directly. The constructor takes the offset from the owning Screen's fLastScrollY and
 * dispose saves it back there. Pointer events reach the optional smooth-scrolling helper first,
 * and it can consume a release.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;

abstract class Scrollable extends WindowContent
{
	int fScrollY;
	int fScrollX;
	boolean fScrolled = false;
	/**
	 * Extra pixels ensureVisible scrolls past the exact distance needed, in the direction of the
	 * scroll.
	 */
	static int fAdjustment = 18; 
	ScrollBarComponent fScrollBarComponent;
	ISmoothScrollingable _smoothScrollingable;
	
	int fContentWidth = -1; //inform the difference with width, -1 not properly initialized

	Scrollable(Composite parent)
	{
		super(parent);
		Displayable d = getDisplayable();
		if (d instanceof Screen)
		{
			// A saved value of -1 means nothing was stored; any other value is the offset dispose
			// left on this Screen.
			if (((Screen) d).fLastScrollY != -1)
				fScrollY = ((Screen) getDisplayable()).fLastScrollY;
		}
	}
	
	void dispose()
	{
		if (fScrollBarComponent != null)
		{
			fScrollBarComponent.hide();
		}
		if (_smoothScrollingable instanceof SmoothScrollingImpl)
		{
			((SmoothScrollingImpl) _smoothScrollingable).dispose();
		}
		super.dispose();
		// Saved on the Screen so the next Scrollable built for the same Screen starts at this
		// offset.
		Displayable d = getDisplayable();
		if (d instanceof Screen)
		{
			((Screen) d).fLastScrollY = fScrollY;
		}		
	}
	
	void createScrollBar()
	{
		//create scroll bar object according to FTE style
    	if (UIStyleController.isUsedFTEStyleComponent()){
    		  fScrollBarComponent = new  FTEScrollBarComponent(this);
    	  }
		else
			fScrollBarComponent = new ScrollBarComponent(this);
	}

	int getOriginX(Component child)
	{
		return getOriginX() + child.fX - fScrollX;
	}

	int getOriginY(Component child)
	{
		return getOriginY() + child.fY - fScrollY;
	}

	int translateX(Component child, int x)
	{
		return x - fX + fScrollX - child.fX;
	}

	int translateY(Component child, int y)
	{
		// Inverse of getOriginY: y 50, fY 10, fScrollY 100 and child.fY 120 give 50 - 10 + 100 -
		// 120 = 20 inside the child.
		return y - fY + fScrollY - child.fY;
	}

	int toChildX(Component component, int x)
	{
		return x - component.fX + fScrollX;
	}

	int toChildY(Component component, int y)
	{
		return y - component.fY + fScrollY;
	}

	void resizeWithDeltas(int xDelta, int yDelta)
	{
		super.resizeWithDeltas(xDelta, yDelta);

		if (yDelta > 0)
		{
			// Scroll back to show more data if the window is growing
			int available = getPreferredHeight() - fHeight - fScrollY;
			if (fScrollY > 0 && available < yDelta)
				fScrollY = Math.max(0, fScrollY - (yDelta - available));
		}
		updateScrollBar();
	}

	void scrollTo(int x, int y)
	{
		scroll(x - fScrollX, y - fScrollY);
	}

	boolean canScrollUp()
	{
		return false;
	}

	boolean canScrollDown()
	{
		return false;
	}

	abstract boolean isScrollable();

	void scrollContents()
	{
		
	}

	boolean scrollToTop()
	{
		if (fScrollY == 0)
			return false;
		fScrollY = 0;
		repaint();
		return true;
	}

	boolean scroll(int x, int y)
	{
		ILogger.defaultLogger.debug("[Scrollable][scroll],deltaX="+x+",deltaY="+y);
		if (!getWindow().fAllowScroll)
			return false;
		int oldValue = fScrollY;
		int height = fLayout.fLayoutHeight;
		// A layout shorter than the viewport pins the offset at 0; otherwise the offset is clamped
		// to 0..height - fHeight, so layout height 800, fHeight 200, offset 590 and y 20 end at
		// 600.
		if (height < fHeight)
			fScrollY = 0;
		else
		{
			fScrollY = fScrollY + y;
			fScrollY = Math.max(0, fScrollY);
			fScrollY = Math.min(height - fHeight, fScrollY);
		}
		ILogger.defaultLogger.debug("oldValue="+oldValue+",fScrollY="+fScrollY);
		// List content copies the offset into its fChoice.
		if (this instanceof ListContentComponent){
			((ListContentComponent)this).fChoice.fScrollY=this.fScrollY;

			ILogger.defaultLogger.debug("[Scrollable][scroll] remember fScrollY="+this.fScrollY );
				
		}
		
		// True only when the offset really changed; the scroll bar's repeat thread and the
		// smooth-scrolling fling both stop once this returns false.
		if (oldValue != fScrollY)
		{
			scrollContents();
			if (isShown())
				repaint();
			if(fScrollBarComponent != null)
				fScrollBarComponent.setValues(height, fScrollY, fHeight);
			return true;
		}
		return false;
	}

	ScrollBarComponent getScrollBar()
	{
		return fScrollBarComponent;
	}

	void ensureVisible(Component child, int[] ayRect)
	{
		int y = ayRect[1];
		// Height is capped at the viewport, so a child taller than the viewport has its top
		// aligned. With y 300, height 50, fScrollY 100 and fHeight 200, delta is 50, and 68 after
		// the adjustment.
		int height = Math.min(fHeight, Math.max(0, ayRect[3]));
		int delta = 0;

		if (y < fScrollY)
			// child is above viewport
			delta = y - fScrollY;
		else if (y + height > fScrollY + fHeight)
			delta = y + height - (fScrollY + fHeight);

		if (delta != 0)
		{
			// add adjustment
			if (delta > 0)
				delta += fAdjustment;
			else
				delta -= fAdjustment;
			scroll(0, delta);
		}
	}

	int[] translateComponentRectToChildRect(Component component, int[] aiRect)
	{
		// Adding fScrollY moves the viewport band into layout coordinates; despite its name, right
		// is the band's bottom edge. Component fY 150, height 100, band 0..200 and fScrollY 200
		// give y 50 and height 50.
		int top = aiRect[1] + fScrollY;
		int right = top + aiRect[3];
		int rectTop = component.fY;
		int rectBottom = component.fY + component.fHeight;
		int x = 0;
		int y = 0;
		int width = component.fWidth;
		int height = component.fHeight;
		// handle component that is bigger/smaller than viewport
		if (height > aiRect[3])
			height = aiRect[3];
		else if (rectTop < top)
			height = rectBottom - top;
		else if (rectBottom > right)
			height = right - rectTop;
		if (rectTop < top)
			y = top - rectTop;

		int rectLayout[] = new int[4];
		rectLayout[0] = x;
		rectLayout[1] = y;
		rectLayout[2] = width;
		rectLayout[3] = height;
		return rectLayout;
	}

	void translateChildRectToComponentRect(Component child, int rect[],
			int width, int height, int nrect[])
	{
		nrect[0] = rect[0] + child.fX;
		nrect[1] = rect[1] + child.fY;
		nrect[2] = Math.min(rect[2], width);
		nrect[3] = Math.min(rect[3], height);
		// The result is in layout coordinates shifted by the child's position and the scroll
		// offset, with its size capped to width and height.
		nrect[1] += fScrollY;
	}

	void updateScrollBar()
	{
		if (fScrollBarComponent == null)
			return;
		fScrollBarComponent.setValues(fLayout.fLayoutHeight, fScrollY, fHeight);
	}

	void layout()
	{
		super.layout();
		// If less than a viewport of content remains below the offset, the offset is pulled back
		// so the content bottom meets the viewport bottom, but never below 0.
		if(fLayout.fLayoutHeight - fScrollY < fHeight)
			fScrollY = Math.max(0, fLayout.fLayoutHeight - fHeight);
		if (getWindow().getType() != Displayable.TYPE_CANVAS && !ScrollBarComponent.isAlwaysVisible())
		{
			boolean scrollable = isScrollable();
			if (scrollable)
			{
				if (fScrollBarComponent == null)					
					createScrollBar();
				updateScrollBar();
			} else if (!scrollable && fScrollBarComponent != null)
			{
				fScrollBarComponent.dispose();
				fScrollBarComponent = null;
			}
		}
	}
	
	int getContentWidth()
	{
		//real width without scroll bar width
		if (fContentWidth == -1)
			return fWidth;
		return fContentWidth;
	}
	
	void setContentWidth()
	{
		ILogger.defaultLogger.debug("[Scrollable][setContentWidth],fContentWidth="+fContentWidth+",fWidth="+fWidth+",isScrollbar="+isScrollable()+",ScrollbarWidth="+ScrollBarComponent.TOTAL_WIDTH);
		// The scroll bar's layout calls this; afterwards fContentWidth equals fWidth, so the
		// shrink happens once. With fWidth 240 and TOTAL_WIDTH 15 both become 225, and cached
		// sizes are cleared before layout runs again.
		if (fContentWidth != fWidth && isScrollable())
		{
			//update to now width.
			fContentWidth = fWidth - ScrollBarComponent.TOTAL_WIDTH;
			fWidth = fContentWidth;
			clearCachedSizes();
			layout();
		}
	}
	////////////////////////
	//smooth scrolling support
	boolean _isMoved = false;
	
	boolean pointerPressed(int x, int y){
		// The helper records the press point before the component's own handling; _isMoved is
		// cleared for the new gesture.
		if (_smoothScrollingable != null){
			_smoothScrollingable.init(x, y);	
			_isMoved = false;
		}
		return super.pointerPressed(x, y);
		
	}
	
	boolean pointerDragged(int x, int y){
		if (_smoothScrollingable != null){
			_isMoved = _smoothScrollingable.move(x, y);			
		}
		
		return super.pointerDragged(x, y);
	}
	
	boolean pointerReleased(int x, int y){
		if (_smoothScrollingable != null){
			// The release is consumed, and not passed on, when the helper starts a fling or the
			// drag already scrolled the content.
			if (_smoothScrollingable.scrolling(x, y)||_isMoved){
				System.out.println("pointerReleased,scrolling,isMoved="+_isMoved);
				return true;
			}
		}
		
		boolean result = super.pointerReleased(x, y);
		System.out.println("pointerReleased,result="+result);
		
		return result;
	}
	
	void setSmoothScrollingable(ISmoothScrollingable smoothScrollingable){
		_smoothScrollingable = smoothScrollingable;
	}
	
}
