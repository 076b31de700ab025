/*
 * Launches an external command, writes its command line and every stdout and stderr line to a
 * chosen PrintStream, and returns the process exit code. The calling thread copies stdout while a
 * Runner, started on its own thread with the process error stream, copies stderr into the same
 * stream, so lines from the two may interleave. When the target is not System.out, each line is
 * also echoed to the console. Static helpers copy a file whole, test whether a path exists and
 * wait for a keypress.
 */
package com.ibm.oti.palmos.runner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class Runner implements Runnable {
	InputStream err;

	PrintStream out;

	/**
	 * Runs jxelink with its option file and saves the output in jxelink.out.
	 */
	public static void main(String[] args) {
		exec(new String[] { "jxelink", "@jxelink.opt" }, "jxelink.out");
		return;
	}
	
	private Runner(InputStream err, PrintStream out) {
		this.err = err;
		this.out = out;
	}

	public static int exec(String[] cmd) {
		try {
			return exec(cmd, System.out);
		} catch (Exception e) {
			e.printStackTrace();
		};
		return -1;
	}

	/**
	 * Opening the file replaces any earlier contents; any failure, including a command that cannot
	 * be started, is printed and reported as -1.
	 */
	public static int exec(String[] cmd, String outputFile) {
		try {
			PrintStream out = new PrintStream(new FileOutputStream(new File(
					outputFile)));
			int result = exec(cmd, out);
			System.out.println("Output of " + cmd[0] + " saved in "
					+ outputFile);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Tries to execute the program specified in the cmd command. All stdout
	 * and stderr output will be dumped to out.
	 */
	public static int exec(String[] cmd, PrintStream out) throws IOException,
			InterruptedException {
		StringBuffer toExecute = new StringBuffer("EXEC ");
		for (int i = 0, max = cmd.length; i < max; i++) {
			toExecute.append(cmd[i]).append(" ");
		}
		out.println(toExecute);
		// Stderr is drained on a separate thread so that a full error pipe cannot stall the
		// process while this loop blocks reading stdout.
		Process p = Runtime.getRuntime().exec(cmd);
		DataInputStream is = new DataInputStream(p.getInputStream());
		Thread t = new Thread(new Runner(p.getErrorStream(), out));
		t.start();
		do {
			String line = is.readLine();
			if (line == null)
				break;
			out.println(line);
			if (out != System.out) {
				System.out.println(line);
			}
		} while (true);
		p.waitFor();
		return p.exitValue();
	}

	public void run() {
		dumpErrorStream();
	}

	/**
	 * Copying stops at end of stream, and an IOException ends it without any report.
	 */
	public void dumpErrorStream() {
		try {
			DataInputStream is = new DataInputStream(err);
			do {
				String line = is.readLine();
				if (line != null) {
					out.println(line);
					if (out != System.out) {
						System.out.println(line);
					}
				} else {
					break;
				}
			} while (true);
		} catch (IOException e) {
		}
	}

	public static boolean cp(String original, String target) {
		System.out.println("CP " + original + " " + target);
		DataInputStream dis = null;
		DataOutputStream dos = null;
		try {
			File input = new File(original);
			dis = new DataInputStream(new FileInputStream(
					input));
			// The whole file is read into one array sized from its length.
			byte[] buffer = new byte[(int) input.length()];
			dis.readFully(buffer);
			// Everything up to and including the last '/' is treated as the parent directory, so
			// "a/b/c.txt" creates "a/b/" first.
			int index = target.lastIndexOf('/');
			if (index > -1) {
				File dir = new File(target.substring(0, index + 1));
				System.out.println("dir=" + dir.getName());
				dir.mkdirs();
			}
			File output = new File(target);
			dos = new DataOutputStream(new FileOutputStream(
					output));
			dos.write(buffer);
			dis.close();
			dos.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// After success the streams were already closed above; on failure these release
			// whichever streams were opened.
			closeQuietly(dis);
			closeQuietly(dos);
		}
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	public static boolean doesFileExist(String filename) {
		return new File(filename).exists();
	}
	/**
	 * Blocks the executing thread until a byte can be read from standard input.
	 */
	public static void pause() {
		try {
			// One byte is read and discarded; an IOException also returns at once.
			System.in.read();
		} catch (IOException e) {
		}
	}	
}
