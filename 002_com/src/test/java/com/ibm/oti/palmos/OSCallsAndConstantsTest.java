package com.ibm.oti.palmos;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

/**
 * OS holds every Palm OS call and OSConsts every constant; OSPrim offers the same calls as OS,
 * OSJcl a subset of them.
 */
public class OSCallsAndConstantsTest {

	@Test
	public void everyCallAndConstantIsThere() throws Exception {
		assertEquals(1175, OS.class.getDeclaredMethods().length);
		assertEquals(4192, OSConsts.class.getDeclaredFields().length);
		// OS and OSPrim are two views of the same calls
		assertEquals(names(OS.class), names(OSPrim.class));
		// OSJcl's calls are a subset of OS's
		for (Method m : OSJcl.class.getDeclaredMethods())
			OS.class.getDeclaredMethod(m.getName(), m.getParameterTypes());
	}

	static Set<String> names(Class<?> c) {
		Set<String> names = new TreeSet<String>();
		for (Method m : c.getDeclaredMethods())
			names.add(m.getName());
		return names;
	}
}
