/*
 * Checks that each text entry on LoadActivity's start screen opens its own screen, and that back
 * closes the start screen. entry finds an entry by its exact text among the direct children of the
 * content layout. After each click, getNextStartedActivity takes that intent off Robolectric's
 * list, so the next check sees only the newest one.
 */
package video.slide.image.creator.maker.slide.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import video.slide.image.creator.maker.slide.photo.pickphoto.PhotoActivity;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    private static View entry(Activity activity, String word) {
        // The layout's root is the first child of android.R.id.content. Only its direct children
        // are searched, not nested ones.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && word.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        // A missing or renamed entry fails the test here.
        throw new AssertionError("no entry " + word);
    }

    @Test
    public void entriesLeadToTheirScreensAndBackCloses() {
        ActivityController<LoadActivity> controller = Robolectric.buildActivity(LoadActivity.class).setup();
        LoadActivity activity = controller.get();

        entry(activity, "Slideshow").performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), picker.getComponent().getClassName());

        entry(activity, "Photo video").performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        entry(activity, "My videos").performClick();
        assertEquals(ActivityMyVideo.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
