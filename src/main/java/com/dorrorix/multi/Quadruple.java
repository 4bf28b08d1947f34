/*
 * Groups four mutable Dimension values; the constructor fills first, second, third and fourth in
 * that order, though fourth is declared before second.
 */
package com.dorrorix.multi;

public class Quadruple {
    public Dimension first;
    public Dimension fourth;
    public Dimension second;
    public Dimension third;

    public Quadruple(Dimension a, Dimension b, Dimension c, Dimension d) {
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
    }
}
