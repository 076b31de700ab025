/*
 * Signs a MIDlet JAR from the command line and appends the resulting signature and certificate
 * chain to its JAD file. main installs a security provider, run passes the arguments to parse,
 * which stores them in the instance fields, and then either prints help or calls cmdSign. cmdSign
 * works in four stages: it checks the required options, loads the private key and certificate
 * chain from a keystore, scans the JAD, and then hashes the JAR and appends the new attributes.
 * Each error prints a message to standard error and exits with status 1.
 */
package com.ibm.oti.security.midp;

import com.ibm.oti.security.provider.OTIRSA;
import com.ibm.oti.util.BASE64Encoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public class SignTool {
	/**
	 * Holds the first argument with one leading dash removed; it stays null when no arguments are
	 * given, and run treats that the same as help.
	 */
	private String cmd = null;
	private String keystore = null;
	private String storepass = null;
	private String keypass = null;
	private String alias = null;
	private String jadFile = null;
	private String jarFile = null;
	
	public static void main(String args[]) {
		// The provider is added before run so that it is already installed when cmdSign performs
		// its keystore and signature lookups.
		Security.addProvider(new OTIRSA());
		new SignTool().run(args);
	}
	
	public void run(String[] args) {
		parse(args);
		// Help exits with status 0, while an unrecognized command prints the error and the help
		// text and then exits with status 1.
		if (cmd == null || cmd.equals("help")) {
			cmdHelp();
			System.exit(0);
		} else if (cmd.equals("sign")) {
			cmdSign();
		} else {
			System.err.println();
			System.err.println("ERROR: unrecognized command: \""+cmd+"\"");
			cmdHelp();
			System.exit(1);
		}
	}
	
	private void parse(String[] args) {
	    if (args.length == 0) {
	    	return;
	    }
	    
	    // Both "-sign" and "sign" become "sign". An empty first argument becomes an empty command,
	    // which run rejects as unrecognized.
	    if (args[0].length() > 0 && args[0].charAt(0) == '-') {
	        cmd = args[0].substring(1);
	    } else {
	        cmd = args[0];
	    }
	    
	    // Options are read in name/value pairs. The pre-increment moves i onto the value, and the
	    // loop's own increment then moves past it. A name given last with no value prints help and
	    // exits with status 1. Unknown tokens are skipped, and a repeated option keeps its last
	    // value.
	    for (int i = 1; i < args.length; i++) {
	        if (args[i].equals("-keystore"))  {
	            if (++i == args.length) {
	            	cmdHelp();
	            	System.exit(1);
	            }
	            keystore = args[i];
	        } else if (args[i].equals("-storepass")) {
	            if (++i == args.length) {
	            	cmdHelp();
	            	System.exit(1);
	            }
	            
	            storepass = args[i];
	        } else if (args[i].equals("-alias")) {
	            if (++i == args.length) {
	            	cmdHelp();
	            	System.exit(1);
	            }
	            
	            alias = args[i];
	        } else if (args[i].equals("-keypass")) {
	            if (++i == args.length) {
	            	cmdHelp();
	            	System.exit(1);
	            }
	            
	            keypass = args[i];
	        } else if (args[i].equals("-jad")) {
	            if (++i == args.length) {
	            	cmdHelp();
	            	System.exit(1);
	            }
	            
	            jadFile = args[i];
	        } else if (args[i].equals("-jar")) {
	            if (++i == args.length) {
	            	cmdHelp();
	            	System.exit(1);
	            }
	            
	            jarFile = args[i];
	        }
	    }
	}
	
	private void cmdHelp() {
		System.out.println();
	    System.out.println("\t-help");
	    System.out.println("\t-sign  -keystore <filename> [-storepass <passwd>] ");
	    System.out.println("\t        -alias <key alias> -keypass <passwd>");
	    System.out.println("\t        -jad <filename> -jar <filename>");
	    System.out.println();
	}
	
	private void cmdSign() {
	    // keystore, alias, keypass and jad are required here; storepass may be absent, and the jar
	    // may instead come from the JAD's MIDlet-Jar-URL.
	    if (keystore == null)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: missing argument: keystore");
	    	cmdHelp();
	    	System.exit(1);
	    }

	    if (alias == null)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: missing argument: alias");
	    	cmdHelp();
	    	System.exit(1);
	    }

	    if (keypass == null)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: missing argument: keypass");
	    	cmdHelp();
	    	System.exit(1);
	    }

	    if (jadFile == null)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: missing argument: jad");
	    	cmdHelp();
	    	System.exit(1);
	    }

	    java.security.KeyStore keystoreImpl = null;
	    PrivateKey	signKey = null;
	    Certificate	signCert = null;
	    Certificate [] signChain = null;
	    try
	    {
	    	// Throws NoSuchProviderException if no provider with that name is installed, and
	    	// NoSuchAlgorithmException if the provider has no keystore of that type.
	    	keystoreImpl = java.security.KeyStore.getInstance("JKS", "OTI");
	    	// the store password is optional
	    	keystoreImpl.load(new FileInputStream(keystore), storepass == null ? null : storepass.toCharArray());
		    
	    	// For an alias that does not exist, getKey returns null instead of throwing, so a
	    	// missing alias is caught by the certificate check that follows.
	    	signKey = (PrivateKey)keystoreImpl.getKey(alias, keypass.toCharArray());
	    	signCert = keystoreImpl.getCertificate(alias);
	    	if (signCert == null)
	    	{
	    		System.err.println();
	    		System.err.println("ERROR: alias not found in keystore: "+alias);
	    		System.exit(1);
	    	}
	    	signChain = keystoreImpl.getCertificateChain(alias);
		    
		    
	    	// Only RSA keys are accepted because the signature is later computed with SHA1withRSA.
	    	if (!signCert.getPublicKey().getAlgorithm().equals("RSA"))
	    	{
	    		System.err.println();
	    		System.err.println("ERROR: public key must be RSA");
	    		System.exit(1);
	    	}
	    }
	    catch (KeyStoreException ex)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: key store exception: "+ex.getMessage());
	    	System.exit(1);
	    }
	    catch (NoSuchProviderException ex)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: could not find provider: "+ex.getMessage());
	    	System.exit(1);
	    }
	    catch (NoSuchAlgorithmException ex)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: could not find algorithm implementation: "+ex.getMessage());
	    	System.exit(1);
	    }
	    catch (CertificateException ex)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: could not parse signing certificate: "+ex.getMessage());
	    	System.exit(1);
	    }
	    catch (FileNotFoundException ex)
	    {
	    	// This handler must come before the IOException handler, because Java rejects a catch
	    	// of a subclass placed after a catch of its superclass.
	    	System.err.println();
	    	System.err.println("ERROR: keystore not found");
	    	System.exit(1);
	    }
	    catch (UnrecoverableKeyException ex)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: key was unrecoverable, possibly due to incorrect key password");
	    	System.exit(1);
	    } 
	    catch (IOException ex)
	    {
			System.err.println();
			System.err.println("ERROR: exception while opening keystore: "+ex.getMessage());
			System.exit(1);
	    }
	    
	    
	    
	    
	    InputStream jarStream = null;
	    try
	    {
	    	BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(jadFile)));
	    	String line = null;
	    	while ((line = in.readLine()) != null)
	    	{
	    		// Any line with this prefix is rejected. The attribute name ends at the first
	    		// colon, so "MIDlet-Certificate-1-1: abc" is reported as "MIDlet-Certificate-1-1";
	    		// a line with no colon is reported whole.
	    		if (line.startsWith("MIDlet-Certificate-"))
	    		{
	    			int posEnd = line.indexOf(':');
	    			String attributeName = line.substring(0,(posEnd==-1)?line.length():posEnd);
	    			System.err.println();
	    			System.err.println("ERROR: input JAD must not contain "+attributeName+" attribute");
	    			System.exit(1);
	    		}
	    		else if (line.startsWith("MIDlet-Jar-RSA-SHA1: "))
	    		{
	    			// The tool appends its own signature attribute, so an input JAD that already
	    			// carries one is refused.
	    			System.err.println();
	    			System.err.println("ERROR: input JAD must not contain MIDlet-Jar-RSA-SHA1 attribute");
	    			System.exit(1);
	    		}
	    		else if ((line.startsWith("MIDlet-Jar-URL: ")) && (jarFile == null))
	    		{
	    			// Used only when -jar was not given. A relative URL is resolved against the
	    			// JAD's absolute file URL, so "x.jar" next to /apps/x.jad opens
	    			// file:/apps/x.jar.
	    			String jarUrl = line.substring("MIDlet-Jar-URL: ".length());
	    			try
	    			{
	    				jarStream = new URL(new File(jadFile).getAbsoluteFile().toURL(), jarUrl).openStream();
	    				System.out.println("Using JAR URL specified in JAD");
	    			}
	    			catch (MalformedURLException ex)
	    			{
	    				System.err.println();
	    				System.err.println("ERROR: MIDlet-Jar-URL attribute in JAD points to an inaccessible URL: "+jarUrl);
	    				System.exit(1);
	    			}
	    		}
	    	}
	    }
	    catch (IOException ex)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: could not read JAD or open JAR URL: "+ex.getMessage());
	    	System.exit(1);
	    }
		
	    // If the JAD supplied no usable URL, the -jar option becomes mandatory.
	    if (jarStream == null)
	    {
	    	if (jarFile == null)
	    	{
	    		System.err.println();
	    		System.err.println("ERROR: missing argument: jar");
	    		cmdHelp();
	    		System.exit(1);
	    	}
	    	else
	    	{
		    	try
		    	{
		    		jarStream = new FileInputStream(jarFile); 
		    	}
		    	catch (FileNotFoundException ex)
		    	{
		    		System.err.println();
		    		System.err.println("ERROR: JAR not found");
		    		System.exit(1);
		    	}
	    	}
	    }
	    
	    	    
	    try
	    {
	    	Signature signature = Signature.getInstance("SHA1withRSA");
	    	signature.initSign(signKey);
	    	
		    // The whole JAR stream is fed into the signature in chunks of at most 1024 bytes; the
		    // loop ends when read returns 0 or -1.
		    byte[] buff = new byte[1024];
		    int readlen;
		    while ((readlen = jarStream.read(buff)) > 0)
		    {
		    	signature.update(buff, 0, readlen);
		    }
		    
		    byte[] sigBytes = signature.sign();
		    
		    
			// The file is opened in append mode, so existing JAD content is kept and the new
			// attributes follow it.
			PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(jadFile, true)));
		    
			// The complete signature is written as a single Base64 value on one line.
			out.println("MIDlet-Jar-RSA-SHA1: "+new String(BASE64Encoder.encode(sigBytes)));
		    // The counter advances only when a certificate is written, so the attribute numbers
		    // stay contiguous from 1 even when the root is skipped.
		    int encNum = 1;
		    // Index 0 is the signer and the last element is the root. With 3
		    // certificates, indices 0 and 1 are written as MIDlet-Certificate-1-1 and -1-2; a
		    // single certificate is written as -1-1.
		    for (int i = 0; i < signChain.length; i++)
		    {
		    	if (signChain.length > 1 && i == signChain.length - 1) continue; // skip root
		    	
				// Each certificate is written as its standard encoded form in Base64.
				byte[] certEnc = signChain[i].getEncoded();
				out.println();
				out.print("MIDlet-Certificate-1-");
				out.print(encNum++);
				out.print(": ");
				out.print(new String(BASE64Encoder.encode(certEnc)));
				out.println();
		    }
			// Closing flushes the buffered writer; until then the appended lines may not have
			// reached the JAD file.
			out.close();

			// The first chain element is reported as the signing entity, matching the ordering used
			// above.
			System.out.println("\nJAD signing entity: "+((X509Certificate)signChain[0]).getSubjectDN());
			// The root is reported only for chains longer than one, which matches the rule for
			// skipping the root when writing.
			if (signChain.length > 1) System.out.println("\nRoot Certificate Authority: "+((X509Certificate)signChain[signChain.length-1]).getSubjectDN());

		    
	    	
	    }
	    catch (SignatureException ex)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: could not sign: "+ex.getMessage());
	    	System.exit(1);
	    }
	    catch (NoSuchAlgorithmException ex)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: could not find algorithm implementation: "+ex.getMessage());
	    	System.exit(1);
	    }
	    catch (InvalidKeyException ex)
	    {
	    	System.err.println();
	    	System.err.println("ERROR: invalid signing key: "+ex.getMessage());
	    	System.exit(1);
	    }
	    catch (IOException ex)
	    {
			// This handler covers failures while reading the JAR stream or writing the JAD, and
			// prints only the exception message.
			System.err.println();
			System.err.println(ex.getMessage());
			System.exit(1);
	    }
	    catch (CertificateEncodingException ex)
	    {
	    	// Raised by getEncoded when a certificate in the chain cannot be encoded for output.
	    	System.err.println();
	    	System.err.println("ERROR: could not encode certificate chain: "+ex.getMessage());
	    	System.exit(1);
	    } 	}

}
