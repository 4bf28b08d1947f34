package com.dorrorix.multi;

/**
 * Holds a processing instruction's data for the builder.
 */
public class TextScanner {
    public final String data;

    /**
     * Keeps data as given; null is not checked here.
     */
    public TextScanner(String data) {
        this.data = data;
    }
}
