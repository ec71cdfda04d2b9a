/*
 * Robolectric test of the album path. setUp writes four files under a temporary external storage
 * and indexes them, and the list activity loads one row per album. A row click opens the grid for
 * that album, and the back button and pause end the screen. GallaryListActivity.arrayListAlbums
 * and FileUtils.cursorData are static and shared by both activities, so the test reads them
 * directly.
 */
package com.calradex.removelogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calradex.removelogo.util.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Both lists are static; clearing them keeps the counts asserted below to this test's
        // files alone.
        GallaryListActivity.arrayListAlbums.clear();
        FileUtils.cursorData.clear();
        // The files get modification times of 1,000,000, 2,000,000, 3,000,000 and 4,000,000 ms in
        // this order; notes.txt has no video extension, so Trips holds one video and Camera two.
        MediaFixture.videos(storage.getRoot(), "Camera/a.mp4", "Camera/b.mp4", "Trips/c.mp4",
                "Trips/notes.txt");
    }

    @Test
    public void listsAlbumsAndOpensOne() {
        ActivityController<GallaryListActivity> controller =
                Robolectric.buildActivity(GallaryListActivity.class).setup();
        GallaryListActivity activity = controller.get();
        // The list activity holds a wake lock once resumed; the pause at the end checks that it is
        // released.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        shadowOf(activity.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Newest album first: Trips holds the newest video.
        assertEquals("Trips", GallaryListActivity.arrayListAlbums.get(0).getbucket());
        assertEquals(1, GallaryListActivity.arrayListAlbums.get(0).getTotalCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Camera", ((TextView) row.findViewById(R.id.textViewList)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.textViewTotal)).getText().toString());

        // Position 1 is Camera, since Trips sorts first; the click fills FileUtils.cursorData,
        // which the grid built below reads.
        list.performItemClick(row, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GallaryPhotosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Camera", intent.getStringExtra("AlubumName"));

        GallaryPhotosActivity photos =
                Robolectric.buildActivity(GallaryPhotosActivity.class, intent).setup().get();
        assertEquals("Camera", ((TextView) photos.findViewById(R.id.textViewTitle)).getText().toString());
        GridView grid = photos.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(FileUtils.cursorData.get(0).getvideouri().startsWith("content://media/external/video/media/"));

        activity.findViewById(R.id.imageViewBack).performClick();
        assertTrue(activity.isFinishing());
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
