/*
 * Startup hook and static helpers for the DB2e code assist. earlyStartup first runs
 * JavaPlugin.getDefault() on the UI thread, then initializes EditorService, then adds a
 * CustomEditorListener to it, so editors get the custom assist. The getActive* helpers walk from
 * the shared plugin to its workbench, window and page.
 */
package com.ibm.db2e.eclipse.jdt.codeassist;

import com.ibm.db2e.eclipse.EclipsePlugin;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Access to the shared plugin and the active workbench, plus debug output.
 */
public class DB2eCodeAssistPlugin implements IStartup {
	/**
	 * A compile-time false, so debug never prints anything.
	 */
	private static final boolean DEBUG = false;
	//The shared instance.
    private static EclipsePlugin plugin = EclipsePlugin.getDefault();

	
    public DB2eCodeAssistPlugin() {

    }

	public static EclipsePlugin getDefault() {
		return plugin;
	}
	
    public static IWorkbench getActiveWorkbench() {
        EclipsePlugin plugin= getDefault();
        // Each helper in this chain returns null as soon as any link is missing, so callers must
        // check for null.
        if (plugin == null) return null;
        return plugin.getWorkbench();
    }

    public static IWorkbenchWindow getActiveWorkbenchWindow() {
        IWorkbench workbench= getActiveWorkbench();
        if (workbench == null) return null;
        return workbench.getActiveWorkbenchWindow();
    }

    public static IWorkbenchPage getActivePage() {
        IWorkbenchWindow window= getActiveWorkbenchWindow();
        if (window == null) return null;
        return window.getActivePage();
    }

    // calling this will cause the JDT plugin to start
	public void earlyStartup () {
	    DB2eCodeAssistPlugin.debug("db2e plugin Starting up!");

	    // syncExec blocks this startup thread until the runnable has run on the UI thread.
	    Display.getDefault().syncExec(new Runnable() {
            public void run() {
                JavaPlugin.getDefault();
                
            }
        });
	    
	    // The service is initialized before the listener is added, so the listener is registered
	    // on a ready service.
	    EditorService.getInstance().initialize();
	    EditorService.getInstance().addEditorListener(new CustomEditorListener());
	}
	
	public static void debug(String message) {
		if (DEBUG)
			System.out.println(message);
	}
}
