/*
 * Stand-in for the Eclipse 3.0 JDT UI interface org.eclipse.jdt.internal.ui.text.java.IJavaCompletionProposal
 * (later releases moved it to org.eclipse.jdt.ui.text.java). Only what the DB2e plug-in calls.
 */
package org.eclipse.jdt.internal.ui.text.java;

import org.eclipse.jface.text.contentassist.ICompletionProposal;

public interface IJavaCompletionProposal extends ICompletionProposal {

	int getRelevance();
}
