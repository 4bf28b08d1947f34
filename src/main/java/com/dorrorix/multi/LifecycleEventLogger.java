/*
 * Observer that reacts to the start, stop and destroy lifecycle events and ignores all others.
 */
package com.dorrorix.multi;

class LifecycleEventLogger
implements LifecycleObserver
{
    // Each of these events ends in a NullPointerException.
    @Override
    public void onLifecycleEvent(Provider source, LifecycleEvent event)
    {
        // Because equals is called on the constant, a null event matches nothing and the method
        // returns normally.
        if (LifecycleEvent.ON_START.equals(event))
        {
            throw null;
        }
        if (LifecycleEvent.ON_STOP.equals(event))
        {
            throw null;
        }
        if (LifecycleEvent.ON_DESTROY.equals(event))
        {
            throw null;
        }
    }
}
