/*
 * A checked SAX exception type of its own, adding no members to SAXException.
 */
package com.dorrorix.multi;

import org.xml.sax.SAXException;

public class SvgParseException extends SAXException {
}
