/*
 * Abstract base for user permission agents that holds a UI proxy and a storage name, both set only
 * through its public setters for subclasses to use.
 */
package javax.microedition.lcdui;

import com.ibm.oti.security.midp.UserPermissionAgent;
import com.ibm.oti.vm.VM;

/**
 * Abstract base class for MIDP user permission agents.
 */
abstract class MidpUserPermissionAgent extends UserPermissionAgent {

  protected IUIProxy fUIProxy;

  protected String fStorageName;

  MidpUserPermissionAgent() {
    // Construction throws SecurityException unless VM.callerIsBootstrap() returns true.
    if (!VM.callerIsBootstrap()) {
      throw new SecurityException();
    }
  }

  public void setUIProxy(IUIProxy uiProxy) {
    this.fUIProxy = uiProxy;
  }

  public void setStorageName(String storageName) {
    fStorageName = storageName;
  }

}
