/*
 * Robolectric tests with native graphics that run the export path end to end and check the output
 * with the ffprobe and ffmpeg command-line tools, which ProcessBuilder looks up by name. storage()
 * gives each test mounted external storage and a FakeMediaStore. waitFor awaits work that finishes
 * on background threads and advances the main looper so posted callbacks are delivered. compose
 * wraps DefaultVideoComposer so its callback becomes a return value. The tests cover a full export
 * from MainActivity, file naming, a failed merge, a failed database save and text in a very narrow
 * box.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import video.slide.image.creator.maker.music.beans.LocalAudio;
import video.slide.image.creator.maker.slide.api.beans.MyVideo;
import video.slide.image.creator.maker.slide.fit.FitConfig;
import video.slide.image.creator.maker.slide.main.activity.MainActivity;
import video.slide.image.creator.maker.slide.main.activity.R;
import video.slide.image.creator.maker.slide.preview.PreviewActivity;
import video.slide.image.creator.maker.testing.FakeMediaStore;
import video.slide.image.creator.maker.testing.Fields;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FakeMediaStore.install();
    }

    private static List<String> probe(File file) throws Exception {
        // With csv=p=0, ffprobe prints one comma-separated line per stream and then one line for
        // the format duration, the order the export test reads them back in.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,codec_name,width,height:format=duration",
                "-of", "csv=p=0", file.getAbsolutePath()).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        // Standard error is not read; -v error limits it to errors.
        process.waitFor();
        return lines;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 1200 rounds. The real sleep gives worker threads time, and idleFor moves the
        // paused main looper 100 ms ahead. The wait fails after about a minute of wall time.
        for (int i = 0; i < 1200; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void exportsTheSlideshowWithStickerTextAndMusicToAnMp4() throws Exception {
        ArrayList<SelectableMedia> photos = new ArrayList<>();
        photos.add(new SelectableMedia().setTitle(FakeMediaStore.addPhoto(folder.getRoot(), "Camera", "red.png", Color.RED, 1).getAbsolutePath()));
        photos.add(new SelectableMedia().setTitle(FakeMediaStore.addPhoto(folder.getRoot(), "Camera", "green.png", Color.GREEN, 2).getAbsolutePath()));
        Intent intent = new Intent().putExtra("PHOTO", photos).putExtra("FIT_TYPE", FitConfig.FitType.SQUARE);
        ActivityController<MainActivity> editor = Robolectric.buildActivity(MainActivity.class, intent).setup().windowFocusChanged(true);
        final MainActivity activity = editor.get();

        activity.onSticker(null);
        GridView stickers = (GridView) activity.findViewById(R.id.gv_sticker_grid);
        stickers.performItemClick(stickers.getAdapter().getView(0, null, stickers), 0, 0);
        activity.onText(null);
        activity.onTextAdd(null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText("Hi");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        // Runs whatever the sticker and text steps posted to the main looper before export is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_export).performClick();
        // Leaving and coming back while it exports starts the sticker and text timer again.
        editor.pause().stop().restart().start().resume();
        assertNotNull(Fields.read(activity, "playbackTimer"));
        final Intent[] preview = new Intent[1];
        // getNextStartedActivity returns null until an activity is started, so the loop ends once
        // the preview intent appears and keeps it in preview[0].
        waitFor(() -> (preview[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(PreviewActivity.class.getName(), preview[0].getComponent().getClassName());
        File video = new File(((MyVideo) preview[0].getSerializableExtra("MY_VIDEO")).getVideoPath());
        assertEquals(FileUtils.getVideoDir(), video.getParentFile());
        List<String> streams = probe(video);
        assertEquals("h264,video,640,640", streams.get(0));
        // The audio line ends in empty width and height fields, so its trailing commas are
        // stripped before comparing.
        assertEquals("aac,audio", streams.get(1).replaceAll(",+$", ""));
        // Intro 660 ms, one transition of 1980 ms and the 500 ms outro.
        assertEquals(3.1, Double.parseDouble(streams.get(2)), 0.25);

        // Exactly one database row must point at the exported file's absolute path.
        assertEquals(1, DatabaseManager.getManager().getDao().queryForEq("videoFilePath", video.getAbsolutePath()).size());
    }

    /** Runs the composer on a recorded file and returns what it reports. */
    private MyVideo compose(File recorded, File music) throws Exception {
        // Slot 0 stays null until onProcessFinished runs, which is what waitFor watches. Slot 1
        // holds the reported video.
        final Object[] result = new Object[2];
        DefaultVideoComposer composer = new DefaultVideoComposer(new VideoResultListener() {
            @Override
            public void onProcessStarted() {
            }

            @Override
            public void onProcessFinished(boolean ok, MyVideo video) {
                result[0] = ok;
                result[1] = video;
            }
        });
        // The music file's path is the only real value handed to LocalAudio; the other arguments
        // are blank or zero.
        composer.compose(music == null ? null : new LocalAudio(music.getAbsolutePath(), "", 0, "", ""), new MyVideo(recorded.getAbsolutePath(), null));
        waitFor(() -> result[0] != null);
        return (Boolean) result[0] ? (MyVideo) result[1] : null;
    }

    /**
     * The timeout turns a render that never returns into a failure. Passing only needs renderFrame
     * to finish without throwing for a box 2 px wide.
     */
    @Test(timeout = 20000)
    public void aTextNarrowerThanOneLetterIsStillDrawn() {
        new TextRenderer().setBounds(new Rect(0, 0, 2, 64)).setText("Hi").setTextSize(40).renderFrame(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 0);
    }

    @Test
    public void aFailedSaveLeavesNoTransactionOpen() throws Exception {
        String path = folder.newFile("saved.mp4").getAbsolutePath();
        DatabaseManager manager = DatabaseManager.getManager();
        // The same save task runs twice on one path with a null first argument. Afterwards no
        // transaction may still be open on the helper's writable database.
        manager.runTransaction(new SaveVideoProcessor.SaveVideoTask(null, path));
        manager.runTransaction(new SaveVideoProcessor.SaveVideoTask(null, path));
        assertFalse(((VideoDatabaseHelper) Fields.read(manager, "helper")).getWritableDatabase().inTransaction());
    }

    @Test
    public void aNameClashGetsASuffix() throws Exception {
        // Both recordings are named clip.mp4, so the first composed file keeps that name and the
        // second must take the -1 suffix.
        File first = new File(compose(FakeMediaStore.writeVideo(folder.getRoot(), "clip.mp4"), null).getVideoPath());
        File second = new File(compose(FakeMediaStore.writeVideo(folder.getRoot(), "clip.mp4"), null).getVideoPath());
        assertEquals("clip.mp4", first.getName());
        assertEquals("clip-1.mp4", second.getName());
        assertTrue(first.exists() && second.exists());
    }

    @Test
    public void aFailedMergeReportsFailure() throws Exception {
        File music = new File(folder.getRoot(), "tone.mp4");
        // A one-second sine tone encoded to AAC serves as the music. The zero exit code also shows
        // that ffmpeg ran.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=d=1",
                "-c:a", "aac", music.getAbsolutePath()).start().waitFor());
        // An empty file has no video to merge, so compose must return null, meaning the listener
        // got ok false.
        File notAVideo = folder.newFile("broken.mp4");
        assertEquals(null, compose(notAVideo, music));
    }
}
