package com.ibm.db2e.eclipse.jdt.builder;

import com.ibm.db2e.eclipse.jdt.codeassist.DB2eSupport;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.SimpleName;

/**
 * An AST visitor which detects unsupported methods.
 */
public class ExclusionASTVisitor extends ASTVisitor {

	private ExclusionList excludeList = null;
	private ExcludedMethodListener listener = null;

	public ExclusionASTVisitor(ExclusionList _excludeList,
			ExcludedMethodListener _listener) {
		super();
		this.excludeList = _excludeList;
		this.listener = _listener;
	}

	/**
	 * Always returns true so nested invocations, such as calls inside arguments, are still
	 * visited.
	 */
	public boolean visit(MethodInvocation node) {
		SimpleName methodNameNode = node.getName();
		String methodNm = methodNameNode.getIdentifier();

		Expression exp = node.getExpression();

		// Unqualified calls like foo() have no receiver expression and are never flagged.
		if (exp == null ) {
			return true;
		}
		
		ITypeBinding expTypeBinding = exp.resolveTypeBinding();
		// The binding is null when the receiver type cannot be resolved, for example with missing
		// imports; such calls are skipped.
		if (expTypeBinding ==null) {
			return true;
		}

		String typeNm = resolveTypeName(expTypeBinding);

		// a call the exclusion list names is not supported, whatever package its receiver is in
		if (excludeList.isMatch(methodNm, typeNm, extractArguments(node))) {
			listener.excludedMethodFound(methodNm, typeNm, node
					.getStartPosition(), node.getStartPosition()
					+ node.getLength());
			return true;
		}

		// substring(9) strips the "java.sql." prefix
		if (typeNm.startsWith("java.sql") ) {
			// Example: a java.sql.ResultSet receiver with a call to next gives the lookup key
			// ResultSet.next.
			if (DB2eSupport.jdbcInterfaces.contains(typeNm.substring(9))) {
				if (DB2eSupport.methods.indexOf(typeNm.substring(9)+"."+methodNm) == -1) {
					// method is not supported
					BuilderPlugin.debug("Found error");
					listener.excludedMethodFound(methodNm, typeNm, node
							.getStartPosition(), node.getStartPosition()
							+ node.getLength());
				}
			}
		}
		return true;
	}

	private String[] extractArguments(MethodInvocation node) {
		
		List args = node.arguments();

		String[] res = new String[args.size()];
		int i = 0;
		for (Iterator it = args.iterator(); it.hasNext(); i++) {
			Expression arg = (Expression) it.next();
			ITypeBinding tb = arg.resolveTypeBinding();
			if (tb != null) {
				res[i] = resolveTypeName(tb);
				for (int d = 0; d < tb.getDimensions(); d++) {
					res[i] += "[]";
				}
			}
			
		}
		return res;
	}

	/**
	 * Arrays map to their element type, so int[] and int both give int (argument names get their
	 * dimensions back in extractArguments); primitives and the null literal carry no package.
	 */
	private String resolveTypeName(ITypeBinding type) {
		if (type.isNullType()) {
			return "null";
		}
		if (type.isPrimitive()) {
			return type.getName();
		}
		if (type.isArray()) {
			return resolveTypeName(type.getElementType());
		}
		return type.getPackage().getName() + "." + type.getName();
	}
}
