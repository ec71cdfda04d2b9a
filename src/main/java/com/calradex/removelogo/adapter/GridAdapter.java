/*
 * Fills a grid with square thumbnails, one cell per media object, which the supplied image loader
 * fetches asynchronously from each object's video URI. Each getView call inflates a new cell,
 * sizes its container to a third of the screen width and starts the load.
 */
package com.calradex.removelogo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.calradex.removelogo.R;
import com.calradex.removelogo.model.MediaObject;
import com.calradex.removelogo.util.FileUtils;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

	final int THUMBSIZE = 128;
	LayoutInflater inflater = null;
	Context context;
	/**
	 * Its size sets the cell count, and getView reads it by position.
	 */
	ArrayList<MediaObject> arrayList;
	ImageLoader imageLoader;

	public GridAdapter(Context context, ArrayList<MediaObject> arrayList,
			ImageLoader imageLoader) {
		super();
		this.context = context;
		this.arrayList = arrayList;
		this.imageLoader = imageLoader;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View itemView = inflater.inflate(R.layout.gridtem, null);

		holder.imageViewCategory = (ImageView) itemView
				.findViewById(R.id.imageViewCategory);
		// A 1080-pixel screen width gives 360 by 360 cells; integer division drops remainders, so
		// a 1000-pixel width gives 333.
		holder.linearlayout = (LinearLayout) itemView
				.findViewById(R.id.linearlayout);
		// square cells, three per row
		holder.linearlayout.setLayoutParams(new RelativeLayout.LayoutParams(
				FileUtils.getScreenWidth() / 3,
				FileUtils.getScreenWidth() / 3));

		// Power-of-two subsampling decodes the image at 1/2, 1/4 and so on of full size to fit the
		// view. ARGB_8888 keeps four bytes per pixel, trans stands in for an empty URI, and each
		// load starts after 100 ms.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.trans).cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
				.displayer(new SimpleBitmapDisplayer()).build();
		imageLoader.displayImage(arrayList.get(position).getvideouri(),
				holder.imageViewCategory, options);

		return itemView;
	}

	public class Holder {
		ImageView imageViewCategory;
		LinearLayout linearlayout;
	}
}
