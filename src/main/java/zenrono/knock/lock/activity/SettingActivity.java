/*
 * Runs a settings screen with a lock on/off switch and buttons that open the passcode screen, the
 * background screen, the system password screen or the main screen. Before the passcode or
 * background screen opens, it tries to show a full-screen ad. onCreate parses two comma-separated
 * priority lists of network codes from the default SharedPreferences. loadInterstitialAd then
 * walks the interstitial list one entry at a time: each failure callback advances adNetworkIndex
 * and calls it again, and each success stores its code in loadedAdType. onClick stores the
 * destination in pendingTarget, then either shows the ready ad, whose close callback performs the
 * navigation, or navigates at once. loadBannerAd walks the second list in the same way to fill one
 * native or banner slot on the screen.
 */
package zenrono.knock.lock.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import zenrono.knock.lock.R;
import zenrono.knock.lock.utils.LockServiceController;
import zenrono.knock.lock.utils.EventLogger;
import zenrono.knock.lock.utils.LockFlags;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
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
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import d.f.d.b0;
import d.f.d.c0;
import d.f.d.g1.k;
import d.f.d.g1.p;
import d.f.d.v;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Registered as the click listener for the four views wired in initViews, so every button press on
 * this screen arrives in onClick.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    LinearLayout setPasscodeButton, setThemeButton, disableLockButton;
    private SwitchCompat lockSwitch = null;
    /**
     * Destination to open once an ad closes: 0 opens nothing, 1 opens PasscodeActivity and 2 opens
     * BackgroundActivity. onClick sets it, and every close or finish callback in this class reads
     * it.
     */
    int pendingTarget = 0;
    ImageView backButton;
    TextView serviceMessageText;
    private SharedPreferences prefs;
    private String adNetworkOrder;
    private String bannerOrder;
    private String unityGameId;
    String adColonyAppId;
    String adColonyZoneId;
    String admobInterstitialId;
    String appnextInterstitialId;
    String facebookInterstitialId;
    String admobNativeId;
    String facebookNativeId;
    String appKey;
    private String unityPlacementId;
    private p offerwallListener;
    k ironSourceListener;
    /**
     * Number of codes onCreate parses from the interstitial list. It is also the end bound for
     * adNetworkIndex, so 0 means no interstitial is ever requested.
     */
    int adNetworkCount;
    /**
     * Number of codes parsed from the banner list; it bounds bannerIndex, and 0 leaves every ad
     * slot empty.
     */
    int bannerCount;
    private InterstitialAd admobInterstitial;
    private UnifiedNativeAd admobNativeAd;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    Interstitial appnextInterstitial;
    private RelativeLayout nativeAdLayoutView;
    LinearLayout admobNativeAdContainer;
    private NativeAd facebookNativeAd;
    LinearLayout appnextNativeAdContainer;
    private NativeAdLayout facebookNativeAdLayout;
    /**
     * Both arrays hold 10 slots, so a stored count above 10 makes the parsing loops in onCreate
     * throw ArrayIndexOutOfBoundsException. Slots past the count keep the default 0 and are never
     * read.
     */
    int[] adNetworkTypes = new int[10];
    int[] bannerTypes = new int[10];
    /**
     * Position in adNetworkTypes of the network being tried. Only failure callbacks advance it, so
     * after a success it stays on the network that filled.
     */
    int adNetworkIndex = 0;
    // network whose interstitial is ready; 7 means none
    int loadedAdType = 7;
    /**
     * Position in bannerTypes of the banner source being tried. Only the code 2 banner's failure
     * callback advances it.
     */
    int bannerIndex = 0;
    /**
     * Set only by onRequestFilled, in the same callback that sets loadedAdType to 6.
     */
    AdColonyInterstitial adColonyAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below depends on the stored priority lists and ad ids, so they are read
        // first, before any loader runs.
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The lists are comma-separated integer codes, and their lengths are stored under separate
        // keys. For example, "4,0,5" with length 3 fills adNetworkTypes with 4, 0, 5 and leaves
        // the remaining slots at 0.
        adNetworkOrder = prefs.getString("str_adnetwork_NamePass", "");
        bannerOrder = prefs.getString("str_banner_priority", "");
        // The loops read exactly this many tokens. The count must not exceed the number of tokens,
        // or nextToken throws NoSuchElementException, and every token must parse as an int, or
        // parseInt throws NumberFormatException.
        adNetworkCount = prefs.getInt("len_adnetwork_NamePass", 0);
        bannerCount = prefs.getInt("len_banner_priority", 0);
        // With both defaults, an empty string and a count of 0, the loops read nothing, and both
        // ad chains end at once.
        StringTokenizer adNetworkST = new StringTokenizer(adNetworkOrder, ",");
        for (int i = 0; i < adNetworkCount; i++) {
            adNetworkTypes[i] = Integer.parseInt(adNetworkST.nextToken());
        }
        StringTokenizer bannerST = new StringTokenizer(bannerOrder, ",");
        for (int i = 0; i < bannerCount; i++) {
            bannerTypes[i] = Integer.parseInt(bannerST.nextToken());
        }
        // A missing id key yields an empty string, which is passed to the ad SDK unchanged.
        adColonyAppId = prefs.getString("interadcolony", "");
        adColonyZoneId = prefs.getString("zoneidadcolony", "");
        appnextInterstitialId = prefs.getString("interappnext", "");
        admobInterstitialId = prefs.getString("interAdmob", "");
        facebookInterstitialId = prefs.getString("interFbads", "");
        appKey = prefs.getString("appkey", "");
        admobNativeId = prefs.getString("native_admob", "");
        facebookNativeId = prefs.getString("native_fbads", "");
        unityGameId = prefs.getString("unityid", "");
        unityPlacementId = prefs.getString("placementunityid", "");
        // The layout must be set before initViews, because initViews finds every view with
        // findViewById and would otherwise get null.
        setContentView(R.layout.activity_setting);


        // lockSwitch stays null until initViews assigns it, so this call has to come before the
        // switch is configured below.
        initViews();

        // Several loaders and callbacks pass activity to constructors and Intents, so it must be
        // assigned before loadInterstitialAd and loadBannerAd run.
        activity = this;

        pendingTarget = 0;

        // Runs before the first LockFlags read just below.
        LockFlags.init(this);

        lockSwitch.setTextOn("yes");
        lockSwitch.setTextOff("no");


        // The stored state is applied before the change listener is attached. Restoring the switch
        // therefore logs no event and does not call enableLock or disableLock.
        if (LockFlags.getBoolean("ISLOCK")) {
            lockSwitch.setChecked(true);
        } else {
            lockSwitch.setChecked(false);
        }

        // Each toggle does three things: it persists ISLOCK, which the next onCreate reads back to
        // restore the switch; it logs lock_status; and it calls the shared LockServiceController
        // instance.
        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    LockFlags.putBoolean("ISLOCK", true);

                    EventLogger.logEvent("lock_status", "on", getApplicationContext());

                    LockServiceController.getInstance(activity).enableLock();
                    // The status text changes only when the user toggles the switch; onCreate
                    // leaves it as the layout defines it.
                    serviceMessageText.setText("Enable Lock Screen");
                } else {
                    LockFlags.putBoolean("ISLOCK", false);

                    EventLogger.logEvent("lock_status", "off", getApplicationContext());

                    LockServiceController.getInstance(activity).disableLock();
                    serviceMessageText.setText("Disable Lock Screen");
                }


            }
        });

        // Both index fields are still 0, so each chain starts at the first entry of its list. From
        // here, ads load in the background while the screen is shown.
        loadInterstitialAd();
        loadBannerAd();
        Appnext.init(activity);
    }

    /**
     * Performs one step of the interstitial fallback chain. It requests an ad from the network
     * whose code sits at adNetworkIndex, and the failure listener it attaches calls this method
     * again one entry further. For example, with list 4,0: Unity initializes; if onUnityAdsError
     * fires, the index becomes 1 and an AdMob interstitial is requested; if that fails too, the
     * index becomes 2, the guard fails, and loadedAdType stays 7. A code outside 0 to 6 matches no
     * branch, so nothing is requested and the chain stops there.
     */
    private void loadInterstitialAd() {
        if (adNetworkIndex < adNetworkCount) {
            Log.e("savedlist", String.valueOf(adNetworkTypes[adNetworkIndex]));
            // Code 0 uses an AdMob InterstitialAd.
            if (adNetworkTypes[adNetworkIndex] == 0) {
                admobInterstitial = new InterstitialAd(this);
                admobInterstitial.setAdUnitId(admobInterstitialId);
                admobInterstitial.loadAd(new AdRequest.Builder().build());
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // onClick case 0 still checks isLoaded before showing.
                        loadedAdType = 0;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Advancing the index and recursing makes the next network in the list the
                        // new candidate.
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            loadInterstitialAd();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed() {
                        // Closing the ad performs the navigation that onClick postponed. If
                        // pendingTarget is 0, closing opens nothing.
                        if (pendingTarget == 1) {
                            Intent intent = new Intent(activity, PasscodeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else if (pendingTarget == 2) {
                            Intent intent = new Intent(activity, BackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }
                });
            } else if (adNetworkTypes[adNetworkIndex] == 1) {
                // Code 1 uses a Facebook InterstitialAd, whose listener is attached through the
                // load config built below.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, facebookInterstitialId);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Same navigation as the other networks' close callbacks, driven by
                        // pendingTarget.
                        if (pendingTarget == 1) {
                            Intent intent = new Intent(activity, PasscodeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else if (pendingTarget == 2) {
                            Intent intent = new Intent(activity, BackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        // onError is the failure path, so it moves the chain to the next network.
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            loadInterstitialAd();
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
                // The listener is attached through the load config, so loadAd reports only to this
                // instance.
                com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
                facebookInterstitial.loadAd(loadAdConfig);
            } else if (adNetworkTypes[adNetworkIndex] == 2) {
                // Code 2. In the anonymous listener below, a and b are the failure paths that
                // advance the chain, e sets loadedAdType to 2, and c performs the pending
                // navigation.
                b0.g(ironSourceListener);
                b0.b(this, appKey, b0.a_2.INTERSTITIAL);
                b0.f();
                b0.g(new k() {
                    @Override
                    public void a(d.f.d.d1.c_2 ironSourceError) {
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            loadInterstitialAd();
                        }

                    }

                    @Override
                    public void d() {

                    }

                    @Override
                    public void c() {
                        if (pendingTarget == 1) {
                            Intent intent = new Intent(activity, PasscodeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else if (pendingTarget == 2) {
                            Intent intent = new Intent(activity, BackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    }

                    @Override
                    public void f() {

                    }

                    @Override
                    public void b(d.f.d.d1.c_2 ironSourceError) {
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            loadInterstitialAd();
                        }
                    }

                    @Override
                    public void h() {

                    }

                    @Override
                    public void e() {
                        // onClick case 2 still checks b0.c() before showing, falling back to
                        // direct navigation.
                        loadedAdType = 2;
                    }
                });
            } else if (adNetworkTypes[adNetworkIndex] == 3) {
                // Code 3. In the listener below, o and r advance the chain, p marks code 3, s
                // performs the pending navigation, and m always returns true.
                b0.h(offerwallListener);
                b0.b(this, appKey, b0.a_2.OFFERWALL);
                b0.h(new p() {
                    @Override
                    public void o(d.f.d.d1.c_2 error) {
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            loadInterstitialAd();
                        }
                    }

                    @Override
                    public void k() {

                    }

                    @Override
                    public boolean m(int credits, int totalCredits, boolean totalCreditsFlag) {
                        return true;
                    }

                    @Override
                    public void p(boolean available) {
                        // This is set whatever the available flag says; onClick case 3 checks
                        // b0.d() before showing anything.
                        loadedAdType = 3;
                    }

                    @Override
                    public void r(d.f.d.d1.c_2 error) {
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            loadInterstitialAd();
                        }
                    }

                    @Override
                    public void s() {
                        if (pendingTarget == 1) {
                            Intent intent = new Intent(activity, PasscodeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else if (pendingTarget == 2) {
                            Intent intent = new Intent(activity, BackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    }
                });
            } else if (adNetworkTypes[adNetworkIndex] == 4) {
                // Code 4. Readiness, finish and error all arrive in unityListener, which onDestroy
                // removes again.
                UnityAds.addListener(unityListener);
                UnityAds.initialize(this, unityGameId, true);
            } else if (adNetworkTypes[adNetworkIndex] == 5) {
                // Code 5 uses an Appnext Interstitial. Its loaded, closed and error callbacks
                // mirror the other networks.
                appnextInterstitial = new Interstitial(this, appnextInterstitialId);
                appnextInterstitial.loadAd();
                appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                    @Override
                    public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                        // onClick case 5 still checks isAdLoaded before showing.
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
                        // Closing the Appnext ad completes the navigation chosen in onClick.
                        if (pendingTarget == 1) {
                            Intent intent = new Intent(activity, PasscodeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else if (pendingTarget == 2) {
                            Intent intent = new Intent(activity, BackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }

                    }
                });
                appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {
                        // Any error string advances the chain; the message itself is ignored.
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            loadInterstitialAd();
                        }
                    }
                });
            } else if (adNetworkTypes[adNetworkIndex] == 6) {
                // Code 6 configures AdColony with the stored app and zone ids before requesting
                // from that zone.
                AdColony.configure(this, adColonyAppId, adColonyZoneId);
                AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
                    @Override
                    public void onRequestFilled(AdColonyInterstitial ad) {
                        // The loaded ad is kept because onClick calls show() on it. It is null until
                        // this callback has run.
                        adColonyAd = ad;
                        loadedAdType = 6;
                    }

                    @Override
                    public void onRequestNotFilled(AdColonyZone error) {
                        super.onRequestNotFilled(error);
                        // A zone that cannot be filled counts as a failure and moves on to the
                        // next code.
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            loadInterstitialAd();
                        }
                    }

                    @Override
                    public void onClosed(AdColonyInterstitial ad) {
                        super.onClosed(ad);
                        // Same pendingTarget navigation as the other networks.
                        if (pendingTarget == 1) {
                            Intent intent = new Intent(activity, PasscodeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else if (pendingTarget == 2) {
                            Intent intent = new Intent(activity, BackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    }
                };
                // The result arrives in onRequestFilled or onRequestNotFilled above.
                AdColony.requestInterstitial(adColonyZoneId, adColonyInterstitialListener);
            }

        }
    }

    /**
     * Loads the Appnext native ad for banner code 3 into native_appnext_ad_container. It uses the
     * same placement id string as the interstitial.
     */
    private void loadAppnextNativeAd() {
        com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(activity, appnextInterstitialId);
        nativeAd.setPrivacyPolicyColor(0);
        appnextNativeAdContainer = findViewById(R.id.native_appnext_ad_container);
        // The view is inflated without attaching, so the container's layout params apply, and is
        // then added explicitly. The view lookups below work against this added layout.
        nativeAdLayoutView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.ad_view_small, appnextNativeAdContainer, false);
        appnextNativeAdContainer.addView(nativeAdLayoutView);
        NativeAdView nativeAdView = nativeAdLayoutView.findViewById(R.id.na_view);
        ImageView iconView = nativeAdLayoutView.findViewById(R.id.na_icon);
        TextView titleView = nativeAdLayoutView.findViewById(R.id.na_title);
        TextView rateView = nativeAdLayoutView.findViewById(R.id.rating);
        MediaView mediaView = nativeAdLayoutView.findViewById(R.id.na_media);
        // These three are found through the activity rather than the inflated layout. findViewById
        // searches the whole window hierarchy, which now includes the layout just added.
        TextView descriptionView = findViewById(R.id.description);
        Button callToActionView = findViewById(R.id.install);
        RelativeLayout ctaLayout = findViewById(R.id.main_native_ad_call_to_action);
        ArrayList<View> viewsList = new ArrayList<>();
        viewsList.add(callToActionView);
        viewsList.add(mediaView);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void adImpression(com.appnext.nativeads.NativeAd ad) {
                super.adImpression(ad);
            }

            @Override
            public void onAdClicked(com.appnext.nativeads.NativeAd ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
                super.onError(ad, error);
                // On an error, only the call-to-action area is hidden; bannerIndex is not
                // advanced, so no other banner source is tried.
                ctaLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType appnextAdCreativeType) {
                super.onAdLoaded(ad, appnextAdCreativeType);
                // Shows the call-to-action area again and fills icon, title, media, rating and
                // description from the loaded ad.
                ctaLayout.setVisibility(View.VISIBLE);
                ad.downloadAndDisplayImage(iconView, ad.getIconURL());
                titleView.setText(ad.getAdTitle());
                ad.setMediaView(mediaView);
                rateView.setText(ad.getStoreRating());
                descriptionView.setText(ad.getAdDescription());
                // The whole NativeAdView is registered as clickable and then bound to the ad.
                ad.registerClickableViews(nativeAdView);
                ad.setNativeAdView(nativeAdView);
            }
        });
        // Requests a static-only cache, any creative type, and short, low-quality video.
        nativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
    }

    /**
     * Performs one step of the banner chain, choosing a loader by the code at bannerIndex: 0 AdMob
     * native, 1 Facebook native, 2 the c0 banner view, 3 Appnext native. Only code 2 moves on to
     * the next entry when it fails. For example, with list 2,0: if the code 2 banner reports an
     * error, bannerIndex becomes 1 and an AdMob native ad is loaded. Codes 0, 1 and 3 end the
     * chain whatever their outcome.
     */
    private void loadBannerAd() {
        if (bannerIndex < bannerCount) {
            Log.e("banner list", String.valueOf(bannerTypes[bannerIndex]));
            if (bannerTypes[bannerIndex] == 0) {
                loadAdMobNativeAd();
            } else if (bannerTypes[bannerIndex] == 1) {
                loadFacebookNativeAd();
            } else if (bannerTypes[bannerIndex] == 2) {
                b0.b(this, appKey, b0.a_2.BANNER);
                // The banner view is inserted at index 0 of this container, full width and wrap
                // height.
                FrameLayout ironSourceContainer = findViewById(R.id.banner_ironSource_ad_container);
                c0 bannerView = b0.a(this, v.e);
                ironSourceContainer.addView(bannerView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                // In this listener, a is the failure path; b and c do nothing.
                bannerView.setBannerListener(new d.f.d.g1.a_2() {
                                                 @Override
                                                 public void b() {

                                                 }

                                                 @Override
                                                 public void a(d.f.d.d1.c_2 ironSourceError) {
                                                     // Removing views and starting the next loader both
                                                     // touch the view hierarchy, so the work is posted to
                                                     // the UI thread, whatever thread the callback came
                                                     // on.
                                                     runOnUiThread(new Runnable() {
                                                                       @Override
                                                                       public void run() {
                                                                           // The failed banner view is removed so it does not
                                                                           // stay in the container after the chain moves on.
                                                                           ironSourceContainer.removeAllViews();
                                                                           if (bannerIndex < bannerCount) {
                                                                               bannerIndex++;
                                                                               loadBannerAd();
                                                                           }
                                                                       }
                                                                   }
                                                     );
                                                 }

                                                 @Override
                                                 public void c() {

                                                 }
                                             }

                );
                // Runs after the view is in the container and has its listener, so any failure
                // reaches the handler above.
                b0.e(bannerView);
            } else if (bannerTypes[bannerIndex] == 3) {
                loadAppnextNativeAd();
            }
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setpasscode_settings:
                // This must be set before any show call, because the ad's close callback reads it
                // to decide where to go.
                pendingTarget = 1;
                switch (loadedAdType) {
                    case 0:
                        // Each network's own ready check runs again here, since loadedAdType
                        // records only that a load once succeeded.
                        if (admobInterstitial.isLoaded()) {
                            admobInterstitial.show();
                        } else {
                            Intent intent = new Intent(activity, PasscodeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        break;
                    case 1:
                        if (facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        } else {
                            Intent intent = new Intent(activity, PasscodeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        break;
                    case 2:
                        if (b0.c()) {
                            b0.i("Home_Screen");
                        } else {
                            Intent intent = new Intent(activity, PasscodeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        break;
                    case 3:
                        if (b0.d()) {
                            b0.j("Home_Screen");
                        } else {
                            Intent intent = new Intent(activity, PasscodeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        break;
                    case 4:
                        if (UnityAds.isReady(unityPlacementId)) {
                            UnityAds.show(this);
                        } else {
                            Intent intent = new Intent(activity, PasscodeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        break;
                    case 5:
                        if (appnextInterstitial.isAdLoaded()) {
                            appnextInterstitial.showAd();
                        } else {
                            Intent intent = new Intent(activity, PasscodeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        break;
                    case 6:
                        // loadedAdType becomes 6 only in onRequestFilled, right after adColonyAd
                        // is stored, so it is non-null here. The navigation happens in that
                        // listener's onClosed.
                        adColonyAd.show();
                        break;
                    // 7 is the initial value, kept when no network has reported a load, so the
                    // screen opens without an ad.
                    case 7:
                        Intent intent = new Intent(activity, PasscodeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;
                }
                break;
            case R.id.btn_settheme_settings:
                // Same flow as the passcode button, but with BackgroundActivity as the
                // destination.
                pendingTarget = 2;
                switch (loadedAdType) {
                    case 0:
                        if (admobInterstitial.isLoaded()) {
                            admobInterstitial.show();
                        } else {
                            Intent intent = new Intent(activity, BackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        break;
                    case 1:
                        if (facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        } else {
                            Intent intent = new Intent(activity, BackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        break;
                    case 2:
                        if (b0.c()) {
                            b0.i("Home_Screen");
                        } else {
                            Intent intent = new Intent(activity, BackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        break;
                    case 3:
                        if (b0.d()) {
                            b0.j("Home_Screen");
                        } else {
                            Intent intent = new Intent(activity, BackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        break;
                    case 4:
                        if (UnityAds.isReady(unityPlacementId)) {
                            UnityAds.show(this);
                        } else {
                            Intent intent = new Intent(activity, BackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        break;
                    case 5:
                        if (appnextInterstitial.isAdLoaded()) {
                            appnextInterstitial.showAd();
                        } else {
                            Intent intent = new Intent(activity, BackgroundActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        break;
                    case 6:
                        // As in the passcode case, onClosed of the AdColony listener opens
                        // BackgroundActivity afterwards.
                        adColonyAd.show();
                        break;
                    case 7:
                        Intent intent = new Intent(activity, BackgroundActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;
                }
                break;
            case R.id.btn_disablelock_settings:
                // Opens the platform's screen for setting a new device password or lock.
                startActivity(new Intent(android.app.admin.DevicePolicyManager.ACTION_SET_NEW_PASSWORD));

                break;

            case R.id.btn_back:
                // Matches onBackPressed: starts MainActivity with the slide transition.
                startActivity(new Intent(activity, MainActivity.class));
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;
        }
    }

    private void initViews() {
        // Must run after setContentView, since every lookup here reads the activity's current
        // layout.
        serviceMessageText = findViewById(R.id.txt_servie_msg_settings);
        backButton = findViewById(R.id.btn_back);
        lockSwitch = findViewById(R.id.switch_lock_settings);
        setPasscodeButton = findViewById(R.id.btn_setpasscode_settings);
        setThemeButton = findViewById(R.id.btn_settheme_settings);
        disableLockButton = findViewById(R.id.btn_disablelock_settings);
        // The four clickable views share this activity as their listener; onClick tells them apart
        // by view id.
        setPasscodeButton.setOnClickListener(this);
        setThemeButton.setOnClickListener(this);
        disableLockButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    // This screen's one Unity listener: added for code 4, removed when the screen is destroyed.
    private final UnityAdsListener unityListener = new UnityAdsListener();

    @Override
    protected void onDestroy() {
        // Removes the listener added in the code 4 branch, so that Unity callbacks no longer reach
        // this activity's fields after it is gone.
        super.onDestroy();
        UnityAds.removeListener(unityListener);
    }

    /**
     * A non-static inner class, so its callbacks can read and write the activity's fields such as
     * loadedAdType, pendingTarget and adNetworkIndex.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            // This fires for any placement id s, while onClick checks isReady for unityPlacementId
            // alone before showing.
            loadedAdType = 4;
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Navigation happens whatever finishState reports, so a skipped ad leads to the same
            // screen as one that was watched.
            if (pendingTarget == 1) {
                Intent intent = new Intent(activity, PasscodeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else if (pendingTarget == 2) {
                Intent intent = new Intent(activity, BackgroundActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            // A Unity error is treated like the other networks' failures and moves the chain to
            // the next code.
            if (adNetworkIndex < adNetworkCount) {
                adNetworkIndex++;
                loadInterstitialAd();
            }
        }
    }

    /**
     * Fills native_facebook_ad_container with the native_fb_small layout and binds the loaded
     * Facebook native ad to it.
     */
    private void showFacebookNativeAd(com.facebook.ads.NativeAd nativeAd) {
        // Any earlier view registration on this ad is dropped before it is registered with the
        // newly inflated layout.
        nativeAd.unregisterView();
        facebookNativeAdLayout = findViewById(R.id.native_facebook_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        nativeAdLayoutView = (RelativeLayout) inflater.inflate(R.layout.native_fb_small, facebookNativeAdLayout, false);
        facebookNativeAdLayout.addView(nativeAdLayoutView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The ad-choices view is rebuilt for this ad; removeAllViews first keeps only one in the
        // container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, facebookNativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        com.facebook.ads.MediaView nativeAdIcon = nativeAdLayoutView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdLayoutView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = nativeAdLayoutView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdLayoutView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdLayoutView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdSocialContext.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registers the root, media and icon views; only the title and the button are passed as
        // clickable views.
        nativeAd.registerViewForInteraction(nativeAdLayoutView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Starts the Facebook native load for banner code 1. The ad is shown only when onAdLoaded
     * confirms it is the current request.
     */
    private void loadFacebookNativeAd() {
        facebookNativeAd = new com.facebook.ads.NativeAd(activity, facebookNativeId);
        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any Ad other than the one in facebookNativeAd are ignored, so a
                // stale load cannot replace the current one.
                if (facebookNativeAd == null || facebookNativeAd != ad) {
                    return;
                }
                showFacebookNativeAd(facebookNativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener is attached through the load config, so loadAd reports to this listener for
        // this instance.
        com.facebook.ads.NativeAd.NativeLoadAdConfig loadAdConfig = facebookNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        facebookNativeAd.loadAd(loadAdConfig);
    }

    /**
     * Binds a loaded unified native ad to adView. The child views are registered first, and the
     * price, rating, store and advertiser views are registered without being filled here.
     */
    private void populateAdMobView(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing call to action hides the button but keeps its space (INVISIBLE), while a
        // missing icon below collapses its slot (GONE).
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // setNativeAd comes last, after every child view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Requests an AdMob unified native ad for banner code 0; each ad that arrives replaces the
     * view in native_admob_ad_container.
     */
    private void loadAdMobNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, admobNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
                // Any previously held native ad is destroyed before the field is overwritten, so
                // only the ad currently on screen stays referenced.
                if (admobNativeAd != null) {
                    admobNativeAd.destroy();
                }
                admobNativeAd = unifiedNativeAd;
                admobNativeAdContainer = findViewById(R.id.native_admob_ad_container);
                // The root view is inflated with no parent and cast to UnifiedNativeAdView, then
                // added to the container below.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_view_small, null);
                populateAdMobView(unifiedNativeAd, unifiedNativeAdView);
                // Clearing the container first keeps exactly one ad view in it.
                admobNativeAdContainer.removeAllViews();
                admobNativeAdContainer.addView(unifiedNativeAdView);
            }
        });
        // Video creatives in this native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        // Both listener methods are empty, so a failure here leaves the slot empty and does not
        // advance bannerIndex.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }
        }).build();
        // Starts the request; the result arrives in onUnifiedNativeAdLoaded above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
