/*
 * Binds a list of gallery albums to list rows. Each row shows the album's bucket name, its total
 * count and a thumbnail that the supplied image loader fetches asynchronously from the album's
 * URI. The constructor prepares the title font and the inflater once, and getView inflates a fresh
 * row on each call. BitMapToString separately turns a bitmap into Base64 text.
 */
package com.calradex.removelogo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calradex.removelogo.R;
import com.calradex.removelogo.model.GalleryPhotoAlbum;
import com.calradex.removelogo.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class GallarylistAdapter extends BaseAdapter {
	
	  final int THUMBSIZE = 128;
	  LayoutInflater inflater = null;
	  Context context;
	  Typeface typefaceTitle;
	  ArrayList<GalleryPhotoAlbum> arrayList;
	  ImageLoader imageLoader;
	  
	  public GallarylistAdapter(Context context,ArrayList<GalleryPhotoAlbum> arrayList,ImageLoader imageLoader) {
		super();
		this.context=context;
		this.arrayList=arrayList;
		this.imageLoader = imageLoader;
		// Built once and shared by both text views of every row; FileUtils.appFontTitle must name
		// a font file in the app's assets.
		typefaceTitle=Typeface.createFromAsset(context.getAssets(), FileUtils.appFontTitle);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View itemView = inflater.inflate(R.layout.listitem, null);

		holder.textViewTitle = (TextView) itemView.findViewById(R.id.textViewList);
		holder.textViewTotal = (TextView) itemView.findViewById(R.id.textViewTotal);
		holder.imageViewTitle = (ImageView) itemView.findViewById(R.id.imageViewTitle);
		holder.layList2 = (LinearLayout) itemView.findViewById(R.id.layList2);

		// alternate row backgrounds
		if (position % 2 == 0) {
			// Position 0 gets album_bg, 1 gets album_bg2, and 2 gets album_bg again.
			holder.layList2.setBackgroundResource(R.drawable.album_bg);
		}
		if (position % 2 != 0) {
			holder.layList2.setBackgroundResource(R.drawable.album_bg2);
		}

		holder.textViewTitle.setText(arrayList.get(position).getbucket());
		// The empty-string concatenation turns the count into text before it reaches setText.
		holder.textViewTotal.setText(""+ arrayList.get(position).getTotalCount());
		holder.textViewTitle.setTypeface(typefaceTitle);
		holder.textViewTotal.setTypeface(typefaceTitle);
		
		
		// Rows show transparency while loading and are cleared first so an earlier image does not
		// linger. They fall back to videothumb_images for an empty URI or a failed load, and
		// results are cached in memory and on disk as RGB_565, at two bytes per pixel.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(android.R.color.transparent)
				.resetViewBeforeLoading(true)
				.showImageForEmptyUri(R.drawable.videothumb_images)
				.showImageOnFail(R.drawable.videothumb_images)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader.displayImage(arrayList.get(position).getUri(),holder.imageViewTitle,options);
 
		return itemView;
	}
	
 
	
	/**
	 * Compresses the bitmap to PNG in memory, where the quality value has no effect, and returns
	 * the bytes as Base64 with DEFAULT flags, which wrap lines.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	public class Holder
	{
		TextView textViewTitle,textViewTotal;
		ImageView imageViewTitle;
		LinearLayout layList2;
	}

}
