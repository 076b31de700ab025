/*
 * A command-line tool that copies a certificate from a standard Java keystore into the KeyStore
 * file format, lists that file's entries, or deletes one. main registers the provider and calls
 * run. run calls parse to fill the option fields from the arguments, then dispatches on cmd to
 * cmdImport, cmdList or cmdDelete. Each command loads the whole file into a new KeyStore and, when
 * it changes it, rewrites the whole file. Errors print a message, sometimes followed by help, and
 * end with System.exit(0).
 */
package com.ibm.oti.security.midp;

import com.ibm.oti.security.provider.OTIRSA;
import com.ibm.oti.security.provider.X509Certificate;
import com.ibm.oti.security.provider.X509Principal;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Date;
import java.util.Enumeration;

public class KeyTool
{
	/**
	 * The first argument with one leading '-' removed; stays null when there are no arguments.
	 */
	private String cmd = null;
	/**
	 * The standard keystore file; cmdImport defaults it to ".keystore" in the user.home directory.
	 */
	private File keystore = null;
	/**
	 * When absent, cmdImport prompts for it on standard input.
	 */
	private String storepass = null;

	// Options that sometimes must be used
	private String alias = null;
	private String storetype = null;
	private String provider = null;
	private String domain = null;
	/**
	 * Path of the file read and written through KeyStore.
	 */
	private String MEkeystore = null;
	/**
	 * Subject DN string that cmdDelete parses into a principal for lookup.
	 */
	private String owner = null;
	/**
	 * 1-based position in the listing order; -1 means "not given", so passing -1 explicitly
	 * behaves as if the option were absent.
	 */
	private int number = -1;

	// Options where no argument is expected
	private boolean sslcert = false;
	/**
	 * Selects FORMAT_X509 instead of FORMAT_COMPRESSED for imported entries.
	 */
	private boolean preserveX509 = false;

	public static void main(String[] args)
	{
		// Registers the OTI provider so the "X509", "OTI" certificate factory in cmdImport can resolve.
		Security.addProvider(new OTIRSA());
		new KeyTool().run(args);
	}

	/**
	 * No arguments, "help" or "-help" show help; any other unknown command prints an error before
	 * the help.
	 */
	public void run(String[] args)
	{
		parse(args);

		if (cmd == null || cmd.equals("help"))
		{
			// print help message
			cmdHelp();
			System.exit(0);
		}
		else
		{
			if (cmd.equals("import"))
				cmdImport();
			else if (cmd.equals("list"))
				cmdList();
			else if (cmd.equals("delete"))
				cmdDelete();
			else
			{
				System.err.println();
				System.err.println("unrecognized command: \"" + cmd + "\"");

				// print help message
				cmdHelp();
				System.exit(0);
			}
		}
	}

	/**
	 * Each value option consumes the next argument; if none is left, help is printed and the
	 * process exits. Unrecognized options are skipped without notice, and a repeated option keeps
	 * its last value.
	 */
	private void parse(String args[])
	{
		if (args.length == 0)
			return;

		// "-import" and "import" both yield "import"; an empty first argument stays "" and falls
		// into the unrecognized-command path.
		if ((args[0].length() > 0) && (args[0].charAt(0) == '-'))
			cmd = args[0].substring(1);
		else
			cmd = args[0];

		for (int i=1; i<args.length; i++)
		{
			if (args[i].equals("-keystore"))
			{
				++i;
				if (i == args.length)
				{

					// print help message
					cmdHelp();
					System.exit(0);
				}
				keystore = new File(args[i]);
			}
			else if (args[i].equals("-storepass"))
			{
				++i;
				if (i == args.length)
				{

					// print help message
					cmdHelp();
					System.exit(0);
				}
				storepass = args[i];
			}
			else if (args[i].equals("-alias"))
			{
				++i;
				if (i == args.length)
				{

					// print help message
					cmdHelp();
					System.exit(0);
				}
				alias = args[i];
			}
			else if (args[i].equals("-storetype"))
			{
				++i;
				if (i == args.length)
				{

					// print help message
					cmdHelp();
					System.exit(0);
				}
				storetype = args[i];
			}
			else if (args[i].equals("-provider"))
			{
				++i;
				if (i == args.length)
				{

					// print help message
					cmdHelp();
					System.exit(0);
				}
				provider = args[i];
			}
			else if (args[i].equals("-domain"))
			{
				++i;
				if(i == args.length)
				{
					// print help message
					cmdHelp();
					System.exit(0);
				}
				domain = args[i];
			}
			else if(args[i].equals("-MEkeystore"))
			{
				++i;
				if(i == args.length)
				{
					// print help message
					cmdHelp();
					System.exit(0);
				}
				MEkeystore = args[i];
			}
			else if(args[i].equals("-owner"))
			{
				++i;
				if(i == args.length)
				{
					cmdHelp();
					System.exit(0);
				}
				owner = args[i];
			}
			else if(args[i].equals("-number"))
			{
				++i;
				if(i == args.length)
				{
					cmdHelp();
					System.exit(0);
				}
				try
				{
					// A non-numeric value prints help and exits rather than leaving number at -1.
					number = Integer.parseInt(args[i]);
				}
				catch(NumberFormatException e)
				{
					cmdHelp();
					System.exit(0);
				}
			}
			else if (args[i].equals("-sslcert"))
				sslcert = true;
			else if (args[i].equals("-x509"))
				preserveX509 = true;
		}
	}

	private void cmdHelp()
	{
		System.out.println();
		System.out.println("    -help");
		System.out.println("    -import -MEkeystore <filename> -keystore <filename> [-storepass <passwd>] ");
		System.out.println("            -alias <key alias> [-storetype <storetype>] [-provider <provider>]");
		System.out.println("            [-domain <domain>] [-sslcert] [-x509]");
		System.out.println("    -list -MEkeystore <filename>");
		System.out.println("    -delete -MEkeystore <filename>");
		System.out.println("            (-owner <key subject distinguished name> | -number <key number>)");
		System.out.println();
	}

	/**
	 * Checks come before any file access: the ME keystore path, then existence of the standard
	 * keystore, then the alias. The certificate is then loaded, converted if needed, added to the
	 * ME keystore, and the ME file is rewritten.
	 */
	private void cmdImport()
	{
		if(MEkeystore == null)
		{
			System.err.println();
			System.err.println("missing argument: MEkeystore");
			cmdHelp();
			System.exit(0);
		}

		if (keystore == null)
			keystore = new File(
				System.getProperty("user.home"), ".keystore");

		if (keystore.exists() == false)
		{
			System.err.println();
			System.err.println("J2SE keystore does not exist");
			System.exit(0);
		}

		if(alias == null)
		{
			System.err.println();
			System.err.println("missing argument: alias");
			cmdHelp();
			System.exit(0);
		}

		try
		{
			java.security.KeyStore keystoreImpl;

			// Defaults the store type to "JKS"; provider selects the two-argument getInstance when
			// given.
			if(storetype == null)
				storetype = "JKS";

			if(provider == null)
				keystoreImpl = java.security.KeyStore.getInstance(storetype);
			else
				keystoreImpl = java.security.KeyStore.getInstance(storetype, provider);

			InputStream in;
			in = new FileInputStream(keystore);

			// The prompt comes after the keystore file is opened; if input ends, getInputString
			// throws IOException, which the outer catch reports as "could not open keystore".
			if (storepass == null) {
				System.out.print("Enter store password: ");
				storepass = getInputString();
			}

			keystoreImpl.load(in, (storepass == null) ? null : storepass.toCharArray());
			in.close();

			Certificate cert;
			cert = keystoreImpl.getCertificate(alias);
			if(cert == null)
			{
				System.err.println();
				System.err.println("alias does not exist in keystore");
				System.err.println();
				System.exit(0);
			}

			// A certificate that is not the provider's X509Certificate class is re-parsed from its
			// encoding through the "OTI" factory, so the cast in createEntry below succeeds.
			if(!(cert instanceof X509Certificate))
			{
				try
				{
					CertificateFactory certFact = 
						CertificateFactory.getInstance("X509", "OTI");

					cert = certFact.generateCertificate(
						new ByteArrayInputStream(cert.getEncoded()));
				}
				catch(java.security.cert.CertificateException e)
				{
					System.err.println();
					System.err.println("could not decode certificate");
					System.exit(0);
				}
				catch(java.security.NoSuchProviderException e)
				{
					System.err.println();
					System.err.println("could not load OTI provider");
					System.exit(0);
				}
			}

			KeyStore MEkeystoreImpl = new KeyStore();

			// Only a missing ME file is tolerated, leaving an empty store to be created; a bad
			// version or duplicate subject goes to the outer IOException handler.
			try
			{
				in = new FileInputStream(MEkeystore);
				MEkeystoreImpl.readFrom(in);
				in.close();
			}
			catch(java.io.FileNotFoundException e)
			{
				// MEkeystore not found, a new one will be created
			}

			// A null domain leaves the domain bit clear; -sslcert sets the trusted SSL bit.
			KeyStore.Entry newEntry =
				KeyStore.Entry.createEntry((X509Certificate)cert, domain, sslcert,
				preserveX509 ? KeyStore.Entry.FORMAT_X509 : KeyStore.Entry.FORMAT_COMPRESSED);

			// An entry whose subject is already present throws IOException here, so the ME file is
			// not rewritten.
			MEkeystoreImpl.addEntry(newEntry);

			// Replaces the whole ME file with the store's current contents.
			OutputStream os = new FileOutputStream(MEkeystore);
			MEkeystoreImpl.writeTo(os);
			os.close();
		}
		catch (java.security.KeyStoreException e)
		{
			System.err.println();
			System.err.println("could not open keystore: " + e.getMessage());
			System.exit(0);
		}
		catch (java.security.NoSuchProviderException e)
		{
			System.err.println();
			System.err.println("could not open keystore: " + e.getMessage());
			System.exit(0);
		}
		catch (java.security.NoSuchAlgorithmException e)
		{
			System.err.println();
			System.err.println("could not open keystore: " + e.getMessage());
			System.exit(0);
		}
		catch (java.security.cert.CertificateException e)
		{
			System.err.println();
			System.err.println("could not open keystore: " + e.getMessage());
			System.exit(0);
		}
		catch (java.io.IOException e)
		{
			System.err.println();
			System.err.println("could not open keystore: " + e.getMessage());
			System.exit(0);
		}

	}

	/**
	 * Entries are numbered from 1 in entries() order, the same order cmdDelete walks for -number.
	 */
	private void cmdList()
	{
		if(MEkeystore == null)
		{
			System.err.println();
			System.err.println("missing argument: MEkeystore");
			cmdHelp();
			System.exit(0);
		}

		try
		{
			KeyStore MEkeystoreImpl = new KeyStore();
			InputStream in = new FileInputStream(MEkeystore);

			MEkeystoreImpl.readFrom(in);
			in.close();

			System.out.println();
			int i = 1;
			for (Enumeration e = MEkeystoreImpl.entries(); e.hasMoreElements() ; )
			{
				KeyStore.Entry entry = (KeyStore.Entry)e.nextElement();

				System.out.println("\nTrusted Certificate #" + i);
				System.out.print("\tStorage Format: ");

				// Reads the protected format field from the same package; format codes other than
				// 1 and 2 print nothing after the label.
				switch (entry.format) {
					case KeyStore.Entry.FORMAT_X509:
						System.out.println("X.509 encoded");
						break;
					case KeyStore.Entry.FORMAT_COMPRESSED:
						System.out.println("compressed");
						break;
				}
				
				System.out.println("\tSubject DN: " + entry.getSubject());
				System.out.println("\tValid from: " + new Date(entry.getValidFrom()));
				System.out.println("\tValid to: " + new Date(entry.getValidTo()));

				if (entry.getProtectionDomain() != null)
					System.out.println("\tProtection domain: " + entry.getProtectionDomain());

				if (entry.isTrustedSSLServerCertificate())
					System.out.println("\tValid as a Trusted SSL Server Certificate");

				++i;
			}

		}
		catch(java.io.FileNotFoundException e)
		{
			System.err.println();
			System.err.println("J2ME keystore not found: " + MEkeystore);
			System.err.println();
			System.exit(0);
		}
		catch(java.io.IOException e)
		{
			System.err.println();
			System.err.println("IOException occured: " + e.getMessage());
			System.err.println();
			System.exit(0);
		}
	}

	private void cmdDelete()
	{
		if(MEkeystore == null)
		{
			System.err.println();
			System.err.println("missing argument: MEkeystore");
			System.err.println();
			cmdHelp();
			System.exit(0);
		}

		// At least one selector is required; when both are given, the number branch below wins.
		if((number == -1) && (owner== null))
		{
			System.err.println();
			System.err.println("missing argument: number");
			System.err.println("missing argument: owner");
			System.err.println();
			cmdHelp();
			System.exit(0);
		}

		KeyStore MEkeystoreImpl = new KeyStore();
		try
		{
			InputStream in = new FileInputStream(MEkeystore);
			MEkeystoreImpl.readFrom(in);
			in.close();
		}
		catch(java.io.FileNotFoundException e)
		{
			System.err.println();
			System.err.println("J2ME keystore not found: " + MEkeystore);
			System.err.println();
			System.exit(0);
		}
		catch(java.io.IOException e)
		{
			System.err.println();
			System.err.println("IOException occured: " + e.getMessage());
			System.err.println();
			System.exit(0);
		}

		KeyStore.Entry entry = null;
		if(number != -1)
		{
			Enumeration e = MEkeystoreImpl.entries();
			int i = 1;
			// Skips number-1 entries: for number 3 two are skipped and the third is taken. For 0
			// or a negative value the loop does not run, and the number > 0 test then rejects it.
			while((i < number) && (e.hasMoreElements()))
			{
				e.nextElement();
				i++;
			}

			if((number > 0) && e.hasMoreElements())
				entry = (KeyStore.Entry)e.nextElement();
			else
			{
				System.err.println();
				System.err.println("invalid key number argument");
				System.err.println();
				System.exit(0);
			}
		}
		else
		{
			// The owner string is parsed into a principal and found only if it equals a stored
			// subject.
			X509Principal subject = new X509Principal();
			subject.initFrom(owner);
			entry = MEkeystoreImpl.getEntry(subject);
			if(entry == null)
			{
				System.err.println();
				System.err.println("invalid owner argument");
				System.err.println();
				System.exit(0);
			}
		}

		try
		{
			// Removal goes by the chosen entry's subject, and the file is then rewritten without
			// it.
			MEkeystoreImpl.deleteEntry(entry);

			OutputStream os;
			os = new FileOutputStream(MEkeystore);
			MEkeystoreImpl.writeTo(os);
			os.close();
		}
		catch(java.io.IOException e)
		{
			System.err.println();
			System.err.println("IOException occured: " + e.getMessage());
			System.err.println();
			System.exit(0);
		}
	}

	/**
	 * Reads one line from standard input through a new reader each call; end of input gives null,
	 * which becomes an IOException.
	 */
	private String getInputString() throws IOException {
		String input = null;
		BufferedReader stdin =
			new BufferedReader(new InputStreamReader(System.in));
		input = stdin.readLine();
		if (input == null) {
			throw new IOException("Improper user input.");
		}
		return input;
	}
}
