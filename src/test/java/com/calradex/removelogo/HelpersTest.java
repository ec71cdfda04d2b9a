/*
 * Robolectric checks of small helpers: output file naming, duration and size text, and the Base64
 * form of a bitmap.
 */
package com.calradex.removelogo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.Base64;

import com.calradex.removelogo.adapter.GallarylistAdapter;
import com.calradex.removelogo.adapter.VideoGridAdapter;
import com.calradex.removelogo.util.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void targetFileNameTakesTheFirstFreeIndex() throws Exception {
        // getTargetFileName places the result in RemoveLogoPurple under the external storage and
        // appends the first index whose file is absent: clip.mp4 gives clip-0.mp4, and once
        // clip-0.mp4 exists, clip-1.mp4.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        String source = Environment.getExternalStorageDirectory() + "/Camera/clip.mp4";
        File dir = new File(storage.getRoot(), "RemoveLogoPurple");
        // Before the folder exists, as on first use.
        assertEquals(new File(dir, "clip-0.mp4").getAbsolutePath(), FileUtils.getTargetFileName(source));
        dir.mkdir();
        new File(dir, "clip-0.mp4").createNewFile();
        assertEquals(new File(dir, "clip-1.mp4").getAbsolutePath(), FileUtils.getTargetFileName(source));
    }

    @Test
    public void timeAndSizeText() {
        // 3,725,000 ms is 1 h 2 min 5 s, shown with unpadded minutes. 65,000 ms has no hour part
        // and gives 1:05, while under a minute the minutes show as 00. formatTimeUnit pads the
        // minutes of 65,000 ms to two digits.
        assertEquals("1:2:05", FileUtils.convertDuration(3725000));
        assertEquals("1:05", FileUtils.convertDuration(65000));
        assertEquals("00:05", FileUtils.convertDuration(5000));
        assertEquals("01:05", VideoGridAdapter.formatTimeUnit(65000));
        assertEquals(1.01f, VideoGridAdapter.round(1.005f, 2), 0f);
    }

    @Test
    public void bitmapAsBase64OfItsPng() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The adapter is built with null lists, so BitMapToString must not need them; its text
        // decodes to exactly the bytes of a PNG at quality 100.
        String text = new GallarylistAdapter(RuntimeEnvironment.getApplication(), null, null)
                .BitMapToString(bitmap);
        assertFalse(text.isEmpty());
        assertArrayEquals(png.toByteArray(), Base64.decode(text, Base64.DEFAULT));
    }
}
