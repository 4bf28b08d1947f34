/*
 * Indexes extension descriptors in two ways: by full name, and by containing type plus field
 * number. Each index comes in a full pair and a lite pair of maps. add validates an extension,
 * wraps it in an ExtensionInfo and uses its extension type to pick which pair receives it.
 * findExtensionByNumber reads only the full by-number map.
 */
package com.dorrorix.multi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistry extends ExtensionRegistryLite {
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);
    public final Map<String, ExtensionInfo> byName;
    public final Map<String, ExtensionInfo> byNameLite;
    public final Map<DescriptorIntPair, ExtensionInfo> byNumber;
    public final Map<DescriptorIntPair, ExtensionInfo> byNumberLite;

    public ExtensionRegistry() {
        this.byName = new HashMap();
        this.byNameLite = new HashMap();
        this.byNumber = new HashMap();
        this.byNumberLite = new HashMap();
    }

    /**
     * The flag is ignored, and every map is an immutable empty map, so add on this registry throws
     * UnsupportedOperationException once it reaches a put.
     */
    public ExtensionRegistry(boolean empty) {
        super(ExtensionRegistryLite.EMPTY_REGISTRY_LITE);
        this.byName = Collections.emptyMap();
        this.byNameLite = Collections.emptyMap();
        this.byNumber = Collections.emptyMap();
        this.byNumberLite = Collections.emptyMap();
    }

    public void add(Extension<?, ?> extension) {
        ExtensionInfo extensionInfo;
        // Extension types other than 1 and 2 are skipped without error.
        switch (extension.extensionType) {
            case 1:
            case 2:
                if (extension.getDescriptor().getJavaType() == FieldJavaType.MESSAGE) {
                    // Message-typed extensions must carry a default instance; other types store
                    // none.
                    if (extension.defaultInstance == null) {
                        throw new IllegalStateException("Registered message-type extension had null default instance: " + extension.getDescriptor().fullName);
                    }
                    extensionInfo = new ExtensionInfo(extension.getDescriptor(), extension.defaultInstance, null);
                } else {
                    extensionInfo = new ExtensionInfo(extension.getDescriptor(), null, null);
                }
                // This holds the extension type, not a field number. ExtensionTypeSwitchMap turns
                // its ordinal into 1 for the full maps or 2 for the lite maps; any other result
                // returns without registering anything.
                int extensionNumber = extension.extensionType;
                ExtensionInfo extensionInfo2 = extensionInfo;
                if (extensionInfo2.descriptor.isExtension()) {
                    Map<String, ExtensionInfo> map;
                    Map<DescriptorIntPair, ExtensionInfo> byNumberMap;
                    switch (ExtensionTypeSwitchMap.extensionTypes[EnumHelpers.ordinal(extensionNumber)]) {
                        case 1:
                            map = this.byName;
                            byNumberMap = this.byNumber;
                            break;
                        case 2:
                            map = this.byNameLite;
                            byNumberMap = this.byNumberLite;
                            break;
                        default:
                            return;
                    }
                    // HashMap put replaces any earlier entry with the same full name, or the same
                    // containing type and number, so a later add wins.
                    map.put(extensionInfo2.descriptor.fullName, extensionInfo2);
                    byNumberMap.put(new DescriptorIntPair(extensionInfo2.descriptor.containingType, extensionInfo2.descriptor.getNumber()), extensionInfo2);
                    FieldDescriptor field = extensionInfo2.descriptor;
                    // Message-set containers also get an alias: an optional message-typed
                    // extension scoped inside its own message type is registered again under that
                    // message type's full name, in the same by-name map.
                    if (field.containingType.getOptions().getMessageSetWireFormat()) {
                        if (field.getType() == FieldType.MESSAGE) {
                            if (field.isOptional() && field.getExtensionScope() == field.getMessageType()) {
                                map.put(field.getMessageType().fullName, extensionInfo2);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Reached only for types 1 and 2 when the descriptor is not an extension.
                throw new IllegalArgumentException("ExtensionRegistry.add() was given a FieldDescriptor for a regular (non-extension) field.");
            default:
                return;
        }
    }

    /**
     * Returns null when nothing is registered under that pair; lite registrations are never
     * searched.
     */
    public ExtensionInfo findExtensionByNumber(Descriptor containingType, int fieldNumber) {
        return this.byNumber.get(new DescriptorIntPair(containingType, fieldNumber));
    }
}
