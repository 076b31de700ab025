package com.ibm.db2e.eclipse.jdt.codeassist;

import java.util.List;
import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.internal.ui.text.java.JavaCompletionProposal;
import org.eclipse.jdt.internal.ui.text.java.ResultCollector;
import org.eclipse.jface.text.ITextViewer;

// result collector that drops unsupported java.sql interface methods
public class CustomResultCollector extends ResultCollector {
      
      // dup from jdt
      private static final char[] METHOD_WITH_ARGUMENTS_TRIGGERS= {'(', '-', ' '};
        // dup from jdt
      private static final char[] METHOD_TRIGGERS= {';', ',', '.', '\t', '[', ' '};
      private ITextViewer fViewer;

      // we will accumulate method proposals here for now
      private List fMethodProposals= new Vector();

      private IJavaProject fJavaProject= null;
      
      private int fContextOffset;

      // flag to indicate if we only want "documenting" java signature methods
      public static final String NON_FILL_PREFIX = "[NF] ";


      public CustomResultCollector() {
      
      }


      /**
       * Clears method proposals held from the previous request and records the context offset and
       * project for this one.
       */
      public void reset(int codeAssistOffset, int contextOffset, IJavaProject jproject, ICompilationUnit cu) {
          super.reset(codeAssistOffset, contextOffset, jproject, cu);
          fMethodProposals.clear();
          fContextOffset= contextOffset;
          fJavaProject= jproject;
        
      }
      
      public void acceptMethod(char[] declaringTypePackageName, char[] declaringTypeName, char[] name, char[][] parameterPackageNames, char[][] parameterTypeNames, char[][] parameterNames, char[] returnTypePackageName, char[] returnTypeName, char[] completionName, int modifiers, int start, int end, int relevance) {

        // Only java.sql types whose simple name is in DB2eSupport.jdbcInterfaces are filtered.
        // Every other method passes through unchanged.
        if ((new String(declaringTypePackageName)).equals("java.sql") &&
              isInterface(new String(declaringTypeName))){
            // we want to filter out stuff we dont support:
            // build the method key from the type, name and parameter types
            StringBuffer sb = new StringBuffer();
             // Each parameter adds package, ".", type name, with no separator between parameters
             // and no closing parenthesis. Example: executeQuery(java.lang.String) gives the key
             // "Statement.executeQuery(java.lang.String".
             for( int i = 0; i < parameterTypeNames.length; i++ ) {
                 sb.append(new StringBuffer(new String(parameterPackageNames[ i ])).append(".").toString());
                 sb.append(new String(parameterTypeNames[ i ]   ));
             }
             // now check list
             if (DB2eSupport.isSupportedMethod(
                      new StringBuffer(new String(declaringTypeName))
                      .append(".")
                      .append(new String(name))
                      .append("(")
                      .append(new String(sb))
                      .toString()
                     ))
             {              
                 // Methods that are not supported are dropped with no proposal and no log.
                 super.acceptMethod(declaringTypePackageName, declaringTypeName, name, parameterPackageNames, parameterTypeNames, parameterNames, returnTypePackageName, returnTypeName, completionName, modifiers, start, end, relevance);
             }// else we thow it away -- we dont support it
        }
        else
   
            // default -- just like Java source
            super.acceptMethod(declaringTypePackageName, declaringTypeName, name, parameterPackageNames, parameterTypeNames, parameterNames, returnTypePackageName, returnTypeName, completionName, modifiers, start, end, relevance);

        
      }
      boolean isInterface( String name) {
          return DB2eSupport.jdbcInterfaces.contains(name);
      }
      
      /**
       * Returns the superclass results with nothing removed or reordered.
       */
      public JavaCompletionProposal[] getResults() {
          // results are returned unchanged
          return super.getResults();
      }

}
