/*
 * Full-screen preview of a saved video. onCreate runs setup, which builds the views; loadVideo
 * then checks the MY_VIDEO extra and the file on disk before starting a TextureViewPlayer.
 * PlayerCallback drives the time-lapse and progress views from the player's start and completion
 * events and replays the video in a loop. Buttons close the screen, return home, delete the file
 * after confirmation, toggle pause and share the file. onStart and onStop resume and pause
 * playback, and when a music composition succeeds the activity reopens itself on the new video.
 */
package video.slide.image.creator.maker.slide.preview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;

import me.zhanghai.android.materialprogressbar.R;

import unnamed.AppPreferences;
import unnamed.BooleanPref;
import unnamed.DefaultVideoComposer;
import unnamed.DimenUtils;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.PlayerListener;
import unnamed.ShareTargetProvider;
import unnamed.TextureViewPlayer;
import unnamed.Toggle;
import unnamed.VideoComposer;
import unnamed.VideoLog;
import unnamed.VideoResultListener;

import video.slide.image.creator.maker.music.beans.Audio;
import video.slide.image.creator.maker.slide.VideoEditorApplication;
import video.slide.image.creator.maker.slide.api.beans.MyVideo;
import video.slide.image.creator.maker.slide.api.beans.VideoEvent;
import video.slide.image.creator.maker.slide.base.BaseAppCompatActivity;
import video.slide.image.creator.maker.slide.main.activity.LoadActivity;
import video.slide.image.creator.maker.slide.views.FunProgressView_;
import video.slide.image.creator.maker.slide.views.TimeLapseView;

public class PreviewActivity extends BaseAppCompatActivity implements VideoResultListener {
    /**
     * One listener serves the close, video surface, home and delete views, dispatching on the
     * clicked view's id.
     */
    class ClickHandler implements View.OnClickListener {
        final PreviewActivity this_;

        @Override
        public void onClick(View view) {
            switch(view.getId()) {
                default:
                    break;
                case 2131624099:
                    this_.finish();
                    break;
                case 2131624146:
                    // A visible play button marks the paused state, so tapping the video either
                    // hides it and resumes, or shows it and pauses.
                    if(this_.playButton.getVisibility() == View.VISIBLE) {
                        this_.playButton.setVisibility(View.GONE);
                        this_.resumePlayer();
                    } else {
                        this_.playButton.setVisibility(View.VISIBLE);
                        this_.pausePlayer();
                    }
                    break;

                case 2131624143:
                    Intent intent = new Intent(getApplicationContext(), LoadActivity.class);
                    // CLEAR_TOP brings an existing LoadActivity instance forward and finishes the
                    // activities above it in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 2131624144:
                    // Deletion happens only after confirmation: the positive button re-enables
                    // audio, removes the file, posts a VideoEvent and closes the screen, while the
                    // negative button has no listener and just dismisses the dialog.
                    new AlertDialog
                            .Builder(PreviewActivity.this)
                            .setMessage("Do you really want to delete?")
                            .setTitle("Delete this video")
                            .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    musicManager.ensureAudioEnabled();
                                    DimenUtils.deleteFile(myVideo.getVideoPath());
                                    new VideoEvent(myVideo).postEvent();
                                    finish();
                                }
                            })
                            .setNegativeButton("No", null)
                            .create()
                            .show();
                    break;
            }
        }

        ClickHandler(final PreviewActivity that) {
            super();
            this_ = that;
        }
    }
    /**
     * Receives player callbacks and keeps the time-lapse and progress views in step with playback.
     */
    class PlayerCallback extends PlayerListener {

        final PreviewActivity this_;

        @Override
        public void onCompleted() {
            // On completion the video replays from the start with fresh time-lapse and progress
            // runs, unless the screen is already closing.
            if(!this_.isFinishing()) {
                this_.timeLapseView.restart();
                this_.progressView.startProgress(1.0F, this_.videoDuration);
                this_.videoPlayer.start();
                // The autoShowShare preference is written only while it is still false, so it
                // flips to true once, after the first full playback.
                BooleanPref autoShowPref = new AppPreferences().autoShowShare();
                if(!autoShowPref.getValue())
                    autoShowPref.setValue(true);
            }
        }

        @Override
        public void onStarted(int videoDuration) {
            // The reported duration is kept for onCompleted's replays; a negative value is
            // reported as a warning and replaced, so -1 becomes 30.
            this_.videoDuration = videoDuration;
            if(this_.videoDuration < 0) {
                ErrorReporter.reportWarning(new RuntimeException());
                this_.videoDuration = 30;
            }
            this_.timeLapseView.restart();
            this_.timeLapseView.setVisibility(View.VISIBLE);
            this_.progressView.setVisibility(View.VISIBLE);
            this_.progressView.startProgress(1.0F, this_.videoDuration);
        }

        PlayerCallback(final PreviewActivity that) {
            super();
            this_ = that;
        }
    }

    private ShareTargetProvider shareManager;

    /**
     * Origin tag taken from the FROM extra; FROM_MERGE marks a preview opened right after a
     * successful composition.
     */
    private String from;
    private static final String FROM_MERGE = "FROM_MERGE";

    /**
     * Duration set by onStarted and reused by onCompleted to restart the progress view.
     */
    private int videoDuration;
    private View.OnClickListener clickListener;
    private RelativeLayout rootLayout;
    private TextureView textureView;
    private TimeLapseView timeLapseView;
    private FunProgressView_ progressView;
    private ImageView closeButton;
    private ImageView playButton;
    private ImageView homeButton;
    private ImageView deleteButton;
    private MyVideo myVideo;
    private TextureViewPlayer videoPlayer;
    /**
     * Composer created in loadVideo only once the video file is known to exist; it stays null if
     * loading fails.
     */
    private VideoComposer musicManager;

    public PreviewActivity() {
        clickListener = new ClickHandler(this);
    }

    /**
     * Passes the video and its origin as the MY_VIDEO and FROM extras; NEW_TASK lets callers start
     * the screen from a non-activity context.
     */
    public static void start(Context context, MyVideo myVideo, String from) {
        if(myVideo == null) {
            VideoLog.logLong("myVideo is null ...");
        }else {
            VideoLog.logLong("myVideo is not null ...");
        }
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("MY_VIDEO", myVideo);
        intent.putExtra("FROM", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d("PreviewActivity", "start " + myVideo.getVideoPath());
        context.startActivity(intent);
    }

    private void setup() {
        initViews();
        loadVideo();
    }

    private void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(2130968608);
        rootLayout = (RelativeLayout)findViewById(2131624145);
        // The video area is made a square whose side equals the screen width; the cast requires
        // its parent to use LinearLayout.LayoutParams.
        int size = DisplayUtils.getScreenWidth(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rootLayout.getLayoutParams();
        params.width = size;
        params.height = size;
        rootLayout.setLayoutParams(params);
        textureView = (TextureView)findViewById(2131624146);
        textureView.setOnClickListener(clickListener);
        closeButton = (ImageView)findViewById(2131624099);
        closeButton.setOnClickListener(clickListener);
        deleteButton = (ImageView) findViewById(2131624144);
        deleteButton.setOnClickListener(clickListener);
        timeLapseView = (TimeLapseView)findViewById(R.id.time);
        timeLapseView.setVisibility(View.INVISIBLE);
        progressView = (FunProgressView_)findViewById(2131624148);
        progressView.setProgress(0f);
        // The play button gets no listener; it only shows the paused state, toggled by taps on the
        // video and by onStart and onStop.
        playButton = (ImageView)findViewById(2131624149);
        homeButton = (ImageView)findViewById(2131624143);
        homeButton.setOnClickListener(clickListener);

        shareManager = new ShareTargetProvider();
        // Three share buttons each target a fixed app package, and the fourth passes an empty name
        // so the chooser lists every app that accepts the video.
        findViewById(2131624150).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareVideo("com.facebook.katana");
            }
        });
        findViewById(2131624151).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareVideo("com.instagram.android");
            }
        });
        findViewById(2131624152).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareVideo("com.google.android.youtube");
            }
        });
        findViewById(2131624153).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareVideo("");
            }
        });
    }

    /**
     * Each failure path finishes the screen: no intent, no MY_VIDEO extra, or no file at the
     * stored path, the last two after a toast. musicManager and videoPlayer then stay null, which
     * the null checks in the player helpers and onDestroy cover.
     */
    private void loadVideo() {
        Intent intent = getIntent();
        if(intent == null) {
            finish();
        }else{
            myVideo = (MyVideo) intent.getSerializableExtra("MY_VIDEO");
            if(myVideo == null) {
                Toast.makeText(VideoEditorApplication.getAppContext(), "This video can not be used.", Toast.LENGTH_LONG).show();
                finish();
            }else {
                File file = new File(myVideo.getVideoPath());
                if (file.exists()) {
                    from = intent.getStringExtra("FROM");
                    if(FROM_MERGE.equals(from)) {
                        Toast.makeText(VideoEditorApplication.getAppContext(), "New video saved.", Toast.LENGTH_LONG).show();
                    }
                    myVideo.getAudio();
                    musicManager = new DefaultVideoComposer(this);

                    Toggle.getInstance().setEnabled(true);
                    startPlayer();
                } else {
                    Toast.makeText(VideoEditorApplication.getAppContext(), "This video can not be used.", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }

    private void startPlayer() {
        // The listener is attached before start, so PlayerCallback is in place when playback
        // begins.
        videoPlayer = new TextureViewPlayer(textureView, myVideo.getVideoPath());
        videoPlayer.setListener(new PlayerCallback(this));
        videoPlayer.start();
    }

    /**
     * Resume and pause act on the player, time-lapse and progress views together, and do nothing
     * while no player exists.
     */
    private void resumePlayer() {
        if(videoPlayer != null) {
            videoPlayer.resume();
            timeLapseView.resume();
            progressView.resume();
        }
    }

    private void pausePlayer() {
        if(videoPlayer != null) {
            videoPlayer.pause();
            timeLapseView.pause();
            progressView.pause();
        }
    }

    private void releasePlayer() {
        if(videoPlayer != null) {
            videoPlayer.release();
            // Clearing the field turns later pause and resume calls into no-ops.
            videoPlayer = null;
        }
    }

    void shareVideo(String packageName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        // An empty name leaves the intent unrestricted; otherwise only the named package can
        // receive it.
        if(packageName.length() > 0)
            shareIntent.setPackage(packageName);
        // The video is shared as a file Uri built from its stored path, inside a chooser titled
        // Share Video.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(myVideo.getVideoPath())));
        startActivity(Intent.createChooser(shareIntent, "Share Video"));
    }

    @Override
    public void onProcessFinished(boolean result, MyVideo myVideo) {
        // A failed or empty result only resumes the preview that was paused in onProcessStarted.
        if(!result || myVideo == null) {
            resumePlayer();
            return;
        }
        // On success the new file is announced to the media scanner and this player released. A
        // fresh preview then opens with FROM_MERGE, which shows the saved-video toast, before this
        // one closes.
        DimenUtils.notifyMediaScanner(this, myVideo.getVideoPath());
        releasePlayer();
        PreviewActivity.start(this, myVideo, "FROM_MERGE");
        finish();
    }

    @Override
    public void onProcessStarted() {
        pausePlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            default:
                break;
            // Request code 1 with RESULT_OK and a MUSIC extra starts composing that audio onto the
            // current video; any other result is ignored.
            case 1:
                if(resultCode == RESULT_OK) {
                    Audio music = (Audio)data.getSerializableExtra("MUSIC");
                    if(music != null) {
                        musicManager.compose(music, myVideo);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // musicManager is null when loadVideo finished early, hence the check before cancelling.
        if(musicManager != null)
            musicManager.cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hiding the play button while resuming here, and showing it while pausing in onStop,
        // keeps its visible state meaning paused.
        playButton.setVisibility(View.GONE);
        resumePlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playButton.setVisibility(View.VISIBLE);
        pausePlayer();
    }
}
