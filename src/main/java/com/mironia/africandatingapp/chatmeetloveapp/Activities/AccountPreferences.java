package com.mironia.africandatingapp.chatmeetloveapp.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mironia.africandatingapp.chatmeetloveapp.R;

/**
 * Settings screen with nine privacy switches, each saved to the "accountPreferences" file.
 * Changing a switch may show an interstitial ad, then shows a snackbar and saves the new value.
 */
public class AccountPreferences extends AppCompatActivity {
    ImageView goBack;

    SwitchMaterial showLocation, showAge,
            showVisits, blockChat,
            blockGender, blockPhoto,
            blockVerified, blockPremium,
            blockCountry;

    /**
     * Index i is stored under the key String.valueOf(i). Order: 0 showLocation, 1 showAge, 2
     * showVisits, 3 blockChat, 4 blockGender, 5 blockPhoto, 6 blockVerified, 7 blockPremium, 8
     * blockCountry. getViews, initializeViews and showSnackBar must keep this mapping.
     */
    boolean[] preferences = new boolean[9];

    SharedPreferences accountPreferences;
    private AdView adView;
    private FrameLayout adContainerView;
    private InterstitialAdLoadCallback accountPreferencesActivityInterstitialAdLoadCallBack;
    private InterstitialAd accountPreferencesActivityInterstitial;
    InterstitialAdListener interstitialAdListener;
    //  Interstitial ads
    private com.facebook.ads.InterstitialAd interstitialAd;
    //  Facebook banner ad
    private com.facebook.ads.AdView fbBannerAd;
    private boolean initialLayoutComplete=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_preferences);
        statusBarChange();
        loadBannerAd();
        // getViews must run before initializeViews, which reads both the switches and the loaded
        // values.
        getViews();
        initializeViews();
        //Then keep loading ads in the background
        accountPreferencesActivityInterstitialAdLoadCallBack = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The interstitial reference stays null until
                // an ad is loaded.
                accountPreferencesActivityInterstitial = interstitialAd;
                accountPreferencesActivityInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        accountPreferencesActivityInterstitial = null;
                        // Requests a new ad once this one is dismissed, so the next eligible
                        // toggle has one ready.
                        loadInterstitial();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        accountPreferencesActivityInterstitial = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                accountPreferencesActivityInterstitial = null;
                // When the Google ad fails to load, an Audience Network interstitial is loaded as
                // the fallback.
                loadInterstitialAudienceNetwork();
            }
        };
        // The Audience Network ad and its listener must exist before
        // loadInterstitialAudienceNetwork runs, both at the end of onCreate and from the Google
        // failure callback.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial_account_preferences));
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                loadInterstitialAudienceNetwork();
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // Both networks start loading together. showInterstitial uses the Google ad when it is
        // ready and the Audience Network ad otherwise.
        loadInterstitial();
        loadInterstitialAudienceNetwork();
    }
    /**
     * The adaptive Google banner goes in banner_ad_container. The Facebook banner is added, to
     * banner_container, only after the Google request fails.
     */
    private void loadBannerAd() {
        fbBannerAd =
                new com.facebook.ads.AdView(this, getString(R.string.fb_banner_account_preferences),AdSize.BANNER_HEIGHT_90);
        // Find the Ad Container
        adContainerView = findViewById(R.id.banner_ad_container);
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_start_activity));
        // Get the adaptive ad size.
        final com.google.android.gms.ads.AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Replace ad container with new ad view.
        adContainerView.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE);
                LinearLayout adContainer = findViewById(R.id.banner_container);
                adContainer.addView(fbBannerAd);
                fbBannerAd.loadAd();
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });

        // A global layout listener fires on every layout pass. The flag makes sure the banner
        // request is sent only once, on the first pass.
        ViewTreeObserver vto = adContainerView.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    adView.loadAd(adRequest);
                }
            }
        });
    }
    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        fbBannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
    private void getViews() {
        // Missing keys read as false, so on first launch every switch starts off.
        accountPreferences = getSharedPreferences("accountPreferences", Context.MODE_PRIVATE);
        preferences[0] = accountPreferences.getBoolean("0", false);
        preferences[1] = accountPreferences.getBoolean("1", false);
        preferences[2] = accountPreferences.getBoolean("2", false);
        preferences[3] = accountPreferences.getBoolean("3", false);
        preferences[4] = accountPreferences.getBoolean("4", false);
        preferences[5] = accountPreferences.getBoolean("5", false);
        preferences[6] = accountPreferences.getBoolean("6", false);
        preferences[7] = accountPreferences.getBoolean("7", false);
        preferences[8] = accountPreferences.getBoolean("8", false);
        showLocation = findViewById(R.id.switchPrivacyLocation);
        showAge = findViewById(R.id.switchPrivacyBirthage);
        showVisits = findViewById(R.id.switchPrivacyVisits);
        blockChat = findViewById(R.id.switchPrivacyChats);
        blockGender = findViewById(R.id.switchPrivacyGender);
        blockPhoto = findViewById(R.id.switchPrivacyPhoto);
        blockVerified = findViewById(R.id.switchPrivacyVerify);
        blockPremium = findViewById(R.id.switchPrivacyPremium);
        blockCountry = findViewById(R.id.switchPrivacyCountry);
    }

    private void initializeViews() {
        goBack = findViewById(R.id.goBack);
        goBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // The saved states are applied before the listeners are attached. Restoring them therefore
        // triggers no ad, snackbar or write.
        showLocation.setChecked(preferences[0]);
        showAge.setChecked(preferences[1]);
        showVisits.setChecked(preferences[2]);
        blockChat.setChecked(preferences[3]);
        blockGender.setChecked(preferences[4]);
        blockPhoto.setChecked(preferences[5]);
        blockVerified.setChecked(preferences[6]);
        blockPremium.setChecked(preferences[7]);
        blockCountry.setChecked(preferences[8]);

        showLocation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showInterstitial();
            showSnackBar(isChecked, buttonView);
        });
        showAge.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showInterstitial();
            showSnackBar(isChecked, buttonView);
        });
        showVisits.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showInterstitial();
            showSnackBar(isChecked, buttonView);
        });
        blockChat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showInterstitial();
            showSnackBar(isChecked, buttonView);
        });
        blockGender.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showInterstitial();
            showSnackBar(isChecked, buttonView);
        });
        blockPhoto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showInterstitial();
            showSnackBar(isChecked, buttonView);
        });
        blockVerified.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showInterstitial();
            showSnackBar(isChecked, buttonView);
        });
        blockPremium.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showInterstitial();
            showSnackBar(isChecked, buttonView);
        });
        blockCountry.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showInterstitial();
            showSnackBar(isChecked, buttonView);
        });
    }

    /**
     * A stored counter alternates between 0 and 1 on each toggle, so an ad is tried at most every
     * other change. Example: with the counter at 0 and an ad ready, it is set to 1 and the ad is
     * shown. The next toggle sees 1, resets it to 0 and shows nothing. If no ad is ready, the
     * counter stays 0 and the next toggle tries again. getPreferences(MODE_PRIVATE) is this
     * activity's own private file, so the counter persists across launches.
     */
    private void showInterstitial() {
        //  Showing interstitials
        SharedPreferences pref = getPreferences(MODE_PRIVATE);
        //   Show interstitial
        if (pref.getInt("account_preferences_activity", 0) == 0) {
            if (accountPreferencesActivityInterstitial != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("account_preferences_activity", 1);
                editor.apply();
                accountPreferencesActivityInterstitial.show(AccountPreferences.this);
            } else {
                // The Google ad is not ready, so another load is requested. The Audience Network
                // ad is shown only if it has already loaded.
                loadInterstitial();
                if (interstitialAd.isAdLoaded()) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("account_preferences_activity", 1);
                    editor.apply();
                    interstitialAd.show(); // Show the ad!
                }
            }
        } else {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("account_preferences_activity", 0);
            editor.apply();
        }
    }

    /**
     * Besides showing the snackbar, this saves the new value. The switch is found by comparing
     * view ids, so each switch needs a distinct id in the layout.
     */
    private void showSnackBar(boolean isChecked, View buttonView) {
        if (isChecked) {
            Snackbar.make(findViewById(android.R.id.content), "This setting is now turned on!", Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(findViewById(android.R.id.content), "This setting is now turned off!", Snackbar.LENGTH_SHORT).show();
        }
        if (buttonView.getId() == showLocation.getId()) {
            accountPreferences.edit().putBoolean("0", isChecked).apply();
        }
        if (buttonView.getId() == showAge.getId()) {
            accountPreferences.edit().putBoolean("1", isChecked).apply();
        }
        if (buttonView.getId() == showVisits.getId()) {
            accountPreferences.edit().putBoolean("2", isChecked).apply();
        }
        if (buttonView.getId() == blockChat.getId()) {
            accountPreferences.edit().putBoolean("3", isChecked).apply();
        }
        if (buttonView.getId() == blockGender.getId()) {
            accountPreferences.edit().putBoolean("4", isChecked).apply();
        }
        if (buttonView.getId() == blockPhoto.getId()) {
            accountPreferences.edit().putBoolean("5", isChecked).apply();
        }
        if (buttonView.getId() == blockVerified.getId()) {
            accountPreferences.edit().putBoolean("6", isChecked).apply();
        }
        if (buttonView.getId() == blockPremium.getId()) {
            accountPreferences.edit().putBoolean("7", isChecked).apply();
        }
        if (buttonView.getId() == blockCountry.getId()) {
            accountPreferences.edit().putBoolean("8", isChecked).apply();
        }
    }

    private void statusBarChange() {
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black_90));
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_account_preferences), adRequest,
                accountPreferencesActivityInterstitialAdLoadCallBack);
    }

    private void loadInterstitialAudienceNetwork() {
        // Load a new interstitial.
        interstitialAd.loadAd(
                interstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * The adaptive banner needs its width in dp: pixels divided by density, truncated. Example:
     * 1080 px at density 2.625 gives 411 dp.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        int adWidth;
        // WindowMetrics exists only from API 30. Older versions use the display width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            // Before layout the container width is 0, so the full window width is used instead.
            float adWidthPixels = adContainerView.getWidth();
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
            float density = getResources().getDisplayMetrics().density;
            adWidth = (int) (adWidthPixels / density);
        } else {
            // Determine the screen width (less decorations) to use for the ad width.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        }

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
