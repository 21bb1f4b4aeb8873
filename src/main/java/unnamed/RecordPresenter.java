/*
 * Runs the slideshow's live preview and builds its exported video. The constructor builds a clip
 * timeline from the media list, an audio controller and a preview recorder bound to the view, and
 * play, pause and togglePlayback drive that recorder and the audio together. startExport builds a
 * second recorder whose frame source layers image clips, text overlays, an intro, the timeline
 * clips, an outro and an optional frame image. Its listener reports progress, capped at 80 percent
 * when audio is set. On success it passes the video path and audio to the composer, which was
 * built with this presenter as its callback. onProcessStarted and ProgressTask then fill the rest
 * of the progress, and onProcessFinished opens the result or shows a failure message.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import video.slide.image.creator.maker.music.beans.Audio;
import video.slide.image.creator.maker.music.beans.LocalAudio;
import video.slide.image.creator.maker.recorder.bitmap_recorder.BitmapRecorder;
import video.slide.image.creator.maker.slide.VideoEditorApplication;
import video.slide.image.creator.maker.slide.api.beans.MyVideo;
import video.slide.image.creator.maker.slide.fit.FitConfig;
import video.slide.image.creator.maker.slide.main.activity.MainActivity;
import video.slide.image.creator.maker.slide.photo.video.draft.DraftVideoEvent;
import video.slide.image.creator.maker.slide.preview.PreviewActivity;

public class RecordPresenter implements RecordControls, ExportCallback, VideoResultListener {
    /**
     * Rebuilt by setTransition and setClipDuration. Both preview and export take their middle
     * clips from it.
     */
    private Timeline timeline;
    private AudioController audioController;
    private DefaultVideoComposer composer;
    /**
     * Created once in initPreview and reused by every startPreview, which gives it a fresh frame
     * source each time.
     */
    private VideoRecorder previewRecorder;
    /**
     * Null until the first export. While it is running, startExport ignores new calls and
     * isPrepared reports true.
     */
    private BitmapRecorder exportRecorder;
    /**
     * A new path is made for each export. RecordListener.onFinished hands it to the composer.
     */
    private String exportPath;
    /**
     * Set for each export from the renderer timeline. It is the time span of the frame image and
     * the base for the compose progress.
     */
    private int exportDuration;
    /**
     * Written by onProcessStarted and read by ProgressTask. Together they turn elapsed wall time
     * into the 80 to 100 percent range.
     */
    private int progressDuration;
    private long progressStartTime;
    /**
     * Stays null until setClips or setTracks is called. startExport skips a null or empty list.
     */
    private List<ImageClip> imageClips;
    private List<OverlayClip> overlayClips;
    private String frameAsset;
    /**
     * Sized to a tenth of Runtime.maxMemory(). Image clips and the frame image share it, keyed by
     * asset name.
     */
    private AssetBitmapCache bitmapCache = new AssetBitmapCache(this, (int) (Runtime.getRuntime().maxMemory() * 0.1));
    /**
     * Makes the constructor's setTransition call build the timeline without starting playback.
     * Every later call restarts the preview.
     */
    private boolean firstApply = true;
    private MainActivity activity;
    private RecorderView recorderView;
    /**
     * Side length of the square preview bitmap.
     */
    private int previewSize;
    private List<SelectableMedia> mediaList;
    private Audio audio;
    private FitConfig.FitType fitType;
    /**
     * Duration given to the intro clip's StyleEffect. setClipDuration also passes it to the
     * timeline.
     */
    private int clipDuration;

    /**
     * initPreview must run before setTransition, which needs timeline and mediaList. Because of
     * firstApply, the constructor's call does not start the preview.
     */
    public RecordPresenter(MainActivity activity, int previewSize, List<SelectableMedia> list, Audio audio, int transitionType, FitConfig.FitType fitType, int clipDuration) {
        this.activity = activity;
        this.recorderView = activity;
        this.previewSize = previewSize;
        this.mediaList = list;
        this.audio = audio;
        this.fitType = fitType;
        this.clipDuration = clipDuration;
        // Every field that initPreview reads (audio, mediaList, fitType, previewSize) is assigned
        // above, so this call must stay after them.
        initPreview();
        setTransition(transitionType, clipDuration);
    }

    /**
     * Turns recorder frames into a percentage. For example, 150 of 300 gives 50, and 40 when audio
     * is set. With total 0 and done above 0, the float result is infinite, so the cast reaches
     * Integer.MAX_VALUE and is clamped to 100.
     */
    private void updateExportProgress(int done, int total) {
        int progress = (int) ((float) done / total * 100.0f);
        if (progress > 100) {
            progress = 100;
        }
        // the remaining part of the progress is reserved for composing the audio
        if (this.audioController.getAudio() != null) {
            progress = (int) (progress * 0.8f);
        }
        // The view is updated only while the progress dialog is showing and the activity is not
        // finishing, so late callbacks do nothing.
        if (this.recorderView.getProgressDialog() != null && this.recorderView.getProgressDialog().isShowing() && !this.activity.isFinishing()) {
            this.recorderView.setPreviewState(progress);
        }
    }

    /**
     * Copies the asset into the external cache only when the file is missing, so later calls reuse
     * the copy already there.
     */
    private Audio loadAssetAudio(String assetName) {
        File file = new File(this.activity.getExternalCacheDir(), assetName);
        if (!file.exists()) {
            FileUtils.copyAssetToFile(assetName, file, this.activity.getAssets());
        }
        return new LocalAudio(file.getAbsolutePath(), "", 0, "", "");
    }

    private void initPreview() {
        VideoLog.logLong("initPreview in Class RecordPresenter");
        if (this.audio == null) {
            // Gives the controller a bundled track when none was passed in, so preview and export
            // have audio from the start.
            this.audio = loadAssetAudio("Custom.mp4");
        }
        this.timeline = new ClipTimeline(this.mediaList, this.fitType);
        this.audioController = new MusicAudioController(this);
        this.audioController.setAudio(this.audio);
        this.composer = new DefaultVideoComposer(this);
        // A square ARGB bitmap of previewSize, with 30 and previewSize squared times 12 as the
        // other arguments. For example, 480 gives 2,764,800.
        this.previewRecorder = new VideoRecorder(Bitmap.createBitmap(this.previewSize, this.previewSize, Bitmap.Config.ARGB_8888), 30, this.previewSize * this.previewSize * 12);
        this.previewRecorder.setListener(new PreviewListener(this));
        this.recorderView.getRecorderView().setRecorder(this.previewRecorder);
    }

    private void startPreview() {
        VideoLog.logLong("startPreview in Class RecordPresenter");
        // Stopping first means a restart never leaves the old run going while a new frame source
        // is attached.
        stopPreviewIfRunning();
        // Guards createIntroClip, which reads the first media item. With no media the preview
        // stays stopped after the stop above.
        if (this.mediaList != null && this.mediaList.size() != 0) {
            FrameSequence frameSequence = new FrameSequence();
            frameSequence.setRecorder(this.previewRecorder);
            this.previewRecorder.setFrameSource(frameSequence);
            frameSequence.addClip(createIntroClip());
            frameSequence.addClips(this.timeline.getClips());
            this.previewRecorder.start();
            this.audioController.play();
        }
    }

    private void stopPreviewIfRunning() {
        if (this.previewRecorder.isRunning()) {
            this.previewRecorder.stop(true);
        }
    }

    /**
     * Restarts the preview only when the controller holds a track. It is called after request code
     * 1 returns.
     */
    private void restartWithAudio() {
        if (this.audioController.getAudio() != null) {
            startPreview();
            this.audioController.play();
        }
    }

    /**
     * Resumes a running recorder and rebuilds only a stopped one. togglePlayback reads
     * View.VISIBLE as paused, so View.GONE marks playing.
     */
    private void play() {
        this.recorderView.setRecorderState(View.GONE);
        if (this.previewRecorder.isRunning()) {
            this.previewRecorder.resume();
        } else {
            startPreview();
        }
        this.audioController.play();
    }

    private void pause() {
        this.recorderView.setRecorderState(View.VISIBLE);
        this.previewRecorder.pause();
        this.audioController.pause();
    }

    /**
     * Wraps only the first media item in a StyleEffect lasting clipDuration. mediaList must not be
     * empty.
     */
    private Clip createIntroClip() {
        Effect styleEffect = new StyleEffect();
        styleEffect.setDuration(this.clipDuration);
        List<SelectableMedia> firstMedia = new ArrayList<>();
        firstMedia.add(this.mediaList.get(0));
        return this.timeline.createClip(styleEffect, firstMedia);
    }

    /**
     * Wraps only the last media item in an EndEffect. No duration is set here, so the clip's
     * length comes from EndEffect itself.
     */
    private Clip createOutroClip() {
        EndEffect endEffect = new EndEffect();
        List<SelectableMedia> lastMedia = new ArrayList<>();
        lastMedia.add(this.mediaList.get(this.mediaList.size() - 1));
        return this.timeline.createClip(endEffect, lastMedia);
    }

    private void scheduleProgressUpdate() {
        // The progress tick runs 100 ms later on the main handler, since it updates the dialog.
        BackgroundHelper.getMainHandler(VideoEditorApplication.getAppContext()).postDelayed(new ProgressTask(this), 100L);
    }

    @Override
    public void start() {
        startPreview();
    }

    @Override
    public void startExport(int size) {
        // A second call while an export is still recording is ignored, which keeps exportPath and
        // exportDuration tied to the running export.
        if (this.exportRecorder == null || !this.exportRecorder.isRunning()) {
            VideoLog.logLong("startExport ...");
            // Halts preview playback and audio so they do not run alongside the export.
            pause();
            this.exportPath = FileUtils.createVideoPath();
            // Built like the preview recorder but at the requested size. For example, size 640
            // gives 4,915,200 as the last argument.
            this.exportRecorder = new BitmapRecorder(this.exportPath, Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888), 30, size * size * 12);
            this.exportRecorder.setListener(new RecordListener(this));
            RendererTimeline rendererTimeline = new RendererTimeline();
            rendererTimeline.setRecorder(this.exportRecorder);
            this.exportRecorder.setFrameSource(rendererTimeline);
            if (this.imageClips != null && this.imageClips.size() > 0) {
                for (int i = 0; i < this.imageClips.size(); i++) {
                    ImageClip imageClip = this.imageClips.get(i);
                    SourceFrameRenderer sourceFrameRenderer = new SourceFrameRenderer();
                    sourceFrameRenderer.setSource(this.bitmapCache.getBitmap(imageClip.getPath()));
                    Rect rect = new Rect(imageClip.getLeft(), imageClip.getTop(), imageClip.getRight(), imageClip.getBottom());
                    // Rect width and height are right minus left and bottom minus top, so Rect(10,
                    // 10, 11, 50) has width 1 and is dropped.
                    if (rect.width() > 1 && rect.height() > 1) {
                        sourceFrameRenderer.setBounds(rect);
                        sourceFrameRenderer.setRotation(imageClip.getRotation());
                        rendererTimeline.addRenderer(sourceFrameRenderer, imageClip.getStartTime(), imageClip.getEndTime());
                    }
                }
                VideoLog.logLong("startExport image clips added");
            }
            if (this.overlayClips != null && this.overlayClips.size() > 0) {
                for (int i = 0; i < this.overlayClips.size(); i++) {
                    OverlayClip overlayClip = this.overlayClips.get(i);
                    TextRenderer textRenderer = new TextRenderer();
                    textRenderer.setBounds(new Rect(overlayClip.getLeft(), overlayClip.getTop(), overlayClip.getRight(), overlayClip.getBottom()));
                    textRenderer.setRotation(overlayClip.getRotation());
                    textRenderer.setText(overlayClip.getText());
                    textRenderer.setTextSize(overlayClip.getSize());
                    textRenderer.setColor(overlayClip.getColor());
                    rendererTimeline.addRenderer(textRenderer, overlayClip.getStartTime(), overlayClip.getEndTime());
                }
                VideoLog.logLong("startExport text clips added");
            }
            VideoLog.logLong("startExport after clips");
            // Clips are appended in playback order: intro, timeline clips, then outro.
            rendererTimeline.addClip(createIntroClip());
            rendererTimeline.addClips(this.timeline.getClips());
            Clip outro = createOutroClip();
            rendererTimeline.addClip(outro);
            // exportDuration sets how long the frame asset stays on screen and is the base for
            // onProcessStarted. The timeline's duration already counts the outro.
            this.exportDuration = rendererTimeline.getDuration();
            // A null or empty asset name adds no frame layer.
            if (!TextUtils.isEmpty(this.frameAsset)) {
                SourceFrameRenderer frameRenderer = new SourceFrameRenderer();
                frameRenderer.setSource(this.bitmapCache.getBitmap(this.frameAsset));
                // The bounds stay at 640 by 640 whatever size was passed in.
                frameRenderer.setBounds(new Rect(0, 0, 640, 640));
                rendererTimeline.addRenderer(frameRenderer, 0, this.exportDuration);
            }
            VideoLog.logLong("start export recorder in Class RecordPresenter");
            this.exportRecorder.start();
        }
    }

    /**
     * value is used as the effect's duration. For a VolumeEffect it is also passed to
     * rebuildRandom in place of the effect itself.
     */
    @Override
    public void setTransition(int transitionType, int value) {
        Effect effect = EffectFactory.createEffect(transitionType);
        effect.setDuration(value);
        if (effect instanceof VolumeEffect) {
            this.timeline.rebuildRandom(this.mediaList, value);
        } else {
            this.timeline.rebuild(effect, this.mediaList);
        }
        if (this.firstApply) {
            this.firstApply = false;
        } else {
            startPreview();
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The controller sees every result before the request code is checked, so it can take up a
        // newly picked track first.
        this.audioController.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                restartWithAudio();
                break;
            default:
                break;
        }
    }

    /**
     * An empty or null title hides the title as INVISIBLE, which keeps its layout space. onError
     * hides it as GONE.
     */
    @Override
    public void onSuccess(String title) {
        if (TextUtils.isEmpty(title)) {
            this.recorderView.setTitleVisibility(View.INVISIBLE);
        } else {
            this.recorderView.setTitleVisibility(View.VISIBLE);
            this.recorderView.setTitleText(title);
        }
    }

    @Override
    public void setClips(List<ImageClip> list) {
        this.imageClips = list;
    }

    @Override
    public void onProcessFinished(boolean isSuccess, MyVideo myVideo) {
        VideoLog.logLong("call onProcessFinished isSuccess = " + isSuccess);
        // The dialog is closed before either outcome is handled. myVideo is read only on success.
        if (this.recorderView.getProgressDialog() != null && this.recorderView.getProgressDialog().isShowing() && !this.activity.isFinishing()) {
            VideoLog.logLong("call stopRecording from onProcessFinished");
            this.recorderView.stopRecording();
        }
        if (isSuccess) {
            VideoLog.logLong("DONE ...");
            DimenUtils.notifyMediaScanner(this.activity, myVideo.getVideoPath());
            PreviewActivity.start(this.activity, myVideo, "FROM_PHOTO_VIDEO");
            new DraftVideoEvent().postEvent();
        } else {
            Toast.makeText(VideoEditorApplication.getAppContext(), 2131230845, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void togglePlayback() {
        // View.VISIBLE starts playback. Any other state pauses.
        if (this.recorderView.getCurrentState() == View.VISIBLE) {
            play();
        } else {
            pause();
        }
    }

    /**
     * Updates what later intro clips and the timeline use without restarting the preview.
     */
    @Override
    public void setClipDuration(int clipDuration) {
        this.clipDuration = clipDuration;
        this.timeline.updateDuration(this.mediaList, clipDuration);
    }

    /**
     * Stored for the next startExport only. An export already running is not changed.
     */
    @Override
    public void setEndImagePath(String frameAsset) {
        this.frameAsset = frameAsset;
    }

    @Override
    public void setTracks(List<OverlayClip> list) {
        this.overlayClips = list;
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public void onError() {
        this.recorderView.setTitleVisibility(View.GONE);
    }

    /**
     * Returns the view's play state: VISIBLE means paused, and GONE means playing.
     */
    @Override
    public int getTaskState() {
        return this.recorderView.getCurrentState();
    }

    @Override
    public void release() {
        this.audioController.release();
    }

    @Override
    public int getPosition() {
        return this.previewRecorder.getPosition();
    }

    @Override
    public boolean isPlaying() {
        return this.previewRecorder.isRunning();
    }

    /**
     * True only while an export recorder exists and is recording. The preview recorder is not
     * checked.
     */
    @Override
    public boolean isPrepared() {
        return this.exportRecorder != null && this.exportRecorder.isRunning();
    }

    /**
     * Sums only the timeline clips, without intro or outro, so it can be shorter than
     * exportDuration. For example, three clips of 3000 give 9000.
     */
    @Override
    public int getDuration() {
        int duration = 0;
        for (Clip clip : this.timeline.getClips()) {
            duration += clip.getDuration();
        }
        return duration;
    }

    @Override
    public void onProcessStarted() {
        if (this.audioController.getAudio() != null) {
            // For example, exportDuration 20000 gives progressDuration 2000. ProgressTask then
            // moves from 80 toward 100 over about 2000 ms of wall time.
            this.progressDuration = (int) (this.exportDuration * 0.1f);
            this.progressStartTime = System.currentTimeMillis();
            scheduleProgressUpdate();
        }
    }

    /**
     * Looks up bitmaps by asset name. A new loader is created on each call and handed to the base
     * cache's load.
     */
    class AssetBitmapCache extends BitmapCache {
        final RecordPresenter presenter;

        public AssetBitmapCache(RecordPresenter presenter, int i) {
            super(VideoEditorApplication.getAppContext(), i);
            this.presenter = presenter;
        }

        Texture getBitmap(String assetName) {
            return load(new AssetBitmapLoader(this.presenter, assetName), assetName);
        }
    }

    /**
     * Decodes assets by first copying them into the external cache as files, since the base task
     * decodes from a path.
     */
    class AssetBitmapLoader extends ImageDecodingTask {
        final RecordPresenter presenter;

        public AssetBitmapLoader(RecordPresenter presenter, String assetName) {
            super(assetName);
            this.presenter = presenter;
        }

        @Override
        protected Bitmap decodeBitmap(String assetName, int width, int height) {
            // Nested asset names such as a folder and a file need the parent folders created
            // before the copy.
            File file = new File(VideoEditorApplication.getAppContext().getExternalCacheDir(), assetName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Copies on every decode, even when the cached file already exists.
            FileUtils.copyAssetToFile(assetName, file, VideoEditorApplication.getAppContext().getAssets());
            return super.decodeBitmap(file.getAbsolutePath(), width, height);
        }
    }

    /**
     * Posts itself again every 100 ms while progress is below 100 and the dialog is showing. Once
     * either stops, it stops. For example, 1500 ms into 2000 gives 1500 / 2000 × 100 × 0.2 = 15,
     * plus 80, which is 95.
     */
    class ProgressTask implements Runnable {
        final RecordPresenter presenter;

        ProgressTask(RecordPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            // the compose step covers the last 20 percent of the progress
            int progress = (int) ((float) (System.currentTimeMillis() - this.presenter.progressStartTime) / this.presenter.progressDuration * 100.0f * 0.2f) + 80;
            if (progress > 100) {
                progress = 100;
            }
            if (this.presenter.recorderView.getProgressDialog() != null && this.presenter.recorderView.getProgressDialog().isShowing() && !this.presenter.activity.isFinishing()) {
                this.presenter.recorderView.setPreviewState(progress);
            }
            if (progress < 100 && this.presenter.recorderView.getProgressDialog() != null && this.presenter.recorderView.getProgressDialog().isShowing()) {
                this.presenter.scheduleProgressUpdate();
            }
        }
    }

    /**
     * Sends export recorder events to the dialog, the progress math and the composer.
     */
    class RecordListener implements ProgressListener {
        final RecordPresenter presenter;

        RecordListener(RecordPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onStarted() {
            // Closes any dialog left showing, then opens a fresh recording dialog.
            if (this.presenter.recorderView.getProgressDialog() != null && this.presenter.recorderView.getProgressDialog().isShowing() && !this.presenter.activity.isFinishing()) {
                VideoLog.logLong("call stopRecording from onStarted");
                this.presenter.recorderView.stopRecording();
            }
            this.presenter.recorderView.startRecording();
        }

        @Override
        public void onProgress(int current, int total) {
            this.presenter.updateExportProgress(current, total);
        }

        @Override
        public void onFinished(boolean success) {
            VideoLog.logLong("onFinished from RecordListener success = " + success);
            if (success) {
                MyVideo myVideo = new MyVideo();
                myVideo.setVideoPath(this.presenter.exportPath);
                // Only the path is set on myVideo before composing with the controller's current
                // audio.
                this.presenter.composer.compose(this.presenter.audioController.getAudio(), myVideo);
            } else {
                Toast.makeText(VideoEditorApplication.getAppContext(), 2131230855, Toast.LENGTH_LONG).show();
                if (this.presenter.recorderView.getProgressDialog() != null && this.presenter.recorderView.getProgressDialog().isShowing() && !this.presenter.activity.isFinishing()) {
                    VideoLog.logLong("call stopRecording from onFinished");
                    this.presenter.recorderView.stopRecording();
                }
            }
        }
    }

    /**
     * Keeps the play/pause state in step with the preview recorder and stops the audio when the
     * preview ends.
     */
    class PreviewListener implements ProgressListener {
        final RecordPresenter presenter;

        PreviewListener(RecordPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onStarted() {
            this.presenter.recorderView.setRecorderState(View.GONE);
        }

        @Override
        public void onProgress(int current, int total) {
        }

        @Override
        public void onFinished(boolean success) {
            VideoLog.logLong("onFinished from PreviewListener");
            // VISIBLE marks the preview as paused, so the next togglePlayback calls play, which
            // rebuilds the stopped recorder.
            this.presenter.recorderView.setRecorderState(View.VISIBLE);
            this.presenter.audioController.stop();
            if (!success) {
                this.presenter.activity.showError(null);
            }
        }
    }
}
