package com.ibm.ive.midp;

/**
 * Definition of platform interface to accept and dispatch events.  
 */
public interface IEventListener {   
	/**
	 * Dispatching a general event message.
	 * @param event, the underlying event to be dispatched. 
	 * @return true, if dispatched; false otherwise.
	 */
    public boolean dispatchEvent(Event event);
     
	/**
	 * Dispatching a pointer event message.
	 * @param event, the underlying pointer event to be dispatched. 
	 * @return true, if dispatched; false otherwise.
	 */
    public boolean dispatchPointerEvent(Event event);  
	 
	/**
	 * Dispatching a multimedia event message.
	 * @param event, the underlying multimedia event to be dispatched. 
	 * @return true, if dispatched; false otherwise.
	 */
    public boolean dispatchMMediaEvent(Event event);  
    
    /**
     * Test whether the platform allows to present MIDlet specific menu.
     * @return true, if the platform allows MIDlet defined menu; false otherwise. 
     */
    public boolean getAllowMenuEvents();
}
