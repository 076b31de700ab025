package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;

public abstract class DeviceFeedbackControl {

	    /**
	     * Feedback when pen is down.
	     */
	    public static final int TOUCH_FEEDBACK_DOWN = 0;

	    /**
	     * Feedback when holding pen.
	     */
	    public static final int TOUCH_FEEDBACK_HOLD = 1;
	    
	    /**
	     * The class is abstract, so the single shared instance is an empty anonymous subclass.
	     */
	    private static final DeviceFeedbackControl INSTANCE = new DeviceFeedbackControl() { };

	    /**
	     * Gets a singleton instance of this class. 
	     * @return DeviceFeedbackControl.
	     */
	    public static DeviceFeedbackControl getInstance() {
	        return INSTANCE;
	    }

	    /**
	     * Feedback for UI event with the specified type.
	     *      
	     * @param type (TOUCH_FEEDBACK_DOWN | TOUCH_FEEDBACK_HOLD).
	     */
	    public void feedback(int type){
	    	// The type is not checked here. Any int is logged and passed to the native call.
	    	ILogger.defaultLogger.info("feedback,type=" + type);
	    	playFeedback(type);
	    }
	    
		/*****  native methods  *****/
		private final static native void playFeedback(int type); 
	
}
