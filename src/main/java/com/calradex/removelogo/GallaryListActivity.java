/*
 * Lists the device's video folders from MediaStore, one row per bucket with its video count, and
 * opens the chosen folder in GallaryPhotosActivity. onCreate clears the static album list and
 * starts the loadVideo task. That task's background step runs getPhotoList to fill the list, and
 * its UI-thread step binds the adapter and the click handler. A click clears FileUtils.cursorData,
 * refills it with that folder's videos through initPhotoImages, and only then starts the next
 * screen, passing the folder name as an extra. A full wake lock is held between onResume and
 * onPause.
 */
package com.calradex.removelogo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.calradex.removelogo.adapter.GallarylistAdapter;
import com.calradex.removelogo.model.GalleryPhotoAlbum;
import com.calradex.removelogo.model.MediaType;
import com.calradex.removelogo.util.FileUtils;
import com.calradex.removelogo.util.Utilslist;

import java.util.ArrayList;

public class GallaryListActivity extends Activity {

    ListView listView;
    GallarylistAdapter adapter;
    /**
     * Shared image loader, configured in initImageLoader and handed to the list adapter.
     */
    public static ImageLoader imgLoader;
    /**
     * Static, so it outlives a single activity instance; onCreate clears it before each load
     * because getPhotoList only appends, and without the clear albums would be listed twice.
     */
    public static ArrayList<GalleryPhotoAlbum> arrayListAlbums = new ArrayList<GalleryPhotoAlbum>();
    TextView textViewTitle;
    ImageView imageViewBack;
    Typeface typefaceTitle;
    /**
     * Set to the current instance in onCreate and returned by gallary(); null until the first
     * onCreate runs.
     */
    public static GallaryListActivity gallaryList;
    ProgressDialog pd = null;
    private AdView adView;
    PowerManager.WakeLock wl;
    /**
     * Holds the external video content URI once getPhotoList has run.
     */
    public static Uri images;

    private void initBannerAd() {
        // Uses the placement id from the banner string resource and a 50-dp-high banner, added to
        // the banner_container layout before loading.
        adView = new AdView(this, getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock is created in onCreate, so onResume can rely on it existing. Each resume
        // acquires it again, and each pause releases it.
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
        setContentView(R.layout.activity_gallary_list);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on at full brightness while held, so the display does
        // not dim while this list is shown.
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
        initBannerAd();
        typefaceTitle = Typeface.createFromAsset(getApplicationContext().getAssets(),
                FileUtils.appFontTitle);
        initImageLoader();
        listView = (ListView) findViewById(R.id.listView);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gallaryList = this;
        textViewTitle.setTypeface(typefaceTitle);
        imageViewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        arrayListAlbums.clear();
        new loadVideo().execute();

    }

    /**
     * Lets other classes reach the most recently created instance of this activity.
     */
    public static GallaryListActivity gallary() {
        return gallaryList;
    }

    /**
     * Runs the MediaStore queries off the main thread; onPostExecute does not use the Boolean
     * result.
     */
    private class loadVideo extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            getPhotoList();
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread after getPhotoList has finished appending, so the adapter sees
            // the complete list.
            adapter = new GallarylistAdapter(getApplicationContext(), arrayListAlbums, imgLoader);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // to clear arrlist
                    FileUtils.cursorData.clear();
                    // Runs synchronously before startActivity, so FileUtils.cursorData is already
                    // filled when the next screen starts.
                    initPhotoImages(arrayListAlbums.get(position).getbucket());
                    Intent intent = new Intent(getApplicationContext(), GallaryPhotosActivity.class);
                    // The extra key is spelled "AlubumName", and the receiving screen must read
                    // the same key.
                    intent.putExtra("AlubumName", arrayListAlbums.get(position).getbucket());
                    startActivity(intent);

                }
            });
        }

    }

    private void initImageLoader() {
        imgLoader = ImageLoader.getInstance();
        // Caches decoded images in memory and on disc, and clears each view before a new image
        // loads so recycled rows don't show a stale picture.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options).build();
        imgLoader.init(config);

    }

    /**
     * Queries one row per video folder, ordered by the folder's latest capture time, and appends a
     * GalleryPhotoAlbum to arrayListAlbums for each folder with a non-empty name.
     */
    private void getPhotoList() {
        final String[] projection = {
                MediaStore.Video.VideoColumns.BUCKET_ID,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns._ID
        };
        images = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Log.v("uri6", "" + images);
        // content:// style URI for the "primary" external storage
        // volume
        Cursor cursor = this.getContentResolver().query(images, // Uri
                projection, // Projection
                "1) GROUP BY 1,(2", // Selection that groups rows by bucket
                null, // Selection args (none)
                "MAX(datetaken) DESC" // Sort order
        );

        // When no video exists, moveToFirst returns false and the album list stays empty.
        if (cursor.moveToFirst()) {
            String v_name, v_date, bpath, vid;
            long bucketId;
            int nameColumn, dateColumn, dataColumn, bucketIdColumn, idColumn;
            nameColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);
            dateColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN);
            dataColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
            bucketIdColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID);
            idColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
            GalleryPhotoAlbum objAlbum;

            do {
                // Columns that are not grouped, such as date, path and id, come from one row of
                // the folder, not from every video in it.
                v_name = cursor.getString(nameColumn);
                v_date = cursor.getString(dateColumn);
                bpath = cursor.getString(dataColumn);
                bucketId = cursor.getInt(bucketIdColumn);
                vid = cursor.getInt(idColumn) + "";
                // Builds the content URI of that row's video; for example, video id 42 gives the
                // external video URI with /42 appended.
                Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + vid);
                // Rows whose folder name is null or empty are skipped.
                if (v_name != null && v_name.length() > 0) {
                    objAlbum = new GalleryPhotoAlbum();
                    objAlbum.setbucketId(bucketId);
                    objAlbum.setbucket(v_name);
                    objAlbum.setdate(v_date);
                    objAlbum.setdata(bpath);
                    objAlbum.setUri(uri.toString());
                    // Issues a separate count query for each folder, matched by display name.
                    objAlbum.setTotalCount(photoCountByAlbum(v_name));
                    Log.d("contrd", v_name + "");
                    arrayListAlbums.add(objAlbum);
                }

            } while (cursor.moveToNext());
        }

        cursor.close();

    }

    /**
     * Returns the number of videos whose bucket_display_name equals album. It returns 0 when none
     * match or when the query throws, for example when a null cursor is dereferenced.
     */
    private int photoCountByAlbum(String album) {
        try {
            int count = 0;
            String album_nm = "bucket_display_name = ?";
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = this.getContentResolver().query(uri, // Uri
                    null, // Projection
                    album_nm, // Selection
                    new String[]{album}, "datetaken DESC" // Sort order
            );
            if (cursor.getCount() > 0) {
                count = cursor.getCount();
                cursor.close();
                return count;
            } else {
                cursor.close();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Appends every video in the named folder, newest first by datetaken, to FileUtils.cursorData
     * after Utilslist converts the cursor rows. Callers clear the list first, and any exception is
     * printed and swallowed.
     */
    private void initPhotoImages(String album) {

        try {
            String where = "bucket_display_name = ?";
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            Cursor cursor = this.getContentResolver().query(uri, // Uri
                    null, // Projection
                    where, // Selection
                    new String[]{album}, "datetaken DESC" // Sort order
            );
            if (cursor.getCount() > 0) {
                FileUtils.cursorData.addAll(Utilslist.extractMediaList(cursor, MediaType.VIDEO));
                Log.d("cursorsize", FileUtils.cursorData.size() + "");
            }
            cursor.close();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
