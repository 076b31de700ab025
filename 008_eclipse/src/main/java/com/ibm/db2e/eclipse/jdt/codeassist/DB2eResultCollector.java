/*
 * Keeps a shared list of method keys, written as "Type.method()" without parameter types, and
 * answers whether a given key is in that list. The list is static, but it is filled only by the
 * constructor, so isSupported returns false for every key until one instance has been created.
 * Each further construction appends the whole list again.
 */
package com.ibm.db2e.eclipse.jdt.codeassist;

import java.util.Vector;

public class DB2eResultCollector {

      // keys of the supported methods
      static Vector supportedMethods= new Vector(100);
      public DB2eResultCollector() {
          init();
      }
      /**
       * Exact, case-sensitive string match. For example, "Statement.close()" is found, but
       * "Statement.close(int)" or "statement.close()" is not.
       */
      static boolean isSupported( String methodkey) {
          return supportedMethods.contains( methodkey);
      }
     
      /**
       * Keys are added in order to a Vector, which grows past its initial capacity of 100 if
       * needed. A repeated call adds duplicates, and contains still matches those duplicates.
       */
      void init() {
          supportedMethods.add("atest()");
          supportedMethods.add("Statement.getResultSetType()");
          supportedMethods.add("Statement.getResultSetConcurrency()");
          supportedMethods.add("Statement.getFetchSize()");
          supportedMethods.add("Statement.setFetchSize()");
          supportedMethods.add("Statement.getFetchDirection()");
          supportedMethods.add("Statement.setFetchDirection()");
          supportedMethods.add("Statement.getMoreResults()");
          supportedMethods.add("Statement.getUpdateCount()");
          supportedMethods.add("Statement.getResultSet()");
          supportedMethods.add("Statement.execute()");
          supportedMethods.add("Statement.setCursorName()");
          supportedMethods.add("Statement.clearWarnings()");
          supportedMethods.add("Statement.getWarnings()");
          supportedMethods.add("Statement.setQueryTimeout()");
          supportedMethods.add("Statement.getQueryTimeout()");
          supportedMethods.add("Statement.setEscapeProcessing()");
          supportedMethods.add("Statement.setMaxRows()");
          supportedMethods.add("Statement.getMaxRows()");
          supportedMethods.add("Statement.setMaxFieldSize()");
          supportedMethods.add("Statement.getMaxFieldSize()");
          supportedMethods.add("Statement.close()");
          supportedMethods.add("Statement.executeUpdate()");
          supportedMethods.add("Statement.executeQuery()");
          
          
      }


}
