// Stand-in for the device's media store (content authority "media"), which Robolectric lacks: an
// in-memory SQLite table of the video files under the external storage folder, indexed when the
// provider is created, as the device's media scanner does. Register it with
// Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm"};
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " _size INTEGER, duration INTEGER, datetaken INTEGER, bucket_id INTEGER,"
                + " bucket_display_name TEXT)");
        List<File> videos = new ArrayList<File>();
        collectVideos(Environment.getExternalStorageDirectory(), videos);
        // Older files first, so a higher _id means a newer video.
        videos.sort(Comparator.comparingLong(File::lastModified));
        for (File file : videos) {
            File folder = file.getParentFile();
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", file.getName());
            values.put("_size", file.length());
            // No duration is stored, so that column reads null here, while the device's media
            // store records each video's length.
            values.put("datetaken", file.lastModified());
            values.put("bucket_id", folder.getAbsolutePath().hashCode());
            values.put("bucket_display_name", folder.getName());
            db.insert("video", null, values);
        }
        return true;
    }

    private static void collectVideos(File dir, List<File> videos) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectVideos(file, videos);
            } else {
                String name = file.getName().toLowerCase(Locale.ROOT);
                for (String extension : VIDEO_EXTENSIONS) {
                    if (name.endsWith(extension)) {
                        videos.add(file);
                    }
                }
            }
        }
    }

    private static boolean isVideo(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        if (!isVideo(uri)) {
            // Image and audio uris get an empty cursor here, while the device's media store
            // returns rows for those files too.
            return new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
        }
        // The builder wraps the selection in parentheses, as the device's media store does.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("video");
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return isVideo(uri) ? db.delete("video", selection, selectionArgs) : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * insert returns null and update returns 0 without touching the table, whereas the device's
     * media store adds or changes the row.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
