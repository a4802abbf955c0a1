/*
 * Shows the signed-in user's profile screen, with the name and picture read from the "userdata"
 * preferences, and sends taps to the privacy policy, terms, account preferences, profile editing,
 * image picking, rating, logout and account deletion. onCreate starts a banner and two
 * interstitials. The banner is AdMob first, with an Audience Network banner if AdMob fails. The
 * fields bannerLoading and interstitialLoading block every ad-gated button until a banner callback
 * and an interstitial callback have each set their flag. Those buttons alternate between showing
 * an interstitial and going straight through, using a counter in this activity's own preferences.
 * When an ad is shown, buttonPress records the destination and the ad's dismiss callback opens it.
 */
package com.mironia.africandatingapp.chatmeetloveapp.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mironia.africandatingapp.chatmeetloveapp.Models.publicData;
import com.mironia.africandatingapp.chatmeetloveapp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Ad readiness is held in instance fields, so it starts over each time the activity is created,
 * while the show-or-skip counter is kept in preferences and carries over between launches.
 */
public class ProfileDashboard extends AppCompatActivity {

    /**
     * Supplies the current user's uid for the edit and delete checks and deletes the auth account.
     */
    private FirebaseAuth firebaseAuth;
    /**
     * Re-read from firebaseAuth just before deletion and profile editing; it is null when nobody
     * is signed in.
     */
    FirebaseUser currentUser;
    /**
     * Used only to delete the user's document from the "users" collection.
     */
    private FirebaseFirestore firebaseFirestore;
    TextView username;
    CircleImageView userImage;
    Button privacy, terms, logout, rateUs, delete;
    //-------------------ADMOB--------------------
    private boolean initialLayoutComplete = false;
    /**
     * Audience Network interstitial, used when no AdMob interstitial is stored; created in
     * onCreate and destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Container the AdMob banner is added to; its layout pass triggers the banner load, and its
     * width feeds getAdSize.
     */
    private FrameLayout adContainerView;
    //-------------------FB--------------------
    private com.facebook.ads.AdView fbBannerAd;

    /**
     * buttonPress holds the destination to open after an interstitial closes: 1 privacy policy, 2
     * terms, 3 image picker, 4 account preferences, 5 edit profile, while -1 matches no case so
     * nothing opens. bannerLoading and interstitialLoading work as booleans: 0 until some load or
     * error callback sets them to 1, and nothing here sets them back to 0.
     */
    int buttonPress = -1, bannerLoading = 0, interstitialLoading = 0;

    /**
     * Starts as a fixed uid and is overwritten with the signed-in uid when one exists. With nobody
     * signed in it keeps the fixed value, which both the delete and the edit checks refuse.
     */
    String user = "aLM2xWSFn9a93X0uZA6J3GcvJuM2";
    /**
     * Non-cancelable progress dialog, created in bindViews and shown only while the account
     * deletion delay runs.
     */
    ProgressDialog alert;

    /**
     * Hidden by whichever of the banner or interstitial callbacks runs second, once both flags are
     * non-zero.
     */
    ProgressBar progressBar;

    ImageView goBack, uploadImage;
    //   ui components


    CircleImageView editProfile, editSettings, accountPreferences;
    // interstitial ad
    private com.google.android.gms.ads.interstitial.InterstitialAd profileDashboardActivityInterstitial;
    /**
     * One callback object is passed to every AdMob interstitial load, so each reload installs the
     * same full-screen handling and buttonPress routing on the new ad.
     */
    private InterstitialAdLoadCallback profileDashboardActivityInterstitialAdLoadCallBack;


    /**
     * App-wide "userdata" preferences holding "username" and "userimage"; cleared when an account
     * is deleted.
     */
    SharedPreferences userdata;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_dashboard);
        progressBar = findViewById(R.id.progressbar);
        Log.d("PROFILE DASHBOARD", "==========================================");
        // loadBannerAd runs before bindViews because it needs only progressBar, assigned above,
        // and the banner containers; its callbacks touch progressBar later.
        loadBannerAd();
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();
        // bindViews must come before bindListeners, which attaches handlers to the views it finds.
        bindViews();
        bindListeners();

        // interstitial ad
        profileDashboardActivityInterstitialAdLoadCallBack = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                // A loaded AdMob interstitial marks the interstitial step as ready; the spinner
                // goes away here only if a banner callback has already set bannerLoading.
                interstitialLoading = 1;
                if (bannerLoading != 0)
                    progressBar.setVisibility(View.GONE);
                // Once this field is non-null, the click handlers take the AdMob path before
                // trying Audience Network.
                profileDashboardActivityInterstitial = interstitialAd;
                Log.d("PDPD ADMOB INTER", "LOADED===============================================onAdLoaded");
                // Each successful load yields a new ad object, so the full-screen callback has to
                // be set on each one.
                interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                profileDashboardActivityInterstitial = null;
                                // A replacement is requested right away; until it loads, the field
                                // stays null and due ads fall back to Audience Network.
                                loadInterstitial();
                                // For example, tapping terms when an ad is due sets buttonPress to
                                // 2, so closing that ad arrives here and opens ShowTerms.
                                switch (buttonPress) {
                                    case 1:
                                        proceedToPrivacyPolicy();
                                        break;

                                    case 2:
                                        proceedToTerms();
                                        break;

                                    case 3:
                                        uploadImage();
                                        break;

                                    case 4:
                                        proceedToAccountPreferences();
                                        break;

                                    case 5:
                                        proceedToEditProfile();
                                        break;
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                profileDashboardActivityInterstitial = null;
                                Log.d("failed+++++", "The ad failed to show.");
                                // Reusing the dismiss path means a failed show still starts a
                                // reload and still opens the destination the user tapped.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("shown+++++", "The ad was shown.");
                            }
                        });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.d("PDPD ADMOB INTER FAILED", "==============================================" + loadAdError.getMessage());
                // A failed load leaves the field null so clicks fall through to Audience Network;
                // interstitialLoading is not set here, so readiness then depends on the Audience
                // Network callbacks.
                profileDashboardActivityInterstitial = null;
            }
        };
//------------------------------FACEBOOK INTERSTITIAL-------------------------------------
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_profile_dashboard));
        // Assigned before the Audience Network load at the end of onCreate, which reads this field
        // into its load config.
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Requests the next Audience Network ad, then routes by buttonPress with the same
                // mapping as the AdMob dismiss callback.
                loadInterstitialAudienceNetwork();
                switch (buttonPress) {
                    case 1:
                        proceedToPrivacyPolicy();
                        break;

                    case 2:
                        proceedToTerms();
                        break;

                    case 3:
                        uploadImage();
                        break;

                    case 4:
                        proceedToAccountPreferences();
                        break;

                    case 5:
                        proceedToEditProfile();
                        break;
                }
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                Log.d("PDPD AUDIENCE INTER", "FAILED===========================================" + adError.getErrorCode() + adError.getErrorMessage());
                // An error still marks the interstitial step as done, so the gated buttons do not
                // stay blocked when Audience Network returns an error.
                interstitialLoading = 1;
                if (bannerLoading != 0)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Same readiness rule as the AdMob load: set the flag, and hide the spinner only
                // if the banner side has reported.
                interstitialLoading = 1;
                if (bannerLoading != 0)
                    progressBar.setVisibility(View.GONE);
                Log.d("PDPD AUDIENCE INTER", "LOADED===========================================");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Both networks load at once; a callback from either one can set interstitialLoading
        // first.
        loadInterstitial();
        loadInterstitialAudienceNetwork();
    }

    /**
     * Builds the Audience Network banner right away but attaches and loads it only if the AdMob
     * banner fails. The AdMob banner gets an adaptive size and is loaded on the container's first
     * layout pass.
     */
    private void loadBannerAd() {



//--------------------------FACEBOOK BANNER--------------------------
        fbBannerAd = new com.facebook.ads.AdView(this, getString(R.string.fb_banner_profile_dashboard), AdSize.BANNER_HEIGHT_90);
        // Setting bannerLoading on error as well as on load means a failed fallback banner still
        // unblocks the gated buttons.
        AdListener fbBannerAdListener = new AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                Log.d("AUDIENCE BANNER", "================================FAILED");
                bannerLoading = 1;
                if (interstitialLoading != 0)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("AUDIENCE BANNER", "================================LOADED");
                bannerLoading = 1;
                if (interstitialLoading != 0)
                    progressBar.setVisibility(View.GONE);
                // Ad loaded callback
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

///--------------------------ADMOB BANNER--------------------------

// Before loading the ad, wait for the container's layout to be finalized.
        adContainerView = findViewById(R.id.banner_ad_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_start_activity));
        // If the container has no width yet, getAdSize uses the window width, so the size is fixed
        // before any layout happens.
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Add the AdView to the view hierarchy.

        adContainerView.addView(adView);
        // Only a successful AdMob load sets bannerLoading here; on failure the flag waits for the
        // Audience Network banner's callbacks.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                bannerLoading = 1;
                if (interstitialLoading != 0)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.d("PDPD ADMOB BANNER", "FAILED======================================" + adError);
                // The failed AdMob view is hidden, and the Audience Network banner goes into the
                // separate banner_container layout before loading.
                adView.setVisibility(View.GONE);
                // Banner ad
                LinearLayout bannerAdContainer = findViewById(R.id.banner_container);
                bannerAdContainer.addView(fbBannerAd);
                fbBannerAd.loadAd(fbBannerAd.buildLoadAdConfig().withAdListener(fbBannerAdListener).build());
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        //------------------------------------------------------------------

        ViewTreeObserver observer = adContainerView.getViewTreeObserver();
        // The listener is never removed and fires on every layout pass of the container.
        observer.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The flag limits the banner request to the first layout pass; later
                        // passes do nothing.
                        if (!initialLayoutComplete) {
                            initialLayoutComplete = true;
                            adView.loadAd(adRequest);
                        }
                    }
                });

    }

    @Override
    public void onPause() {
        // adView is set in loadBannerAd during onCreate; the null check covers calls before it
        // exists.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The Audience Network banner and interstitial are destroyed without a null check; both
        // are created in onCreate.
        fbBannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }


    /**
     * Attaches every click handler. Seven of them share one flow: require both ad flags and read
     * the "profile_dashboard_activity" counter. On 0 they show an interstitial, AdMob first and
     * then Audience Network, and set the counter to 1. On 1 they reset it to 0 and navigate
     * directly.
     */
    private void bindListeners() {

        //go back
        goBack.setOnClickListener(
                view -> {
                    finish();
                }
        );

        //privacy listener
        privacy.setOnClickListener(view -> {

            // wait until both the banner and the interstitial have finished loading
            if (bannerLoading != 0 && interstitialLoading != 0) {
                // getPreferences is private to this activity, and every gated button uses the same
                // key. The alternation therefore spans buttons and restarts: privacy with counter
                // 0 shows an ad and stores 1, a later terms tap goes straight through and stores
                // 0, and the next gated tap tries for an ad again.
                SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
                int savedNumber = sharedPreferences.getInt("profile_dashboard_activity", 0);

                if (savedNumber == 0) {
                    if (profileDashboardActivityInterstitial != null) {
                        // buttonPress must be set before show, since the dismiss callback reads it
                        // to choose the destination.
                        buttonPress = 1;
                        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                        sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                        sharedPreferencesEditor.apply();
                        profileDashboardActivityInterstitial.show(this);
                    } else {

                        // This starts an asynchronous AdMob request that cannot serve the current
                        // tap; this tap checks the Audience Network ad next.
                        loadInterstitial();
                        if (interstitialAd.isAdLoaded()) {
                            buttonPress = 1;
                            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                            sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                            sharedPreferencesEditor.apply();
                            interstitialAd.show();
                        } else {

                            // With neither ad ready the counter stays 0, so navigation happens at
                            // once and the next gated tap tries for an ad again.
                            loadInterstitialAudienceNetwork();
                            proceedToPrivacyPolicy();
                        }


                    }
                } else {
                    // Counter 1 means the previous gated tap showed an ad, so this one resets the
                    // counter and skips the ad.
                    SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                    sharedPreferencesEditor.putInt("profile_dashboard_activity", 0);
                    sharedPreferencesEditor.apply();
                    proceedToPrivacyPolicy();
                }
            } else {
                // Taps before both flags are set only show this toast; nothing is queued to run
                // later.
                Toast.makeText(ProfileDashboard.this, "Please wait while the app is processing!", Toast.LENGTH_SHORT).show();
            }
        });

        //terms and condtions listener
        terms.setOnClickListener(view -> {
            // Same flow as the privacy handler, with buttonPress 2 and ShowTerms as the
            // destination.
            if (bannerLoading != 0 && interstitialLoading != 0) {
                SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
                int savedNumber = sharedPreferences.getInt("profile_dashboard_activity", 0);

                if (savedNumber == 0) {
                    if (profileDashboardActivityInterstitial != null) {
                        buttonPress = 2;
                        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                        sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                        sharedPreferencesEditor.apply();
                        profileDashboardActivityInterstitial.show(this);
                    } else {

                        loadInterstitial();
                        if (interstitialAd.isAdLoaded()) {
                            buttonPress = 2;

                            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                            sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                            sharedPreferencesEditor.apply();
                            interstitialAd.show();
                        } else {

                            loadInterstitialAudienceNetwork();
                            proceedToTerms();
                        }


                    }
                } else {
                    SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                    sharedPreferencesEditor.putInt("profile_dashboard_activity", 0);
                    sharedPreferencesEditor.apply();
                    proceedToTerms();
                }
            } else {
                Toast.makeText(ProfileDashboard.this, "Please wait while the app is processing!", Toast.LENGTH_SHORT).show();
            }
        });

        //logout listener
        logout.setOnClickListener(view -> {
            showSnackBar("You will now be logged out.");
            // Sign-out happens immediately; only the screen change waits.
            FirebaseAuth.getInstance().signOut();


            // new Handler() binds to this thread's looper, so the delayed block runs on the UI
            // thread 2000 ms later.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                //code to run
                Toast.makeText(getApplicationContext(), "You have been logged out.", Toast.LENGTH_LONG).show();
                showSnackBar("You have been logged out.");
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back
                // from LoginActivity cannot return to this signed-out dashboard.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }, 2000);
        });

        delete.setOnClickListener(view -> {

// get current user
            currentUser = firebaseAuth.getCurrentUser();

// use the signed-in user's id
            if (currentUser != null) {
                // With no signed-in user, user keeps the fixed uid it started with.
                user = currentUser.getUid();
            }

// the demo account can not be deleted
            if (!user.equals("aLM2xWSFn9a93X0uZA6J3GcvJuM2")) {
                // Deletion happens only through this confirmation; Cancel passes a null listener,
                // which just closes the dialog.
                new AlertDialog.Builder(this).setTitle("Permanently Delete Account").setMessage("All your data will be deleted and can not be recovered later. Do you still wish to continue?.").setPositiveButton("Continue", (dialog, which) -> {
                    showSnackBar("We are now deleting your account.");

                    // currentUser is the value read when the delete button was tapped, not when
                    // Continue is pressed.
                    if (currentUser != null) {
                        // now delete current user account
                        firebaseAuth.getCurrentUser().delete().addOnCompleteListener(task -> {
                            // A refused delete (for example an old sign-in) keeps the document
                            // and the locally stored profile data.
                            if (!task.isSuccessful()) {
                                // The early return leaves the Firestore document and the
                                // "userdata" preferences as they were.
                                showSnackBar("Sign in again and try to delete your account. If not successful then contact us at our email and we will delete your account for you.");
                                return;
                            }
                            // Locally stored profile data, such as the name and image URI, is
                            // cleared once the account is gone.
                            userdata.edit().clear().apply();
                            // show progress and remove the user's document
                            alert.show();
                            // The Firestore delete of users/{uid} is started without waiting on
                            // its result; the 5000 ms timer below decides when the screen leaves,
                            // whatever that task returns.
                            firebaseFirestore.collection("users").document(user).delete();

                            Handler handler = new Handler();
                            // After 5000 ms the dialog closes, and LoginActivity opens with the
                            // task cleared, as in logout.
                            handler.postDelayed(() -> {
                                alert.dismiss();
                                Toast.makeText(this, "Your account has been deleted.", Toast.LENGTH_LONG).show();
                                showSnackBar("Your account has been deleted.");
                                Intent intent = new Intent(this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }, 5000);

                        });
                    } else {
                        // Reached only when no user was signed in at the time of the tap.
                        showSnackBar("Sign in again and try to delete your account. If not successful then contact us at our email and we will delete your account for you.");
                    }
                    // Runs right after the asynchronous delete starts, so the dialog closes before
                    // the auth result arrives.
                    dialog.dismiss();

                }).setNegativeButton("Cancel", null).setIcon(R.drawable.ricon).show();
            } else {
                // Shown when the uid equals the fixed value, including when nobody is signed in.
                showSnackBar("This is a DEMO ACCOUNT, users don't have permission to delete it. Its only purpose is to provide a real demo of app to users.");
            }
        });


        // Same gated flow with buttonPress 3; the destination is the image picker, not another
        // activity.
        uploadImage.setOnClickListener(view -> {
            if (bannerLoading != 0 && interstitialLoading != 0) {
                SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
                int savedNumber = sharedPreferences.getInt("profile_dashboard_activity", 0);

                if (savedNumber == 0) {
                    if (profileDashboardActivityInterstitial != null) {
                        buttonPress = 3;
                        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                        sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                        sharedPreferencesEditor.apply();
                        profileDashboardActivityInterstitial.show(this);
                    } else {

                        loadInterstitial();
                        if (interstitialAd.isAdLoaded()) {
                            buttonPress = 3;
                            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                            sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                            sharedPreferencesEditor.apply();
                            interstitialAd.show();
                        } else {

                            loadInterstitialAudienceNetwork();
                            uploadImage();
                        }


                    }
                } else {
                    SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                    sharedPreferencesEditor.putInt("profile_dashboard_activity", 0);
                    sharedPreferencesEditor.apply();
                    uploadImage();
                }
            } else {
                Toast.makeText(ProfileDashboard.this, "Please wait while the app is processing!", Toast.LENGTH_SHORT).show();
            }
        });

        // Tapping the picture itself behaves exactly like the upload icon, including buttonPress
        // 3.
        userImage.setOnClickListener(view -> {
            if (bannerLoading != 0 && interstitialLoading != 0) {
                SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
                int savedNumber = sharedPreferences.getInt("profile_dashboard_activity", 0);

                if (savedNumber == 0) {
                    if (profileDashboardActivityInterstitial != null) {
                        buttonPress = 3;
                        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                        sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                        sharedPreferencesEditor.apply();
                        profileDashboardActivityInterstitial.show(this);
                    } else {

                        loadInterstitial();
                        if (interstitialAd.isAdLoaded()) {
                            buttonPress = 3;
                            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                            sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                            sharedPreferencesEditor.apply();
                            interstitialAd.show();
                        } else {

                            loadInterstitialAudienceNetwork();
                            uploadImage();
                        }


                    }
                } else {
                    SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                    sharedPreferencesEditor.putInt("profile_dashboard_activity", 0);
                    sharedPreferencesEditor.apply();
                    uploadImage();
                }
            } else {
                Toast.makeText(ProfileDashboard.this, "Please wait while the app is processing!", Toast.LENGTH_SHORT).show();
            }
        });


        //RATE_US
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rating is not gated by the ad flags and never shows an interstitial.
                rateApp();
            }
        });

        // These three views are found here rather than in bindViews; the lookups must come before
        // the listeners below are attached.
        editSettings = findViewById(R.id.imageViewProfileTabSettingsImage);

        editProfile = findViewById(R.id.imageViewProfileTabPrivacyImage);

        accountPreferences = findViewById(R.id.imageViewProfileTabAccountImage);

        // editSettings and accountPreferences both use buttonPress 4 and both open
        // AccountPreferences.
        editSettings.setOnClickListener(view -> {

            if (bannerLoading != 0 && interstitialLoading != 0) {
                SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
                int savedNumber = sharedPreferences.getInt("profile_dashboard_activity", 0);

                if (savedNumber == 0) {
                    if (profileDashboardActivityInterstitial != null) {
                        buttonPress = 4;
                        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                        sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                        sharedPreferencesEditor.apply();
                        profileDashboardActivityInterstitial.show(this);
                    } else {

                        loadInterstitial();
                        if (interstitialAd.isAdLoaded()) {
                            buttonPress = 4;
                            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                            sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                            sharedPreferencesEditor.apply();
                            interstitialAd.show();
                        } else {

                            loadInterstitialAudienceNetwork();
                            proceedToAccountPreferences();
                        }


                    }
                } else {
                    SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                    sharedPreferencesEditor.putInt("profile_dashboard_activity", 0);
                    sharedPreferencesEditor.apply();
                    proceedToAccountPreferences();
                }
            } else {
                Toast.makeText(ProfileDashboard.this, "Please wait while the app is processing!", Toast.LENGTH_SHORT).show();
            }
        });

        accountPreferences.setOnClickListener(view -> {

            if (bannerLoading != 0 && interstitialLoading != 0) {
                SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
                int savedNumber = sharedPreferences.getInt("profile_dashboard_activity", 0);

                if (savedNumber == 0) {
                    if (profileDashboardActivityInterstitial != null) {
                        buttonPress = 4;
                        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                        sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                        sharedPreferencesEditor.apply();
                        profileDashboardActivityInterstitial.show(this);
                    } else {

                        loadInterstitial();
                        if (interstitialAd.isAdLoaded()) {
                            buttonPress = 4;
                            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                            sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                            sharedPreferencesEditor.apply();
                            interstitialAd.show();
                        } else {

                            loadInterstitialAudienceNetwork();
                            proceedToAccountPreferences();
                        }


                    }
                } else {
                    SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                    sharedPreferencesEditor.putInt("profile_dashboard_activity", 0);
                    sharedPreferencesEditor.apply();
                    proceedToAccountPreferences();
                }
            } else {
                Toast.makeText(ProfileDashboard.this, "Please wait while the app is processing!", Toast.LENGTH_SHORT).show();
            }

        });

        // Inside this anonymous class, this is the listener, so ProfileDashboard.this is passed to
        // show.
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerLoading != 0 && interstitialLoading != 0) {
                    SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
                    int savedNumber = sharedPreferences.getInt("profile_dashboard_activity", 0);

                    if (savedNumber == 0) {
                        if (profileDashboardActivityInterstitial != null) {
                            buttonPress = 5;
                            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                            sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                            sharedPreferencesEditor.apply();
                            profileDashboardActivityInterstitial.show(ProfileDashboard.this);
                        } else {

                            loadInterstitial();
                            if (interstitialAd.isAdLoaded()) {
                                buttonPress = 5;
                                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                                sharedPreferencesEditor.putInt("profile_dashboard_activity", 1);
                                sharedPreferencesEditor.apply();
                                interstitialAd.show();
                            } else {

                                loadInterstitialAudienceNetwork();
                                // proceedToEditProfile can still refuse after an ad has shown or
                                // been skipped, so the counter may change without opening the
                                // editor.
                                proceedToEditProfile();
                            }


                        }
                    } else {
                        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                        sharedPreferencesEditor.putInt("profile_dashboard_activity", 0);
                        sharedPreferencesEditor.apply();
                        proceedToEditProfile();
                    }
                } else {
                    Toast.makeText(ProfileDashboard.this, "Please wait while the app is processing!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    // PROFILE PRIVACY POLICY
    private void proceedToPrivacyPolicy() {

        Intent privacyPolicyIntent = new Intent(this, ShowPrivacyPolicy.class);
        startActivity(privacyPolicyIntent);
    }

    //PROFILE TERMS AND CONDITIONS
    private void proceedToTerms() {
        Intent termsConditionsIntent = new Intent(this, ShowTerms.class);
        startActivity(termsConditionsIntent);
    }

    // PROFILE PREFERENCES
    private void proceedToAccountPreferences() {
        // Opens AccountPreferences with no extras; this activity stays on the back stack.
        startActivity(new Intent(this, AccountPreferences.class));
    }

    private void proceedToEditProfile() {

        // Re-read here so the check uses whoever is signed in now, not the value from an earlier
        // tap.
        currentUser = firebaseAuth.getCurrentUser();

        if (currentUser != null) {
            user = currentUser.getUid();
        }
        // Unlike the delete check, this comparison ignores case.
        if (!user.equalsIgnoreCase("aLM2xWSFn9a93X0uZA6J3GcvJuM2")) {
            startActivity(new Intent(this, EditProfile.class));
        } else {
            showSnackBar("This is a DEMO ACCOUNT, users don't have permission to edit its details. Its only purpose is to provide a real demo of app to users.");
        }

    }


    //RATE APPLICATION
    private void rateUs() {
        new publicData();
        // Tries the market URI with NO_HISTORY, MULTIPLE_TASK and NEW_DOCUMENT, then the same URI
        // with no flags if no handler is found, and then the store's web page.
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(i);


        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
            } catch (ActivityNotFoundException e1) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                startActivity(intent);
            }


        }
    }

    /**
     * Opens the store listing by package name through the market URI, and falls back to the web
     * listing when no app handles that URI.
     */
    private void rateApp() {

        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }
    }

    /**
     * Opens a cropping picker limited to PNG and JPEG gallery images, scaled to at most 1080 by
     * 1920, and saved under the app's external "DatingApp" directory. Request code 101 is what
     * onActivityResult matches.
     */
    private void uploadImage() {
        ImagePicker.with(this).crop().galleryMimeTypes(new String[]{"image/png", "image/jpg", "image/jpeg"}).maxResultSize(1080, 1920).saveDir(getExternalFilesDir("DatingApp")).start(101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, whatever its request code, ends in one of the two
        // snackbars below.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // A RESULT_OK with a different request code changes nothing.
                if (requestCode == 101) {
                    Picasso.get().load(uri).into(userImage);
                    // The URI is stored as text under "userimage", which bindViews reads on the
                    // next launch to restore the picture.
                    userdata.edit().putString("userimage", String.valueOf(uri)).apply();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            showSnackBar("No image found, try again!");
        } else {
            showSnackBar("No image selected, try again!");
        }
    }


    /**
     * Finds the views, restores the stored name and picture, and builds the deletion progress
     * dialog; bindListeners depends on these lookups.
     */
    private void bindViews() {
        userdata = this.getSharedPreferences("userdata", MODE_PRIVATE);
        privacy = findViewById(R.id.privacyPolicy);
        terms = findViewById(R.id.termsConditions);
        logout = findViewById(R.id.logout);
        delete = findViewById(R.id.deleteAccount);
        rateUs = findViewById(R.id.rateUs);
        goBack = findViewById(R.id.goBack);
        uploadImage = findViewById(R.id.uploadImage);

        userImage = findViewById(R.id.userImage);

        // "image" serves as a sentinel default: only a stored value different from it is parsed as
        // a URI and loaded.
        if (!userdata.getString("userimage", "image").equals("image")) {
            Picasso.get().load(Uri.parse(userdata.getString("userimage", "image"))).into(userImage);
        }
        username = findViewById(R.id.userName);
        // Falls back to a fixed default name when "username" has never been saved.
        username.setText(userdata.getString("username", "John Doe"));

        alert = new ProgressDialog(this);
        // The dialog is non-cancelable, so Back cannot close it; only the deletion timer dismisses
        // it.
        alert.setMessage("Please wait while your account is being deleted!");
        alert.setCancelable(false);

    }

    private void statusBarChange() {
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black_90));
    }

    private void showSnackBar(String message) {
        // Anchored to the content root, so it works no matter which child views the layout has.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(getResources().getColor(R.color.colorRed));
        // The text view is reached through the material library's snackbar_text id to set white
        // text on the red tint.
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    /**
     * The ad arrives asynchronously in the shared load callback, which stores it in
     * profileDashboardActivityInterstitial; that callback must be assigned before the first call.
     */
    private void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();


        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getString(R.string.interstitial_profile_dashboard_activity),
                adRequest, profileDashboardActivityInterstitialAdLoadCallBack);
    }


    //-------------------FB--------------------
    InterstitialAdListener interstitialAdListener;

    private void loadInterstitialAudienceNetwork() {

        // Each load passes interstitialAdListener, so that field must be set first; onCreate
        // assigns it before calling this.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, in dp. Example:
     * container width 0, window width 1080 px, density 2.75; 1080 / 2.75 = 392.7, which the cast
     * truncates to 392 dp.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();

            // On API R and later the container's measured width is preferred over the full window
            // width.
            float widthPixels = adContainerView.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }

            float density = getResources().getDisplayMetrics().density;
            // The width is converted from pixels to dp because the adaptive size call takes dp.
            int adWidth = (int) (widthPixels / density);
            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } else {
            DisplayMetrics outMetrics = getResources().getDisplayMetrics();

            float density = outMetrics.density;

            // Below API R the display width is always used; the container width is not checked.
            float adWidthPixels = outMetrics.widthPixels;

            int adWidth = (int) (adWidthPixels / density);
            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }
    }


}
