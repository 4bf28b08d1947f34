/*
 * Ten constants: none, plus each pairing of a minimum, middle or maximum x with a minimum, middle
 * or maximum y.
 */
package com.dorrorix.multi;

/**
 * Aspect-ratio alignments.
 */
public enum Alignment {
    none, xMinYMin, xMidYMin, xMaxYMin, xMinYMid, xMidYMid, xMaxYMid, xMinYMax, xMidYMax, xMaxYMax
}
