/*
 * Prepares the wallpaper's files once, then hands off to WallpaperSetting. On the first launch a
 * worker thread behind a progress dialog writes a screen-sized background and four rounded icon
 * images as JPEGs into a folder named after the app on external storage. It also stages image
 * flags and the screen size in the default shared preferences. The UI thread then commits them and
 * opens WallpaperSetting. The worker and the UI thread share editor and saveFailed, and saveFailed
 * is read only after every save has returned. Later launches go straight to WallpaperSetting.
 */
package com.dortavo.familynamelivewallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SlapScreen extends Activity {
	private SharedPreferences pref;
	Display display;
	ProgressDialog pd;
	String folder;
	SharedPreferences.Editor editor;
	/**
	 * Set by Save or SaveBG when a write throws; read on the UI thread to decide whether the
	 * first-run setup counts as done.
	 */
	boolean saveFailed;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		folder = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/"+getString(R.string.app_name);
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = pref.edit();
		File myDir = new File(folder);
		if(pref.getBoolean("IsFirstTime", true)){
			// First launch: write the default images to external storage before continuing
			myDir.mkdirs();
			// Indeterminate and cancelable; it stays up until the UI-thread callback dismisses it.
			pd = ProgressDialog.show(SlapScreen.this, "", "Wait Please..", true, true);
			new Thread(new Runnable(){
				@Override
				public void run() {
					// These edits are only staged here; they are committed together on the UI
					// thread after all files are written.
					editor.putBoolean("IMG4", true);
					editor.putBoolean("IMG3", true);
					editor.putBoolean("IMG2", true);
					editor.putBoolean("IMG1", true);
					// Screen size in pixels of the default display; SaveBG uses the same values to
					// scale the background.
					editor.putInt("WIDTH", display.getWidth());
					editor.putInt("HEIGHT", display.getHeight());
					SaveBG("appbg1.jpg");
					// Icon sizes rise from 100 to 165 dp, each converted to pixels for this screen
					// by Utility.dpToPx before rounding.
					Save("img1.jpg",Utility.dpToPx(getApplicationContext(), 100));
					Save("img2.jpg",Utility.dpToPx(getApplicationContext(), 130));
					Save("img3.jpg",Utility.dpToPx(getApplicationContext(), 150));
					Save("img4.jpg",Utility.dpToPx(getApplicationContext(), 165));
					
					// Dismissing the dialog and starting an activity must happen on the UI thread,
					// so the finish step is posted there.
					runOnUiThread(new Runnable(){
						@Override
						public void run() {
							// Set last, and only when every file was written, so an interrupted or
							// failed first run repeats the whole setup next launch.
							if(!saveFailed){
								editor.putBoolean("IsFirstTime", false);
							}
							// Commit runs even after a failure, so the image flags and screen size
							// are stored either way.
							editor.commit();
							pd.dismiss();
							Intent i = new Intent(SlapScreen.this, WallpaperSetting.class);
							startActivity(i);
							// Finishing removes this screen, so Back from WallpaperSetting does
							// not return to it.
							finish();
						}
					});
				}
				
			}).start();
		}else{
			Intent i = new Intent(this,WallpaperSetting.class);
			startActivity(i);
			finish();
		}
	}
	/**
	 * Decodes the app icon, rounds it with Utility.getRoundedBitmap at the given size, and writes
	 * it as a quality-100 JPEG into the app folder, replacing any file of that name.
	 */
	void Save(String name, int sizeofCircle) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon);
		File filepath = Environment.getExternalStorageDirectory();
		File dir = new File(filepath.getAbsolutePath()+"/"+getString(R.string.app_name)+"/");
		dir.mkdirs();
		File file = new File(dir, name);
		OutputStream fOut = null;
		try {
			// On any write failure the trace is printed, the stream is closed and the failure is
			// kept for the caller.
			fOut = new FileOutputStream(file);
			Bitmap output = Utility.getRoundedBitmap(bitmap, sizeofCircle);
			output.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();

		} catch (Exception e) {
			e.printStackTrace();
			saveFailed = true;
			Utility.close(fOut);
		}
	}
	/**
	 * Works like Save but for the bg1 drawable, resized to the display first so the stored
	 * background matches the screen.
	 */
	void SaveBG(String name) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.bg1);
		// Height is passed before width, in the order Utility.getResizedBitmap takes them here.
		Bitmap photo = Utility.getResizedBitmap(bitmap, display.getHeight(), display.getWidth());
		File filepath = Environment.getExternalStorageDirectory();
		File dir = new File(filepath.getAbsolutePath()+"/"+getString(R.string.app_name)+"/");
		dir.mkdirs();
		File file = new File(dir, name);
		OutputStream fOut = null;
		try {
			fOut = new FileOutputStream(file);
			photo.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();

		} catch (Exception e) {
			e.printStackTrace();
			saveFailed = true;
			Utility.close(fOut);
		}
	}
}
