/*
 * Plain mutable holder for one video's name, size text, paths, content Uri, duration, bitmap and
 * id.
 */
package com.calradex.removelogo.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class VideoData {
	public String videoName;
	public String size;
	public String videoPath;
	public String thvideoPath;
	public Uri videouri;
	public long duration;
	public Bitmap bmp;
	public long videoId;
	
}
