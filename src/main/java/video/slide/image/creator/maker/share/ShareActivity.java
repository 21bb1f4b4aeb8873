/*
 * Shows a grid of share targets for one video and shares that video through the chosen target.
 * onCreate runs init, which builds the grid and its adapter first, then reads the VIDEO_PATH extra
 * and fills the adapter from ShareTargetProvider. Reversing that order would call setItems on a
 * null adapter. A tap on a cell reaches ShareItemClickListener, which passes the tapped
 * ShareTarget and the stored path to the same provider.
 */
package video.slide.image.creator.maker.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import unnamed.DefaultShareTargetAdapter;
import unnamed.ShareTarget;
import unnamed.ShareTargetProvider;

public class ShareActivity extends AppCompatActivity {
    private GridView gridView;
    private DefaultShareTargetAdapter adapter;
    private ShareTargetProvider shareHelper;

    private String videoPath;
    /**
     * Created during field initialization, before onCreate, so it is ready when setupGridView
     * attaches it to the grid.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ShareItemClickListener(this);

    private void init() {
        setupGridView();
        loadVideo();
    }

    private void setupGridView() {
        setContentView(2130968609);
        gridView = (GridView) findViewById(2131624154);
        gridView.setOnItemClickListener(itemClickListener);
        adapter = new DefaultShareTargetAdapter(this);
        gridView.setAdapter(adapter);
    }

    private void loadVideo() {
        Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalStateException();
        }
        videoPath = intent.getStringExtra("VIDEO_PATH");
        // A missing intent or a null or empty path is treated as a launch error and crashes the
        // activity rather than showing an empty grid.
        if (TextUtils.isEmpty(videoPath)) {
            throw new IllegalStateException();
        }

        shareHelper = new ShareTargetProvider();
        adapter.setItems(shareHelper.getShareTargets(this));
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void close(View view) {
        finish();
    }

    class ShareItemClickListener implements AdapterView.OnItemClickListener {

        final ShareActivity activity;

        ShareItemClickListener(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the adapter filled in loadVideo, so the item is cast back to
            // ShareTarget and shared with the path read at launch.
            activity.shareHelper.share(
                    (ShareTarget) activity.adapter.getItem(position), activity.videoPath);
        }
    }
}
