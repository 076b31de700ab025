/*
 * Holds option strings for building a VM launch command line, with helpers that append them to a
 * StringBuffer, each followed by a single space. Instances can be created only by callers accepted
 * by VM.callerIsBootstrap.
 */
package com.ibm.ive.midp.ams.util;

import com.ibm.oti.vm.VM;


/**
 * Interface to system properties received and stored externally.
 */
public class LaunchConfiguration {
	
    public static final String JAR_OPTION = "-jar:"; //$NON-NLS-1$
    public static final String MIDLET_OPTION = "-midlet:"; //$NON-NLS-1$
    public static final String DOMAIN_OPTION = "-domain:"; //$NON-NLS-1$
    public static final String STORAGE_ID_OPTION = "-storageId:"; //$NON-NLS-1$
    public static final String MIDLET_ID_OPTION = "-midletId:"; //$NON-NLS-1$
	private static final String BOOTCLASSPATH_PREFIX_OPTION = "-Xbootclasspath/p:"; //$NON-NLS-1$
	private static final String JXE_OPTION = "-jxe:"; //$NON-NLS-1$
	private static final String CLASSPATH_OPTION = "-classpath "; //$NON-NLS-1$
	private static final String JCL_OPTION = "-jcl:midp20"; //$NON-NLS-1$
	private static final String EXECUTION_CONTEXT_CLASS = "javax.microedition.lcdui.MidletSuiteExecutionContext"; //$NON-NLS-1$
	private static final String EXECUTABLE_PROPERTY = "com.ibm.midp.vm.executable";
	private static String defaultPath;
	
	private String midletClass;
	private String suiteId;
	private String domain;
    
	public LaunchConfiguration() {
		if (!VM.callerIsBootstrap())
			throw new SecurityException();
	}
	
	/**
	 * Puts the JCL option and a space at the front, then makes sure the buffer ends in a space so
	 * the next option can be appended directly; an empty buffer becomes "-jcl:midp20 ".
	 */
	public void prependJcl(StringBuffer arg) {
		arg.insert(0, ' ');
		arg.insert(0, JCL_OPTION);
		if (arg.charAt(arg.length()-1)!= ' ')
			arg.append(' ');		
	}

	
	void appendClasspath(StringBuffer arg, String value) {
		// A null classpath adds nothing; otherwise ArgUtil.quote quotes the value when it holds a
		// space or the line separator.
		if (value == null)
			return;
		arg.append(CLASSPATH_OPTION);
		arg.append(ArgUtil.quote(value));
		arg.append(' ');
	}
	
	void appendExecutionContext(StringBuffer arg) {
		arg.append(EXECUTION_CONTEXT_CLASS);
		arg.append(' ');
	}
	
	public static native Object getSystemProperties();
}
