/*
 * show runs a launcher activity to resumed and drains the main looper so its list has loaded, then
 * hands back that list's adapter. start walks the album rows through the static arrayListAlbums
 * and the creation rows through each row view's title.
 */
package com.calradex.removelogo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The app's start, not run by the plain test command: with the emulated external storage at the
 * folder of -Dmedia, it starts each launcher activity and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        String media = System.getProperty("media");
        assertTrue("give -Dmedia=DIR, an existing folder of videos: " + media,
                media != null && new File(media).isDirectory());
        // Besides setting the storage folder, register makes AsyncTasks run inline, so the drained
        // looper sees finished loads.
        MediaFixture.register(new File(media).getAbsoluteFile());

        System.out.println("Video albums:");
        Adapter albums = show(GallaryListActivity.class, R.id.listView);
        // The adapter can be null, because MyCreationActivity sets none when it finds no
        // creations, so each loop checks before counting.
        for (int i = 0; albums != null && i < albums.getCount(); i++) {
            System.out.println("  " + GallaryListActivity.arrayListAlbums.get(i).getbucket() + " "
                    + GallaryListActivity.arrayListAlbums.get(i).getTotalCount());
        }
        System.out.println("My creations:");
        Adapter creations = show(MyCreationActivity.class, R.id.lvMyVideo);
        for (int i = 0; creations != null && i < creations.getCount(); i++) {
            // getView with a null parent builds a fresh row just to read its title.
            TextView name = creations.getView(i, null, null).findViewById(R.id.tvVideoTitle);
            System.out.println("  " + name.getText());
        }
    }

    private static Adapter show(Class<? extends Activity> launcher, int listId) {
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        return ((AdapterView<?>) activity.findViewById(listId)).getAdapter();
    }
}
