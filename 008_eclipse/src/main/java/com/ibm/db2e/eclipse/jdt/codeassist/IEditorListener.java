package com.ibm.db2e.eclipse.jdt.codeassist;

import org.eclipse.ui.IEditorPart;

/**
 * Told by EditorService when an editor is opened or activated.
 */
public interface IEditorListener {

	void editorOpened(IEditorPart editor);

	void editorActivated(IEditorPart editor);
}
