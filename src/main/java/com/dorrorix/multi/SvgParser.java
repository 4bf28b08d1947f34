/*
 * Declares no fields, constructors or methods of its own in this package.
 */
package com.dorrorix.multi;

public class SvgParser {
}
