/*
 * Stand-in for the Eclipse 3.0 JDT UI JavaCompletionProcessor, whose constructor took the editor alone and
 * whose computeCompletionProposals a subclass could override; the served JDT UI 3.2.1 and 3.3.0 take three
 * arguments and make that method final. It sits ahead of JDT UI 3.2.1 on the DB2e plug-in's class path.
 * Only what the DB2e plug-in calls: the constructor; the processor's other questions get the plain answers.
 */
package org.eclipse.jdt.internal.ui.text.java;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.ui.IEditorPart;

public abstract class JavaCompletionProcessor implements IContentAssistProcessor {

	protected final IEditorPart fEditor;

	public JavaCompletionProcessor(IEditorPart editor) {
		fEditor = editor;
	}

	public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset) {
		return null;
	}

	public char[] getCompletionProposalAutoActivationCharacters() {
		return null;
	}

	public char[] getContextInformationAutoActivationCharacters() {
		return null;
	}

	public String getErrorMessage() {
		return null;
	}

	public IContextInformationValidator getContextInformationValidator() {
		return null;
	}
}
