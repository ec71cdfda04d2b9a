/*
 * Static helpers plus app-wide shared state. The helpers read screen size from system display
 * metrics, turn a MediaStore row id into text, choose an output path in the RemoveLogoPurple
 * folder that doesn't clash with existing files, and format millisecond durations as clock text.
 * The public static lists and selection fields are plain mutable state with no synchronization,
 * shared by whatever code touches them.
 */
package com.calradex.removelogo.util;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.calradex.removelogo.model.MediaObject;
import com.calradex.removelogo.model.VideoData;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
    public static int audioDuration;
    public static ArrayList<MediaObject> cursorData = new ArrayList<MediaObject>();

    public static String audioName = "";
    /**
     * Starts at -1, which is outside any list index.
     */
    public static int audioSelected = -1;

    public static ArrayList<VideoData> videoList = new ArrayList<VideoData>();

    public static String appFontTitle = "AVENIRLTSTD-MEDIUM.OTF";
    public static Boolean appflg = false;

    public static int getScreenWidth() {
        // System resources give the whole display's metrics in pixels, not those of any one
        // window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static String getLong(Cursor cur) {
        // Reads the _ID column of the cursor's current row; getColumnIndexOrThrow throws
        // IllegalArgumentException when that column is absent.
        return "" + cur.getLong(cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
    }

    /**
     * The source name must contain a dot, or lastIndexOf returns -1 and substring throws. For
     * "/x/clip.mp4" with clip-0.mp4 already present, the result is
     * ".../RemoveLogoPurple/clip-1.mp4". The folder itself is not created here.
     */
    public static String getTargetFileName(String path) {
        final String fileName = new File(path).getAbsoluteFile().getName();

        final String dirPath = Environment.getExternalStorageDirectory() + "/RemoveLogoPurple";
        final File dir = new File(dirPath).getAbsoluteFile();

        FilenameFilter fileNameFilter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Only narrows the listing to same base and extension; the loop below tests exact
                // names.
                return (name != null
                        && name.startsWith(fileName.substring(0, fileName.lastIndexOf(".")))
                        && name.endsWith(fileName.substring(fileName.lastIndexOf("."))));
            }
        };

        // list is null while the folder is missing, as on first use: then no name is taken.
        String[] names = dir.list(fileNameFilter);
        List<String> fileList = names == null ? new ArrayList<String>() : Arrays.asList(names);
        int index = 0;
        String candidateName;
        // Find the first "<name>-<n><ext>" not already present in the target directory
        do {
            candidateName = fileName.substring(0, fileName.lastIndexOf("."))
                    + "-" + String.format("%d", index++)
                    + fileName.substring(fileName.lastIndexOf("."));
        } while (fileList.contains(candidateName));

        return (new File(dirPath, candidateName)).getAbsolutePath();
    }

    public static String convertDuration(long duration) {
        long hours, minut;

        try {
            // For 3,725,000 ms: 1 hour, 125,000 ms left, 2 minutes, 5 seconds, giving "1:2:05".
            hours = duration / (1000 * 60 * 60);

            // milliseconds left after removing whole hours
            long minutSeconds = duration
                    - (1000 * 60 * 60) * hours;
            minut = minutSeconds / (1000 * 60);
            String minut1 = String.valueOf(minut);

            // Only a zero minute count is padded; other single-digit minutes stay one digit.
            if (minut1.equals("0")) {
                minut1 = "00";
            }
            // milliseconds left after removing whole minutes
            long secondSeconds = minutSeconds - (1000 * 60) * minut;
            String second1 = String.valueOf(secondSeconds / 1000);
            String secondlabel;
            if (second1.length() < 2) {
                secondlabel = "0" + second1;
            } else {
                secondlabel = second1;
            }

            if (hours > 0) {
                return hours + ":" + minut1 + ":" + secondlabel;
            } else {
                // Under an hour, 65,000 ms gives "1:05".
                return minut1 + ":" + secondlabel;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the block above throws.
        return null;
    }
}
