/*
 * Robolectric tests of the creations screen and the static helpers of VideoGridAdapter. Each test
 * writes files under a temporary external storage, and creations builds MyCreationActivity over
 * them. The grid lists only files in the RemoveLogoPurple folder, newest first. Intents the
 * activity starts are read back from its shadow and replayed into the player activities by
 * assertPlays, which checks the path handed to the VideoView and that playback was started.
 */
package com.calradex.removelogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calradex.removelogo.adapter.VideoGridAdapter;
import com.calradex.removelogo.util.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private File clip0;
    private File clip1;

    @Before
    public void setUp() {
        // videoList is static and holds the listed creations; clearing it keeps one test's rows
        // out of the next.
        FileUtils.videoList.clear();
        clip0 = new File(storage.getRoot(), "RemoveLogoPurple/clip-0.mp4");
        clip1 = new File(storage.getRoot(), "RemoveLogoPurple/clip-1.mp4");
    }

    private ActivityController<MyCreationActivity> controller;

    /**
     * This must run before any assertion on the grid: it indexes the files, runs the activity to
     * resumed and drains the main looper so the loaded list reaches the grid.
     */
    private MyCreationActivity creations(String... paths) throws Exception {
        MediaFixture.videos(storage.getRoot(), paths);
        controller = Robolectric.buildActivity(MyCreationActivity.class).setup();
        shadowOf(controller.get().getMainLooper()).idle();
        return controller.get();
    }

    private static void assertPlays(Class<? extends Activity> type, Intent intent, File file) {
        Activity player = Robolectric.buildActivity(type, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(file.getAbsolutePath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void listsCreationsNewestFirstAndPlaysATappedOne() throws Exception {
        // Times rise in argument order, so clip-1 is newest and comes first and clip-0 comes
        // second; Camera/a.mp4 is left out because it lies outside RemoveLogoPurple.
        MyCreationActivity activity = creations("RemoveLogoPurple/clip-0.mp4", "Camera/a.mp4",
                "RemoveLogoPurple/clip-1.mp4");
        GridView grid = activity.findViewById(R.id.lvMyVideo);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("clip-1.mp4", ((TextView) grid.getAdapter().getView(0, null, grid)
                .findViewById(R.id.tvVideoTitle)).getText().toString());

        // The row view from getView carries its own click listener, so clicking the row at
        // position 1 starts the player for clip-0.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertPlays(VideoViewActivity.class, intent, clip0);
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void noCreationsLeavesTheGridEmpty() throws Exception {
        MyCreationActivity activity = creations("Camera/a.mp4");
        // With no creations the grid gets no adapter at all, and the last dialog shown while
        // loading has been dismissed.
        assertNull(((GridView) activity.findViewById(R.id.lvMyVideo)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void viewsSharesAndDeletesACreation() throws Exception {
        MyCreationActivity activity = creations("RemoveLogoPurple/clip-0.mp4",
                "RemoveLogoPurple/clip-1.mp4");
        // Index 1 is clip-0 in the newest-first list; the intent names ViewVideo, which reads the
        // path under its own key.
        VideoGridAdapter.editintent("0", 1);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewVideo.class.getName(), edit.getComponent().getClassName());
        assertPlays(ViewVideo.class, edit, clip0);

        VideoGridAdapter.ShareIntent("0", 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(clip0), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Declining the confirm dialog must leave both the file and the two-entry list as they
        // were.
        VideoGridAdapter.DeleteIntent(clip0.getAbsolutePath(), 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(clip0.exists());
        assertEquals(2, FileUtils.videoList.size());

        VideoGridAdapter.DeleteIntent(clip0.getAbsolutePath(), 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work that follows the confirmation. After it, the file, its grid row and
        // its media-store row are all gone, and only clip-1 remains.
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(clip0.exists());
        assertEquals(1, ((GridView) activity.findViewById(R.id.lvMyVideo)).getAdapter().getCount());
        assertEquals(clip1.getAbsolutePath(), FileUtils.videoList.get(0).videoPath);
        assertEquals(0, activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, "_data = ?", new String[]{clip0.getAbsolutePath()}, null).getCount());
    }
}
