/*
 * Shared base activity whose attachBaseContext passes the context straight to the superclass;
 * EditPhotoActivity and LoadActivity extend it.
 */
package video.slide.image.creator.maker.slide.base;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

public class BaseAppCompatActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

}
