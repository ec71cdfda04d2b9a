/*
 * Runs the native ffmpeg in-process through FFmpegcmd.mylog, which takes the command line as
 * separate arguments and returns ffmpeg's exit code. The first call renders a one-second 160x120
 * test pattern to a.mp4, the second removes a 40x30 box at (10,10) from it with the delogo filter
 * into b.mp4, and a missing input must give a nonzero code.
 */
package com.calradex.removelogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/** Plain JUnit: the native library binds to one class loader, so no Robolectric test loads it. */
public class FFmpegcmdTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void runsFfmpegAndReturnsItsExitCode() {
        String source = new File(folder.getRoot(), "a.mp4").getPath();
        File target = new File(folder.getRoot(), "b.mp4");
        assertEquals(0, FFmpegcmd.mylog("ffmpeg", "-y", "-f", "lavfi", "-i",
                "testsrc=size=160x120:duration=1", source));
        assertEquals(0, FFmpegcmd.mylog("ffmpeg", "-y", "-i", source, "-vf",
                "delogo=x=10:y=10:w=40:h=30", target.getPath()));
        assertTrue(target.length() > 0);
        assertNotEquals(0, FFmpegcmd.mylog("ffmpeg", "-y", "-i",
                new File(folder.getRoot(), "missing.mp4").getPath(), target.getPath()));
    }
}
