package com.ibm.oti.multimidlet;

/**
 * Base class for resource managers. It provides base functionality which will
 * be used if no resource manager is registered. This allows midlet code 
 * to both call and override these methods
 */
public class ResourceManager {

    /**
     * Type codes passed as resourceType. The base class ignores them.
     */
    public static final int RESOURCE_TYPE_0 = 0;
    public static final int RESOURCE_TYPE_1 = 1;
    public static final int RESOURCE_TYPE_2 = 2;
    public static final int RESOURCE_TYPE_3 = 3;
    public static final int RESOURCE_TYPE_4 = 4;
    public static final int RESOURCE_TYPE_5 = 5;
    private static ResourceManager instance;
	static Class resourceManagerClass;

    /**
     * Lazily creates the base class if nothing is installed. Because that instance is exactly
     * ResourceManager, setInstance can still replace it later.
     */
    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }

        return instance;
    }
    
	/**
	 * Replacement is allowed only while the installed instance is exactly ResourceManager. Once a
	 * subclass is installed, later calls throw. Passing null clears the instance, and getInstance
	 * then recreates the base one.
	 */
	public static synchronized void setInstance(ResourceManager newInstance) {
		if (instance != null) {
			/* if already set, then only an instance of exactly this class
			 * may be replaced
			 */
			Class currentClass = instance.getClass();
			Class thisClass = resourceManagerClass;
			if (thisClass == null) {
				try {
					// The class is looked up by name once and cached in resourceManagerClass.
					thisClass = Class.forName("com.ibm.oti.multimidlet.ResourceManager");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				resourceManagerClass = thisClass;
			}
			if (currentClass != thisClass) {
				throw new RuntimeException("ResourceManager already installed");
			}
		}
		instance = newInstance;
	}
	

    public ResourceManager() {
        super();
    }

    /**
     * Null implementation.
     */
    public void setThreshold(int threshold) {
    }

    /**
     * Null implementation.
     */
    public void reclaimAll() {
    }

    /**
     * Refuse a new resource of the specified type by throwing ResourceDenied.
     * Null implementation.
     */
    public void checkCreation(int resourceType) {
    }

    /**
     * Register a resource with the specified type. Null implementation.
     */
    public void registerResource(Resource rs, int resourceType) {
    }

    /**
     * Null implementation.
     */
    public void onTrim(int sublevel) {
    }

    /**
     * Free resources of specified type. Null implementation.
     */
    public void freeResource(Resource rs, int resourceType) {
    }

    /**
     * Reserve a resource with the specified type and its known value.
     * Null implementation.
     */
    public void reserveResource(Resource rs, int resourceType, long value) {            
    }
}
