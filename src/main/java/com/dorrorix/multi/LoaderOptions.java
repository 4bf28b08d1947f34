/*
 * Options passed through to loaders; the class declares no members.
 */
package com.dorrorix.multi;

public class LoaderOptions {
}
