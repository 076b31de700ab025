/*
 * An abstract button that tracks three flags: highlighted (the focus look), pressed, and enabled.
 * Pointer, key and traversal handlers update these flags and request a repaint. A click is
 * reported to the button listener through a runnable posted on fEntity, so the listener runs later
 * rather than inside the input handler. While the button is disabled, every input handler returns
 * false without changing state. Repaints are skipped unless the owning displayable, or the window
 * when there is none, is shown.
 */
package javax.microedition.lcdui;

abstract class ButtonWidget extends Component
{
   /**
    * Set on pointer press and on accepted traversal, and cleared only by traverseOut.
    */
   boolean fHighlighted;
   /**
    * True while a pointer press stays inside the button or FIRE is held down, and it gates firing
    * on pointer release.
    */
   boolean fPressed;
   boolean fEnabled = true;
   String fText;

   IButtonListener fButtonListener;
   
   ButtonWidget(Composite parent)
   {
      super(parent);
   }
   
   ButtonWidget(Composite parent, int displayableType)
   {
      super(parent, displayableType);
   }
   
   void setText(String text)
   {
      fText = stripNewlines(text);
   }

   void setEnabled(boolean enabled)
   {
      fEnabled = enabled;
      repaint();
   }
   
   void setListener(IButtonListener buttonListener)
   {
      fButtonListener = buttonListener;
   }
   
   void notifyListener() 
   {
      // The listener field is read when the runnable runs, not when it is posted, so a listener
      // replaced or cleared in between is the one that applies; any throwable from it is printed
      // rather than escaping the posted task.
      fEntity.postRunnable(new Runnable() 
      {
         public void run() 
         {
            if (fButtonListener != null)
            {
               try
               {
                  fButtonListener.buttonFired(ButtonWidget.this);
               }
               catch (Throwable t)
               {
                  t.printStackTrace(); 
               }
            }
         }
      });
   }

   boolean pointerPressed(int x, int y)
   {
      // Returning false leaves the event unconsumed, so a disabled button lets it pass on.
      if (!fEnabled)
      {
         return false;
      }
      
      fHighlighted = true;
      fPressed = true;
      repaint();
      
      return true;
   }

   boolean pointerReleased(int x, int y)
   {
      if (!fEnabled)
      {
         return false;
      }
      
      // Fires only when the press began here and the release lands inside the button. For example,
      // after press and a drag outside, pointerDragged has already set fPressed to false, so the
      // release does not fire.
      if (fPressed && contains(x, y))
      {
         notifyListener();
         fPressed = false;
      }
      repaint();
      
      return true;
   }

   boolean pointerDragged(int x, int y)
   {
      if (!fEnabled)
      {
         return false;
      }
      
      // The pressed look follows the pointer in and out of the bounds, and a repaint happens only
      // when that state flips.
      boolean pressed = contains(x, y);
      if (fPressed != pressed)
      {
         repaint();
      }
      fPressed = pressed;
      
      
      return true;
   }

   boolean keyPressed(int keyCode)
   {
      if (!fEnabled)
      {
         return false;
      }
      
      int gameAction = CanvasPeer.getGameAction(keyCode);
      // FIRE fires the listener on key press, while pointer input fires on release; keyReleased
      // only clears the pressed look.
      if (gameAction == Canvas.FIRE)
      {
         fPressed = true;
         repaint();
         notifyListener();
         
         return true;
      }
      else
      {
         return false;
      }
   }

   boolean keyReleased(int keyCode)
   {
      if (!fEnabled)
      {
         return false;
      }
      
      int gameAction = CanvasPeer.getGameAction(keyCode);
      if (gameAction == Canvas.FIRE)
      {
         fPressed = false;
         repaint();
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * The minimum size is simply the current size.
    */
   int getMinimumHeight()
   {
      return fHeight;
   }
   
   int getMinimumWidth()
   {
      return fWidth;
   }
   
   boolean traverse(int direction, int fireKeyCode, int gameActionFireCode,
      int[] nextBounds, int lastX, int lastY)
   {
      boolean retval = false;
      
      // nextBounds is {x, y, width, height} relative to the button. A disabled button never takes
      // focus, but if the given bounds are smaller than it, for example width 10 against fWidth
      // 40, they are widened to the whole button (0, 0, 40, fHeight) and true is returned;
      // otherwise false is returned and the bounds are left untouched.
      if (!fEnabled)
      {
         if ((nextBounds[2] < fWidth) || (nextBounds[3] < fHeight))
         {
            nextBounds[0] = 0;
            nextBounds[1] = 0;
            nextBounds[2] = fWidth;
            nextBounds[3] = fHeight;
            retval = true;
         }
         else
         {
            retval = false;
         }

         return retval;
      }

      switch (direction)
      {
         case Canvas.UP:
         case Canvas.LEFT:
         case Canvas.RIGHT:
         case Canvas.DOWN:
            // An arrow key takes focus only when the button does not already have it, so a second
            // arrow press moves on. Direction 0 accepts focus when the last pointer position is
            // inside the button. Any other direction leaves retval false, but the bounds are still
            // written.
            retval = !hasFocus();
            break;
         case 0:
            retval = contains(lastX, lastY);
            break;
      }
      
      if (retval)
      {
         fHighlighted = true;
      }
      nextBounds[0] = 0;
      nextBounds[1] = 0;
      nextBounds[2] = fWidth;
      nextBounds[3] = fHeight;
      repaint();
      return retval;
   }
   
   void traverseOut()
   {
      // Both flags are cleared before the base handling, so a press cut off by a focus change does
      // not leave the button drawn pressed.
      fHighlighted = false;
      fPressed = false;
      
      super.traverseOut();
   }
   
   void repaint()
   {
      Displayable displayable = getDisplayable();
      if (displayable != null)
      {
         if (displayable.isShown())
         {
            super.repaint();
         }
      }
      else
      {
         Window window = getWindow();
         if (window != null && window.isShown())
         {
            super.repaint();
         }
      }
   }
}
