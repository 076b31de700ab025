/*
 * A per-project property page that stores an on/off flag and a choice between two library targets
 * as persistent string properties on the selected resource. createContents builds the checkbox
 * section, a separator and the radio section in that order; the radio section reads the saved
 * flags and keeps the radios enabled only while the main checkbox is checked. On OK, saveChanges
 * adds or removes the project nature and writes the three properties. It then rebuilds the raw
 * Java classpath through the shared oldClasspath_/newClasspath_ fields, in which one jar set is
 * added or stripped and the other target's jars are removed.
 */
package com.ibm.db2e.eclipse.properties;

import com.ibm.db2e.eclipse.EclipsePlugin;
import com.ibm.db2e.eclipse.EclipsePluginMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.PropertyPage;

import java.util.ArrayList;

/**
 * Allows settings of properties per project
 */

public class SamplePropertyPage extends PropertyPage {

	/**
	 * Property names stored as "true"/"false" strings on the resource through the QualifiedName
	 * keys below.
	 */
	private static final String ENABLE_PROPERTY = "EnableDB2e"; //$NON-NLS-1$
	private static final String ENABLE_PALM_PROPERTY = "EnablePalm"; //$NON-NLS-1$
	private static final String ENABLE_NONPALM_PROPERTY = "EnableNonPalm"; //$NON-NLS-1$
	private Button enableCheckButton;
	private Button enablePalmCheckButton;
	private Button enableNonPalmCheckButton;
	private Label lblInformation;
	private static QualifiedName PROP_ENABLE_KEY = new QualifiedName(
			"", ENABLE_PROPERTY); //$NON-NLS-1$
	private static QualifiedName PROP_ENABLE_PALM_KEY = new QualifiedName(
			"", ENABLE_PALM_PROPERTY); //$NON-NLS-1$
	private static QualifiedName PROP_ENABLE_NONPALM_KEY = new QualifiedName(
			"", ENABLE_NONPALM_PROPERTY); //$NON-NLS-1$
	/**
	 * Working state for one saveChanges call: saveChanges snapshots oldClasspath_, an update
	 * method fills newClasspath_, removeClasspathEntries filters it, and saveChanges writes it
	 * back to javaProject_.
	 */
	private IJavaProject javaProject_;
	private IClasspathEntry[] oldClasspath_;
	private IClasspathEntry[] newClasspath_;

	/**
	 * Constructor for SamplePropertyPage.
	 */
	public SamplePropertyPage() {
		super();
		// Hides the Restore Defaults and Apply buttons, so performOk is the normal way this page
		// saves.
		noDefaultAndApplyButton();
	}

	private void addFirstSection(Composite parent) {
		Composite composite = createDefaultComposite(parent);

		lblInformation = new Label(composite, SWT.SHADOW_NONE);
		lblInformation.setText(EclipsePluginMessages
				.getString("SamplePropertyPage.INFORMATION_TITLE")); //$NON-NLS-1$

		// Added to the outer composite rather than the two-column one, so it takes its own row in
		// the outer grid.
		enableCheckButton = new Button(parent, SWT.CHECK);
		enableCheckButton.setText(EclipsePluginMessages
				.getString("SamplePropertyPage.ENABLE_TITLE")); //$NON-NLS-1$
		// The page element is cast to IResource here and to IProject in addNature/removeNature, so
		// the page must be shown for a project.
		IResource resource = (IResource) getElement();
		try {
			String lsEnable = resource
					.getPersistentProperty(PROP_ENABLE_KEY);

			// A missing property shows as unchecked; Boolean(String) is true only for "true" in
			// any case, so any other stored text also reads as false.
			if (lsEnable != null) {
				Boolean lbEnable = new Boolean(lsEnable);

				enableCheckButton.setSelection(lbEnable.booleanValue());
			} else
				enableCheckButton.setSelection(false);
				
		} catch (CoreException e) {
			// On a read failure the checkbox keeps its unchecked creation state and only a log
			// entry is written.
			EclipsePlugin
					.log(EclipsePluginMessages
							.getString("SamplePropertyPage.error.persistant")); //$NON-NLS-1$
		}
	}

	private void addSeparator(Composite parent) {
		Label separator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		separator.setLayoutData(gridData);
	}

	/**
	 * Must run after addFirstSection, because setCheckboxVales and the listener use
	 * enableCheckButton.
	 */
	private void addSecondSection(Composite parent) {
		Composite composite = createDefaultComposite(parent);
		// create group for radio buttons
		RowLayout rowLayout = new RowLayout();
		rowLayout.type = SWT.VERTICAL;
		composite.setLayout(rowLayout);

		// Both radios share one parent composite, so SWT treats them as one mutually exclusive
		// group.
		enablePalmCheckButton = new Button(composite, SWT.RADIO);
		enablePalmCheckButton.setText(EclipsePluginMessages
				.getString("SamplePropertyPage.ENABLE_PALM_TITLE")); //$NON-NLS-1$
		enablePalmCheckButton.setLayoutData(new RowData(250, 20));

		enableNonPalmCheckButton = new Button(composite, SWT.RADIO);
		enableNonPalmCheckButton.setText(EclipsePluginMessages
				.getString("SamplePropertyPage.ENABLE_NONPALM_TITLE")); //$NON-NLS-1$
		enableNonPalmCheckButton.setLayoutData(new RowData(250, 20));

		IResource resource = (IResource) getElement();
		try {
			String lsEnable = resource
					.getPersistentProperty(PROP_ENABLE_PALM_KEY);

			if (lsEnable != null) {
				Boolean lbEnable = new Boolean(lsEnable);

				enablePalmCheckButton.setSelection(lbEnable.booleanValue());
			} else
				enablePalmCheckButton.setSelection(false);

			lsEnable = resource
					.getPersistentProperty(PROP_ENABLE_NONPALM_KEY);

			if (lsEnable != null) {
				Boolean lbEnable = new Boolean(lsEnable);

				enableNonPalmCheckButton.setSelection(lbEnable.booleanValue());
			} else
				enableNonPalmCheckButton.setSelection(false);
		} catch (CoreException e) {
			EclipsePlugin
					.log(EclipsePluginMessages
							.getString("SamplePropertyPage.error.persistant")); //$NON-NLS-1$
		}

		// Brings the radios' enabled state in line with the loaded checkbox value before any user
		// input.
		setCheckboxVales();

		// Registered only for SWT.Selection on the main checkbox, so the default branch just logs.
		Listener listener = new Listener() {
			public void handleEvent(Event e) {
				switch (e.type) {
				case SWT.Selection:
					setCheckboxVales();
					break;
				default:
					EclipsePlugin.log(EclipsePluginMessages
							.getString("SamplePropertyPage.error.unknownEvent")); //$NON-NLS-1$
					break;
				}
			}
		};
		enableCheckButton.addListener(SWT.Selection, listener);
	}

	/**
	 * When the checkbox is on and neither radio is chosen, the first radio is selected so one
	 * target is always picked while enabled; when off, the radios keep their selection but are
	 * greyed out.
	 */
	private void setCheckboxVales() {
		if (enableCheckButton.getSelection() == true) {
			enablePalmCheckButton.setEnabled(true);
			enableNonPalmCheckButton.setEnabled(true);

			if (enablePalmCheckButton.getSelection() == false
					&& enableNonPalmCheckButton.getSelection() == false) {
				enablePalmCheckButton.setSelection(true);
			}
		} else {
			enablePalmCheckButton.setEnabled(false);
			enableNonPalmCheckButton.setEnabled(false);
		}
	}

	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL);
		data.grabExcessHorizontalSpace = true;
		composite.setLayoutData(data);

		// Order matters: addSecondSection reads enableCheckButton, created in addFirstSection.
		addFirstSection(composite);
		addSeparator(composite);
		addSecondSection(composite);

		return composite;
	}

	private Composite createDefaultComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);

		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);

		return composite;
	}

	protected void performDefaults() {
		// Clears only the main checkbox; the radios keep their current selection.
		enableCheckButton.setSelection(false);
	}

	protected void performApply() {
		saveChanges();
	}

	public boolean performOk() {
		return saveChanges();
	}

	/**
	 * Returns false to keep the dialog open if the nature change, a property write, or a classpath
	 * read or write fails; true otherwise.
	 */
	private boolean saveChanges() {
		// Cleared so arrays from an earlier save are not reused.
		oldClasspath_ = null;
		newClasspath_ = null;

		// save properties of the project
		Boolean lbEnable = new Boolean(enableCheckButton.getSelection());
		Boolean lbPalmEnable = new Boolean(enablePalmCheckButton.getSelection());
		Boolean lbNonPalmEnable = new Boolean(enableNonPalmCheckButton
				.getSelection());
		IResource resource = (IResource) getElement();
		try {
			// The nature change runs before the property writes, so a CoreException from it skips
			// all three writes.
			if (enableCheckButton.getSelection() == true) {
				addNature();
			} else {
				removeNature();
			}
			resource
					.setPersistentProperty(PROP_ENABLE_KEY, lbEnable.toString());
			resource.setPersistentProperty(PROP_ENABLE_PALM_KEY, lbPalmEnable
					.toString());
			resource.setPersistentProperty(PROP_ENABLE_NONPALM_KEY,
					lbNonPalmEnable.toString());
		} catch (CoreException e) {
			EclipsePlugin.log(EclipsePluginMessages
					.getString("SamplePropertyPage.error.Exception"));  //$NON-NLS-1$
			e.printStackTrace();
			return false;
		}

		// Save project class path
		try {
			IProject project = resource.getProject();
			javaProject_ = JavaCore.create(project);
			if (javaProject_ != null) {
				// Snapshot needed by the update methods, which index oldClasspath_ directly.
				oldClasspath_ = javaProject_.getRawClasspath();
			}
		} catch (JavaModelException jme) {
			EclipsePlugin.log(jme);
			return false;
		}

		// The radio selection decides the target even when the main checkbox is off; the update
		// method then strips that target's jars instead of adding them. With neither radio
		// selected the classpath is left as it was.
		if (enableNonPalmCheckButton.getSelection() == true) {
			updateNonPalmClassPath();
			// After the target jars are added or removed, the other target's entries are filtered
			// out of newClasspath_.
			removeClasspathEntries(new String[] {
					"DB2E_PLUGIN_PATH/lib/PalmOS/database/JDBC/cldc/db2ejdbc.jar", //$NON-NLS-1$
					"DB2E_PLUGIN_PATH/lib/PalmOS/database/JDBC/cldc/DB2eJDBC_Cldc_maps.jar", //$NON-NLS-1$
					"DB2E_PLUGIN_PATH/lib/PalmOS/database/JDBC/cldc/database_enabler_cldc.jar" }); //$NON-NLS-1$

			try {
				javaProject_.setRawClasspath(newClasspath_, null);
			} catch (JavaModelException jme) {
				EclipsePlugin.log(jme);
				return false;
			}
		} else if (enablePalmCheckButton.getSelection() == true) {
			updatePalmClassPath();
			removeClasspathEntries(new String[] {
					"DB2E_PLUGIN_PATH/lib/wince/db2ejdbc.jar", //$NON-NLS-1$
					"DB2E_PLUGIN_PATH/lib/wince/isync4j.jar" }); //$NON-NLS-1$

			try {
				javaProject_.setRawClasspath(newClasspath_, null);
			} catch (JavaModelException jme) {
				EclipsePlugin.log(jme);
				return false;
			}
		}
		return true;
	}

	/**
	 * Removes any existing copies of the two jar entries, then appends both at the end if the page
	 * is enabled. Example: old [src, jre, jdbc] gives foundJdbcJar=2, delta=-1; enabled, the
	 * length is 2-1+3=4 holding [src, jre, jdbc, sync]; disabled, the length is -1+3=2 holding
	 * [src, jre].
	 */
	private void updateNonPalmClassPath() {
		EclipsePlugin.createDB2eClasspathVar();
		IClasspathEntry wincejdbcJar = JavaCore.newVariableEntry(new Path(
				"DB2E_PLUGIN_PATH/lib/wince/db2ejdbc.jar"), null, null);
		IClasspathEntry wincesyncJar = JavaCore.newVariableEntry(new Path(
				"DB2E_PLUGIN_PATH/lib/wince/isync4j.jar"), null, null);

		int i = 0;
		int j = 0;
		int foundJdbcJar = -1;
		int foundSyncJar = -1;
		int delta = 0;
		// Requires oldClasspath_ to have been set by saveChanges.
		int oldClasspathLength = oldClasspath_.length;

		// we want to add or remove db2ejdbc.jar and isync4j.jar in the classpath

		// first, find the relevant JAR file entries
		for (i = 0; i < oldClasspathLength; i++) {
			if (oldClasspath_[i].equals(wincejdbcJar))
				foundJdbcJar = i;

			if (oldClasspath_[i].equals(wincesyncJar))
				foundSyncJar = i;
		}

		// delta subtracts one for each jar already present, so the array size matches the entries
		// copied plus the ones appended.
		if (foundJdbcJar != -1)
			delta--;
		if (foundSyncJar != -1)
			delta--;

		// Indices restart: i walks oldClasspath_ and j is the next free slot in newClasspath_.
		i = 0;
		j = 0;
		if (enableCheckButton.getSelection() == true) {
			// Allocate new array
			newClasspath_ = new IClasspathEntry[2 + delta + oldClasspathLength];

			// Copy entries, skipping the 2 JAR files
			for (; i < oldClasspathLength; i++) {
				if ((i != foundJdbcJar) && (i != foundSyncJar)) {
					newClasspath_[j] = oldClasspath_[i];
					j++;
				}
			}

			// Tack in the 2 new JAR entries.
			newClasspath_[j++] = wincejdbcJar;
			newClasspath_[j++] = wincesyncJar;
		} else {
			// Allocate new array
			newClasspath_ = new IClasspathEntry[delta + oldClasspathLength];

			// Copy entries, skipping the 2 JAR files
			for (; i < oldClasspathLength; i++) {
				if ((i != foundJdbcJar) && (i != foundSyncJar)) {
					newClasspath_[j] = oldClasspath_[i];
					j++;
				}
			}
		}
	}

	/**
	 * Same scheme as updateNonPalmClassPath with three jars. Example: old [src, a, b] where a and
	 * b match two of the jars gives delta=-2; enabled, the length is 3-2+3=4 holding [src, jdbc,
	 * cldc, enabler].
	 */
	private void updatePalmClassPath() {
		// based upon value of DB2eJDBC checkbox, we need to update the class
		// path.
		// if the property is enabled, make sure db2ejdbc.jar,
		// DB2eJDBC_Cldc_maps.jar and database_enabler_cldc.jar are in the
		// CLASSPATH
		// if not, remove
		EclipsePlugin.createDB2eClasspathVar();
		IClasspathEntry palmJdbcJar = JavaCore
				.newVariableEntry(
						new Path(
								"DB2E_PLUGIN_PATH/lib/PalmOS/database/JDBC/cldc/db2ejdbc.jar"), null, null);
		IClasspathEntry palmCldcJar = JavaCore
				.newVariableEntry(
						new Path(
								"DB2E_PLUGIN_PATH/lib/PalmOS/database/JDBC/cldc/DB2eJDBC_Cldc_maps.jar"),
						null, null);
		IClasspathEntry palmEnablerJar = JavaCore
				.newVariableEntry(
						new Path(
								"DB2E_PLUGIN_PATH/lib/PalmOS/database/JDBC/cldc/database_enabler_cldc.jar"),
						null, null);

		int i = 0;
		int j = 0;
		int foundJdbcJar = -1;
		int foundCldcJar = -1;
		int foundEnableJar = -1;
		int delta = 0;
		int oldClasspathLength = oldClasspath_.length;

		// first, are the relevant JAR file entries already in the classpath?
		for (i = 0; i < oldClasspathLength; i++) {
			if (oldClasspath_[i].equals(palmJdbcJar))
				foundJdbcJar = i;

			if (oldClasspath_[i].equals(palmCldcJar))
				foundCldcJar = i;

			if (oldClasspath_[i].equals(palmEnablerJar))
				foundEnableJar = i;
		}

		if (foundJdbcJar != -1)
			delta--;
		if (foundCldcJar != -1)
			delta--;
		if (foundEnableJar != -1)
			delta--;

		i = 0;
		j = 0;
		if (enableCheckButton.getSelection() == true) {
			// Allocate new array
			newClasspath_ = new IClasspathEntry[3 + delta + oldClasspathLength];

			// Copy entries, skipping JAR files if they were already in
			// class path.
			for (; i < oldClasspathLength; i++) {
				if ((i != foundJdbcJar) && (i != foundCldcJar)
						&& (i != foundEnableJar)) {
					newClasspath_[j] = oldClasspath_[i];
					j++;
				}
			}

			// tack in all 3 new JAR entries
			newClasspath_[j++] = palmJdbcJar;
			newClasspath_[j++] = palmCldcJar;
			newClasspath_[j++] = palmEnablerJar;
		} else {
			// Allocate new array
			newClasspath_ = new IClasspathEntry[delta + oldClasspathLength];

			// Copy entries, skipping JAR files if they were already in
			// class path.
			for (; i < oldClasspathLength; i++) {
				if ((i != foundJdbcJar) && (i != foundCldcJar)
						&& (i != foundEnableJar)) {
					newClasspath_[j] = oldClasspath_[i];
					j++;
				}
			}

		}
	}

	/**
	 * Rebuilds newClasspath_ without any entry equal to a variable entry built from one of the
	 * given paths, keeping the order of the rest.
	 */
	private void removeClasspathEntries(String[] paths) {
		ArrayList kept = new ArrayList();
		for (int i = 0; i < newClasspath_.length; i++) {
			boolean remove = false;
			for (int k = 0; k < paths.length; k++) {
				if (newClasspath_[i].equals(JavaCore.newVariableEntry(new Path(
						paths[k]), null, null)))
					remove = true;
			}
			if (!remove)
				kept.add(newClasspath_[i]);
		}
		newClasspath_ = (IClasspathEntry[]) kept
				.toArray(new IClasspathEntry[kept.size()]);
	}

	/**
	 * Leaves the project unchanged if the nature id is already listed; otherwise appends it after
	 * the existing natures and writes the description back.
	 */
	private void addNature() throws CoreException {
		IProject project = (IProject) getElement();

		IProjectDescription descr = project.getProject().getDescription();

		String[] natures = descr.getNatureIds();
		for (int i = 0; i < natures.length; i++) {
			if (natures[i].equals("com.ibm.db2e.eclipse.DB2eProjectNature")) { //$NON-NLS-1$
				// Already has the nature
				return;
			}
		}

		String[] newNatures = new String[natures.length + 1];
		System.arraycopy(natures, 0, newNatures, 0, natures.length);
		newNatures[natures.length] = "com.ibm.db2e.eclipse.DB2eProjectNature"; //$NON-NLS-1$
		descr.setNatureIds(newNatures);

		// Nature changes take effect only once the modified description is set on the project.
		project.getProject().setDescription(descr, null);

	}

	/**
	 * Removes the first matching nature id by copying the elements before and after it. Example:
	 * [a, N, b] gives index=1, copies [a], then [b], and yields [a, b].
	 */
	private void removeNature() throws CoreException {
		IProject project = (IProject) getElement();

		IProjectDescription descr = project.getProject().getDescription();
		String[] natures = descr.getNatureIds();
		int index = -1;
		for (int i = 0; i < natures.length; i++) {
			if (natures[i].equals("com.ibm.db2e.eclipse.DB2eProjectNature")) { //$NON-NLS-1$
				index = i;
				break;
			}
		}

		// Not in nature list
		if (index == -1) {
			return;
		}

		String[] newNatures = new String[natures.length - 1];
		System.arraycopy(natures, 0, newNatures, 0, index);
		System.arraycopy(natures, index + 1, newNatures, index, natures.length
				- index - 1);
		descr.setNatureIds(newNatures);

		project.getProject().setDescription(descr, null);

		// Remove all markers
		project.getProject().deleteMarkers(
				"com.ibm.db2e.eclipse.ExclusionProblem", true, //$NON-NLS-1$
				IResource.DEPTH_INFINITE);

	}
}
