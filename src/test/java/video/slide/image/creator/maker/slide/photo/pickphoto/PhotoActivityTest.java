/*
 * Robolectric test for the photo picker: albums, grid selection, the strip of chosen photos, and
 * the hand-off to EditPhotoActivity. @Before saves three photos in two albums: blue in Trips, then
 * red and green in Camera, with last arguments 3, 2 and 1. The grid fills asynchronously, so
 * idleUntilScanned polls with real sleeps. Every later step clicks a view and idles the main
 * looper, and selected reads the items of the fragment that holds the chosen photos.
 */
package video.slide.image.creator.maker.slide.photo.pickphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.SelectableMedia;
import video.slide.image.creator.maker.slide.main.activity.EditPhotoActivity;
import video.slide.image.creator.maker.testing.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The three photo files are kept so that their paths can be compared with what the grid and
     * the selection report.
     */
    private File red, green, blue;

    @Before
    public void photos() throws Exception {
        FakeMediaStore.install();
        blue = FakeMediaStore.addPhoto(folder.getRoot(), "Trips", "blue.png", Color.BLUE, 3);
        red = FakeMediaStore.addPhoto(folder.getRoot(), "Camera", "red.png", Color.RED, 2);
        green = FakeMediaStore.addPhoto(folder.getRoot(), "Camera", "green.png", Color.GREEN, 1);
    }

    private PhotoActivity activity;

    private GridView grid() {
        return (GridView) activity.findViewById(unnamed.R.id.gridView);
    }

    private RecyclerView strip() {
        return (RecyclerView) activity.findViewById(unnamed.R.id.recyclerView);
    }

    /**
     * Sleeps 10 ms and idles the looper until the grid has an adapter with items, giving up after
     * 1000 rounds, about 10 s. The asserts that follow then fail rather than the test hanging.
     */
    private void idleUntilScanned() throws InterruptedException {
        for (int i = 0; i < 1000 && (grid().getAdapter() == null || grid().getAdapter().getCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void tapGrid(int position) {
        // The item view comes straight from the adapter because the grid is never laid out. The
        // idle then runs the updates the click posted.
        grid().performItemClick(grid().getAdapter().getView(position, null, grid()), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<SelectableMedia> selected() {
        // The fragment is found by id in the support fragment manager, and getItems lists the
        // chosen photos.
        return ((unnamed.SelectedPhotoFragment) activity.getSupportFragmentManager().findFragmentById(2131624142)).getItems();
    }

    @Test
    public void picksAlbumsAndPhotosAndOpensTheArranger() throws Exception {
        activity = Robolectric.buildActivity(PhotoActivity.class, new Intent()).setup().get();
        idleUntilScanned();

        RecyclerView albums = (RecyclerView) activity.findViewById(unnamed.R.id.photo_recycler);
        assertEquals(2, albums.getAdapter().getItemCount());
        // Camera comes first and is shown in the grid, newest first.
        assertEquals(2, grid().getAdapter().getCount());
        assertEquals(red.getAbsolutePath(), ((SelectableMedia) grid().getAdapter().getItem(0)).getTitle());

        tapGrid(0);
        tapGrid(1);
        TextView action = (TextView) activity.findViewById(2131624098).findViewById(unnamed.R.id.text);
        assertEquals("Next(2)", action.getText().toString());

        // Tapping a chosen photo again deselects it; the other one is renumbered.
        tapGrid(0);
        assertEquals(1, selected().size());
        assertEquals(green.getAbsolutePath(), selected().get(0).getTitle());
        assertEquals(1, selected().get(0).getIndex());
        assertTrue(!((SelectableMedia) grid().getAdapter().getItem(0)).isSelected());

        // The other album, then a photo from it.
        albums.measure(0, 0);
        // The album list is laid out 320 by 100 pixels so that child 1, the Trips album, exists as
        // a view.
        albums.layout(0, 0, 320, 100);
        albums.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(blue.getAbsolutePath(), ((SelectableMedia) grid().getAdapter().getItem(0)).getTitle());
        tapGrid(0);
        // The selection must survive the album switch: green from Camera plus blue from Trips.
        assertEquals(2, selected().size());

        // A long press shows the photo large.
        grid().getOnItemLongClickListener().onItemLongClick(grid(), null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The strip's remove button deselects.
        strip().measure(0, 0);
        strip().layout(0, 0, 320, 72);
        // Child 0 of the strip is green, the earlier choice, so removing it leaves only blue.
        strip().getChildAt(0).findViewById(unnamed.R.id.remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, selected().size());
        assertEquals(blue.getAbsolutePath(), selected().get(0).getTitle());

        // The Next action must start EditPhotoActivity with only blue in its PHOTO extra.
        action.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPhotoActivity.class.getName(), editor.getComponent().getClassName());
        List<SelectableMedia> chosen = (List<SelectableMedia>) editor.getSerializableExtra("PHOTO");
        assertEquals(1, chosen.size());
        assertEquals(blue.getAbsolutePath(), chosen.get(0).getTitle());

        // A click on this control in the same bar must finish the picker.
        activity.findViewById(2131624098).findViewById(2131624099).performClick();
        assertTrue(activity.isFinishing());
    }
}
