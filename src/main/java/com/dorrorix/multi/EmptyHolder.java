/*
 * Declares a class with no fields or methods of its own.
 */
package com.dorrorix.multi;

public class EmptyHolder {
}
