/*
 * Shows in a grid the videos whose stored file path contains RemoveLogoPurple, with the highest
 * MediaStore id first. onCreate starts loadCursordata, which shows a blocking progress dialog and
 * runs getVideoList in the background to refill the shared FileUtils.videoList. It attaches a
 * VideoGridAdapter only when at least one video was found. callVideo opens VideoViewActivity for
 * an index into that same list, so positions must refer to its current contents. As in the album
 * list, a full wake lock is held from onResume to onPause.
 */
package com.calradex.removelogo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.calradex.removelogo.adapter.VideoGridAdapter;
import com.calradex.removelogo.model.VideoData;
import com.calradex.removelogo.util.FileUtils;

public class MyCreationActivity extends Activity {
    String musicpath;
    int musicposition;
    GridView lvMyVideo;
    public static ImageLoader imgLoader;
    /**
     * Static and assigned only after a load that found videos; otherwise it keeps whatever value
     * it had before.
     */
    public static VideoGridAdapter videoListAdapter;
    private AdView adView;
    PowerManager.WakeLock wl;

    /**
     * Adds a 50-dp banner for the banner string resource's placement id into banner_container and
     * starts loading it.
     */
    private void initBannerAd() {
        adView = new AdView(this, getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wl.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wl.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mycreation);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
        initBannerAd();
        initImageLoader();
        lvMyVideo = (GridView) findViewById(R.id.lvMyVideo);
        new loadCursordata().execute();
    }

    class loadCursordata extends AsyncTask<Void, Void, Boolean> {
        Cursor ecursor = null;
        ProgressDialog pd = null;

        @Override
        protected void onPreExecute() {
            // Not cancelable, so the user can't dismiss the dialog; onPostExecute dismisses it on
            // both outcomes.
            pd = new ProgressDialog(MyCreationActivity.this);
            pd.setMessage("Please Wait...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return getVideoList();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A false result means no video matched, and the grid is left without an adapter.
            if (result) {
                videoListAdapter = new VideoGridAdapter(MyCreationActivity.this, imgLoader);
                lvMyVideo.setAdapter(videoListAdapter);
            }
            pd.dismiss();

        }
    }

    /**
     * pos indexes FileUtils.videoList; the video path, the index and isfrommain set to false are
     * passed to the player as extras.
     */
    public void callVideo(int pos) {
        Intent vIntent = new Intent(MyCreationActivity.this,
                com.calradex.removelogo.VideoViewActivity.class);
        vIntent.putExtra("videourl", FileUtils.videoList.get(pos).videoPath);
        vIntent.putExtra("position", pos);
        vIntent.putExtra("isfrommain", false);
        startActivity(vIntent);
    }

    private boolean getVideoList() {
        // Clearing first keeps repeated loads from stacking duplicates in the shared list.
        if (FileUtils.videoList.size() > 0) {
            FileUtils.videoList.clear();
        }
        Uri vsourceUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The Images.Media DISPLAY_NAME and DATA constants name the same shared media columns as
        // their Video counterparts, so here they read the video rows; DATA appears twice.
        String[] vlistColumns = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };
        // LIKE with % on both sides matches the text anywhere in the path; for example,
        // .../RemoveLogoPurple/clip.mp4 matches.
        String vwhereVal = MediaStore.Video.Media.DATA + " like ? ";
        String[] vwhereArgs = {
                "%" + "RemoveLogoPurple" + "%"
        };
        // Highest _ID first, which puts the most recently added entries at the top.
        String vsortOrder = " " + MediaStore.Video.Media._ID + " DESC";
        // managedQuery hands the cursor's lifecycle to the activity, so the cursor is not closed
        // here.
        Cursor vcursor = managedQuery(vsourceUri, vlistColumns, vwhereVal, vwhereArgs, vsortOrder);
        final int vlistSize = vcursor.getCount();
        if (vlistSize > 0) {
            vcursor.moveToFirst();
            for (int i = 0; i < vlistSize; i++) {
                VideoData vdata = new VideoData();
                vdata.videoId = vcursor.getLong(vcursor.getColumnIndex(MediaStore.Video.Media._ID));
                vdata.videoName = vcursor.getString(vcursor
                        .getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                vdata.videoPath = vcursor.getString(vcursor
                        .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // The thumbnail path is set to the video's own file path.
                vdata.thvideoPath = vcursor.getString(vcursor
                        .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                vdata.duration = vcursor.getLong(vcursor
                        .getColumnIndex(MediaStore.Video.Media.DURATION));
                vdata.size = vcursor.getString(vcursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                FileUtils.videoList.add(vdata);
                vcursor.moveToNext();
            }
        } else {
            // Returns false with the list already cleared, so a load that finds nothing leaves the
            // list empty.
            return false;
        }
        return true;
    }

    private void initImageLoader() {
        imgLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options).build();
        imgLoader.init(config);
    }

}
