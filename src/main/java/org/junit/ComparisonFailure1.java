/*
 * Defines a package-private class with no fields, holding just an empty public constructor.
 */
package org.junit;

class ComparisonFailure1 {

	public ComparisonFailure1() {
	}

}
