/*
 * Turns a stored target object into a Function whose behavior is chosen by the kind code. Kind 0
 * treats the target as a HashMap and returns the Consumer registered for the EventType passed in.
 * Kinds 1 to 11, and every other value through the default branch, cast the target to one specific
 * adapter or bridge type. They then forward the String argument to that type's static lookup,
 * passing the target as the first argument.
 */
package com.dorrorix.multi;

import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.Function;

public final class FunctionRouter implements Function {
    /**
     * Selects the branch in apply. Any value outside 0 to 11 falls to the PublisherAdapter branch
     * instead of failing.
     */
    public final int kind;
    /**
     * Its runtime type must match what kind expects, or apply throws ClassCastException.
     */
    public final Object target;

    public FunctionRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object args) {
        switch (kind) {
            case 0: {
                // Returns null when no Consumer is registered for the event type. The casts throw
                // ClassCastException if args is not an EventType or the stored value is not a
                // Consumer.
                return (Consumer) ((HashMap) target).get((EventType) args);
            }
            case 1: {
                final ChannelAdapter adapter = (ChannelAdapter)target;
                final String key = (String)args;
                // For example, with kind 1 and args "x" this returns ChannelAdapter.lookup(target,
                // "x"). Every numbered case below follows the same shape with its own type.
                return ChannelAdapter.lookup(adapter, key);
            }
            case 2: {
                final SdkBridge adapter = (SdkBridge)target;
                final String key = (String)args;
                return SdkBridge.lookup(adapter, key);
            }
            case 3: {
                final VendorAdapter adapter = (VendorAdapter)target;
                final String key = (String)args;
                return VendorAdapter.lookup(adapter, key);
            }
            case 4: {
                final NetworkBridge adapter = (NetworkBridge)target;
                final String key = (String)args;
                return NetworkBridge.lookup(adapter, key);
            }
            case 5: {
                final PlatformAdapter adapter = (PlatformAdapter)target;
                final String key = (String)args;
                return PlatformAdapter.lookup(adapter, key);
            }
            case 6: {
                final ProviderAdapter adapter = (ProviderAdapter)target;
                final String key = (String)args;
                return ProviderAdapter.lookup(adapter, key);
            }
            case 7: {
                final MediationBridge adapter = (MediationBridge)target;
                final String key = (String)args;
                return MediationBridge.lookup(adapter, key);
            }
            case 8: {
                final PartnerAdapter adapter = (PartnerAdapter)target;
                final String key = (String)args;
                return PartnerAdapter.lookup(adapter, key);
            }
            case 9: {
                final SourceAdapter adapter = (SourceAdapter)target;
                final String key = (String)args;
                return SourceAdapter.lookup(adapter, key);
            }
            case 10: {
                final ExternalSdkAdapter adapter = (ExternalSdkAdapter)target;
                final String key = (String)args;
                return ExternalSdkAdapter.lookup(adapter, key);
            }
            case 11: {
                final SupplierBridge adapter = (SupplierBridge)target;
                final String key = (String)args;
                return SupplierBridge.lookup(adapter, key);
            }
            // This branch is also reached by kind 12 and by any negative kind.
            default: {
                final PublisherAdapter adapter = (PublisherAdapter)target;
                final String key = (String)args;
                return PublisherAdapter.lookup(adapter, key);
            }
        }
    }
}
