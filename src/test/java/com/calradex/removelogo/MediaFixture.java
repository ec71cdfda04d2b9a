package com.calradex.removelogo;

import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Emulated external storage with video files, indexed by the media store stand-in. */
class MediaFixture {

    /** Points the storage at root, registers the stand-in and runs AsyncTasks at once. */
    static void register(File root) {
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // AsyncTasks then run on the calling thread, so their results are ready after the main
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Writes a small file at each path under root, each newer than the last, then registers the stand-in over root. */
    static void videos(File root, String... paths) throws IOException {
        for (int i = 0; i < paths.length; i++) {
            File file = new File(root, paths[i]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[2048]);
            // Times are 1,000,000 ms apart in argument order, so the last path is the newest.
            file.setLastModified(1_000_000L * (i + 1));
        }
        register(root);
    }
}
