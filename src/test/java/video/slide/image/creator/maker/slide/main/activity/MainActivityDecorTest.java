/*
 * Robolectric tests for the slideshow editor's decoration layers: stickers, typed text and frames.
 * Each test builds a MainActivity from two fake photos, opens one tool panel by calling onSticker,
 * onText or onFrame with a null view, and then drives that panel with clicks and synthetic
 * MotionEvents. Time moves only through the paused main looper, plus a short real sleep in play.
 * The assertions read the activity's stickers, stickerContainer, textContainer and
 * textItemsContainer fields directly rather than searching the view tree.
 */
package video.slide.image.creator.maker.slide.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import unnamed.SelectableMedia;
import unnamed.TextStickerView;
import video.slide.image.creator.maker.slide.fit.FitConfig;
import video.slide.image.creator.maker.slide.main.sticker.RangeSeekBar;
import video.slide.image.creator.maker.testing.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityDecorTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so photo files never
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Installs the fake media store and saves a red p0.png and a green p1.png in a Camera album.
     * It then launches the editor with them as the PHOTO extra and a SQUARE fit. setup() takes the
     * activity through create, start and resume, and windowFocusChanged(true) also reports window
     * focus before the editor is returned.
     */
    private MainActivity open() throws Exception {
        FakeMediaStore.install();
        ArrayList<SelectableMedia> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = FakeMediaStore.addPhoto(folder.getRoot(), "Camera", "p" + i + ".png", i == 0 ? Color.RED : Color.GREEN, i);
            // The title carries the photo's absolute file path and the path carries the album
            // name.
            photos.add(new SelectableMedia().setTitle(file.getAbsolutePath()).setPath("Camera"));
        }
        Intent intent = new Intent().putExtra("PHOTO", photos).putExtra("FIT_TYPE", FitConfig.FitType.SQUARE);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the preview run for ms and the editor's 100 ms visibility timer act on it. */
    private static void play(long ms) throws InterruptedException {
        // idleFor advances the looper clock and runs the preview work due in that span. The real
        // sleep covers time that idleFor does not advance, and the final idle runs whatever was
        // posted meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(250);
        idle();
    }

    /**
     * Clicking child set of the sticker menu switches the grid to that set, and a simulated item
     * click at position picks the sticker there. The item view is built from the adapter because
     * the test never lays the grid out.
     */
    private static void addSticker(MainActivity activity, int set, int position) {
        ViewGroup sets = (ViewGroup) activity.findViewById(R.id.ll_sticker_menu_container);
        sets.getChildAt(set).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.gv_sticker_grid);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Drags a thumb of a row's range bar (at 0 or 1 of the bar) to the given fraction. */
    private static void drag(View row, float thumb, float fraction) {
        RangeSeekBar bar = (RangeSeekBar) row.findViewById(R.id.range_seek_bar);
        // The touch positions below assume a 200 pixel track starting at x 6 inside this 212 pixel
        // width. So fraction 0.5 maps to x 106, and a thumb at 1 sits at x 206.
        bar.layout(0, 0, 212, 12);
        long now = SystemClock.uptimeMillis();
        // The down lands on the thumb and the up lands on the target, with no MOVE in between.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 6 + 200 * thumb, 6, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 6 + 200 * fraction, 6, 0));
    }

    /**
     * Two stickers from different sets must each get one row in the range list and one view in the
     * sticker layer. Their ranges are then narrowed so that the timed checks fall one inside each
     * range.
     */
    @Test
    public void stickersShowOnlyInsideTheirRanges() throws Exception {
        MainActivity activity = open();
        activity.onSticker(null);
        addSticker(activity, 1, 0);
        addSticker(activity, 2, 3);
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.ll_sticker_items_container);
        assertEquals(2, activity.stickers.size());
        assertEquals(2, rows.getChildCount());
        assertEquals(2, activity.stickerContainer.getChildCount());

        // The first shows in the first half of the slideshow, the second in the second half.
        drag(rows.getChildAt(0), 1f, 0.5f);
        // The first row's end thumb went from 1 to 0.5, and this start thumb goes from 0 to 0.6.
        // That leaves ranges of 0 to 0.5 and 0.6 to 1, with a gap between them.
        drag(rows.getChildAt(1), 0f, 0.6f);
        activity.findViewById(R.id.rp_reset_button).performClick();
        play(300);
        assertEquals(View.VISIBLE, activity.stickers.get(0).getVisibility());
        assertEquals(View.INVISIBLE, activity.stickers.get(1).getVisibility());
        // 1700 more ms bring playback to about 2000 ms, which is past the first range and inside
        // the second.
        play(1700);
        assertEquals(View.INVISIBLE, activity.stickers.get(0).getVisibility());
        assertEquals(View.VISIBLE, activity.stickers.get(1).getVisibility());
    }

    /**
     * Sends a down at (fromX, fromY) and an up at (toX, toY) 500 ms later, with no MOVE between
     * them, so the view sees any travel only in the up event.
     */
    private static void touch(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * The sticker is laid out at its layout-params size so that its corners have real positions.
     * It is then dragged 60 pixels right, turned by its bottom-right handle, and removed by a tap
     * at its top-left corner. Removal must clear it from the stickers list, the sticker layer and
     * the range rows.
     */
    @Test
    public void aStickerMovesAndItsHandleDeletesIt() throws Exception {
        MainActivity activity = open();
        activity.onSticker(null);
        addSticker(activity, 1, 0);
        unnamed.StickerView sticker = activity.stickers.get(0);
        int w = sticker.getLayoutParams().width, h = sticker.getLayoutParams().height;
        sticker.layout(0, 0, w, h);
        float x = sticker.getX();
        touch(sticker, w / 2f, h / 2f, w / 2f + 60, h / 2f);
        assertTrue(sticker.getX() > x);

        // Dragging the resize handle a quarter turn about the centre turns the sticker 90 degrees.
        long now = SystemClock.uptimeMillis();
        // (dx, dy) runs from the centre to the handle at (w - 2, h - 2), and (cx - dy, cy + dx) is
        // that vector turned 90 degrees. For example, a 100 by 100 sticker has its handle at (98,
        // 98), a vector of (48, 48) and the MOVE at (2, 98). The UP goes back to the start point,
        // yet the rotation is still expected to read 90.
        int cx = w / 2, cy = h / 2, dx = w - 2 - cx, dy = h - 2 - cy;
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w - 2, h - 2, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, cx - dy, cy + dx, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, w - 2, h - 2, 0));
        assertEquals(90f, sticker.getRotation(), 0.5f);

        // A tap at (2, 2), the top-left corner, must delete the sticker everywhere it is shown.
        touch(sticker, 2, 2, 2, 2);
        assertEquals(0, activity.stickers.size());
        assertEquals(0, activity.stickerContainer.getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ll_sticker_items_container)).getChildCount());
    }

    /**
     * recentStickers is static. Adding 21 stickers from set 1 must leave it at 20 entries with the
     * newest in front: position 20 of the set, file s1_21.png. The same count must be stored in
     * the default shared preferences under sticker_size.
     */
    @Test
    public void recentStickersKeepTheTwentyNewest() throws Exception {
        MainActivity activity = open();
        activity.onSticker(null);
        for (int i = 0; i < 21; i++) {
            addSticker(activity, 1, i);
        }
        assertEquals(20, MainActivity.recentStickers.size());
        assertEquals("images/sticker/s1/s1_21.png", MainActivity.recentStickers.get(0));
        assertEquals(20, PreferenceManager.getDefaultSharedPreferences(activity).getInt("sticker_size", 0));
        // The recent set lists them, newest first.
        addSticker(activity, 0, 0);
        // Set 0 lists the recent stickers, so its position 0 is s1_21.png again, added as the 22nd
        // sticker at index 21.
        assertEquals("images/sticker/s1/s1_21.png", activity.stickers.get(21).getName());
    }

    /**
     * Confirming an empty dialog must add nothing. Typing Hello must add one TextStickerView to
     * the text layer and one row labelled T1 to the text list.
     */
    @Test
    public void aTypedTextShowsAndAnEmptyOneIsRefused() throws Exception {
        MainActivity activity = open();
        activity.onText(null);
        activity.findViewById(R.id.tv_text_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(0, activity.textContainer.getChildCount());

        activity.findViewById(R.id.tv_text_add).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText("Hello");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(1, activity.textContainer.getChildCount());
        assertEquals("Hello", ((TextStickerView) activity.textContainer.getChildAt(0)).getText());
        TextView label = (TextView) activity.textItemsContainer.getChildAt(0).findViewById(R.id.tv_text_label);
        assertEquals("T1", label.getText().toString());

        // A drag moves the text by the finger's travel (local travel times the 0.8 scale); a tap
        // leaves it where it is and opens the edit dialog.
        TextStickerView text = (TextStickerView) activity.textContainer.getChildAt(0);
        // Runs pending layout so that getWidth and getHeight give the text view's real size before
        // the centre point is computed.
        idle();
        float x = text.getX(), y = text.getY(), cx = text.getWidth() / 2f, cy = text.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, cy, 0));
        // The UP comes back at the press point, but the asserts still expect the 200 pixel shift,
        // so the position set during the MOVE must stay.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, cx, cy + 250, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, cx, cy, 0));
        assertEquals(x, text.getX(), 0.01f);
        assertEquals(y + 200, text.getY(), 0.01f);
        // Keeps the dialog from typing Hello so that the edit dialog opened by the tap can be told
        // apart from it.
        Object before = ShadowDialog.getLatestDialog();
        touch(text, cx, cy, cx, cy);
        play(400);
        // Even after 400 ms of playback, the tap must not have moved the text.
        assertEquals(x, text.getX(), 0.01f);
        assertEquals(y + 200, text.getY(), 0.01f);
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // Pressing the delete handle and lifting elsewhere leaves the text as it was.
        float scale = text.getScaleX();
        touch(text, 2, 2, cx, cy);
        assertEquals(scale, text.getScaleX(), 0.001f);
        assertEquals(0f, text.getRotation(), 0.01f);
        assertEquals(1, activity.textContainer.getChildCount());

        // The text control reads Pause while the preview plays, and Play once a tap has paused it.
        play(300);
        assertEquals(R.drawable.ic_pause, textControlPicture(activity));
        shownTextControl(activity).performClick();
        assertEquals(R.drawable.ic_play, textControlPicture(activity));
        shownTextControl(activity).performClick();
        assertEquals(R.drawable.ic_pause, textControlPicture(activity));

        // Deleting through onStickerDelete must remove both the view in the text layer and its row
        // in the text list.
        activity.onStickerDelete((TextStickerView) activity.textContainer.getChildAt(0));
        assertEquals(0, activity.textContainer.getChildCount());
        assertEquals(0, activity.textItemsContainer.getChildCount());
    }

    /**
     * Returns the play button if it is visible and the pause button otherwise, so the test does
     * not depend on which of the two the editor shows.
     */
    private static ImageView shownTextControl(MainActivity activity) {
        View play = activity.findViewById(R.id.rt_play_button);
        return (ImageView) (play.getVisibility() == View.VISIBLE ? play : activity.findViewById(R.id.rt_pause_button));
    }

    private static int textControlPicture(MainActivity activity) {
        // Robolectric's shadow reports the drawable resource the visible control was built from,
        // for example R.drawable.ic_pause while the preview plays.
        return shadowOf(shownTextControl(activity).getDrawable()).getCreatedFromResId();
    }

    /**
     * Item 1 must put a bitmap on the preview overlay. Item 0 must leave a BitmapDrawable whose
     * bitmap is null.
     */
    @Test
    public void aFrameShowsAndNoneRemovesIt() throws Exception {
        MainActivity activity = open();
        activity.onFrame(null);
        RecyclerView frames = (RecyclerView) activity.findViewById(R.id.rv_frame_thumbs);
        // The frame list is measured with unspecified specs and laid out 2000 by 80 pixels so that
        // its items exist as child views for getChildAt.
        frames.measure(0, 0);
        frames.layout(0, 0, 2000, 80);
        ImageView overlay = (ImageView) activity.findViewById(R.id.iv_preview_image);
        frames.getChildAt(1).performClick();
        assertNotNull(((BitmapDrawable) overlay.getDrawable()).getBitmap());
        frames.getChildAt(0).performClick();
        assertNull(((BitmapDrawable) overlay.getDrawable()).getBitmap());
    }
}
