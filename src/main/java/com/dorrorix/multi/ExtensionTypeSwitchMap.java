package com.dorrorix.multi;

/**
 * Indexed by EnumHelpers.ordinal of an extension type: 1 selects the full maps, 2 the lite maps.
 */
public class ExtensionTypeSwitchMap {
    /**
     * Example: type 2 has ordinal 1, and extensionTypes[1] is 2.
     */
    public static final int[] extensionTypes = {1, 2};
}
