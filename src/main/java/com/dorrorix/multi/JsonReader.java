package com.dorrorix.multi;

/**
 * Reads JSON scalar values from a string, one after another (whitespace or commas between them).
 */
public class JsonReader {
    private final String json;
    private int position;

    public JsonReader(String json) {
        this.json = json;
    }

    /** The next token: 1 [, 2 ], 3 {, 4 }, 6 string, 7 number, 8 boolean, 9 null, 10 end of input. */
    public int peek() {
        // Commas are skipped like whitespace, so separators are never checked.
        while (position < json.length() && (Character.isWhitespace(json.charAt(position)) || json.charAt(position) == ',')) {
            position++;
        }
        if (position == json.length()) {
            return 10;
        }
        char c = json.charAt(position);
        // Index plus one maps [ ] { } to 1 to 4. Any other character gives -1 + 1 = 0.
        int bracket = "[]{}".indexOf(c) + 1;
        if (bracket > 0) {
            return bracket;
        }
        // Tokens are classified by their first character only. Anything else counts as a number,
        // and 5 is never returned.
        return c == '"' ? 6 : c == 't' || c == 'f' ? 8 : c == 'n' ? 9 : 7;
    }

    public double nextDouble() {
        peek();
        int start = position;
        // Takes the longest run of number characters. A run such as "1-2" makes parseDouble throw
        // NumberFormatException.
        while (position < json.length() && "+-.eE0123456789".indexOf(json.charAt(position)) >= 0) {
            position++;
        }
        return Double.parseDouble(json.substring(start, position));
    }

    public void nextNull() {
        // peek skips leading whitespace and commas before the check.
        if (peek() != 9 || !json.startsWith("null", position)) {
            throw new IllegalStateException("Expected null at " + position);
        }
        position += 4;
    }
}
