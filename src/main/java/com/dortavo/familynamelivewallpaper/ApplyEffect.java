/*
 * Lets the user preview image effects on the shared Utility.tempImage and, on confirmation, writes
 * the displayed bitmap back to Utility.tempImage and returns result code 111. onCreate binds the
 * views, starts CreateEffects to render thumbnails for eight effect buttons, and then wires the
 * listeners. A click runs its effect on a background thread and stores an effect code in the
 * shared tag field. Back on the UI thread it sets the effect bar's range and starting value, and
 * releasing that bar reruns the effect chosen by tag at the new strength. The three colour bars
 * drive a separate per-channel gamma path, and every effect reads editableBitmap, so effects
 * replace each other rather than stack.
 */
package com.dortavo.familynamelivewallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ApplyEffect extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * editableBitmap is the source every effect reads and is assigned only once, from
     * Utility.tempImage in bindView. effectedBitmap holds the latest result: worker threads write
     * it and runOnUiThread callbacks display it.
     */
    private Bitmap editableBitmap, effectedBitmap;
    private ImageView imViewAndroid;
    /**
     * sbEffectValue sets the strength of the current effect. The red, green and blue bars supply
     * per-channel gamma values and are visible only after the gamma button is pressed.
     */
    private SeekBar sbEffectValue, sbBlue, sbGreen, sbRed;

    /**
     * These are the rows that hold the colour bars. Every click hides them, and only the gamma
     * branch of onClick shows them again.
     */
    private LinearLayout llBlue, llGreen, llRed;
    /**
     * One dialog reference is shared by onClick, the effect bar handler and CreateEffects. Each
     * show replaces the reference, and each callback dismisses whichever dialog it holds at that
     * moment.
     */
    private ProgressDialog pd;
    ImageView btnResetForEffect, btnBlackAndWhiteForEffect, btnBrigthnessForEffect, btnContrastForEffect,
            btnEmbrossForEffect, btnGammaForEffect, btnGrayForEffect, btnSepiaForEffect;
    /**
     * Holds the value read from sbEffectValue on release. The brightness case negates it in place
     * before use.
     */
    int progValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.apply_effect);
        bindView();
        addListener();
    }

    /**
     * Bind the Components and also set the font of title
     */

    public void bindView() {
        // Any exception from the header font or a view lookup is printed, and the rest of the
        // binding is skipped.
        try {
            Utility.setHeaderFont(this, R.id.tvHeaderForApplyEffect);

            sbEffectValue = (SeekBar) findViewById(R.id.sbEffectValueForEffect);
            sbBlue = (SeekBar) findViewById(R.id.sbBluValueForEffect);
            sbGreen = (SeekBar) findViewById(R.id.sbGreenValueForEffect);
            sbRed = (SeekBar) findViewById(R.id.sbRedValueForEffect);

            // The bar stays disabled until a button with an adjustable effect enables it through
            // enableDisableSeekbar.
            sbEffectValue.setEnabled(false);

            llBlue = (LinearLayout) findViewById(R.id.llBluSBForEffect);
            llGreen = (LinearLayout) findViewById(R.id.llGreenSBForEffect);
            llRed = (LinearLayout) findViewById(R.id.llRedSBForEffect);

            imViewAndroid = (ImageView) findViewById(R.id.ivPhotoForApplyEffect);
            // Utility.tempImage has to be set before this screen opens. If it is null, nothing is
            // shown, no thumbnails are built and editableBitmap stays null.
            if (Utility.tempImage != null) {
                imViewAndroid.setImageBitmap(Utility.tempImage);
                editableBitmap = Utility.tempImage;
                // Builds the button thumbnails in the background behind a progress dialog.
                new CreateEffects().execute();
            } else {
                Log.v("TAG", "Bitmp Null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reset the value of Tag
     */

    private int tag;

    /**
     * tag is the effect code shared by onClick and the effect bar's release handler. A value of 0
     * means no adjustable effect; 1 to 10 select which Utility call that handler reruns, and 0
     * matches none of its cases.
     */
    public void init() {
        tag = 0;

    }

    /**
     * Add Button Listener .
     */

    public void addListener() {
        // Done and Clean have no effect branch in onClick's worker. Their work happens in its UI
        // callback, which saves the displayed bitmap.
        Button btnDone = (Button) findViewById(R.id.btnDoneApplyEffect);
        btnDone.setOnClickListener(this);

        Button btnClean = (Button) findViewById(R.id.btnCleanForEffect);
        btnClean.setOnClickListener(this);

        ImageView btnBoostColor = (ImageView) findViewById(R.id.btnColorBoostForEffect);
        btnBoostColor.setOnClickListener(this);

        ImageView btnColorContrast = (ImageView) findViewById(R.id.btnContrastForEffect);
        btnColorContrast.setOnClickListener(this);

        ImageView btnDarkImage = (ImageView) findViewById(R.id.btnDarkForEffect);
        btnDarkImage.setOnClickListener(this);

        ImageView btnEngraveImage = (ImageView) findViewById(R.id.btnEngraveForEffect);
        btnEngraveImage.setOnClickListener(this);

        ImageView btnApplyFlea = (ImageView) findViewById(R.id.btnFleaForEffect);
        btnApplyFlea.setOnClickListener(this);

        ImageView btnHue = (ImageView) findViewById(R.id.btnHueForEffect);
        btnHue.setOnClickListener(this);

        ImageView btnReflection = (ImageView) findViewById(R.id.btnReflecationForEffect);
        btnReflection.setOnClickListener(this);

        // These eight are kept as fields because CreateEffects fills them with preview thumbnails.
        btnResetForEffect = (ImageView) findViewById(R.id.btnResetForEffect);
        btnBlackAndWhiteForEffect = (ImageView) findViewById(R.id.btnBlackAndWhiteForEffect);
        btnBrigthnessForEffect = (ImageView) findViewById(R.id.btnBrigthnessForEffect);
        btnContrastForEffect = (ImageView) findViewById(R.id.btnContrastForEffect);
        btnEmbrossForEffect = (ImageView) findViewById(R.id.btnEmbrossForEffect);
        btnGammaForEffect = (ImageView) findViewById(R.id.btnGammaForEffect);
        btnGrayForEffect = (ImageView) findViewById(R.id.btnGrayForEffect);
        btnSepiaForEffect = (ImageView) findViewById(R.id.btnSepiaForEffect);

        btnBlackAndWhiteForEffect.setOnClickListener(this);
        btnResetForEffect.setOnClickListener(this);
        btnBrigthnessForEffect.setOnClickListener(this);
        btnContrastForEffect.setOnClickListener(this);
        btnEmbrossForEffect.setOnClickListener(this);
        btnGammaForEffect.setOnClickListener(this);
        btnGrayForEffect.setOnClickListener(this);
        btnSepiaForEffect.setOnClickListener(this);

        ImageView btnSaturationImage = (ImageView) findViewById(R.id.btnSaturationForEffect);
        btnSaturationImage.setOnClickListener(this);

        ImageView btnShadowImage = (ImageView) findViewById(R.id.btnShadowForEffect);
        btnShadowImage.setOnClickListener(this);

        ImageView btnSmoothImage = (ImageView) findViewById(R.id.btnSmoothForEffect);
        btnSmoothImage.setOnClickListener(this);

        ImageView btnSnowImage = (ImageView) findViewById(R.id.btnSnowForEffect);
        btnSnowImage.setOnClickListener(this);

        ImageView btnTintImage = (ImageView) findViewById(R.id.btnTintForEffect);
        btnTintImage.setOnClickListener(this);

        // The listener acts only on release, so each drag recomputes the effect once rather than
        // at every step.
        sbEffectValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                progValue = seekBar.getProgress();
                // Cleared first, so if tag matches no case below, the image view is set to null.
                effectedBitmap = null;

                pd = ProgressDialog.show(ApplyEffect.this, "", "Wait Please,Applying Effect..", true, true);

                // The effect runs off the UI thread, and the result is shown and the dialog
                // dismissed through runOnUiThread.
                new Thread() {

                    public void run() {
                        switch (tag) {
                        // For Black & white
                        case 1:
                            effectedBitmap = Utility.takeContrast(editableBitmap, progValue);
                            break;

                        // For Brightness
                        case 2:
                            // The bar gives a non-negative value, but brightness receives it
                            // negated. For example, progress 80 becomes -80, the same value the
                            // brightness button uses.
                            if (progValue != 0)
                                progValue = -progValue;
                            effectedBitmap = Utility.SetBrightness(editableBitmap, progValue);
                            break;

                        // For Boost Color
                        case 3:
                            effectedBitmap = Utility.boostColor(editableBitmap, 1, progValue);
                            break;

                        // For Color Contrast
                        case 4:
                            effectedBitmap = Utility.takeColorContrast(editableBitmap, progValue);
                            break;

                        // For Gamma
                        case 5:
                            // progValue / 10 is integer division. Progress 0 to 9 gives 0 and 15
                            // gives 1, and that same value is used for all three channels.
                            effectedBitmap = Utility.setGamma(editableBitmap, progValue / 10, progValue / 10, progValue / 10);
                            break;

                        // For Hue
                        case 6:
                            effectedBitmap = Utility.applyHueFilterEffect(editableBitmap, progValue);
                            break;

                        // For Saturation
                        case 7:
                            effectedBitmap = Utility.applySaturationFilter(editableBitmap, progValue);
                            break;

                        // For Sepia
                        case 8:
                            // Only the first argument follows the bar; the other three are the
                            // same constants used by the sepia button and its thumbnail.
                            effectedBitmap = Utility.applySepiaToningEffect(editableBitmap, progValue, 2.2, 0, 2.2);
                            break;

                        // For Smooth
                        case 9:
                            effectedBitmap = Utility.applySmoothEffect(editableBitmap, progValue);
                            break;

                        // For Tint
                        case 10:
                            effectedBitmap = Utility.applyTintEffect(editableBitmap, progValue);
                            break;

                        }
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                pd.dismiss();
                                imViewAndroid.setImageBitmap(effectedBitmap);
                            }
                        });
                    }
                }.start();

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

        });

        // All three colour bars share this activity's own listener, whose release handler runs the
        // gamma path.
        sbGreen.setOnSeekBarChangeListener(this);
        sbBlue.setOnSeekBarChangeListener(this);
        sbRed.setOnSeekBarChangeListener(this);
    }

    /**
     * Enable and Disable SeekBAr according to tag value
     * 
     * @param tagCurrentValue
     * @param maxValue
     * @param prevValue
     */

    public void enableDisableSeekbar(int tagCurrentValue, int maxValue, int prevValue) {
        // Any nonzero tag enables the bar with the given maximum and starting progress. For
        // example, colour boost passes (3, 100, 90), giving a range of 0 to 100 that starts at 90,
        // which matches the 90 used in onClick. A zero tag disables the bar and resets it to 0,
        // ignoring maxValue and prevValue.
        if (tagCurrentValue != 0) {

            sbEffectValue.setEnabled(true);
            sbEffectValue.setMax(maxValue);
            sbEffectValue.setProgress(prevValue);
        } else {
            sbEffectValue.setEnabled(false);
            sbEffectValue.setProgress(0);
        }

    }

    /**
     * On Click Listener for Buttons
     */
    private int btnId;

    @Override
    public void onClick(View view) {

        // The clicked id is kept in a field so the worker thread and its UI callback can both
        // switch on it.
        btnId = view.getId();
        // Buttons without an effect branch, such as Done and Clean, leave this null.
        effectedBitmap = null;
        pd = ProgressDialog.show(ApplyEffect.this, "", "Wait Please,Applying Effect..", true, true);

        // Each click restores the single effect bar and hides the colour rows. Only the gamma
        // branch of the UI callback reverses this.
        sbEffectValue.setVisibility(View.VISIBLE);

        llBlue.setVisibility(View.GONE);
        llGreen.setVisibility(View.GONE);
        llRed.setVisibility(View.GONE);

        new Thread() {
            public void run() {
                // Each branch sets tag and renders the effect at a default strength. Each default
                // matches the starting value later passed to enableDisableSeekbar, for example
                // contrast 100 with a maximum of 110, or hue 3 with a maximum of 10. Brightness is
                // the exception in sign: it renders -80 while the bar starts at 80, because the
                // bar handler negates the value.
                switch (btnId) {

                case R.id.btnResetForEffect:
                    // Reset shows Utility.tempImage, the same bitmap editableBitmap was taken
                    // from, and tag 0 later disables the bar.
                    tag = 0;
                    effectedBitmap = Utility.tempImage;
                    break;

                case R.id.btnBlackAndWhiteForEffect:
                    tag = 1;
                    effectedBitmap = Utility.takeContrast(editableBitmap, 50);
                    break;

                case R.id.btnBrigthnessForEffect:
                    tag = 2;
                    effectedBitmap = Utility.SetBrightness(editableBitmap, -80);
                    break;

                case R.id.btnHueForEffect:
                    tag = 6;
                    effectedBitmap = Utility.applyHueFilterEffect(editableBitmap, 3);
                    break;

                case R.id.btnColorBoostForEffect:
                    tag = 3;
                    effectedBitmap = Utility.boostColor(editableBitmap, 1, 90);
                    break;

                case R.id.btnContrastForEffect:
                    tag = 4;
                    effectedBitmap = Utility.takeColorContrast(editableBitmap, 100);
                    break;

                case R.id.btnDarkForEffect:
                    // Effects with tag 0 have no strength, so the UI callback disables the bar
                    // after them.
                    tag = 0;
                    effectedBitmap = Utility.applyDarkFilter(editableBitmap);
                    break;

                case R.id.btnEngraveForEffect:
                    tag = 0;
                    effectedBitmap = Utility.doEngrave(editableBitmap);
                    break;

                case R.id.btnEmbrossForEffect:
                    tag = 0;
                    effectedBitmap = Utility.doEmboss(editableBitmap);
                    break;

                case R.id.btnTintForEffect:
                    tag = 10;
                    effectedBitmap = Utility.applyTintEffect(editableBitmap, 80);
                    break;

                case R.id.btnSnowForEffect:
                    tag = 0;
                    effectedBitmap = Utility.applySnowFallingEffect(editableBitmap);
                    break;

                case R.id.btnSmoothForEffect:
                    tag = 9;
                    effectedBitmap = Utility.applySmoothEffect(editableBitmap, 5);
                    break;

                case R.id.btnSaturationForEffect:
                    tag = 7;
                    effectedBitmap = Utility.applySaturationFilter(editableBitmap, 1);
                    break;

                case R.id.btnSepiaForEffect:
                    tag = 8;
                    effectedBitmap = Utility.applySepiaToningEffect(editableBitmap, 50, 2.2, 0, 2.2);

                    break;

                case R.id.btnShadowForEffect:
                    tag = 0;
                    effectedBitmap = Utility.highlightImage(editableBitmap);
                    break;

                case R.id.btnGrayForEffect:
                    tag = 0;
                    effectedBitmap = Utility.grayScaleImage(editableBitmap);
                    break;

                case R.id.btnReflecationForEffect:
                    tag = 0;
                    effectedBitmap = Utility.getReflection(editableBitmap);
                    break;

                case R.id.btnFleaForEffect:
                    tag = 0;
                    effectedBitmap = Utility.applyFleaEffect(editableBitmap);
                    break;

                case R.id.btnGammaForEffect:
                    tag = 5;
                    effectedBitmap = Utility.setGamma(editableBitmap, 0.8, 0.8, 0.8);
                    break;

                // Done and Clean reach here and compute nothing, so effectedBitmap stays null.
                default:
                    break;
                }

                // tag and effectedBitmap were both set by the worker before this callback is
                // posted, so the bar setup below sees the new effect code.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        pd.dismiss();
                        // Picks the bar range and starting value for the clicked button. Buttons
                        // with tag 0 pass zeros, which just disables the bar.
                        switch (btnId) {
                        case R.id.btnResetForEffect:
                            enableDisableSeekbar(tag, 0, 0);
                            break;
                        case R.id.btnFleaForEffect:
                            enableDisableSeekbar(tag, 0, 0);
                            break;
                        case R.id.btnGrayForEffect:
                            enableDisableSeekbar(tag, 0, 0);
                            break;
                        case R.id.btnReflecationForEffect:
                            enableDisableSeekbar(tag, 0, 0);
                            break;
                        case R.id.btnShadowForEffect:
                            enableDisableSeekbar(tag, 0, 0);
                            break;
                        case R.id.btnEmbrossForEffect:
                            enableDisableSeekbar(tag, 0, 0);
                            break;
                        case R.id.btnEngraveForEffect:
                            enableDisableSeekbar(tag, 0, 0);
                            break;
                        case R.id.btnSnowForEffect:
                            enableDisableSeekbar(tag, 0, 0);
                            break;
                        case R.id.btnDarkForEffect:
                            enableDisableSeekbar(tag, 0, 0);
                            break;
                        case R.id.btnColorBoostForEffect:
                            enableDisableSeekbar(tag, 100, 90);
                            break;
                        case R.id.btnBlackAndWhiteForEffect:
                            enableDisableSeekbar(tag, 100, 50);
                            break;
                        case R.id.btnBrigthnessForEffect:
                            enableDisableSeekbar(tag, 100, 80);
                            break;
                        case R.id.btnContrastForEffect:
                            enableDisableSeekbar(tag, 110, 100);
                            break;

                        case R.id.btnSepiaForEffect:
                            enableDisableSeekbar(tag, 100, 50);
                            break;

                        case R.id.btnSaturationForEffect:
                            enableDisableSeekbar(tag, 10, 1);
                            break;
                        case R.id.btnTintForEffect:
                            enableDisableSeekbar(tag, 100, 80);
                            break;
                        case R.id.btnHueForEffect:
                            enableDisableSeekbar(tag, 10, 3);
                            break;
                        case R.id.btnSmoothForEffect:
                            enableDisableSeekbar(tag, 10, 5);
                            break;

                        // Gamma swaps the single bar for the three colour bars. Its nonzero tag
                        // still enables the now hidden single bar, with a maximum of 0.
                        case R.id.btnGammaForEffect:
                            llBlue.setVisibility(View.VISIBLE);
                            llGreen.setVisibility(View.VISIBLE);
                            llRed.setVisibility(View.VISIBLE);
                            sbEffectValue.setVisibility(View.GONE);
                            enableDisableSeekbar(tag, 0, 0);
                            break;

                        case R.id.btnCleanForEffect:
                            // The displayed bitmap becomes the result, so it must be read before
                            // setImageBitmap below replaces it with effectedBitmap. With no
                            // picture shown the screen closes without a result.
                            if (imViewAndroid.getDrawable() == null) {
                                finish();
                                break;
                            }
                            Utility.tempImage = ((BitmapDrawable) imViewAndroid.getDrawable()).getBitmap();
                            setResult(111, new Intent());
                            finish();
                            break;

                        // Behaves the same as Clean: the shown bitmap goes to Utility.tempImage
                        // with result code 111, or the screen just closes if nothing is shown.
                        case R.id.btnDoneApplyEffect:
                            if (imViewAndroid.getDrawable() == null) {
                                finish();
                                break;
                            }
                            Utility.tempImage = ((BitmapDrawable) imViewAndroid.getDrawable()).getBitmap();
                            setResult(111, new Intent());
                            finish();
                            break;

                        }
                        // Runs for every button. For Done and Clean, effectedBitmap is null, so
                        // this clears the view after the shown bitmap has already been saved.
                        imViewAndroid.setImageBitmap(effectedBitmap);
                    }
                });
            }
        }.start();

    }

    // Background Task for Creating Filter Images

    class CreateEffects extends AsyncTask<Void, Void, Void> {

        /**
         * Thumbnails are rendered in doInBackground and assigned to the buttons on the UI thread
         * in onPostExecute.
         */
        Bitmap bmpResetForEffect, bmpBlackAndWhiteForEffect, bmpBrigthnessForEffect, bmpContrastForEffect,
                bmpEmbrossForEffect, bmpGammaForEffect, bmpGrayForEffect, bmpSepiaForEffect;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared pd reference; onPostExecute dismisses whatever pd holds when it
            // runs.
            pd = ProgressDialog.show(ApplyEffect.this, "", "Wait...", true, true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each thumbnail uses the same parameters as the matching onClick branch, so the
            // preview matches what a click produces.
            bmpBlackAndWhiteForEffect = Utility.takeContrast(editableBitmap, 50);
            bmpBrigthnessForEffect = Utility.SetBrightness(editableBitmap, -80);
            bmpContrastForEffect = Utility.takeColorContrast(editableBitmap, 100);
            bmpEmbrossForEffect = Utility.doEmboss(editableBitmap);
            bmpGammaForEffect = Utility.setGamma(editableBitmap, 0.8, 0.8, 0.8);
            bmpGrayForEffect = Utility.grayScaleImage(editableBitmap);
            bmpSepiaForEffect = Utility.applySepiaToningEffect(editableBitmap, 50, 2.2, 0, 2.2);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The reset button shows the unmodified source image.
            btnResetForEffect.setImageBitmap(editableBitmap);
            btnBlackAndWhiteForEffect.setImageBitmap(bmpBlackAndWhiteForEffect);
            btnBrigthnessForEffect.setImageBitmap(bmpBrigthnessForEffect);
            btnContrastForEffect.setImageBitmap(bmpContrastForEffect);
            btnSepiaForEffect.setImageBitmap(bmpSepiaForEffect);
            btnEmbrossForEffect.setImageBitmap(bmpEmbrossForEffect);
            btnGammaForEffect.setImageBitmap(bmpGammaForEffect);
            btnGrayForEffect.setImageBitmap(bmpGrayForEffect);
            pd.dismiss();
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Gamma is applied per channel without a progress dialog. Here the division is floating
        // point, so a red progress of 8 gives 0.8, the same value the gamma button uses.
        new Thread() {
            public void run() {
                super.run();

                effectedBitmap = Utility.setGamma(editableBitmap, sbRed.getProgress() / 10.0,
                        sbGreen.getProgress() / 10.0, sbBlue.getProgress() / 10.0);

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        imViewAndroid.setImageBitmap(effectedBitmap);
                    }
                });
            }
        }.start();
    }

}
