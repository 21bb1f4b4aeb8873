/*
 * Robolectric tests for the editor's slideshow preview and the timeline it plays. open saves one
 * fake photo per given colour and launches MainActivity with them. play advances the paused main
 * looper so that preview frames are drawn, and centre reads the middle pixel of the current frame
 * to tell which photo is showing. Private state such as the player, its timeline and its position
 * is reached through Fields.read. Further tests cover transition and speed choices, the picker
 * hand-off, layer geometry on a fixed screen size and the empty state.
 */
package video.slide.image.creator.maker.slide.main.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import unnamed.Clip;
import unnamed.RecordControls;
import video.slide.image.creator.maker.slide.photo.pickphoto.PhotoActivity;
import unnamed.ClipTimeline;
import unnamed.EffectFactory;
import unnamed.EffectGroup;
import unnamed.SelectableMedia;
import unnamed.Timeline;
import video.slide.image.creator.maker.recorder.bitmap_recorder.effect.wipe.BitmapWipe;
import video.slide.image.creator.maker.slide.fit.FitConfig;
import video.slide.image.creator.maker.testing.FakeMediaStore;
import video.slide.image.creator.maker.testing.Fields;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityPreviewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Saves one photo per colour, named p0.png, p1.png and so on in a Camera album. They are
     * passed as the PHOTO extra with a SQUARE fit.
     */
    private MainActivity open(int... colors) throws Exception {
        FakeMediaStore.install();
        ArrayList<SelectableMedia> photos = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            File file = FakeMediaStore.addPhoto(folder.getRoot(), "Camera", "p" + i + ".png", colors[i], i);
            photos.add(new SelectableMedia().setTitle(file.getAbsolutePath()).setPath("Camera"));
        }
        Intent intent = new Intent().putExtra("PHOTO", photos).putExtra("FIT_TYPE", FitConfig.FitType.SQUARE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().windowFocusChanged(true).get();
        return activity;
    }

    /**
     * Moves the main looper's clock on by ms and runs every task due in that span; no real time
     * passes.
     */
    private static void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int centre(MainActivity activity) {
        Bitmap frame = ((BitmapDrawable) activity.getRecorderView().getDrawable()).getBitmap();
        // The pixel is compared exactly against the Color constant the photo was drawn with.
        return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
    }

    /**
     * With three photos, the checks at 500, 2500 and 4500 ms must show red, green and blue in that
     * order.
     */
    @Test
    public void previewPlaysThePhotosInTurn() throws Exception {
        MainActivity activity = open(Color.RED, Color.GREEN, Color.BLUE);
        play(500);
        assertEquals(Color.RED, centre(activity));
        play(2000);
        assertEquals(Color.GREEN, centre(activity));
        play(2000);
        assertEquals(Color.BLUE, centre(activity));

        // A tap on the preview pauses it, another resumes it.
        RecordControls player = (RecordControls) Fields.read(activity, "player");
        activity.getRecorderView().performClick();
        // The position is read right after the pausing click. 500 more ms of looper time must
        // leave it unchanged while the control bar shows.
        int paused = player.getPosition();
        play(500);
        assertEquals(paused, player.getPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.controll_bar).getVisibility());
        activity.getRecorderView().performClick();
        play(200);
        // 200 ms after the second click, the position must have moved past the paused one.
        assertTrue(player.getPosition() > paused);
    }

    /**
     * After 1500 ms of playback, a click on the third transition item must send the preview back
     * to its start. It must also rebuild every clip with that transition.
     */
    @Test
    public void aTransitionChoiceRestartsThePreview() throws Exception {
        MainActivity activity = open(Color.RED, Color.GREEN);
        play(1500);
        RecyclerView transitions = (RecyclerView) activity.findViewById(R.id.rv_transitions);
        transitions.measure(0, 0);
        transitions.layout(0, 0, 1000, 80);
        transitions.getChildAt(2).findViewById(R.id.item_container).performClick();
        play(300);
        // Restarted: the intro shows the first photo again.
        assertEquals(Color.RED, centre(activity));
        // Every pair now moves with Reveal, the only transition that wipes.
        Object timeline = Fields.read(Fields.read(activity, "player"), "timeline");
        // Each clip is an EffectGroup whose first child, the in part, is itself a group; the
        // second child of that group must be a BitmapWipe.
        for (Clip clip : ((Timeline) timeline).getClips()) {
            Clip inPart = ((EffectGroup) clip).getChildren().get(0);
            assertTrue(((EffectGroup) inPart).getChildren().get(1) instanceof BitmapWipe);
        }
    }


    /**
     * ClipTimeline is built directly, without an activity. rebuild with effect 0 over four photos
     * must give one clip per adjacent pair, which is 3. rebuildRandom with a single photo and 2000
     * must give one clip.
     */
    @Test
    public void nPhotosGiveNMinusOneClipsAndOnePhotoGivesOne() {
        ArrayList<SelectableMedia> photos = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            photos.add(new SelectableMedia().setTitle("/p" + i + ".png"));
        }
        ClipTimeline timeline = new ClipTimeline(photos, FitConfig.FitType.SQUARE);
        timeline.rebuild(EffectFactory.createEffect(0), photos);
        assertEquals(3, timeline.getClips().size());
        timeline.rebuildRandom(photos.subList(0, 1), 2000);
        assertEquals(1, timeline.getClips().size());
    }

    /**
     * The add-photos click must start PhotoActivity with both current photos in its PHOTO extra.
     */
    @Test
    public void addPhotosOpensThePickerWithTheCurrentPhotos() throws Exception {
        MainActivity activity = open(Color.RED, Color.GREEN);
        activity.findViewById(R.id.tv_add_photos).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) picker.getSerializableExtra("PHOTO")).size());
    }

    /**
     * The total counts pairs of photos, not photos: three photos give two pairs, so at 3 s each
     * the total is 6 s. Likewise the duration is 2 × (1980 + 990) = 5940 ms.
     */
    @Test
    public void speedSetsSecondsPerPhotoAndTheTotal() throws Exception {
        MainActivity activity = open(Color.RED, Color.GREEN, Color.BLUE);
        SeekBar speed = (SeekBar) activity.findViewById(R.id.seek_bar_speed);
        // The listener is called directly with progress 3 and fromUser set to true, as after a
        // drag.
        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 3, true);
        assertEquals("Speed: 3s/Pic,  Total: 6s", ((TextView) activity.findViewById(R.id.tv_speed_text)).getText().toString());
        // Two transitions of 3 s each (1980 ms in, 990 ms out).
        assertEquals(5940, ((RecordControls) Fields.read(activity, "player")).getDuration());
    }

    /**
     * A fixed 360 by 640 dp xhdpi screen gives known pixel sizes. After 100 ms, the picture view
     * must be a non-empty square, and the sticker and text layers must have the same screen
     * position and size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePictureAndTheStickerAndTextLayersAreOneSquare() throws Exception {
        MainActivity activity = open(Color.RED);
        play(100);
        int[] picture = bounds(activity.findViewById(R.id.mrv_player));
        assertTrue(picture[2] > 0 && picture[2] == picture[3]);
        assertArrayEquals(picture, bounds(activity.stickerContainer));
        assertArrayEquals(picture, bounds(activity.textContainer));
    }

    /**
     * Returns the on-screen x and y followed by width and height, in pixels, in a form
     * assertArrayEquals compares element by element.
     */
    private static int[] bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new int[]{at[0], at[1], view.getWidth(), view.getHeight()};
    }

    /** Taps the window where the view shows, so that whatever lies on top gets the touch. */
    private static void tapOnScreen(MainActivity activity, View view) {
        int[] at = bounds(view);
        // Bounds of (0, 100, 360, 80), for example, give a tap point of (180, 140).
        float x = at[0] + at[2] / 2f, y = at[1] + at[3] / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        play(100);
    }

    /**
     * Built with no intent, so there is no PHOTO extra. The empty state must show while the photo
     * list and export are gone. The tabs must answer with toasts and start nothing, and a tap on
     * the empty area must start PhotoActivity.
     */
    @Test
    public void withoutPhotosTheEditorShowsItsEmptyState() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_state).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_photos).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_export).getVisibility());

        // The tabs answer with their own words; the empty area opens the picker.
        tapOnScreen(activity, (View) activity.findViewById(R.id.iv_speed_tab).getParent());
        assertEquals("Please set speed !!!", ShadowToast.getTextOfLatestToast());
        tapOnScreen(activity, (View) activity.findViewById(R.id.sticker_icon).getParent());
        assertEquals("Please add emoji", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes what it returns, so null here means that neither tab tap
        // started an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        tapOnScreen(activity, activity.findViewById(R.id.ll_empty_state));
        assertEquals(PhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
