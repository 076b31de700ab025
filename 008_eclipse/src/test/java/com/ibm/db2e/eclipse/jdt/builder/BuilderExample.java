package com.ibm.db2e.eclipse.jdt.builder;

import com.ibm.db2e.eclipse.EclipsePluginMessages;
import com.ibm.db2e.eclipse.jdt.codeassist.DB2eSupport;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * Does the workbench's part for the builder, and no more: parses each Java source named on the
 * command line, with bindings from the running JDK, hands it to the plug-in's ExclusionASTVisitor
 * and prints each call the builder would mark, with its line.
 */
public class BuilderExample {

	public static void main(String[] args) throws IOException {
		// what the plug-in class does when the platform starts the plug-in
		new DB2eSupport();
		for (String arg : args) {
			File file = new File(arg);
			String source = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			for (String mark : mark(file.getName(), source))
				System.out.println(arg + ":" + mark);
		}
	}

	/** The builder's marks in one source: "line: type.method(): message". */
	static List<String> mark(String fileName, String source) {
		ASTParser parser = ASTParser.newParser(AST.JLS8);
		parser.setKind(ASTParser.K_COMPILATION_UNIT);
		parser.setEnvironment(new String[0], new String[0], null, true);
		parser.setUnitName(fileName);
		parser.setResolveBindings(true);
		parser.setSource(source.toCharArray());
		final CompilationUnit unit = (CompilationUnit) parser.createAST(null);
		final List<String> marks = new ArrayList<String>();
		unit.accept(new ExclusionASTVisitor(ExclusionListFactory.getDefault(), new ExcludedMethodListener() {
			public void excludedMethodFound(String method, String type, int start, int end) {
				marks.add(unit.getLineNumber(start) + ": " + type + "." + method + "(): "
						+ EclipsePluginMessages.getString("ResourceVisitor.error.notSupported"));
			}
		}));
		return marks;
	}
}
