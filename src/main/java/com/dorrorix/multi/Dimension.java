/*
 * Declares no fields, constructors or methods beyond those of Object.
 */
package com.dorrorix.multi;

public class Dimension {
}
