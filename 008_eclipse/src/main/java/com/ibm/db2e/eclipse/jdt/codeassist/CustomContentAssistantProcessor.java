/*
 * Supplies Java completion proposals for one editor. On each request it finds the working copy of
 * the editor's input, runs code completion at the given offset into a CustomResultCollector held
 * by the processor, and returns the collected proposals sorted by the nested ProposalComparator.
 * setEditor must be called before the first request, because the working copy is looked up from
 * that editor's input. The collector is reset before each completion run, so proposals from
 * earlier runs are dropped.
 */
package com.ibm.db2e.eclipse.jdt.codeassist;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jdt.internal.ui.text.java.JavaCompletionProcessor;
import org.eclipse.jdt.internal.ui.text.java.ResultCollector;
import org.eclipse.jdt.ui.IWorkingCopyManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

/**
 * Our custom completion processor. Proposals are gathered through a
 * <code>CustomResultCollector</code> and ordered by relevance.
 */
public class CustomContentAssistantProcessor extends JavaCompletionProcessor implements ICustomProcessor {

      /**
       * Editor whose input is mapped to a working copy. It is dereferenced on every request, so it
       * must be set through setEditor first.
       */
      private IEditorPart fEditorPart;
      private IWorkingCopyManager fManager = JavaPlugin.getDefault().getWorkingCopyManager();
           
      // create our own result collector to pick up in one place those methods we support
      private ResultCollector collector = new CustomResultCollector();

      /**
       * Starts with alphabetical ordering off, so proposals sort by relevance first.
       */
      private ProposalComparator fComparator= new ProposalComparator();

      public CustomContentAssistantProcessor() {
        super(null);
      }

      public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int pos) {
          DB2eCodeAssistPlugin.debug("trapped!");
          // we need to retrieve a compilation unit in order to do
          // code assist
          ICompilationUnit cu = fManager.getWorkingCopy(fEditorPart.getEditorInput());
          // Only JavaModelException is caught. It is shown in an error dialog on the viewer's
          // shell, and the method still returns the collector's current results.
          try {
            // With no working copy, the collector is neither reset nor filled, so the returned
            // array is whatever it held from its last run.
            if (null != cu) {
                collector.reset(pos, cu.getJavaProject(), cu );
                // a current selection is reported to the collector as the
                // length of text the chosen proposal replaces
                Point selection =viewer.getSelectedRange();
                // A bare caret has selection length 0, which leaves the replacement length that
                // reset set.
                if( selection.y > 0) {
                    collector.setReplacementLength(selection.y);
                }
                cu.codeComplete(pos,collector);
            }
          } catch (JavaModelException x) {
            Shell shell= viewer.getTextWidget().getShell();
             ErrorDialog.openError(shell,"Error","Error",x.getStatus());
          }
          // The sort happens even when completion failed, so the caller always gets an array in
          // comparator order.
          return order(collector.getResults());
      }
      
      /**
       * Order the given proposals.
       */
      private ICompletionProposal[] order(ICompletionProposal[] proposals) {
          // Sorts the collector's array in place and hands back the same array, not a copy.
          Arrays.sort(proposals, fComparator);
          return proposals;
      }

      static class ProposalComparator implements Comparator {
          private boolean fOrderAlphabetically= false;

          public ProposalComparator() {
          }

          public void setOrderAlphabetically(boolean orderAlphabetically) {
              fOrderAlphabetically= orderAlphabetically;
          }

          /**
           * Both arguments must be IJavaCompletionProposal, or the casts throw ClassCastException.
           */
          public int compare(Object o1, Object o2) {
              
              IJavaCompletionProposal c1= (IJavaCompletionProposal)o1;
              IJavaCompletionProposal c2= (IJavaCompletionProposal)o2;
              if (!fOrderAlphabetically) {
                  // Higher relevance sorts first: with c1 at 5 and c2 at 3 the result is 3 - 5 =
                  // -2, so c1 comes before c2.
                  int relevanceDif= c2.getRelevance() - c1.getRelevance();
                  if (relevanceDif != 0)
                      return relevanceDif;
              }
              String c1Display= c1.getDisplayString();
              String c2Display= c2.getDisplayString();
          
              // When relevance is equal, or alphabetical ordering is on, display strings decide,
              // ignoring case.
              return c1Display.compareToIgnoreCase(c2Display);
          }
      }

      public IEditorPart getEditor() {
        return fEditorPart;
      }


      public void setEditor(IEditorPart fEditor) {
        this.fEditorPart = fEditor;
      }



}
