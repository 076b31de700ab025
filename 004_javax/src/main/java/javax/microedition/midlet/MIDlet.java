/*
 * Base class for applications run by the midlet manager: subclasses supply startApp, pauseApp and
 * destroyApp, which MidletAccessor invokes on its own callback threads, while the final methods
 * here let the application report or request state changes. Construction registers the instance
 * with the manager of the current entity through a new MidletAccessor, which afterwards reads and
 * writes fState and fLifecycleManager directly. Pause and resume requests go either to a native
 * handler or to the lifecycle manager, and only for certain fState values. Permission checks
 * combine the suite's own grants with its security domain.
 */
package javax.microedition.midlet;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.PlatformRequestManager;
import com.ibm.ive.midp.ams.midlet.execution.IMidletLifecycleManager;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.security.midp.ProtectionDomain;
import com.ibm.oti.security.midp.SecurityPolicy;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.MTKMidletNativeRequestHandler;
import javax.microedition.lcdui.UIStyleController;

public abstract class MIDlet {

    protected MIDlet() {
        // Field initializers have already run at this point, so fMidletManager is already resolved
        // from the current entity; the accessor registers this instance with that manager before
        // the subclass constructor body runs.
        new MidletAccessor(this);
        if (fLifecycleManager != null) {
            fLifecycleManager.incrementInstanceCount();
            if (!fLifecycleManager.instantiationAllowed()) {
                // A refused instance is removed from the manager again before the
                // SecurityException, so a failed construction does not stay registered.
                fMidletManager.removeMidlet(this);
                throw new SecurityException();
            }
        }
    }

    // 3: uninitialised
    int fState = 3;

    MidletManager fMidletManager = ((MidletEntity) Entity.getCurrentEntity()).getMidletManager();

    /**
     * Null until assigned, as MidletAccessor.setLifecycleManager does; while it is null,
     * notifyDestroyed, notifyPaused and the non-native resumeRequest path do nothing.
     */
    IMidletLifecycleManager fLifecycleManager;

    protected abstract void startApp() throws MIDletStateChangeException;

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean notifyDestroyed) throws MIDletStateChangeException;

    public final String getAppProperty(String key) {
        // A null key fails fast here instead of reaching the property lookup.
        if (key == null) {
            throw new NullPointerException();
        }
        return (String) fMidletManager.getProperties().get(key);
    }

    public final void notifyDestroyed() {
        if (fLifecycleManager != null) {
            fLifecycleManager.notifyDestroyed(this);
        }
    }

    public final void notifyPaused() {
        System.out.println("[Midlet][notifyPaused],fState=" + fState + ",fLifecycleManager" + fLifecycleManager);
        // Forwarded only when fState is 0 and a lifecycle manager is attached; any other state
        // makes the call a no-op.
        if (fState == 0) {
            if (fLifecycleManager != null) {
                if (UIStyleController.isUsedMTKNativePauseRequst()) {
                    MTKMidletNativeRequestHandler.getInstance().notifyPaused(this, fMidletManager.getExecutionContext().getContextID());
                } else {
                    fLifecycleManager.notifyPaused(this);
                }
            }
        }
    }

    public final void resumeRequest() {
        System.out.println("[Midlet][resumeRequest],fState=" + fState + ",fLifecycleManager=" + fLifecycleManager);
        // The native route is chosen before any check, so it ignores fState and needs no lifecycle
        // manager; the managed route acts only when fState is 1.
        if (UIStyleController.isUsedMTKNativeResumeRequest()) {
            MTKMidletNativeRequestHandler.getInstance().resumeRequest(this, fMidletManager.getExecutionContext().getContextID());
        } else {
            if (fState == 1) {
                if (fLifecycleManager != null) {
                    fLifecycleManager.resumeRequest(this);
                }
            }
        }
    }

    public final int checkPermission(String name) {
        String domainName = fMidletManager.getSecurityDomain();
        ProtectionDomain domain = SecurityPolicy.getInstance().findDomain(domainName);

        // A trusted suite lacking the name in its own grants gets 0 before the domain is
        // consulted, even if the domain would report UNRESTRICTED.
        if (fMidletManager.isTrusted() && !fMidletManager.hasPermission(name)) {
            return 0;
        }
        int state = domain.getPermission(name);

        if (state == ProtectionDomain.DENIED) {
            return 0;
        }
        if (state == ProtectionDomain.UNRESTRICTED) {
            return 1;
        }

        // Any domain state other than DENIED or UNRESTRICTED maps to -1.
        return -1;
    }

    public final boolean platformRequest(String url) throws ConnectionNotFoundException {
        System.out.println("[Midlet][platformRequest]url=" + url);
        // null returns false with no action; an empty string calls cancelAll and also returns
        // false; any other URL is handed to the request manager and its result returned.
        if (url == null) {
            return false;
        } else if (url.equals("")) {
            PlatformRequestManager.cancelAll();
            return false;
        } else {
            return PlatformRequestManager.platformRequest(this, url);
        }
    }
}
