package javax.microedition.lcdui;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.j9.satsa.ui.midp.ISatsaUIAccessor;
import com.ibm.j9.satsa.ui.midp.SatsaUIManager;
import com.ibm.oti.multimidlet.BaseEntity;

/**
 * Accessor for SATSA/methods on individual displays.
 */
class SatsaUIAccessor implements ISatsaUIAccessor
{
	/**
	 * Sole constructor for this class. This will perform a registration with com.ibm.j9.satsa.ui.midp.SatsaUIManager.
	 */
	public SatsaUIAccessor()
	{
		// Construction alone registers this instance with SatsaUIManager.
		initialise();
	}
	
	/**
	 * Registers this instance with com.ibm.j9.satsa.ui.midp.SatsaUIManager.
	 */
	public void initialise()
	{
		SatsaUIManager.register(this);
	}
	
	/**
	 * create a new show-nothing Display object.
	 * 
	 * @see com.ibm.j9.satsa.ui.midp.ISatsaUIAccessor#createDisplay()
	 */
	public Display createDisplay()
	{
		// A new Display with a null argument on each call, separate from the current entity's
		// display.
		return new Display(null);
	}
	
	/**
	 * get the current MidletEntity's display.
	 * 
	 * @see com.ibm.j9.satsa.ui.midp.ISatsaUIAccessor#getCurrentDisplay()
	 */
	public Display getCurrentDisplay()
	{
		// Resolved at call time from the current base entity; the cast throws ClassCastException
		// if that entity is not a MidletEntity. The methods below share this lookup.
		return ((MidletEntity)BaseEntity.getCurrentBaseEntity()).getCurrentDisplay();
	}
	
	/**
     * get the current MidletEntity's display's currently-visible Displayable.
     * 
     * @see com.ibm.j9.satsa.ui.midp.ISatsaUIAccessor#getCurrentDisplayable()
     */
	public Displayable getCurrentDisplayable()
	{
		return ((MidletEntity)BaseEntity.getCurrentBaseEntity()).getCurrentDisplay().fCurrent;
	}
	
	/**
     * get the current MidletEntity's display's lock.
     * 
     * @see com.ibm.j9.satsa.ui.midp.ISatsaUIAccessor#getDisplayLock()
     */
	public Object getDisplayLock()
	{
		return ((MidletEntity)BaseEntity.getCurrentBaseEntity()).getCurrentDisplay().fLock;
	}
	
	/**
     * disposes of the current MidletEntity's display.
     * 
     * @see com.ibm.j9.satsa.ui.midp.ISatsaUIAccessor#disposeDisplay()
     */
	public void disposeDisplay()
	{
		((MidletEntity)BaseEntity.getCurrentBaseEntity()).getCurrentDisplay().dispose();
	}
	
	/**
     * tests whether the current MidletEntity's display's peer is null.
     * 
     * @return <b>true</b> if the peer is null; <b>false</b> 
     * if the peer is not null.
     * @see com.ibm.j9.satsa.ui.midp.ISatsaUIAccessor#isDisplayPeerNull()
     */
	public boolean isDisplayPeerNull()
	{
		// Reads fPeer of whichever display is current at the moment of the call.
		if (((MidletEntity)BaseEntity.getCurrentBaseEntity()).getCurrentDisplay().fPeer == null)
		{
			return true;
		}
		return false;
	}
}
