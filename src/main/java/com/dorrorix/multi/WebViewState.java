/*
 * One static int shared by every user of the class, starting at 0.
 */
package com.dorrorix.multi;

public class WebViewState {
    public static int state;
}
