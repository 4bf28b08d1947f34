/*
 * Base for text containers, each subclass naming its own tag through getTagName.
 */
package com.dorrorix.multi;

public abstract class TextContainer {
    public abstract String getTagName();
}
