/*
 * Drives the background screen through Robolectric: preset taps, the gallery pick and crop round
 * trip, and the blur screen's slider and done button. The assertions read the default shared
 * preferences directly to see which background mode and values were stored. pickAndCrop feeds both
 * activity results back by hand, so no gallery app is needed.
 */
package zenrono.knock.lock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.croplib.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zenrono.knock.lock.Flow;
import zenrono.knock.lock.R;
import zenrono.knock.lock.utils.BackgroundCache;
import zenrono.knock.lock.utils.BlurProcessor;

/** Job 5: choosing a preset or a cropped gallery photo as background, then blurring it. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The sandbox keeps app classes loaded across tests, so the static cache would carry over.
        BackgroundCache.images.clear();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static BackgroundActivity openBackgrounds(SettingActivity settings) {
        settings.findViewById(R.id.btn_settheme_settings).performClick();
        return Flow.next(settings, BackgroundActivity.class);
    }

    /** Picks {@code file} in the gallery, runs the cropper on it and hands its answer back. */
    private static void pickAndCrop(BackgroundActivity bg, File file) {
        bg.findViewById(R.id.btn_gallery).performClick();
        // The pick is expected under request code 1001 and the crop under 203.
        IntentForResult pick = shadowOf(bg).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1001, pick.requestCode);
        // Clearing the started list means the next lookup sees only what the pick's result starts.
        shadowOf(bg).clearNextStartedActivities();
        shadowOf(bg).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        IntentForResult crop = shadowOf(bg).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(203, crop.requestCode);
        shadowOf(bg).clearNextStartedActivities();
        // The cropper is only created, not resumed; whatever result it has set by then is handed
        // back to the background screen as the answer to request 203.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(bg).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    private static Bitmap shown(ImageView view) {
        // Null when the view has no drawable.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void tappingAPresetStoresItsPositionAndOpensTheBlurScreen() throws Exception {
        // Photo mode is switched on first, so the test can see a preset tap switch it off.
        prefs.edit().putBoolean("pref_bg_photo_enabled", true).putBoolean("pref_bg_enabled", false).commit();
        BackgroundActivity bg = openBackgrounds(Flow.openSettings());
        GridView grid = bg.findViewById(R.id.gvBackground);
        // There are 17 presets, at positions 0 to 16, and the loading dialog must be closed by
        // now.
        assertEquals(17, grid.getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Taps the last preset.
        grid.performItemClick(grid.getAdapter().getView(16, null, grid), 16, 16);
        assertFalse(prefs.getBoolean("pref_bg_photo_enabled", true));
        assertTrue(prefs.getBoolean("pref_bg_enabled", false));
        assertEquals(16, prefs.getInt("pref_bg_selected_position", 0));
        SetBlurBackgroundActivity blur = Flow.next(bg, SetBlurBackgroundActivity.class);
        // A preset tap leaves the background screen open, unlike a gallery photo.
        assertFalse(bg.isFinishing());
        // The presets are absent, so the chosen one shows nothing.
        assertNull(shown(blur.findViewById(R.id.imageview_Background)));
    }

    @Test
    public void presetsLoadOnceAndAreReusedWhenTheScreenIsOpenedAgain() throws Exception {
        BackgroundActivity first = openBackgrounds(Flow.openSettings());
        first.findViewById(R.id.btn_back).performClick();
        BackgroundActivity second = openBackgrounds(Flow.next(first, SettingActivity.class));
        // Still 17 after two visits, so the second visit reused the cache instead of adding
        // another 17.
        assertEquals(17, BackgroundCache.images.size());
        assertEquals(17, ((GridView) second.findViewById(R.id.gvBackground)).getAdapter().getCount());
    }

    @Test
    public void galleryPhotoIsCroppedToNineBySixteenSavedAndBlurredOnRelease() throws Exception {
        // Preset mode is switched on first, so the test can see the photo switch it off.
        prefs.edit().putBoolean("pref_bg_enabled", true).commit();
        // A 600x320 picture, black on its left half and white on its right.
        int[] pixels = new int[600 * 320];
        for (int i = 0; i < pixels.length; i++) {
            // i % 600 is the column: columns 0 to 299 are black and columns 300 to 599 are white.
            pixels[i] = i % 600 < 300 ? 0xFF000000 : 0xFFFFFFFF;
        }
        Bitmap picture = Bitmap.createBitmap(pixels, 600, 320, Bitmap.Config.ARGB_8888);
        File source = file("picked.png");
        try (OutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BackgroundActivity bg = openBackgrounds(Flow.openSettings());

        pickAndCrop(bg, source);
        String path = prefs.getString("pref_bg_photo_uri", "");
        Bitmap saved = BitmapFactory.decodeFile(path);
        // A 9:16 crop keeps the full height of 320 and gives a width of 320 * 9 / 16 = 180.
        assertEquals(180, saved.getWidth());
        assertEquals(320, saved.getHeight());
        assertTrue(prefs.getBoolean("pref_bg_photo_enabled", false));
        assertFalse(prefs.getBoolean("pref_bg_enabled", true));
        SetBlurBackgroundActivity blur = Flow.next(bg, SetBlurBackgroundActivity.class);
        // Unlike a preset tap, a gallery photo closes the background screen.
        assertTrue(bg.isFinishing());

        ImageView view = blur.findViewById(R.id.imageview_Background);
        Bitmap original = shown(view);
        assertTrue(saved.sameAs(original));
        SeekBar seekBar = blur.findViewById(R.id.seekbar_blur);
        seekBar.setProgress(10);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        Bitmap blurred = shown(view);
        // The longer side is capped at 200: 320 scales by 0.625, so 180x320 becomes 113x200.
        assertEquals(200, blurred.getHeight());
        BlurProcessor processor = BlurProcessor.getInstance(blur);
        processor.setMaxSize(200);
        processor.setRadius(10);
        // A processor set up with radius 10 and max size 200 must give the same pixels, which ties
        // the slider value to the blur radius.
        assertTrue(processor.apply(original).sameAs(blurred));

        blur.findViewById(R.id.btn_Done).performClick();
        // Done saves the slider's radius under prf_set_blur_radious.
        assertEquals(10, prefs.getInt("prf_set_blur_radious", 0));
        assertEquals("Set Background Successfully", ShadowToast.getTextOfLatestToast());

        seekBar.setProgress(0);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // Radius 0 shows the unblurred bitmap itself, not a copy of it.
        assertSame(original, shown(view));
    }

    @Test
    public void cancelledPickAndFailedCropLeaveTheBackgroundUnchanged() throws Exception {
        BackgroundActivity bg = openBackgrounds(Flow.openSettings());
        bg.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(bg).getNextStartedActivity();
        // A cancelled pick must not start the cropper.
        shadowOf(bg).receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(file("any.png"))));
        assertNull(shadowOf(bg).getNextStartedActivity());

        // A picked file that is gone: the cropper answers with its error result, 204.
        pickAndCrop(bg, file("gone.png"));
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bg).getNextStartedActivity());
        assertFalse(bg.isFinishing());
        // A failed crop stores no photo path and leaves the photo flag unset.
        assertFalse(prefs.contains("pref_bg_photo_uri"));
        assertFalse(prefs.contains("pref_bg_photo_enabled"));
    }
}
