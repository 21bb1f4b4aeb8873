/*
 * Builds a list of playable local audio tracks from the device's MediaStore. queryLocalAudio reads
 * title, duration, album id, artist, file path and display name, sorted by title key. It keeps
 * only rows whose file exists, is readable, is non-empty and has an extension that
 * isSupportedAudioFile accepts. Each kept row becomes a LocalAudio whose album art is a content
 * URI built from the album id. The result is null, not an empty list, when the query fails, finds
 * no rows or throws while reading.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import video.slide.image.creator.maker.music.beans.Audio;
import video.slide.image.creator.maker.music.beans.LocalAudio;

public class AudioScanner {
    /**
     * Takes the text from the last dot to the end and lowercases it; "Song.MP3" yields ".mp3" and
     * passes, while a null or empty name, or one with no dot, fails.
     */
    private boolean isSupportedAudioFile(String name) {
        boolean supported = false;
        if (!TextUtils.isEmpty(name)) {
            int lastIndexOf = name.lastIndexOf(".");
            if (lastIndexOf >= 0) {
                int length = name.length();
                if (lastIndexOf <= length) {
                    String extension = name.substring(lastIndexOf, length).toLowerCase();
                    if (!TextUtils.isEmpty(extension) && (extension.endsWith(".aac") || extension.equals(".mp3") || extension.equals(".mp4") || extension.equals(".m4a"))) {
                        supported = true;
                    }
                }
            }
        }
        return supported;
    }

    public List<Audio> queryLocalAudio(Context context) {
        try {
            String[] projection = new String[6];
            projection[0] = "title";
            projection[1] = "duration";
            projection[2] = "album_id";
            projection[3] = "artist";
            projection[4] = "_data";
            projection[5] = "_display_name";
            String[] selectionArgs = new String[1];
            selectionArgs[0] = "0";
            // The selection keeps only rows whose is_music column differs from "0".
            Cursor query = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "is_music != ?", selectionArgs, "title_key");
            if (query != null) {
                try {
                    // A cursor with no rows skips this block, so the cursor is closed below and
                    // null is returned.
                    if (query.moveToFirst()) {
                        List<Audio> queryAudioList = new ArrayList<>();
                        do {
                            String dataPath = query.getString(query.getColumnIndex("_data"));
                            if (!TextUtils.isEmpty(dataPath)) {
                                File file = new File(dataPath);
                                // The display name, not the path, is what the extension check
                                // looks at.
                                if (file.exists() && file.canRead() && file.length() > 0 && isSupportedAudioFile(query.getString(query.getColumnIndex("_display_name")))) {
                                    // The album art URI is the albumart content URI with this
                                    // row's album_id appended as the last path segment.
                                    queryAudioList.add(new LocalAudio(dataPath, query.getString(query.getColumnIndex("title")), query.getInt(query.getColumnIndex("duration")), ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), query.getLong(query.getColumnIndex("album_id"))).toString(), query.getString(query.getColumnIndex("artist"))));
                                }
                            }
                        } while (query.moveToNext());
                        query.close();
                        return queryAudioList;
                    }
                } catch (Throwable th) {
                    // Errors while reading rows are ignored; the cursor is closed below
                }
                // Reached after an empty cursor or an exception while reading rows; both cases end
                // by returning null.
                query.close();
            }
        } catch (Throwable th) {
            return null;
        }
        return null;
    }
}
