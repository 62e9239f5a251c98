/*
 * Shows a grid of built-in background images, lets the user pick one or import and crop a gallery
 * photo, and runs an interstitial and banner ad waterfall around that choice. onCreate reads
 * comma-separated network codes and their counts from default SharedPreferences into interOrder
 * and bannerOrder, then calls loadInterstitial and loadBanner. Each of these tries the code at its
 * current index and, when a failure callback fires, advances the index and calls itself again. A
 * successful interstitial load writes its code to loadedType, which the grid tap handler reads to
 * decide between showing an ad and going straight to SetBlurBackgroundActivity; the named close or
 * finish callbacks also open that screen. Grid images are decoded once by LoadImagesTask into the
 * shared BackgroundCache list and reused on later visits.
 */
package zenrono.knock.lock.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zenrono.knock.lock.AvStudio.DcDataName;
import zenrono.knock.lock.R;
import zenrono.knock.lock.utils.BackgroundCache;
import zenrono.knock.lock.utils.BitmapLoader;
import zenrono.knock.lock.utils.EventLogger;
import zenrono.knock.lock.utils.FilePathUtil;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyZone;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.croplib.crop.CropImageView;
import com.croplib.crop.d_2;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import d.f.d.b0;
import d.f.d.c0;
import d.f.d.g1.k;
import d.f.d.v;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class BackgroundActivity extends AppCompatActivity {


    /**
     * Holds at most 10 interstitial codes; onCreate writes interCount entries, so a stored count
     * above 10 throws ArrayIndexOutOfBoundsException there. bannerOrder below follows the same
     * limit with bannerCount.
     */
    int[] interOrder = new int[10];
    int[] bannerOrder = new int[10];

    /**
     * Raw comma-separated code lists as stored in preferences, parsed once in onCreate.
     */
    private String interOrderList;
    private String bannerOrderList;

    /**
     * Position in interOrder of the network being tried; it only ever grows, one step per failure
     * callback.
     */
    int interIndex = 0;
    /**
     * Codes 0 to 6 match the interstitial branches and are set only by a load-success callback; 7
     * is the start value and means no ad loaded, so a tap goes straight on. Example: if code 0
     * fails and code 1 then loads, loadedType ends as 1.
     */
    int loadedType = 7;

    /**
     * Position in bannerOrder of the banner network being tried.
     */
    int bannerIndex = 0;

    /**
     * Number of valid entries in interOrder and bannerOrder; both default to 0, in which case
     * loadInterstitial and loadBanner do nothing.
     */
    int interCount;
    int bannerCount;

    DcDataName dataSource;
    GridView backgroundGrid;
    ImageView galleryButton;
    ImageView backButton;
    /**
     * Screen height in pixels, read in onCreate; ImageAdapter makes each grid cell half this tall.
     */
    int screenHeight;

    /**
     * Set to this in onCreate before any ad is loaded, because the ad constructors, listeners and
     * LoadImagesTask all use it as their Context.
     */
    Activity hostActivity;
    private InterstitialAd admobInterstitial;

    private com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Unit and placement ids below are all read from preferences in onCreate and default to an
     * empty string.
     */
    String admobInterstitialId, admobBannerId;
    String fbInterstitialId, fbBannerId;

    String appKey;
    k ironSourceListener;
    private d.f.d.g1.p offerwallListener;
    private String unityId;
    private String unityPlacementId;


    Interstitial appnextInterstitial;
    String appnextPlacementId;

    String adColonyInterstitialZone;
    String adColonyZoneId;

    AdColonyInterstitial adColonyAd;

    private SharedPreferences prefs;
    /**
     * Function load interstitial.
     */
    private void loadInterstitial() {

        // Guard that ends the waterfall. Example with interOrder {1, 0} and interCount 2: code 1
        // is tried, its error bumps interIndex to 1 and code 0 is tried; if that fails too,
        // interIndex becomes 2 and this call returns, leaving loadedType at 7.
        if (interIndex < interCount) {
            Log.e("savedlist", String.valueOf(interOrder[interIndex]));
            //ADMOB
            if (interOrder[interIndex] == 0) {
                // A fresh InterstitialAd is built on each attempt, so admobInterstitial always
                // refers to the most recent code 0 request.
                admobInterstitial = new InterstitialAd(this);
                admobInterstitial.setAdUnitId(admobInterstitialId);
                admobInterstitial.loadAd(new AdRequest.Builder().build());

                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        // On load failure, moves to the next code in the list and tries again.
                        if (interIndex < interCount) {
                            interIndex++;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // When the shown ad is closed, the flow continues to the blur screen the
                        // tap was headed for.
                        Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                    @Override
                    public void onAdLoaded() {
                        // Lets the tap handler know this ad can be shown through
                        // admobInterstitial.
                        loadedType = 0;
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
                });
            }
            //FACEBOOK
            else if (interOrder[interIndex] == 1) {
                // The listener below is attached through the load config, so all its callbacks
                // relate to this one request.
                fbInterstitial = new com.facebook.ads.InterstitialAd(hostActivity, fbInterstitialId);
                com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Any error, for loading or otherwise, advances the waterfall to the next
                        // code.
                        if (interIndex < interCount) {
                            interIndex++;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Marks fbInterstitial as the ad the tap handler should try.
                        loadedType = 1;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                };

                // load ads
                fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(adListener).build());

            }
            //IRON SOURCE
            else if (interOrder[interIndex] == 2) {
                // Code 2 is driven entirely through the b0 calls; of the new listener, a and b
                // advance the waterfall, e records loadedType 2 and c opens the blur screen.
                b0.g(ironSourceListener);

                b0.b(this, appKey, b0.a_2.INTERSTITIAL);
                b0.f();
                b0.g(new k() {
                    @Override
                    public void a(d.f.d.d1.c_2 error) {
                        if (interIndex < interCount) {
                            interIndex++;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void b(d.f.d.d1.c_2 error) {
                        if (interIndex < interCount) {
                            interIndex++;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void e() {
                        loadedType = 2;
                        Log.e("=========>case 2", "onCreate: ironintersize" + interIndex + " size adnetworkfirst " + interCount);
                    }

                    @Override
                    public void d() {

                    }

                    @Override
                    public void c() {
                        Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                    @Override
                    public void f() {

                    }

                    @Override
                    public void h() {

                    }
                });
            }
            //OFFERWALL
            else if (interOrder[interIndex] == 3) {
                // Code 3 works the same way: r and o advance the waterfall, p records loadedType
                // 3, s opens the blur screen and m always returns true.
                b0.h(offerwallListener);

                b0.b(this, appKey, b0.a_2.OFFERWALL);

                b0.h(new d.f.d.g1.p() {
                    @Override
                    public boolean m(int credits, int totalCredits, boolean totalCreditsFlag) {
                        return true;
                    }

                    @Override
                    public void r(d.f.d.d1.c_2 error) {
                        if (interIndex < interCount) {
                            interIndex++;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void p(boolean available) {
                        // Sets code 3 whatever the available flag says, so a call with false still
                        // makes the tap handler check b0.d().
                        loadedType = 3;
                        Log.e("=========>case 3", "onCreate: ironoffersize" + interIndex + " size adnetworkfirst " + interCount);
                    }

                    @Override
                    public void s() {
                        Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                    @Override
                    public void k() {

                    }

                    @Override
                    public void o(d.f.d.d1.c_2 error) {
                        if (interIndex < interCount) {
                            interIndex++;
                            loadInterstitial();
                        }
                    }
                });

            }
            //UNITY ADS
            else if (interOrder[interIndex] == 4) {

                // Registers the shared unityListener before initializing, so readiness and errors
                // from this start are delivered to it.
                UnityAds.addListener(unityListener);
                UnityAds.initialize(hostActivity, unityId, true);

            }
            //APPNEXT
            else if (interOrder[interIndex] == 5) {

                // Each attempt makes a new Interstitial; its callbacks are attached right after
                // loadAd is called.
                appnextInterstitial = new Interstitial(hostActivity, appnextPlacementId);
                appnextInterstitial.loadAd();
                appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                    @Override
                    public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                        // Marks appnextInterstitial as the ad to try on tap.
                        loadedType = 5;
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
                        // Closing the ad opens the blur screen, matching the other networks.
                        Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });

                appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {
                        // Error callback advances to the next interstitial code.
                        if (interIndex < interCount) {
                            interIndex++;
                            loadInterstitial();
                        }
                    }
                });
            }
            //ADCOLONY
            else if (interOrder[interIndex] == 6) {
                // Configures with the two zone strings from preferences, then requests an ad for
                // adColonyZoneId with the listener built below.
                com.adcolony.sdk.AdColony.configure(this, adColonyInterstitialZone, adColonyZoneId);
                // Callback onRequestFilled keeps the delivered ad for the tap handler and records code 6,
                // onRequestNotFilled advances the waterfall, and onClosed opens the next screen.
                com.adcolony.sdk.AdColonyInterstitialListener adColonyAdListener = new com.adcolony.sdk.AdColonyInterstitialListener() {
                    @Override
                    public void onRequestFilled(AdColonyInterstitial ad) {
                        adColonyAd = ad;
                        loadedType = 6;
                    }

                    @Override
                    public void onRequestNotFilled(AdColonyZone zone) {
                        super.onRequestNotFilled(zone);
                        if (interIndex < interCount) {
                            interIndex++;
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void onClosed(AdColonyInterstitial ad) {
                        super.onClosed(ad);
                        Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                };
                com.adcolony.sdk.AdColony.requestInterstitial(adColonyZoneId, adColonyAdListener);
            }
        }
    }

    // This screen's one Unity listener: added for code 4, removed when the screen is destroyed.
    private final UnityAdsCallback unityListener = new UnityAdsCallback();

    /**
     * Removing the listener stops later Unity events from reaching this destroyed activity and
     * changing its fields or starting screens.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnityAds.removeListener(unityListener);
    }

    /**
     * Unity events share one listener object; onUnityAdsReady ignores the placement string it is
     * given, so readiness for any placement sets code 4.
     */
    private class UnityAdsCallback implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            loadedType = 4;
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Finishing an ad, in any finish state, opens the blur screen.
            Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            // Unity errors advance the waterfall exactly like the other networks' failures.
            if (interIndex < interCount) {
                interIndex++;
                loadInterstitial();
            }
        }
    }

    /**
     * Function load banner.
     */
    private void loadBanner() {
        // Only the code 2 branch registers a failure callback that advances bannerIndex; for codes
        // 0, 1 and 3 the chain ends at that network. Each code uses its own container id in the
        // layout, so setContentView must have run first.
        if (bannerIndex < bannerCount) {
            Log.e("banner list", String.valueOf(bannerOrder[bannerIndex]));
            //ADMOB
            if (bannerOrder[bannerIndex] == 0) {
                loadAdmobBanner();
            }
            //FACEBOOK
            else if (bannerOrder[bannerIndex] == 1) {
                loadFacebookBanner();
            }
            //IRON SOURCE
            else if (bannerOrder[bannerIndex] == 2) {
                b0.b(this, appKey, b0.a_2.BANNER);
                // The banner view is added at index 0 of this FrameLayout, filling its width with
                // its own height.
                FrameLayout container = findViewById(R.id.banner_container_ironsrc);
                c0 banner = b0.a(BackgroundActivity.this, v.d);
                container.addView(banner, 0, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.
                                MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                banner.setBannerListener(new d.f.d.g1.a_2() {
                    @Override
                    public void a(d.f.d.d1.c_2 error) {
                        // The listener may be called off the main thread, and view changes must
                        // run on the main thread, so the cleanup and retry are posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failed banner view is removed before the next network adds
                                // its own view.
                                container.removeAllViews();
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
                // Called only after the view is in the container and its listener is set, so the
                // failure callback can clean it up.
                b0.e(banner);
            }
            //APPNEXT
            else if (bannerOrder[bannerIndex] == 3) {

                loadAppnextBanner();
            }

        }
    }

    /**
     * Function load facebook banner.
     */
    private void loadFacebookBanner() {

        // Any exception is only printed; no next banner network is tried.
        try {
            AdView adView = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container_fb);
            adContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function load admob banner.
     */
    private void loadAdmobBanner() {
        // The container must be a LinearLayout, since the cast below is outside any try block and
        // a different view type would throw ClassCastException.
        View container = findViewById(R.id.banner_container_admob);
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(admobBannerId);
        ((LinearLayout) container).addView(adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Mirrors the AdMob banner path but catches any failure and shows a short toast instead of
     * trying another network.
     */
    private void loadAppnextBanner() {
        try {
            View appnextContainer = findViewById(R.id.banner_container_appnext);
            BannerView bannerView = new BannerView(getApplicationContext());
            bannerView.setBannerSize(BannerSize.BANNER);
            bannerView.setPlacementId(appnextPlacementId);

            ((LinearLayout) appnextContainer).addView(bannerView);
            BannerAdRequest bannerAdRequest = new BannerAdRequest();
            bannerView.loadAd(bannerAdRequest);


        } catch (Exception e) {
            Toast.makeText(hostActivity, "ads Not Loaded", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Function bind views.
     */
    private void bindViews() {
        // Wires the back button to the same handler as the system back key and the gallery button
        // to the image picker.
        backButton = findViewById(R.id.btn_back);
        galleryButton = findViewById(R.id.btn_gallery);
        backgroundGrid = findViewById(R.id.gvBackground);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });
    }

    /**
     * Function start crop.
     *
     * @param uri uri
     */
    private void startCrop(Uri uri) {
        // Builds a request for the picked uri through the d_2 builder and ends with g(this);
        // onActivityResult handles the matching d_2.REQUEST_CODE result by reading it with d_2.b.
        d_2.b_2 builder = d_2.a(uri);
        builder.e(CropImageView.d_2.ON);
        builder.f(false);
        builder.c(9, 16);
        builder.d(true);
        builder.g(this);
    }

    /**
     * Function pick image.
     */
    private void pickImage() {
        try {

            // Picks from the external image store; request code 1001 is the value onActivityResult
            // checks before starting the crop.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");

            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick fails the RESULT_OK check and does nothing.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            try {
                // If data is null, the NullPointerException is caught and printed, and no crop
                // starts.
                Uri imageUri = data.getData();
                startCrop(imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This check does not depend on resultCode, so the result is read for every crop outcome;
        // a cancelled crop matches neither branch and leaves the screen as it is.
        if (requestCode == d_2.REQUEST_CODE) {
            CropImageView.b_2 result = d_2.b(data);
            if (resultCode == RESULT_OK) {
                try {
                    // On success the cropped file path is saved, the photo flag is set true and
                    // the built-in background flag false, the reverse of a grid tap.
                    Uri resultUri = result.j();

                    String path = FilePathUtil.getFilePath(getApplicationContext(), resultUri.getPath());
                    EventLogger.savePreference("pref_bg_photo_uri", path, getApplicationContext());
                    BitmapLoader.load(Uri.parse(path));
                    EventLogger.saveBoolean("pref_bg_photo_enabled", true, hostActivity);
                    EventLogger.saveBoolean("pref_bg_enabled", false, hostActivity);
                    startActivity(new Intent(hostActivity, SetBlurBackgroundActivity.class));
                    // Finishing here keeps the picker screen from being reached again with back
                    // once the photo is chosen.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == d_2.RESULT_ERROR) {
                // Only the crop error code shows this message; other non-OK codes are silent.
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this activity by itself; it opens
        // SettingActivity with a slide transition.
        startActivity(new Intent(hostActivity, SettingActivity.class));
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default shared preferences hold the ad lists, counts and ids, which are all read
        // here before any ad is requested.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        interOrderList = prefs.getString("str_adnetwork_NamePass", "");
        bannerOrderList = prefs.getString("str_banner_priority", "");
        // Each count must match its list: a count larger than the number of tokens makes nextToken
        // throw NoSuchElementException and a non-numeric token throws NumberFormatException, and
        // both end onCreate. Example: list "1,0,4" with count 2 gives interOrder {1, 0} and the 4
        // is ignored.
        interCount = prefs.getInt("len_adnetwork_NamePass", 0);
        bannerCount = prefs.getInt("len_banner_priority", 0);

        StringTokenizer interStringTokenizer = new StringTokenizer(interOrderList, ",");
        for (int i = 0; i < interCount; i++) {
            interOrder[i] = Integer.parseInt(interStringTokenizer.nextToken());
        }

        StringTokenizer bannerStringTokenizer = new StringTokenizer(bannerOrderList, ",");
        for (int i = 0; i < bannerCount; i++) {
            bannerOrder[i] = Integer.parseInt(bannerStringTokenizer.nextToken());
        }

        adColonyInterstitialZone = prefs.getString("interadcolony", "");
        adColonyZoneId = prefs.getString("zoneidadcolony", "");
        appnextPlacementId = prefs.getString("interappnext", "");
        admobInterstitialId = prefs.getString("interAdmob", "");
        fbInterstitialId = prefs.getString("interFbads", "");
        appKey = prefs.getString("appkey", "");
        admobBannerId = prefs.getString("banner_admob", "");
        fbBannerId = prefs.getString("banner_fbads", "");
        unityId = prefs.getString("unityid", "");
        unityPlacementId = prefs.getString("placementunityid", "");


        // The layout is set before loadBanner and bindViews, which find their views by id, and
        // hostActivity is set before loadInterstitial, whose ad objects use it.
        setContentView(R.layout.activity_select_background);
        hostActivity = this;

        loadInterstitial();
        loadBanner();

        Appnext.init(hostActivity);

        dataSource = new DcDataName(hostActivity);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        bindViews();

        // BackgroundCache.images outlives this activity, so images decoded on one visit are reused
        // on the next without running LoadImagesTask.
        if (BackgroundCache.images.size() == 0) {
            new BackgroundActivity.LoadImagesTask().execute();
        } else {
            ImageAdapter adapter = new ImageAdapter(getApplicationContext(), BackgroundCache.images);
            backgroundGrid.setAdapter(adapter);
        }

        backgroundGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A grid tap selects a built-in background: it stores the tapped position and
                // switches the flags the reverse way from the crop result.
                EventLogger.saveBoolean("pref_bg_photo_enabled", false, hostActivity);
                EventLogger.saveBoolean("pref_bg_enabled", true, hostActivity);
                EventLogger.saveInt("pref_bg_selected_position", i, hostActivity);
                // Shows the loaded ad when the network reports it ready; its close callback then
                // opens the blur screen. When not ready, or when loadedType is still 7, the blur
                // screen opens straight away.
                switch (loadedType) {
                    case 0:
                        if (admobInterstitial.isLoaded()) {
                            admobInterstitial.show();
                            break;
                        } else {
                            Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            break;
                        }
                    case 1:
                        if (fbInterstitial.isAdLoaded()) {
                            fbInterstitial.show();
                            break;
                        } else {
                            Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);

                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            break;
                        }
                    case 2:
                        // Code 2 asks b0.c(); true leads to b0.i with a fixed string, false to the
                        // blur screen.
                        if (b0.c()) {
                            b0.i("Home_Screen");
                            break;
                        } else {
                            Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                            break;
                        }
                    case 3:
                        // Code 3 follows the same pattern with b0.d() and b0.j.
                        if (b0.d()) {
                            b0.j("Home_Screen");
                            break;
                        } else {
                            Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            break;
                        }
                    case 4:
                        // Readiness is checked for unityPlacementId, while show is called without
                        // naming a placement.
                        if (UnityAds.isReady(unityPlacementId)){
                            UnityAds.show(hostActivity);
                            break;
                        } else {
                            Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            break;
                        }
                    case 5:
                        if (appnextInterstitial.isAdLoaded()){
                            appnextInterstitial.showAd();
                            break;
                        } else {
                            Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            break;
                        }
                    case 6:
                        // adColonyAd is set in the same callback that sets code 6, so it holds the
                        // last filled ad when this case runs.
                        adColonyAd.show();
                        break;
                    // Start value: no interstitial loaded, so the tap goes straight to the blur
                    // screen.
                    case 7:
                        Intent intent = new Intent(hostActivity, SetBlurBackgroundActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;
                }
            }
        });

    }

    /**
     * LoadImagesTask is class to load images.
     */
    private class LoadImagesTask extends AsyncTask<Object, Object, ArrayList<Bitmap>> {
        /**
         * Loads the built-in images off the main thread into BackgroundCache.images and fills the
         * grid when done; a dialog blocks the screen meanwhile.
         */
        private ProgressDialog progressDialog;

        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(hostActivity);
            progressDialog.setMessage("Please wait a moment...");
            progressDialog.show();
            // The dialog cannot be cancelled by back or an outside touch, so the grid cannot be
            // used before its adapter is set.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        protected ArrayList<Bitmap> doInBackground(Object... args) {
            try {
                // Indices 0 to 16 of dataSource are loaded in order; an exception stops the loop,
                // keeping only the bitmaps already added.
                for (int i = 0; i < 17; i++) {
                    Bitmap bitmap = dataSource.loadImage(i);
                    BackgroundCache.images.add(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns the shared cache list itself, so onPostExecute and later visits use the same
            // list object.
            return BackgroundCache.images;
        }

        protected void onPostExecute(ArrayList<Bitmap> result) {

            if (result != null) {

                ImageAdapter adapter = new ImageAdapter(hostActivity, BackgroundCache.images);
                backgroundGrid.setAdapter(adapter);

            } else {
                Toast.makeText(hostActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            // The dialog is dismissed whichever branch ran above.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * ImageAdapter is class to set image in grid.
     */
    public class ImageAdapter extends BaseAdapter {
        /**
         * Keeps the given list itself, not a copy, so it reads the same list as
         * BackgroundCache.images.
         */
        ArrayList<Bitmap> bitmaps;

        /**
         * Constructor to initialize objects
         *
         * @param context the context
         * @param bitmaps the bitmap
         */
        public ImageAdapter(Context context, ArrayList<Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
        }

        public int getCount() {
            return bitmaps.size();
        }

        /**
         * Item and id are both the position; the tap handler only needs the position.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // A new cell is built only when no view is recycled. Each cell is screenHeight / 2
            // tall: a 1920-pixel screen gives 960-pixel cells.
            if (convertView == null) {
                imageView = new ImageView(getApplicationContext());
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, screenHeight / 2);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(5, 5, 5, 5);
            } else {
                imageView = (ImageView) convertView;
            }


            Bitmap bitmap = bitmaps.get(position);
            if (bitmap != null) {
                // A half-size copy is made on every call, e.g. 1080x1920 becomes 540x960. A null
                // bitmap skips this, so a recycled view keeps its old image.
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);

                imageView.setImageBitmap(bitmap);
            }
            return imageView;
        }
    }
}
