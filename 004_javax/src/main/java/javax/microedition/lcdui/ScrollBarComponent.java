package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

class ScrollBarComponent extends Component
{
	private static final int ARROW_WIDTH = 12;
	private static final int ARROW_HEIGHT = 8;

	static int SCROLL_WIDTH = 14;

	static final int THUMB_HEIGHT = 25; // minimum height of thumb
	protected static final int MARGIN = 1; // left margin of scroll bar
	private static final int RESIZE_MARGIN = 1;
	private static final int TOTAL_HEIGHT = 18;
	static int TOTAL_WIDTH = SCROLL_WIDTH+1;

	/**
	 * Runs once at class load. FTE style narrows the bar to 4 plus a 2-pixel border (total 6,
	 * versus 15 otherwise). Device.SCROLL_BAR_WIDTH is set last so it always carries the final
	 * width.
	 */
	static 
	{
    	if (UIStyleController.isUsedFTEStyleComponent()){
    		SCROLL_WIDTH = 4;
    		TOTAL_WIDTH= SCROLL_WIDTH + 2;
    	}
        Device.SCROLL_BAR_WIDTH = TOTAL_WIDTH;
	}
	
	int fY1; //top arrow bottom y
	int fY2; //top arrow top y
	int fY3; //upper limit, between top arrow and thumb
	int fY4;  //lower arrow top y
	int fY5; //lower arrow bottom y
	int fY6; //lower limit, between bottom arrow and thumb
	int fX1; // bar left start x
	/**
	 * The dimension fields below are relative to this component's own origin and are all set in
	 * layout(). paint and getSelectedArrow read them.
	 */
	int fX2; //arrow center x
	int fX3; //bar right x end

	private static final int SCROLL_UP = 0;
	private static final int SCROLL_DOWN = 1;
	private static final int SCROLL_UP_PAGE = 2;
	private static final int SCROLL_DOWN_PAGE = 3;

	int fSelectedArrow;

	ScrollThread fScrollThread;
	int fScrollAmount = 20;
	
	int scrollHeight; //scroll area
	int ratio;
	int dragY; //start drag y 
	int boxStart; //box start y location
	int boxHeight; //box height
	
	int cacheX; //draged x during scrolling 
	int cacheY; //dragged y during scrolling

	boolean fPointerPressed;
	Scrollable fScrollable;
	boolean fDragged;

	public ScrollBarComponent(Scrollable scrollable)
	{
		super(scrollable.getWindow());
		fLayoutData |= 0x4800;
		fScrollable = scrollable;
	}

	static boolean isAlwaysVisible()
	{
		return true;
	}

	void dispose()
	{
		super.dispose();
		if (fScrollThread != null)
			synchronized (fScrollThread)
			{
				fScrollThread.fRunning = false;
				fScrollThread.notify();
				fScrollThread = null;
			}
	}

	int getMinimumHeight()
	{
		return 0;
	}
	int getMinimumWidth()
	{
		return TOTAL_WIDTH;
	}

	void layout() 
	{
		// The bar hugs the right edge. While the content width still differs from the width, it is
		// pulled TOTAL_WIDTH inside. Once setContentWidth has shrunk the width, the bar sits just
		// past the content.
		fX = fScrollable.fX + fScrollable.fWidth;
		if (fScrollable.fContentWidth != fScrollable.fWidth)
			fX -= TOTAL_WIDTH;

		fY = fScrollable.fY;
		fWidth = TOTAL_WIDTH;
		fHeight = fScrollable.fHeight;
		//inform that contentWidth has been changed
		fScrollable.setContentWidth();
		
		//scroll bar boundry
		scrollHeight = fHeight - TOTAL_HEIGHT;
		//arrow top and bottom location
		int bottomStart = fHeight - RESIZE_MARGIN - ARROW_HEIGHT - MARGIN;
		
		//first arrow bottom
		fY1 = ARROW_HEIGHT + 1;
		fY2 = fY1 - 8;
		fY3 = fY1;
		//second arrow top
		fY4 = bottomStart;
		fY5 = fY4 + 8;
		fY6 = fY4;
		//bar begin location
		fX1 = fWidth - SCROLL_WIDTH + MARGIN;
		fX2 = fX1 + 6;
		fX3 = fX1 + ARROW_WIDTH;
	}

	void paint(Graphics g)
	{
		if (!fScrollable.isScrollable())
			return ;

		//clear the area and fill the background
		g.setColor(0x00ffffff);
		g.fillRect(0, 0, fWidth, fHeight);

		int layoutHeight = fScrollable.fLayout.fLayoutHeight;
		// The thumb is proportional to the visible share, but never shorter than THUMB_HEIGHT.
		// Example: scrollHeight 182, fHeight 200, layoutHeight 2000 gives totalThumb 18, so
		// boxHeight is 25 and the travel shrinks by 7 to 175. That keeps the enlarged thumb inside
		// the track at the bottom.
		int totalThumb = scrollHeight * fHeight / layoutHeight;
		int outstandingThumb = THUMB_HEIGHT > totalThumb ? 
				THUMB_HEIGHT - totalThumb : 0;
		boxHeight = Math.max(scrollHeight * fHeight / layoutHeight,
				THUMB_HEIGHT);
		boxStart = scrollHeight - outstandingThumb;
		// Maps fScrollY onto the reduced travel, offset below the top arrow. Example: fScrollY
		// 1000, travel 175, layoutHeight 2000 gives 87 + 9 = 96.
		boxStart = fScrollable.fScrollY * boxStart / layoutHeight + fY1;

		//fill the bar
		g.setColor(DisplayPeer.COLOR_LIST_SOFT_HIGHLIGHTED_BACKGROUND_RGB);
		g.fillRect(fX1, MARGIN, SCROLL_WIDTH, fHeight);
		
		
		//clear box area for translucent effect
		g.setColor(DisplayPeer.COLOR_MENU_BACKGROUND_RGB);
		g.fillRect(fX1, boxStart + MARGIN, 12, boxHeight-MARGIN);
		//draw box
		g.setColor(DisplayPeer.COLOR_BORDER_RGB);
		g.drawRoundRect(fX1, boxStart, 12, boxHeight, 5, 5);
		//this is a temp solution for smoothing the left-top corner of border
		g.setColor(DisplayPeer.COLOR_MENU_BACKGROUND_RGB);
		g.drawLine(fX1 + 1, 1, 12, 0);		
		
		//draw lines in scroll bar
		int centerY = boxStart + (boxHeight >> 1) ;
		g.setColor(0x000000);
		g.drawLine(fX1 + 3, centerY - 2, fWidth - 4, centerY - 2);
		g.drawLine(fX1 + 3, centerY, fWidth - 4, centerY);
		g.drawLine(fX1 + 3, centerY + 2, fWidth - 4, centerY + 2);
		g.drawLine(fX1 + 3, centerY + 4, fWidth - 4, centerY + 4);
		
		//draw the track that user is dragging
		if(fDragged)
		{
			g.setStrokeStyle( Graphics.DOTTED);
			g.drawRoundRect(fX1+1+MARGIN, boxStart + MARGIN + RESIZE_MARGIN, 
					8, boxHeight - 4, 5, 5);
		}
		g.setStrokeStyle(Graphics.SOLID);
		//draw up arrow
		g.setColor(DisplayPeer.COLOR_MENU_BACKGROUND_RGB);
		g.fillRect(fX1, 0, 12, fY1);
		g.setColor(0x000000);
		g.drawRect(fX1, 0, 12, fY1);
		
		//draw down arrow
		g.setColor(DisplayPeer.COLOR_MENU_BACKGROUND_RGB);
		g.fillRect(fX1, fY4, 12, fY1);
		g.setColor(0x000000);
		g.drawRect(fX1, fY4, 12, fY1);

		//draw the arrows on the image
		//top arrow
		g.drawLine(fX1 + 3, fY1 - 3, fX2, fY2 + 2);
		g.drawLine(fX2, fY2 + 2, fX3 - 3, fY1 - 3);
		g.drawLine(fX1 + 4, fY1 - 3, fX2, fY2 + 3);
		g.drawLine(fX2, fY2 + 3, fX3 - 4, fY1 - 3);
		g.drawLine(fX1 + 5, fY1 - 3, fX2, fY2 + 4);
		g.drawLine(fX2, fY2 + 4, fX3 - 5, fY1 - 3);
		
		//bottom arrow
		g.drawLine(fX1 + 3, fY4 + 3, fX2, fY5 - 2);
		g.drawLine(fX2, fY5 - 2, fX3 - 3, fY4 + 3);
		g.drawLine(fX1 + 4, fY4 + 3, fX2, fY5 - 3);
		g.drawLine(fX2, fY5 - 3, fX3 - 4, fY4 + 3);
		g.drawLine(fX1 + 5, fY4 + 3, fX2, fY5 - 4);
		g.drawLine(fX2, fY5 - 4, fX3 - 5, fY4 + 3);
	}

	int getSelectedArrow(int x, int y)
	{
		// Called with -1, -1 by the repeat thread so the last pointer position is reused. Arrow
		// zones are tested before page zones. Up is tested before down. It returns -1 outside the
		// width or when no direction can scroll.
		if(x != -1 && y != -1)
		{
			//cache x and y unless called with -1, -1 during scrolling,
			//so the last position is reused by the scroll thread
			cacheX = x;
			cacheY = y;
		}
		
		if (cacheX < 0 || cacheX > fWidth)
			return -1;
		Scrollable s = ((Scrollable) getWindow().fContentComponent);
		boolean scrollUp = s.canScrollUp();
		//First arrow
		if (scrollUp && cacheY <= fY1)
			return SCROLL_UP;
		if (scrollUp && cacheY <= boxStart)
			return SCROLL_UP_PAGE;
		boolean scrollDown = s.canScrollDown();
		//second arrow
		if(scrollDown && cacheY >= fY4)
			return SCROLL_DOWN;
		if (scrollDown && cacheY >= boxStart + boxHeight)
			return SCROLL_DOWN_PAGE;
		return -1;
	}

	boolean pointerPressed(int x, int y)
	{
		// A press is handled once until release; repeated presses are consumed without scrolling
		// again.
		if (fPointerPressed)
		{
			return true;
		}
		fPointerPressed = true;
		if (!fScrollable.isScrollable())
			return false;

		fSelectedArrow = getSelectedArrow(x, y);
		if (fSelectedArrow == -1)
			return false;

		boolean scrolled = false;
		if (fSelectedArrow == SCROLL_UP)
			scrolled = fScrollable.scroll(0, -fScrollAmount);
		else if (fSelectedArrow == SCROLL_DOWN)
			scrolled = fScrollable.scroll(0, fScrollAmount);
		else if (fSelectedArrow == SCROLL_UP_PAGE)
			scrolled = fScrollable.scroll(0, -scrollHeight);
		else if (fSelectedArrow == SCROLL_DOWN_PAGE)
			scrolled = fScrollable.scroll(0, scrollHeight);

		// Auto-repeat starts only if the first step actually moved.
		if (scrolled && fScrollThread == null)
		{
			fScrollThread = new ScrollThread();
			fScrollThread.start();
		}
		return true;
	}

	boolean pointerDragged(int x, int y)
	{
		fDragged = true;
		// A dragY of 0 marks the first drag event, which only records the position. The step is
		// layoutHeight times the drag over scrollHeight: layoutHeight 800, scrollHeight 182 and a
		// 10-pixel drag scroll 43.
		int deltaY = (dragY == 0) ? 0 : y - dragY;
		fScrollable.scroll(0, fScrollable.fLayout.fLayoutHeight * deltaY / scrollHeight);
		dragY = y;
		return true;
	}

	boolean pointerReleased(int x, int y)
	{
		fPointerPressed = false;
		dragY = 0;
		if(fDragged)
		{
			fDragged= false;
			repaint();
		}
		if (fScrollThread != null)
		{
			// fRunning is cleared before notify so that a woken or sleeping thread exits instead
			// of looping.
			fScrollThread.fRunning = false;
			synchronized (fScrollThread)
			{
				fScrollThread.notify();
			}
			fScrollThread = null;
		}
		return true;
	}

	void cleanPointerPressdStatus()
	{
		fPointerPressed = false;
		dragY = 0;
		if(fDragged)
		{
			fDragged= false;
		}
		if (fScrollThread != null)
		{
			fScrollThread.fRunning = false;
			fScrollThread = null;
		}
	}

	boolean traverse(int traverseDirection, int x, int y, int visBounds[],
			int rotateAngle, int traversalDirection)
	{
		// Only direction 0 is accepted; any other direction leaves the bar.
		if (traverseDirection == 0)
			return true;
		return false;
	}

	void traverseOut()
	{
		fPointerPressed = false;
		super.traverseOut();
	}

	void setValues(int layoutHeight, int scrollY, int viewHeight)
	{
		// The arguments are ignored; paint recomputes the thumb from the scrollable.
		repaint();
	}

	class ScrollThread extends Thread
	{
		boolean fRunning = true;
		boolean fSuspended = false;
		boolean fDirection; // true is forward, false is backward.

		public void run()
		{
			// Repeats the selected step every 300 ms, re-reading the cached pointer.
			// Short-circuiting means only the branch matching fSelectedArrow calls scroll. The
			// thread clears itself when a step no longer moves.
			while (fRunning)
			{
				try
				{
					while (!fSuspended)
					{
						Thread.sleep(300);
						if (!fRunning)
							return;
						if (fSuspended)
							break;
						
						fSelectedArrow = getSelectedArrow(-1, -1);

						if ((fSelectedArrow == SCROLL_UP
								&& !fScrollable.scroll(0, -fScrollAmount))
								|| (fSelectedArrow == SCROLL_UP_PAGE
										&& !fScrollable.scroll(0, -scrollHeight))
								|| (fSelectedArrow == SCROLL_DOWN_PAGE && !fScrollable
										.scroll(0, scrollHeight))
								|| (fSelectedArrow == SCROLL_DOWN && !fScrollable
										.scroll(0, fScrollAmount)))
						{
							if (fScrollThread == this)
								fScrollThread = null;
							fRunning = false;
							return;
						}
					}
					synchronized (this)
					{
						wait();
					}
				}
				catch (InterruptedException e)
				{
				}
			}
		}
	}
}
