/*
 * Passes workbench editor events on to registered IEditorListener objects and ignores parts that
 * are not editors. initialize queues a task on the UI thread. That task registers the single
 * shared instance as a window listener, then runs windowOpened for each window already open.
 * windowOpened registers the instance as a part listener of that window and reports the window's
 * current active editor as activated. partOpened and partActivated call every listener in the
 * order added, and the other callbacks do nothing; a listener added later hears only events from
 * then on.
 */
package com.ibm.db2e.eclipse.jdt.codeassist;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Tells the registered editor listeners when an editor of any workbench window is opened or
 * activated.
 */
public class EditorService implements IPartListener, IWindowListener {

	private static EditorService instance = new EditorService();

	/**
	 * Kept in the order added and never emptied; a listener added twice is called twice per event.
	 */
	private List listeners = new Vector();

	public static EditorService getInstance() {
		return instance;
	}

	/**
	 * Hooks the workbench windows, those open now and those opened later, on the UI thread.
	 */
	public void initialize() {
		final IWorkbench workbench = DB2eCodeAssistPlugin.getActiveWorkbench();
		if (workbench == null)
			return;
		// asyncExec runs the hooking on the UI thread even when initialize is called from another
		// thread, and initialize returns before the hook has run.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				workbench.addWindowListener(EditorService.this);
				IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
				for (int i = 0; i < windows.length; i++) {
					windowOpened(windows[i]);
				}
			}
		});
	}

	public void addEditorListener(IEditorListener listener) {
		listeners.add(listener);
	}

	public void windowOpened(IWorkbenchWindow window) {
		window.getPartService().addPartListener(this);
		// the editor that was active before the hook
		IWorkbenchPage page = window.getActivePage();
		if (page != null && page.getActiveEditor() != null)
			partActivated(page.getActiveEditor());
	}

	public void windowClosed(IWorkbenchWindow window) {
		window.getPartService().removePartListener(this);
	}

	public void windowActivated(IWorkbenchWindow window) {
	}

	public void windowDeactivated(IWorkbenchWindow window) {
	}

	public void partOpened(IWorkbenchPart part) {
		if (part instanceof IEditorPart) {
			for (Iterator it = listeners.iterator(); it.hasNext();)
				((IEditorListener) it.next()).editorOpened((IEditorPart) part);
		}
	}

	public void partActivated(IWorkbenchPart part) {
		if (part instanceof IEditorPart) {
			for (Iterator it = listeners.iterator(); it.hasNext();)
				((IEditorListener) it.next()).editorActivated((IEditorPart) part);
		}
	}

	public void partBroughtToTop(IWorkbenchPart part) {
	}

	public void partClosed(IWorkbenchPart part) {
	}

	public void partDeactivated(IWorkbenchPart part) {
	}
}
