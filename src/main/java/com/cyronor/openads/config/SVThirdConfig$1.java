/*
 * Empty package-private class whose only member is a public no-argument constructor.
 */
package com.cyronor.openads.config;

class SVThirdConfig$1 {
    public SVThirdConfig$1() {}
}
