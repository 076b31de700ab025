/*
 * Declares forceFree, the single call for releasing a resource on demand.
 */
package com.ibm.oti.multimidlet;

public interface Resource {

	public void forceFree();

}
