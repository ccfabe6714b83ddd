/*
 * Settings screen for the live wallpaper. It stores the screen size and the rain and smoke toggles
 * in the default shared preferences, lets the user pick a background image, and opens the live
 * wallpaper picker and other screens. A picked image goes from onActivityResult to
 * GetBackgroundImgAsyncTask, which decodes it and scales it to the stored WIDTH and HEIGHT. It
 * then goes to savePhoto, which writes it on its own thread and sets BG. Most buttons first show
 * an interstitial ad if one has loaded. The chosen action is kept in id, so the ad's close
 * callback can run it afterwards.
 */
package com.dortavo.familynamelivewallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WallpaperSetting extends Activity implements View.OnClickListener {
	/**
	 * Shown by the async task on the UI thread and dismissed only by savePhoto's UI-thread
	 * callbacks, not by the task itself.
	 */
	private ProgressDialog pd;
	private ToggleButton tbRain;
	private ToggleButton tbSmoke;
	private SharedPreferences pref;
	/**
	 * Shared by both toggle listeners; each one takes a fresh editor from pref before it writes.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Both this and data are set by onActivityResult and read by the background task. Below API 19
	 * the URI is read through data, and from 19 on through selectedImageUri.
	 */
	Uri selectedImageUri;
	Intent data;
	int requestCode = 0;
	private boolean isFirstTimeLoad;
	private InterstitialAd interstitial;
	/**
	 * Holds the view id of the action that was interrupted by the ad. onClick sets it just before
	 * show(), and onAdClosed reads it to resume that action.
	 */
	private int id;

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.setting);

		// Stays true until onResume, so the setChecked calls in addListener restore the toggles
		// without raising ISUPDATE. Only changes the user makes after the screen is shown mark an
		// update.
		isFirstTimeLoad = true;
		// init assigns pref, which addListener reads, and bindView assigns the toggles that
		// addListener uses, so this order is required.
		init();

		loadAd();
		bindView();
		addListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isFirstTimeLoad = false;
	}

	private void loadAd() {
		try {
			// The ad is requested once per onCreate. If it has not loaded by the time of a click,
			// onClick runs the action directly.
			interstitial = new InterstitialAd(WallpaperSetting.this);
			interstitial.setAdUnitId(getString(R.string.admob_inter));

			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);

			interstitial.setAdListener(new AdListener() {
				public void onAdClosed() {
					// Continue with the action that was interrupted by the ad
					switch (id) {

					case R.id.ivGetMoreForSetting:
						loadGetMore();
						break;

					case R.id.llAddImageImgForSetting:
						loadAddImage();
						break;

					case R.id.llBackgroundImgForSetting:
						loadBackSetting();
						break;

					case R.id.llRateUsForSetting:
						loadRateUs();
						break;

					case R.id.llShareForSetting:
						loadShare();
						break;

					case R.id.ivPreviewForSetting:
						loadPreview();
						break;

					default:
						break;
					}
				}
			});

		} catch (Exception e) {
			// On failure interstitial is either null or never loaded, so onClick's null and
			// isLoaded checks send every action straight to its load method.
			e.printStackTrace();
		}
	}

	public void init() {
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// A local editor that hides the field of the same name. commit writes synchronously, so
		// WIDTH and HEIGHT are stored before any image decode reads them.
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("WIDTH", display.getWidth());
		editor.putInt("HEIGHT", display.getHeight());
		editor.commit();
	}

	private void bindView() {
		Utility.setHeaderFont(this, R.id.tvHeaderForSetting);
		Utility.setFont(this, R.id.tvBackgroundForSetting);
		Utility.setFont(this, R.id.tvAddImgForSetting);
		Utility.setFont(this, R.id.tvGalleryForSetting);
		Utility.setFont(this, R.id.tvRainForSetting);
		Utility.setFont(this, R.id.tvRateUsForSetting);
		Utility.setFont(this, R.id.tvSmokeForSetting);
		Utility.setFont(this, R.id.tvShareForSetting);

		tbRain = (ToggleButton) findViewById(R.id.tbRainForSetting);
		tbSmoke = (ToggleButton) findViewById(R.id.tbSmokeForSetting);

		// The set-as-wallpaper button gets its handler here rather than in addListener; the two
		// toggles must be found here because addListener uses them.
		findViewById(R.id.btnSetAsWallpaperForSetting)
				.setOnClickListener(this);
	}

	private void addListener() {
		// Each row and its text label share one handler. onClick maps every label id onto its
		// row's case, so both start the same action.
		findViewById(R.id.llAddImageImgForSetting)
				.setOnClickListener(this);
		findViewById(R.id.llBackgroundImgForSetting)
				.setOnClickListener(this);
		findViewById(R.id.llGalleryImgForSetting)
				.setOnClickListener(this);
		findViewById(R.id.ivPreviewForSetting)
				.setOnClickListener(this);
		findViewById(R.id.ivGetMoreForSetting).setOnClickListener(this);
		findViewById(R.id.llRateUsForSetting).setOnClickListener(this);
		findViewById(R.id.llShareForSetting).setOnClickListener(this);

		findViewById(R.id.tvAddImgForSetting).setOnClickListener(this);
		findViewById(R.id.tvBackgroundForSetting).setOnClickListener(this);
		findViewById(R.id.tvGalleryForSetting).setOnClickListener(this);
		findViewById(R.id.tvRateUsForSetting).setOnClickListener(this);
		findViewById(R.id.tvShareForSetting).setOnClickListener(this);

		tbRain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				Log.d("tag", "On Checkbox Click : " + isChecked);
				// Each change is committed at once. This screen only ever sets ISUPDATE to true
				// and never clears it.
				editor = pref.edit();
				editor.putBoolean("RAIN", isChecked);
				if (!isFirstTimeLoad) {
					editor.putBoolean("ISUPDATE", true);
				}
				editor.commit();
			}
		});

		tbSmoke.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				editor = pref.edit();
				editor.putBoolean("SMOKE", isChecked);
				if (!isFirstTimeLoad) {
					editor.putBoolean("ISUPDATE", true);
				}
				editor.commit();
			}
		});

		// The listeners are attached first, so restoring the saved state goes through them.
		// CompoundButton calls a listener only when the state really changes, so a saved value
		// equal to the layout's initial state writes nothing.
		tbRain.setChecked(pref.getBoolean("RAIN", false));
		tbSmoke.setChecked(pref.getBoolean("SMOKE", false));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful gallery pick (request 10 from onClick) with non-null data starts
		// decoding. Cancelled picks and the wallpaper picker's result (request 0) are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 10) {
				if (data != null) {
					selectedImageUri = data.getData();
					this.data = data;
					// The string argument is not read by doInBackground.
					new GetBackgroundImgAsyncTask().execute("");
				}
			}
		}
	}

	/**
	 * Queries the content URI for its DATA column and returns that column from the first row as a
	 * file path. Only the pre-API-19 branch of the task uses it.
	 */
	public String getPath(Uri uri, Activity activity) {
		String[] projection = { MediaStore.MediaColumns.DATA };
		Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * doInBackground hands the bitmap to savePhoto, which keeps working on its own thread after
	 * the task returns. For that reason the dialog is dismissed there and not in onPostExecute.
	 */
	private class GetBackgroundImgAsyncTask extends
			AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Arguments are an empty title, the message, indeterminate true and cancelable true.
			pd = ProgressDialog.show(WallpaperSetting.this, "",
					"Wait Please..", true, true);
		}

		@Override
		protected String doInBackground(String... params) {
			Bitmap photo = null;

			// Below API 19 the picked URI is turned into a path and the file is opened directly.
			// From 19 on it is opened through the content resolver.
			if (Build.VERSION.SDK_INT < 19) {
				File photoFile = new File(getPath(data.getData(),
						WallpaperSetting.this));
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();

					FileInputStream in = new FileInputStream(photoFile);
					// Default options, so the whole image is decoded at full resolution before
					// resizing.
					Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
					in.close();
					if (bitmap == null) {
						System.out.println("Bitmaqp is Null");
						// Thrown so that the catch below leaves photo null.
						throw new IOException("The picked file is not an image");
					}
					// Height is passed before width here. The defaults 800 and 480 apply only if
					// init's values are missing.
					photo = Utility.getResizedBitmap(bitmap,
							pref.getInt("HEIGHT", 800),
							pref.getInt("WIDTH", 480));
				} catch (IOException e) {
					System.out.println("File Not Found..");
				}
			} else {
				try {
					ParcelFileDescriptor parcelFileDescriptor = getContentResolver()
							.openFileDescriptor(selectedImageUri, "r");
					FileDescriptor fileDescriptor = parcelFileDescriptor
							.getFileDescriptor();
					BitmapFactory.Options options = new BitmapFactory.Options();
					// The bounds are read first, and the sample size is the largest power of two
					// that still leaves the image at least the screen size, so a large photo is
					// never decoded at full size. It is then written as a JPEG to tmp.jpg and
					// decoded again through Utility.decodeFile with the screen size.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
					options.inJustDecodeBounds = false;
					options.inSampleSize = Utility.sampleSize(options,
							pref.getInt("WIDTH", 480), pref.getInt("HEIGHT", 800));
					Bitmap image = BitmapFactory.decodeFileDescriptor(
							fileDescriptor, null, options);
					// Closed before the null check, so the descriptor is also released when the
					// file is not an image.
					parcelFileDescriptor.close();
					if (image == null) {
						throw new IOException("The picked file is not an image");
					}

					// A fixed file at the root of external storage, so each pick overwrites the
					// previous tmp.jpg.
					OutputStream stream = new FileOutputStream(
							Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/tmp.jpg");
					image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					stream.close();

					// decodeFile takes width then height, while getResizedBitmap just below takes
					// height then width.
					Bitmap bitmap = Utility.decodeFile(new File(Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/tmp.jpg"), pref.getInt("WIDTH", 480),
							pref.getInt("HEIGHT", 800));
					photo = Utility.getResizedBitmap(bitmap,
							pref.getInt("HEIGHT", 800),
							pref.getInt("WIDTH", 480));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Runs even when decoding failed and photo is null. The save thread then leaves the
			// saved background as it is, dismisses the progress dialog and says so.
			savePhoto(photo, "appbg1");
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Adds nothing. The result is always null, and the dialog is dismissed by savePhoto.
			super.onPostExecute(result);
		}
	}

	/**
	 * Writes on a separate thread, then sets BG and dismisses the progress dialog on the UI
	 * thread. BG is set only after the file has been written and closed. With no image nothing is
	 * written; then, or when the write fails, BG is not set and the dialog is dismissed with
	 * "Image Not Saved".
	 */
	public void savePhoto(final Bitmap bitmap, final String fileName) {
		new Thread() {
			public void run() {
				// Uses the same name each time, so a new pick replaces the earlier saved
				// background file.
				File f = getOutputMediaFile(WallpaperSetting.this,
						"image", fileName);
				FileOutputStream out = null;
				try {
					if (bitmap == null) {
						throw new IOException("No image to save");
					}
					out = new FileOutputStream(f);
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
					out.close();

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(WallpaperSetting.this,
									"Image Saved", Toast.LENGTH_LONG)
									.show();
							SharedPreferences.Editor editor = pref.edit();
							editor.putBoolean("BG", true);
							editor.commit();
							pd.dismiss();
						}
					});
				} catch (Exception e) {
					System.out.println("Exception : " + e.getMessage());
					// out is still null when the failure happened before the stream was opened.
					Utility.close(out);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(WallpaperSetting.this,
									"Image Not Saved", Toast.LENGTH_LONG)
									.show();
							pd.dismiss();
						}
					});
				}
			};
		}.start();
	}

	/**
	 * If external storage is mounted, uses a folder named after the app at its root; otherwise
	 * uses the app's cache directory. The folder is created if it is missing. Returns null unless
	 * type equals "image", ignoring case. For example, ("image", "appbg1") gives appbg1.jpg in
	 * that folder.
	 */
	public File getOutputMediaFile(Context context, String type,
			String fileName) {
		File imageFileFolder;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			imageFileFolder = new File(Environment
					.getExternalStorageDirectory(), getString(R.string.app_name));
		} else {
			imageFileFolder = context.getCacheDir();
		}
		if (!imageFileFolder.exists())
			imageFileFolder.mkdirs();
		File imageFile = null;
		if (type.equalsIgnoreCase("image"))
			imageFile = new File(imageFileFolder, fileName
					+ ".jpg");
		return imageFile;
	}

	public void setAsWallpaper() {
		Intent i = new Intent();

		// From API 16 on, the system preview opens straight to one live wallpaper. Older versions
		// show the general live wallpaper picker.
		if (Build.VERSION.SDK_INT > 15) {
			i.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			String p = BallShakeActivity.class.getPackage().getName();
			// The component is built from BallShakeActivity's package and full class name, so it
			// names that class.
			String c = BallShakeActivity.class.getCanonicalName();
			i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(p, c));
		} else {
			i.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
		}
		// Request code 0 is ignored by onActivityResult.
		startActivityForResult(i, 0);
	}

	@Override
	public void onClick(View v) {
		requestCode = 1;
		// Each ad-gated case follows the same pattern: record id, then either show the loaded ad
		// (the action runs in onAdClosed) or run the action now.
		switch (v.getId()) {
		case R.id.ivGetMoreForSetting:
			id = R.id.ivGetMoreForSetting;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadGetMore();
			}
			break;
		case R.id.llAddImageImgForSetting:
		case R.id.tvAddImgForSetting:
			id = R.id.llAddImageImgForSetting;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadAddImage();
			}
			break;

		case R.id.llBackgroundImgForSetting:
		case R.id.tvBackgroundForSetting:
			id = R.id.llBackgroundImgForSetting;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadBackSetting();
			}
			break;
		case R.id.llGalleryImgForSetting:
		case R.id.tvGalleryForSetting:
			// The gallery pick has no ad. Its result comes back to onActivityResult as request 10.
			Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
			galleryIntent.setType("image/*");
			startActivityForResult(galleryIntent, 10);
			break;
		case R.id.llRateUsForSetting:
		case R.id.tvRateUsForSetting:

			id = R.id.llRateUsForSetting;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadRateUs();
			}
			break;
		case R.id.llShareForSetting:
		case R.id.tvShareForSetting:
			id = R.id.llShareForSetting;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadShare();
			}
			break;

		case R.id.btnSetAsWallpaperForSetting:
			setAsWallpaper();
			break;

		case R.id.ivPreviewForSetting:
			id = R.id.ivPreviewForSetting;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadPreview();
			}

			break;

		default:
			break;
		}
	}

	private void loadShare() {
		// The shared text is built from the app name and a store link that ends in this package's
		// name.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.putExtra(
				android.content.Intent.EXTRA_TEXT,
				"Get free "
						+ getString(R.string.app_name)
						+ " at here : https://play.google.com/store/apps/details?id="
						+ getPackageName());
		shareIntent.setType("text/plain");
		startActivity(shareIntent);
	}

	private void loadRateUs() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The market scheme opens the store entry for this package.
		intent.setData(Uri.parse("market://details?id=" + getPackageName()));
		startActivity(intent);
	}

	private void loadGetMore() {
		Intent intentG = new Intent(Intent.ACTION_VIEW);
		intentG.setData(Uri.parse("market://search?q=pub:Sample Publisher"));

		startActivity(intentG);
	}

	private void loadPreview() {
		// This and the next two methods each open another screen of the app with an explicit
		// intent that carries no extras.
		startActivity(new Intent(WallpaperSetting.this, PreviewScreen.class));
	}

	private void loadBackSetting() {
		startActivity(new Intent(WallpaperSetting.this, GalleryActivity.class));
	}

	private void loadAddImage() {
		startActivity(new Intent(WallpaperSetting.this, AddImage.class));
	}
}
