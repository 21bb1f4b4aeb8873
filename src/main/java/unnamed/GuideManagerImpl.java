/*
 * Hands start and launch counting to one GuideController. The two flag methods each change a
 * different stored boolean: one clears the app-first-opened flag and the other sets the
 * pick-up-clicked flag. Each writes only when the stored value actually changes.
 */
package unnamed;

import android.app.Activity;

public class GuideManagerImpl implements GuideManager {

    private GuideController controller = new GuideController();

    @Override
    public void clearPendingFlag() {
        AppPreferences appPreferences = new AppPreferences();
        BooleanPref isAppFirstOpened = appPreferences.isAppFirstOpened();
        if (isAppFirstOpened.getValue()) {
            isAppFirstOpened.setValue(false);
        }
    }

    @Override
    public void start(Activity activity) {
        controller.start(activity);
    }

    @Override
    public void setPendingFlag() {
        AppPreferences appPreferences = new AppPreferences();
        BooleanPref isPickUpClicked = appPreferences.isPickUpClicked();
        if (!isPickUpClicked.getValue()) {
            isPickUpClicked.setValue(true);
        }
    }

    @Override
    public void countLaunch() {
        controller.increaseLaunchCount();
    }
}
