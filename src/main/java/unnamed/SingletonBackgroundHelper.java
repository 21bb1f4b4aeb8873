/*
 * Lazily creates the sole BackgroundHelper and keeps the application context of the first caller.
 */
package unnamed;

import android.content.Context;

/**
 * Background Helper Singleton
 */
public final class SingletonBackgroundHelper extends BackgroundHelper {

    private static SingletonBackgroundHelper instance;

    private Context appContext;

    private SingletonBackgroundHelper(Context appContext) {
        this.appContext = appContext;
    }

    public static SingletonBackgroundHelper createInstance(Context context) {
        if (instance == null) {
            // The implicit super() call starts the background thread, so the first caller's thread
            // also owns the handler used by postToMain; scope tracking is suspended meanwhile.
            ScopeTracker scope = ScopeTracker.replace(null);
            instance = new SingletonBackgroundHelper(context.getApplicationContext());
            instance.initialize();
            ScopeTracker.replace(scope);
        }

        return instance;
    }

    private void initialize() {
    }
}
