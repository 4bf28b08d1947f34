/*
 * Defines a package-private class with no state, only an empty public constructor.
 */
package org.junit.internal.runners.rules;

class RuleMemberValidator1 {

	public RuleMemberValidator1() {
	}

}
