/*
 * Drives the preview, saved-videos list and share screens under Robolectric, and checks each click
 * by the intents the screens start and by the files left on disk. Before each test, external
 * storage is reported mounted and FakeMediaStore is registered, which also makes every played file
 * last four seconds. preview builds the preview screen for one file, gives its player view a
 * surface and runs main-looper tasks until the player plays. player reaches that private player
 * through Fields. Every test writes its videos with ffmpeg, so the tool must be on the path.
 */
package video.slide.image.creator.maker.slide.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import unnamed.FileUtils;
import unnamed.R;
import video.slide.image.creator.maker.VideoActivity;
import video.slide.image.creator.maker.share.ShareActivity;
import video.slide.image.creator.maker.slide.api.beans.MyVideo;
import video.slide.image.creator.maker.slide.main.activity.ActivityMyVideo;
import video.slide.image.creator.maker.testing.FakeMediaStore;
import video.slide.image.creator.maker.testing.Fields;

@RunWith(RobolectricTestRunner.class)
public class WatchAndShareTest {
    /**
     * Gives each test an empty directory that JUnit deletes afterwards; the preview and share
     * tests put their videos here, while the list test uses the app's own video directory.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Each call registers a fresh provider whose onCreate opens a new empty database, so no
        // rows carry over between tests.
        FakeMediaStore.install();
    }


    private PreviewActivity preview(File file) throws Exception {
        Intent intent = new Intent().putExtra("MY_VIDEO", new MyVideo(file.getAbsolutePath(), null)).putExtra("FROM", "FROM_MY_VIDEO");
        // setup takes the screen through create, start and resume before the surface is handed
        // over below.
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // The window hands the player view its surface; the player then prepares and starts.
        TextureView view = (TextureView) activity.findViewById(2131624146);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 320);
        // Runs at most 20 queued main-looper tasks and stops as soon as the player plays; if it
        // never starts, the loop ends and the caller's isPlaying assertion fails instead of
        // hanging.
        for (int i = 0; i < 20 && !player(activity).isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return activity;
    }

    private static MediaPlayer player(PreviewActivity activity) throws Exception {
        // Reads the activity's videoPlayer field, then that object's player field; renaming either
        // field breaks every test that calls this.
        return (MediaPlayer) Fields.read(Fields.read(activity, "videoPlayer"), "player");
    }

    @Test
    public void previewPlaysPausesAndSharesTheVideo() throws Exception {
        File file = FakeMediaStore.writeVideo(folder.getRoot(), "a.mp4");
        PreviewActivity activity = preview(file);
        MediaPlayer player = player(activity);
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.time).getVisibility());

        // Clicking the player view toggles playback: the first click pauses and shows a further
        // view, the second resumes.
        activity.findViewById(2131624146).performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(2131624149).getVisibility());
        activity.findViewById(2131624146).performClick();
        assertTrue(player.isPlaying());

        activity.findViewById(2131624151).performClick();
        // Each call consumes one recorded start, so the share intent must be read before the next
        // click starts another activity.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The last two clicks on this screen: this one starts LoadActivity, and the one below
        // finishes the preview.
        activity.findViewById(2131624143).performClick();
        assertEquals(video.slide.image.creator.maker.slide.main.activity.LoadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(2131624099).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndCloses() throws Exception {
        File file = FakeMediaStore.writeVideo(folder.getRoot(), "b.mp4");
        PreviewActivity activity = preview(file);
        // This click only opens a confirmation dialog; the file stays on disk until the positive
        // button is pressed.
        activity.findViewById(2131624144).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(file.exists());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog delivers the click through the main looper.
        for (int i = 0; i < 20 && file.exists(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myVideosListsTheSavedVideosAndOpensOne() throws Exception {
        // Written to FileUtils.getVideoDir, the directory the list screen reads, rather than to
        // the temporary folder.
        File first = FakeMediaStore.writeVideo(FileUtils.getVideoDir(), "one.mp4");
        File second = FakeMediaStore.writeVideo(FileUtils.getVideoDir(), "two.mp4");
        ActivityMyVideo activity = Robolectric.buildActivity(ActivityMyVideo.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(2131624139);
        // A RecyclerView creates its child views only in layout; measure(0, 0) passes UNSPECIFIED
        // specs, and a 320 by 1000 pixel layout gives room for both rows, so getChildAt(0) and
        // getChildAt(1) are not null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView duration = (TextView) list.getChildAt(0).findViewById(R.id.duration);
        // The row's duration text is filled in later; the loop sleeps 20 ms and drains the main
        // looper up to 100 times, about two seconds, until the text appears.
        for (int i = 0; i < 100 && duration.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 00:04 is the 4000 ms that FakeMediaStore.install gives every file, shown as minutes and
        // seconds.
        assertEquals("00:04", duration.getText().toString());

        MyVideo tapped = (MyVideo) Fields.read(list.getChildViewHolder(list.getChildAt(1)), "video");
        // Row order is not fixed, so the second row may hold either file.
        assertTrue(tapped.getVideoPath().equals(first.getAbsolutePath()) || tapped.getVideoPath().equals(second.getAbsolutePath()));
        list.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), open.getComponent().getClassName());
        // The list opens VideoActivity with the file as the intent's data; that activity passes it
        // on to the preview and finishes itself.
        String path = open.getData().getPath();
        assertEquals(tapped.getVideoPath(), path);

        VideoActivity opened = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        Intent shown = shadowOf(opened).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(path, ((MyVideo) shown.getSerializableExtra("MY_VIDEO")).getVideoPath());
        assertTrue(opened.isFinishing());

        // Deleted in the preview, it leaves the list.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shown).setup().get();
        preview.findViewById(2131624144).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 20 && new File(path).exists(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The list screen, still alive, shows one row once the preview has deleted the other file.
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(2131624099).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Registers the package in Robolectric's package manager, so the share screen finds it
     * installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void shareScreenSendsTheVideoToTheTappedTarget() throws Exception {
        install("com.instagram.android");
        File file = FakeMediaStore.writeVideo(folder.getRoot(), "c.mp4");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("VIDEO_PATH", file.getAbsolutePath())).setup().get();
        GridView grid = (GridView) activity.findViewById(2131624154);
        // With that one package installed, the grid holds two entries: the first sends straight to
        // it, the second opens a chooser.
        assertEquals(2, grid.getAdapter().getCount());

        // performItemClick needs the item's view, so the adapter makes a fresh one; the position
        // also serves as the id.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent instagram = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, instagram.getAction());
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals(Uri.fromFile(file), instagram.getParcelableExtra(Intent.EXTRA_STREAM));

        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, other.getAction());
        Intent send = other.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
