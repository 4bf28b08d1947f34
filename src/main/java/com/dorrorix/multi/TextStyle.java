/*
 * A style type that declares no fields or methods of its own.
 */
package com.dorrorix.multi;

public class TextStyle {
}
