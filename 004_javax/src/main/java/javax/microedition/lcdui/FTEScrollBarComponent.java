/*
 * Draws a non-interactive scroll bar along the right edge of a scrollable and installs smooth
 * scrolling on that scrollable when constructed. layout copies its position and size from the
 * scrollable, and paint draws a slider whose size and place follow the ratio of visible to layout
 * height. Every pointer event is declined.
 */
package javax.microedition.lcdui;

public class FTEScrollBarComponent extends ScrollBarComponent{

    public FTEScrollBarComponent(Scrollable scrollable) {
        super(scrollable);
        scrollable.setSmoothScrollingable(new SmoothScrollingImpl(scrollable));
    }

    void layout() {
        fX = fScrollable.fX + fScrollable.fWidth;
        // When content width differs from the view width, the bar is pulled back inside the
        // scrollable's right edge.
        if (fScrollable.fContentWidth != fScrollable.fWidth)
        {
            fX -= TOTAL_WIDTH;
        }
        fY = fScrollable.fY;
        fWidth = TOTAL_WIDTH;
        fHeight = fScrollable.fHeight;
        fScrollable.setContentWidth();
        scrollHeight = (fHeight - 2);
    }

    //Override super method
   void paint(Graphics g) {
        int layoutHeight;

        if (!fScrollable.isScrollable()) return;
       
        //setup drawing color and background
        g.setColor(0xffffff);
        g.fillRect(0, 0, fWidth, fHeight);
        
        //get size ratio
        layoutHeight = fScrollable.fLayout.fLayoutHeight;
        int tmp = (scrollHeight * fHeight)/layoutHeight;
        // How much the 25-pixel minimum enlarges the slider; it shrinks the travel range so the
        // slider stays in the track. For example, scrollHeight 98, fHeight 100 and layoutHeight
        // 980 give tmp 10 and correction 15.
        int correction = 25 > tmp? 25 - tmp: 0;
        
        boxHeight = Math.max((scrollHeight * fHeight) / layoutHeight, 25/*height for slider*/);
        
        //get the small offset
        boxStart = ((fScrollable.fScrollY * (scrollHeight - correction)) / layoutHeight) + 1;

        //paint
        g.setColor(DisplayPeer.COLOR_MENU_BACKGROUND_RGB);
        g.fillRect(1, boxStart, SCROLL_WIDTH, boxHeight);
        g.setColor(DisplayPeer.COLOR_BORDER_RGB);
        g.drawRoundRect(1, boxStart, SCROLL_WIDTH, boxHeight, 2, 2);
    }

    int getMinimumWidth()
    {
        return TOTAL_WIDTH;
    }

    boolean pointerDragged(int x, int y) {
        return false;
    }

    boolean pointerPressed(int x, int y) {
        return false;
    }

    boolean pointerReleased(int x, int y) {
        return false;
    }


}
