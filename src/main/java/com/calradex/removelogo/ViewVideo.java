package com.calradex.removelogo;

/**
 * Shows and plays the video that VideoGridAdapter.editintent names under "videofilename".
 */
public class ViewVideo extends VideoViewActivity {

    @Override
    protected String pathExtra() {
        // The key that VideoGridAdapter.editintent puts the file path under.
        return "videofilename";
    }
}
