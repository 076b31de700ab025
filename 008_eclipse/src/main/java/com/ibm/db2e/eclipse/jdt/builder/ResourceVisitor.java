package com.ibm.db2e.eclipse.jdt.builder;

import com.ibm.db2e.eclipse.EclipsePluginMessages;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * Determines if a resource can be parsed using the JDT AST parser and if so
 * does so using an AST visitor.
 *  
 */
public class ResourceVisitor implements IResourceDeltaVisitor,
	IResourceVisitor {

	// marker creation is handled via a callback from the AST visitor
	// this removes coupling between the AST visitor and the resource visitor
	// so the ResourceVisitor sets the fields of the listener directly
	private class MarkerCreationListener implements ExcludedMethodListener {
		
		/**
		 * Both fields stay null except while processAST is working on a file.
		 */
		MarkerCreationListener() {
			// currentResource is set by the ResourceVisitor
			currentResource = null;
			currentCU = null;
		}
		
		IResource currentResource;
		CompilationUnit currentCU;
		
		/**
		 * Called by the AST visitor when it encounters a method invocation
		 * that is not supported.
		 */
		public void excludedMethodFound(String method, String type, int startPosition, int endPosition) {
			// Callbacks arriving outside processAST have no resource and create no marker.
			if (currentResource != null) {
				// Maps the character offset to a 1-based line of the parsed unit.
				int lineNumber = currentCU.lineNumber(startPosition);
				MarkerUtils.createErrorMarker(currentResource, getMessage(method, type), startPosition, endPosition, lineNumber);
			}
		}
		
		private String getMessage(String methodName, String typeName) {
			return typeName + "." + methodName + "(): " + EclipsePluginMessages.getString("ResourceVisitor.error.notSupported"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}
	
	private final static String JAVA_SUFFIX = ".java"; //$NON-NLS-1$
	
	/**
	 * One listener and one AST visitor serve every file; the listener's fields are swapped per
	 * file, so one instance must not process two files at once.
	 */
	private MarkerCreationListener markerMaker = new MarkerCreationListener();
	private ExclusionASTVisitor astVisitor = new ExclusionASTVisitor(
			ExclusionListFactory.getDefault(), markerMaker);

	public boolean visit(IResourceDelta delta) throws CoreException {

		// Returning true lets the walk descend into children; added or changed folders pass
		// through checkResource, which returns true for them.
		switch (delta.getKind()) {
	
			case IResourceDelta.ADDED:
			case IResourceDelta.CHANGED:

				return checkResource(delta.getResource());

				// don't process the deletion of a resource
			case IResourceDelta.REMOVED:
				// Returning false stops descent, so nothing under a removed folder is checked.
				return false;
			default:
				// keep processing
				return true;
		}
	}

	public boolean visit(IResource resource) throws CoreException {
		return checkResource(resource);
	}

	private boolean checkResource(IResource resource) {

		IJavaElement elem = null;

		try {

			// Only names ending in .java are checked; every other resource returns true so folders
			// are still descended.
			if (resource.getName().endsWith(JAVA_SUFFIX) == false) {
				return true;
			}
			
			BuilderPlugin.debug("Processing: " + resource); //$NON-NLS-1$

			// delete any existing markers from previous full or
			// incremental build
			resource.deleteMarkers(MarkerUtils.MARKER_ID, true,
					IResource.DEPTH_ZERO);

			// A file outside the project's source path gives no ICompilationUnit and is skipped,
			// after its markers were already cleared.
			elem = JavaCore.create(resource);
			if (elem instanceof ICompilationUnit == false) {
				return true;
			}
			processAST(resource, elem);

		} catch (CoreException ce) {
			// nothing to do but continue and do some logging
			BuilderPlugin.debug("Error parsing AST in Exclusion build"); //$NON-NLS-1$
			return true;
		}
		return true;
	}

	private void processAST(IResource resource, IJavaElement elem) {
		ICompilationUnit cu = (ICompilationUnit) elem;
		// true requests bindings; without them resolveTypeBinding returns null and no call would
		// be flagged.
		CompilationUnit root = AST.parseCompilationUnit(cu, true);
		markerMaker.currentResource = resource;
		markerMaker.currentCU = root;
		root.accept(astVisitor);
		// Cleared after the walk so callbacks for another file cannot attach markers here.
		markerMaker.currentResource = null;
		markerMaker.currentCU = null;
	}
}
