/*
 * Adapts an Action into a Runnable so that running it simply calls the action's perform method.
 */
package com.dorrorix.multi;

public class ActionRunnable implements Runnable {
    
    public final Action task;

    public ActionRunnable(final TaskOwner owner, final Action handler) {
        super();
        this.task = handler;
    }

    @Override
    public void run() {
        task.perform();
    }
}
