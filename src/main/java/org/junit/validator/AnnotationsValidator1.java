/*
 * Declares a package-private class containing nothing but an empty public no-argument constructor.
 */
package org.junit.validator;

class AnnotationsValidator1 {

	public AnnotationsValidator1() {
	}

}
