package com.calradex.removelogo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.calradex.removelogo.adapter.GridAdapter;
import com.calradex.removelogo.util.FileUtils;

/**
 * The videos of one album: its name as title and FileUtils.cursorData, which the album list fills
 * before starting this screen, as a grid.
 */
public class GallaryPhotosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title comes from the "AlubumName" extra, and the grid shows FileUtils.cursorData as
        // it stands now, so the album list must fill it before starting this screen.
        setContentView(R.layout.activity_gallary_photos);
        ((TextView) findViewById(R.id.textViewTitle)).setText(getIntent().getStringExtra("AlubumName"));
        ((GridView) findViewById(R.id.gridView)).setAdapter(
                new GridAdapter(this, FileUtils.cursorData, GallaryListActivity.imgLoader));
    }
}
