/*
 * Adapts SAX parse events to an SvgDocumentBuilder that all callbacks share. Document start
 * installs a new empty SvgDocument on the builder. Element starts and ends, character data and
 * processing instructions are forwarded to the builder, and document end does nothing.
 */
package com.dorrorix.multi;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public class SvgContentHandler extends DefaultHandler2 {
    public final SvgDocumentBuilder builder;

    public SvgContentHandler(SvgDocumentBuilder builder, SvgParser svgParser) {
        this.builder = builder;
    }

    @Override
    public void startDocument() {
        // This replaces any document left from an earlier parse, so each parse starts the builder
        // afresh.
        this.builder.document = new SvgDocument();
    }



    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
        this.builder.endElement(namespaceURI, localName, qName);
    }

    @Override
    public void characters(char[] ch2, int start, int length) throws SvgParseException {
        // SAX may split one text run across several calls; each slice becomes its own string
        // passed to the builder.
        this.builder.text(new String(ch2, start, length));
    }

    @Override
    public void endDocument() {
        // Nothing to finish once the document ends.
    }



    @Override
    public void processingInstruction(String target, String data) {
        // The instruction's data, not its target, is scanned and handed to the builder.
        TextScanner pi = new TextScanner(data);
        this.builder.handleProcessingInstruction(pi);
        // Stylesheet instructions get no further handling; the result is unused.
        target.equals("xml-stylesheet");
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SvgParseException {
        this.builder.startElement(namespaceURI, localName, qName, attributes);
    }
}
