package com.dortavo.familynamelivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks the pictures shown in the wallpaper's circles. Each slot is one file and one preference
 * of the set SlapScreen writes: the centre image is img4.jpg (IMG4), the rotating images are
 * img1.jpg to img3.jpg (IMG1 to IMG3).
 */
public class AddImage extends Activity implements View.OnClickListener {
	private static final int[] LAYOUTS = { R.id.llCenterImgForAddImg, R.id.llRotateImg1ForAddImg,
			R.id.llRotateImg2ForAddImg, R.id.llRotateImg3ForAddImg };
	private static final int[] IMAGES = { R.id.ivImg1ForAddImg, R.id.ivImg2ForAddImg,
			R.id.ivImg3ForAddImg, R.id.ivImg4ForAddImg };
	private static final int[] TEXTS = { R.id.tvCenterImgForAddImg, R.id.tvRotate1ForAddImg,
			R.id.tvRotate2ForAddImg, R.id.tvRotate3ForAddImg };
	private static final int[] TOGGLES = { R.id.tbCenterImgForAddImg, R.id.tbRotate1ImgForAddImg,
			R.id.tbRotate2ImgForAddImg, R.id.tbRotate3ImgForAddImg };
	/** Preference key of each slot; its file is the same name in lower case plus .jpg. */
	private static final String[] KEYS = { "IMG4", "IMG1", "IMG2", "IMG3" };
	/** Circle size in dp of each slot, as SlapScreen writes them. */
	private static final int[] SIZES = { 165, 100, 130, 150 };
	private static final int PICK_IMAGE = 10;
	private static final int APPLY_EFFECT = 11;
	private SharedPreferences pref;
	private String folder;
	/** Slot whose picture is being replaced. */
	private int slot;
	/** Stays true until onResume, so restoring the toggles does not raise ISUPDATE. */
	private boolean isFirstTimeLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_img);
		isFirstTimeLoad = true;
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name);
		Utility.setHeaderFont(this, R.id.tvHeaderForAddImg);
		for (int i = 0; i < KEYS.length; i++) {
			Utility.setFont(this, TEXTS[i]);
			findViewById(LAYOUTS[i]).setOnClickListener(this);
			((ImageView) findViewById(IMAGES[i])).setImageBitmap(BitmapFactory.decodeFile(getFile(i).getAbsolutePath()));
			final String key = KEYS[i];
			ToggleButton toggle = (ToggleButton) findViewById(TOGGLES[i]);
			toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					SharedPreferences.Editor editor = pref.edit();
					editor.putBoolean(key, isChecked);
					if (!isFirstTimeLoad) {
						editor.putBoolean("ISUPDATE", true);
					}
					editor.commit();
				}
			});
			toggle.setChecked(pref.getBoolean(key, false));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isFirstTimeLoad = false;
	}

	private File getFile(int index) {
		return new File(folder, KEYS[index].toLowerCase() + ".jpg");
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < LAYOUTS.length; i++) {
			if (LAYOUTS[i] == v.getId()) {
				slot = i;
			}
		}
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.setType("image/*");
		startActivityForResult(i, PICK_IMAGE);
	}

	/**
	 * A picked image goes to ApplyEffect through Utility.tempImage; the filtered picture that
	 * comes back with result 111 is cut round at the slot's size and replaces its file.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			try {
				// The picked image is copied as it is and decoded no larger than needed for the circle.
				File tmp = new File(folder, "tmp.jpg");
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(tmp);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
				int size = Utility.dpToPx(getApplicationContext(), SIZES[slot]);
				Utility.tempImage = Utility.decodeFile(tmp, size, size);
				// A file that is no picture opens no filters: they need one to work on.
				if (Utility.tempImage != null) {
					startActivityForResult(new Intent(this, ApplyEffect.class), APPLY_EFFECT);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == APPLY_EFFECT && resultCode == 111) {
			Bitmap output = Utility.getRoundedBitmap(Utility.tempImage,
					Utility.dpToPx(getApplicationContext(), SIZES[slot]));
			try {
				FileOutputStream fOut = new FileOutputStream(getFile(slot));
				output.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.close();
				((ImageView) findViewById(IMAGES[slot])).setImageBitmap(output);
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean("ISUPDATE", true);
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
