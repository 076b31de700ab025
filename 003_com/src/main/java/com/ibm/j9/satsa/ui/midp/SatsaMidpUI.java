package com.ibm.j9.satsa.ui.midp;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.j9.satsa.interfaces.SATSAPkiUIInterface;
import com.ibm.j9.satsa.types.CertInfo;
import com.ibm.j9.satsa.types.KeyInfo;
import com.ibm.j9.satsa.types.PINAttributes;
import com.ibm.j9.satsa.types.SEInfo;
import com.ibm.oti.multimidlet.BaseEntity;

import java.io.PrintStream;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Implements the PKI user dialogs as blocking MIDP forms. The queued answers and captured
 * arguments are static, so all instances share them and a test must reset them between runs.
 */
public class SatsaMidpUI implements SATSAPkiUIInterface {
	
	/* Variables used to set expected values using automatic test framework. Each of them will contain
	 * vector containing one of the following as first element
	 * String ("Y" for yes) for confirmation dialogs
	 * Integer for selection dialog
	 * String for entering the string 
	 */
	static Vector confirmAddCredential = null;
	static Vector confirmRemoveCredential = null;
	static Vector confirmCertificateEnrollmentRequest = null;
	static Vector getKeyStorePIN = null;
	static Vector getKeyPIN = null;
	static Vector userSelectNewKeyPIN = null;
	static Vector promptInsertSE = null;
	static Vector selectCertificate = null;
	static Vector confirmAuthenticate = null;
	static Vector confirmSign = null;
	static Vector confirmCertificateEnrollmentRequestKeyName = null;
	
	/* Variables used to capture data we received as parameter from the last call
	 * we want to use this while checking correctness of optaind value
	 */
	static String lastPrompt = null;//prompt specified during last promptInsertSE
	static CertInfo[] lastCerts = null;//cert info's specified during last choice operation
	static SEInfo lastSeInfo = null;//security element info specified during last operation
	static CertInfo lastCertInfo = null;//cert info specified during last operation
	static KeyInfo lastKeyInfo = null;//key info specified by last operation
	static boolean lastRetry = false;//retry flag passed to last operation
	static PINAttributes lastPinAttrs = null;//last pin attributes specified
	static String lastAuthenticateString = null;//last signing/authentication String specified
	static KeyInfo lastNewKeyInfo = null;//last key info passed while generating new key or asking for key based pin
	static SEInfo lastNewKeySeInfo = null;//last selement info passed while generating new key or asking for key based pin

	PrintStream out = System.out;

	public boolean confirmAddCredential(CertInfo certInfo, SEInfo seInfo) {
		String message;

		//remember parameters for use later on
		lastCertInfo = certInfo;
		lastSeInfo = seInfo;
		//display the necessary information asking user if he wants to add the credential
		message = "Do you want to add the following " +
			"credential with friendly name: " + certInfo.getFriendlyName() + "?" +
			"\n\nCredential Details\n" +
			"Subject: {" + certInfo.certificatSubject() + "}\n" +
			"Serial Number: " + certInfo.getCertId() + "\n" +
			"Issuer: {" + certInfo.certificateIssuer() + "}\n" +
			"Valid from: " + (new Date(certInfo.certificateNotBefore()).toString()) + "\n" +
			"Valid upto: " + (new Date(certInfo.certificateNotAfter()).toString());

		// false is the fallback answer when no form can be shown and no test answer is queued.
		return okCancelQuery(message, confirmAddCredential, false);

	}

	public boolean confirmRemoveCredential(CertInfo certInfo, SEInfo seInfo) {
		String message;

		//remember parameters for use later on
		lastCertInfo = certInfo;
		lastSeInfo = seInfo;
		//display the necessary information asking user if he wants to remove the credential
		message = "Do you want to remove the following " +
			"credential with friendly name: " + certInfo.getFriendlyName() + "?" +
			"\n\nCredential Details\n" +
			"Subject: {" + certInfo.certificatSubject() + "}\n" +
			"Serial Number: " + certInfo.getCertId() + "\n" +
			"Issuer: {" + certInfo.certificateIssuer() + "}\n" +
			"Valid from: " + (new Date(certInfo.certificateNotBefore()).toString()) + "\n" +
			"Valid upto: " + (new Date(certInfo.certificateNotAfter()).toString());

		return okCancelQuery(message, confirmRemoveCredential, false);

	}

	/**
	 * A missing key name is filled in first, so the confirmation shows the name that was entered.
	 */
	public boolean confirmCertificateEnrollmentRequest(KeyInfo keyInfo, SEInfo seInfo) {
		String message;
		String keyChoice;
		//remember parameters for use later on
		lastKeyInfo = keyInfo;
		lastSeInfo = seInfo;

		//First ask for key name if it is not set already ...
		if(keyInfo.getFriendlyName() == null) {
			// The proposed name is "GenKey" followed by the current time in milliseconds, so two
			// requests rarely repeat a name.
			keyChoice = "GenKey" + System.currentTimeMillis();
			keyChoice = askData("Generating new key for request please enter name:", confirmCertificateEnrollmentRequestKeyName, keyChoice);
			// This changes the caller's KeyInfo, and that changed object is the one held in
			// lastKeyInfo.
			keyInfo.setFriendlyName(keyChoice);
		}

		//display the necessary information asking user if he wants
		//to generate a request
		message = "Do you want to generate the request for certificate enrollment for the following?\n" +
			"\nSecurity Element Info\n" +
			"Name: " + seInfo.getDisplayName() + "\n" +
			"ID: " + seInfo.getElementManagerName() + "\n" +
			"\n" +
			"Key Information\n" +
			"Name: " + keyInfo.getFriendlyName() + "\n" +
			"Algorithm: " + getKeyAlgString(keyInfo.getAlg()) + "\n" +
			"Key length: " + keyInfo.getKeyLength() + "\n" +
			"Key usage: " + getKeyUsageString(keyInfo.getKeyUsage());

		return okCancelQuery(message, confirmCertificateEnrollmentRequest, false);
	}

	public String getKeyStorePIN(SEInfo seInfo, boolean retry) {
		String keyStorePIN;

		//remember parameters for use later on
		lastRetry = retry;
		lastSeInfo = seInfo;

		// The setting com.ibm.j9.satsa.keystorepin, "j9j9" when unset, is returned only when no
		// form can be shown and no test answer is queued.
		keyStorePIN = askData("Please enter your pin for security element {" +
				seInfo.getDisplayName() + "}:", getKeyStorePIN,
				defaultPIN("com.ibm.j9.satsa.keystorepin", "j9j9"));

		return keyStorePIN;
	}

	public String getKeyPIN(SEInfo seInfo, KeyInfo keyInfo, boolean retry) {
		String keyPIN;
		//remember parameters for use later on
		lastNewKeyInfo = keyInfo;
		lastNewKeySeInfo = seInfo;
		lastRetry = retry;

		keyPIN = askData("Please enter your pin for key {" + 
				keyInfo.getFriendlyName() + "} in security element {" +
				seInfo.getDisplayName() + "}:", getKeyPIN,
				defaultPIN("com.ibm.j9.satsa.keypin", "k8k8"));

		return keyPIN;
	}

	public String userSelectNewKeyPIN(PINAttributes pinAttrs, SEInfo seInfo, KeyInfo keyInfo, boolean retry) {
		String newKeyPIN;

		//remember parameters for use later on
		lastPinAttrs = pinAttrs;
		lastRetry = retry;
		// Stores a new KeyInfo built from the four fields, so later changes to the caller's object
		// do not alter what a test reads back.
		lastNewKeyInfo = new KeyInfo(keyInfo.getKeyUsage(), keyInfo.getKeyLength(), keyInfo .getAlg(), keyInfo.getFriendlyName());
		lastNewKeySeInfo = seInfo;

		//display the necessary information asking user enter the pin for this key
		if (keyInfo.getFriendlyName() != null) {
			newKeyPIN = askData("Please enter a new pin to protect the key {" + 
					keyInfo.getFriendlyName() + "} being generated in security " +
					"element with name  {" + seInfo.getDisplayName()+"}:", 
					userSelectNewKeyPIN, defaultPIN("com.ibm.j9.satsa.keypin", "k8k8"));
		}
		else {
			newKeyPIN= askData("Please enter a new pin to protect the key being " +
					"generated in security element with name  {" +
					 seInfo.getDisplayName() + "}:", userSelectNewKeyPIN,
					 defaultPIN("com.ibm.j9.satsa.keypin", "k8k8"));
		}

		return newKeyPIN;
	}

	public boolean promptInsertSE(String prompt) {
		boolean keyPresent;
		//remember parameters for use later on
		lastPrompt = prompt;

		//display the necessary information asking user to insert key
		keyPresent = okCancelQuery(prompt, promptInsertSE, true);

		return keyPresent;
	}

	public boolean confirmAuthenticate(CertInfo certInfo, String prompt) {
		boolean autheticate;
		String authenticateString = "Authenticating";

		//remember parameters for use later on
		lastCertInfo = certInfo;
		lastAuthenticateString = prompt;

		//display the necessary information asking user to confirm authentication
		//operation
		if (prompt != null) {
			authenticateString = "Authenticating the following string \""+ prompt + "\"";
		}
		authenticateString = authenticateString +" with the following certificate\n" +
			"Friendly name: " + certInfo.getFriendlyName() + "\n" +
			"Subject: {" + certInfo.certificatSubject() + "}\n" +
			"Serial Number: " + certInfo.getCertId() + "\n" +
			"Issuer: {" + certInfo.certificateIssuer() + "}\n" +
			"Valid from: " + (new Date(certInfo.certificateNotBefore()).toString()) + "\n" +
			"Valid upto: " + (new Date(certInfo.certificateNotAfter()).toString());

		autheticate = okCancelQuery(authenticateString, confirmAuthenticate, false);

		return autheticate;
	}

	public boolean confirmSign(CertInfo certInfo, String prompt) {
		boolean sign;
		String signString = "Signing";

		//remember parameters for use later on
		lastCertInfo = certInfo;
		lastAuthenticateString = prompt;

		//display the necessary information asking user to confirm signing operation
		if (prompt != null) {
			signString = "Signing the following string \""+ prompt + "\"";
		}
		signString = signString + "\n with the following certificate \n" +
			"Friendly name: " + certInfo.getFriendlyName() + "\n" +
			"Subject: {" + certInfo.certificatSubject() + "}\n" +
			"Serial Number:" + certInfo.getCertId() + "\n" +
			"Issuer: {" + certInfo.certificateIssuer() + "}\n" +
			"Valid from: " + (new Date(certInfo.certificateNotBefore()).toString()) + "\n" +
			"Valid upto: " + (new Date(certInfo.certificateNotAfter()).toString());
		sign = okCancelQuery(signString, confirmSign, false);

		return sign;
	}

	/**
	 * Takes and removes the first queued answer. Only "Y", in either case, counts as yes and any
	 * other string as no. An empty vector throws NoSuchElementException, and a non-String element
	 * throws ClassCastException.
	 */
	boolean getBooleanResponse(Vector vect, boolean defaultValue) {
		boolean resp = defaultValue;

		//if we are using automation
		if (vect != null) {
			String inputtedChar;

			//works for now using them as strings
			inputtedChar = (String)vect.firstElement();
			vect.removeElementAt(0);

			if (inputtedChar.toUpperCase().equals("Y")) {
				resp = true;
			} else {
				resp = false;
			}			
		} 
		return resp;
	}

	/**
	 * Follows the same queue rule as getBooleanResponse: a queued string wins over defaultValue,
	 * even when defaultValue is the text the user typed.
	 */
	String getStringResponse(Vector vect, String defaultValue) {
		String resp = defaultValue;

		//if we are using automation
		if (vect != null) {

			//works for now using them as strings
			resp = (String)vect.firstElement();
			vect.removeElementAt(0);
		}
		return resp;
	}
	/**
	 * Queued elements must be Integers, and selectCertificate reads -1 as cancel.
	 */
	Integer getIntegerResponse(Vector vect, Integer defaultValue) {
		Integer resp = defaultValue;

		//if we are using automation
		if (vect != null) {

			resp = (Integer)vect.firstElement();
			vect.removeElementAt(0);
		}
		return resp;
	}

	void printBooleanResponse(boolean response, String success, String failure) {
		if (response) {
			System.out.print(success);			
		} else {
			System.out.print(failure);			
		}
	}
	
	/*Methods to set various responses by clients (test cases) before run *** ****
	 * 
	 */
	public static void setConfirmAddCredential(Vector values) {
		confirmAddCredential = values;
	}

	public static void setConfirmRemoveCredential(Vector values) {
		confirmRemoveCredential = values;
	}

	public static void setConfirmAuthenticate(Vector values) {
		confirmAuthenticate = values;
	}

	public static void setConfirmCertificateEnrollmentRequest(Vector values) {
		confirmCertificateEnrollmentRequest = values;
	}

	public static void setConfirmSign(Vector values) {
		confirmSign = values;
	}

	public static void setGetKeyPIN(Vector values) {
		getKeyPIN = values;
	}

	public static void setGetKeyStorePIN(Vector values) {
		getKeyStorePIN = values;
	}

	public static void setPromptInsertSE(Vector values) {
		promptInsertSE = values;
	}

	public static void setSelectCertificate(Vector values) {
		selectCertificate = values;
	}

	public static void setUserSelectNewKeyPIN(Vector values) {
		userSelectNewKeyPIN = values;
	}

	public static void setConfirmCertificateEnrollmentRequestKeyName(Vector values) {
		confirmCertificateEnrollmentRequestKeyName = values;
	}

	/**
	 * Reset our responses back to default
	 */	
	public static void resetResponses() {
		// A null queue turns automation off for that dialog, so the real form is shown again.
		confirmAddCredential = null;
		confirmRemoveCredential = null;

		confirmAuthenticate = null;
		confirmCertificateEnrollmentRequest = null;
		
		confirmSign = null;
		getKeyPIN = null;

		getKeyStorePIN = null;
		promptInsertSE = null;

		selectCertificate = null;
		userSelectNewKeyPIN = null;
		
		confirmCertificateEnrollmentRequestKeyName = null; 
	}

	/**
	 * Reset various parameters captured so that we dont confuse them 
	 * during next run
	 */	
	public static void resetDataCaptured() {		

		//Variables used to capture data we received as parameter from the last call
		//we want to use this while checking correctness of optaind value

		lastPrompt = null;//prompt specified during last promptInsertSE
		lastCerts = null;//cert info's specified during last choice operation
		lastSeInfo = null;//security element info specified during last operation
		lastCertInfo = null;//cert info specified during last operation
		lastKeyInfo = null;//key info specified by last operation
		lastRetry = false;//retry flag passed to last operation
		lastPinAttrs = null;//last pin attributes specified
		lastAuthenticateString = null;//last signing/authentication String specified
		lastNewKeyInfo = null;//last key info passed while generating new key or asking for key based pin
		lastNewKeySeInfo = null;//last selement info passed while generating new key or asking for key based pin
	}
	
	/**
	 * Only 0 and 1 have names. Any other usage yields null, which appears as "null" in the
	 * message.
	 */
	String getKeyUsageString(int usage) {
		String ret = null;
		if (usage == 0) {
			ret = "Authentication";
		} else if (usage == 1) {
			ret = "Non Repudiation";
		}
		return ret;
	}
	
	String getKeyAlgString(String alg) {
		String ret = null;
		// Only these two exact strings are matched. Any other algorithm yields null.
		if ("1.2.840.113549.1.1".equals(alg)) {
			ret = "RSA";
		} else if ("1.2.840.10040.4.1".equals(alg)) {
			ret = "DSA";
		}
		return ret;
	}
	
	/* 
	 * Getter and setter for various output data which was used by last call and captured 
	 * during the run --> *** Getter and Setters ***
	 **/	
	public static String getLastAuthenticateString() {
		return lastAuthenticateString;
	}

	public static void setLastAuthenticateString(String lastAuthenticateString) {
		SatsaMidpUI.lastAuthenticateString = lastAuthenticateString;
	}

	public static CertInfo getLastCertInfo() {
		return lastCertInfo;
	}

	public static void setLastCertInfo(CertInfo lastCertInfo) {
		SatsaMidpUI.lastCertInfo = lastCertInfo;
	}

	public static CertInfo[] getLastCerts() {
		return lastCerts;
	}

	public static void setLastCerts(CertInfo[] lastCerts) {
		SatsaMidpUI.lastCerts = lastCerts;
	}

	public static KeyInfo getLastKeyInfo() {
		return lastKeyInfo;
	}

	public static void setLastKeyInfo(KeyInfo lastKeyInfo) {
		SatsaMidpUI.lastKeyInfo = lastKeyInfo;
	}

	public static PINAttributes getLastPinAttrs() {
		return lastPinAttrs;
	}

	public static void setLastPinAttrs(PINAttributes lastPinAttrs) {
		SatsaMidpUI.lastPinAttrs = lastPinAttrs;
	}

	public static String getLastPrompt() {
		return lastPrompt;
	}

	public static void setLastPrompt(String lastPrompt) {
		SatsaMidpUI.lastPrompt = lastPrompt;
	}

	public static boolean isLastRetry() {
		return lastRetry;
	}

	public static void setLastRetry(boolean lastRetry) {
		SatsaMidpUI.lastRetry = lastRetry;
	}

	public static SEInfo getLastSeInfo() {
		return lastSeInfo;
	}

	public static void setLastSeInfo(SEInfo lastSeInfo) {
		SatsaMidpUI.lastSeInfo = lastSeInfo;
	}

	public static KeyInfo getLastNewKeyInfo() {
		return lastNewKeyInfo;
	}

	public static void setLastNewKeyInfo(KeyInfo lastNewKeyInfo) {
		SatsaMidpUI.lastNewKeyInfo = lastNewKeyInfo;
	}

	public static SEInfo getLastNewKeySeInfo() {
		return lastNewKeySeInfo;
	}

	public static void setLastNewKeySeInfo(SEInfo lastNewKeySeInfo) {
		SatsaMidpUI.lastNewKeySeInfo = lastNewKeySeInfo;
	}

	/**
	 * The PIN given when no form can be shown and no test answer is queued: the system property
	 * when it is set, otherwise the built-in value.
	 */
	static String defaultPIN(String property, String builtIn) {
		String pin = System.getProperty(property);
		return (pin == null) ? builtIn : pin;
	}

	//General help functions
	/*********** Functions to actually ask data through GUI **********/
	String askData(String title, Vector vect, String defaultValue) {
		// Shows a text-entry form and blocks until it closes. How it waits depends on the calling
		// thread, because the UI thread must keep pumping its own events.
		AskDataForm askDataForm = new AskDataForm(title);

		ISatsaUIAccessor midpAccessor = SatsaUIManager.accessor;
		Display display = midpAccessor.getCurrentDisplay();
		Object displayLock = midpAccessor.getDisplayLock();
		// A display created here is disposed afterwards. An existing display gets its previous
		// screen back.
		boolean isDispNew = false;//whether current display is new
		if(display == null) {
			display = midpAccessor.createDisplay();
			isDispNew = true;
		}

		Displayable current = midpAccessor.getCurrentDisplayable();

		//if current is null then create a simple form
		if(current == null) {
			// A blank Form stands in so the existing display has something to return to.
			current = new Form("");
		}

		//if we are in ui thread
		if(Device.gUiThread == Thread.currentThread()) {
			display.setCurrent(askDataForm);

			//dispatch while form is running if current thread is UI thread
			while(askDataForm.fRunning) {
				((MidletEntity) BaseEntity.getCurrentBaseEntity()).dispatchSerialRunnable(true, false);
				Device.readAndDispatch();					
			}//end while not fRunning
		} else if(Device.gSerialThread == Thread.currentThread()) {
			//Device might not be running, e.g. we are still not inside main loop but shutting down
			display.setCurrent(askDataForm);

			// The serial thread only drains serial runnables here and reads no device events.
			while(askDataForm.fRunning) {
				((MidletEntity) BaseEntity.getCurrentBaseEntity()).dispatchSerialRunnable(false, false);
			}

			// When the device loop is not running, the typed text is ignored and the display is
			// not restored.
			if(!Device.gRunning) {
				return getStringResponse(vect, defaultValue);
			}
		} else {
			//check whether display is disposed... if it is then return the default response.
			if(midpAccessor.isDisplayPeerNull()) {
				// With no display peer the form is never shown, and the queued answer or
				// defaultValue is returned.
				return getStringResponse(vect, defaultValue);
			}

			display.setCurrent(askDataForm);
			//wait till form is shown
			while(!askDataForm.isShown()) {
				Thread.yield();
			}

			// The lock order is displayLock, then the form. displayLock stays held for the whole
			// wait, so other threads needing it block until the answer arrives.
			synchronized(displayLock) {
				synchronized(askDataForm) {
					//wait for the user response
					try {
						while(askDataForm.fRunning) {
							askDataForm.wait();
						}
					} catch (InterruptedException e) {
						// An interrupt ends the wait early, and the method goes on with whatever
						// the form holds.
						e.printStackTrace();
					}
				}
			}//sync on displayLock
		}//device is running and normal thread

		if(isDispNew) {
			midpAccessor.disposeDisplay();
		} else {
			display.setCurrent(current);
		}

		// A queued test answer replaces what was typed.
		return getStringResponse(vect, askDataForm.getData());
	}
	
	/**
	 * Follows the same thread-dependent flow as askData, using an OK/Cancel form.
	 */
	boolean okCancelQuery(String title, Vector vect, boolean defaultValue) {
		OKCancelForm okCancelForm = new OKCancelForm(title);

		ISatsaUIAccessor midpAccessor = SatsaUIManager.accessor;
		Object displayLock = midpAccessor.getDisplayLock();

		//get the currently open display
		Display display = midpAccessor.getCurrentDisplay();

		boolean isdisposeCall = false;
		//if display is null then create one otherwise use current one
		if(display == null) {
			display = midpAccessor.createDisplay();
			isdisposeCall = true;
		}

		Displayable current = midpAccessor.getCurrentDisplayable();

		//if current is null then create a simple form
		if(current == null) {
			current = new Form("");
		}

		//if we are in ui thread
		if(Device.gUiThread == Thread.currentThread()) {
			display.setCurrent(okCancelForm);

			//dispatch while form is running if current thread is UI thread
			while(okCancelForm.fRunning) {
				((MidletEntity) BaseEntity.getCurrentBaseEntity()).dispatchSerialRunnable(true, false);
				Device.readAndDispatch();					
			}//end while not fRunning
		} else if(Device.gSerialThread == Thread.currentThread()) {
			//Device might not be running, e.g. we are still not inside main loop but shutting down
			display.setCurrent(okCancelForm);

			while(okCancelForm.fRunning) {
				((MidletEntity) BaseEntity.getCurrentBaseEntity()).dispatchSerialRunnable(false, false);
			}

			if(!Device.gRunning) {
				return getBooleanResponse(vect, defaultValue);
			}
		} else {
			//check whether display is disposed... if it is then return the default response.
			if(midpAccessor.isDisplayPeerNull()) {
				return getBooleanResponse(vect, defaultValue);
			}

			display.setCurrent(okCancelForm);
			//wait till form is shown
			while(!okCancelForm.isShown()) {
				Thread.yield();
			}

			synchronized(displayLock) {
				synchronized(okCancelForm) {
					//wait for the user response
					try {
						while(okCancelForm.fRunning) {
							okCancelForm.wait();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}//sync on displayLock
		}//device is running and normal thread
		if(isdisposeCall) {
			midpAccessor.disposeDisplay();
		} else {
			display.setCurrent(current);
		}

		return okCancelForm.foption;
	}
	
	/* Lets the user choose one of the given certificates; returns null on cancel
	 */
	public CertInfo selectCertificate(CertInfo[] certInfo) {
		CertInfo selectedCert = null;
		lastCerts = certInfo;
		// One queued Integer is taken here before the form is shown and another after it, so each
		// automated call consumes two entries.
		Integer defaultInt = getIntegerResponse(selectCertificate, new Integer(0));

		CertChoiceForm certChoiceForm = null;

		//display the necessary information asking user to choose the certificate
		certChoiceForm = new CertChoiceForm("Please select the certificate that you want to use", certInfo);

		//first display the form to user and get his choice
		ISatsaUIAccessor midpAccessor = SatsaUIManager.accessor;
		Object displayLock = midpAccessor.getDisplayLock();
		//get the currently open display
		Display display = midpAccessor.getCurrentDisplay();

		boolean isdisposeCall = false;
		//if display is null then create one otherwise use current one
		if(display == null) {
			display = midpAccessor.createDisplay();
			isdisposeCall = true;
		}

		Displayable current = midpAccessor.getCurrentDisplayable();

		//if current is null then create a simple form
		if(current == null) {
			current = new Form("");
		}

		//if we are in ui thread
		if(Device.gUiThread == Thread.currentThread()) {
			display.setCurrent(certChoiceForm);

			//dispatch while form is running if current thread is UI thread
			while(certChoiceForm.fRunning) {
				((MidletEntity) BaseEntity.getCurrentBaseEntity()).dispatchSerialRunnable(true, false);
				Device.readAndDispatch();					
			}//end while not fRunning

		} else if(Device.gSerialThread == Thread.currentThread()) {
			//Device might not be running, e.g. we are still not inside main loop but shutting down
			display.setCurrent(certChoiceForm);

			while(certChoiceForm.fRunning) {
				((MidletEntity) BaseEntity.getCurrentBaseEntity()).dispatchSerialRunnable(false, false);
			}

			if(!Device.gRunning) {
				// The early returns index certInfo with the first queued value or 0, so that index
				// must exist and cancel is not possible here.
				return certInfo[defaultInt.intValue()];
			}
		} else {
			//check whether display is disposed... if it is then return the default choice.
			if(midpAccessor.isDisplayPeerNull()) {
				return certInfo[defaultInt.intValue()];
			}

			display.setCurrent(certChoiceForm);
			//wait till form is shown
			while(!certChoiceForm.isShown()) {
				Thread.yield();
			}

			synchronized(displayLock) {
				synchronized(certChoiceForm) {
					//wait for the user response
					try {
						while(certChoiceForm.fRunning) {
							certChoiceForm.wait();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}//sync on displayLock

		}//device is running and normal thread
		if(isdisposeCall) {
			midpAccessor.disposeDisplay();
		} else {
			display.setCurrent(current);
		}

		defaultInt = getIntegerResponse(selectCertificate, new Integer(certChoiceForm.getChoice()));

		//If user specified cancel then we return null
		if(defaultInt != null && defaultInt.intValue() != -1) {
			selectedCert = certInfo[defaultInt.intValue()];
		}
		return selectedCert;
	}
}
