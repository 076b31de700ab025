package java.lang;

import java.io.Serializable;

public final class Class implements Serializable {

	private static final int j9Config = 2020897280;

	/**
	 * Constructs a new instance of this class.
	 */
	private Class() {
	}

	/**
	 * Answers a class object for the class named <code>className</code>,
	 * using the bootstrap classloader. The class is initialized.
	 *
	 * @param		className	the full package name for the class sought
	 * @return		class for <code>className</code>
	 * @exception ClassNotFoundException if the class could not be found
	 */
	public static Class forName(String className) throws ClassNotFoundException {
		// Always initializes the class and passes a null loader, meaning bootstrap.
		return forNameImpl(className, true, null);
	}

	/**
	 * Answers a class object for the class named <code>className</code>,
	 * using classloader <code>classLoader</code>.
	 * The class will be linked and may or may not be initialized; this depends on
	 * the <code>initializeBoolean</code> value and the classloader semantics.
	 *
	 * @param		className the full package name for the class sought
	 * @param		initializeBoolean whether the class should be initialized
	 * @param		classLoader if null, use bootstrap.
	 * @return		class for <code>className</code>
	 * @exception ClassNotFoundException if the class could not be found
	 */
	public static Class forName(
		String className,
		boolean initializeBoolean,
		ClassLoader classLoader)
		throws ClassNotFoundException {
		return forNameImpl(className, initializeBoolean, classLoader);
	}
	
	private static native Class forNameImpl(
		String className,
		boolean initializeBoolean,
		ClassLoader classLoader)
		throws ClassNotFoundException;

	/*
	 * Initialization status: 0 not initialized, 1 initialized, 2 failed,
	 * any other value means initialization is in progress.
	 */
	private void initialize() throws Throwable {
		// Re-dispatches on the current status until this class is initialized (return) or an error
		// is thrown. Status is re-read after every lock or wait.
		while (true) {
			switch (getInitStatus()) {
				case 0: {
					// The status is checked again under the lock. Another thread may have claimed
					// the class between the read and the lock, so this thread loops instead of
					// initializing twice.
					synchronized (this) {
						if (getInitStatus() != 0) {
							continue;
						}
						// Marks this thread as the initializer, so a re-entrant call from it
						// returns at the default case instead of waiting on itself.
						setInitThread();
					}
					// Superclasses are initialized first. Their failure marks this class failed
					// (2), and later calls then throw NoClassDefFoundError.
					Class superclass = getSuperclass();
					if (superclass != null) {
						try {
							superclass.initialize();
						} catch (Error e) {
							setInitStatus(2);
							throw e;
						}
					}
					try {
						initializeImpl();
					} catch (VerifyError e) {
						// A VerifyError puts the status back to 0, so a later call tries again
						// instead of failing for good.
						setInitStatus(0);
						throw e;
					} catch (Error e) {
						setInitStatus(2);
						throw e;
					} catch (Throwable e) {
						// Non-Error throwables are wrapped in ExceptionInInitializerError. Errors
						// are rethrown unchanged.
						setInitStatus(2);
						throw new ExceptionInInitializerError(e);
					}
					setInitStatus(1);
					return;
				}
				case 1:
					return;
				case 2:
					// After a failure the initializer never runs again; every call throws, naming
					// the class.
					throw new NoClassDefFoundError(getName());
				default: {
					// the initializing thread itself may re-enter
					if (getInitThread()) {
						return;
					}
					synchronized (this) {
						// The wait ends once the stored status has either low bit set, which 1 and
						// 2 do. The outer loop then decides again.
						while ((getInitStatus() & 3) == 0) {
							try {
								wait();
							} catch (InterruptedException e) {
								// keep waiting
							}
						}
						continue;
					}
				}
			}
		}
	}

	/**
	 * synchronized because notifyAll needs the monitor. It wakes threads blocked in wait() inside
	 * initialize.
	 */
	private synchronized void setInitStatus(int status) {
        setInitStatusImpl(status);
        notifyAll();
    }
    
    private native int getInitStatus();

    private native void setInitStatusImpl(int status);
    
    private native void initializeImpl() throws Throwable;
    
    private native boolean getInitThread();
    
    private native void setInitThread();
    
	/**
	 * Answers the name of the class.
	 * 
	 * @return the name of the class
	 */
	public native String getName();

	/**
	 * Answers the direct super class or null if this class is Object or a primitive.
	 * 
	 * @return the superclass of the class or null
	 */
	public native Class getSuperclass();

	/**
	 * Answers whether instances of the class given as parameter can be
	 * assigned to variables of the type of the receiver.
	 * 
	 * @param superclass the class to test
	 * 
	 * @return boolean true if the parameter is assignable to the receiver, false otherwise
	 */
	public native boolean isAssignableFrom(Class superclass);

	/**
	 * Answers if the "instanceObject" parameter is an instance of the
	 * receiver.
	 * 
	 * @param instanceObject the object to test
	 * 
	 * @return boolean true if instanceObject is an instance of the type of the receiver false otherwise
	 */
	public native boolean isInstance(Object instanceObject);

	/**
	 * Answers an instance of this class.
	 * 
	 * This method is similar to the C++ new operator: it allocates an object
	 * correctly sized for the object described by this class and calls an
	 * appropriate constructor, passing no arguments. It then answers the
	 * newly allocated, initialized object.
	 * 
	 * @return a new instance of this class
	 * 
	 * @throws IllegalAccessException if the constructor is not accessible
	 * @throws InstantiationException if there is a problem instantiating the receiver
	 */
	public Object newInstance() throws IllegalAccessException,
		InstantiationException {
		return newInstanceImpl();
	}
	
	private native Object newInstanceImpl()
		throws IllegalAccessException, InstantiationException;

	/**
	 * @return the name of the class
	 */
	public String toString() {
		return getName();
	}
}
