package com.dorrorix.multi;

import java.util.function.Function;

/**
 * Finds a member of a loaded class: mode 2 the public static method memberName, mode 3 the public
 * static field memberName, any other mode the public no-arg constructor.
 */
public class MemberResolver implements Function {
    public final String memberName;
    public final int mode;

    public MemberResolver(String memberName, int mode) {
        this.memberName = memberName;
        this.mode = mode;
    }

    @Override
    public Object apply(Object type) {
        // An argument that is not a Class throws ClassCastException.
        Class<?> cls = (Class<?>) type;
        try {
            switch (mode) {
                case 2:
                    // getMethod finds only public members, inherited ones included. The method
                    // must take no arguments.
                    return cls.getMethod(memberName);
                case 3:
                    return cls.getField(memberName);
                default:
                    // The class must have a public no-arg constructor.
                    return cls.getConstructor();
            }
        } catch (ReflectiveOperationException e) {
            // Wrapped because Function.apply cannot throw checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
