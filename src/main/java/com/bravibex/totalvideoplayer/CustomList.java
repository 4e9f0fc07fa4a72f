/*
 * Adapts two parallel arrays to list rows. The titles are the adapter's items, and the same
 * position indexes paths to find the file whose thumbnail the row shows.
 */
package com.bravibex.totalvideoplayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One list row per video: its title and its thumbnail, or List.largeIcon where none can be made.
 */
public class CustomList extends ArrayAdapter<String>
{
	private final Activity context;
	private final String[] paths;

	public CustomList(Activity context, String[] titles, String[] paths)
	{
		super(context, R.layout.list_single, titles);
		this.context = context;
		this.paths = paths;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		View row = context.getLayoutInflater().inflate(R.layout.list_single, parent, false);
		((TextView) row.findViewById(R.id.txt)).setText(getItem(position));
		// Builds a thumbnail from paths[position] on every call, so paths must be at least as long
		// as titles. A null result, when no frame can be made, falls back to the shared
		// List.largeIcon.
		Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(paths[position], MediaStore.Video.Thumbnails.MICRO_KIND);
		((ImageView) row.findViewById(R.id.img)).setImageBitmap(thumbnail != null ? thumbnail : List.largeIcon);
		return row;
	}
}
