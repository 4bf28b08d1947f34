/*
 * Declares an empty package-private class; its public constructor takes no arguments and does
 * nothing.
 */
package org.junit.experimental.theories.internal;

class AllMembersSupplier1 {

	public AllMembersSupplier1() {
	}

}
