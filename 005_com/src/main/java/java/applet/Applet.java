package java.applet;

import com.ibm.oti.awt.AppletAudioClip;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.Image;
import java.awt.Panel;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessControlException;
import java.util.Locale;

/**
 * An applet is a Panel in a web page that has special extensions to provide
 * outside interface to a particular applet viewer. This can allow an applet
 * access to resources belonging to the viewer.
 * <p>
 * Applet subclasses must be public.
 * </p>
 * 
 * @see AppletContext
 */
public class Applet extends Panel {
	/**
	 * Changing this value breaks deserialization of previously serialized applets.
	 */
	static final long serialVersionUID = -5836846270535785031L;

	/* The instance of this class's stub (if one exists) */
	private transient AppletStub stub;

	int _oldWidth = -1;

	int _oldHeight = -1;

	/**
	 * Constructs an applet with a light gray background.
	 */
	public Applet() {
		// Set the default background color to be lightGray
		setBackground(Color.lightGray);
	}

	/**
	 * Sets this applet's stub to be the specified stub.
	 * <p>
	 * Note that the AppletStub object is the interface between the applet and
	 * it's viewer environment.
	 * </p>
	 *
	 * @param stub the {@link AppletStub} object for this applet
	 *
	 * @see AppletStub
	 */
	public final void setStub(AppletStub stub) {
		this.stub = stub;
	}

	/**
	 * Answers whether this applet is active, where active means running but not
	 * suspended.
	 *
	 * @return <code>true</code> if the applet is active
	 */
	public boolean isActive() {
		// With no stub set, the applet reports itself inactive instead of failing.
		return stub == null ? false : stub.isActive();
	}

	/**
	 * Answers the URL of the directory in which this applet's .html file
	 * resides.
	 *
	 * @return the document base URL for this applet
	 *
	 * @see AppletStub#getDocumentBase()
	 */
	public URL getDocumentBase() {
		// This needs setStub to have been called first. Without a stub, this and the other methods
		// that forward to the stub throw NullPointerException.
		return stub.getDocumentBase();
	}

	/**
	 * Answers the URL of the directory from which this applet's .class file was
	 * loaded.
	 *
	 * @return the code base URL for this applet
	 *
	 * @see AppletStub#getCodeBase()
	 */
	public URL getCodeBase() {
		return stub.getCodeBase();
	}

	/**
	 * Answers the value associated with the specified name from the PARAM tag
	 * for this applet.
	 *
	 * @param name the parameter to query for a value
	 *
	 * @return the value of the specified parameter
	 *
	 * @see AppletStub#getParameter(String)
	 */
	public String getParameter(String name) {
		return stub.getParameter(name);
	}

	/**
	 * Answers the applet's container.
	 *
	 * @return the applet context associated with this applet
	 *
	 * @see AppletStub#getAppletContext()
	 */
	public AppletContext getAppletContext() {
		return stub.getAppletContext();
	}

	/**
	 * Sets the applet's width and height.
	 *
	 * @param x width of the applet in pixels
	 * @param y height of the applet in pixels
	 *
	 * @see Component#resize(int, int)
	 */
	public void resize(int x, int y) {
		// An unchanged size returns early, so neither the panel nor the stub is resized again.
		Dimension s = getSize();

		// nothing to do if the size is unchanged
		if ((s.width == x) && (s.height == y)) {
			return;
		}
		super.resize(x, y);
		// The stub is told only after the panel itself has been resized. With no stub, only the
		// component changes.
		if (stub != null) {
			stub.appletResize(x, y);
		}
	}

	/**
	 * Sets the applet's width and height.
	 *
	 * @param d dimension of the applet in pixels
	 *
	 * @see Component#resize(Dimension)
	 */
	public void resize(Dimension d) {
		resize(d.width, d.height);
	}

	/**
	 * Shows the string <code>msg</code> through the applet context's status
	 * display.
	 *
	 * @param msg informational message to show
	 *
	 * @see AppletContext#showStatus(String)
	 */
	public void showStatus(String msg) {
		stub.getAppletContext().showStatus(msg);
	}

	/**
	 * Answers the Image subclass instance associated with a particular URL.
	 *
	 * @param url the location of the image
	 *
	 * @return the image associated with url
	 *
	 * @see Image
	 */
	public Image getImage(URL url) {
		// A URL that can be opened is used as is. Otherwise the same path under the code base is
		// looked for on this applet's class path, and the original URL is the fallback.
		if (isValid(url)) {
			return stub.getAppletContext().getImage(url);
		}
		return stub.getAppletContext().getImage(getFromJar(url));
	}

	private boolean isValid(URL url) {
		try {
			// The URL is probed by opening and closing a stream. Any I/O or access-control failure
			// counts as unreachable.
			url.openStream().close();
			return true;
		} catch (IOException e) {
		} catch (AccessControlException e) {
			// AccessControlException is a sub class of SecurityException.
		}
		return false;
	}

	private URL getFromJar(URL imageUrl) {
		String relativePath = getRelativePath(imageUrl);
		// A URL outside the code base has no relative path and is returned unchanged.
		if (relativePath == null) {
			return imageUrl;
		}
		URL jarUrl = getClass().getResource(relativePath);
		return jarUrl == null ? imageUrl : jarUrl;
	}

	private String getRelativePath(URL url) {
		// Only the code base is normalized. The URL must start with that normalized text to match.
		String codeBase = normalizeURL(getCodeBase().toString());
		if (codeBase != null) {
			if (url.toString().indexOf(codeBase) == 0) {
				return url.toString().substring(codeBase.length());
			}
		}
		return null;
	}

	private String normalizeURL(String file) {
		if (file == null) {
			return null;
		}
		int dirIndex;
		// Each "/./" collapses to "/", so "a/./b" becomes "a/b".
		while ((dirIndex = file.indexOf("/./")) >= 0) {
			file = new StringBuffer(String.valueOf(file
					.substring(0, dirIndex + 1)))
					.append(file.substring(dirIndex + 3)).toString();
		}
		// A trailing "/." keeps its slash, so "a/." becomes "a/".
		if (file.endsWith("/.")) {
			file = file.substring(0, file.length() - 1);
		}
		// Each "/../" removes itself and the segment before it, so "x/a/../b" becomes "x/b". At
		// index 0, only the leading "/.." is dropped.
		while ((dirIndex = file.indexOf("/../")) >= 0) {
			if (dirIndex != 0) {
				file = new StringBuffer(
						String.valueOf(file.substring(0, file.lastIndexOf('/',
								dirIndex - 1)))).append(
						file.substring(dirIndex + 3)).toString();
			} else {
				file = file.substring(dirIndex + 3);
			}
		}
		// A trailing "/.." removes the segment before it but keeps the slash, so "x/a/.." becomes
		// "x/". A bare "/.." is left alone.
		if (file.endsWith("/..") && file.length() > 3) {
			file = file.substring(0, file.lastIndexOf('/',
					file.length() - 1 - 3) + 1);
		}
		return file;
	}

	/**
	 * Answers the Image subclass instance of the file <code>name</code>
	 * relative to <code>url</code>.
	 *
	 * @param url the base url
	 * @param name a value relative to url
	 *
	 * @return the specified image
	 *
	 * @see #getImage(URL)
	 * @see java.net.URL
	 * @see Image
	 */
	public Image getImage(URL url, String name) {
		try {
			// The name is resolved against url using java.net.URL rules. A malformed result
			// returns null instead of throwing.
			URL imgURL = new URL(url, name);
			return getImage(imgURL);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/**
	 * Answers the AudioClip subclass interface for the sound file located at
	 * <code>url</code>.
	 *
	 * @param url the URL of the AudioClip
	 *
	 * @return the AudioClip at URL
	 *
	 * @see AudioClip
	 * @see java.net.URL
	 */
	public static final AudioClip newAudioClip(URL url) {
		// This is static and needs no stub or applet instance.
		return new AppletAudioClip(url);
	}

	/**
	 * Answers the AudioClip subclass instance associated with the specified url
	 * or <code>null</code> if the clip cannot be found.
	 *
	 * @param url the location of the AudioClip
	 *
	 * @return the AudioClip associated with url
	 *
	 * @see AudioClip
	 */
	public AudioClip getAudioClip(URL url) {
		// This uses the same reachability test and class-path fallback as getImage.
		if (isValid(url)) {
			return stub.getAppletContext().getAudioClip(url);
		}
		return stub.getAppletContext().getAudioClip(getFromJar(url));
	}

	/**
	 * Answers the AudioClip subclass instance at a file named <code>name</code>
	 * relative to the URL <code>url</code>.
	 *
	 * @param url the location of the AudioClip
	 * @param name a filename relative to url
	 *
	 * @return the AudioClip at url
	 *
	 * @see AudioClip
	 * @see #getAudioClip(URL)
	 */
	public AudioClip getAudioClip(URL url, String name) {
		try {
			URL clipURL = new URL(url, name);
			return getAudioClip(clipURL);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/**
	 * Answers information about this applet.
	 *
	 * @return this applet's information
	 */
	public String getAppletInfo() {
		return null;
	}

	/**
	 * Answers the Locale object, if one exists, for this applet. If this
	 * applet's Locale doesn't exist, the default Locale will be answered.
	 *
	 * @return the Locale object for this applet
	 *
	 * @see java.util.Locale
	 */
	public Locale getLocale() {
		// Component.getLocale throws when neither this component nor any parent has a locale. The
		// default locale is answered in that case.
		try {
			return super.getLocale();
		} catch (IllegalComponentStateException e) {
			return Locale.getDefault();
		}
	}

	/**
	 * Answers information about the parameters that are understood by this
	 * applet.
	 *
	 * @return the applet's parameter information
	 */
	public String[][] getParameterInfo() {
		return null;
	}

	/**
	 * Plays the audio clip at <code>url</code>.
	 *
	 * @param url the URL of the audio clip to play
	 *
	 * @see AudioClip
	 * @see #getAudioClip(URL)
	 * @see AudioClip#play()
	 */
	public void play(URL url) {
		// A null clip is silently ignored by play(AudioClip).
		play(getAudioClip(url));
	}

	/**
	 * Plays the audio clip named <code>name</code> relative to <code>url</code>.
	 *
	 * @param url the base URL of the audio clip to play
	 * @param name a file name relative to url indicating the AudioClip to play
	 *
	 * @see AudioClip
	 * @see #getAudioClip(URL, String)
	 */
	public void play(URL url, String name) {
		play(getAudioClip(url, name));
	}

	private void play(final AudioClip clip) {
		if (clip == null) {
			return;
		}
		clip.play();
	}

	/**
	 * Called by the viewer to inform this applet that it has been loaded into
	 * the applet environment.
	 *
	 * @see #destroy()
	 */
	public void init() {
	}

	/**
	 * Called by the viewer to cause this applet to start running.
	 *
	 * @see #init()
	 * @see #stop()
	 */
	public void start() {
	}

	/**
	 * Called by the viewer to stop this applet from running.
	 *
	 * @see #start
	 */
	public void stop() {
	}

	/**
	 * Called by the viewer to inform this applet that is is being reclaimed and
	 * that it should destroy any resources that it has allocated.
	 *
	 * @see #init
	 * @see #stop
	 */
	public void destroy() {
	}
}
