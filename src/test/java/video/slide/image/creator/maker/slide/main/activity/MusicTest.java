/*
 * Robolectric tests for music: scanning local audio, the ChooseAudioActivity list that previews
 * and returns a song, and the music the editor's preview plays. Before each test, five audio
 * entries go into FakeMediaStore. Two of them are written files with the last flag true; the
 * others are an entry with the flag false, one whose file is never written, and one named .txt.
 * The editor tests reach the preview's MediaPlayer by reading the fields player, audioController,
 * player and player in turn through Fields.read.
 */
package video.slide.image.creator.maker.slide.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AudioScanner;
import unnamed.SelectableMedia;
import video.slide.image.creator.maker.music.beans.Audio;
import video.slide.image.creator.maker.slide.fit.FitConfig;
import video.slide.image.creator.maker.testing.FakeMediaStore;
import video.slide.image.creator.maker.testing.Fields;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes four bytes so that the entry points at a non-empty file that exists; the content is
     * not real audio.
     */
    private File song(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        return file;
    }

    @Before
    public void music() throws Exception {
        FakeMediaStore.install();
        FakeMediaStore.addAudio(song("b.mp3"), "Beta", "Band", 3000, true);
        FakeMediaStore.addAudio(song("a.m4a"), "Alpha", "Artist", 2000, true);
        FakeMediaStore.addAudio(song("ring.mp3"), "Ring", "Phone", 1000, false);
        // gone.mp3 is never written, so this entry names a file that does not exist.
        FakeMediaStore.addAudio(new File(folder.getRoot(), "gone.mp3"), "Gone", "Nobody", 1000, true);
        FakeMediaStore.addAudio(song("notes.txt"), "Notes", "Nobody", 1000, true);
    }


    /**
     * Only Alpha and Beta must be listed. Ring has the flag false, Gone has no file, and Notes has
     * a .txt name. Alpha comes first even though Beta was added first.
     */
    @Test
    public void scannerListsOnlyMusicFilesThatExist() {
        List<Audio> songs = new AudioScanner().queryLocalAudio(org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals(2, songs.size());
        assertEquals("Alpha", songs.get(0).getTitle());
        assertEquals("Beta", songs.get(1).getTitle());
    }

    @Test
    public void listsSongsPlaysARowAndReturnsTheChoice() throws Exception {
        ActivityController<ChooseAudioActivity> screen = Robolectric.buildActivity(ChooseAudioActivity.class).setup();
        ChooseAudioActivity activity = screen.get();
        // The list is laid out 320 by 1000 pixels so that its rows exist as child views. The
        // expected rows are Default first, then the two songs.
        RecyclerView list = (RecyclerView) activity.findViewById(2131624101);
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Default", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Alpha", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // A first click on this control in a row must start a MediaPlayer held in the activity's
        // player field. A second click on the same row must clear the field and release the
        // player, which the shadow reports as END.
        list.getChildAt(1).findViewById(2131624157).performClick();
        MediaPlayer preview = (MediaPlayer) Fields.read(activity, "player");
        assertTrue(preview.isPlaying());
        list.getChildAt(1).findViewById(2131624157).performClick();
        assertEquals(null, Fields.read(activity, "player"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());

        // A preview still running when a row is chosen is released once the screen goes.
        list.getChildAt(2).findViewById(2131624157).performClick();
        preview = (MediaPlayer) Fields.read(activity, "player");
        // A click on the row itself picks it. The result must be RESULT_OK with Beta's Audio as
        // the MUSIC extra, and the screen must be finishing.
        list.getChildAt(2).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Beta", ((Audio) shadow.getResultIntent().getSerializableExtra("MUSIC")).getTitle());
        assertTrue(activity.isFinishing());
        // Only after pause, stop and destroy must the preview still playing from row 2 be
        // released.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());

        ChooseAudioActivity again = Robolectric.buildActivity(ChooseAudioActivity.class).setup().get();
        // In a fresh chooser, this click must finish the screen with RESULT_CANCELED.
        again.findViewById(2131624099).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void withNoSongsTheChooserListsDefaultAloneAndReturnsIt() {
        FakeMediaStore.install();
        ChooseAudioActivity activity = Robolectric.buildActivity(ChooseAudioActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(2131624101);
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Default", ((Audio) shadowOf(activity).getResultIntent().getSerializableExtra("MUSIC")).getTitle());
    }

    private MainActivity editor() throws Exception {
        ArrayList<SelectableMedia> photos = new ArrayList<>();
        File photo = FakeMediaStore.addPhoto(folder.getRoot(), "Camera", "p.png", Color.RED, 1);
        photos.add(new SelectableMedia().setTitle(photo.getAbsolutePath()).setPath("Camera"));
        Intent intent = new Intent().putExtra("PHOTO", photos).putExtra("FIT_TYPE", FitConfig.FitType.SQUARE);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    private static MediaPlayer previewPlayer(MainActivity activity) throws Exception {
        // The editor's player holds audioController, and that holds a player object whose own
        // player field is the MediaPlayer sounding with the preview.
        Object controller = Fields.read(Fields.read(activity, "player"), "audioController");
        return (MediaPlayer) Fields.read(Fields.read(controller, "player"), "player");
    }

    @Test
    public void withoutAChoiceThePreviewPlaysTheDefaultMusic() throws Exception {
        MainActivity activity = editor();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Object controller = Fields.read(Fields.read(activity, "player"), "audioController");
        String path = ((Audio) Fields.read(controller, "audio")).getSource().getValue();
        assertTrue(path.endsWith("Custom.mp4"));
        assertTrue(new File(path).length() > 1000);
        assertTrue(previewPlayer(activity).isPlaying());
    }

    @Test
    public void aChosenSongIsNamedAndPlaysWithThePreview() throws Exception {
        MainActivity activity = editor();
        activity.findViewById(R.id.tv_music_pick).performClick();
        // The pick click starts the chooser for a result. The test then runs a real chooser with
        // that intent, picks row 1 (Alpha), and hands its result back through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseAudioActivity.class.getName(), request.intent.getComponent().getClassName());

        ChooseAudioActivity chooser = Robolectric.buildActivity(ChooseAudioActivity.class, request.intent).setup().get();
        RecyclerView list = (RecyclerView) chooser.findViewById(2131624101);
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        list.getChildAt(1).performClick();
        shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals("Alpha", ((TextView) activity.findViewById(R.id.tv_audio_name)).getText().toString());
        Object controller = Fields.read(Fields.read(activity, "player"), "audioController");
        assertEquals("Alpha", ((Audio) Fields.read(controller, "audio")).getTitle());
        assertTrue(previewPlayer(activity).isPlaying());
    }

    /**
     * The add-photos click is followed by two activity results answered in turn, each carrying its
     * request intent back as data. Together they must release the MediaPlayer that was playing
     * before.
     */
    @Test
    public void editingThePhotosAgainReleasesTheOldMusicPlayer() throws Exception {
        MainActivity activity = editor();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MediaPlayer old = previewPlayer(activity);
        activity.findViewById(R.id.tv_add_photos).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, pick.intent);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, edit.intent);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
    }
}
