package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's photos, newest first. Each photo's title is its file path and its path is
 * the name of its album.
 */
public class MediaScanner {

    /**
     * Files that are missing, unreadable or empty are skipped; a failed query gives an empty list.
     */
    public ArrayList<SelectableMedia> scan(Context context) {
        ArrayList<SelectableMedia> photos = new ArrayList<>();
        String[] projection = new String[]{"_data", "bucket_display_name"};
        try {
            Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added DESC");
            if (query != null) {
                try {
                    while (query.moveToNext()) {
                        String dataPath = query.getString(query.getColumnIndex("_data"));
                        if (!TextUtils.isEmpty(dataPath)) {
                            File file = new File(dataPath);
                            if (file.exists() && file.canRead() && file.length() > 0) {
                                String album = query.getString(query.getColumnIndex("bucket_display_name"));
                                photos.add(new SelectableMedia().setTitle(dataPath).setPath(album));
                            }
                        }
                    }
                } finally {
                    query.close();
                }
            }
        } catch (Throwable th) {
            ErrorReporter.reportWarning(new RuntimeException(th));
        }
        return photos;
    }
}
