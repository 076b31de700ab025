/*
 * Splits simple SQL DML statements into a verb, a table name, INSERT column and value lists,
 * UPDATE SET pairs and WHERE equalities, without checking their meaning. Statements come one at a
 * time through process, or from a file opened with openInputFile and read by readFile, where
 * readLine cuts the input at semicolons. process spaces out punctuation so a whitespace
 * StringTokenizer returns every word and mark as its own token, then passes that tokenizer to the
 * parser for the verb. Each parser fills shared fields that the getters return, and it resets only
 * the fields its own verb uses, so results should be read after one process call and before the
 * next. Grammar errors go through syntaxError, which logs and throws.
 */
package com.ibm.mobileservices.automation.midp;

import com.ibm.mobileservices.isync.debug.ServletDebug;
import com.ibm.mobileservices.servlet.Log;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * SQL Parser
 * parses dml SQL statements.  Does not validate semantics.  
 */

public class SQLParser {
	
	/**
	 * Last statement after padding; syntaxError puts it in log lines and exception messages.
	 */
	private String sql;
	/**
	 * First token exactly as written; it is kept even when no parser matches it.
	 */
	private String verb;
	
	private Log log;
	
	public SQLParser(Log log) {
		this.log = log;
	}
	
	/**
	 * Parses one statement, with no trailing semicolon, and overwrites the fields its verb uses; a
	 * blank string leaves every field unchanged.
	 */
	public void process(String sql) throws Exception {
		log.log("process " + sql);
		sql = padPunctuation(sql);
		this.sql = sql;
		
		log.log("process: " + lineCnt + ": " + sql);
		
		// Newlines are not delimiters here; readLine already turns them into spaces.
		StringTokenizer tok = new StringTokenizer(sql, " \t\r");
		if(tok.hasMoreElements() ) {
			verb = (String)tok.nextElement();
			try {
				// Verbs match in any case; any other verb, and select, record nothing, so the
				// getters still return what an earlier statement left.
				if(verb.equalsIgnoreCase("insert") ) parseInsert(tok);
				else if(verb.equalsIgnoreCase("update") ) parseUpdate(tok);
				else if(verb.equalsIgnoreCase("delete") ) parseDelete(tok);
				else if(verb.equalsIgnoreCase("select") ) parseSelect(tok);  
			} catch (Exception barfed) {
				// The failure is logged here and then rethrown, so readFile, which discards it,
				// still leaves a record.
				log.log("Error: \n'" + sql + "'\n\t" + barfed.toString() );
				barfed.printStackTrace(log.getStream() );
				throw barfed;
			}
		}
	}
	
	/**
	 * Pads each ( ) , and = outside quoted values with spaces so the whitespace tokenizer returns
	 * them as separate tokens, e.g. "a=1" becomes "a = 1". Each such mark adds two chars, and the
	 * result buffer is sized for three chars per input char.
	 */
	private  String  padPunctuation(String sql) {
		char[] sqlB = sql.toCharArray();
		char[] res = new char[sqlB.length * 3];
		int out = 0;
		boolean quoted = false;
		for(int in=0; in < sqlB.length; in++) {
			// Each char of the statement is copied as is.
			char c = sqlB[in];
			// A doubled quote '' inside a value flips the flag twice, so the text after it stays
			// quoted.
			if(c == '\'') quoted = !quoted;
			if(!quoted && (c == '(' || c == ')' || c == ',' || c == '=')) {
				res[out++] = ' ';
				res[out++] = c;
				res[out++] = ' ';
			} else {
				res[out++] = c;
			}
		}
		
		return new String(res, 0, out);
	}
	
	public String getDMLVerb() {
		// Lowercased on each call, so "INSERT" and "Insert" both give "insert".
		if(verb == null) return null;
		return verb.toLowerCase();
	}
	
	/**
	 * Table name as written, schema prefix included; getTableName removes the prefix.
	 */
	String tableName;
	
	public String getTableName() {
		if(tableName == null) return null;
		
		// Keeps the text after the first dot only: "s.t" gives "t", "a.b.c" gives "b.c", and ".t"
		// stays ".t" because the dot at index 0 is not matched.
		int i = tableName.indexOf(".");
		String tmp = tableName;
		if(i > 0) tmp = tmp.substring(i + 1);
		log.log("getTableName: " + tmp);
		return tmp;
	}
	
	private Vector cols;
	public Vector getInsertCols() {
		return cols;
	}
	
	private Vector values;
	public Vector getInsertValues() {
		return values;
	}
	
	public Properties getWhereClause() {
		return whereClause;
	}
	
	private Properties tlist;
	public Properties getUpdateTargetList() {
		return tlist;
	}
	
	/**
	 * Expects INSERT INTO table [ ( cols ) ] VALUES ( values ); the column list is optional.
	 */
	private void parseInsert(StringTokenizer tok) throws Exception {
		if(ServletDebug.DEBUG && ServletDebug.LEVEL > 10 ) log.log("parseInsert");
		String  ignore = null;
		if(tok.hasMoreElements()) {
			ignore = (String)tok.nextElement();
			if(!ignore.equalsIgnoreCase("into") )
					syntaxError("insert", "into", ignore);
		}
		
		tableName = null;
		if(tok.hasMoreElements()) {
			tableName = (String)tok.nextElement();
		}
		
		log.log("table " + tableName);
		
		cols = null;
		if(tok.hasMoreElements()) {
			ignore = (String)tok.nextElement();
			log.log(" tok " + ignore);
			// Without "(" this token must itself be VALUES, which the check below requires.
			if(ignore.equals("(") ) {
				cols = readCols(ignore, tok);
				if(tok.hasMoreElements())
					ignore = (String)tok.nextElement();
			}
		}
		
		if(!ignore.equalsIgnoreCase("values") )
					syntaxError("insert", "values", ignore);
		log.log("ate my values");
		
		values = null;
		if(tok.hasMoreElements() ) {
			ignore = (String)tok.nextElement();
			if(ignore.equals("(") ) {
				values = readValues(ignore, tok);
			}
		}
		log.log("	Insert cols " + cols);
		log.log("	Insert values " + values);
		
		// The count check runs only when a column list was given; without one, any number of
		// values is accepted.
		if(cols != null && (values == null || cols.size() != values.size() ))
			throw new Exception("Insert number of cols does not match number of values");
		
	}
	
	/**
	 * Reads value, separator pairs until ")"; if the tokens run out first, it returns the values
	 * read so far without an error.
	 */
	private Vector readValues(String firstTok, StringTokenizer tok) throws Exception {
		Vector values = new Vector();
		String val;
		if(ServletDebug.DEBUG && ServletDebug.LEVEL > 20 ) log.log(" firstTok " + firstTok);
		
		while(tok.hasMoreElements()) {
			val = nextValue(tok);
			val = convertVal(val);
			if(ServletDebug.DEBUG && ServletDebug.LEVEL > 20 ) log.log("val " + val);
			values.addElement(val);
			
			if(tok.hasMoreElements() ) {
				String ignore = (String)tok.nextElement();
				if(ignore.equals(")") ) break;
				if( !ignore.equals(",") ) syntaxError("insert Values list", ",", ignore);
			}
		}
		
		return values;
	}
	
	/**
	 * Reads a value token. The tokenizer splits at every space, so a quoted value with spaces is
	 * joined again up to its closing quote, its spaces kept as written: "'a  b'" stays one token.
	 */
	private String nextValue(StringTokenizer tok) {
		String val = (String)tok.nextElement();
		// A quoted token that does not also end with a quote is cut at a space inside the value.
		// nextToken("'") takes the text up to the closing quote, and nextToken(" \t\r") restores
		// the delimiters and returns that quote: "'x" + " y" + "'" gives "'x y'".
		if(val.startsWith("'") && (val.length() == 1 || !val.endsWith("'")) && tok.hasMoreTokens())
			val = val + tok.nextToken("'") + tok.nextToken(" \t\r");
		return val;
	}
	
	/**
	 * Removes a leading and a trailing quote separately, so "'abc'" gives "abc", "''" gives "",
	 * and an unquoted 42 is unchanged.
	 */
	private String convertVal(String val) {
		// strip surrounding single quotes
		if(val.startsWith("'") )
			val = val.substring(1);
		if(val.endsWith("'") )
			val = val.substring(0, val.length()-1);
		
		return val;
	}
	
	/**
	 * Column names are kept as written, with no case change.
	 */
	private Vector readCols(String firstTok, StringTokenizer tok) throws Exception {
		Vector cols = new Vector();
		String colName;
		if(ServletDebug.DEBUG && ServletDebug.LEVEL > 20 ) log.log(" firstTok " + firstTok);
		
		while(tok.hasMoreElements()) {
			colName = (String)tok.nextElement();
			if(ServletDebug.DEBUG && ServletDebug.LEVEL > 20 ) log.log("col " + colName);
			cols.addElement(colName);
			
			if(tok.hasMoreElements() ) {
				String ignore = (String)tok.nextElement();
				if(ignore.equals(")") ) break;
				if( !ignore.equals(",") ) syntaxError("insert", ",", ignore);
			}
		}
		
		return cols;
	}
	
	/**
	 * Expects UPDATE table SET col = value [ , col = value ... ] [ WHERE ... ].
	 */
	private void parseUpdate(StringTokenizer tok) throws Exception {
		if(ServletDebug.DEBUG && ServletDebug.LEVEL > 10 ) log.log("parseUpdate");
		String  ignore = null;
		tableName = null;
		
		if(tok.hasMoreElements()) {
			tableName = (String)tok.nextElement();
		}
		
		log.log("table " + tableName);
		
		if(tok.hasMoreElements())	{
			ignore = (String)tok.nextElement();
			if(!ignore.equalsIgnoreCase("set") )
					syntaxError("update", "set", ignore);
		}
		
		String colName = null;
		tlist = new Properties();
		whereClause = null;
		while(tok.hasMoreTokens() ) {
			colName = (String)tok.nextElement();
			if(ServletDebug.DEBUG && ServletDebug.LEVEL > 20 ) log.log("colName " + colName);
			
			// A WHERE straight after SET, with no pairs, still leads to parseWhereClause below.
			if(colName.equalsIgnoreCase("where") ) break;
			
			if(tok.hasMoreElements()) {
				String equals = (String)tok.nextElement();
				if(!equals.equals("=") )
					syntaxError("update", "=", equals);
				}
			
			String value = null;
			if(tok.hasMoreElements() ) {
				value = nextValue(tok);
				value = convertVal(value);
				if(ServletDebug.DEBUG && ServletDebug.LEVEL > 20 ) log.log("Value " + value);
			}
			
			// Keys are lowercased, so a column set twice in any case keeps the last value: "A = 1
			// , a = 2" gives {a=2}.
			if(colName != null && value != null)
				tlist.setProperty(colName.toLowerCase(), value);
			
			if(tok.hasMoreElements() ) {
				ignore = (String)tok.nextElement();
				// colName is set to WHERE so the test after the loop knows a WHERE clause follows.
				if(ignore.equalsIgnoreCase("where") ){
					colName = ignore;
					break;
				}
				if( !ignore.equals(",") ) syntaxError("insert Values list", ",", ignore);
			}
		}
		
		if(colName != null && colName.equalsIgnoreCase("where") ) {
			parseWhereClause(tok);
		}

		log.log("	tlist " + tlist);
		log.log("	whereClause " + whereClause);

	}
	
	/**
	 * Null after a DELETE without WHERE, and after an UPDATE without one.
	 */
	private Properties whereClause = null;
	/**
	 * Reads col = value triples back to back until the tokens end, with no separator token between
	 * them; keys are lowercased, and a repeated column keeps its last value.
	 */
	private void parseWhereClause(StringTokenizer tok) throws Exception {
		whereClause = new Properties();
		String colName = null;
		while(tok.hasMoreTokens() ) {
			colName = (String)tok.nextElement();
			if(ServletDebug.DEBUG && ServletDebug.LEVEL > 20 ) log.log("colName " + colName);
			if(tok.hasMoreElements()) {
				String equals = (String)tok.nextElement();
				if(!equals.equals("=") )
					syntaxError("update", "=", equals);
				}
			
			String value = null;
			if(tok.hasMoreElements() ) {
				value = nextValue(tok);
				value = convertVal(value);
				if(ServletDebug.DEBUG && ServletDebug.LEVEL > 20 ) log.log("Value " + value);
			}
			
			if(colName != null && value != null)
				whereClause.setProperty(colName.toLowerCase(), value);
			
		}
	}
	
	/**
	 * Expects DELETE FROM table [ WHERE ... ].
	 */
	private void parseDelete(StringTokenizer tok) throws Exception {
		if(ServletDebug.DEBUG && ServletDebug.LEVEL > 10 ) log.log("parseDelete");
		String  ignore = null;
		
		if(tok.hasMoreElements()) {
			ignore = (String)tok.nextElement();
			if(!ignore.equalsIgnoreCase("from") )
				syntaxError("delete", "from", ignore);
		}
		
		tableName = null;
		if(tok.hasMoreElements()) {
			tableName = (String)tok.nextElement();
		}
		if(ServletDebug.DEBUG && ServletDebug.LEVEL > 20 ) log.log("table " + tableName);
		
		whereClause = null;
		if(tok.hasMoreElements()) {
			ignore = (String)tok.nextElement();
			// Any token other than WHERE after the table name throws through syntaxError.
			if(!ignore.equalsIgnoreCase("where") ) {
				syntaxError("delete", "where", ignore);
			} else {
				parseWhereClause(tok);
			}
		}
		
		log.log("	whereClause " + whereClause);
		
		
	}
	
	
	private void parseSelect(StringTokenizer tok) {
		if(ServletDebug.DEBUG && ServletDebug.LEVEL > 10 ) log.log("parseSelect");
		
	}
	
	/**
	 * Increased once per readLine call, so it counts statements read, and it is shown in log
	 * lines.
	 */
	int lineCnt = 0;
	
	/* read a list of DML statements
	 */
	public void readFile(DataInputStream din) {
		// 2048 chars is the floor; a larger file gives a buffer three times its available byte
		// count, since readLine can write three chars for one byte.
		char[] cmd = new char[2048];
		try {
			// readLine writes at most three chars per byte read
			cmd = new char[Math.max(cmd.length, 3 * din.available())];
		} catch (IOException e) {}
		int cnt = 0;
		
		do {
			// A statement with no chars, such as two semicolons in a row, gives 0 and ends the
			// loop.
			cnt = readLine(din, cmd);
			if(cnt > 0) {
				sql = new String(cmd, 0, cnt);
				try {
					this.process(sql);
				} catch (Exception e) {}
			}
		} while(cnt > 0);
		
	}
	
   /**
    * Always throws, so the statement currently being parsed is abandoned at this point.
    */
   private void syntaxError(String verb, String expected, String got) throws Exception {
   	log.log(sql);
   	log.log("line: " + lineCnt + " Syntax error in " + verb + " command: got '" + got + "' expected '" + expected + "'");
   	throw new Exception(sql + " got '" + got + "' not '" + expected + "'");
   }
	
	
	/* read a single statement
	 *semi colon delimits the statements, replace control chars with space
	 * replace brackets, commas with spaces and brackets
	 */
	private int readLine(DataInputStream din, char[] cmd) {
		char c;
		// Counts chars written to cmd and is returned as the statement length.
		int charCnt = 0;
		boolean quoted = false;

		try {
			while(din.available() > 0) {
				c = (char) din.readByte();
				// The semicolon ends the statement and is not copied.
				if(c == ';') break;
				
				if(c == '\n' || c == '\r') c = ' ';
				if(c == '\'') quoted = !quoted;
				// Writes three chars here, outside quoted values; the increment below covers the third.
				if(!quoted && (c == '(' || c == ')' || c == ',')) {
					cmd[charCnt++] = ' ';
					cmd[charCnt++] = c;
					cmd[charCnt] = ' ';
				} else {
					cmd[charCnt] = c;
					if(c == '\n') lineCnt++;
				}
				charCnt++;
			}
			
			// Drops the rest of the line after the semicolon, so "delete from t; x" never yields
			// "x" as a statement.
			while(din.available() > 0) {
				c = (char) din.readByte();
				if(c == '\n') break;
			}
			lineCnt++;
		} catch (java.io.IOException ioe) {
			log.log(" end of file");
		}
		
		// Zero means the stream had no bytes left, or the statement was empty.
		return charCnt;
	}

	/**
	 * The stream is returned open; no method here closes it.
	 */
	public DataInputStream openInputFile(String inFile) throws Exception {
		log.log("openInputFile " + inFile);
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(inFile);
		} catch (Exception e) {
			throw new Exception("Could not open input file: " + inFile + "\n\t" + e.toString() ); 
		}
		return new DataInputStream(stream);
	}	

}
