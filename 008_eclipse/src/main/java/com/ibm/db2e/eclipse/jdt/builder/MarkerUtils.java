/*
 * Puts problem markers of one custom type on a workspace resource, each carrying a message,
 * severity, priority, line and character range. The error and warning helpers fix the severity,
 * use normal priority and hand off to createSimpleMarker. createSimpleMarker creates the marker
 * and sets all six attributes inside one workspace runnable.
 */
package com.ibm.db2e.eclipse.jdt.builder;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class MarkerUtils {

	public static final String MARKER_ID = "com.ibm.db2e.eclipse.ExclusionProblem";
	
	public static void createErrorMarker(IResource res, String message,
			int charStart, int charEnd, int lineNum) {
		createSimpleMarker(res, message, IMarker.SEVERITY_ERROR, IMarker.PRIORITY_NORMAL, charStart,
				charEnd, lineNum);
	}

	public static void createWarnMarker(IResource res, String message,
			int charStart, int charEnd, int lineNum) {
		createSimpleMarker(res, message, IMarker.SEVERITY_WARNING, IMarker.PRIORITY_NORMAL, charStart,
				charEnd, lineNum);
	}

	public static void createSimpleMarker(final IResource res,
			final String message, final int severity, final int priority, final int charStart, final int charEnd,
			final int lineNum) {

		try {
			IWorkspaceRunnable r = new IWorkspaceRunnable() {
				public void run(IProgressMonitor monitor) throws CoreException {
					IMarker marker = res.createMarker(MarkerUtils.MARKER_ID);
					marker.setAttribute(IMarker.MESSAGE, message);
					marker.setAttribute(IMarker.PRIORITY, priority);
					marker.setAttribute(IMarker.SEVERITY, severity);
					marker.setAttribute(IMarker.LINE_NUMBER, lineNum);
					marker.setAttribute(IMarker.CHAR_START, charStart);
					marker.setAttribute(IMarker.CHAR_END, charEnd);
				}
			};
			// Running as one workspace operation batches the creation and attribute writes into a
			// single change notification; a CoreException from any step lands in the empty catch,
			// so the caller gets no marker and no error.
			res.getWorkspace().run(r, null);
		} catch (CoreException ce) {
			// nothing to do
		}
	}
}
