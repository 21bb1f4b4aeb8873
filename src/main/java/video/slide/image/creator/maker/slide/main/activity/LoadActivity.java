/*
 * Start screen with entries to the saved-video list, the photo slideshow flow and MainActivity.
 * onCreate sets the layout and then calls RadarWeather.run. A result for request code 1000 with
 * RESULT_OK forwards the returned data URI to VideoActivity. Back presses go through
 * RateRadarWeather before the default handling.
 */
package video.slide.image.creator.maker.slide.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.game.ads.mob.build.RadarWeather;
import com.game.ads.mob.build.RateRadarWeather;

import video.slide.image.creator.maker.VideoActivity;
import video.slide.image.creator.maker.slide.base.BaseAppCompatActivity;
import video.slide.image.creator.maker.slide.fit.FitConfig;
import video.slide.image.creator.maker.slide.photo.pickphoto.PhotoActivity;

public class LoadActivity extends BaseAppCompatActivity {

    /**
     * Never reassigned in this class, so onSlideShow always passes SQUARE.
     */
    private FitConfig.FitType fitType = FitConfig.FitType.SQUARE;

    private void init() {
        initViews();

    }

    private void initViews() {
        setContentView(2130968604);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            // The returned URI is passed on unchanged as the data of the VideoActivity intent.
            Intent intent = new Intent(LoadActivity.this, VideoActivity.class);
            intent.setData(imageUri);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        RadarWeather.run(this);
    }

    public void onEditVideo(View view) {
        Intent intent = new Intent(this, ActivityMyVideo.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When showRate returns true, the back press is consumed and the activity stays open;
        // otherwise the default back handling runs.
        if(!RateRadarWeather.build(this).showRate()) {
            super.onBackPressed();
        }
    }

    public void onSlideShow(View view) {
        PhotoActivity.start(this, 2, null, fitType);
    }

    public void onPhotoVideo(View view) {
        MainActivity.startActivity(this);
    }
}
