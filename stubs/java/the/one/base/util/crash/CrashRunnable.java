// Stand-in for the unserved the.one.base library: the crash callback.
package the.one.base.util.crash;

public abstract class CrashRunnable {

    /**
     * Called with the uncaught exception before the crash screen opens.
     */
    public abstract void run(Throwable e);
}
