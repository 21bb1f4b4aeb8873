/*
 * Contract for the guide flags, launch counting and starting the guide from an activity.
 */
package unnamed;

import android.app.Activity;

public interface GuideManager {

    void clearPendingFlag();

    void start(Activity activity);

    void setPendingFlag();

    void countLaunch();

}
