package com.dorrorix.multi;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Function;

/**
 * Turns the member a MemberResolver found into the object to call back on.
 */
public final class ReflectSteps implements Function {
    /** A new instance from the constructor. */
    public static final ReflectSteps RESOLVE = new ReflectSteps(1);
    /** What the static method returns. */
    public static final ReflectSteps RESOLVE_STATIC = new ReflectSteps(2);
    /** The static field's value. */
    public static final ReflectSteps RESOLVE_FIELD = new ReflectSteps(3);
    /**
     * kind must equal the mode of the MemberResolver that found the member, or the cast below
     * fails.
     */
    public final int kind;

    public ReflectSteps(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object member) {
        try {
            switch (kind) {
                case 2:
                    // With a null receiver the method must be static. Otherwise invoke throws
                    // NullPointerException.
                    return ((Method) member).invoke(null);
                case 3:
                    return ((Field) member).get(null);
                default:
                    // Example: RESOLVE applied to the result of a mode 1 resolver yields a new
                    // instance.
                    return ((Constructor<?>) member).newInstance();
            }
        } catch (ReflectiveOperationException e) {
            // InvocationTargetException is covered too, since Function.apply cannot throw checked
            // exceptions.
            throw new RuntimeException(e);
        }
    }
}
