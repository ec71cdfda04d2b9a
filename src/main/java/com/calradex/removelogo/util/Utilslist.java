package com.calradex.removelogo.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.calradex.removelogo.model.MediaObject;
import com.calradex.removelogo.model.MediaType;

import java.util.ArrayList;

public class Utilslist {

    /**
     * One MediaObject per row of the cursor, its uri the row's _id under the content URI of the
     * given media type.
     */
    public static ArrayList<MediaObject> extractMediaList(Cursor cursor, MediaType mediaType) {
        // Any type other than VIDEO or PHOTO, null included, gets the audio URI.
        Uri contentUri = mediaType == MediaType.VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : mediaType == MediaType.PHOTO ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ArrayList<MediaObject> list = new ArrayList<MediaObject>();
        // Reads on from the cursor's current position; the cursor is neither rewound nor closed
        // here.
        while (cursor.moveToNext()) {
            MediaObject media = new MediaObject();
            media.setvideouri(Uri.withAppendedPath(contentUri, FileUtils.getLong(cursor)).toString());
            list.add(media);
        }
        return list;
    }
}
