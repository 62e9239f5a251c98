/*
 * Runs the second step of PIN setup, where the user re-enters the code and the screen checks it
 * before moving on to BackupPinActivity. Four digit buttons append their labels to typedCode and a
 * '*' to maskedCode. The finish button compares typedCode with the value stored under
 * "pref_firstpassword". On a match, the code is saved under "pref_confirmpassword" and
 * BackupPinActivity opens, either at once or after a loaded interstitial is closed. onCreate reads
 * two priority lists from default shared preferences. loadBanner and loadInterstitial then walk
 * those lists one entry at a time, moving to the next entry when a failure callback fires.
 * bannerIndex, adIndex and loadedAdType are the state shared between the callbacks and onClick.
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

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.snackbar.Snackbar;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import d.f.d.b0;
import d.f.d.c0;
import d.f.d.g1.k;
import d.f.d.g1.p;
import d.f.d.v;

import java.util.StringTokenizer;

public class PasswordConfirmActivity extends AppCompatActivity implements View.OnClickListener{
    TextView displayText;
    /**
     * typedCode holds the real entered characters; maskedCode gets one '*' per press so the screen
     * never shows the code, and resetInput clears both together.
     */
    StringBuffer typedCode, maskedCode;
    ImageView retryButton, finishButton;
    Button oneCodeButton, twoCodeButton, threeCodeButton, fourCodeButton;
    ImageView backButton;
    private SharedPreferences prefs;
    Activity hostActivity;
    /**
     * Comma-separated lists of network codes in priority order, parsed in onCreate into the two
     * arrays below.
     */
    private String adNetworkOrderString, bannerOrderString;
    /**
     * Only the first adNetworkCount and bannerCount slots are filled and read; a stored count
     * above 10 makes the parse loop in onCreate throw ArrayIndexOutOfBoundsException.
     */
    int[] adNetworkOrders = new int[10];
    int[] bannerOrders = new int[10];
    /**
     * Counts come from their own preference keys, not from the number of tokens. adIndex and
     * bannerIndex are the current positions in the two arrays.
     */
    int adNetworkCount, bannerCount;
    // loadedAdType is the network whose interstitial is ready; 7 means none has loaded yet
    int adIndex = 0, loadedAdType = 7, bannerIndex = 0;
    /**
     * IDs read from preferences in onCreate; each is the empty string when its key is missing.
     */
    String appnextPlacementId, appKey, admobBannerId, fbBannerId,
        admobInterstitialId,fbInterstitialId;
    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    k ironSourceListener;
    private p offerwallListener;
    private String unityGameId, unityPlacementId;
    Interstitial appnextInterstitial;
    /**
     * Assigned only in onRequestFilled, in the same callback that sets loadedAdType to 6.
     */
    AdColonyInterstitial adColonyAd;
    String adColonyInterstitialId;
    String adColonyZoneId;

    // This screen's one Unity listener: added for code 4, removed when the screen is destroyed.
    private final UnityAdsListener unityListener = new UnityAdsListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnityAds.removeListener(unityListener);
    }

    /**
     * Maps Unity events onto the shared state: ready marks code 4 loaded, error moves on to the
     * next network, and finish runs the save-and-continue path. The placement string passed to
     * onUnityAdsReady is not checked.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(final String s) {
            loadedAdType = 4;
        }

        @Override
        public void onUnityAdsStart(final String s) {

        }

        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError unityAdsError, final String s) {
            // Every failure handler uses this guard, so adIndex stops at adNetworkCount, where
            // loadInterstitial does nothing. Example: count 3 with orders {0,4,5}; an AdMob
            // failure gives index 1 (Unity), a Unity error gives 2 (Appnext), an Appnext error
            // gives 3, and loadedAdType stays 7.
            if (adIndex < adNetworkCount) {
                adIndex++;
                loadInterstitial();
            }
        }

        @Override
        public void onUnityAdsFinish(final String s, final UnityAds.FinishState finishState) {
            // Save-and-continue path, repeated in every close callback and every fallback branch
            // of onClick: store the confirmed code, then open BackupPinActivity with a fade.
            EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
            Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
            startActivity(backupPinIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Starts loading exactly one network per call, picked by adNetworkOrders[adIndex]. A success
     * callback records that network's code in loadedAdType and stops the chain. A failure callback
     * increments adIndex and calls this method again, so the walk proceeds through asynchronous
     * callbacks rather than a loop. A code outside 0–6 matches no branch and ends the chain
     * without advancing.
     */
    private void loadInterstitial(){
        if (adIndex<adNetworkCount) {
            Log.e("savedlist", String.valueOf(adNetworkOrders[adIndex]));
            if (adNetworkOrders[adIndex] == 0) {
                // hostActivity is assigned in onCreate before this method is first called, so it
                // is set here.
                admobInterstitial = new InterstitialAd(hostActivity);
                admobInterstitial.setAdUnitId(admobInterstitialId);
                AdRequest adRequest = new AdRequest.Builder().build();
                admobInterstitial.loadAd(adRequest);
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                        Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                        startActivity(backupPinIntent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdLoaded() {
                        // Code 0 makes the finish button try admobInterstitial.
                        loadedAdType = 0;
                    }
                });
            } else if (adNetworkOrders[adIndex] == 1) {
                // fbInterstitialId is the empty string if the preference was never stored.
                fbInterstitial = new com.facebook.ads.InterstitialAd(hostActivity, fbInterstitialId);
                InterstitialAdListener interstitialListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                        Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                        startActivity(backupPinIntent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadInterstitial();
                        }
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        loadedAdType = 1;
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };

                // The listener is supplied through the load config built here, not set on the ad
                // object separately.
                fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
            } else if (adNetworkOrders[adIndex] == 2) {
                // b0.g is called with the ironSourceListener field and later with a fresh k. In
                // that k, a and b move to the next network, e marks code 2 loaded, and c runs the
                // save-and-continue path.
                b0.g(ironSourceListener);
                b0.b(this, appKey, b0.a_2.INTERSTITIAL);
                b0.f();
                b0.g(new k() {
                    @Override
                    public void a(d.f.d.d1.c_2 error) {
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void b(d.f.d.d1.c_2 error) {
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void d() {
                    }

                    @Override
                    public void e() {
                        loadedAdType = 2;
                    }

                    @Override
                    public void c() {
                        EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                        Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                        startActivity(backupPinIntent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                    @Override
                    public void f() {
                    }

                    @Override
                    public void h() {
                    }
                });
            } else if (adNetworkOrders[adIndex] == 3) {
                // Same pattern with p: p marks code 3 loaded, o and r move to the next network, s
                // runs the save-and-continue path, and m returns true.
                b0.h(offerwallListener);
                b0.b(this, appKey, b0.a_2.OFFERWALL);
                b0.h(new p() {
                    @Override
                    public void p(boolean adsAvailable) {
                        // Sets code 3 whatever adsAvailable is; onClick then checks b0.d() before
                        // calling b0.j and otherwise continues directly.
                        loadedAdType = 3;
                    }

                    @Override
                    public boolean m(int creditsAvailable, int totalCreditsAvailable, boolean areCreditsEncrypted) {
                        return true;
                    }

                    @Override
                    public void o(d.f.d.d1.c_2 error) {
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void k() {
                    }

                    @Override
                    public void r(d.f.d.d1.c_2 error) {
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void s() {
                        EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                        Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                        startActivity(backupPinIntent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
            } else if (adNetworkOrders[adIndex] == 4) {
                // Readiness and failure are both reported through UnityAdsListener.
                UnityAds.addListener(unityListener);
                // The third argument is Unity's test-mode flag, passed as true.
                UnityAds.initialize(this, unityGameId, true);
            } else if (adNetworkOrders[adIndex] == 5) {
                appnextInterstitial = new Interstitial(this, appnextPlacementId);
                // Loading starts before the callbacks below are attached.
                appnextInterstitial.loadAd();
                appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                    @Override
                    public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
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
                        // Closing the Appnext ad is where this network continues to
                        // BackupPinActivity.
                        EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                        Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                        startActivity(backupPinIntent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });

                appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadInterstitial();
                        }
                    }
                });
            } else if (adNetworkOrders[adIndex] == 6) {
                AdColony.configure(this,adColonyInterstitialId,adColonyZoneId);
                AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
                    @Override
                    public void onRequestFilled(AdColonyInterstitial ad) {
                        // Keeps the filled ad so case 6 in onClick can show it.
                        adColonyAd = ad;
                        loadedAdType = 6;
                    }

                    @Override
                    public void onRequestNotFilled(AdColonyZone zone) {
                        // An unfilled AdColony request counts as failure and advances the chain
                        // like the other networks.
                        super.onRequestNotFilled(zone);
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void onClosed(AdColonyInterstitial ad) {
                        super.onClosed(ad);
                        EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                        Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                        startActivity(backupPinIntent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                };
                AdColony.requestInterstitial(adColonyZoneId,listener);
            }
        }
    }

    /**
     * Exceptions are printed and swallowed, and no ad-load listener is attached, so a failed
     * Facebook banner never advances bannerIndex.
     */
    private void loadFacebookBanner() {
        try {
            AdView adView = new AdView(this, fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container_fb);
            adContainer.addView(adView);
            adView.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * No try block and no listener: a load failure here does not move on to the next banner code.
     */
    private void loadAdmobBanner(){
        LinearLayout adContainer = findViewById(R.id.banner_container_admob);
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this.getApplicationContext());
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(admobBannerId);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * A thrown exception shows a short toast and stops; it also does not advance bannerIndex.
     */
    private void loadAppnextBanner(){
        try {
            LinearLayout adContainer = findViewById(R.id.banner_container_appnext);
            BannerView bannerView = new BannerView(this.getApplicationContext());
            bannerView.setBannerSize(BannerSize.BANNER);
            bannerView.setPlacementId(appnextPlacementId);
            adContainer.addView(bannerView);
            bannerView.loadAd(new BannerAdRequest());
        } catch (Exception e) {
            Toast.makeText(hostActivity,"ads Not Loaded",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Loads the banner for bannerOrders[bannerIndex]. Only the code 2 branch has a failure
     * callback that advances the index and recurses. Codes 0, 1 and 3 end the chain at that
     * network whatever happens. Example: orders {2,0}; if the code 2 banner fails, bannerIndex
     * becomes 1 and an AdMob banner is added to its own container.
     */
    private void loadBanner(){
        if (bannerIndex<bannerCount) {
            Log.e("banner list", String.valueOf(bannerOrders[bannerIndex]));
            if (bannerOrders[bannerIndex] == 0) {
                loadAdmobBanner();
            } else if (bannerOrders[bannerIndex] == 1) {
                loadFacebookBanner();
            } else if (bannerOrders[bannerIndex] == 2) {
                // Each banner network writes into its own container in the layout, so a later
                // fallback does not reuse an earlier network's container.
                b0.b(this, appKey, b0.a_2.BANNER);
                final FrameLayout ironSourceContainer = findViewById(R.id.banner_container_ironsrc);
                final c0 ironSourceBanner = b0.a(this, v.d);
                ironSourceContainer.addView(ironSourceBanner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                ironSourceBanner.setBannerListener(new d.f.d.g1.a_2() {
                    @Override
                    public void a(d.f.d.d1.c_2 ironSourceError) {
                        // The UI work is posted to the main thread because it removes views and
                        // may add a new banner through loadBanner.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Clears the failed banner view before the next network is tried.
                                ironSourceContainer.removeAllViews();
                                if (bannerIndex < bannerCount) {
                                    bannerIndex++;
                                    loadBanner();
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
                b0.e(ironSourceBanner);
            } else if (bannerOrders[bannerIndex] == 3) {
                loadAppnextBanner();
            }
        }
    }

    /**
     * Called after each digit press. At exactly 8 characters the digit buttons are disabled. Any
     * other length passes the second test (length is never negative), so every press below 8 turns
     * on the finish button and its pressed image.
     */
    private void updateContinueState(){
        if(typedCode.length()==8){
            oneCodeButton.setEnabled(false);
            twoCodeButton.setEnabled(false);
            threeCodeButton.setEnabled(false);
            fourCodeButton.setEnabled(false);
        }
        else if(typedCode.length()>=0){
            finishButton.setImageResource(R.drawable.ic_finish_press);
            finishButton.setEnabled(true);
        }
    }

    /**
     * Does nothing unless both buffers hold text, so Retry on an empty entry is a no-op. Otherwise
     * it restores the starting state: empty buffers and display, finish disabled with its plain
     * image, and all digit buttons enabled.
     */
    private void resetInput(){
        if(typedCode.length()!=0 && maskedCode.length() != 0){
            typedCode.delete(0,typedCode.length());
            maskedCode.delete(0,maskedCode.length());
            displayText.setText("");
            finishButton.setImageResource(R.drawable.ic_finish);
            finishButton.setEnabled(false);
            oneCodeButton.setEnabled(true);
            twoCodeButton.setEnabled(true);
            threeCodeButton.setEnabled(true);
            fourCodeButton.setEnabled(true);
        }
    }

    /**
     * Relies on setContentView having run first; onCreate calls it right after. All seven views
     * route their clicks to onClick.
     */
    private void bindViews(){
        backButton = findViewById(R.id.btn_back);
        oneCodeButton = findViewById(R.id.btn_onecode_confirm);
        twoCodeButton = findViewById(R.id.btn_twocode_confirm);
        threeCodeButton = findViewById(R.id.btn_threecode_confirm);
        fourCodeButton = findViewById(R.id.btn_fourcode_confirm);
        retryButton = findViewById(R.id.btn_retry_confirm);
        finishButton = findViewById(R.id.btn_finish_confirm);
        displayText = findViewById(R.id.txt_displaycodeCONFIRM);

        oneCodeButton.setOnClickListener(this);
        twoCodeButton.setOnClickListener(this);
        threeCodeButton.setOnClickListener(this);
        fourCodeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Overrides the default back handling without calling super or finish; it starts
     * PasscodeActivity with a slide, the same as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(hostActivity, PasscodeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_onecode_confirm:
                typedCode.append((oneCodeButton.getText().toString()));
                maskedCode.append("*");
                displayText.setText(maskedCode.toString());
                updateContinueState();
                break;
            case R.id.btn_twocode_confirm:
                typedCode.append((twoCodeButton.getText().toString()));
                maskedCode.append("*");
                displayText.setText(maskedCode.toString());
                updateContinueState();
                break;
            case R.id.btn_threecode_confirm:
                typedCode.append((threeCodeButton.getText().toString()));
                maskedCode.append("*");
                displayText.setText(maskedCode.toString());
                updateContinueState();
                break;
            case R.id.btn_fourcode_confirm:
                typedCode.append((fourCodeButton.getText().toString()));
                maskedCode.append("*");
                displayText.setText(maskedCode.toString());
                updateContinueState();
                break;
            case R.id.btn_retry_confirm:
                resetInput();
                break;
            case R.id.btn_finish_confirm:
                // Compares the whole typed text with the code stored in the previous step; any
                // difference, including length, takes the reset branch.
                if (EventLogger.getString( "pref_firstpassword", getApplicationContext()).equals(typedCode.toString())){
                    // loadedAdType selects which ad to try. Each case checks that network's ready
                    // state and, when not ready, runs the save-and-continue path inline. When an
                    // ad is shown, navigation is left to that ad's close callback, so the user
                    // reaches BackupPinActivity once either way.
                    switch (loadedAdType){
                        case 0:
                            if(admobInterstitial.isLoaded()) {
                                admobInterstitial.show();

                            }else{
                                EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                                Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                                startActivity(backupPinIntent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 1:
                            if (fbInterstitial.isAdLoaded()) {
                                fbInterstitial.show();
                            } else {
                                EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                                Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                                startActivity(backupPinIntent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 2:
                            // When b0.c() is true this branch only calls b0.i and does not save or
                            // navigate itself; otherwise it continues directly.
                            if(b0.c()){
                                b0.i("Home_Screen");
                            }else{
                                EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                                Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                                startActivity(backupPinIntent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 3:
                            if(b0.d()){
                                b0.j("Home_Screen");
                            }else {
                                EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                                Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                                startActivity(backupPinIntent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 4:
                            // Readiness is checked for unityPlacementId, but show is called
                            // without a placement argument.
                            if (UnityAds.isReady(unityPlacementId)) {
                                UnityAds.show(this);
                            } else {
                                EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                                Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                                startActivity(backupPinIntent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 5:
                            if(appnextInterstitial.isAdLoaded()) {
                                appnextInterstitial.showAd();
                            }else{
                                EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                                Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                                startActivity(backupPinIntent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 6:
                            // No ready check: loadedAdType becomes 6 only in onRequestFilled,
                            // right after adColonyAd is assigned, so the reference is set here.
                            adColonyAd.show();
                            break;
                        case 7:
                            // Code 7 means no network reported a load, for example when
                            // adNetworkCount is 0 or every entry failed, so the flow continues at
                            // once.
                            EventLogger.savePreference("pref_confirmpassword", typedCode.toString(), getApplicationContext());
                            Intent backupPinIntent = new Intent(getApplicationContext(), BackupPinActivity.class);
                            startActivity(backupPinIntent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            break;
                    }
                }else{
                    // A mismatch wipes the entry so the user retypes from scratch; the snackbar is
                    // anchored to the finish button.
                    resetInput();
                    Snackbar snackbar = Snackbar.make(finishButton, "Invalid Confirm Password", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
                break;
            case R.id.btn_back:
                // Same navigation as onBackPressed.
                Intent intent = new Intent(hostActivity, PasscodeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Preferences are parsed first. Views are bound after setContentView.
        // hostActivity and the buffers are set before any load or click can use them. The banner
        // and interstitial chains start last and run independently of each other.
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        adNetworkOrderString = prefs.getString("str_adnetwork_AllBebyName", "");
        bannerOrderString = prefs.getString("str_banner_priority", "");
        // Zero counts, the default, skip parsing entirely. That leaves no banners and loadedAdType
        // at 7.
        adNetworkCount = prefs.getInt("len_adnetwork_AllBebyName", 0);
        bannerCount = prefs.getInt("len_banner_priority", 0);

        // The list needs at least adNetworkCount numeric tokens: fewer throws
        // NoSuchElementException and a non-number throws NumberFormatException. Example: "0,4,5"
        // with count 2 stores {0,4} and ignores 5.
        StringTokenizer adNetworkST = new StringTokenizer(adNetworkOrderString, ",");
        for(int i=0;i<adNetworkCount;i++) {
            int index = Integer.parseInt(adNetworkST.nextToken());
            adNetworkOrders[i] = index;
        }
        StringTokenizer bannerST = new StringTokenizer(bannerOrderString, ",");
        for(int i=0;i<bannerCount;i++) {
            int index = Integer.parseInt(bannerST.nextToken());
            bannerOrders[i] = index;
        }

        // All IDs must be read before loadBanner and loadInterstitial, which pass them to the ad
        // SDKs.
        adColonyInterstitialId = prefs.getString("interadcolony", "");
        adColonyZoneId = prefs.getString("zoneidadcolony", "");
        appnextPlacementId = prefs.getString("appnext_id", "");
        admobInterstitialId = prefs.getString("interAdmob", "");
        fbInterstitialId = prefs.getString("interFbads", "");
        appKey = prefs.getString("appkey", "");
        admobBannerId = prefs.getString("banner_admob","");
        fbBannerId = prefs.getString("banner_fbads","");
        unityGameId = prefs.getString("unityid","");
        unityPlacementId = prefs.getString("placementunityid","");

        setContentView(R.layout.activity_passwordconfirm);

        bindViews();
        hostActivity = this;
        // Created after bindViews, but clicks can only arrive once onCreate returns, so onClick
        // and updateContinueState always see non-null buffers.
        typedCode = new StringBuffer();
        maskedCode = new StringBuffer();

        // Both chains begin at index 0. Interstitial failures later in the screen's life can still
        // advance adIndex, which changes what the finish button shows.
        loadBanner();
        loadInterstitial();

    }

}
