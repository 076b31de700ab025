package com.ibm.db2e.eclipse.jdt.codeassist;

import java.util.ResourceBundle;

import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextOperationTargetExtension;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * Action that triggers the real content assist computation.
 *
 * @see ContentAssistant
 */
public final class EditorContentAssistAction extends TextEditorAction {
	
	// the currently used content assistant
	private ContentAssistant contentAssistant = null;

	/** The operation target to which this action is connected. */
	private ITextOperationTarget fOperationTarget;

	/** The operation target class. */
	static Class operationTargetClass;

	/**
	 * Creates a new content assist action.
	 * 
	 * @param bundle the resource bundle with messages
	 * @param prefix	 the prefix for all resource bundle keys
	 * @param editor the text editor the action is connected to
	 * @param codeAssistant the content assistant that shows the completions
	 */
	public EditorContentAssistAction(ResourceBundle bundle, java.lang.String prefix, ITextEditor editor, ContentAssistant codeAssistant) {
		// The editor has to be connected by super before update can look up its operation target.
		super(bundle, prefix, editor);
		contentAssistant = codeAssistant;
		// Sets the enabled state straight away, so the action is correct before the first
		// selection change.
		update();
	}

	/**
	 * Shows the possible completions while a busy indicator is displayed.
	 */
	public void run() {
		DB2eCodeAssistPlugin.debug("Running2..");
		
		// Without an operation target, which update could not obtain, the action does nothing.
		if (fOperationTarget != null) {
			ITextEditor activeEditor = getTextEditor();
			if (activeEditor != null) {
				// display stays null when the shell is missing or disposed; showWhile still runs
				// the completion then, just without a chosen display.
				Display display= null;
				
				IWorkbenchPartSite site = activeEditor.getSite();
				Shell shell = site.getShell();
				if (shell != null && !shell.isDisposed())
					display= shell.getDisplay();
				
				// Completion computation can take time, so a busy cursor is shown while it runs.
				BusyIndicator.showWhile(display, new Runnable() {
					public void run() {
						DB2eCodeAssistPlugin.debug("Running3..");
						contentAssistant.showPossibleCompletions();
					}
				});
			}
		}
	}
	
	/*
	 * Selection-state change.
	 * 
	 * @see IAction#update()
	 */
	public void update() {
		DB2eCodeAssistPlugin.debug("Updating 2..");
		
		ITextEditor editor = getTextEditor();
		
		if (fOperationTarget == null && editor != null) {
			// The class object is cached in a static field, so the lookup by name happens once for
			// all instances.
			Class clazz = operationTargetClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("org.eclipse.jface.text.ITextOperationTarget"); //$NON-NLS-1$
				} catch (ClassNotFoundException ex) {
					// The class belongs to the text framework this action is built on, so its
					// absence is raised as an Error rather than a checked exception.
					throw new NoClassDefFoundError(ex.getMessage());
				}
				operationTargetClass = clazz;
			}
			// The adapter may be null; the action is then disabled below, and the lookup is
			// retried on the next update.
			fOperationTarget = (ITextOperationTarget) editor.getAdapter(clazz);
		}

		if (fOperationTarget == null) {
			setEnabled(false);
			return;
		}

		boolean writable= !(editor instanceof ITextEditorExtension) || !((ITextEditorExtension) editor).isEditorInputReadOnly();
		// Only when both extension interfaces are present is the proposals operation tied to
		// writability. Otherwise the operation is left as it is.
		if (editor instanceof ITextEditorExtension && fOperationTarget instanceof ITextOperationTargetExtension) {
			ITextOperationTargetExtension extension2= (ITextOperationTargetExtension) fOperationTarget;
			extension2.enableOperation(ISourceViewer.CONTENTASSIST_PROPOSALS, writable);
		}

		// run shows the completions itself, not through the operation target, so the action is
		// disabled for read-only input too.
		setEnabled(writable);
	}
	
	/**
	 * Connects the action to the given editor and drops the cached operation target.
	 */
	public void setEditor(ITextEditor editor) {
		super.setEditor(editor);
		// Clears the target obtained from the previous editor so the next update adapts the new
		// one.
		fOperationTarget = null;
	}
}
