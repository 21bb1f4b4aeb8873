package unnamed;

import android.view.View;

/**
 * A component that finds its views once ScopeTracker hands it the built view tree.
 */
public interface Injectable {
    void onViewChanged(View view);
}
