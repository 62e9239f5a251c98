/*
 * First step of setting a passcode: four digit buttons append their labels to enteredCode while a
 * matching row of asterisks is shown, and continue saves the code under "pref_firstpassword"
 * through EventLogger and opens PasswordConfirmActivity. Before building the views, onCreate reads
 * the ad setup from the default shared preferences: comma-separated network id lists with their
 * separate counts, plus the ad unit ids. showBanner then loads the network at bannerIndex in the
 * priority list. Only the branch for id 2 moves on to the next entry when it fails.
 */
package zenrono.knock.lock.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zenrono.knock.lock.R;
import zenrono.knock.lock.utils.EventLogger;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.banners.BaseBannerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.snackbar.Snackbar;

import d.f.d.b0;
import d.f.d.c0;
import d.f.d.v;

import java.util.StringTokenizer;

public class PasscodeActivity extends AppCompatActivity implements View.OnClickListener {

    private SharedPreferences prefs;
    /**
     * enteredCode holds the real button labels, and maskBuffer holds one '*' per press so the
     * display never shows the code; both grow and clear together.
     */
    StringBuffer enteredCode,maskBuffer;
    TextView displayText;
    Activity activity;
    /**
     * bannerIndex is the position in bannerPriorityIds of the network being tried; only the id 2
     * failure callback increases it.
     */
    int bannerIndex = 0;
    /**
     * bannerPriorityCount is the number of valid entries in bannerPriorityIds, read from
     * "len_banner_priority".
     */
    int bannerPriorityCount;
    Button oneCodeButton, twoCodeButton, threeCodeButton, fourCodeButton;
    ImageView retryButton, continueButton, backButton;
    String admobBannerId, facebookBannerId;
    private String adNetworkOrder;

    /**
     * The arrays hold ten entries, so a stored count above 10 makes the parsing loops in onCreate
     * throw ArrayIndexOutOfBoundsException.
     */
    int[] adNetworkIds = new int[10];
    int[] bannerPriorityIds = new int[10];
    private String bannerPriorityOrder;
    int adNetworkCount;
    String appKey;
    String appnextPlacementId;

    private void loadFacebookBanner() {
        // Any exception is only printed, which leaves the container empty; the next network in the
        // priority list is not tried.
        try {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container_fb);
            adContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method has no try/catch, so an exception while building the view reaches showBanner and
     * then onCreate.
     */
    private void loadAdmobBanner() {
        LinearLayout adContainer = findViewById(R.id.banner_container_admob);
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(admobBannerId);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void loadAppnextBanner() {
        try {
            LinearLayout view = findViewById(R.id.banner_container_appnext);
            BaseBannerView bannerView = new BannerView(getApplicationContext());
            bannerView.setBannerSize(BannerSize.BANNER);
            bannerView.setPlacementId(appnextPlacementId);
            view.addView(bannerView);
            BannerAdRequest request = new BannerAdRequest();
            bannerView.loadAd(request);
        } catch (Exception e) {

            Toast.makeText(activity, "ads Not Loaded", Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }
    }

    private void showBanner() {
        // Ids map as 0 AdMob, 1 Facebook, 2 the banner_container_ironsrc container through b0, 3
        // Appnext; any other id, or an index at or past the count, shows nothing. Example: with
        // list "2,0" and count 2, id 2 is tried first, and if its error callback runs, bannerIndex
        // becomes 1 and AdMob loads.
        if (bannerIndex < bannerPriorityCount) {
            Log.e("banner list",String.valueOf(bannerPriorityIds[bannerIndex]));
            if (bannerPriorityIds[bannerIndex] == 0) {
                loadAdmobBanner();
            } else if (bannerPriorityIds[bannerIndex] == 1) {
                loadFacebookBanner();
            } else if (bannerPriorityIds[bannerIndex] == 2) {
                b0.b(this, appKey, b0.a_2.BANNER);
                FrameLayout container = findViewById(R.id.banner_container_ironsrc);
                final c0 banner = b0.a(this, v.d);
                // The banner goes in at child position 0, full width and as tall as its content.
                container.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                banner.setBannerListener(new d.f.d.g1.a_2() {

                    @Override
                    public void a(d.f.d.d1.c_2 error) {
                        // Views may only be changed on the UI thread, so the cleanup and the retry
                        // are posted there.
                        PasscodeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failed banner is removed first, so its view is gone from the
                                // container before the next network is tried.
                                container.removeAllViews();
                                // on failure, fall through to the next network in the priority list
                                if (bannerIndex < bannerPriorityCount) {
                                    // When the last entry fails, bannerIndex reaches
                                    // bannerPriorityCount and the recursive call does nothing,
                                    // which ends the chain; with count 1, index 0 fails, index
                                    // becomes 1, and 1 < 1 is false.
                                    bannerIndex++;
                                    showBanner();
                                }
                            }
                        });
                    }

                    @Override
                    public void b() {
                    }

                    @Override
                    public void c() {
                    }

                });
                b0.e(banner);
            } else if (bannerPriorityIds[bannerIndex] == 3) {
                loadAppnextBanner();
            }

        }

    }

    private void updateContinueState() {
        // At eight presses the digit buttons are disabled, which caps the code at eight
        // characters. The else branch always runs for lengths under 8, so the first press enables
        // continue with the pressed icon; at length 8, continue keeps the enabled state set at
        // length 7.
        if (enteredCode.length() == 8) {
            oneCodeButton.setEnabled(false);
            twoCodeButton.setEnabled(false);
            threeCodeButton.setEnabled(false);
            fourCodeButton.setEnabled(false);
        } else if (enteredCode.length() >= 0) {
            continueButton.setImageResource(R.drawable.ic_continue_press);
            continueButton.setEnabled(true);
        }
    }

    private void clearPasscode() {
        // Nothing happens when the code is empty. Otherwise both buffers and the display are
        // reset, and the button states are set back to how they were before any press.
        if (enteredCode.length() != 0) {
            enteredCode.setLength(0);
            maskBuffer.setLength(0);
            displayText.setText("");
            continueButton.setImageResource(R.drawable.ic_continue);
            continueButton.setEnabled(false);
            oneCodeButton.setEnabled(true);
            twoCodeButton.setEnabled(true);
            threeCodeButton.setEnabled(true);
            fourCodeButton.setEnabled(true);
        }
    }

    private void initViews() {
        oneCodeButton = findViewById(R.id.btn_onecode_passcode);
        twoCodeButton = findViewById(R.id.btn_twocode_passcode);
        threeCodeButton = findViewById(R.id.btn_threecode_passcode);
        fourCodeButton = findViewById(R.id.btn_fourcode_passcode);
        retryButton = findViewById(R.id.btn_retry_passcode);
        continueButton = findViewById(R.id.btn_continue_passcode);
        backButton = findViewById(R.id.btn_back);
        displayText = findViewById(R.id.txt_displaycode);

        //ItemClick
        oneCodeButton.setOnClickListener(this);
        twoCodeButton.setOnClickListener(this);
        threeCodeButton.setOnClickListener(this);
        fourCodeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Instead of finishing, back opens SettingActivity, and super is not called, so this
        // activity stays in the back stack.
        Intent backPressIntent = new Intent(activity, SettingActivity.class);
        startActivity(backPressIntent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_onecode_passcode: {
                // The stored code is made of the buttons' displayed labels, so changing the label
                // text changes the saved passcode; the mask grows by one '*' in step.
                enteredCode.append(oneCodeButton.getText().toString());
                maskBuffer.append("*");
                displayText.setText(maskBuffer.toString());
                updateContinueState();
                break;
            }

            case R.id.btn_twocode_passcode: {
                enteredCode.append(twoCodeButton.getText().toString());
                maskBuffer.append("*");
                displayText.setText(maskBuffer.toString());
                updateContinueState();
                break;
            }
            case R.id.btn_threecode_passcode: {
                enteredCode.append(threeCodeButton.getText().toString());
                maskBuffer.append("*");
                displayText.setText(maskBuffer.toString());
                updateContinueState();
                break;
            }
            case R.id.btn_fourcode_passcode: {
                enteredCode.append(fourCodeButton.getText().toString());
                maskBuffer.append("*");
                displayText.setText(maskBuffer.toString());
                updateContinueState();
                break;
            }
            case R.id.btn_retry_passcode: {
                clearPasscode();
                break;
            }
            case R.id.btn_continue_passcode:
                // Continue is disabled while empty, but this check still shows a Snackbar if it is
                // reached with no code entered.
                if (enteredCode.length() != 0) {
                    // This activity is not finished, so returning from PasswordConfirmActivity
                    // shows the code still entered here.
                    EventLogger.savePreference("pref_firstpassword", enteredCode.toString(),
                            getApplicationContext());
                    Intent startUnlockIntent = new Intent(getApplicationContext(),
                            PasswordConfirmActivity.class);
                    startActivity(startUnlockIntent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    Snackbar.make(continueButton, "Please Enter Password", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_back:

                // The on-screen back button does the same as onBackPressed.
                Intent backIntent = new Intent(activity, SettingActivity.class);
                startActivity(backIntent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

                break;


        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        adNetworkOrder = prefs.getString("str_adnetwork_AllBebyName", "");
        bannerPriorityOrder = prefs.getString("str_banner_priority", "");
        // Counts are stored apart from their lists, and each loop reads exactly that many tokens;
        // "0,1,3" with count 3 fills the first three entries and leaves the rest 0. A count larger
        // than the number of tokens makes nextToken throw NoSuchElementException, and a
        // non-numeric token makes parseInt throw.
        adNetworkCount = prefs.getInt("len_adnetwork_AllBebyName", 0);

        bannerPriorityCount = prefs.getInt("len_banner_priority", 0);
        // With the default "" and count 0, no token is ever read, so the loops are skipped and no
        // banner is shown.
        StringTokenizer adNetworkST = new StringTokenizer(adNetworkOrder, ",");

        for (int i = 0; i < adNetworkCount; i++)
            adNetworkIds[i] = Integer.parseInt(adNetworkST.nextToken());

        StringTokenizer bannerST = new StringTokenizer(bannerPriorityOrder, ",");

        for (int i = 0; i < bannerPriorityCount; i++)
            bannerPriorityIds[i] = Integer.parseInt(bannerST.nextToken());

        appnextPlacementId = prefs.getString("appnext_id", "");
        appKey = prefs.getString("appkey", "");
        admobBannerId = prefs.getString("banner_admob", "");
        facebookBannerId = prefs.getString("banner_fbads", "");
        // The layout has to be set before initViews, because findViewById searches only the
        // current content view.
        setContentView(R.layout.activity_passcode);
        initViews();

        // activity is used by the Appnext toast and the back navigation, and listeners fire only
        // after onCreate returns, so setting it and the buffers after initViews still comes before
        // any click.
        activity = this;
        enteredCode = new StringBuffer();
        maskBuffer = new StringBuffer();
        // showBanner runs last, after the priority ids, ad unit ids and layout are all in place.
        showBanner();
    }
}
