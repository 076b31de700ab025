/*
 * Adds and removes the builder with id DB2eBuilder.BUILDER_ID on a project's build spec.
 * setProject must come before configure or deconfigure, since both read project. Each method edits
 * a copy of the build spec array and sets the result back through the project description.
 */
package com.ibm.db2e.eclipse.jdt.builder;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * The nature the property page adds to a project: it puts the builder on the project's build
 * spec and takes it off again.
 */
public class DB2eProjectNature implements IProjectNature {

	private IProject project;

	public void configure() throws CoreException {
		IProjectDescription descr = project.getDescription();
		ICommand[] commands = descr.getBuildSpec();
		// Returns early when the builder is already listed, so configuring twice adds no duplicate
		// entry.
		for (int i = 0; i < commands.length; i++) {
			if (commands[i].getBuilderName().equals(DB2eBuilder.BUILDER_ID))
				return;
		}
		ICommand command = descr.newCommand();
		command.setBuilderName(DB2eBuilder.BUILDER_ID);
		ICommand[] newCommands = new ICommand[commands.length + 1];
		System.arraycopy(commands, 0, newCommands, 0, commands.length);
		// Appended last, so the builder runs after the project's existing builders.
		newCommands[commands.length] = command;
		descr.setBuildSpec(newCommands);
		// Setting the description back on the project is what applies the new build spec.
		project.setDescription(descr, null);
	}

	public void deconfigure() throws CoreException {
		IProjectDescription descr = project.getDescription();
		ICommand[] commands = descr.getBuildSpec();
		for (int i = 0; i < commands.length; i++) {
			if (commands[i].getBuilderName().equals(DB2eBuilder.BUILDER_ID)) {
				// Drops only the first matching entry by joining the parts before and after index
				// i; for example, length 3 with i 1 keeps entries 0 and 2. With no match, nothing
				// is changed.
				ICommand[] newCommands = new ICommand[commands.length - 1];
				System.arraycopy(commands, 0, newCommands, 0, i);
				System.arraycopy(commands, i + 1, newCommands, i, commands.length - i - 1);
				descr.setBuildSpec(newCommands);
				project.setDescription(descr, null);
				return;
			}
		}
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
