/*
 * Runs the slideshow editor screen: it shows the chosen photos, lets the user pick a transition,
 * end frame image, audio, per-photo speed, and sticker and text overlays with time ranges, and
 * hands all of it to a RecordControls player for preview and export at 640 pixels. Photos arrive
 * in the launch intent or come back from PhotoActivity through EditPhotoActivity, and each arrival
 * builds a new RecordPresenter. The stickers and textStickers lists stay index-aligned with the
 * rows in stickerItemsContainer and textItemsContainer, because rows and views are added and
 * removed together. While resumed, a 100 ms timer drives a handler that shows each overlay only
 * inside its range, and durationMs turns range percentages into milliseconds.
 */
package video.slide.image.creator.maker.slide.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import unnamed.ImageClip;
import unnamed.EffectAdapter;
import unnamed.FileUtils;
import unnamed.BackgroundHelper;
import unnamed.ErrorReporter;
import unnamed.GuideManager;
import unnamed.GuideManagerImpl;
import unnamed.InputDialog;
import unnamed.IoUtils;
import unnamed.SelectableMedia;
import unnamed.PercentProgressDialog;
import unnamed.PhotoAdapter;
import unnamed.RecordPresenter;
import unnamed.RecorderView;
import unnamed.ScreenMetrics;
import unnamed.StickerAdapter;
import unnamed.StickerView;
import unnamed.TextStickerView;
import unnamed.OverlayClip;
import unnamed.FrameItem;
import unnamed.RecordControls;
import unnamed.EffectAdapter.TransitionAdapter;
import unnamed.EffectFactory;
import unnamed.VideoLog;

import video.slide.image.creator.maker.music.beans.Audio;
import video.slide.image.creator.maker.recorder.bitmap_recorder.mock.MockRecorderView;
import video.slide.image.creator.maker.slide.base.BaseAppCompatActivity;
import video.slide.image.creator.maker.slide.main.sticker.RangeSeekBar;
import video.slide.image.creator.maker.slide.fit.FitConfig;
import video.slide.image.creator.maker.slide.photo.pickphoto.PhotoActivity;

/**
 * RecordPresenter receives this activity as its first argument. The RecorderView overrides below
 * report progress and play state back to the screen, and the TextStickerView.StickerListener
 * overrides edit or delete a text overlay.
 */
public class MainActivity extends BaseAppCompatActivity implements RecorderView, TextStickerView.StickerListener {
    /**
     * Set to the most recently created activity in initTopViews.
     */
    public static MainActivity instance = null;
    /**
     * Filled from the display metrics in initTopViews, together with screenHeight.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static final int[] stickerCounts = {60, 30, 30, 30, 30};
    /**
     * Asset paths of recently used stickers, most recent first, kept at 20 entries or fewer by the
     * grid click handler. Because the list is static it is shared by every instance, and it is
     * persisted through saveRecentStickers and loadRecentStickers.
     */
    public static ArrayList<String> recentStickers = new ArrayList<>(20);
    private RecyclerView transitionRecycler;
    private ImageView transitionTabIcon;
    private RelativeLayout framePanel;
    private RecyclerView frameRecycler;
    private EffectAdapter frameAdapter;
    private RelativeLayout musicPanel;
    private ImageView frameTabIcon;
    private ImageView effectTabIcon;
    private ImageView textTabIcon;
    private RelativeLayout textPanel;
    private ImageView speedTabIcon;
    private RelativeLayout speedPanel;
    private TransitionAdapter transitionAdapter;
    private PhotoAdapter photoAdapter;
    /**
     * Set from the intent or from request 3 in onActivityResult. It can become null when the
     * intent carries no photo extra, and every panel handler checks for that.
     */
    private ArrayList<SelectableMedia> photos;
    private FitConfig.FitType fitType;
    private Audio audio;
    /**
     * Index of the selected transition, kept so that every new RecordPresenter starts with the
     * same transition.
     */
    private int styleIndex;
    private RelativeLayout previewContainer;
    private ImageView previewImage;
    /**
     * Asset path of the chosen end frame image, or an empty string for none. exportSlideshow
     * passes it to the player as the end image.
     */
    private String previewImagePath;
    private RelativeLayout canvasContainer;
    private ImageView stickerTabIcon;
    private RelativeLayout stickerPanel;
    /**
     * Side in pixels of the square preview. It is measured once in onWindowFocusChanged and is 0
     * until then. The export collectors divide overlay rectangles by it.
     */
    private int previewSize = 0;
    /**
     * The first opening of the sticker tab loads the saved recent list and selects the first
     * category menu.
     */
    private boolean firstStickerOpen = true;
    /**
     * True until onWindowFocusChanged has sized the preview containers, after which the sizing is
     * never repeated.
     */
    private boolean layoutDone = true;
    private TextView audioNameText;
    private RecyclerView photoRecycler;
    private ImageView controlBar;
    /**
     * Total playback length in milliseconds, read from player.getDuration() after each player is
     * built and after each speed change. Range percentages are multiplied by it.
     */
    private long durationMs;
    private GridView stickerGrid;
    /**
     * The last sticker category icon clicked. Clicking the same id again leaves the grid
     * unchanged.
     */
    private ImageView selectedMenuIcon;
    private ImageView playButton;
    private ImageView pauseButton;

    /**
     * Created in onResume and canceled in onStop. It posts a message to playbackHandler every 100
     * ms.
     */
    private Timer playbackTimer;
    // While playing, shows each sticker and text only inside its selected time range.
    private Handler playbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Nothing changes while stopped or paused, so visibility forced by a row tap or range
            // drag stays as it is.
            if (MainActivity.this.player != null && MainActivity.this.player.isPlaying()) {
                for (int i = 0; i < MainActivity.this.stickerItemsContainer.getChildCount(); i++) {
                    RangeSeekBar stickerRangeBar = (RangeSeekBar) MainActivity.this.stickerItemsContainer.getChildAt(i).findViewById(R.id.range_seek_bar);
                    // The range bar works in percent from 0 to 100. For example, a durationMs of
                    // 8000 and a range of [25, 50] give startMs 2000 and endMs 4000.
                    int startMs = (int) (MainActivity.this.durationMs * stickerRangeBar.getCurrentRange()[0] / 100.0f);
                    int endMs = (int) (MainActivity.this.durationMs * stickerRangeBar.getCurrentRange()[1] / 100.0f);
                    // A position beyond durationMs leaves the sticker loop, and the same test in
                    // the text loop returns before any text view changes.
                    if (MainActivity.this.player.getPosition() > MainActivity.this.durationMs) {
                        break;
                    }
                    if (MainActivity.this.player.getPosition() >= startMs && MainActivity.this.player.getPosition() <= endMs) {
                        // Row i of stickerItemsContainer and stickers.get(i) were added together
                        // by StickerItemClickListener, so the same index addresses both.
                        if (MainActivity.this.stickers.get(i).getVisibility() != View.VISIBLE) {
                            MainActivity.this.stickers.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        MainActivity.this.stickers.get(i).setVisibility(View.INVISIBLE);
                    }
                }
                // Same rule for text: row i of textItemsContainer pairs with textStickers.get(i),
                // as built by TextAddListener.
                for (int i = 0; i < MainActivity.this.textItemsContainer.getChildCount(); i++) {
                    RangeSeekBar textRangeBar = (RangeSeekBar) MainActivity.this.textItemsContainer.getChildAt(i).findViewById(R.id.range_seek_bar);
                    int textStartMs = (int) (MainActivity.this.durationMs * textRangeBar.getCurrentRange()[0] / 100.0f);
                    int textEndMs = (int) (MainActivity.this.durationMs * textRangeBar.getCurrentRange()[1] / 100.0f);
                    if (MainActivity.this.player.getPosition() > MainActivity.this.durationMs) {
                        return;
                    }
                    if (MainActivity.this.player.getPosition() >= textStartMs && MainActivity.this.player.getPosition() <= textEndMs) {
                        if (MainActivity.this.textStickers.get(i).getVisibility() != View.VISIBLE) {
                            MainActivity.this.textStickers.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        MainActivity.this.textStickers.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    };
    private ImageView textIndicator;

    private ImageView textPlayButton;
    private ImageView textPauseButton;
    private RelativeLayout textActionsBar;

    private List<TextStickerView> textStickers = new ArrayList<>();
    private TextView speedText;

    private DiscreteSeekBar speedSeekBar;
    /**
     * Seconds each photo stays on screen. Players receive it multiplied by 1000 as the clip
     * duration in milliseconds.
     */
    private int speedSeconds = 2;
    private GuideManager stateManager;
    private RelativeLayout topBar;
    private ImageView backButton;
    private TextView titleText;
    private TextView exportText;
    private View emptyStateView;
    private View transitionBar;
    private MockRecorderView recorderView;
    private RecordControls player;
    public RelativeLayout stickerContainer;
    public View stickerHint;
    public ViewGroup menuContainer;
    public ScrollView stickerScroll;
    public LinearLayout stickerItemsContainer;
    public View stickerEditPanel;
    public LinearLayout textItemsContainer;
    public RelativeLayout textContainer;
    private PercentProgressDialog progressDialog;


    /**
     * Closes the editor when the top bar back icon is tapped.
     */
    class BackClickListener implements View.OnClickListener {
        final MainActivity activity;

        BackClickListener(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public void onClick(View view) {
            this.activity.finish();
        }
    }

    /**
     * Starts export from the top bar export text, which is visible only in the edit state.
     */
    class ExportClickListener implements View.OnClickListener {
        final MainActivity activity;

        ExportClickListener(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public void onClick(View view) {
            this.activity.exportSlideshow();
        }
    }

    /**
     * Attached to the preview recorder view, so tapping the preview pauses or resumes playback.
     */
    class PlayPauseClickListener implements View.OnClickListener {
        final MainActivity activity;

        PlayPauseClickListener(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public void onClick(View view) {
            this.activity.player.togglePlayback();
        }
    }

    /**
     * Forwards a tapped position in the transition list to selectTransition.
     */
    class TransitionSelectListener implements TransitionAdapter.OnItemClickListener {
        final MainActivity activity;

        TransitionSelectListener(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public void onItemClick(View view, int position) {
            this.activity.selectTransition(position);
        }
    }

    /**
     * Reacts to the speed bar, whose value is seconds per photo. An unchanged value is ignored.
     * Otherwise the label is refreshed, the player gets the new clip duration (for example, 3
     * becomes 3000 ms), and durationMs is reread. Overlay ranges are stored as percentages, so
     * they stretch or shrink with the new total.
     */
    class SpeedChangeListener implements DiscreteSeekBar.OnProgressChangeListener {

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        }

        @Override
        public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
            if (MainActivity.this.speedSeconds != value) {
                MainActivity.this.speedSeconds = value;
                MainActivity.this.updateSpeedLabel();
                if (MainActivity.this.player != null) {
                    MainActivity.this.player.setClipDuration(MainActivity.this.speedSeconds * 1000);
                    MainActivity.this.durationMs = MainActivity.this.player.getDuration();
                }
            }
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        }
    }

    /**
     * Posted from onResume with a 100 ms delay. The null check covers the case where no photos
     * were supplied, so no player exists.
     */
    class StartPlaybackRunnable implements Runnable {
        final MainActivity activity;

        StartPlaybackRunnable(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public void run() {
            if (this.activity.player != null) {
                this.activity.player.start();
            }
        }
    }

    /**
     * Adds a sticker picked from the grid. It creates the StickerView, appends a matching row with
     * a full time range, updates the recent list, and saves that list.
     */
    class StickerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
            VideoLog.logLong("emoji onItemClick position = " + position);
            MainActivity mainActivity = MainActivity.this;
            // Clears every active sticker and every selected row, so the new sticker's row is the
            // only selected one.
            clearStickerSelection();
            mainActivity.clearBarSelection();
            String stickerPath;
            if (MainActivity.this.stickerCategory == 0) {
                stickerPath = MainActivity.recentStickers.get(position);
            }
            else {
                // Builds an asset path from the category and 1-based position. For example,
                // category 3 and position 4 give images/sticker/s3/s3_5.png. Category 0 lists
                // the recently used stickers.
                stickerPath = "images/sticker/s" + MainActivity.this.stickerCategory + "/s" + MainActivity.this.stickerCategory + "_" + (position + 1) + ".png";
            }
            VideoLog.logLong("emoji path = " + stickerPath);
            try {
                // An IOException here skips all the steps below, so neither the stickers list nor
                // the row container gains an entry and the two stay aligned.
                final Bitmap stickerBitmap = BitmapFactory.decodeStream(MainActivity.this.getAssets().open(stickerPath));
                StickerView stickerView = new StickerView(MainActivity.this.getBaseContext(), stickerBitmap);
                stickerView.getImageView().setImageBitmap(stickerBitmap);
                // The asset path is stored as the view's name, and collectStickerTimings exports
                // it as the clip path.
                stickerView.setName(stickerPath);
                MainActivity.this.stickers.add(stickerView);
                MainActivity.this.stickerContainer.addView(stickerView);
                // An existing path moves to the front. For example, [a, b, c] becomes [b, a, c]
                // when b is picked again. A new path at size 20 first drops index 19, so the list
                // stays at 20.
                if (MainActivity.recentStickers.contains(stickerPath)) {
                    MainActivity.recentStickers.remove(stickerPath);
                    MainActivity.recentStickers.add(0, stickerPath);
                }
                else {
                    if (MainActivity.recentStickers.size() >= 20) {
                        MainActivity.recentStickers.remove(19);
                    }
                    MainActivity.recentStickers.add(0, stickerPath);
                }
                // Inflated without a parent and marked selected. Its position in
                // stickerItemsContainer is the index the listeners below use.
                View stickerRow = MainActivity.this.getLayoutInflater().inflate(R.layout.layout_sticker_adjust_cell, null);
                stickerRow.setSelected(true);
                ImageView stickerIcon = (ImageView) stickerRow.findViewById(R.id.iv_sticker_icon);
                stickerIcon.setImageBitmap(stickerBitmap);
                stickerIcon.setOnClickListener(new StickerClickListener());
                RangeSeekBar rangeBar = (RangeSeekBar) stickerRow.findViewById(R.id.range_seek_bar);
                // A new sticker covers the whole show, from 0 to 100 percent.
                rangeBar.setRange(0.0f, 100.0f);
                rangeBar.setOnRangeChangedListener(new StickerRangeListener());
                MainActivity.this.stickerItemsContainer.addView(stickerRow);
                // Swaps the picking hint for the edit panel and then persists the updated recent
                // list.
                MainActivity.this.stickerHint.setVisibility(View.INVISIBLE);
                MainActivity.this.stickerEditPanel.setVisibility(View.VISIBLE);
                MainActivity.this.saveRecentStickers();
            } catch (IOException ex) {
            }
        }

        /**
         * Handles a tap on a row icon. The row's position in the container picks the sticker,
         * which is made visible and, if it was not already, becomes the only active sticker. Any
         * exception, such as a row that is not found, is swallowed.
         */
        class StickerClickListener implements View.OnClickListener {
            StickerClickListener() {
            }

            @Override
            public void onClick(View stickerIcon) {
                VideoLog.logLong("sticker icon click");
                clearBarSelection();
                View stickerRow = (View) stickerIcon.getParent();
                int index = stickerItemsContainer.indexOfChild(stickerRow);
                stickerRow.setSelected(true);
                try {
                    if (stickers.get(index).getVisibility() != View.VISIBLE) {
                        stickers.get(index).setVisibility(View.VISIBLE);
                    }

                    if (!stickers.get(index).isActive()) {
                        clearStickerSelection();
                        stickers.get(index).setActive(true);
                    }
                } catch (Exception ex) {
                }
            }
        }

        /**
         * Handles a drag on a row's range bar. Playback stops first, so the timer handler, which
         * acts only while playing, leaves the forced visibility alone. The row is then selected,
         * and its sticker is made visible and active as in StickerClickListener.
         */
        class StickerRangeListener implements RangeSeekBar.OnRangeChangedListener {
            StickerRangeListener() {
            }

            @Override
            public void onRangeStart(RangeSeekBar rangeSeekBar, float min, float max) {
            }

            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, RangeSeekBar.Thumb thumb, int action, float min, float max) {
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                clearBarSelection();
                View stickerRow = (View) rangeSeekBar.getParent();
                int index = stickerItemsContainer.indexOfChild(stickerRow);
                stickerRow.setSelected(true);
                try {
                    if (stickers.get(index).getVisibility() != View.VISIBLE) {
                        stickers.get(index).setVisibility(View.VISIBLE);
                    }
                    if (!stickers.get(index).isActive()) {
                        clearStickerSelection();
                        stickers.get(index).setActive(true);
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Receives the text typed in the add-text dialog. Empty text adds nothing. Otherwise a
     * TextStickerView is added to the list and the canvas, plus a row with a full 0 to 100 range.
     * The row label uses the list size after the add, so with two texts already the new row reads
     * T3.
     */
    class TextAddListener implements InputDialog.Callback {
        final MainActivity activity;

        TextAddListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirm(CharSequence charSequence) {
            if (!TextUtils.isEmpty(charSequence)) {
                // Deactivates the existing text overlays and deselects their rows before the new
                // one is added, leaving the new row as the only selected one.
                this.activity.clearTextActiveState();
                this.activity.clearTextSelection();
                TextStickerView textSticker = new TextStickerView(activity, charSequence);
                this.activity.textStickers.add(textSticker);
                this.activity.textContainer.addView(textSticker);
                View textRow = this.activity.getLayoutInflater().inflate(R.layout.layout_text_adjust_cell, null);
                textRow.setSelected(true);
                TextView labelText = (TextView) textRow.findViewById(R.id.tv_text_label);
                labelText.setText("T" + this.activity.textStickers.size());
                labelText.setOnClickListener(new TextItemClickListener(this));
                RangeSeekBar rangeBar = (RangeSeekBar) textRow.findViewById(R.id.range_seek_bar);
                rangeBar.setRange(0.0F, 100.0F);
                rangeBar.setOnRangeChangedListener(new TextRangeChangeListener(this));
                this.activity.textItemsContainer.addView(textRow);
                // Shows the text indicator and actions bar now that at least one text exists.
                this.activity.updateTextIndicator();
            }
        }

        /**
         * Handles a tap on a text row label. The row's index in textItemsContainer picks the
         * matching TextStickerView, which is shown and made the only active text. Exceptions are
         * swallowed.
         */
        class TextItemClickListener implements View.OnClickListener {
            final TextAddListener addListener;

            TextItemClickListener(TextAddListener textAddListener) {
                this.addListener = textAddListener;
            }

            @Override
            public void onClick(View textLabelView) {
                this.addListener.activity.clearTextSelection();
                View textRow = (View) textLabelView.getParent();
                int index = this.addListener.activity.textItemsContainer.indexOfChild(textRow);
                textRow.setSelected(true);
                try {
                    if (this.addListener.activity.textStickers.get(index).getVisibility() != View.VISIBLE) {
                        this.addListener.activity.textStickers.get(index).setVisibility(View.VISIBLE);
                    }
                    if (!this.addListener.activity.textStickers.get(index).isActive()) {
                        this.addListener.activity.clearTextActiveState();
                        this.addListener.activity.textStickers.get(index).setActive(true);
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * Handles a drag on a text row's range bar. It stops playback so the timer handler stops
         * changing visibility, selects the row, and shows and activates its text overlay.
         */
        class TextRangeChangeListener implements RangeSeekBar.OnRangeChangedListener {
            final TextAddListener addListener;

            TextRangeChangeListener(TextAddListener textAddListener) {
                this.addListener = textAddListener;
            }

            @Override
            public void onRangeStart(RangeSeekBar rangeSeekBar, float min, float max) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, RangeSeekBar.Thumb thumb, int action, float min, float max) {
                if (this.addListener.activity.player != null && this.addListener.activity.player.isPlaying()) {
                    this.addListener.activity.player.stop();
                }
                this.addListener.activity.clearTextSelection();
                View textRow = (View) rangeSeekBar.getParent();
                int index = this.addListener.activity.textItemsContainer.indexOfChild(textRow);
                textRow.setSelected(true);
                try {
                    if (this.addListener.activity.textStickers.get(index).getVisibility() != View.VISIBLE) {
                        this.addListener.activity.textStickers.get(index).setVisibility(View.VISIBLE);
                    }
                    if (!this.addListener.activity.textStickers.get(index).isActive()) {
                        this.addListener.activity.clearTextActiveState();
                        this.addListener.activity.textStickers.get(index).setActive(true);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Runs after setupLayout, which creates photoRecycler and transitionAdapter used here. Photos
     * start as an empty list with SQUARE fit. Selecting transition 6 happens while player is still
     * null, so it only records styleIndex and highlights the item for the first player to use.
     */
    private void initData() {
        photos = new ArrayList<>();
        fitType = FitConfig.FitType.SQUARE;
        photoAdapter = new PhotoAdapter(this);
        stateManager = new GuideManagerImpl();
        stateManager.countLaunch();
        photoRecycler.setAdapter(photoAdapter);
        transitionAdapter.setEffects(EffectFactory.createAll());
        selectTransition(6);
    }

    /**
     * Replaces photos and fitType with the intent extras, which can leave them null. A player is
     * built only for a non-empty photo list, and audio is still null at this point. setPhotos
     * toggles playback, and durationMs is read from the new player.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            photos = (ArrayList) intent.getSerializableExtra("PHOTO");
            fitType = (FitConfig.FitType) intent.getSerializableExtra("FIT_TYPE");
        }

        if (photos != null && photos.size() > 0) {
            player = new RecordPresenter(this, 640, photos, audio, styleIndex, fitType, speedSeconds * 1000);
            setPhotos(photos);
            showEditState();
            durationMs = player.getDuration();
        }
        updateSpeedLabel();
    }

    /**
     * With one photo the total equals the per-photo speed. Otherwise it is speed multiplied by one
     * less than the photo count. For example, 5 photos at 2 s give "Total: 8s".
     */
    private void updateSpeedLabel() {
        if (photos == null) {
            return;
        }
        if (1 == photos.size()) {
            speedText.setText("Speed: " + speedSeconds + "s/Pic,  Total: " + speedSeconds + "s");
        }
        else {
            speedText.setText("Speed: " + speedSeconds + "s/Pic,  Total: " + speedSeconds * (photos.size() - 1) + "s");
        }
    }

    /**
     * Safe to call repeatedly, because the field is nulled after cancel.
     */
    private void cancelPlaybackTimer() {
        if (playbackTimer != null) {
            playbackTimer.cancel();
            playbackTimer = null;
        }
    }

    /**
     * Timer callbacks run on a background thread, so each tick sends a message to playbackHandler.
     * That handler was created with the activity on the main thread, where it can change views.
     * Its handleMessage does not check message.what.
     */
    private void startPlaybackTimer() {
        playbackTimer = new Timer();
        playbackTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                playbackHandler.sendMessage(message);
            }
        }, 0L, 100L);
    }

    /**
     * Builds one ImageClip per sticker row, in row order, with its time range in milliseconds, its
     * rectangle scaled from the preview to 640 pixels, its rotation, and its asset path. For
     * example, with previewSize 1080 a left edge of 270 becomes 270 / 1080 * 640 = 160.
     */
    private List<ImageClip> collectStickerTimings() {
        List<ImageClip> clips = new ArrayList<>();
        for (int i = 0; i < stickerItemsContainer.getChildCount(); i++) {

            RangeSeekBar rangeSeekBar = (RangeSeekBar) stickerItemsContainer.getChildAt(i).findViewById(R.id.range_seek_bar);
            int startTime = (int) (durationMs * rangeSeekBar.getCurrentRange()[0] / 100.0f);
            int endTime = (int) (durationMs * rangeSeekBar.getCurrentRange()[1] / 100.0f);
            ImageClip clip = new ImageClip();
            clip.setStartTime(startTime);
            clip.setEndTime(endTime);
            StickerView stickerView = stickers.get(i);
            Rect stickRect = stickerView.getStickerRect();
            // Scale preview coordinates to the 640px output canvas.
            int left = (int) (stickRect.left / (double) previewSize * 640);
            int top = (int) (stickRect.top / (double) previewSize * 640);
            int right = (int) (stickRect.right / (double) previewSize * 640);
            int bottom = (int) (stickRect.bottom / (double) previewSize * 640);
            clip.setLeft(left);
            clip.setRight(right);
            clip.setTop(top);
            clip.setBottom(bottom);
            clip.setRotation(stickerView.getRotation());
            clip.setPath(stickerView.getName());
            clips.add(clip);
        }
        return clips;
    }

    /**
     * Does for text rows what collectStickerTimings does for stickers, producing OverlayClip
     * entries with the same time and rectangle scaling plus the text and rotation. The text size
     * is passed as the view reports it, without the 640 scaling applied to the rectangle.
     */
    private List<OverlayClip> collectTextTimings() {
        List<OverlayClip> stickers = new ArrayList<>();
        for (int i = 0; i < textItemsContainer.getChildCount(); i++) {

            RangeSeekBar rangeSeekBar = (RangeSeekBar) textItemsContainer.getChildAt(i).findViewById(R.id.range_seek_bar);
            int startTime = (int) (this.durationMs * rangeSeekBar.getCurrentRange()[0] / 100.0f);
            int endTime = (int) (this.durationMs * rangeSeekBar.getCurrentRange()[1] / 100.0f);
            OverlayClip sticker = new OverlayClip();
            sticker.setStartTime(startTime);
            sticker.setEndTime(endTime);
            TextStickerView stickerView = this.textStickers.get(i);
            Rect stickRect = stickerView.getStickerRect();
            int left = (int) (stickRect.left / (double) this.previewSize * 640);
            int top = (int) (stickRect.top / (double) this.previewSize * 640);
            int right = (int) (stickRect.right / (double) this.previewSize * 640);
            int bottom = (int) (stickRect.bottom / (double) this.previewSize * 640);
            sticker.setLeft(left);
            sticker.setRight(right);
            sticker.setTop(top);
            sticker.setBottom(bottom);
            sticker.setText(stickerView.getText());
            sticker.setSize(stickerView.getTextSize());
            // Every text track is exported white whatever the view shows.
            sticker.setColor(Color.WHITE);
            sticker.setRotation(stickerView.getRotation());
            stickers.add(sticker);
        }
        return stickers;
    }

    /**
     * Deletes the temp directory from FileUtils on a background task after the editor is
     * destroyed. Any exception goes to ErrorReporter instead of being thrown.
     */
    private void cleanTempFiles() {
        BackgroundHelper.postToBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    IoUtils.deleteDir(FileUtils.getTempDir(null, MainActivity.this.getBaseContext()).getAbsolutePath(), false);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }, getBaseContext());
    }

    /**
     * Sets up the horizontal list of end frame images. Picking position 0 clears the preview and
     * the stored path, and any other position loads that frame through loadPreview.
     */
    private void initPreviewViews() {
        this.previewContainer = (RelativeLayout) findViewById(R.id.rl_preview_container);
        this.previewImage = (ImageView) findViewById(R.id.iv_preview_image);
        this.framePanel = (RelativeLayout) findViewById(R.id.rl_frame_panel);
        this.frameRecycler = (RecyclerView) findViewById(R.id.rv_frame_thumbs);
        this.frameTabIcon = (ImageView) findViewById(R.id.iv_frame_tab);
        this.frameAdapter = new EffectAdapter(this);
        this.frameAdapter.setListener(new EffectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MainActivity.this.frameAdapter.selectItem(position);
                if (position == 0) {
                    MainActivity.this.previewImage.setImageBitmap(null);
                    MainActivity.this.previewImagePath = "";
                    return;
                }
                MainActivity.this.loadPreview(position);
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.frameRecycler.setLayoutManager(layout);
        this.frameRecycler.setAdapter(this.frameAdapter);
        // Starts with no frame selected, matching position 0.
        this.previewImage.setImageBitmap(null);
        this.previewImagePath = "";
    }

    /**
     * Finds the sticker canvas, sticker menu, grid and row views, and records the screen size in
     * the static fields.
     */
    private void initTopViews() {
        instance = this;
        this.canvasContainer = (RelativeLayout) findViewById(R.id.png_scenter);
        this.stickerTabIcon = (ImageView) findViewById(R.id.sticker_icon);
        this.stickerPanel = (RelativeLayout) findViewById(R.id.rl_sticker_panel);
        this.stickerContainer = (RelativeLayout) findViewById(R.id.scenter_container);
        this.stickerHint = findViewById(R.id.sticker_hint_text);
        this.menuContainer = (ViewGroup) findViewById(R.id.ll_sticker_menu_container);
        this.stickerGrid = (GridView) findViewById(R.id.gv_sticker_grid);
        this.stickerScroll = (ScrollView) findViewById(R.id.sv_sticker_scroll);
        this.stickerItemsContainer = (LinearLayout) findViewById(R.id.ll_sticker_items_container);
        this.stickerEditPanel = findViewById(R.id.rg_sticker_edit_panel);
        this.playButton = (ImageView) findViewById(R.id.rp_play_button);
        this.pauseButton = (ImageView) findViewById(R.id.rp_pause_button);
        screenWidth = ScreenMetrics.getDisplayMetrics(this).widthPixels;
        screenHeight = ScreenMetrics.getDisplayMetrics(this).heightPixels;
    }

    /**
     * Finds the text overlay canvas, the row list, and the indicator and play controls for the
     * text panel.
     */
    private void initTextViews() {
        this.textContainer = (RelativeLayout) findViewById(R.id.tv_scenter_container);
        this.textItemsContainer = (LinearLayout) findViewById(R.id.ll_text_items_container);
        this.textIndicator = (ImageView) findViewById(R.id.iv_text_indicator);
        this.textPlayButton = (ImageView) findViewById(R.id.rt_play_button);
        this.textPauseButton = (ImageView) findViewById(R.id.rt_pause_button);
        this.textActionsBar = (RelativeLayout) findViewById(R.id.rl_text_actions_bar);
    }

    /**
     * Opens an input dialog when a text overlay is tapped and replaces its text with a non-empty
     * answer. An empty answer leaves the text unchanged.
     */
    @Override
    public void onStickerClick(final TextStickerView sticker) {
        InputDialog dialog = new InputDialog(this);
        dialog.setCallback(new InputDialog.Callback() {
            @Override
            public void onConfirm(CharSequence text) {
                if (!TextUtils.isEmpty(text)) {
                    sticker.setText(text.toString());
                }
            }
        });
        dialog.show();
    }

    /**
     * Removes the text view from the canvas, the list and the row container at one index, which
     * keeps the three aligned. The indicator is then refreshed.
     */
    @Override
    public void onStickerDelete(TextStickerView sticker) {
        int index = textStickers.indexOf(sticker);
        textContainer.removeView(sticker);
        textStickers.remove(index);
        textItemsContainer.removeViewAt(index);
        updateTextIndicator();
    }

    /**
     * Shows the title supplied by the player in the audio name text.
     */
    @Override
    public void setTitleText(String title) {
        audioNameText.setText(title);
    }

    /**
     * The text indicator and the text actions bar are shown when at least one text overlay exists
     * and hidden otherwise.
     */
    private void updateTextIndicator() {
        if (this.textStickers.size() > 0) {
            this.textIndicator.setVisibility(View.VISIBLE);
            this.textActionsBar.setVisibility(View.VISIBLE);
            return;
        }
        this.textIndicator.setVisibility(View.INVISIBLE);
        this.textActionsBar.setVisibility(View.INVISIBLE);
    }

    /**
     * speedText must be found before updateSpeedLabel runs, which is why this runs before
     * loadIntentData. loadIntentData refreshes the label again once the intent photos are known.
     */
    private void initSpeedControls() {
        this.speedText = (TextView) findViewById(R.id.tv_speed_text);
        updateSpeedLabel();
        this.speedSeekBar = (DiscreteSeekBar) findViewById(R.id.seek_bar_speed);
        this.speedSeekBar.setOnProgressChangeListener(new SpeedChangeListener());
    }

    @Override
    public MockRecorderView getRecorderView() {
        return this.recorderView;
    }

    /**
     * Opens the editor without extras, so loadIntentData finds no photos and builds no player.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Passes the photos and fit type as serializable extras under the keys that loadIntentData
     * reads.
     */
    public static void launch(Context context, ArrayList<SelectableMedia> photos, FitConfig.FitType fitType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("PHOTO", photos);
        intent.putExtra("FIT_TYPE", fitType);
        // If this activity is already in the task, the activities above it are finished instead of
        // stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Decodes the frame image from assets into the preview. If that fails, the stack trace is
     * printed and the previous image and path stay as they were.
     */
    private void loadPreview(int position) {
        FrameItem item = this.frameAdapter.getFrame(position);
        try {
            this.previewImage.setImageBitmap(BitmapFactory.decodeStream(getAssets().open(item.getPath())));
            this.previewImagePath = item.getPath();
            VideoLog.logLong("previewImagePath = " + this.previewImagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setupLayout sets the content view that initData and the other init methods search.
     */
    private void initViews() {
        setupLayout();
        initData();
    }

    /**
     * Inflates the layout, finds the top bar, photo strip, panels and recorder view, and wires the
     * back, export and transition listeners. It ends in the empty state until photos arrive.
     */
    private void setupLayout() {
        setContentView(R.layout.activity_main);
        musicPanel = (RelativeLayout) findViewById(R.id.rl_music_panel);
        topBar = (RelativeLayout) findViewById(R.id.rl_top_bar);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));
        titleText = (TextView) findViewById(R.id.tv_title);
        exportText = (TextView) findViewById(R.id.tv_export);
        exportText.setOnClickListener(new ExportClickListener(this));

        emptyStateView = findViewById(R.id.ll_empty_state);

        photoRecycler = (RecyclerView) findViewById(R.id.rv_photos);
        controlBar = (ImageView) findViewById(R.id.controll_bar);
        transitionTabIcon = (ImageView) findViewById(R.id.iv_transition_tab);
        effectTabIcon = (ImageView) findViewById(R.id.iv_effect_tab);
        audioNameText = (TextView) findViewById(R.id.tv_audio_name);
        textTabIcon = (ImageView) findViewById(R.id.iv_text_tab);
        textPanel = (RelativeLayout) findViewById(R.id.rl_text_panel);
        speedTabIcon = (ImageView) findViewById(R.id.iv_speed_tab);
        speedPanel = (RelativeLayout) findViewById(R.id.rl_speed_panel);
        transitionBar = findViewById(R.id.ll_transition_bar);
        recorderView = (MockRecorderView) findViewById(R.id.mrv_player);
        recorderView.setOnClickListener(new PlayPauseClickListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecycler.setLayoutManager(layoutManager);

        transitionRecycler = (RecyclerView) findViewById(R.id.rv_transitions);
        transitionRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        transitionAdapter = new TransitionAdapter(this);
        transitionAdapter.setOnItemClickListener(new TransitionSelectListener(this));
        transitionRecycler.setAdapter(this.transitionAdapter);
        showEmptyState();
    }

    /**
     * Calls togglePlayback on the player, so callers build the player first, as both callers in
     * this class do.
     */
    public void setPhotos(List<SelectableMedia> photos) {
        photoAdapter.setItems(photos);
        player.togglePlayback();
    }

    /**
     * Shows a fixed unknown-error toast; the exception's details are not displayed.
     */
    public void showError(Exception exception) {
        Toast.makeText(getBaseContext(), getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setOutputPath(String path) {
    }

    /**
     * A null audio clears the label.
     */
    public void setAudio(Audio audio) {
        if (audio != null) {
            audioNameText.setText(audio.getTitle());
        }
        else {
            audioNameText.setText("");
        }
    }

    /**
     * Stores the index for future players and highlights it in the list. A live player also gets
     * the transition together with the current clip duration in milliseconds.
     */
    public void selectTransition(int index) {
        styleIndex = index;
        transitionAdapter.select(index);
        if (player != null) {
            player.setTransition(index, speedSeconds * 1000);
        }
    }

    @Override
    public void setRecorderState(int state) {
        // The control bar visibility is the recorder state, and getCurrentState returns it.
        // View.VISIBLE shows the play button. Any other value shows the pause button.
        this.controlBar.setVisibility(state);
        if (state == View.VISIBLE) {
            this.playButton.setVisibility(View.VISIBLE);
            this.pauseButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.playButton.setVisibility(View.INVISIBLE);
        this.pauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * Updates the percentage only while the progress dialog is showing and the activity is not
     * finishing.
     */
    @Override
    public void setPreviewState(int percent) {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.setPercent(percent);
        }
    }

    @Override
    public void setTitleVisibility(int visibility) {
    }

    /**
     * Overlays and the end image are handed to the player before startExport(640). The export
     * button is visible only in the edit state, which is shown only after a player has been built.
     */
    public void exportSlideshow() {
        player.setClips(collectStickerTimings());
        player.setTracks(collectTextTimings());
        player.setEndImagePath(previewImagePath);
        player.startExport(640);
    }

    /**
     * Hides the photo strip, transition bar and export button, shows the empty view, and stops any
     * player.
     */
    public void showEmptyState() {
        photoRecycler.setVisibility(View.GONE);
        transitionBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.ic_back);
        titleText.setText("Slideshow");
        exportText.setVisibility(View.GONE);
        topBar.setBackgroundColor(Color.parseColor("#161616"));
        if (player != null) {
            player.stop();
        }
    }

    /**
     * The counterpart of showEmptyState: shows the photo strip, transition bar and export button,
     * and hides the empty view.
     */
    public void showEditState() {
        photoRecycler.setVisibility(View.VISIBLE);
        transitionBar.setVisibility(View.VISIBLE);
        emptyStateView.setVisibility(View.GONE);
        backButton.setImageResource(R.drawable.ic_back);
        titleText.setText("Slideshow");
        exportText.setVisibility(View.VISIBLE);
        topBar.setBackgroundColor(Color.parseColor("#161616"));
    }

    @Override
    public int getCurrentState() {
        return this.controlBar.getVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request codes: 1 returns from audio selection, 2 from PhotoActivity, and 3 from
        // EditPhotoActivity. Any result other than RESULT_OK is ignored.
        ArrayList<SelectableMedia> updatedPhotos;
        switch (requestCode) {
            // The chosen audio is kept in the field so players built later include it, and the
            // result is also forwarded to an existing player.
            case 1:
                if (resultCode == RESULT_OK) {
                    audio = (Audio) intent.getSerializableExtra("MUSIC");
                    setAudio(audio);
                    if (player != null) {
                        player.handleActivityResult(requestCode, resultCode, intent);
                        return;
                    }
                    return;
                }
                return;
            // A non-empty pick is not applied yet. It goes to EditPhotoActivity, and its result
            // returns under code 3. An empty pick releases the player and returns to the empty
            // state.
            case 2:
                if (resultCode == RESULT_OK) {
                    updatedPhotos = (ArrayList) intent.getSerializableExtra("PHOTO");
                    if (updatedPhotos == null || updatedPhotos.size() <= 0) {
                        if (player != null) {
                            player.release();
                            player = null;
                        }
                        showEmptyState();
                        return;
                    }
                    EditPhotoActivity.start(this, updatedPhotos, fitType, 3);
                    return;
                }
                return;
            // Results without a non-empty photo list leave the current player and photos untouched
            // apart from the field assignment.
            case 3:
                if (resultCode == RESULT_OK) {
                    photos = (ArrayList) intent.getSerializableExtra("PHOTO");
                    if (photos != null && photos.size() > 0) {
                        updateSpeedLabel();
                        fitType = (FitConfig.FitType) intent.getSerializableExtra("FIT_TYPE");
                        // Builds a new player from the edited photos with the current audio,
                        // transition and speed, after releasing the old one. durationMs is
                        // refreshed from it before playback starts.
                        if (player != null) {
                            player.release();
                        }
                        player = new RecordPresenter(this, 640, photos, audio, styleIndex, fitType, speedSeconds * 1000);
                        setPhotos(photos);
                        showEditState();
                        durationMs = player.getDuration();
                        player.start();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The order matters: initViews sets the content view that every later findViewById searches,
     * and loadIntentData runs last because it uses the speed label and the adapters created before
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initPreviewViews();
        initTopViews();
        initTextViews();
        initSpeedControls();
        loadIntentData();
    }

    /**
     * Releases the player and starts background cleanup of the temp directory.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
        }
        cleanTempFiles();
    }

    /**
     * Shows the frame panel and marks its tab. The music, transition, sticker, text and speed
     * panels are hidden and their icons set to normal, as each tab handler below does for the
     * other panels.
     */
    public void onFrame(View view) {
        this.musicPanel.setVisibility(View.INVISIBLE);
        this.transitionTabIcon.setImageResource(R.drawable.ic_transition_normal);
        this.transitionRecycler.setVisibility(View.INVISIBLE);
        this.frameTabIcon.setImageResource(R.drawable.ic_frame_selected);
        this.framePanel.setVisibility(View.VISIBLE);
        this.effectTabIcon.setImageResource(R.drawable.ic_effect_normal);
        this.stickerTabIcon.setImageResource(R.drawable.ic_sticker_normal);
        this.stickerPanel.setVisibility(View.INVISIBLE);
        this.textTabIcon.setImageResource(R.drawable.ic_text_normal);
        this.textPanel.setVisibility(View.INVISIBLE);
        this.speedTabIcon.setImageResource(R.drawable.ic_speed_normal);
        this.speedPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles a tap on a sticker category icon. Every menu child is deselected, and the clicked
     * icon's string tag is parsed as the category number. A new grid adapter and click listener
     * are installed for it. Tapping the already selected icon does nothing.
     */
    public void onMainMenuItemClicked(View view) {
        VideoLog.logLong("onMainMenuItemClicked ..");
        if (this.selectedMenuIcon == null || this.selectedMenuIcon.getId() != view.getId()) {
            for (int i = 0; i < this.menuContainer.getChildCount(); i++) {
                this.menuContainer.getChildAt(i).setSelected(false);
            }
            this.selectedMenuIcon = (ImageView) view;
            this.selectedMenuIcon.setSelected(true);
            this.stickerCategory = Integer.valueOf((String) view.getTag());
            this.stickerGrid.setAdapter(new StickerAdapter(this, this.stickerCategory));
            this.stickerGrid.setOnItemClickListener(new StickerItemClickListener());
        }
    }

    /**
     * Shows the music panel and marks the effect tab icon as selected.
     */
    public void onMusic(View view) {
        this.musicPanel.setVisibility(View.VISIBLE);
        this.transitionTabIcon.setImageResource(R.drawable.ic_transition_normal);
        this.transitionRecycler.setVisibility(View.INVISIBLE);
        this.frameTabIcon.setImageResource(R.drawable.ic_frame_normal);
        this.framePanel.setVisibility(View.INVISIBLE);
        this.effectTabIcon.setImageResource(R.drawable.ic_effect_selected);
        this.stickerTabIcon.setImageResource(R.drawable.ic_sticker_normal);
        this.stickerPanel.setVisibility(View.INVISIBLE);
        this.textTabIcon.setImageResource(R.drawable.ic_text_normal);
        this.textPanel.setVisibility(View.INVISIBLE);
        this.speedTabIcon.setImageResource(R.drawable.ic_speed_normal);
        this.speedPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles the sticker panel controls. Reset stops and restarts the player. Add hides the edit
     * panel and shows the picking hint. Pause and play swap the two buttons and toggle playback.
     * Play and reset first deactivate every sticker.
     */
    public void onRangeMenuItemClicked(View view) {
        switch (view.getId()) {
            case R.id.rp_reset_button:
                if (this.player != null) {
                    clearStickerSelection();
                    this.playButton.setVisibility(View.INVISIBLE);
                    this.pauseButton.setVisibility(View.VISIBLE);
                    this.player.stop();
                    this.player.start();
                }
                break;
            case R.id.rp_add_button:
                this.stickerEditPanel.setVisibility(View.INVISIBLE);
                this.stickerHint.setVisibility(View.VISIBLE);
                break;
            case R.id.rp_pause_button:
                if (this.player != null) {
                    this.playButton.setVisibility(View.VISIBLE);
                    this.pauseButton.setVisibility(View.INVISIBLE);
                    this.player.togglePlayback();
                }
                break;
            case R.id.rp_play_button:
                if (this.player != null) {
                    clearStickerSelection();
                    this.playButton.setVisibility(View.INVISIBLE);
                    this.pauseButton.setVisibility(View.VISIBLE);
                    this.player.togglePlayback();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Deselects every sticker row without changing the stickers themselves.
     */
    public void clearBarSelection() {
        for (int i = 0; i < this.stickerItemsContainer.getChildCount(); i++) {
            this.stickerItemsContainer.getChildAt(i).setSelected(false);
        }
    }

    /**
     * Deselects every text row without changing the text overlays themselves.
     */
    public void clearTextSelection() {
        for (int i = 0; i < this.textItemsContainer.getChildCount(); i++) {
            this.textItemsContainer.getChildAt(i).setSelected(false);
        }
    }

    /**
     * When there is no player or it is not prepared, the guide manager is started and playback is
     * attempted 100 ms later. The timer is canceled before it is restarted, so at most one is ever
     * running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.player == null || !this.player.isPrepared()) {
            this.stateManager.start(this);
            new Handler().postDelayed(new StartPlaybackRunnable(this), 100L);
        }
        cancelPlaybackTimer();
        startPlaybackTimer();
    }

    /**
     * The speed panel opens only when photos exist. Otherwise a toast is shown.
     */
    public void onSpeed(View view) {
        if (this.photos == null || this.photos.size() <= 0) {
            Toast.makeText(getBaseContext(), "Please set speed !!!", Toast.LENGTH_LONG).show();
            return;
        }
        this.musicPanel.setVisibility(View.INVISIBLE);
        this.transitionTabIcon.setImageResource(R.drawable.ic_transition_normal);
        this.transitionRecycler.setVisibility(View.INVISIBLE);
        this.frameTabIcon.setImageResource(R.drawable.ic_frame_normal);
        this.framePanel.setVisibility(View.INVISIBLE);
        this.effectTabIcon.setImageResource(R.drawable.ic_effect_normal);
        this.stickerTabIcon.setImageResource(R.drawable.ic_sticker_normal);
        this.stickerPanel.setVisibility(View.INVISIBLE);
        this.textTabIcon.setImageResource(R.drawable.ic_text_normal);
        this.textPanel.setVisibility(View.INVISIBLE);
        this.speedTabIcon.setImageResource(R.drawable.ic_speed_selected);
        this.speedPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Selected sticker category. 0 means the recent list, and other values select an asset folder.
     */
    private int stickerCategory = 0;

    /**
     * Opens the sticker panel when photos exist. On the first opening it shows the hint, loads the
     * saved recent list, and performs a click on the iv_menu_avatar view.
     */
    public void onSticker(View view) {
        if (this.photos == null || this.photos.size() <= 0) {
            Toast.makeText(getBaseContext(), "Please add emoji", Toast.LENGTH_LONG).show();
            return;
        }
        this.musicPanel.setVisibility(View.INVISIBLE);
        this.transitionTabIcon.setImageResource(R.drawable.ic_transition_normal);
        this.transitionRecycler.setVisibility(View.INVISIBLE);
        this.frameTabIcon.setImageResource(R.drawable.ic_frame_normal);
        this.framePanel.setVisibility(View.INVISIBLE);
        this.effectTabIcon.setImageResource(R.drawable.ic_effect_normal);
        this.stickerTabIcon.setImageResource(R.drawable.ic_sticker_selected);
        this.stickerPanel.setVisibility(View.VISIBLE);
        this.textTabIcon.setImageResource(R.drawable.ic_text_normal);
        this.textPanel.setVisibility(View.INVISIBLE);
        this.speedTabIcon.setImageResource(R.drawable.ic_speed_normal);
        this.speedPanel.setVisibility(View.INVISIBLE);
        if (firstStickerOpen) {
            firstStickerOpen = false;
            this.stickerHint.setVisibility(View.VISIBLE);
            loadRecentStickers();
            findViewById(R.id.iv_menu_avatar).performClick();
        }
    }

    /**
     * Sticker views in the order they were added, aligned by index with the rows in
     * stickerItemsContainer.
     */
    public ArrayList<StickerView> stickers = new ArrayList<>();

    /**
     * Stops the player and the timer, so no ticks arrive while the activity is not visible. The
     * guide manager's pending flag is cleared.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.stateManager.clearPendingFlag();
        if (this.player != null) {
            this.player.stop();
        }
        cancelPlaybackTimer();
    }

    /**
     * Opens the text panel when photos exist.
     */
    public void onText(View view) {

        if (this.photos == null || this.photos.size() <= 0) {
            Toast.makeText(getBaseContext(), "", Toast.LENGTH_LONG).show();
            return;
        }
        this.musicPanel.setVisibility(View.INVISIBLE);
        this.transitionTabIcon.setImageResource(R.drawable.ic_transition_normal);
        this.transitionRecycler.setVisibility(View.INVISIBLE);
        this.frameTabIcon.setImageResource(R.drawable.ic_frame_normal);
        this.framePanel.setVisibility(View.INVISIBLE);
        this.effectTabIcon.setImageResource(R.drawable.ic_effect_normal);
        this.stickerTabIcon.setImageResource(R.drawable.ic_sticker_normal);
        this.stickerPanel.setVisibility(View.INVISIBLE);
        this.textTabIcon.setImageResource(R.drawable.ic_text_selected);
        this.textPanel.setVisibility(View.VISIBLE);
        this.speedTabIcon.setImageResource(R.drawable.ic_speed_normal);
        this.speedPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the input dialog, and TextAddListener adds the overlay on confirm.
     */
    public void onTextAdd(View view) {
        InputDialog dialog = new InputDialog(this);
        dialog.setCallback(new TextAddListener(this));
        dialog.show();
    }

    /**
     * Shows the text pause button, hides the play button, and toggles playback.
     */
    public void onTextPause(View view) {
        if (this.player != null) {
            this.textPauseButton.setVisibility(View.VISIBLE);
            this.textPlayButton.setVisibility(View.INVISIBLE);
            this.player.togglePlayback();
        }
    }

    /**
     * Shows the text play button, hides the pause button, deactivates every text overlay, and
     * toggles playback.
     */
    public void onTextPlay(View view) {
        if (this.player != null) {
            clearTextActiveState();
            this.textPauseButton.setVisibility(View.INVISIBLE);
            this.textPlayButton.setVisibility(View.VISIBLE);
            this.player.togglePlayback();
        }
    }

    /**
     * Restarts playback from a stop and deactivates every text overlay.
     */
    public void onTextReset(View view) {
        if (this.player != null) {
            clearTextActiveState();
            this.textPauseButton.setVisibility(View.INVISIBLE);
            this.textPlayButton.setVisibility(View.VISIBLE);
            this.player.stop();
            this.player.start();
        }
    }

    public void onTransition(View view) {
        this.musicPanel.setVisibility(View.INVISIBLE);
        this.transitionTabIcon.setImageResource(R.drawable.ic_transition_selected);
        this.transitionRecycler.setVisibility(View.VISIBLE);
        this.frameTabIcon.setImageResource(R.drawable.ic_frame_normal);
        this.framePanel.setVisibility(View.INVISIBLE);
        this.effectTabIcon.setImageResource(R.drawable.ic_effect_normal);
        this.stickerTabIcon.setImageResource(R.drawable.ic_sticker_normal);
        this.stickerPanel.setVisibility(View.INVISIBLE);
        this.textTabIcon.setImageResource(R.drawable.ic_text_normal);
        this.textPanel.setVisibility(View.INVISIBLE);
        this.speedTabIcon.setImageResource(R.drawable.ic_speed_normal);
        this.speedPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs its body once, on the first gain of focus, when the canvas has been measured.
     * previewSize is the shorter side of the canvas. For example, 1080 by 1300 gives 1080, so both
     * overlay containers become 1080 square and the preview container grows by the c_48 dimension
     * in each direction.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && this.layoutDone) {
            this.layoutDone = false;
            this.previewSize = Math.min(this.canvasContainer.getWidth(), this.canvasContainer.getHeight());
            RelativeLayout.LayoutParams stickerLayoutParams = (RelativeLayout.LayoutParams) this.stickerContainer.getLayoutParams();
            stickerLayoutParams.width = this.previewSize;
            stickerLayoutParams.height = this.previewSize;
            this.stickerContainer.setLayoutParams(stickerLayoutParams);
            RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) this.textContainer.getLayoutParams();
            textLayoutParams.width = this.previewSize;
            textLayoutParams.height = this.previewSize;
            this.textContainer.setLayoutParams(textLayoutParams);
            int padding = getResources().getDimensionPixelSize(R.dimen.c_48);
            RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) this.previewContainer.getLayoutParams();
            containerLayoutParams.width = this.previewSize + padding;
            containerLayoutParams.height = padding + this.previewSize;
            this.previewContainer.setLayoutParams(containerLayoutParams);
        }
    }

    /**
     * Dismisses any showing dialog through stopRecording, then opens a new non-cancelable progress
     * dialog unless the activity is finishing. A failure to show it goes to ErrorReporter.
     */
    @Override
    public void startRecording() {
        VideoLog.logLong("call stopRecording from startRecording");
        stopRecording();
        if (!isFinishing()) {
            try {
                VideoLog.logLong("startRecording new instance PercentProgressDialog progressDialog");
                progressDialog = new PercentProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Marks a pending state in the guide manager and opens PhotoActivity with request code 2 and
     * the current photos and fit type.
     */
    public void pickPhoto(View view) {
        stateManager.setPendingFlag();
        PhotoActivity.start(this, 2, photos, fitType);
    }

    /**
     * The chosen audio returns under request code 1 in onActivityResult.
     */
    public void pickUpMusic(View view) {
        startActivityForResult(new Intent(this, ChooseAudioActivity.class), 1);
    }

    /**
     * Dismisses the progress dialog only while it is showing and then drops the reference. A
     * dialog that exists but is not showing stays referenced.
     */
    @Override
    public void stopRecording() {
        VideoLog.logLong("stopRecording Finished ....");
        if (progressDialog != null) {
            VideoLog.logLong("stopRecording progressDialog not null ...");
        }
        else {
            VideoLog.logLong("stopRecording progressDialog is null ...");
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            VideoLog.logLong("stopRecording try to turn off dialog");
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.report(e);
            }
        }
    }

    @Override
    public PercentProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Acts only when the canvas has at least two children. It deactivates every StickerView child
     * and skips any other view.
     */
    public void clearStickerSelection() {
        if (this.stickerContainer != null && this.stickerContainer.getChildCount() >= 2) {
            for (int i = 0; i < this.stickerContainer.getChildCount(); i++) {
                View view = this.stickerContainer.getChildAt(i);
                if (view instanceof StickerView) {
                    ((StickerView) view).setActive(false);
                }
            }
        }
    }

    /**
     * Deactivates every TextStickerView on the text canvas. An empty or missing canvas does
     * nothing.
     */
    public void clearTextActiveState() {
        if (this.textContainer != null && this.textContainer.getChildCount() > 0) {
            for (int i = 0; i < this.textContainer.getChildCount(); i++) {
                View view = this.textContainer.getChildAt(i);
                if (view instanceof TextStickerView) {
                    ((TextStickerView) view).setActive(false);
                }
            }
        }
    }

    /**
     * Rebuilds the static recent list from the stored count and the keys recentSticker0 to
     * recentSticker(count−1). A missing key adds a null entry.
     */
    public void loadRecentStickers() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        recentStickers.clear();
        int savedSize = preferences.getInt("sticker_size", 0);
        for (int i = 0; i < savedSize; i++) {
            recentStickers.add(preferences.getString("recentSticker" + i, null));
        }
    }

    /**
     * Writes the count and each entry under its index key, and commit returns whether the write
     * succeeded. Keys at or above the new count stay stored, but loadRecentStickers stops reading
     * at the count.
     */
    public boolean saveRecentStickers() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("sticker_size", recentStickers.size());
        for (int i = 0; i < recentStickers.size(); i++) {
            editor.remove("recentSticker" + i);
            editor.putString("recentSticker" + i, recentStickers.get(i));
        }
        return editor.commit();
    }
}
