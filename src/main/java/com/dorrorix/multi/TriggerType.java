package com.dorrorix.multi;

public final class TriggerType {
    private TriggerType() {
    }

    /** The ad trigger whose ordinal is code, or null. */
    public static AdTrigger getType(int code) {
        AdTrigger[] triggers = AdTrigger.values();
        // Out-of-range codes, negatives included, give null instead of throwing; with three
        // triggers, 3 gives null. Reordering AdTrigger's constants changes which code maps to
        // which trigger.
        return code >= 0 && code < triggers.length ? triggers[code] : null;
    }
}
