/*
 * Extends B, overriding only toString to return the fixed text C{}.
 */
package test;

public class C  extends B{
	@Override
	public String toString() {
		return "C{" +
				"}";
	}
}
