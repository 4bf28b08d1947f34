package com.dorrorix.multi;

/**
 * Base of the extension registries; the extensions themselves are kept by ExtensionRegistry.
 */
public class ExtensionRegistryLite {
    /**
     * A shared instance. The base holds nothing, so passing it registers no extensions.
     */
    public static final ExtensionRegistryLite EMPTY_REGISTRY_LITE = new ExtensionRegistryLite();

    public ExtensionRegistryLite() {
    }

    /** The base holds nothing, so there is nothing to copy. */
    public ExtensionRegistryLite(ExtensionRegistryLite other) {
    }
}
