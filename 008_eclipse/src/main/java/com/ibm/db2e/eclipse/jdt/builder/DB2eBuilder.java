package com.ibm.db2e.eclipse.jdt.builder;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class DB2eBuilder extends IncrementalProjectBuilder {

	public final static String BUILDER_ID = "com.ibm.db2e.eclipse.DB2eBuilder";

	/**
	 * Marks unsupported method calls in the project's Java files. Returning null asks for no
	 * deltas of other projects on the next build.
	 */
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor)
			throws CoreException {

		System.currentTimeMillis();
		BuilderPlugin.debug("Starting Exclusion build...");

		IProject project = getProject();
		IResourceDelta delta = getDelta(project);

		// accept the resource delta visitor
		// if there is no current delta run as if there was a full
		// build and visit all resources

		if (delta != null) {
			delta.accept(new ResourceVisitor());
		} else {
			project.accept(new ResourceVisitor());
		}

		System.currentTimeMillis();

		return null;
	}
}
