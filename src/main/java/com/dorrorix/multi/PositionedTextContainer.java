package com.dorrorix.multi;

/**
 * Abstract subclass of TextContainer that adds no members of its own.
 */
public abstract class PositionedTextContainer extends TextContainer {
}
