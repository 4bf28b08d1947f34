/*
 * Empty class with no fields or methods, so it carries only its type.
 */
package com.dorrorix.multi;

public class PlaceholderMarker
{
}
