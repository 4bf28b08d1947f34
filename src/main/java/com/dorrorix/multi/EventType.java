/*
 * A class that declares no members of its own.
 */
package com.dorrorix.multi;

public class EventType {
}
