/*
 * Models a tref text element with an href and its own TextStyle, reporting the tag name tref.
 */
package com.dorrorix.multi;

public class TRef extends TextContainer implements TextChild {
    public String href;
    public TextStyle style;

    @Override
    public TextStyle getStyle() {
        return this.style;
    }

    @Override
    public String getTagName() {
        return "tref";
    }
}
