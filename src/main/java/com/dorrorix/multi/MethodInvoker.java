package com.dorrorix.multi;

import java.util.function.Consumer;

/**
 * Calls the public no-arg method callbackName on the object it is given.
 */
public class MethodInvoker implements Consumer {
    public final String callbackName;

    /** Every chain ends at an instance, so the mode is not needed here. */
    public MethodInvoker(String callbackName, int mode) {
        this.callbackName = callbackName;
    }

    @Override
    public void accept(Object target) {
        try {
            // The lookup uses the runtime class, so only public no-arg methods match, inherited
            // ones included. A null target throws NullPointerException.
            target.getClass().getMethod(callbackName).invoke(target);
        } catch (ReflectiveOperationException e) {
            // Consumer.accept cannot throw checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
