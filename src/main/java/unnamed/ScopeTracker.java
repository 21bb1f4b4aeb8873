package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a freshly built view tree to the components registered while this tracker was the
 * current one. Each thread has its own current tracker.
 */
public class ScopeTracker {
    private static final ThreadLocal<ScopeTracker> current = new ThreadLocal<>();

    private final List<Injectable> listeners = new ArrayList<>();

    /**
     * Installs the given tracker (null for none) as the current one and returns the previous.
     */
    public static ScopeTracker replace(ScopeTracker tracker) {
        ScopeTracker previous = current.get();
        current.set(tracker);
        return previous;
    }

    /**
     * Registers the component with the current tracker; does nothing when there is none.
     */
    public static void register(Injectable injectable) {
        ScopeTracker tracker = current.get();
        if (tracker != null) {
            tracker.listeners.add(injectable);
        }
    }

    public void notifyViewChanged(View view) {
        for (Injectable listener : listeners) {
            listener.onViewChanged(view);
        }
    }
}
