/*
 * Declares no members; a class with only Object's behaviour.
 */
package com.dorrorix.multi;

public class ModelLoaderCache {
}
