package com.dorrorix.multi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What a parse recorded; the element lists are parallel, in document order.
 */
public class SvgDocument {
    /**
     * Index i of elements, attributes and texts describes the same element, so add to all three
     * together.
     */
    public final List<String> elements = new ArrayList<>();
    public final List<Map<String, String>> attributes = new ArrayList<>();
    /** Each element's own text. */
    public final List<StringBuilder> texts = new ArrayList<>();
    /** The data of each processing instruction. */
    public final List<String> instructions = new ArrayList<>();
}
