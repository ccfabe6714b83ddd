/*
 * Shows five bundled backgrounds in a Gallery strip above a large ImageSwitcher preview, and saves
 * the chosen one as the wallpaper's background file. onCreate wires the adapter, the item clicks
 * and the switcher; an item tap stores its index in selected and swaps the preview. The button's
 * onClick decodes that drawable, scales it to the HEIGHT and WIDTH preferences (800 by 480 by
 * default) on a worker thread, writes it, and reports back on the UI thread. BG is set only after
 * the file has been written and closed.
 */
package com.dortavo.familynamelivewallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Lets the user choose the wallpaper's background from the app's own set. The chosen one is
 * scaled to the screen and saved as appbg1.jpg, the file the wallpaper reads.
 */
public class GalleryActivity extends Activity implements ViewSwitcher.ViewFactory, View.OnClickListener {
	private static final int[] BACKGROUNDS = { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
			R.drawable.bg4, R.drawable.bg5 };
	private SharedPreferences pref;
	private ImageSwitcher switcher;
	private View progressBar;
	/**
	 * Starts at the field default 0, so the first preview and a save made without any tap both use
	 * bg1.
	 */
	private int selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_layout);
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		progressBar = findViewById(R.id.progressBar);
		switcher = (ImageSwitcher) findViewById(R.id.switcher);
		// The switcher holds no views until setFactory asks makeView for them, so this must come
		// before setImageResource.
		switcher.setFactory(this);
		switcher.setImageResource(BACKGROUNDS[selected]);

		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return BACKGROUNDS.length;
			}

			@Override
			public Object getItem(int position) {
				return BACKGROUNDS[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A fresh item is inflated on every call and convertView is not reused; the
				// adapter position indexes BACKGROUNDS directly.
				View item = getLayoutInflater().inflate(R.layout.gallery_item, parent, false);
				((ImageView) item.findViewById(R.id.imgGalleryItem)).setImageResource(BACKGROUNDS[position]);
				return item;
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the index is kept; the drawable is decoded again from resources when the
				// picture is saved.
				selected = position;
				switcher.setImageResource(BACKGROUNDS[position]);
			}
		});
		findViewById(R.id.btnBackground).setOnClickListener(this);
	}

	@Override
	public View makeView() {
		ImageView imageView = new ImageView(this);
		// FIT_CENTER keeps the background's aspect ratio inside the full-size switcher view.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new ImageSwitcher.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return imageView;
	}

	/**
	 * Saves the chosen background at the screen size WallpaperSetting stores, off the UI thread,
	 * then sets BG as the settings screen does; a failed save, as there, only hides the progress
	 * and says "Image Not Saved".
	 */
	@Override
	public void onClick(View v) {
		progressBar.setVisibility(View.VISIBLE);
		// Read on the UI thread before the worker starts, so a tap on another item during the save
		// does not change which picture is written.
		final int resource = BACKGROUNDS[selected];
		new Thread() {
			public void run() {
				// getResizedBitmap takes the height before the width, so HEIGHT comes first; with
				// the defaults the result is 480 wide and 800 high.
				Bitmap photo = Utility.getResizedBitmap(BitmapFactory.decodeResource(getResources(), resource),
						pref.getInt("HEIGHT", 800), pref.getInt("WIDTH", 480));
				File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
				// The result of mkdirs is not checked; if the folder is still missing, opening the
				// stream fails and the catch below runs.
				dir.mkdirs();
				FileOutputStream fOut = null;
				try {
					fOut = new FileOutputStream(new File(dir, "appbg1.jpg"));
					photo.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
					fOut.close();
					// Views may only be touched on the main thread, so hiding the progress,
					// setting BG and the toast all go through runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressBar.setVisibility(View.GONE);
							SharedPreferences.Editor editor = pref.edit();
							editor.putBoolean("BG", true);
							editor.commit();
							Toast.makeText(GalleryActivity.this, "Image Saved", Toast.LENGTH_LONG).show();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					// fOut is still null when the stream could not be opened, and Utility.close
					// skips it then; otherwise it closes a stream left open by a failed compress.
					Utility.close(fOut);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(GalleryActivity.this, "Image Not Saved", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}.start();
	}
}
