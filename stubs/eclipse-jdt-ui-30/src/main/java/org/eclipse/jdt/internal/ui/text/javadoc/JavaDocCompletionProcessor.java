/*
 * Stand-in for the Eclipse 3.0 JDT UI JavaDocCompletionProcessor (later releases renamed and reshaped it).
 * Only what the DB2e plug-in calls: the constructor that takes the editor.
 */
package org.eclipse.jdt.internal.ui.text.javadoc;

import org.eclipse.ui.IEditorPart;

public class JavaDocCompletionProcessor {

	public JavaDocCompletionProcessor(IEditorPart editor) {
	}
}
