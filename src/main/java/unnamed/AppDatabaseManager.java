/*
 * Lazily creates the single database manager, which opens the app database on first use and is
 * bound to the application context.
 */
package unnamed;

import android.content.Context;

public final class AppDatabaseManager extends DatabaseManager {

	private static AppDatabaseManager instance;

	private Context context;

	private AppDatabaseManager(Context context) {
		this.context = context;
	}

	public static AppDatabaseManager getInstance(Context context) {
		if (instance == null) {
			// The current scope tracker is cleared while the instance is built and set up, then
			// restored, so construction runs outside the caller's scope.
			ScopeTracker lastTracker = ScopeTracker.replace(null);
			instance = new AppDatabaseManager(context.getApplicationContext());
			instance.setup();
			ScopeTracker.replace(lastTracker);
		}

		return instance;
	}

	private void setup() {
		init();
	}

}
