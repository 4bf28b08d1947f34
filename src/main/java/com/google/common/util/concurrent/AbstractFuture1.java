/*
 * Declares an empty package-private class with one public no-argument constructor that does
 * nothing.
 */
package com.google.common.util.concurrent;

class AbstractFuture1 {

	public AbstractFuture1() {
	}

}
