/*
 * Lazily creates the single shared toggle, setting the scope tracker to null while it is
 * constructed and initialised and then restoring whichever tracker was active before.
 */
package unnamed;

public final class DefaultToggle extends Toggle{

    private static DefaultToggle instance;

    private DefaultToggle() {
    }

    public static DefaultToggle getDefault() {
        if (instance == null) {
            final ScopeTracker tracker = ScopeTracker.replace(null);
            instance = new DefaultToggle();
            instance.init();
            ScopeTracker.replace(tracker);
        }
        return instance;
    }

    private void init() {
    }

}
