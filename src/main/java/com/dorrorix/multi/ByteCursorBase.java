/*
 * Abstract ByteCursor that adds nothing; subclasses supply nextByte and hasNext.
 */
package com.dorrorix.multi;

public abstract class ByteCursorBase implements ByteCursor {
}
