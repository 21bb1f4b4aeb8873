package unnamed;

import android.app.Application;

/**
 * Creates the app's singleton components. It runs before the application instance is published,
 * so nothing here may call VideoEditorApplication.getAppContext().
 */
public final class ComponentInitializer {

    public static void init(Application application) {
        Toggle.getInstance();
    }
}
