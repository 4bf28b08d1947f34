/*
 * Empty package-private class whose only member is a public no-argument constructor.
 */
package com.cyronor.openads.domain;

class SVPrevDto$1 {
    public SVPrevDto$1() {}
}
