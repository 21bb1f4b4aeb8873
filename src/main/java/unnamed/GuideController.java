/*
 * Decides once whether to show the launch guide. It returns true only after more than one counted
 * launch, while the shared toggle is enabled, on Lollipop or newer, and while the stored
 * rating-shown flag is still false. It then sets that flag, so later starts skip it. Launch
 * counting is a separate call that increments a stored counter.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

public class GuideController {

    Activity activity;

    public void increaseLaunchCount() {
        AppPreferences appPreferences = new AppPreferences();
        LongPref launchCount = appPreferences.openAppCount();
        launchCount.setValue(launchCount.getValue() + 1);
    }

    private boolean shouldShowGuide() {
        // For example, a stored count of 1 fails the check, and a count of 2 passes once the other
        // conditions hold.
        return !isGuideShown()
                && new AppPreferences().openAppCount().getValue() > 1
                && Toggle.getInstance().isEnabled()
                && isLollipop();
    }

    private boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void start(final Activity activity) {
        this.activity = activity;
        if (shouldShowGuide()) {
            markGuideShown();
        }
    }

    /**
     * 是否显示过引导提示
     * @return 是否显示过引导提示
     */
    private boolean isGuideShown() {
        AppPreferences appPreferences = new AppPreferences();
        BooleanPref isRatingShowed = appPreferences.isRatingShowed();
        return isRatingShowed.getValue();
    }


    private void markGuideShown() {
        Placeholder.reset();
        AppPreferences appPreferences = new AppPreferences();
        BooleanPref isRatingShowed = appPreferences.isRatingShowed();
        if (!isRatingShowed.getValue()) {
            isRatingShowed.setValue(true);
        }
    }
}
