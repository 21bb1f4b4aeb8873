/*
 * Lists the saved files from the Movies/Video_Creator folder in a two-column grid and opens a
 * tapped one in VideoActivity. onCreate sets the layout, wires the back control in initViews,
 * builds the list in loadVideos and then registers on the Bus; onDestroy unregisters. Each
 * VideoEvent delivered on the main thread runs loadVideos again, which rebuilds the list and a new
 * adapter from the folder contents.
 */
package video.slide.image.creator.maker.slide.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;

import unnamed.DefaultVideoComposer;
import unnamed.VideoListAdapter;
import unnamed.VideoResultListener;

import video.slide.image.creator.maker.VideoActivity;
import video.slide.image.creator.maker.events.Bus;
import video.slide.image.creator.maker.slide.api.beans.MyVideo;
import video.slide.image.creator.maker.slide.api.beans.VideoEvent;

public class ActivityMyVideo extends AppCompatActivity implements VideoResultListener{

    DefaultVideoComposer loader;

    RecyclerView recyclerView;
    VideoListAdapter adapter;

    @Override
    public void onProcessStarted() {

    }

    @Override
    public void onProcessFinished(boolean result, MyVideo video) {
    }

    /**
     * Needs setContentView to have run first, since both views are looked up in the inflated
     * layout.
     */
    void initViews() {
        recyclerView = (RecyclerView)findViewById(2131624139);
        findViewById(2131624099).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMyVideo.this.finish();
            }
        });
    }

    void loadVideos() {
        ArrayList<MyVideo> videos = new ArrayList<MyVideo>();
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + "/Video_Creator/";
        File fileDir = new File(path);
        // listFiles returns null when the folder is missing or unreadable, and the loop guard
        // turns that case into an empty list.
        File[] files = fileDir.listFiles();
        for(int i = 0; files != null && i < files.length; i++){
            File file = files[i];
            // Only regular files whose absolute path contains "mp4" are kept; subfolders are
            // skipped.
            if(file.isFile() && file.getAbsolutePath().contains("mp4")){
                MyVideo video = new MyVideo();
                video.setVideoPath(file.getAbsolutePath());
                loader = new DefaultVideoComposer(this);
                videos.add(video);
            }
        }

        GridLayoutManager layoutManager = new GridLayoutManager(ActivityMyVideo.this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Each call makes a fresh adapter over the new list, so a reload replaces the old adapter
        // rather than updating it.
        adapter = new VideoListAdapter(ActivityMyVideo.this, videos, new VideoListAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(MyVideo video) {
                Intent intent = new Intent(ActivityMyVideo.this, VideoActivity.class);
                // The absolute file path is parsed as a URI and sent as the intent data.
                intent.setData(Uri.parse(video.getVideoPath()));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968606);
        initViews();
        loadVideos();
        // Subscribed after the first load and removed in onDestroy, so the bus holds no reference
        // to a destroyed activity.
        Bus.subscribe(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.unsubscribe(this);
    }

    // A video was deleted elsewhere; the folder is read again without it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        loadVideos();
    }
}
