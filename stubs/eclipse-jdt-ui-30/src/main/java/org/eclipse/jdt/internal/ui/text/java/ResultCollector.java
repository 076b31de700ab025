/*
 * Stand-in for the Eclipse 3.0 JDT UI ResultCollector, which no served JDT UI release holds: the requestor that
 * JDT Core's code assist fills, turning each proposed method into a completion proposal. Only the members the
 * DB2e plug-in calls.
 */
package org.eclipse.jdt.internal.ui.text.java;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.CompletionRequestorAdapter;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;

public class ResultCollector extends CompletionRequestorAdapter {

	private final List fProposals = new ArrayList();
	private int fReplacementLength;

	public void reset(int codeAssistOffset, IJavaProject project, ICompilationUnit unit) {
		reset(codeAssistOffset, codeAssistOffset, project, unit);
	}

	public void reset(int codeAssistOffset, int contextOffset, IJavaProject project, ICompilationUnit unit) {
		fProposals.clear();
		fReplacementLength = 0;
	}

	/** Length of selected text after the completion point that a chosen proposal replaces too. */
	public void setReplacementLength(int length) {
		fReplacementLength = length;
	}

	public void acceptMethod(char[] declaringTypePackageName, char[] declaringTypeName, char[] name,
			char[][] parameterPackageNames, char[][] parameterTypeNames, char[][] parameterNames,
			char[] returnTypePackageName, char[] returnTypeName, char[] completionName, int modifiers,
			int start, int end, int relevance) {
		StringBuffer display = new StringBuffer(new String(name)).append('(');
		for (int i = 0; i < parameterTypeNames.length; i++) {
			if (i > 0)
				display.append(", ");
			display.append(parameterTypeNames[i]).append(' ').append(parameterNames[i]);
		}
		display.append(") ").append(returnTypeName).append(" - ").append(declaringTypeName);
		fProposals.add(new Proposal(new String(completionName), start, end - start + fReplacementLength,
				display.toString(), relevance));
	}

	public JavaCompletionProposal[] getResults() {
		return (JavaCompletionProposal[]) fProposals.toArray(new JavaCompletionProposal[fProposals.size()]);
	}

	private static class Proposal extends JavaCompletionProposal implements IJavaCompletionProposal {
		Proposal(String replacement, int start, int length, String display, int relevance) {
			super(replacement, start, length, null, display, relevance);
		}
	}
}
