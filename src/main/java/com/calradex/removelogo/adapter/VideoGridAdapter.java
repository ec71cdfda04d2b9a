/*
 * Shows the shared FileUtils.videoList as a grid of square video cells and offers static actions
 * on its entries: opening one in ViewVideo, sharing its file, and deleting it after confirmation.
 * The static actions and the tap handler use a context that the constructor keeps in a static
 * field, so an adapter must be built first, and taps need that context to be a MyCreationActivity.
 * Deletion removes the file, its media store row and the list entry, then refreshes
 * MyCreationActivity.videoListAdapter.
 */
package com.calradex.removelogo.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.calradex.removelogo.MyCreationActivity;
import com.calradex.removelogo.R;
import com.calradex.removelogo.ViewVideo;
import com.calradex.removelogo.util.FileUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class VideoGridAdapter extends BaseAdapter {

	/**
	 * Each construction overwrites this field, so all instances and static helpers use the latest
	 * context.
	 */
	private static Context mContext;
	private LayoutInflater inflater;
	ImageLoader imageLoader;

	public VideoGridAdapter(Context c, ImageLoader imageLoader) {

		VideoGridAdapter.mContext = c;

		this.imageLoader = imageLoader;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// Count, items and rows all read the static FileUtils.videoList; the adapter holds no copy
		// of its own.
		return FileUtils.videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return FileUtils.videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		ImageView ivVideoThumb;
		public TextView tvVideoName;
		RelativeLayout linear;
		
	}

	/**
	 * Later entries shift down by one, and an out-of-range position throws
	 * IndexOutOfBoundsException.
	 */
	public static void remove(int position) {
		FileUtils.videoList.remove(position);
	}

  

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;

		// Recycled views carry their ViewHolder as a tag, so only fresh inflations look up views
		// and size the cell, for example 240 by 240 on a 720-pixel width.
		if (view == null) {
			view = inflater.inflate(R.layout.row_video_convert, null);
			holder = new ViewHolder();

			holder.ivVideoThumb = (ImageView) view
					.findViewById(R.id.ivVideoThumb);
			holder.tvVideoName = (TextView) view
					.findViewById(R.id.tvVideoTitle);

			holder.linear = (RelativeLayout) view.findViewById(R.id.linear);
			// square cells, three per row
			holder.linear.setLayoutParams(new RelativeLayout.LayoutParams(
					FileUtils.getScreenWidth() / 3, FileUtils
							.getScreenWidth() / 3));

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(0).showImageOnFail(0)
				.cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer()).build();

		Ion.with(holder.ivVideoThumb).load(
				Uri.parse(FileUtils.videoList.get(position).thvideoPath)
						.toString());

		holder.tvVideoName.setText(FileUtils.videoList.get(position).videoName);

		// size in MB
		float dsize = round(
				((Integer.parseInt(FileUtils.videoList.get(position).size)) / 1024f)
						/ 1024f, 2);

		// Each rebind installs a listener for the current position; the cast needs the context to
		// be a MyCreationActivity.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {

				((MyCreationActivity) mContext).callVideo(position);
			}
		});

		return view;
	}

	/**
	 * Rounds half up on the float's decimal text, so 2.345f gives 2.35; in getView, 5242880 bytes
	 * / 1024 / 1024 gives 5.0 MB.
	 */
	public static float round(float d, int decimal) {
		BigDecimal bd = new BigDecimal(Float.toString(d));
		bd = bd.setScale(decimal, BigDecimal.ROUND_HALF_UP);
		return bd.floatValue();
	}

 
	private String getString(Cursor cur, String string) {
		return cur.getString(cur.getColumnIndexOrThrow(string));
	}

	/**
	 * 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so 02:05; minutes never wrap into
	 * hours, so 3725000 ms gives 62:05.
	 */
	@SuppressLint("NewApi")
	public static String formatTimeUnit(long millis) throws ParseException {

		return String.format(
				"%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millis),
				TimeUnit.MILLISECONDS.toSeconds(millis)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(millis)));
	}
 
	/**
	 * Passes the entry's thvideoPath to ViewVideo as the videofilename extra.
	 */
	public static void editintent(String index, final int position) {

		Intent iEdit = new Intent(mContext, ViewVideo.class);
		Bundle extras = new Bundle();
		extras.putString("videofilename",
				FileUtils.videoList.get(position).thvideoPath);
		iEdit.putExtras(extras);

		mContext.startActivity(iEdit);

	}

	public static void ShareIntent(String index, final int position) {

		Intent s = new Intent(android.content.Intent.ACTION_SEND);
		s.putExtra(Intent.EXTRA_SUBJECT, "Video Maker");
		s.setType("video/*");
		s.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(FileUtils.videoList.get(position).thvideoPath )));
		s.putExtra(Intent.EXTRA_TEXT, "video");
		mContext.startActivity(Intent.createChooser(s, "Where to Share?"));
	}

	public static void DeleteIntent(final String videoPath, final int pos) {

		new AlertDialog.Builder(mContext)

				.setMessage("Are you sure you want to delete this file ?")

				.setPositiveButton("Delete",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								
								File file = new File(videoPath);
								// If the file is already gone, nothing else happens and the list
								// entry stays.
								if (file.exists()) {
									file.delete();
									try {
										// pos must still name the entry for videoPath. If the
										// media store delete or the list removal throws, the later
										// steps are skipped.
										Uri intentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
										mContext.getContentResolver()
												.delete(intentUri,
														MediaStore.Images.Media.DATA
																+ "=?",
														new String[] { videoPath });
										VideoGridAdapter.remove(pos);
										 
										MyCreationActivity.videoListAdapter.notifyDataSetChanged();

									} catch (Exception e) {
									}
								}

							}

						})

				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						}).setCancelable(true).show();
	}

}
