package com.ibm.oti.lang;

import com.ibm.oti.vm.VM;

/**
 * This is the memory controller system class.
 */
public class MemoryController {
	/**
	 * Fallback for objects with no controller of their own. It stays null until
	 * setNoLimitController is called.
	 */
	static MemoryController noLimitController = null;

	/**
	 * MemoryController fields 
	 */
	private int maxSize;
	// maximum allowable bytes for controller
	private int currentSize;
	// bytes currently allocated to controller
	private String name;
	/**
	 * APPLICATION_MAX defines maximum application Entity-ID's.
	 */
	public static final int APPLICATION_MAX = getApplicationMax();

	/**
	 * AppID is used to identify which controller created an object
	 */
	private int appID = -1;

	static {
		initJNICacheImpl();
		// APPLICATION_MAX is declared above this block, so it is already set here. Moving the
		// declaration below this block would pass 0.
		ExecutionContextManager.initialize(APPLICATION_MAX);
	}
	private static native void initJNICacheImpl();

	private static native int getApplicationMax();
	/**
	 * Constructs a MemoryController object given a name and a maximum size in bytes.
	 */
	public MemoryController(String name, int maxSize) {
		super();
		if (name == null)
			throw new IllegalArgumentException("Name cannot be null");
		// Zero is accepted. allocateInControllerFor treats a current controller of size 0 like the
		// no-limit controller.
		if (maxSize < 0)
			throw new IllegalArgumentException("Negative max size");
		this.maxSize = maxSize;
		this.name = name;
	}
	public static void setNoLimitController(MemoryController noLimitController) {
		MemoryController.noLimitController = noLimitController;
	}
	/**
	 * Sets the Application ID of this controller
	 */
	public void setAppID(int appID) {
		this.appID = appID;
	}
	/**
	 * Gets the Application ID of this controller
	 */
	public int getAppID() {
		return appID;
	}
	/**
	 * Gets a MemoryController object based on the thread argument.
	 */
	public static MemoryController getMemoryController(Thread thread) {
		return getMemoryControllerImpl(thread);
	}
	/**
	 * Gets the MemoryController object of the currently executing thread
	 */
	public static MemoryController getCurrentMemoryController() {
		return getMemoryController(Thread.currentThread());
	}
	private static native MemoryController getMemoryControllerImpl(Thread thread);
	/**
	 * Gets the name given to the MemoryController object.
	 */
	public String getName() {
		return name;
	}
	/**
	 * Sets a MemoryController object to the thread argument.
	 */
	public void setMemoryController(Thread thread) {

		// The liveness check runs before the permission check. setMemoryControllerInternal has
		// neither check, which is why Entity.createThread can use it on a thread that has not
		// started.
		if (!thread.isAlive())
			throw new IllegalArgumentException("Cannot set MemoryController until Thread is running");

		if (!VM.callerIsBootstrap())
			throw new SecurityException();

		setMemoryControllerImpl(thread, this);
	}
	/**
	 * Sets a MemoryController object to the thread argument.
	 * This is intended to be called only by the VM or code whose callers are
	 * only system, such as Thread constructors.
	 * No security test is required.
	 */
	public static void setMemoryControllerInternal(Thread thread, MemoryController controller) {
		setMemoryControllerInternalImpl(thread, controller);
	}
	private native void setMemoryControllerImpl(Thread thread, MemoryController controller);
	private static native void setMemoryControllerInternalImpl(Thread thread, MemoryController controller);
	/**
	 * Gets the maximum size of the MemoryController in bytes.
	 */
	public int getMaxSize() {
		return maxSize;
	}
	/**
	 * Sets the maximum size of the MemoryController.
	 */
	public void setMaxSize(int maxSize) {
		if (!VM.callerIsBootstrap())
			throw new SecurityException();
		this.maxSize = maxSize;
	}
	/**
	 * Get the current size of the MemoryController in bytes.
	 */
	public int getCurrentSize() {
		return currentSize;
	}
	/**
	 * Get the MemoryController object from an Object directly.
	 */
	private static MemoryController controllerFor(Object object) {
		MemoryController controller = controllerForImpl(object);
		// Objects the native side does not map to a controller are charged to noLimitController.
		if (controller == null)
			controller = noLimitController;
		return controller;
	}
	private static native MemoryController controllerForImpl(Object object);
	/*
	 * Allocate in the controller of obj, and do the Returnable in that
	 * controller.
	 */
	public static Object allocateInControllerFor(Object obj, Returnable runner) throws Exception {
		MemoryController controller = controllerFor(obj);
		Thread thread = Thread.currentThread();
		MemoryController currentController = getMemoryController(thread);
		// No switch and no permission check are needed when the target controller is already in
		// effect.
		if (controller == currentController || (controller == noLimitController && currentController.getMaxSize() == 0)) {
			return runner.run();
		}
		if (!VM.callerIsBootstrap())
			throw new SecurityException();
		// Switched only for the duration of the call; the finally block restores the caller's
		// controller even if runner throws.
		controller.setMemoryControllerImpl(thread, controller);
		try {
			return runner.run();
		} finally {
			currentController.setMemoryControllerImpl(thread, currentController);
		}
	}
	public Object run(Returnable runnable) throws Exception {
		if (!VM.callerIsBootstrap())
			throw new SecurityException();
		Thread thread = Thread.currentThread();
		MemoryController currentController = getMemoryController(thread);
		// The previous controller is read first, so it can be restored even if the runnable
		// throws.
		setMemoryControllerImpl(thread, this);
		try {
			return runnable.run();
		} finally {
			currentController.setMemoryControllerImpl(thread, currentController);
		}
	}
	public static MemoryController switchToBase() {
		MemoryController currentController;
		Thread thread = Thread.currentThread();
		currentController = MemoryController.getMemoryController(thread);
		// Returns null when already on the base controller, so callers must treat null as nothing
		// to restore. Otherwise it returns the controller to switch back to.
		if (currentController == noLimitController)
			return null;
		if (!VM.callerIsBootstrap())
			throw new SecurityException();
		noLimitController.setMemoryControllerImpl(thread, noLimitController);
		return currentController;
	}
	public static MemoryController switchToControllerFor(Object obj) {
		MemoryController currentController;
		MemoryController controller = controllerFor(obj);
		Thread thread = Thread.currentThread();
		currentController = getMemoryController(thread);
		// Same contract as switchToBase: null means no switch happened, otherwise the return value
		// is the controller to restore.
		if (controller == currentController)
			return null;
		if (!VM.callerIsBootstrap())
			throw new SecurityException();
		controller.setMemoryControllerImpl(thread, controller);
		return currentController;
	}
	public int allObjects(Object[] objects) {
		if (!VM.callerIsBootstrap())
			throw new SecurityException();
		// The return value is the count the native side reports for this controller.
		return allObjectsInImpl(this, objects);
	}
	private static native int allObjectsInImpl(MemoryController controller, Object[] objects);
}
