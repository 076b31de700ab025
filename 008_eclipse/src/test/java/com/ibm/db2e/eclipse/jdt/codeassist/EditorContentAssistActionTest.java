/*
 * Checks that EditorContentAssistAction is enabled only when the editor's input can be written.
 * enabled builds the editor and its text operation target as dynamic proxies and asks a new action
 * for its state. The test calls enabled through a loader that reloads this class from the test
 * class path without the org.eclipse.text jars.
 */
package com.ibm.db2e.eclipse.jdt.codeassist;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyResourceBundle;

import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextOperationTargetExtension;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.junit.Test;

public class EditorContentAssistActionTest {

	/**
	 * Whether the action is enabled in an editor whose input is read-only or not, with a viewer as
	 * its operation target.
	 */
	public static boolean enabled(final boolean readOnly) throws Exception {
		final Object target = Proxy.newProxyInstance(EditorContentAssistActionTest.class.getClassLoader(),
				new Class[] { ITextOperationTarget.class, ITextOperationTargetExtension.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
					}
				});
		ITextEditor editor = (ITextEditor) Proxy.newProxyInstance(EditorContentAssistActionTest.class.getClassLoader(),
				new Class[] { ITextEditor.class, ITextEditorExtension.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("getAdapter"))
							return args[0] == ITextOperationTarget.class ? target : null;
						if (m.getName().equals("isEditorInputReadOnly"))
							return Boolean.valueOf(readOnly);
						// A proxy may not return null from a method with a primitive boolean
						// result, so booleans always get an explicit answer: false from the
						// editor, true from the target.
						return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
		PropertyResourceBundle bundle = new PropertyResourceBundle(new ByteArrayInputStream(new byte[0]));
		return new EditorContentAssistAction(bundle, "ContentAssistProposal.", editor, null).isEnabled();
	}

	@Test
	public void theActionIsEnabledOnlyForInputThatCanBeWritten() throws Exception {
		// The host's 3.2 text classes, without the signed newer ones JDT Core brings along for the
		// builder tests (one package may not mix the two).
		List<URL> urls = new ArrayList<URL>();
		for (String entry : System.getProperty("surefire.test.class.path").split(File.pathSeparator))
			if (!new File(entry).getName().startsWith("org.eclipse.text-"))
				urls.add(new File(entry).toURI().toURL());
		// With a null parent the loader does not delegate to the one that ran this test, so this
		// class and the plug-in classes load again from the filtered list.
		ClassLoader host = new URLClassLoader(urls.toArray(new URL[0]), null);
		// Fetched from the reloaded class, so the action sees only the text classes of the
		// filtered path.
		Method enabled = host.loadClass(getClass().getName()).getMethod("enabled", boolean.class);
		assertEquals(false, enabled.invoke(null, true));
		assertEquals(true, enabled.invoke(null, false));
	}
}
