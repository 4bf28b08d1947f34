package com.dorrorix.multi;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Records the elements, text and processing instructions of a parse into document.
 */
public class SvgDocumentBuilder {
    public SvgDocument document;
    /** Indexes of the elements still open, innermost first. */
    public final Deque<Integer> open = new ArrayDeque<>();

    public void startElement(String uri, String localName, String qName, Attributes attrs) {
        // A document with no elements yet starts with an empty stack, so indexes left from an
        // earlier parse are dropped.
        if (document.elements.isEmpty()) {
            open.clear();
        }
        Map<String, String> attributes = new HashMap<>();
        for (int i = 0; i < attrs.getLength(); i++) {
            // A repeated qualified name keeps only its last value.
            attributes.put(attrs.getQName(i), attrs.getValue(i));
        }
        // The pushed index is the position this element takes in the three lists just below.
        open.push(document.elements.size());
        document.elements.add(localName.isEmpty() ? qName : localName);
        document.attributes.add(attributes);
        document.texts.add(new StringBuilder());
    }

    public void endElement(String uri, String localName, String qName) {
        // Pops without checking; an end with no open element throws NoSuchElementException.
        open.pop();
    }

    /** Pieces of one text run are joined; text outside every element is dropped. */
    public void text(String text) {
        if (!open.isEmpty()) {
            document.texts.get(open.peek()).append(text);
        }
    }

    public void handleProcessingInstruction(TextScanner instruction) {
        document.instructions.add(instruction.data);
    }
}
