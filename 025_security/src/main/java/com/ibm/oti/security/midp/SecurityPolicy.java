/*
 * Defines the MIDP security policy type: a shared static instance, a constructor that takes raw
 * policy bytes, helpers that look up policy input streams by path or resource name, and an inner
 * Parser whose fields hold a byte cursor, a line counter, identifier byte patterns and tables of
 * permissions, domains and aliases. In this build every method and constructor shown, including
 * those of Parser and ParserException, throws java.lang.Error straight away, so no call returns
 * normally and no instance of these types finishes construction. Because Error is not a subclass
 * of Exception, callers that catch ParserException or Exception will not intercept it.
 */
package com.ibm.oti.security.midp;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Security policy definitions for Java ME (CLDC/MIDP).
 * Every member of this build fails with an Error carrying the compiler's unresolved-compilation report.
 */
public class SecurityPolicy {
	private static SecurityPolicy instance;

	/**
	 * Declared to hand back the shared policy, but every call ends with an Error before any value
	 * is produced, so a caller never receives a reference, not even null.
	 */
	public static SecurityPolicy
	getInstance()
	{
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Neither path nor relative is consulted before the Error is thrown, so no stream is ever
	 * opened and the caller has nothing to close.
	 */
	static InputStream
	getStreamForPath(String path, boolean relative)
	{
		throw new Error("Unresolved compilation problem: \n\tcom.ibm.oti.connection cannot be resolved or is not a type\n");
	}

	/**
	 * Like getStreamForPath, this ignores resName and throws before returning any stream.
	 */
	static InputStream
	getStreamForResourceName(String resName)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Package-private, so only classes in com.ibm.oti.security.midp can call it; like the public
	 * entry points it throws instead of building a policy.
	 */
	static SecurityPolicy
	getDefaultPolicy()
	{
		throw new Error("Unresolved compilation problems: \n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain[] cannot be resolved or is not a type\n\tProtectionDomain cannot be resolved or is not a type\n\tProtectionDomain cannot be resolved or is not a type\n");
	}

	/**
	 * The policyBytes argument is never read, and the declared ParserException never arises here
	 * because the Error is thrown first, so a try block that catches only ParserException will let
	 * it propagate.
	 */
	public SecurityPolicy(byte[] policyBytes)
	throws ParserException
	{
		throw new Error("Unresolved compilation problems: \n\tProtectionDomain[] cannot be resolved (or is not a valid type) for the field SecurityPolicy.protectionDomains\n\tProtectionDomain[] cannot be resolved (or is not a valid type) for the argument protectionDomains of the method SecurityPolicy\n\tprotectionDomains cannot be resolved or is not a field\n\tprotectionDomains cannot be resolved or is not a field\n\tThe method getDomains() is undefined for the type com.ibm.oti.security.midp.SecurityPolicy.Parser\n\tprotectionDomains cannot be resolved\n\tProtectionDomain cannot be resolved (or is not a valid return type) for the method getProtectionDomain\n\tprotectionDomains cannot be resolved\n\tProtectionDomain cannot be resolved (or is not a valid return type) for the method getProtectionDomain\n\tprotectionDomains cannot be resolved\n\tprotectionDomains cannot be resolved\n\tprotectionDomains cannot be resolved\n\tProtectionDomain[] cannot be resolved (or is not a valid type) for the field Parser.domainArray\n\tdomainArray cannot be resolved\n\tProtectionDomain cannot be resolved or is not a type\n\tdomainArray cannot be resolved\n\tProtectionDomain cannot be resolved or is not a type\n\tProtectionDomain[] cannot be resolved (or is not a valid return type) for the method getDomains\n\tdomainArray cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n");
	}

	/**
	 * Never yields a count, not even zero for an empty policy; the call always ends in an Error.
	 */
	public int
	getProtectionDomainCount()
	{
		throw new Error("Unresolved compilation problem: \n\tprotectionDomains cannot be resolved\n");
	}

	/**
	 * The security policy parser.
	 */
	private class Parser {
		/**
		 * The ProtectionDomain identifier in the config file.
		 */
		private byte[] DOMAIN_IDENTIFIER;
		/**
		 * The alias identifier in the config file.
		 */
		private byte[] ALIAS_IDENTIFIER;
		/**
		 * The allow identifier in the config file.
		 */
		private byte[] ALLOW_IDENTIFIER;
		/**
		 * The blanket identifier in the config file.
		 */
		private byte[] BLANKET_IDENTIFIER;
		/**
		 * The session identifier in the config file.
		 */
		private byte[] SESSION_IDENTIFIER;
		/**
		 * The oneshot identifier in the config file.
		 */
		private byte[] ONESHOT_IDENTIFIER;

		/**
		 * The contents of the config file blob.
		 */
		private byte[] data;
		/**
		 * The current position in the parser.
		 */
		private int pos;
		/**
		 * The current line number.
		 */
		private int line;
		/**
		 * The position the current line starts.
		 */
		private int posLineStart;

		/**
		 * The current name-token identifier.
		 */
		private String nameToken;
		/**
		 * The highest permission level.
		 */
		private int highestPermission;
		/**
		 * The default permission level.
		 */
		private int defaultPermission;
		/**
		 * The current list of API-names in a statement.
		 */
		private Vector apiNames;
		/**
		 * The defined permissions.
		 */
		private Hashtable permissions;

		/**
		 * The defined ProtectionDomains.
		 */
		private Hashtable domains;
		/**
		 * Aliases for ProtectionDomains.
		 */
		private Hashtable aliases;

		/**
		 * Parser is a non-static inner class, so creating one needs an enclosing SecurityPolicy,
		 * and this constructor throws before any of the fields above get a value.
		 */
		public Parser(byte[] data) 
		throws ParserException
		{
			throw new Error("Unresolved compilation problems: \n\tProtectionDomain[] cannot be resolved (or is not a valid type) for the field SecurityPolicy.protectionDomains\n\tcom.ibm.oti.connection cannot be resolved or is not a type\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain[] cannot be resolved or is not a type\n\tProtectionDomain cannot be resolved or is not a type\n\tProtectionDomain cannot be resolved or is not a type\n\tProtectionDomain[] cannot be resolved (or is not a valid type) for the argument protectionDomains of the method SecurityPolicy\n\tprotectionDomains cannot be resolved or is not a field\n\tprotectionDomains cannot be resolved or is not a field\n\tThe method getDomains() is undefined for the type com.ibm.oti.security.midp.SecurityPolicy.Parser\n\tprotectionDomains cannot be resolved\n\tProtectionDomain cannot be resolved (or is not a valid return type) for the method getProtectionDomain\n\tprotectionDomains cannot be resolved\n\tProtectionDomain cannot be resolved (or is not a valid return type) for the method getProtectionDomain\n\tprotectionDomains cannot be resolved\n\tprotectionDomains cannot be resolved\n\tprotectionDomains cannot be resolved\n\tProtectionDomain[] cannot be resolved (or is not a valid type) for the field Parser.domainArray\n\tdomainArray cannot be resolved\n\tProtectionDomain cannot be resolved or is not a type\n\tdomainArray cannot be resolved\n\tProtectionDomain cannot be resolved or is not a type\n\tProtectionDomain[] cannot be resolved (or is not a valid return type) for the method getDomains\n\tdomainArray cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n");
		}

		/**
		 * The parse methods below are private to Parser, whose constructor cannot complete, so
		 * nothing shown can reach them; each one throws if it is ever called.
		 */
		private void
		parse()
		throws ParserException
		{
			throw new Error("Unresolved compilation problem: \n");
		}

		/**
		 * Returns boolean like the other parse steps, but throws before it can report whether a
		 * directive matched.
		 */
		private boolean
		parseDirective()
		throws ParserException
		{
			throw new Error("Unresolved compilation problem: \n");
		}

		/**
		 * Throws before it reads data or records anything in the domains table.
		 */
		private boolean
		parseDomainDef()
		throws ParserException
		{
			throw new Error("Unresolved compilation problem: \n");
		}

		/**
		 * Throws before it reads data or records anything in the aliases table.
		 */
		private boolean
		parseAliasDef()
		throws ParserException
		{
			throw new Error("Unresolved compilation problem: \n");
		}

		/**
		 * Throws without setting nameToken.
		 */
		private boolean
		parseNameToken()
		throws ParserException
		{
			throw new Error("Unresolved compilation problem: \n");
		}

		/**
		 * Throws without adding to the permissions table.
		 */
		private boolean
		parsePermission()
		throws ParserException
		{
			throw new Error("Unresolved compilation problem: \n");
		}

		/**
		 * Throws before it reads or changes highestPermission.
		 */
		private boolean
		parsePermissionLevel()
		throws ParserException
		{
			throw new Error("Unresolved compilation problems: \n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n");
		}

		/**
		 * The clear flag is never examined, so apiNames is neither reset nor extended before the
		 * Error.
		 */
		private boolean
		parseApiNames(boolean clear)
		throws ParserException
		{
			throw new Error("Unresolved compilation problem: \n");
		}

		/**
		 * The storeAsDefault flag is never examined, and defaultPermission keeps its initial value
		 * because the method throws first.
		 */
		private boolean
		parseUserPermissionLevel(boolean storeAsDefault)
		throws ParserException
		{
			throw new Error("Unresolved compilation problems: \n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n");
		}

		/**
		 * The pos parameter shadows the pos field, so any body written here must use this.pos to
		 * mean the cursor instead of the argument.
		 */
		private boolean
		isNewline(int pos)
		{
			throw new Error("Unresolved compilation problem: \n");
		}

		/**
		 * Takes no argument and throws, so the cursor and line counter are left as they were.
		 */
		private boolean
		parseNewline()
		{
			throw new Error("Unresolved compilation problem: \n");
		}
		
		/**
		 * As in isNewline, the parameter pos hides the field of the same name.
		 */
		private int
		newlineLength(int pos)
		{
			throw new Error("Unresolved compilation problem: \n");
		}

		/**
		 * The parameter pos hides the cursor field here as well, and the method throws before
		 * testing any byte.
		 */
		private boolean
		isWhitespace(int pos)
		{
			throw new Error("Unresolved compilation problem: \n");
		}
		
		/**
		 * Throws without advancing the cursor.
		 */
		private boolean
		parseWhitespace()
		{
			throw new Error("Unresolved compilation problem: \n");
		}
		
		/**
		 * Shares the pos shadowing of the other length helpers and throws before measuring
		 * anything.
		 */
		private int
		whitespaceLength(int pos)
		{
			throw new Error("Unresolved compilation problem: \n");
		}
		
		/**
		 * Throws before measuring anything, and its pos parameter also hides the cursor field.
		 */
		private int
		continuationLength(int pos)
		{
			throw new Error("Unresolved compilation problem: \n");
		}
		
		/**
		 * Unlike its siblings it takes no position, so any body would have to compare match
		 * against data starting at the pos field; as shown it throws before comparing any bytes.
		 */
		private boolean
		hasBytesAtPos(byte[] match)
		{
			throw new Error("Unresolved compilation problem: \n");
		}
	}

	/**
	 * The Exception to use when parsing a security policy config file.
	 */
	public class ParserException extends Exception {
		/**
		 * ParserException is an inner class of SecurityPolicy, so a new one needs an enclosing
		 * SecurityPolicy instance, and none can exist because that constructor throws.
		 */
		public ParserException(String message) {
			// The explicit super call has to come first in a constructor; it passes no message, so
			// the message argument never reaches Exception.
			super();
			// The Error is thrown once super() returns, so a ParserException never finishes
			// construction and no code shown can throw one.
			throw new Error("Unresolved compilation problems: \n\tProtectionDomain[] cannot be resolved (or is not a valid type) for the field SecurityPolicy.protectionDomains\n\tcom.ibm.oti.connection cannot be resolved or is not a type\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain[] cannot be resolved or is not a type\n\tProtectionDomain cannot be resolved or is not a type\n\tProtectionDomain cannot be resolved or is not a type\n\tProtectionDomain[] cannot be resolved (or is not a valid type) for the argument protectionDomains of the method SecurityPolicy\n\tprotectionDomains cannot be resolved or is not a field\n\tprotectionDomains cannot be resolved or is not a field\n\tThe method getDomains() is undefined for the type com.ibm.oti.security.midp.SecurityPolicy.Parser\n\tprotectionDomains cannot be resolved\n\tProtectionDomain cannot be resolved (or is not a valid return type) for the method getProtectionDomain\n\tprotectionDomains cannot be resolved\n\tProtectionDomain cannot be resolved (or is not a valid return type) for the method getProtectionDomain\n\tprotectionDomains cannot be resolved\n\tprotectionDomains cannot be resolved\n\tprotectionDomains cannot be resolved\n\tProtectionDomain[] cannot be resolved (or is not a valid type) for the field Parser.domainArray\n\tdomainArray cannot be resolved\n\tProtectionDomain cannot be resolved or is not a type\n\tdomainArray cannot be resolved\n\tProtectionDomain cannot be resolved or is not a type\n\tProtectionDomain[] cannot be resolved (or is not a valid return type) for the method getDomains\n\tdomainArray cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n\tProtectionDomain cannot be resolved\n");
		}
	}

}
