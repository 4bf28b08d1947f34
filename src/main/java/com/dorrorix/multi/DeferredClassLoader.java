/*
 * Runs a reflective lookup-and-call chain when a boolean result arrives, and only when that result
 * is true. The class key is mapped to a class name through the PlatformAdapter and loaded with
 * Class.forName. A MemberResolver built from the argument, a ReflectSteps step and a MethodInvoker
 * built from the callback name are then applied in turn through an Optional. The kind field picks
 * the mode number passed to both helpers and which step is used: 0 gives mode 2 with
 * RESOLVE_STATIC, 1 gives mode 3 with RESOLVE_FIELD, and any other value gives mode 1 with
 * RESOLVE.
 */
package com.dorrorix.multi;

import java.util.Optional;

public final class DeferredClassLoader implements ResultCallback {
    
    public final int kind;
    public final PlatformAdapter resolver;
    public final String classKey;
    public final String argument;
    public final String callback;

    public DeferredClassLoader(PlatformAdapter resolver, String classKey, String argument, String callback, int kind) {
        super();
        this.kind = kind;
        this.resolver = resolver;
        this.classKey = classKey;
        this.argument = argument;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean success) {
        switch (kind) {
            case 0: {
                if (success) {
                    try {
                        // If a map step yields null, the Optional becomes empty and the
                        // MethodInvoker is never called, so a missing member is silently skipped.
                        Optional.of(Class.forName(resolver.resolveClassName(classKey))).map(new MemberResolver(argument, 2))
                                .map(ReflectSteps.RESOLVE_STATIC).ifPresent(new MethodInvoker(callback, 2));
                    } catch (Exception e) {
                        // Checked exceptions such as ClassNotFoundException are wrapped in an
                        // unchecked exception so that onResult can keep its signature.
                        throw new RuntimeException(e);
                    }
                }
                return;
            }
            case 1: {
                if (success) {
                    try {
                        Optional.of(Class.forName(resolver.resolveClassName(classKey))).map(new MemberResolver(argument, 3))
                                .map(ReflectSteps.RESOLVE_FIELD).ifPresent(new MethodInvoker(callback, 3));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            }
            default: {
                if (success) {
                    try {
                        Optional.of(Class.forName(resolver.resolveClassName(classKey))).map(new MemberResolver(argument, 1))
                                .map(ReflectSteps.RESOLVE).ifPresent(new MethodInvoker(callback, 1));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            }
        }
    }
}
