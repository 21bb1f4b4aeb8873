package video.slide.image.creator.maker;

import android.app.Activity;
import android.os.Bundle;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;
import video.slide.image.creator.maker.slide.preview.PreviewActivity;

/**
 * Opens the video file given as the intent's data in the preview screen, where it plays and can
 * be deleted or shared.
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreviewActivity.start(this, new MyVideo(getIntent().getData().getPath(), null), "FROM_MY_VIDEO");
        finish();
    }
}
