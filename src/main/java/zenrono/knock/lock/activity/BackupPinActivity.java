/*
 * Shows a screen where the user enters a four-character backup PIN. On Done it saves the PIN, the
 * email field and a set-PIN flag, then opens SettingActivity, but it first tries to show an
 * interstitial ad when one is ready. onCreate reads two comma-separated priority lists of network
 * codes and the ad unit ids from default SharedPreferences. loadInterstitial then walks
 * adNetworkOrder and loadBanner walks bannerOrder, and failure callbacks move each walk to the
 * next code. The interstitial callback that reports a load writes its code into loadedAdType,
 * which onClick reads to choose an ad; that ad's close callback later runs the same
 * save-and-navigate steps onClick runs directly when nothing is ready.
 */
package zenrono.knock.lock.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenrono.knock.lock.R;
import zenrono.knock.lock.utils.SharedPrefUtils;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyZone;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import d.f.d.b0;
import d.f.d.c0;
import d.f.d.g1.k;
import d.f.d.v;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Registered as the click listener for both the Done and back buttons, so every tap on this screen
 * goes through onClick.
 */
public class BackupPinActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Masked PIN field; its text is only read when Done is tapped.
     */
    EditText backupPinInput;
    ImageView doneButton, backButton;
    /**
     * Set to this in onCreate before any loader runs, because the interstitial and native loaders
     * and every Intent use it as their Context.
     */
    Activity hostActivity;
    /**
     * backupPin is filled in onClick before an ad is shown, and the ad close callbacks read it
     * later, so it must be set before any ad is displayed.
     */
    String backupEmail, backupPin;
    private SharedPreferences prefs;
    //Ad network order
    private String adNetworkOrderCsv;
    /**
     * Holds at most ten codes; a stored length above ten makes the parse loop in onCreate throw
     * ArrayIndexOutOfBoundsException.
     */
    int[] adNetworkOrder = new int[10];
    /**
     * Stored separately from the CSV string and defaults to 0, in which case loadInterstitial does
     * nothing and loadedAdType stays 7.
     */
    int adNetworkCount;
    /**
     * Position of the network currently being tried; only failure callbacks advance it, one step
     * at a time.
     */
    int adNetworkIndex = 0;
    // 7 means no interstitial has been loaded yet
    int loadedAdType = 7;
    //Banner order
    private String bannerOrderCsv;
    /**
     * Same format and ten-slot limit as adNetworkOrder, but its codes select native or banner
     * networks for loadBanner.
     */
    int[] bannerOrder = new int[10];
    /**
     * Defaults to 0, which leaves every banner container empty.
     */
    int bannerCount;
    /**
     * Advanced only by the code 2 banner failure path.
     */
    int bannerIndex = 0;
    //AdObjects
    private InterstitialAd admobInterstitial;
    private NativeAd fbNativeAd;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    private UnifiedNativeAd admobNativeAd;
    private NativeAdLayout fbAdContainer;
    LinearLayout admobAdContainer, appnextAdContainer;
    private RelativeLayout adLayout;
    private d.f.d.g1.p ironSourceOfferwallListener;
    k ironSourceInterstitialListener;
    Interstitial appnextInterstitial;
    /**
     * Assigned only in the AdColony onRequestFilled callback, just before loadedAdType becomes 6,
     * so onClick's case 6 reads it only after it has been assigned.
     */
    AdColonyInterstitial adColonyInterstitial;
    //AdUnitIDs
    String fbInterstitialId, fbNativeId, adMobInterstitialId, adMobNativeId, adColonyZoneId, adColonyInterstitialId, appnextInterstitialId, appKey;
    /**
     * Unity game id goes to UnityAds.initialize; the placement id is checked with isReady in
     * onClick.
     */
    private String unityGameId, unityPlacementId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every ordering value and ad id on this screen comes from the app's default preferences
        // file.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Example: "1,0,4" with a stored length of 3 fills adNetworkOrder with {1, 0, 4}, so
        // Facebook is tried first, then AdMob, then Unity.
        adNetworkOrderCsv = prefs.getString("str_adnetwork_NamePass", "");
        bannerOrderCsv = prefs.getString("str_banner_priority", "");
        // The lengths must not exceed the token counts: a count of 3 with only "1,0" makes
        // nextToken throw NoSuchElementException, while extra tokens beyond the count are ignored.
        adNetworkCount = prefs.getInt("len_adnetwork_NamePass", 0);
        bannerCount = prefs.getInt("len_banner_priority", 0);

        StringTokenizer adNetworkST = new StringTokenizer(adNetworkOrderCsv, ",");
        for (int i = 0; i < adNetworkCount; i++) {
            String token = adNetworkST.nextToken();
            // parseInt rejects spaces and non-digits, so "1, 0" throws NumberFormatException on
            // the token " 0".
            adNetworkOrder[i] = Integer.parseInt(token);
        }

        StringTokenizer bannerST = new StringTokenizer(bannerOrderCsv, ",");
        for (int i = 0; i < bannerCount; i++) {
            String token = bannerST.nextToken();
            bannerOrder[i] = Integer.parseInt(token);
        }
        // Each missing id becomes an empty string rather than null.
        adColonyInterstitialId = prefs.getString("interadcolony", "");
        adColonyZoneId = prefs.getString("zoneidadcolony", "");
        appnextInterstitialId = prefs.getString("interappnext", "");
        adMobInterstitialId = prefs.getString("interAdmob", "");
        fbInterstitialId = prefs.getString("interFbads", "");
        appKey = prefs.getString("appkey", "");
        adMobNativeId = prefs.getString("native_admob", "");
        fbNativeId = prefs.getString("native_fbads", "");
        unityGameId = prefs.getString("unityid", "");
        unityPlacementId = prefs.getString("placementunityid", "");

        // The layout must be set before bindViews, because findViewById returns null without it.
        setContentView(R.layout.activity_backuppin);
        bindViews();
        // Assigned before loadInterstitial and loadBanner, which pass hostActivity to several ad
        // constructors.
        hostActivity = this;
        // Loading starts as soon as the screen opens, so an ad may be ready by the time four
        // characters are typed; if not, loadedAdType is still 7 and Done proceeds at once.
        loadInterstitial();
        loadBanner();
        Appnext.init(hostActivity);

    }

    @Override
    public void onBackPressed() {
        // Returns to PasswordConfirmActivity with a slide animation instead of calling super, so
        // the default finish of this activity does not happen.
        Intent backpressedIntent = new Intent(hostActivity, PasswordConfirmActivity.class);
        startActivity(backpressedIntent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    private void bindViews() {
        //init
        backupPinInput = findViewById(R.id.edt_backuppin);
        // The Done and back controls are ImageViews acting as buttons.
        doneButton = findViewById(R.id.btn_done_backuppin);
        backButton = findViewById(R.id.btn_back);
        //listeners
        doneButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // styling
        backupPinInput.setTypeface(Typeface.DEFAULT);
        // Shows each character as a dot while getText still returns the typed characters.
        backupPinInput.setTransformationMethod(new PasswordTransformationMethod());

    }

    @Override
    public void onClick(View view) {
        // The two cases match the ids wired in bindViews; taps from any other view fall through
        // and do nothing.
        switch (view.getId()) {
            case R.id.btn_done_backuppin:
                // Stored in the field, not a local, because the ad close callbacks run later and
                // read backupPin from there.
                backupPin = backupPinInput.getText().toString();
                // Only the length is checked: "12" or an empty field shows the prompt snackbar,
                // and any four characters go on to the ad or save step.
                if (backupPin.length() == 4) {
                    // Branches 0 to 5 each check that their ad is still ready and, if not, run the
                    // save-and-navigate steps inline; when an ad is shown, saving is left to that
                    // ad's close callback.
                    switch (loadedAdType) {
                        case 0:
                            // When the AdMob ad shows, onAdClosed in loadInterstitial finishes the
                            // flow after the user dismisses it.
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                // The save order is PIN, email, then the prf_set_pin flag, and
                                // only after that SettingActivity starts, so the next screen sees
                                // all three values.
                                SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                                SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                                Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                                // CLEAR_TOP removes any activities sitting above an existing
                                // SettingActivity in the task instead of stacking a new copy on
                                // top of them.
                                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                                startActivity(settingIntent);
                                // The snackbar is attached to this screen's Done view while
                                // SettingActivity is already starting.
                                Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                                // Called right after startActivity so that the fade replaces the
                                // default transition for this navigation.
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;

                        case 1:
                            // Code 1: when the ad shows, onInterstitialDismissed does the save.
                            if (fbInterstitial.isAdLoaded()) {
                                fbInterstitial.show();
                            } else {
                                SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                                SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                                Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                                startActivity(settingIntent);
                                Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;

                        case 2:
                            // Code 2: when b0.c() returns true, b0.i is called with "Home_Screen"
                            // and the save is left to c() in the listener registered in
                            // loadInterstitial.
                            if (b0.c()) {
                                b0.i("Home_Screen");
                            } else {
                                SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                                SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                                Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                                startActivity(settingIntent);
                                Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;

                        case 3:
                            // Code 3: when b0.d() returns true, b0.j is called with "Home_Screen"
                            // and the save is left to s() in the listener registered in
                            // loadInterstitial.
                            if (b0.d()) {
                                b0.j("Home_Screen");
                            } else {
                                SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                                SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                                Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                                startActivity(settingIntent);
                                Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;

                        case 4:
                            // Readiness is checked for unityPlacementId, but show is called
                            // without a placement; the save then runs in onUnityAdsFinish.
                            if (UnityAds.isReady(unityPlacementId)) {
                                UnityAds.show(this);
                            } else {
                                SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                                SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                                Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                                startActivity(settingIntent);
                                Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;

                        case 5:
                            // Code 5: a shown Appnext ad finishes the flow in its OnAdClosed
                            // callback.
                            if (appnextInterstitial.isAdLoaded()) {
                                appnextInterstitial.showAd();

                            } else {
                                SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                                SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                                Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                                startActivity(settingIntent);
                                Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;

                        case 6:
                            // There is no readiness check here; reaching code 6 means
                            // onRequestFilled has already stored the ad, and onClosed does the
                            // save.
                            adColonyInterstitial.show();
                            break;
                        // The initial value: no interstitial reported a load, so the PIN is saved
                        // and SettingActivity opens straight away.
                        case 7:
                            SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                            SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                            Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                            startActivity(settingIntent);
                            Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            break;


                        // Codes outside 0 to 7 make Done do nothing.
                        default:
                            break;
                    }
                } else {
                    // Shown for any length other than four, including an empty field and five or
                    // more characters.
                    Snackbar.make(doneButton, "Please Enter Backup Pin", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_back:
                // Does the same as onBackPressed: return to PasswordConfirmActivity with a slide
                // animation.
                Intent backintent = new Intent(hostActivity, PasswordConfirmActivity.class);
                startActivity(backintent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;
        }
    }

    //Ad network sequence

    private void loadInterstitial() {
        // Tries the network at adNetworkIndex; each failure callback increments the index and
        // calls this method again, so networks are tried one at a time in stored order. Example:
        // order {0, 1} with count 2: AdMob fails, the index becomes 1 and Facebook loads; if that
        // fails too, the index becomes 2, this check fails and loadedAdType stays 7.
        if (adNetworkIndex < adNetworkCount) {
            // Logs the code being tried at error level under the tag "savedlist".
            Log.e("savedlist", String.valueOf(adNetworkOrder[adNetworkIndex]));
            if (adNetworkOrder[adNetworkIndex] == 0) {
                // A new AdMob interstitial is built on each attempt with this activity as context
                // and the preference-supplied unit id.
                admobInterstitial = new InterstitialAd(this);
                admobInterstitial.setAdUnitId(adMobInterstitialId);
                AdRequest adRequest = new AdRequest.Builder().build();
                admobInterstitial.loadAd(adRequest);
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Makes onClick take branch 0 on the next Done tap.
                        loadedAdType = 0;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Fall back to the next network in the order.
                        super.onAdFailedToLoad(loadAdError);
                        // After the increment the index may equal the count, and the recursive
                        // call then returns without loading anything.
                        if (adNetworkIndex < adNetworkCount) {
                            ++adNetworkIndex;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                        // Runs once the user dismisses the AdMob ad and completes the Done tap
                        // that showed it, using the backupPin stored in onClick.
                        SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                        SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                        Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                        startActivity(settingIntent);
                        Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });

            } else if (adNetworkOrder[adNetworkIndex] == 1) {
                // Built with hostActivity, which onCreate assigns before this method first runs.
                fbInterstitial = new com.facebook.ads.InterstitialAd(hostActivity, fbInterstitialId);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }


                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // Same save-and-navigate steps as onClick, run after the Facebook ad is
                        // dismissed.
                        SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                        SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                        Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                        startActivity(settingIntent);
                        Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }


                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A Facebook load or display error moves on to the next code in the order.
                        if (adNetworkIndex < adNetworkCount) {
                            ++adNetworkIndex;
                            loadInterstitial();
                        }


                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Makes onClick take branch 1.
                        loadedAdType = 1;

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
                // The listener is attached through the load config rather than a setter, so it
                // must be passed in this builder chain.
                fbInterstitial.loadAd(
                        fbInterstitial.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());
            } else if (adNetworkOrder[adNetworkIndex] == 2) {

                b0.g(ironSourceInterstitialListener);
                b0.b(this, appKey, b0.a_2.INTERSTITIAL);
                b0.f();
                // This listener links the code 2 callbacks to this screen: e() records code 2, a()
                // and b() both fall through to the next network, and c() runs the
                // save-and-navigate steps.
                b0.g(new k() {
                    @Override
                    public void e() {
                        loadedAdType = 2;
                    }

                    @Override
                    public void a(d.f.d.d1.c_2 error) {
                        if (adNetworkIndex < adNetworkCount) {
                            ++adNetworkIndex;
                            loadInterstitial();
                        }

                    }

                    @Override
                    public void b(d.f.d.d1.c_2 error) {
                        if (adNetworkIndex < adNetworkCount) {
                            ++adNetworkIndex;
                            loadInterstitial();
                        }

                    }

                    @Override
                    public void c() {
                        // Completes the Done tap that called b0.i in onClick.
                        SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                        SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                        Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                        startActivity(settingIntent);
                        Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                    @Override
                    public void d() {

                    }

                    @Override
                    public void h() {

                    }

                    @Override
                    public void f() {

                    }


                });

            } else if (adNetworkOrder[adNetworkIndex] == 3) {

                b0.h(ironSourceOfferwallListener);
                b0.b(this, appKey, b0.a_2.OFFERWALL);
                // p() records code 3 whatever its boolean argument is, and onClick then checks
                // b0.d() before calling b0.j; r() and o() fall through to the next network, and
                // s() completes the save.
                b0.h(new d.f.d.g1.p() {
                    @Override
                    public void p(boolean available) {
                        loadedAdType = 3;
                    }

                    @Override
                    public boolean m(int credits, int totalCredits, boolean totalCreditsFlag) {
                        return true;
                    }

                    @Override
                    public void r(d.f.d.d1.c_2 error) {
                        // Falls through to the next network code, like the other failure paths.
                        if (adNetworkIndex < adNetworkCount) {
                            ++adNetworkIndex;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void k() {

                    }

                    @Override
                    public void s() {
                        // Completes the Done tap that called b0.j in onClick.
                        SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                        SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                        Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                        startActivity(settingIntent);
                        Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                    @Override
                    public void o(d.f.d.d1.c_2 error) {
                        // Second failure path for code 3, handled the same way as r().
                        if (adNetworkIndex < adNetworkCount) {
                            ++adNetworkIndex;
                            loadInterstitial();
                        }
                    }
                });

            } else if (adNetworkOrder[adNetworkIndex] == 4) {
                // The same unityListener instance is added on every attempt and removed in
                // onDestroy; the third initialize argument is Unity Ads' test-mode flag.
                UnityAds.addListener(unityListener);
                UnityAds.initialize(this, unityGameId, true);

            } else if (adNetworkOrder[adNetworkIndex] == 5) {
                // Callbacks are attached after loadAd is called on this new Interstitial.
                appnextInterstitial = new Interstitial(this, appnextInterstitialId);
                appnextInterstitial.loadAd();
                appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                    @Override
                    public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                        // Makes onClick take branch 5.
                        loadedAdType = 5;
                    }
                });
                appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                    @Override
                    public void adOpened() {

                    }
                });

                appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public void adClicked() {

                    }
                });

                appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {
                        // Completes the Done tap that called showAd in onClick.
                        SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                        SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                        Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                        startActivity(settingIntent);
                        Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });

                appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {
                        // Falls through to the next network code.
                        if (adNetworkIndex < adNetworkCount) {
                            ++adNetworkIndex;
                            loadInterstitial();
                        }

                    }
                });


            } else if (adNetworkOrder[adNetworkIndex] == 6) {
                //Adcolony code
                com.adcolony.sdk.AdColony.configure(this, adColonyInterstitialId, adColonyZoneId);
                // onRequestFilled() keeps the loaded ad for onClick and marks code 6.
                // onRequestNotFilled() moves on to the next network, and onClosed() completes the flow.
                com.adcolony.sdk.AdColonyInterstitialListener adColonyListener = new com.adcolony.sdk.AdColonyInterstitialListener() {
                    @Override
                    public void onRequestFilled(AdColonyInterstitial adColonyAd) {
                        // Stored before the code changes, so case 6 in onClick never sees code 6
                        // without an ad object.
                        adColonyInterstitial = adColonyAd;
                        loadedAdType = 6;
                    }

                    @Override
                    public void onRequestNotFilled(AdColonyZone adColonyZone) {
                        // On an unfilled request the walk moves to the next code.
                        super.onRequestNotFilled(adColonyZone);
                        if (adNetworkIndex < adNetworkCount) {
                            ++adNetworkIndex;
                            loadInterstitial();
                        }

                    }

                    @Override
                    public void onClosed(AdColonyInterstitial adColonyAd) {
                        // The save and SettingActivity launch run only after the AdColony ad
                        // closes.
                        super.onClosed(adColonyAd);
                        SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
                        SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
                        Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
                        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
                        startActivity(settingIntent);
                        Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                };
                // The zone id passed here is the same one given to configure above.
                com.adcolony.sdk.AdColony.requestInterstitial(adColonyZoneId, adColonyListener);
            }

        }
    }


    private void loadBanner() {
        // Walks bannerOrder like loadInterstitial walks adNetworkOrder, but only the code 2
        // failure path advances bannerIndex; the native loaders for codes 0, 1 and 3 do not call
        // loadBanner again, so a failure there ends the walk.
        if (bannerIndex < bannerCount) {
            // Logs the banner code being tried under the tag "banner list".
            Log.e("banner list", String.valueOf(bannerOrder[bannerIndex]));
            if (bannerOrder[bannerIndex] == 0) {
                loadAdMobNative();


            } else if (bannerOrder[bannerIndex] == 1) {
                loadFbNative();


            } else if (bannerOrder[bannerIndex] == 2) {

                // Passes the same appKey used by the interstitial codes 2 and 3.
                b0.b(this, appKey, b0.a_2.BANNER);

                final FrameLayout bannerContainer = findViewById(R.id.banner_ironSource_ad_container);
                // The view returned by b0.a is inserted at index 0 of the container, full width
                // and wrap-content height.
                final c0 IronSourceBanner = b0.a(this, v.e);
                bannerContainer.addView(IronSourceBanner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                IronSourceBanner.setBannerListener(new d.f.d.g1.a_2() {
                    @Override
                    public void b() {
                    }

                    @Override
                    public void c() {
                    }

                    @Override
                    public void a(d.f.d.d1.c_2 ironSourceError) {
                        // The view change is posted with runOnUiThread, and the container is
                        // emptied before the next banner code is tried so a failed banner does not
                        // remain on screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bannerContainer.removeAllViews();
                                if (bannerIndex < bannerCount) {
                                    ++bannerIndex;
                                    loadBanner();
                                }

                            }
                        });
                    }
                });

                // Called only after the view is in the container and its listener is set.
                b0.e(IronSourceBanner);


            } else if (bannerOrder[bannerIndex] == 3) {
                // Code 3 fills the Appnext container; codes above 3 show no banner.
                loadAppnextNative();
            }
        }

    }

    private void loadAppnextNative() {
        // The native ad reuses the Appnext interstitial placement id.
        final com.appnext.nativeads.NativeAd appnextNativeAd = new com.appnext.nativeads.NativeAd(hostActivity, appnextInterstitialId);
        appnextNativeAd.setPrivacyPolicyColor(0);
        appnextAdContainer = findViewById(R.id.native_appnext_ad_container);
        // Inflated with attachToRoot false and then added explicitly, so the layout params come
        // from the container.
        adLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.ad_view_small, appnextAdContainer, false);
        appnextAdContainer.addView(adLayout);
        final NativeAdView adView = adLayout.findViewById(R.id.na_view);
        final ImageView icon = adLayout.findViewById(R.id.na_icon);
        final TextView title = adLayout.findViewById(R.id.na_title);
        final TextView rating = adLayout.findViewById(R.id.rating);
        final MediaView mediaLayout = adLayout.findViewById(R.id.na_media);
        // description, install and callToAction are looked up in the whole activity layout, not
        // inside adLayout.
        final TextView description = findViewById(R.id.description);
        final Button install = findViewById(R.id.install);
        final RelativeLayout callToAction = findViewById(R.id.main_native_ad_call_to_action);
        final ArrayList<View> clickableViews = new ArrayList<View>();
        clickableViews.add(install);
        clickableViews.add(mediaLayout);

        appnextNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd nativeAd, AppnextAdCreativeType appnextAdCreativeType) {
                super.onAdLoaded(nativeAd, appnextAdCreativeType);
                // The call-to-action block is shown on a successful load and hidden with GONE on
                // error, so a failed load takes up no space.
                callToAction.setVisibility(View.VISIBLE);
                nativeAd.downloadAndDisplayImage(icon, nativeAd.getIconURL());
                title.setText(nativeAd.getAdTitle());
                nativeAd.setMediaView(mediaLayout);
                rating.setText(nativeAd.getStoreRating());
                description.setText(nativeAd.getAdDescription());
                // The whole NativeAdView is registered as the clickable area.
                nativeAd.registerClickableViews(adView);
                nativeAd.setNativeAdView(adView);
            }

            @Override
            public void onError(com.appnext.nativeads.NativeAd nativeAd, AppnextError appnextError) {
                super.onError(nativeAd, appnextError);
                callToAction.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(com.appnext.nativeads.NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
            }

            @Override
            public void adImpression(com.appnext.nativeads.NativeAd nativeAd) {
                super.adImpression(nativeAd);
            }

        });
        // Requests any creative type, caches only static assets, and limits video to short,
        // low-quality clips.
        appnextNativeAd.loadAd(new NativeAdRequest().setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY).
                setCreativeType(NativeAdRequest.CreativeType.ALL).setVideoLength(NativeAdRequest.VideoLength.SHORT).setVideoQuality(NativeAdRequest.VideoQuality.LOW));
    }


    private void bindFbNativeAd(NativeAd nativeAd) {
        // Detaches the ad from any earlier view before it is bound to the newly inflated layout.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        fbAdContainer = findViewById(R.id.native_facebook_ad_container);
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        // Inflate the Ad view.
        adLayout = (RelativeLayout) inflater.inflate(R.layout.native_fb_small, fbAdContainer, false);
        fbAdContainer.addView(adLayout);


        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The options view is tied to fbAdContainer, the layout that holds this native ad.
        AdOptionsView adOptionsView = new AdOptionsView(hostActivity, nativeAd, fbAdContainer);
        // Cleared first so that rebinding never leaves two options views.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        com.facebook.ads.MediaView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSponsorLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        // INVISIBLE rather than GONE keeps the button's space so the layout does not shift.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        nativeAdSponsorLabel.setText(nativeAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adLayout, nativeAdMedia, nativeAdIcon, clickableViews);

    }


    private void loadFbNative() {
        // Kept in a field so onAdLoaded can tell whether a callback belongs to the current ad.
        fbNativeAd = new NativeAd(hostActivity, fbNativeId);

        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {


            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores a callback for an ad that is no longer the current one, for example
                // after fbNativeAd has been replaced.
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                bindFbNativeAd(fbNativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }


    /**
     * Registers each asset view with the UnifiedNativeAdView, but fills only the headline, call to
     * action and icon from the ad.
     */
    private void populateAdMobView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide the call to action and icon when the ad has none.
        if (nativeAd.getCallToAction() == null) {
            // The call to action is hidden but keeps its space, while a missing icon below uses
            // GONE and gives up its space.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);


    }

    private void loadAdMobNative() {
        AdLoader.Builder builder = new AdLoader.Builder(this, adMobNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previous native ad is destroyed before its field is overwritten, so only one
                // AdMob native ad is held at a time.
                if (admobNativeAd != null) {
                    admobNativeAd.destroy();
                }
                admobNativeAd = unifiedNativeAd;
                admobAdContainer = findViewById(R.id.native_admob_ad_container);
                // Inflated without a parent; the container is cleared first, so it always holds
                // exactly one ad view.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_view_small, null);
                populateAdMobView(unifiedNativeAd, adView);
                admobAdContainer.removeAllViews();
                admobAdContainer.addView(adView);

            }
        });

        // Video creatives start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // The failure callback is empty, so an AdMob native failure does not move to the next
        // banner code.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {

            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // This screen's one Unity listener: added for code 4, removed when the screen is destroyed.
    private final UnityAdsResultListener unityListener = new UnityAdsResultListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // UnityAds listeners are registered globally, so removing it here stops callbacks from
        // reaching this screen once it is destroyed.
        UnityAds.removeListener(unityListener);
    }

    /**
     * An inner, non-static class, so its callbacks can read and write this activity's fields
     * directly.
     */
    private class UnityAdsResultListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            // A ready report for any placement sets code 4; onClick still checks readiness for
            // unityPlacementId before showing.
            loadedAdType = 4;
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

            // Runs for every finish state, so a skipped or failed Unity ad still saves the PIN and
            // opens SettingActivity.
            SharedPrefUtils.putString("pref_backup_pin", backupPin, getApplicationContext());
            SharedPrefUtils.putString("pref_backup_email", backupEmail, getApplicationContext());
            Intent settingIntent = new Intent(hostActivity, SettingActivity.class);
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            SharedPrefUtils.putBoolean("prf_set_pin", true, getApplicationContext());
            startActivity(settingIntent);
            Snackbar.make(doneButton, "Passcode Set Successfully", Snackbar.LENGTH_SHORT).show();

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
            // A Unity error moves on to the next interstitial code, like the other networks'
            // failure callbacks.
            if (adNetworkIndex < adNetworkCount) {
                ++adNetworkIndex;
                loadInterstitial();
            }
        }


    }

}
