package com.mimerex.components.hijab;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mimerex.FirstPage;

/**
 * Grid cells of one clothes menu: one image per item, in a fifth of the screen width.
 */
public class DressAdapter extends BaseAdapter {

	private FirstPage page;
	private Bitmap images[];
	private int screenWidth;
	private int screenHeight;

	public DressAdapter(FirstPage _page, Bitmap _images[], int _screenWidth,
			int _screenHeight) {
		page = _page;
		images = _images;
		screenWidth = _screenWidth;
		screenHeight = _screenHeight;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(page);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					screenWidth / 5, screenHeight / 8));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		imageView.setImageBitmap(images[position]);
		return imageView;
	}
}
