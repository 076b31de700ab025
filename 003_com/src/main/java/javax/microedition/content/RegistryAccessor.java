/*
 * Lets code outside this package pass an invocation to Registry's package-private notifyListener.
 */
package javax.microedition.content;

import com.ibm.weme.content.IRegistryAccessor;

/**
 * Implementation of the accessor
 */
class RegistryAccessor implements IRegistryAccessor                                    
{
    public void notifyListener (Registry r, Invocation i) {
        r.notifyListener (i);
    }

}
