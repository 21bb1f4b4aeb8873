/*
 * Serves content queries for the media authority from an in-memory SQLite database with an images
 * table and an audio table, so the app's own projection, selection and sort order run as real SQL.
 * install registers it and fixes every played file's duration. addPhoto and writeVideo then create
 * files, and addPhoto and addAudio insert matching rows. Rows must be added after install, because
 * each registration opens a new empty database in the shared static field. Writes through the
 * provider itself change nothing.
 */
package video.slide.image.creator.maker.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's media store for tests: images and audio rows in an SQLite table, queried with the
 * app's own selection and order. Files are written by the test.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Static so the static helpers reach the database that the provider instance created; it is
     * null before the first install.
     */
    private static SQLiteDatabase db;

    /** Registers the store; every media file then plays for four seconds. */
    public static void install() {
        // media is the authority of android.provider.MediaStore URIs, so the app's MediaStore
        // queries land here.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        // Every data source reports a 4000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_data TEXT, bucket_display_name TEXT, date_added INTEGER)");
        db.execSQL("CREATE TABLE audio (title TEXT, duration INTEGER, album_id INTEGER, artist TEXT, _data TEXT, _display_name TEXT, is_music INTEGER, title_key TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = uri.getPath().contains("/audio/") ? "audio" : "images";
        // Projection, selection and sort order pass through untouched, so they may name only the
        // columns created in onCreate.
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** Writes a solid-colour photo file and registers it in the album. */
    public static File addPhoto(File dir, String album, String name, int color, long dateAdded) throws IOException {
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("bucket_display_name", album);
        values.put("date_added", dateAdded);
        db.insert("images", null, values);
        return file;
    }

    /** Writes a one-second blue H.264 video with Debian's ffmpeg. */
    public static File writeVideo(File dir, String name) throws IOException, InterruptedException {
        File file = new File(dir, name);
        // Runs ffmpeg from the path; -y overwrites an existing file, and the picture comes from
        // ffmpeg's built-in colour source.
        int exit = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=blue:s=64x64:d=1",
                "-c:v", "libx264", file.getAbsolutePath()).start().waitFor();
        if (exit != 0) {
            throw new IOException("ffmpeg exited with " + exit);
        }
        return file;
    }

    /** Registers an audio row for the given file. */
    public static void addAudio(File file, String title, String artist, int durationMs, boolean music) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("duration", durationMs);
        values.put("album_id", 1);
        values.put("artist", artist);
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("is_music", music ? 1 : 0);
        // Ordering by title_key sorts titles without regard to case.
        values.put("title_key", title.toLowerCase());
        db.insert("audio", null, values);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Deletes through the provider touch no rows and report zero.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
