/*
 * Robolectric tests for EditPhotoActivity. Each test starts the activity with a list of photos and
 * a fit type, removes and reorders entries through the grid's views, and checks the intent the
 * count button sends to MainActivity. The photos helper gives titles a /photos/ prefix that titles
 * strips again, so order can be compared as short names. drag feeds drag events straight to
 * onItemDrag.
 */
package video.slide.image.creator.maker.slide.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectableMedia;
import video.slide.image.creator.maker.slide.fit.FitConfig;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {

    private static ArrayList<SelectableMedia> photos(String... names) {
        ArrayList<SelectableMedia> list = new ArrayList<>();
        for (String name : names) {
            // The title carries the file path and setPath the folder name.
            list.add(new SelectableMedia().setTitle("/photos/" + name).setPath("Camera"));
        }
        return list;
    }

    private static List<String> titles(List<SelectableMedia> photos) {
        List<String> titles = new ArrayList<>();
        for (SelectableMedia photo : photos) {
            titles.add(photo.getTitle().substring("/photos/".length()));
        }
        return titles;
    }

    // The cell's drag listener hands each event to the activity, as the window would deliver it.
    private static void drag(EditPhotoActivity activity, View from, View to) {
        // The dragged view is passed as local state on both events. Only ENTERED and ENDED are
        // sent, with no drop event between them.
        activity.onItemDrag(to, DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENTERED).setLocalState(from).build());
        activity.onItemDrag(to, DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED).setLocalState(from).build());
    }

    @Test
    public void removesReordersAndHandsPhotosAndFitToTheEditor() {
        Intent start = new Intent().putExtra("PHOTO", photos("a", "b", "c", "d")).putExtra("FIT_TYPE", FitConfig.FitType.SQUARE);
        EditPhotoActivity activity = Robolectric.buildActivity(EditPhotoActivity.class, start).setup().get();
        // The view reads Next (n), where n is the number of photos still chosen: 4 here.
        TextView count = (TextView) activity.findViewById(2131624102);
        GridView grid = (GridView) activity.findViewById(2131624103);
        assertEquals("Next (4)", count.getText().toString());

        // Remove "b".
        grid.getAdapter().getView(1, null, grid).findViewById(unnamed.R.id.remove).performClick();
        assertEquals("Next (3)", count.getText().toString());

        // Long-press "a" and drop it on the last cell: a c d becomes c d a.
        View first = grid.getAdapter().getView(0, null, grid);
        // With b gone the list is a c d, so position 2 is d.
        View last = grid.getAdapter().getView(2, null, grid);
        // The long press comes before the drag events, as in a real gesture.
        first.findViewById(unnamed.R.id.image).performLongClick();
        drag(activity, first.findViewById(unnamed.R.id.image), last);

        // After this click the editor intent carries ORIGINAL rather than the SQUARE fit the
        // activity was started with.
        activity.findViewById(2131624104).performClick();
        count.performClick();
        // Clicking the count view sends the photos on to the editor.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(FitConfig.FitType.ORIGINAL, editor.getSerializableExtra("FIT_TYPE"));
        assertEquals("[c, d, a]", titles((List<SelectableMedia>) editor.getSerializableExtra("PHOTO")).toString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyChoiceClosesAtOnce() {
        Intent start = new Intent().putExtra("PHOTO", new ArrayList<SelectableMedia>());
        // With an empty photo list the activity is already finishing once setup returns.
        assertTrue(Robolectric.buildActivity(EditPhotoActivity.class, start).setup().get().isFinishing());
    }
}
