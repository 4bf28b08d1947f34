/*
 * Generic result holder for a model loader; it declares no members.
 */
package com.dorrorix.multi;

public class LoadData<Data> {
}
