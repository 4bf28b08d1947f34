/*
 * Models a tspan as a positioned text container that reports its own TextStyle and the tag name
 * tspan.
 */
package com.dorrorix.multi;

public class TSpan extends PositionedTextContainer implements TextChild {
    public TextStyle style;

    @Override
    public TextStyle getStyle() {
        return this.style;
    }

    @Override
    public String getTagName() {
        return "tspan";
    }
}
