/*
 * Lets the user blur the lock screen background with a seek bar, save the radius, and then move on
 * to SettingActivity, showing an interstitial ad first when one is ready. onCreate reads ad ids
 * and two comma-separated priority lists from default SharedPreferences, then starts a banner
 * chain and an interstitial chain. Each chain tries the network whose code sits at its current
 * index. When a listener reports failure, it advances the index and calls itself again; for
 * banners, only code 2 has such a callback. A successful interstitial load stores its code in
 * loadedAdType, which onBackPressed switches on to show that ad; a listener callback for that
 * network then opens SettingActivity.
 */
package zenrono.knock.lock.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zenrono.knock.lock.AvStudio.DcDataName;
import zenrono.knock.lock.R;
import zenrono.knock.lock.utils.BitmapLoader;
import zenrono.knock.lock.utils.BlurProcessor;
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
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import d.f.d.b0;
import d.f.d.c0;
import d.f.d.d1.c_2;
import d.f.d.g1.k;
import d.f.d.g1.p;
import d.f.d.v;

import java.util.StringTokenizer;

public class SetBlurBackgroundActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Same object as this, assigned in onCreate before loadBackground; used as the Context for
     * EventLogger, the Facebook interstitial, the Appnext banner toast and every SettingActivity
     * intent.
     */
    Activity activity;
    /**
     * Unblurred source from loadBackground; each blur pass starts from this bitmap, so moving the
     * bar back down lowers the blur instead of stacking it.
     */
    Bitmap background;

    /**
     * Progress of the seek bar at the last release, 0 meaning no blur; the Done button saves this
     * value.
     */
    int blurRadius = 0;
    DcDataName dcData;
    ImageView backgroundView;
    SeekBar seekBarBlur;
    ImageView backButton;
    ImageView doneButton;
    private SharedPreferences prefs;
    private String adNetworkOrder;
    /**
     * Interstitial network codes in the order they are tried, filled from
     * str_adnetwork_AllBebyName; only the first interstitialCount slots are used, and the stored
     * count must stay at or below 10 to fit the array.
     */
    int[] interstitialOrder = new int[10];
    int interstitialCount;
    int bannerCount;
    private String bannerPriorityOrder;
    /**
     * Banner network codes in try order, from str_banner_priority; as with interstitialOrder,
     * bannerCount must be at most 10.
     */
    int[] bannerOrder = new int[10];
    String interstitialAdmobId;
    String interstitialFbId;
    String appKey;

    private InterstitialAd admobInterstitial;
    /**
     * Position in interstitialOrder now being tried; it only ever increases, and once it equals
     * interstitialCount, loadInterstitial does nothing.
     */
    int interstitialIndex = 0;
    /**
     * Code of the last interstitial whose listener reported a load, 0 to 6 matching the
     * interstitialOrder codes; 7 is the starting value and makes onBackPressed go straight to
     * SettingActivity.
     */
    int loadedAdType = 7;
    /**
     * Position in bannerOrder; advanced only by the error callback of the code 2 banner.
     */
    int bannerIndex = 0;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    String bannerAdmobId;
    private String unityGameId;

    k ironSourceListener;
    /**
     * Set by onRequestFilled and shown directly by case 6 of onBackPressed.
     */
    AdColonyInterstitial adColonyAd;
    private p ironSourceOfferwallListener;
    String adColonyInterstitialId;
    String adColonyZoneId;
    String appnextId;
    private String unityPlacementId;
    String bannerFbId;
    Interstitial appnextInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both priority lists are comma-separated network codes stored with a separate count; with
        // the empty defaults and zero counts, no ad of either kind is tried.
        adNetworkOrder = prefs.getString("str_adnetwork_AllBebyName", "");
        bannerPriorityOrder = prefs.getString("str_banner_priority", "");
        interstitialCount = prefs.getInt("len_adnetwork_AllBebyName", 0);
        bannerCount = prefs.getInt("len_banner_priority", 0);
        // Parses exactly interstitialCount tokens: fewer tokens than the count throw
        // NoSuchElementException, a non-numeric token throws NumberFormatException, and extra
        // tokens are ignored. Example: "5,0,6" with count 2 gives 5 then 0, and 6 is never read.
        StringTokenizer st = new StringTokenizer(adNetworkOrder, ",");
        for (int i = 0; i < interstitialCount; i++) {
            interstitialOrder[i] = Integer.parseInt(st.nextToken());
        }
        StringTokenizer stringTokenizer = new StringTokenizer(bannerPriorityOrder, ",");
        for (int i = 0; i < bannerCount; i++) {
            bannerOrder[i] = Integer.parseInt(stringTokenizer.nextToken());
        }
        adColonyInterstitialId = prefs.getString("interadcolony", "");
        adColonyZoneId = prefs.getString("zoneidadcolony", "");
        appnextId = prefs.getString("appnext_id", "");
        interstitialAdmobId = prefs.getString("interAdmob", "");
        interstitialFbId = prefs.getString("interFbads", "");
        appKey = prefs.getString("appkey", "");
        bannerAdmobId = prefs.getString("banner_admob", "");
        bannerFbId = prefs.getString("banner_fbads", "");
        unityGameId = prefs.getString("unityid", "");
        unityPlacementId = prefs.getString("placementunityid", "");
        // The layout must be inflated before bindViews, which looks up the seek bar, image view
        // and buttons.
        setContentView(R.layout.activity_setblurbackground);

        bindViews();

        // Set after bindViews but before loadBackground, which passes activity to EventLogger, and
        // before any ad listener that uses it can fire.
        activity = this;
        // dcData must exist before loadBackground, whose non-photo branches load the picture
        // through it.
        dcData = new DcDataName(this);
        loadBackground();
        setupBlurSeekBar();
        // The banner and interstitial chains start independently; neither waits for the other.
        loadBanner(); //load ad
        loadInterstitial();
    }

    // Loads the interstitial of the current network; on failure moves on to the next one in order
    private void loadInterstitial() {

        // Trace with order 0,1 and count 2: the Google load fails, the index becomes 1 and the
        // Facebook ad is requested. If that also fails, the index becomes 2, this check fails, and
        // loadedAdType stays at 7.
        if (interstitialIndex < interstitialCount) {
            Log.e("savedlist", String.valueOf(interstitialOrder[interstitialIndex]));
            if (interstitialOrder[interstitialIndex] == 0)
            {
                // Code 0 uses Google Mobile Ads; the listener is attached right after loadAd, and
                // its onAdLoaded is what lets case 0 of onBackPressed show this ad.
                admobInterstitial = new InterstitialAd(SetBlurBackgroundActivity.this);
                admobInterstitial.setAdUnitId(interstitialAdmobId);
                AdRequest adRequest = new AdRequest.Builder().build();
                admobInterstitial.loadAd(adRequest);
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        loadedAdType = 0;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Each failure handler uses the same check before advancing; on the last
                        // entry the index becomes interstitialCount and the recursive call returns
                        // at once.
                        if (interstitialIndex < interstitialCount) {
                            interstitialIndex = interstitialIndex + 1;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void onAdOpened() {}

                    @Override
                    public void onAdClicked() {}

                    @Override
                    public void onAdLeftApplication() {}

                    @Override
                    public void onAdClosed() {
                        // Closing the ad completes the navigation that the back press began, with
                        // the same slide animations as the direct path.
                        Intent adIntent = new Intent(activity, SettingActivity.class);
                        startActivity(adIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    }
                });
            }
            else if (interstitialOrder[interstitialIndex] == 1)
            {
                // Code 1 uses the Facebook ads library; its listener is attached through the load
                // config built in the loadAd call rather than through a setter.
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, interstitialFbId);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Intent adIntent = new Intent(activity, SettingActivity.class);
                        startActivity(adIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (interstitialIndex < interstitialCount) {
                            interstitialIndex = interstitialIndex + 1;
                            loadInterstitial();
                        }
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Records 1 only when the ad loaded; onBackPressed still checks isAdLoaded
                        // before showing.
                        loadedAdType = 1;
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
                fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            }
            else if (interstitialOrder[interstitialIndex] == 2)
            {
                // Code 2 makes these b0 calls in this order, with appKey and the INTERSTITIAL
                // value. The anonymous k given to b0.g afterwards routes b and a to the next code,
                // e to loadedAdType 2, and c to SettingActivity.
                b0.g(ironSourceListener);
                b0.b(this, appKey, b0.a_2.INTERSTITIAL);
                b0.f();

                b0.g(new k() {
                    @Override
                    public void b(c_2 error) {
                        if (interstitialIndex < interstitialCount) {
                            interstitialIndex = interstitialIndex + 1;
                            loadInterstitial();
                        }
                    }
                    @Override
                    public void c() {
                        Intent adIntent = new Intent(activity, SettingActivity.class);
                        startActivity(adIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    }

                    @Override
                    public void d() {

                    }

                    @Override
                    public void a(c_2 error) {
                        if (interstitialIndex < interstitialCount) {
                            interstitialIndex = interstitialIndex + 1;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void f() {

                    }

                    @Override
                    public void h() {

                    }

                    @Override
                    public void e() {
                        loadedAdType = 2;
                    }
                });
            }
            else if (interstitialOrder[interstitialIndex] == 3)
            {
                // Code 3 follows the same pattern with the OFFERWALL value. In the anonymous p,
                // method p stores 3, r and o move to the next code, s opens SettingActivity, and m
                // always returns true.
                b0.h(ironSourceOfferwallListener);
                b0.b(this, appKey, b0.a_2.OFFERWALL);

                b0.h(new p() {
                    @Override
                    public void p(boolean available) {
                        // Stores 3 whether or not available is true, so case 3 of onBackPressed
                        // relies on b0.d to decide whether anything is shown.
                        loadedAdType = 3;
                    }
                    @Override
                    public boolean m(int credits, int totalCredits, boolean totalCreditsFlag) {
                        return true;
                    }
                    @Override
                    public void r(c_2 error) {
                        if (interstitialIndex < interstitialCount) {
                            interstitialIndex = interstitialIndex + 1;
                            loadInterstitial();
                        }
                    }
                    @Override
                    public void k() {
                    }
                    @Override
                    public void s() {
                        Intent adIntent = new Intent(activity, SettingActivity.class);
                        startActivity(adIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    }
                    @Override
                    public void o(c_2 error) {
                        if (interstitialIndex < interstitialCount) {
                            interstitialIndex = interstitialIndex + 1;
                            loadInterstitial();
                        }
                    }
                });
            }
            else if (interstitialOrder[interstitialIndex] == 4) //unity interstitial
            {
                // Readiness, errors and completion for this network arrive through
                // UnityAdsCallback.
                UnityAds.addListener(unityListener);
                // The third argument is the Unity test-mode flag, passed as true.
                UnityAds.initialize(this, unityGameId, true);
            }
            else if (interstitialOrder[interstitialIndex] == 5) //appnext interstitial
            {
                // Code 5 uses Appnext with appnextId as the placement; the callbacks are set after
                // loadAd, and only adLoaded, onAdClosed and adError carry behaviour.
                appnextInterstitial = new Interstitial(SetBlurBackgroundActivity.this, appnextId); //(context, placement id)
                appnextInterstitial.loadAd();

                appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                    @Override
                    public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {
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
                        Intent adIntent = new Intent(activity, SettingActivity.class);
                        startActivity(adIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    }
                });

                appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {
                        if (interstitialIndex < interstitialCount) {
                            interstitialIndex = interstitialIndex + 1;
                            loadInterstitial();
                        }
                    }
                });
            }
            else if(interstitialOrder[interstitialIndex] == 6)
            {
                //configure the ad colony
                AdColony.configure(this, adColonyInterstitialId, adColonyZoneId);

                //initlize the load ad listener
                AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
                    // Keeps the filled ad so that case 6 of onBackPressed can show this exact
                    // object.
                    @Override
                    public void onRequestFilled(AdColonyInterstitial ad) {
                        adColonyAd = ad;
                        loadedAdType = 6;
                    }

                    @Override
                    public void onRequestNotFilled(AdColonyZone zone) {
                        // A zone with no fill counts as a failure and moves on to the next code.
                        super.onRequestNotFilled(zone);
                        if (interstitialIndex < interstitialCount) {
                            interstitialIndex = interstitialIndex + 1;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void onClosed(AdColonyInterstitial ad) {
                        super.onClosed(ad);
                        Intent adIntent = new Intent(activity, SettingActivity.class);
                        startActivity(adIntent);
                        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
                    }
                };

                // Requests from the same zone id given to AdColony.configure; onRequestFilled is
                // the only place adColonyAd is set.
                AdColony.requestInterstitial(adColonyZoneId, adColonyInterstitialListener);
            }
        }
    }

    /**
     * Adds a 50dp-high Facebook banner to banner_container_fb. An exception is only printed, and
     * no listener is set, so the banner chain stops at this code whatever happens.
     */
    private void loadFacebookBanner() {
        try {
            AdView bannerFbView = new AdView(this, bannerFbId, AdSize.BANNER_HEIGHT_50);
            LinearLayout bannerFbLayout = findViewById(R.id.banner_container_fb);
            bannerFbLayout.addView(bannerFbView);
            bannerFbView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a standard Google banner to banner_container_admob; no listener is set and nothing is
     * caught, so a failed load leaves the chain at this code.
     */
    private void loadAdmobBanner() {
        LinearLayout bannerLayout = findViewById(R.id.banner_container_admob);
        // Built with the application context rather than the activity, like the Appnext banner.
        com.google.android.gms.ads.AdView bannerAdmobView = new com.google.android.gms.ads.AdView(getApplicationContext());

        bannerAdmobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        bannerAdmobView.setAdUnitId(bannerAdmobId);

        bannerLayout.addView(bannerAdmobView);

        AdRequest adLoadRequest = new AdRequest.Builder().build();
        bannerAdmobView.loadAd(adLoadRequest);
    }

    /**
     * Puts an Appnext banner in banner_container_appnext, using the same appnextId as the
     * interstitial; if setup throws, a short toast is shown and the chain does not advance.
     */
    private void loadAppnextBanner() {
        try {
            LinearLayout bannerLayout = findViewById(R.id.banner_container_appnext);
            BannerView bannerAppnextView = new BannerView(getApplicationContext());

            bannerAppnextView.setBannerSize(BannerSize.BANNER);
            bannerAppnextView.setPlacementId(appnextId);

            bannerLayout.addView(bannerAppnextView);

            BannerAdRequest adLoadRequest = new BannerAdRequest();
            bannerAppnextView.loadAd(adLoadRequest);
        }
        catch (Exception e)
        {
            Toast.makeText(activity, "ads Not Loaded", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Tries bannerOrder[bannerIndex]; codes other than 0 to 3 do nothing. Example: order 2,0 with
     * count 2 loads code 2 first and moves to the Google banner only if that banner's error
     * callback fires.
     */
    private void loadBanner() {
        if (bannerIndex < bannerCount)
        {
            Log.e("banner list", String.valueOf(bannerOrder[bannerIndex]));
            if (bannerOrder[bannerIndex] == 0)
            {
                loadAdmobBanner();
            }
            else if (bannerOrder[bannerIndex] == 1)
            {
                loadFacebookBanner();
            }
            else if (bannerOrder[bannerIndex] == 2)
            {

                // Same b0.b call as interstitial code 2, here with the BANNER value; the banner is
                // then created and added at position 0 of banner_container_ironsrc.
                b0.b(this, appKey, b0.a_2.BANNER);

                final FrameLayout container = findViewById(R.id.banner_container_ironsrc);
                // Create banner
                final c0 banner = b0.a(this, v.d);
                // add IronSource banner to your container
                container.addView(banner, 0, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                // set the banner listener
                banner.setBannerListener(new d.f.d.g1.a_2() {
                    @Override
                    public void a(c_2 error) {
                        // The container change and the retry are posted with runOnUiThread, since
                        // Android views may only be changed on the UI thread.
                        SetBlurBackgroundActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removes the failed banner to free its space; the next code adds
                                // its banner to its own container.
                                container.removeAllViews();
                                if (bannerIndex < bannerCount) {
                                    bannerIndex = bannerIndex + 1;
                                    loadBanner();
                                }
                            }
                        });
                    }

                    @Override
                    public void c() {

                    }

                    @Override
                    public void b() {

                    }
                });
                // load banner
                b0.e(banner);
            }
            else if (bannerOrder[bannerIndex] == 3)
            {
                loadAppnextBanner();
            }
        }
    }

    /**
     * Must run after setContentView; both buttons share this activity as their listener and are
     * told apart by view id in onClick.
     */
    private void bindViews() {
        seekBarBlur = findViewById(R.id.seekbar_blur);
        backgroundView = findViewById(R.id.imageview_Background);
        doneButton = findViewById(R.id.btn_Done);
        backButton = findViewById(R.id.btn_Back);
        doneButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void setupBlurSeekBar() {
        // Blur is computed only in onStopTrackingTouch, once per release, rather than on every
        // progress step while dragging.
        seekBarBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                blurRadius = seekBarBlur.getProgress();
                if (blurRadius > 0) {
                    // Max size and radius are set on the processor before each apply, with the
                    // radius equal to the progress; for example, progress 12 blurs the original
                    // with radius 12.
                    BlurProcessor processor = BlurProcessor.getInstance(getApplicationContext());
                    processor.setMaxSize(200);
                    processor.setRadius(blurRadius);
                    Bitmap blurred = processor.apply(background);
                    backgroundView.setImageBitmap(blurred);
                } else {
                    // Progress 0 restores the unblurred original rather than running a zero-radius
                    // blur.
                    backgroundView.setImageBitmap(background);
                }
            }
        });
    }

    private void loadBackground() {
        // Source order: a user photo URI when pref_bg_photo_enabled is true; otherwise the picture
        // at pref_bg_selected_position through dcData, which the last two branches load the same
        // way.
        boolean photoEnabled = EventLogger.getBoolean("pref_bg_photo_enabled", activity);
        boolean bgEnabled = EventLogger.getBoolean("pref_bg_enabled", activity);
        if (photoEnabled) {
            Uri selectedPhotoUri = Uri.parse(EventLogger.getString("pref_bg_photo_uri", activity));
            background = BitmapLoader.load(selectedPhotoUri);
            backgroundView.setImageBitmap(background);
        } else if (bgEnabled) {
            int selectedBgId = EventLogger.getInt("pref_bg_selected_position", activity);
            background = dcData.loadImage(selectedBgId);
            backgroundView.setImageBitmap(background);
        } else {
            int index = EventLogger.getInt("pref_bg_selected_position", activity);
            background = dcData.loadImage(index);
            backgroundView.setImageBitmap(background);
        }
    }

    // Shows the loaded interstitial, otherwise goes straight to the settings screen
    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so Back never finishes this screen. It either shows
        // the ad that loadedAdType names or starts SettingActivity with the shared slide
        // animations.
        switch (loadedAdType) {
            case 0:
                // Cases 0 to 5 each gate the show call on a check and otherwise take the direct
                // transition to SettingActivity.
                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                }
                else
                {
                    Intent adIntent = new Intent(activity, SettingActivity.class);
                    startActivity(adIntent);
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
                break;
            case 1:
                if (fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                }
                else
                {
                    Intent adIntent = new Intent(activity, SettingActivity.class);
                    startActivity(adIntent);
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
                break;
            case 2:
                if (b0.c()) {
                    // The placement name Home_Screen is passed as it is; the SettingActivity
                    // transition afterwards comes from callback c of the code 2 listener.
                    b0.i("Home_Screen");
                }
                else
                {
                    Intent adIntent = new Intent(activity, SettingActivity.class);
                    startActivity(adIntent);
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
                break;
            case 3:
                if (b0.d()) {
                    // For code 3, the follow-up transition comes from callback s of its listener.
                    b0.j("Home_Screen");
                }
                else
                {
                    Intent adIntent = new Intent(activity, SettingActivity.class);
                    startActivity(adIntent);
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
                break;
            case 4:
                // Checks readiness for unityPlacementId; the transition after the ad comes from
                // onUnityAdsFinish.
                if (UnityAds.isReady(unityPlacementId)) {
                    UnityAds.show(this);
                }
                else
                {
                    Intent adIntent = new Intent(activity, SettingActivity.class);
                    startActivity(adIntent);
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
                break;
            case 5: //appnext interstitial
                if (appnextInterstitial.isAdLoaded()) {
                    appnextInterstitial.showAd();
                }
                else
                {
                    Intent adIntent = new Intent(activity, SettingActivity.class);
                    startActivity(adIntent);
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
                break;
            case 6: //ad colony interstitial
                // Shows the object kept by onRequestFilled with no further check; its onClosed
                // opens SettingActivity.
                adColonyAd.show();
                break;
            case 7:
                // Code 7, the starting value, means no interstitial reported a load, so navigation
                // happens at once.
                Intent adIntent = new Intent(activity, SettingActivity.class);
                startActivity(adIntent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Done saves blurRadius under prf_set_blur_radious and stays on this screen; Back goes
        // through onBackPressed, so it may show an ad first.
        switch (view.getId()) {
            case R.id.btn_Done:
                EventLogger.saveInt("prf_set_blur_radious", blurRadius, activity);
                Toast.makeText(getApplicationContext(), "Set Background Successfully", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_Back:
                onBackPressed();
                break;
        }
    }

    // This screen's one Unity listener: added for code 4, removed when the screen is destroyed.
    private final UnityAdsCallback unityListener = new UnityAdsCallback();

    @Override
    protected void onDestroy() {
        // Removing the listener stops UnityAds from calling an inner-class object that still holds
        // a reference to this destroyed activity.
        super.onDestroy();
        UnityAds.removeListener(unityListener);
    }

    /**
     * An inner class, so its callbacks can write loadedAdType and call loadInterstitial on this
     * screen; onUnityAdsReady records 4 for any placement id it receives.
     */
    private class UnityAdsCallback implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            loadedAdType = 4;
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Runs for every finish state, so skipped and completed ads both lead to
            // SettingActivity.
            Intent adIntent = new Intent(activity, SettingActivity.class);
            startActivity(adIntent);
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            // A Unity error advances the chain in the same way as the other networks' failure
            // handlers.
            if (interstitialIndex < interstitialCount) {
                interstitialIndex = interstitialIndex + 1;
                loadInterstitial();
            }
        }
    }
}
