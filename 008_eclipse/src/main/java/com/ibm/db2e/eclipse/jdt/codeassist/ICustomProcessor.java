package com.ibm.db2e.eclipse.jdt.codeassist;

import org.eclipse.ui.IEditorPart;

/**
 * A content assist processor that works for one editor.
 */
public interface ICustomProcessor {

	IEditorPart getEditor();

	void setEditor(IEditorPart editor);
}
