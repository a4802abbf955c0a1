/*
 * Runs the swipe screen. It fetches profile cards from Firestore, leaving out the signed-in user
 * and anyone in that user's blocked subcollection, then appends a built-in list, shuffles
 * everything and hands it to a card stack. Each swipe, by button or by drag, locks further swipes
 * for about three seconds while a progress bar refills. Swipes, rewinds and taps on the info and
 * settings buttons share one counter, which tries to show an interstitial on every third counted
 * action. Navigation is deferred to the ad's dismissal through buttonPress. onCreate also starts
 * an AdMob banner once the Mobile Ads SDK reports it is initialized, with an Audience Network
 * banner as fallback, loads one interstitial from each network and attaches a no-internet dialog.
 */
package com.mironia.africandatingapp.chatmeetloveapp.Activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.mironia.africandatingapp.chatmeetloveapp.Adapters.SwipeAdapter;
import com.mironia.africandatingapp.chatmeetloveapp.Models.ProfileClass;
import com.mironia.africandatingapp.chatmeetloveapp.R;
import com.skyfishjy.library.RippleBackground;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.Duration;
import com.yuyakaido.android.cardstackview.RewindAnimationSetting;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback;
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal;
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal;

/**
 * bindViews builds the layout manager with this activity as its CardStackListener, so the onCard
 * methods below receive the stack's drag, swipe, rewind, appear and disappear events. Its fields
 * hold view references, ad objects and the swipe and ad-counter state that those callbacks and the
 * click handlers read and write.
 */
public class MainActivity extends AppCompatActivity implements CardStackListener {

    /**
     * addUsers creates this only after the profiles are loaded, so it is null before then.
     * onCardSwiped and the timer's onFinish call it, and both only run once cards exist to swipe.
     */
    SwipeAdapter adapter;
    /**
     * The stack's layout manager. Its top position is the index of the displayed card in
     * arrayUserClass. Its allowed directions are narrowed to Top during the swipe cooldown and set
     * back to Left and Right by the timer.
     */
    CardStackLayoutManager manager;
    CardStackView cardStackView;
    LinearLayout linearLayoutSwipeButtons, linearLayoutSwipeImageGroup;
    CircleImageView dislikeImage, rewindImage, infoImage, settingsImage, likeImage, imageRippleSwipeUser;
    /**
     * Shows the cooldown after each swipe, from 0 back to the maximum of 100 set in bindViews.
     */
    ProgressBar horizontalProgress;
    ConstraintLayout restartApplicationLayout;
    RippleBackground rippleRestartApplication;
    Button restartApplication;
    /**
     * Loading animation. It runs from bindViews, and the restart button restarts it, until
     * addUsers stops and hides it.
     */
    RippleBackground rippleSwipeAnimation;
    private FirebaseFirestore firebaseFirestore;
    private FirebaseAuth firebaseAuth;
    /**
     * Read once in bindViews. When it is null, currentUser keeps its initial literal and loading
     * skips the blocked-list fetch.
     */
    private FirebaseUser firebaseUser;
    /**
     * Document ids from the current user's blocked subcollection. getBlocked fills it before
     * loadFromFirestore runs, so fetched profiles whose userId is listed are skipped. The built-in
     * profiles appended by addUsers are not checked against it.
     */
    private final ArrayList<String> blockedUsers = new ArrayList<>();
    /**
     * Backing list for the adapter. Card stack positions index straight into it, which
     * proceedToProfileDetails and the info button rely on. It is empty until the Firestore
     * callback and addUsers have run.
     */
    private ArrayList<ProfileClass> arrayUserClass;
    /**
     * Source for getRandomAge, which turns nextInt(12) into ages 18 to 29.
     */
    Random randomizeAge = new Random();
    /**
     * Source for getRandomOnline, which gives each built-in profile a value of 0, 1 or 2.
     */
    Random randomizeOnline = new Random();
    /**
     * bindViews replaces this with the signed-in user's uid. If nobody is signed in it keeps this
     * literal. loadUsers and the restart button compare against the same literal to decide whether
     * to fetch the blocked list first or load profiles directly.
     */
    String currentUser = "aLM2xWSFn9a93X0uZA6J3GcvJuM2";
    /**
     * intSwipePositionFirst is the position of the card that last became top, set in
     * onCardAppeared; the rewind button subtracts one from it to find the card it would restore.
     * intSwipePositionLast records the last card that left the stack. intSwipePositionRewind holds
     * the rewind button's computed target.
     */
    int intSwipePositionLast, intSwipePositionRewind, intSwipePositionFirst;

    //Admob banner
    private AdView adView;
    /**
     * Guards the one-time banner load in the global layout listener, which fires on every layout
     * pass of the container, not just the first.
     */
    private boolean initialLayoutComplete = false;
    /**
     * Looked up in loadBannerAd just before getAdSize runs. getAdSize reads its width, so it must
     * be assigned first.
     */
    private FrameLayout adContainerView;

    //Admob Interstitial instance
    private com.google.android.gms.ads.interstitial.InterstitialAd mainActivityInterstitial;

    //Audience Network banner, used when the Admob banner fails to load
    private com.facebook.ads.AdView fbBannerAd;

    //false while the swipe cooldown timer is running
    private boolean canSwipe = true;

    //fields for swipe animation (Horizontal progress bar during swipe)
    private CountDownTimer cooldownTimer = null;
    // Posts the cooldown timer's start; onDestroy drops a start still pending.
    private final Handler cooldownHandler = new Handler();

    /**
     * This field is used to determine which button was pressed on MainActivity
     * -1 point to no button is press.
     * =================================================================
     * 2 points to Info button
     * 3 points to Settings button
     * =================================================================
     */
    int buttonPress = -1;
    /**
     * This field is used to determine when interstitial ad should be loaded.
     * Interstitial ad is shown every other 3 clicks.
     * 3 points to no click
     */
    int clickCount = 3;

    //Admob Interstitial
    private InterstitialAdLoadCallback mainActivityInterstitialAdLoadCallBack;

    //Audience Network Interstitial
    private InterstitialAd interstitialAd;
    /**
     * Passed with every Audience Network load in loadInterstitialAudienceNetwork. Its dismissal
     * callback requests the next ad and then carries out the navigation recorded in buttonPress.
     */
    InterstitialAdListener interstitialAdListener;

    /**
     * Order matters here. The SDK init only starts the banner asynchronously. bindViews must
     * assign the views and arrayUserClass before bindListeners references them and before the
     * posted loadUsers runs. The AdMob load callback is assigned before the first loadInterstitial
     * call at the end, because loadInterstitial hands that field to the SDK.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        Log.d("MAINACTIVITY", "================================================");
        // Returns at once and creates the banner later, from the SDK's completion callback. That
        // is why adView and fbBannerAd may still be null in onPause, onResume and onDestroy.
        initializeAdmobSDK();
        internetListener();
        bindViews();
        bindListeners();
        // A zero-delay post queues loadUsers on the main looper, so it runs after onCreate returns
        // rather than inside it. The Firestore work it starts is asynchronous either way, and the
        // cards appear only when addUsers runs from the query callback.
        new Handler().postDelayed(this::loadUsers, 0);

        // One load callback, reused by every loadInterstitial call. On success the ad is kept in
        // mainActivityInterstitial, which the info and settings buttons check for null before
        // showing it.
        mainActivityInterstitialAdLoadCallBack = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                mainActivityInterstitial = interstitialAd;
                Log.d("Admob INTER", "LOADED=================================");
                // Each successful load delivers a new ad object, so the full-screen callback is
                // attached again every time rather than once in onCreate.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the reference first stops a later tap from trying to show the
                        // ad that was just used. loadInterstitial then requests the next one for
                        // the following third counted tap.
                        mainActivityInterstitial = null;
                        loadInterstitial();

                        // buttonPress records which tap triggered the ad. A value of 2 opens the
                        // top profile's details, 3 opens the settings dashboard, and -1, set by
                        // the swipe and rewind paths, matches no case, so dismissal opens nothing.
                        switch (buttonPress) {
                            case 2:
                                proceedToProfileDetails();
                                break;
                            case 3:
                                proceedToSettings();
                                break;
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mainActivityInterstitial = null;
                        Log.d("failed+++++", "The ad failed to show.");
                        // The tapped navigation still goes on, as after a dismissal.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("shown+++++", "The ad was shown.");
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("ADMOB INTER", "FAILED==============================" + loadAdError.getMessage());
                // A failed load leaves the field null. The next third-count tap on info or
                // settings then calls loadInterstitial again and falls back to the Audience
                // Network ad for that tap.
                mainActivityInterstitial = null;
            }
        };

        // Created once here and reused for every load and show. onDestroy destroys it without a
        // null check, which relies on this assignment in onCreate.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_main_activity));
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Requests the next Audience Network ad at once, so one may be ready by the next
                // third counted action. It then carries out the navigation that the tapped button
                // deferred to this dismissal.
                loadInterstitialAudienceNetwork();

                switch (buttonPress) {
                    case 2:
                        proceedToProfileDetails();
                        break;
                    case 3:
                        proceedToSettings();
                        break;
                }
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Only logs. The next third counted action finds isAdLoaded false, calls
                // loadInterstitialAudienceNetwork again and leaves clickCount unchanged so the
                // action after it tries again.
                Log.d("AUDIENCE INTER", "FAILED===========================================" + adError.getErrorCode() + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Readiness is not tracked here. The tap handlers and onCardSwiped ask
                // interstitialAd.isAdLoaded() at the moment they need it.
                Log.d("AUDIENCE INTER", "LOADED===========================================");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        //Load interstitial.
        loadInterstitial();
        //Load Audience Interstitial.
        loadInterstitialAudienceNetwork();
    }

    /**
     * Runs from the Mobile Ads initialization callback. The AdMob banner goes into
     * banner_ad_container and is requested only after that container's first layout. If the
     * request fails, the AdMob view is hidden, and the Audience Network banner is added to the
     * separate banner_container and loaded there.
     */
    private void loadBannerAd() {
        //instantiate the Audience Network banner first, it is used as a fallback.
        fbBannerAd = new com.facebook.ads.AdView(this, getString(R.string.fb_banner_main_activity), AdSize.BANNER_HEIGHT_90);
        adContainerView = findViewById(R.id.banner_ad_container);
        // Create an ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_start_activity));
        // If the container has not been laid out and reports a width of 0, getAdSize falls back to
        // the window width on API 30 and up, and to the display width below that.
        adView.setAdSize(getAdSize());

        //Create AdMob ad request. 
        AdRequest adRequest = new AdRequest.Builder().build();

        //Add Admob banner to container.
        adContainerView.addView(adView);

        //on Admob failure, show the Audience Network banner instead
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("ADMOB BANNER", "FAILED==============================================================" + loadAdError.getMessage());
                // GONE removes the failed AdMob view from layout, so it takes no space while the
                // fallback banner is in the other container.
                adView.setVisibility(View.GONE);
                LinearLayout bannerContainer = findViewById(R.id.banner_container);
                // The fallback banner was built at the top of this method, so it exists here. It
                // is added only on failure, so a successful AdMob load never puts it on screen.
                bannerContainer.addView(fbBannerAd);
                fbBannerAd.loadAd();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });

        //request Ad
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Load the ad only once, after the container has been laid out.
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    // adRequest is the one built earlier in this method. Loading here instead of
                    // immediately gives the ad view a laid-out container first.
                    adView.loadAd(adRequest);
                }
            }
        });
    }

    @Override
    public void onPause() {
        // adView is created only in the SDK init callback, so it can still be null if the activity
        // pauses before initialization has finished.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same null case as onPause, for a resume that comes before the banner is created.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Skipped when the SDK never finished initializing, since the banner was then never
        // created.
        if (adView != null) {
            adView.destroy();
        }
        // Cancel the cooldown timer so onFinish cannot touch the adapter, manager or progress bar
        // after destruction. cooldownTimer stays null until the first swipe.
        if (cooldownTimer != null) {
            cooldownTimer.cancel();
        }
        // Removes a startTimer still waiting out its one-second delay. Without this, the posted
        // runnable could create and start a new timer after the cancel above.
        cooldownHandler.removeCallbacksAndMessages(null);
        // fbBannerAd is also built only inside loadBannerAd, so it is null whenever the SDK
        // callback never ran.
        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing. The activity stays alive
        // with its cards and stack position unless the system reclaims it.
        moveTaskToBack(true);
    }

    private void initializeAdmobSDK() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> {
            //after Admob is initialized, load banner ad.
            loadBannerAd();
        });
    }


    /**
     * Configures the library's signal-style no-internet dialog and ties it to this activity's
     * lifecycle. The dialog cannot be dismissed by the user. It offers buttons to turn on Wi-Fi or
     * mobile data, and has separate text and a turn-off button for airplane mode. The connection
     * callback body is empty, so nothing in this class reacts to connectivity changes itself.
     */
    private void internetListener() {
        NoInternetDialogSignal.Builder builder;
        builder = new NoInternetDialogSignal.Builder(
                this, getLifecycle()
        );
        DialogPropertiesSignal properties = builder.getDialogProperties();

        properties.setConnectionCallback(new ConnectionCallback() {
            @Override
            public void hasActiveConnection(boolean hasActiveConnection) {
            }
        });
        properties.setCancelable(false);
        properties.setNoInternetConnectionTitle("No Internet");
        properties.setNoInternetConnectionMessage("Check your Internet connection and try again");
        properties.setShowInternetOnButtons(true);
        properties.setPleaseTurnOnText("Please turn on");
        properties.setWifiOnButtonText("Wifi");
        properties.setMobileDataOnButtonText("Mobile data");

        properties.setOnAirplaneModeTitle("No Internet");
        properties.setOnAirplaneModeMessage("You have turned on the airplane mode.");
        properties.setPleaseTurnOffText("Please turn off");
        properties.setAirplaneModeOffButtonText("Airplane mode");
        properties.setShowAirplaneModeOffButtons(true);
        builder.build();
    }

    /**
     * Wires the five round buttons and the restart button. Like and dislike perform a programmatic
     * swipe, and count toward ads through onCardSwiped. Rewind brings back the previous card, info
     * opens the top card's details and settings opens the dashboard; these three advance the
     * shared ad counter in their own handlers.
     */
    private void bindListeners() {

        likeImage.setOnClickListener(v -> {
            // canSwipe is false during the roughly three-second cooldown after each swipe. A tap
            // then only shows the wait snackbar and neither swipes nor counts toward ads.
            if (canSwipe) {
                // The animation setting fixes the direction of the next programmatic swipe.
                // cardStackView.swipe() then moves the top card right, and the stack reports it
                // through onCardSwiped, which starts the cooldown and counts the action for ads.
                SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                        .setDirection(Direction.Right)
                        .setDuration(Duration.Normal.duration)
                        .build();
                manager.setSwipeAnimationSetting(setting);
                cardStackView.swipe();
            } else {
                showLoadingSnackBar();
            }
        });

        dislikeImage.setOnClickListener(v -> {
            if (canSwipe) {
                // Identical to the like handler except that the setting sends the card left.
                SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                        .setDirection(Direction.Left)
                        .setDuration(Duration.Normal.duration)
                        .build();
                manager.setSwipeAnimationSetting(setting);
                cardStackView.swipe();
            } else {
                showLoadingSnackBar();
            }
        });

        rewindImage.setOnClickListener(v -> {
            // intSwipePositionFirst is the position of the current top card, so one less is the
            // card a rewind would restore. With the first card on top this gives 0 - 1 = -1 and
            // the no-profiles snackbar. After three swipes the top is 3, the target is 2 and the
            // rewind runs.
            intSwipePositionRewind = intSwipePositionFirst - 1;
            if (intSwipePositionRewind >= 0) {
                if (canSwipe) {
                    RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                            .setDuration(Duration.Normal.duration)
                            .build();
                    manager.setRewindAnimationSetting(setting);
                    cardStackView.rewind();
                } else {
                    showLoadingSnackBar();
                }

            } else {
                showSnackBar("No profiles swiped yet!");
            }
            // The ad check runs whether or not a rewind happened, so the no-profiles and cooldown
            // cases also take part in the counter. With clickCount at 3 and an ad loaded, the ad
            // shows and the count moves to 4. With no ad loaded it stays at 3 and only requests
            // one, so the next counted action tries again.
            if (clickCount % 3 == 0) {
                if (interstitialAd.isAdLoaded()) {
                    // No navigation waits on this ad, so its dismissal must not redo an earlier one.
                    buttonPress = -1;
                    clickCount++;
                    interstitialAd.show();
                } else {
                    //try to load
                    loadInterstitialAudienceNetwork();
                }
            } else {
                clickCount++;
            }

        });

        infoImage.setOnClickListener(v -> {
            // The top position equals the list size once every card has been swiped, and both are
            // 0 before profiles load. This guard keeps proceedToProfileDetails from indexing past
            // the list. For example, with 250 cards all swiped the top is 250, which is not below
            // 250, so the no-user snackbar shows.
            if (manager.getTopPosition() < arrayUserClass.size()) {
                if (canSwipe) {
                    // At a multiple of three, the AdMob ad is tried first and then the Audience
                    // Network ad. Either way, buttonPress 2 defers opening the profile to the ad's
                    // dismissal callback. Otherwise the counter just advances and the profile
                    // opens at once; for example, clickCount 4 becomes 5 without an ad.
                    if (clickCount % 3 == 0) {
                        if (mainActivityInterstitial != null) {
                            buttonPress = 2;
                            clickCount++;
                            mainActivityInterstitial.show(MainActivity.this);
                        } else {
                            // Starts a fresh AdMob load for a later tap. It completes
                            // asynchronously, so it cannot serve this tap, which falls back to the
                            // Audience Network ad.
                            loadInterstitial();
                            if (interstitialAd.isAdLoaded()) {
                                buttonPress = 2;
                                clickCount++;
                                interstitialAd.show();
                            } else {
                                // With no ad ready from either network, clickCount is left
                                // unchanged so the next counted action retries. The profile opens
                                // without delay.
                                loadInterstitialAudienceNetwork();
                                proceedToProfileDetails();
                            }
                        }
                    } else {
                        clickCount++;
                        proceedToProfileDetails();
                    }
                } else {
                    showLoadingSnackBar();
                }
            } else {
                showSnackBar("No User Selected!");
            }
        });

        settingsImage.setOnClickListener(v -> {
            // Uses the same counter and fallback order as info, but with buttonPress 3. It is not
            // blocked by the swipe cooldown or an empty stack, because it never reads the top
            // card.
            if (clickCount % 3 == 0) {
                if (mainActivityInterstitial != null) {
                    buttonPress = 3;
                    clickCount++;
                    mainActivityInterstitial.show(MainActivity.this);
                } else {
                    loadInterstitial();
                    if (interstitialAd.isAdLoaded()) {
                        buttonPress = 3;
                        clickCount++;
                        interstitialAd.show();
                    } else {
                        loadInterstitialAudienceNetwork();
                        proceedToSettings();
                    }
                }
            } else {
                clickCount++;
                proceedToSettings();
            }
        });

        // Shows the loading ripple again, hides the restart layout and its ripple, and reruns the
        // same load path as loadUsers. When the fetch completes, addUsers sets a new adapter and
        // hides the ripple.
        restartApplication.setOnClickListener(v -> {
            rippleSwipeAnimation.startRippleAnimation();
            rippleSwipeAnimation.setVisibility(View.VISIBLE);
            restartApplicationLayout.setVisibility(View.INVISIBLE);
            rippleRestartApplication.stopRippleAnimation();
            rippleRestartApplication.setVisibility(View.GONE);

            // The same branch as loadUsers: while currentUser still holds the initial literal, the
            // blocked-list fetch is skipped.
            if (currentUser.equalsIgnoreCase("aLM2xWSFn9a93X0uZA6J3GcvJuM2")) {
                loadFromFirestore();
            } else {
                getBlocked();
            }
        });
    }

    /**
     * The settings destination, reached either straight from the settings tap or from an
     * interstitial's dismissal when buttonPress is 3.
     */
    private void proceedToSettings() {
        startActivity(new Intent(MainActivity.this, ProfileDashboard.class));
    }

    /**
     * Reads the card now on top and passes its fields to ProfileDetails as string-keyed extras;
     * these key strings are what the receiving activity must read. Callers need
     * manager.getTopPosition() below arrayUserClass.size(). The info button checks this before
     * showing an ad or calling here.
     */
    private void proceedToProfileDetails() {
        int swiped = manager.getTopPosition();
        ProfileClass pc = arrayUserClass.get(swiped);
        Intent intent = new Intent(this, ProfileDetails.class);
        intent.putExtra("username", pc.getUserName());
        intent.putExtra("userage", pc.getUserAge());
        intent.putExtra("userimage", pc.getUserImage());
        intent.putExtra("userabout", pc.getUserAbout());
        intent.putExtra("useronline", pc.getUserOnline());
        intent.putExtra("userId", pc.getUserId());
        startActivity(intent);
    }

    /**
     * Besides finding views, sets up Firestore and Auth and replaces currentUser with the
     * signed-in uid when there is one. It also creates arrayUserClass, which the posted loadUsers
     * and the info button's size check both need before any fetch completes.
     */
    private void bindViews() {

        firebaseFirestore = FirebaseFirestore.getInstance();
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            currentUser = firebaseUser.getUid();
        }
        arrayUserClass = new ArrayList<>();

        likeImage = findViewById(R.id.likeImage);
        dislikeImage = findViewById(R.id.dislikeImage);
        rewindImage = findViewById(R.id.rewindImage);
        infoImage = findViewById(R.id.infoImage);
        settingsImage = findViewById(R.id.settingsImage);

        //determine swipe time per card
        horizontalProgress = findViewById(R.id.horizontalProgress);
        // Progress runs from 0 to 100. onCardSwiped resets it to 0, and the cooldown timer fills
        // it back to 100.
        horizontalProgress.setMax(100);

        linearLayoutSwipeButtons = findViewById(R.id.linearLayoutSwipeButtons);
        // The swipe button row stays hidden until addUsers makes it visible, which happens only
        // after the adapter is attached.
        linearLayoutSwipeButtons.setVisibility(View.GONE);
        linearLayoutSwipeImageGroup = findViewById(R.id.linearLayoutSwipeImageGroup);
        restartApplicationLayout = findViewById(R.id.restartApplicationLayout);
        rippleRestartApplication = findViewById(R.id.rippleHeartAnimation);
        restartApplication = findViewById(R.id.restartApplication);

        // The second argument registers this activity as the listener, which is how the stack
        // reaches the onCard callbacks below.
        manager = new CardStackLayoutManager(this, this);
        cardStackView = findViewById(R.id.cardStackViewNavigationSwipe);
        cardStackView.setLayoutManager(manager);
        // No offset stacking, two cards drawn at a time, a translation interval of 8 and a 0.95
        // scale between layers. A drag past a 0.2 swipe ratio completes a swipe, and cards tilt at
        // most 20 degrees while dragged.
        manager.setStackFrom(StackFrom.None);
        manager.setVisibleCount(2);
        manager.setTranslationInterval(8.0f);
        manager.setScaleInterval(0.95f);
        manager.setSwipeThreshold(0.2f);
        manager.setMaxDegree(20.0f);
        // Left and Right are the only directions that complete a swipe. onCardSwiped narrows this
        // to Top during the cooldown, and the timer's onFinish restores this same list.
        manager.setDirections(Arrays.asList(Direction.Left, Direction.Right));
        manager.setCanScrollHorizontal(true);
        manager.setCanScrollVertical(true);
        // AutomaticAndManual lets both the buttons' cardStackView.swipe() calls and finger drags
        // complete a swipe, so both reach onCardSwiped.
        manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);


        rippleSwipeAnimation = findViewById(R.id.rippleSwipeAnimation);
        imageRippleSwipeUser = findViewById(R.id.imageRippleSwipeUser);
        // The ripple runs while profiles load. addUsers stops and hides it once the cards are
        // ready.
        rippleSwipeAnimation.startRippleAnimation();
    }

    /**
     * Chooses the load order. When currentUser still holds the initial literal, profiles are
     * fetched without a blocked list. Otherwise the blocked ids are fetched first, and getBlocked
     * calls loadFromFirestore from its completion callback, so the filter sees whatever ids were
     * read.
     */
    private void loadUsers() {
        if (currentUser.equalsIgnoreCase("aLM2xWSFn9a93X0uZA6J3GcvJuM2")) {
            loadFromFirestore();
        } else {
            getBlocked();
        }

    }

    /**
     * Fetches up to 20 documents from the users collection, maps each to ProfileClass, and keeps
     * those that are neither the current user nor in blockedUsers. For example, 20 documents with
     * one matching the current user and two blocked add 17 cards. addUsers runs whether or not the
     * query succeeded, so a failed fetch still shows the built-in profiles.
     */
    private void loadFromFirestore() {
        firebaseFirestore.collection("users").limit(20)
                .get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot snapshot : task.getResult()) {
                        ProfileClass pc = snapshot.toObject(ProfileClass.class);
                        String userId = pc.getUserId();
                        //skip the current user and blocked users
                        if (!userId.equals(currentUser) &&
                                !blockedUsers.contains(userId)) {
                            arrayUserClass.add(pc);
                        }
                    }
                }
                addUsers();
            }
        });
    }

    /**
     * Reads the document ids under the current user's blocked subcollection into blockedUsers. It
     * starts the profile fetch from the completion callback, so filtering happens only after the
     * ids arrive. If the read fails, blockedUsers stays as it was and the fetch still runs.
     */
    private void getBlocked() {
        firebaseFirestore.collection("users").document(currentUser).collection("blocked").get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot snapshot : task.getResult()) {
                            blockedUsers.add(snapshot.getReference().getId());
                        }
                    }
                    loadFromFirestore();
                });
    }

    /**
     * Appends the built-in profiles, ids "1" through "230", after any fetched ones and shuffles
     * the combined list. Only then does it create the adapter and show the controls, so the stack
     * is first filled from the shuffled order. Each built-in profile gets its online value from
     * getRandomOnline, so those values change on every load, while the ages are written into each
     * call.
     */
    private void addUsers() {
        // Ids "1" to "150" pass "Female" with image names female1 to female150. Every id is a
        // distinct string, but names repeat across entries.
        ProfileClass userOne = new ProfileClass("1", "Angela", "Female", 20, "female1", "Life is short, buy me a MAKEUP.", getRandomOnline(), "Single");
        arrayUserClass.add(userOne);

        ProfileClass userTwo = new ProfileClass("2", "Abina", "Female", 20, "female2", "One does not simply “Let it go”.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwo);

        ProfileClass userThree = new ProfileClass("3", "Adzo", "Female", 23, "female3", "If you don’t follow your heart, you might spend the rest of your life wishing you had.", getRandomOnline(), "Single");
        arrayUserClass.add(userThree);

        ProfileClass userFour = new ProfileClass("4", "Afafa", "Female", 24, "female4", "Time changes everyone.", getRandomOnline(), "Single");
        arrayUserClass.add(userFour);

        ProfileClass userFive = new ProfileClass("5", "Afryea", "Female", 25, "female5", "Live in the sunshine where you belong.", getRandomOnline(), "Single");
        arrayUserClass.add(userFive);

        ProfileClass userSix = new ProfileClass("6", "Afuom", "Female", 21, "female6", "I can’t change my personality. I’ll always smile, but I’ll be more focused.", getRandomOnline(), "Single");
        arrayUserClass.add(userSix);

        ProfileClass userSeven = new ProfileClass("7", "Amma", "Female", 22, "female7", "Why chase you when I’m the catch.", getRandomOnline(), "Single");
        arrayUserClass.add(userSeven);

        ProfileClass userEight = new ProfileClass("8", "Ashantee", "Female", 22, "female8", "Never underestimate me; I have standards higher than your heels.", getRandomOnline(), "Single");
        arrayUserClass.add(userEight);

        ProfileClass userNine = new ProfileClass("9", "Awusi", "Female", 23, "female9", "7 billion smiles and yours is my favourite.", getRandomOnline(), "Single");
        arrayUserClass.add(userNine);

        ProfileClass userTen = new ProfileClass("10", "Baako", "Female", 18, "female10", "Be Inspired, But Don’t Copy.", getRandomOnline(), "Single");
        arrayUserClass.add(userTen);

        ProfileClass userEleven = new ProfileClass("11", "Baba", "Female", 23, "female11", "You are my favorite, always.", getRandomOnline(), "Single");
        arrayUserClass.add(userEleven);

        ProfileClass userTwelve = new ProfileClass("12", "Boahinmaa", "Female", 27, "female12", "Attitude is like a wristwatch. Every watch shows a different time than others and everyone thinks his watch is showing the right time.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwelve);

        ProfileClass userThirteen = new ProfileClass("13", "Caimile", "Female", 18, "female13", "Throw sass around like confetti.", getRandomOnline(), "Single");
        arrayUserClass.add(userThirteen);

        ProfileClass userFourteen = new ProfileClass("14", "Deladem", "Female", 18, "female14", "Great Day In The Sun.", getRandomOnline(), "Single");
        arrayUserClass.add(userFourteen);

        ProfileClass userFifteen = new ProfileClass("15", "Dofi", "Female", 22, "female15", "No One Can Make You Feel Inferior Without Your Consent.", getRandomOnline(), "Single");
        arrayUserClass.add(userFifteen);

        ProfileClass userSixteen = new ProfileClass("16", "Duku", "Female", 19, "female16", "A man who is a master of patience is a master of everything else.", getRandomOnline(), "Single");
        arrayUserClass.add(userSixteen);

        ProfileClass userSeventeen = new ProfileClass("17", "Efua", "Female", 23, "female17", "Don’t show me your attitude as you can’t handle me.", getRandomOnline(), "Single");
        arrayUserClass.add(userSeventeen);

        ProfileClass userEighteen = new ProfileClass("18", "Ekuwa", "Female", 20, "female18", "Boys are like purses, cute, full of crap, and can always be replaced.", getRandomOnline(), "Single");
        arrayUserClass.add(userEighteen);

        ProfileClass userNineteen = new ProfileClass("19", "Enyonyam", "Female", 20, "female19", "It’s Better To Arrive Late Than To Arrive Ugly.", getRandomOnline(), "Single");
        arrayUserClass.add(userNineteen);

        ProfileClass userTwenty = new ProfileClass("20", "Fifi", "Female", 26, "female20", "Being happy never goes out of style.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwenty);

        ProfileClass userTwentyOne = new ProfileClass("21", "Gifty", "Female", 20, "female21", "Today I will be as useless as the ‘g’ in lasagna.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwentyOne);

        ProfileClass userTwentyTwo = new ProfileClass("22", "Haniah", "Female", 22, "female22", "I’m a wonder. A wonder of Wonders.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwentyTwo);

        ProfileClass userTwentyThree = new ProfileClass("23", "I’timad", "Female", 22, "female23", "I can show you the world.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwentyThree);

        ProfileClass userTwentyFour = new ProfileClass("24", "Ikhlas", "Female", 26, "female24", "There are so many smiles, and they began with you.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwentyFour);

        ProfileClass userTwentyFive = new ProfileClass("25", "Jojo", "Female", 21, "female25", "Maybe I should learn not to get too attached.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwentyFive);

        ProfileClass userTwentySix = new ProfileClass("26", "Kakra", "Female", 19, "female26", "There’s a girl out there with love in her eyes and flowers in her hair.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwentySix);

        ProfileClass userTwentySeven = new ProfileClass("27", "Kisi", "Female", 22, "female27", "I’m not bad. I’m Just drawn that Way.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwentySeven);

        ProfileClass userTwentyEight = new ProfileClass("28", "Kunto", "Female", 21, "female28", "Fire is the test of gold; adversity, of strong men.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwentyEight);

        ProfileClass userTwentyNine = new ProfileClass("29", "Kuukuwa", "Female", 25, "female29", "It’s hard to forget someone that gave you so much to remember.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwentyNine);

        ProfileClass userThirty = new ProfileClass("30", "Likem", "Female", 20, "female30", "Life is too short to wear any boring clothes.", getRandomOnline(), "Single");
        arrayUserClass.add(userThirty);

        ProfileClass userThirtyOne = new ProfileClass("31", "Lumusi", "Female", 23, "female31", "When Nothing Better To Do Just Pout And Pout Again Because Being Lame Is My Game.", getRandomOnline(), "Single");
        arrayUserClass.add(userThirtyOne);

        ProfileClass userThirtyTwo = new ProfileClass("32", "Mama", "Female", 18, "female32", "When nothing better to do just pout and pout again because being lame is my game.", getRandomOnline(), "Single");
        arrayUserClass.add(userThirtyTwo);

        ProfileClass userThirtyThree = new ProfileClass("33", "Mawusi", "Female", 25, "female33", "I may be fat, but you’re ugly. And I can lose weight!", getRandomOnline(), "Single");
        arrayUserClass.add(userThirtyThree);

        ProfileClass userThirtyFour = new ProfileClass("34", "Naa", "Female", 21, "female34", "I Don’t Get Ready For Boys. I Deck Up To Stare At My Reflection On The Mirror.", getRandomOnline(), "Single");
        arrayUserClass.add(userThirtyFour);

        ProfileClass userThirtyFive = new ProfileClass("35", "Nana", "Female", 25, "female35", "Spark will ignite.", getRandomOnline(), "Single");
        arrayUserClass.add(userThirtyFive);

        ProfileClass userThirtySix = new ProfileClass("36", "Nanyamka", "Female", 25, "female36", "If you have eyes, look at me now.", getRandomOnline(), "Single");
        arrayUserClass.add(userThirtySix);

        ProfileClass userThirtySeven = new ProfileClass("37", "Ozigbodi", "Female", 18, "female37", "Be your own kind of beautiful.", getRandomOnline(), "Single");
        arrayUserClass.add(userThirtySeven);

        ProfileClass userThirtyEight = new ProfileClass("38", "Papina", "Female", 21, "female38", "Single girls are just being reserved by God for the best.", getRandomOnline(), "Single");
        arrayUserClass.add(userThirtyEight);

        ProfileClass userThirtyNine = new ProfileClass("39", "Serwa", "Female", 25, "female39", "No matter how you’re feeling: Go get up, Dress up, Show up and Never you dare to give up.", getRandomOnline(), "Single");
        arrayUserClass.add(userThirtyNine);

        ProfileClass userForty = new ProfileClass("40", "Sika", "Female", 25, "female40", "No, I’m not feeling violent, I’m feeling creative with weapons.", getRandomOnline(), "Single");
        arrayUserClass.add(userForty);

        ProfileClass userFortyOne = new ProfileClass("41", "Tawiah", "Female", 21, "female41", "Cute Girls Can Never Be Overdressed.", getRandomOnline(), "Single");
        arrayUserClass.add(userFortyOne);

        ProfileClass userFortyTwo = new ProfileClass("42", "Thema", "Female", 25, "female42", "As a girl, I overreact at things, I think too much, and I dream big, but whatever I say I make sure that I mean it.", getRandomOnline(), "Single");
        arrayUserClass.add(userFortyTwo);

        ProfileClass userFortyThree = new ProfileClass("43", "Tsoenamawu", "Female", 23, "female43", "Confidence level: Selfie with no filter.", getRandomOnline(), "Single");
        arrayUserClass.add(userFortyThree);

        ProfileClass userFortyFour = new ProfileClass("44", "Wafaa", "Female", 23, "female44", "Inner beauty needs no makeup.", getRandomOnline(), "Single");
        arrayUserClass.add(userFortyFour);

        ProfileClass userFortyFive = new ProfileClass("45", "Xoese", "Female", 19, "female45", "Never lose your hope even if you are alone.", getRandomOnline(), "Single");
        arrayUserClass.add(userFortyFive);

        ProfileClass userFortySix = new ProfileClass("46", "Yaayaa", "Female", 21, "female46", "Women keep in mind; admire someone else’s beauty but don’t question the beauty that you have.", getRandomOnline(), "Single");
        arrayUserClass.add(userFortySix);

        ProfileClass userFortySeven = new ProfileClass("47", "Yihana", "Female", 22, "female47", "My style is what “I like” not what “Others like”", getRandomOnline(), "Single");
        arrayUserClass.add(userFortySeven);

        ProfileClass userFortyEight = new ProfileClass("48", "Zuhrah", "Female", 18, "female48", "Excellence is not a skill, it’s an attitude.", getRandomOnline(), "Single");
        arrayUserClass.add(userFortyEight);

        ProfileClass userFortyNine = new ProfileClass("49", "Boahinmaa", "Female", 23, "female49", "The happier you are, the prettier you will be.", getRandomOnline(), "Single");
        arrayUserClass.add(userFortyNine);

        ProfileClass userFifty = new ProfileClass("50", "Dhakirah", "Female", 20, "female50", "A woman will look good if she feels good about herself; that is confidence.", getRandomOnline(), "Single");
        arrayUserClass.add(userFifty);

        ProfileClass userFiftyOne = new ProfileClass("51", "Ekuwa", "Female", 22, "female51", "Sometimes you have to stand alone just to make sure you still can.", getRandomOnline(), "Single");
        arrayUserClass.add(userFiftyOne);

        ProfileClass userFiftyTwo = new ProfileClass("52", "Enyonyam", "Female", 19, "female52", "I’m everything you wish however can’t have.", getRandomOnline(), "Single");
        arrayUserClass.add(userFiftyTwo);

        ProfileClass userFiftyThree = new ProfileClass("53", "Esi", "Female", 19, "female53", "Like flowers, every girl has her season to blossom.", getRandomOnline(), "Single");
        arrayUserClass.add(userFiftyThree);

        ProfileClass userFiftyFour = new ProfileClass("54", "Morowa", "Female", 22, "female54", "Be your kind of Beautiful.", getRandomOnline(), "Single");
        arrayUserClass.add(userFiftyFour);

        ProfileClass userFiftyFive = new ProfileClass("55", "Nanyamka", "Female", 22, "female55", "Girly and flirty to edgy and chic.", getRandomOnline(), "Single");
        arrayUserClass.add(userFiftyFive);

        ProfileClass userFiftySix = new ProfileClass("56", "Nyankomago", "Female", 20, "female56", "Do you hate me? I don’t care.", getRandomOnline(), "Single");
        arrayUserClass.add(userFiftySix);

        ProfileClass userFiftySeven = new ProfileClass("57", "Ozigbodi", "Female", 23, "female57", "50% savage, 50% sweetheart.", getRandomOnline(), "Single");
        arrayUserClass.add(userFiftySeven);

        ProfileClass userFiftyEight = new ProfileClass("58", "Serwa", "Female", 18, "female58", "Surround yourself with makeup, not negativity.", getRandomOnline(), "Single");
        arrayUserClass.add(userFiftyEight);

        ProfileClass userFiftyNine = new ProfileClass("59", "Tawiah", "Female", 20, "female59", "Curious & the Curiouser!", getRandomOnline(), "Single");
        arrayUserClass.add(userFiftyNine);

        ProfileClass userSixty = new ProfileClass("60", "Tsoenamawu", "Female", 22, "female60", "Self-love is the greatest middle finger of all time.", getRandomOnline(), "Single");
        arrayUserClass.add(userSixty);

        ProfileClass userSixtyOne = new ProfileClass("61", "Veliane", "Female", 27, "female61", "Always wear a smile, it is the completion of your dressing.", getRandomOnline(), "Single");
        arrayUserClass.add(userSixtyOne);

        ProfileClass userSixtyTwo = new ProfileClass("62", "Woelinam", "Female", 19, "female62", "I’m a humble person, really. I’m actually much greater than I think I am.", getRandomOnline(), "Single");
        arrayUserClass.add(userSixtyTwo);

        ProfileClass userSixtyThree = new ProfileClass("63", "Xorlali", "Female", 20, "female63", "Am a combination of cutie with a mission, and a hottie with an ambition.", getRandomOnline(), "Single");
        arrayUserClass.add(userSixtyThree);

        ProfileClass userSixtyFour = new ProfileClass("64", "Angela", "Female", 20, "female64", "Don’t change so people will like you. Be yourself and the right people will love the real you.", getRandomOnline(), "Single");
        arrayUserClass.add(userSixtyFour);

        ProfileClass userSixtyFive = new ProfileClass("65", "Kwame", "Female", 24, "female65", "Decluttering my life like Marie Kondo.", getRandomOnline(), "Single");
        arrayUserClass.add(userSixtyFive);

        ProfileClass userSixtySix = new ProfileClass("66", "Nana", "Female", 21, "female66", "I decided on the vibe.", getRandomOnline(), "Single");
        arrayUserClass.add(userSixtySix);

        ProfileClass userSixtySeven = new ProfileClass("67", "Kwesi", "Female", 22, "female67", "Curls Run The World.", getRandomOnline(), "Single");
        arrayUserClass.add(userSixtySeven);

        ProfileClass userSixtyEight = new ProfileClass("68", "Grace", "Female", 27, "female68", "My Life. My Rules. & My Attitude", getRandomOnline(), "Single");
        arrayUserClass.add(userSixtyEight);

        ProfileClass userSixtyNine = new ProfileClass("69", "Abigail", "Female", 26, "female69", "Is Google a boy or a girl ? ", getRandomOnline(), "Single");
        arrayUserClass.add(userSixtyNine);

        ProfileClass userSeventy = new ProfileClass("70", "Evelyn", "Female", 18, "female70", "I Am A Flamingo In A Flock Of Pigeons.", getRandomOnline(), "Single");
        arrayUserClass.add(userSeventy);

        ProfileClass userSeventyOne = new ProfileClass("71", "Mavis", "Female", 23, "female71", "Your dream doesn’t have an expiration date.", getRandomOnline(), "Single");
        arrayUserClass.add(userSeventyOne);

        ProfileClass userSeventyTwo = new ProfileClass("72", "Victoria", "Female", 19, "female72", "Some girls are just born with glitter in their veins.", getRandomOnline(), "Single");
        arrayUserClass.add(userSeventyTwo);

        ProfileClass userSeventyThree = new ProfileClass("73", "Mercy", "Female", 20, "female73", "A girl who deserves everything does not ask for too much.", getRandomOnline(), "Single");
        arrayUserClass.add(userSeventyThree);

        ProfileClass userSeventyFour = new ProfileClass("74", "Eunice", "Female", 26, "female74", "I don’t know where I’m going, but I’m on my way.", getRandomOnline(), "Single");
        arrayUserClass.add(userSeventyFour);

        ProfileClass userSeventyFive = new ProfileClass("75", "Beatrice", "Female", 22, "female75", "Truth is, I’m crazy for makeup.", getRandomOnline(), "Single");
        arrayUserClass.add(userSeventyFive);

        ProfileClass userSeventySix = new ProfileClass("76", "Sisi", "Female", 21, "female76", "It’s so beautiful when a girl smiles.", getRandomOnline(), "Single");
        arrayUserClass.add(userSeventySix);

        ProfileClass userSeventySeven = new ProfileClass("77", "Serwa", "Female", 24, "female77", "The way you speak to yourself matters the most.", getRandomOnline(), "Single");
        arrayUserClass.add(userSeventySeven);

        ProfileClass userSeventyEight = new ProfileClass("78", "Serwa", "Female", 27, "female78", "Sometimes life can surprise you with a happy coincidence.", getRandomOnline(), "Single");
        arrayUserClass.add(userSeventyEight);

        ProfileClass userSeventyNine = new ProfileClass("79", "Saydee", "Female", 21, "female79", "Gonna start a new day.", getRandomOnline(), "Single");
        arrayUserClass.add(userSeventyNine);

        ProfileClass userEighty = new ProfileClass("80", "Shaidah", "Female", 25, "female80", "A smiling girl is the CEO of her own world.", getRandomOnline(), "Single");
        arrayUserClass.add(userEighty);

        ProfileClass userEightyOne = new ProfileClass("81", "Sebastina", "Female", 24, "female81", "I restore myself when I’m alone.", getRandomOnline(), "Single");
        arrayUserClass.add(userEightyOne);

        ProfileClass userEightyTwo = new ProfileClass("82", "Chelcie", "Female", 26, "female82", "Grow through what you go through.", getRandomOnline(), "Single");
        arrayUserClass.add(userEightyTwo);

        ProfileClass userEightyThree = new ProfileClass("83", "Dofi", "Female", 22, "female83", "I’m too lil butter on too much bread.I’m too many thoughts in too lil head…", getRandomOnline(), "Single");
        arrayUserClass.add(userEightyThree);

        ProfileClass userEightyFour = new ProfileClass("84", "Esinam", "Female", 18, "female84", "I’m not high maintenance, you’re just low effort.", getRandomOnline(), "Single");
        arrayUserClass.add(userEightyFour);

        ProfileClass userEightyFive = new ProfileClass("85", "Esaaba", "Female", 18, "female85", "Smile is the beauty of the soul.", getRandomOnline(), "Single");
        arrayUserClass.add(userEightyFive);

        ProfileClass userEightySix = new ProfileClass("86", "Ekuwa", "Female", 21, "female86", "I wish my life had background music so I could understand what the hell is going on.", getRandomOnline(), "Single");
        arrayUserClass.add(userEightySix);

        ProfileClass userEightySeven = new ProfileClass("87", "Edusa", "Female", 21, "female87", "The most attractive accessory a girl can have is CONFIDENCE & COURAGE", getRandomOnline(), "Single");
        arrayUserClass.add(userEightySeven);

        ProfileClass userEightyEight = new ProfileClass("88", "Ekua", "Female", 20, "female88", "A balanced diet is chocolate in both hands.", getRandomOnline(), "Single");
        arrayUserClass.add(userEightyEight);

        ProfileClass userEightyNine = new ProfileClass("89", "Efua", "Female", 24, "female89", "I miss your smile but I miss my own more.", getRandomOnline(), "Single");
        arrayUserClass.add(userEightyNine);

        ProfileClass userNinety = new ProfileClass("90", "Jojo", "Female", 18, "female90", "Grace always conquers..!", getRandomOnline(), "Single");
        arrayUserClass.add(userNinety);

        ProfileClass userNinetyOne = new ProfileClass("91", "Juba", "Female", 27, "female91", "Stay strong, make them wonder how you’re still smiling.", getRandomOnline(), "Single");
        arrayUserClass.add(userNinetyOne);

        ProfileClass userNinetyTwo = new ProfileClass("92", "Jemilla", "Female", 22, "female92", "Your happiness determines your looks. So cheer up.", getRandomOnline(), "Single");
        arrayUserClass.add(userNinetyTwo);

        ProfileClass userNinetyThree = new ProfileClass("93", "Kisi", "Female", 23, "female93", "Your looks calms my troubled soul.", getRandomOnline(), "Single");
        arrayUserClass.add(userNinetyThree);

        ProfileClass userNinetyFour = new ProfileClass("94", "Koko", "Female", 23, "female94", "Girly And Flirty To Edgy And Chic.", getRandomOnline(), "Single");
        arrayUserClass.add(userNinetyFour);

        ProfileClass userNinetyFive = new ProfileClass("95", "Kafui", "Female", 21, "female95", "Confidence level: Selfie with no filter!", getRandomOnline(), "Single");
        arrayUserClass.add(userNinetyFive);

        ProfileClass userNinetySix = new ProfileClass("96", "Kakra", "Female", 18, "female96", "There is a reason to live for the moment because tomorrow is just a promise.", getRandomOnline(), "Single");
        arrayUserClass.add(userNinetySix);

        ProfileClass userNinetySeven = new ProfileClass("97", "Kukua", "Female", 22, "female97", "Depending on the story behind the photo.", getRandomOnline(), "Single");
        arrayUserClass.add(userNinetySeven);

        ProfileClass userNinetyEight = new ProfileClass("98", "Kunto", "Female", 24, "female98", "She believed. She could, so She did.", getRandomOnline(), "Single");
        arrayUserClass.add(userNinetyEight);

        ProfileClass userNinetyNine = new ProfileClass("99", "Kwasi", "Female", 20, "female99", "I am cool but global warming made me hot.", getRandomOnline(), "Single");
        arrayUserClass.add(userNinetyNine);

        ProfileClass userOneHundred = new ProfileClass("100", "Kessie", "Female", 21, "female100", "What good are wings without the courage to fly?", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundred);

        ProfileClass userOneHundredOne = new ProfileClass("101", "Kimily", "Female", 19, "female101", "Beauty Begins The Moment You Decided To Be Yourself.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredOne);

        ProfileClass userOneHundredTwo = new ProfileClass("102", "Khanita", "Female", 27, "female102", "Shopping is cheaper than therapy.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTwo);

        ProfileClass userOneHundredThree = new ProfileClass("103", "Koumadi", "Female", 20, "female103", "You Can’t Pour From An Empty Cup. Take Care Of Yourself First.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredThree);

        ProfileClass userOneHundredFour = new ProfileClass("104", "Kuukuwa", "Female", 26, "female104", "As If I’m On Fire From Within, The Moon Lives In The Lining Of My Skin.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFour);

        ProfileClass userOneHundredFive = new ProfileClass("105", "Lordia", "Female", 25, "female105", "Little girl with dreams become a woman with vision.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFive);

        ProfileClass userOneHundredSix = new ProfileClass("106", "Lumusi", "Female", 18, "female106", "Your smile gives me an air of encouragement.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSix);

        ProfileClass userOneHundredSeven = new ProfileClass("107", "Lynessa", "Female", 24, "female107", "I Like My Coffee How I Like Myself: Bitter, Dark And Too Hot.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSeven);

        ProfileClass userOneHundredEight = new ProfileClass("108", "Morowa", "Female", 22, "female108", "Don’t get my personality and my attitude twisted, because my personality is me, and my attitude depends on you!", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEight);

        ProfileClass userOneHundredNine = new ProfileClass("109", "Mawusi", "Female", 19, "female109", "Feeling Fresh.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredNine);

        ProfileClass userOneHundredTen = new ProfileClass("110", "Mawiya", "Female", 24, "female110", "Get out there and live a little.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTen);

        ProfileClass userOneHundredEleven = new ProfileClass("111", "Mansa", "Female", 21, "female111", "Some days start better than others when I see you, sweety.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEleven);

        ProfileClass userOneHundredTwelve = new ProfileClass("112", "Mana", "Female", 21, "female112", "Die with memories, not dreams.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTwelve);

        ProfileClass userOneHundredThirteen = new ProfileClass("113", "Naki", "Female", 22, "female113", "Smile a little more, regret a little less.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredThirteen);

        ProfileClass userOneHundredFourteen = new ProfileClass("114", "Najilan", "Female", 22, "female114", "I Am The Mixture Of A Cutie With A Mission And Hottie With An Ambition.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFourteen);

        ProfileClass userOneHundredFifteen = new ProfileClass("115", "Nanyanika", "Female", 22, "female115", "I’m shining like fireworks over your sad empty town.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFifteen);

        ProfileClass userOneHundredSixteen = new ProfileClass("116", "Nicholina", "Female", 25, "female116", "There is no such thing as a perfect person, but someone’s heart can have a perfect intention.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSixteen);

        ProfileClass userOneHundredSeventeen = new ProfileClass("117", "Nyankomago", "Female", 19, "female117", "One smile can’t change the world, but your smile changed mine.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSeventeen);

        ProfileClass userOneHundredEighteen = new ProfileClass("118", "Ozigbodi", "Female", 24, "female118", "You Can Change The World Girl.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEighteen);

        ProfileClass userOneHundredNineteen = new ProfileClass("119", "Panyin", "Female", 24, "female119", "So many nail polishes, not enough fingers.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredNineteen);

        ProfileClass userOneHundredTwenty = new ProfileClass("120", "Ruhia", "Female", 18, "female120", "A little contour and confidence.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTwenty);

        ProfileClass userOneHundredTwentyOne = new ProfileClass("121", "Rebbeca", "Female", 27, "female121", "You have a galaxy in your eyes and the whole universe in your heart.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTwentyOne);

        ProfileClass userOneHundredTwentyTwo = new ProfileClass("122", "Reyoncy", "Female", 25, "female122", "I’m no beauty queen, I’m just beautiful me.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTwentyTwo);

        ProfileClass userOneHundredTwentyThree = new ProfileClass("123", "Rashedah", "Female", 27, "female123", "A smile is a curve that sets everything straight.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTwentyThree);

        ProfileClass userOneHundredTwentyFour = new ProfileClass("124", "Sebastina", "Female", 25, "female124", "Dress To Impress.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTwentyFour);

        ProfileClass userOneHundredTwentyFive = new ProfileClass("125", "Suhaida", "Female", 22, "female125", "I receive smiles and give it away freely.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTwentyFive);

        ProfileClass userOneHundredTwentySix = new ProfileClass("126", "Shekira", "Female", 22, "female126", "Whenever I see you smile, I tend to forget I had challenges.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTwentySix);

        ProfileClass userOneHundredTwentySeven = new ProfileClass("127", "Shakara", "Female", 22, "female127", "Once a queen, always a queen.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTwentySeven);

        ProfileClass userOneHundredTwentyEight = new ProfileClass("128", "Shaidah", "Female", 26, "female128", "Hating me doesn’t make you pretty.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTwentyEight);

        ProfileClass userOneHundredTwentyNine = new ProfileClass("129", "Tawia", "Female", 25, "female129", "Escape the ordinary.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredTwentyNine);

        ProfileClass userOneHundredThirty = new ProfileClass("130", "Tette", "Female", 22, "female130", "God is really creative, I mean just look at me.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredThirty);

        ProfileClass userOneHundredThirtyOne = new ProfileClass("131", "Thema", "Female", 26, "female131", "Dream without fear, Love without Limits.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredThirtyOne);

        ProfileClass userOneHundredThirtyTwo = new ProfileClass("132", "Tawiah", "Female", 25, "female132", "I belong deeply to myself.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredThirtyTwo);

        ProfileClass userOneHundredThirtyThree = new ProfileClass("133", "Trinice", "Female", 27, "female133", "I Am The Material You Couldn’t Handle Me Even If I Came With.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredThirtyThree);

        ProfileClass userOneHundredThirtyFour = new ProfileClass("134", "Thomasia", "Female", 25, "female134", "Don’t Forget To Fall In Love With Yourself First.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredThirtyFour);

        ProfileClass userOneHundredThirtyFive = new ProfileClass("135", "Yaaba", "Female", 18, "female135", "Choose Yourself.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredThirtyFive);

        ProfileClass userOneHundredThirtySix = new ProfileClass("136", "Antobam", "Female", 19, "female136", "I know I’m lucky that I’m so cute.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredThirtySix);

        ProfileClass userOneHundredThirtySeven = new ProfileClass("137", "Anabila", "Female", 21, "female137", "A little black dress is one of the girl’s best friends.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredThirtySeven);

        ProfileClass userOneHundredThirtyEight = new ProfileClass("138", "Akyedze", "Female", 19, "female138", "Cute, isn’t she?", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredThirtyEight);

        ProfileClass userOneHundredThirtyNine = new ProfileClass("139", "Akwokwo", "Female", 19, "female139", "Good girls go to heaven, bad girls go everywhere.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredThirtyNine);

        ProfileClass userOneHundredForty = new ProfileClass("140", "Aberewa", "Female", 24, "female140", "Women listen half, understand quarter but can tell double that is how powerful their ability of communication is.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredForty);

        ProfileClass userOneHundredFortyOne = new ProfileClass("141", "Akwete", "Female", 27, "female141", "I am not perfect but I am a limited edition.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFortyOne);

        ProfileClass userOneHundredFortyTwo = new ProfileClass("142", "Akosua", "Female", 21, "female142", "I am ME. That is my power.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFortyTwo);

        ProfileClass userOneHundredFortyThree = new ProfileClass("143", "Aishia", "Female", 23, "female143", "You are magic, Don’t ever apologize for the fire in you.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFortyThree);

        ProfileClass userOneHundredFortyFour = new ProfileClass("144", "Afryea", "Female", 21, "female144", "I feel so alone without You.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFortyFour);

        ProfileClass userOneHundredFortyFive = new ProfileClass("145", "Ababuo", "Female", 24, "female145", "No matter how you feel, get up, dress up, show up and never give up.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFortyFive);

        ProfileClass userOneHundredFortySix = new ProfileClass("146", "Awusi", "Female", 27, "female146", "I woke up like this.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFortySix);

        ProfileClass userOneHundredFortySeven = new ProfileClass("147", "Asare", "Female", 23, "female147", "Sprinkling kindness everywhere I go.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFortySeven);

        ProfileClass userOneHundredFortyEight = new ProfileClass("148", "Araba", "Female", 19, "female148", "Have courage and be kind.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFortyEight);

        ProfileClass userOneHundredFortyNine = new ProfileClass("149", "Akuba", "Female", 23, "female149", "You Talk Bad About My Attitude Because You Don’t Have One.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFortyNine);

        ProfileClass userOneHundredFifty = new ProfileClass("150", "Ajoba", "Female", 27, "female150", "I Run On Coffee, Sarcasm, And Lipstick.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFifty);

        // From id "151" to "230", entries pass "Male" with image names male1 to male80.
        ProfileClass userOneHundredFiftyOne = new ProfileClass("151", "Ababio", "Male", 18, "male1", "Stay away from negative people… it will ruin you.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFiftyOne);

        ProfileClass userOneHundredFiftyTwo = new ProfileClass("152", "Abam", "Male", 22, "male2", "I know I dream too big but at least I am doing something with my dreams.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFiftyTwo);

        ProfileClass userOneHundredFiftyThree = new ProfileClass("153", "Aban", "Male", 22, "male3", "The body achieves what the mind believes", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFiftyThree);

        ProfileClass userOneHundredFiftyFour = new ProfileClass("154", "Abeiku", "Male", 25, "male4", "Life's a soup and I'm a fork.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFiftyFour);

        ProfileClass userOneHundredFiftyFive = new ProfileClass("155", "Kojo", "Male", 25, "male5", "6ix packs in Progress.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFiftyFive);

        ProfileClass userOneHundredFiftySix = new ProfileClass("156", "Aboagye", "Male", 21, "male6", "Wifi. Food. My bed. Perfection.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFiftySix);

        ProfileClass userOneHundredFiftySeven = new ProfileClass("157", "Abronoma", "Male", 18, "male7", "Come live in my heart and pay no rent.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFiftySeven);

        ProfileClass userOneHundredFiftyEight = new ProfileClass("158", "Acheampong", "Male", 19, "male8", "Find a place in life that suits you – and own it. Well.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFiftyEight);

        ProfileClass userOneHundredFiftyNine = new ProfileClass("159", "Addae", "Male", 21, "male9", "Never reveal how weird you are to people until it's too late for them to back out.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredFiftyNine);

        ProfileClass userOneHundredSixty = new ProfileClass("160", "Adekorafo", "Male", 25, "male10", "Bitch, I'm the bomb, like tick tick.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSixty);

        ProfileClass userOneHundredSixtyOne = new ProfileClass("161", "Adjo", "Male", 26, "male11", "I'm like gold, I'm like goals… Baby, I'm chosen, I'm floating.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSixtyOne);

        ProfileClass userOneHundredSixtyTwo = new ProfileClass("162", "Afi", "Male", 23, "male12", "Yeah, you know that money talk, I am the ventriloquist.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSixtyTwo);

        ProfileClass userOneHundredSixtyThree = new ProfileClass("163", "Ampah", "Male", 20, "male13", "The trash gets picked up tomorrow. Be Ready.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSixtyThree);

        ProfileClass userOneHundredSixtyFour = new ProfileClass("164", "Ashon", "Male", 19, "male14", "They say good things take time… That's why I'm always late.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSixtyFour);

        ProfileClass userOneHundredSixtyFive = new ProfileClass("165", "Bediako", "Male", 24, "male15", "You respect me, I respect you. Disrespect me, f*** you.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSixtyFive);

        ProfileClass userOneHundredSixtySix = new ProfileClass("166", "Bobo", "Male", 23, "male16", "Trust people who like big butts—they can not lie.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSixtySix);

        ProfileClass userOneHundredSixtySeven = new ProfileClass("167", "Botwe", "Male", 24, "male17", "Born to be happy.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSixtySeven);

        ProfileClass userOneHundredSixtyEight = new ProfileClass("168", "Bubune", "Male", 21, "male18", "Courage is fire, and bullying is smoke.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSixtyEight);

        ProfileClass userOneHundredSixtyNine = new ProfileClass("169", "Coblah", "Male", 26, "male19", "Eagles don't take flight lessons from chickens.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSixtyNine);

        ProfileClass userOneHundredSeventy = new ProfileClass("170", "Coffie", "Male", 22, "male20", "If you ever miss the sun, just look at me.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSeventy);

        ProfileClass userOneHundredSeventyOne = new ProfileClass("171", "Commie", "Male", 18, "male21", "I was planning on saying something catchy, but I see I already got your attention.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSeventyOne);

        ProfileClass userOneHundredSeventyTwo = new ProfileClass("172", "Danso", "Male", 25, "male22", "I will sacrifice whatever is necessary to be the best.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSeventyTwo);

        ProfileClass userOneHundredSeventyThree = new ProfileClass("173", "Dodzi", "Male", 23, "male23", "My life's a gigantic mess and I love it!", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSeventyThree);

        ProfileClass userOneHundredSeventyFour = new ProfileClass("174", "Ekow", "Male", 25, "male24", "My attitude is so expensive you can't afford it.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSeventyFour);

        ProfileClass userOneHundredSeventyFive = new ProfileClass("175", "Enam", "Male", 26, "male25", "Selfies are disgusting but not this one!", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSeventyFive);

        ProfileClass userOneHundredSeventySix = new ProfileClass("176", "Fenuku", "Male", 25, "male26", "I always laugh when people try to hurt my feelings. As if I have any.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSeventySix);

        ProfileClass userOneHundredSeventySeven = new ProfileClass("177", "Fodjour", "Male", 25, "male27", "50% Savage, 50% Sweetheart", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSeventySeven);

        ProfileClass userOneHundredSeventyEight = new ProfileClass("178", "Gyasi", "Male", 25, "male28", "Pathetic but aesthetic.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSeventyEight);

        ProfileClass userOneHundredSeventyNine = new ProfileClass("179", "Kaatachi", "Male", 19, "male29", "Every time I look at my text book, I think: \"What a waste of tree!\"", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredSeventyNine);

        ProfileClass userOneHundredEighty = new ProfileClass("180", "Kwadwo", "Male", 19, "male30", "Sometimes I can't see myself when I'm with you. I can only just see you.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEighty);

        ProfileClass userOneHundredEightyOne = new ProfileClass("181", "Kplorm", "Male", 24, "male31", "A sass a day keeps the basics away.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEightyOne);

        ProfileClass userOneHundredEightyTwo = new ProfileClass("182", "Kwamena", "Male", 18, "male32", "Raindrop. Drop top. All I do is eat non Stop.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEightyTwo);

        ProfileClass userOneHundredEightyThree = new ProfileClass("183", "Kwesi", "Male", 25, "male33", "Tell me one thing, Who is perfect out there? huh? No one!! Then, F OFF.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEightyThree);

        ProfileClass userOneHundredEightyFour = new ProfileClass("184", "Lumo", "Male", 24, "male34", "I don't need machine to workout, i'm one", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEightyFour);

        ProfileClass userOneHundredEightyFive = new ProfileClass("185", "Madonudenu", "Male", 26, "male35", "No Pain No Gain.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEightyFive);

        ProfileClass userOneHundredEightySix = new ProfileClass("186", "Majid", "Male", 18, "male36", "Who's that handsome devil? Oh, I clicked on my profile again.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEightySix);

        ProfileClass userOneHundredEightySeven = new ProfileClass("187", "Nkrumah", "Male", 21, "male37", "I hope your day is as nice as my biceps.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEightySeven);

        ProfileClass userOneHundredEightyEight = new ProfileClass("188", "Oko", "Male", 25, "male38", "It takes me like 3 days to wake up in the morning.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEightyEight);

        ProfileClass userOneHundredEightyNine = new ProfileClass("189", "Osei", "Male", 22, "male39", "If sleep is important, why does school start so early?!", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredEightyNine);

        ProfileClass userOneHundredNinety = new ProfileClass("190", "Panyin", "Male", 24, "male40", "Remember when you were better than me? Ya neither I do.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredNinety);

        ProfileClass userOneHundredNinetyOne = new ProfileClass("191", "Prah", "Male", 26, "male41", "You're on a different road, I'm in a milky way, you want me down on earth, but I up in space.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredNinetyOne);

        ProfileClass userOneHundredNinetyTwo = new ProfileClass("192", "Quaashie", "Male", 18, "male42", "Beauty attracts the eye, but personality captures the heart.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredNinetyTwo);

        ProfileClass userOneHundredNinetyThree = new ProfileClass("193", "Sabir", "Male", 25, "male43", "I have a hopeless crush with someone I have no chance with..", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredNinetyThree);

        ProfileClass userOneHundredNinetyFour = new ProfileClass("194", "Siisi", "Male", 20, "male44", "It hurts now, but one day it will be your warm up.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredNinetyFour);

        ProfileClass userOneHundredNinetyFive = new ProfileClass("195", "Tano", "Male", 22, "male45", "You never truly know what you have…until you clean your room.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredNinetyFive);

        ProfileClass userOneHundredNinetySix = new ProfileClass("196", "Tse", "Male", 27, "male46", "If you're honestly happy, f*** what people think.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredNinetySix);

        ProfileClass userOneHundredNinetySeven = new ProfileClass("197", "Twia", "Male", 24, "male47", "Be a little more you, and a lot less them.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredNinetySeven);

        ProfileClass userOneHundredNinetyEight = new ProfileClass("198", "Yao", "Male", 19, "male48", "It's one thing to fall in love. It's another to feel someone else fall in love with you, and to feel a responsibility toward that love.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredNinetyEight);

        ProfileClass userOneHundredNinetyNine = new ProfileClass("199", "Yooku", "Male", 20, "male49", "Like rain, I will always fall for you.", getRandomOnline(), "Single");
        arrayUserClass.add(userOneHundredNinetyNine);

        ProfileClass userTwoHundred = new ProfileClass("200", "Yorkoo", "Male", 21, "male50", "For success, Attitude is equally as important as Ability.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundred);

        ProfileClass userTwoHundredOne = new ProfileClass("201", "Yokow", "Male", 18, "male51", "I love you the way a drowning man loves air. And it would destroy me to have you just a little. – Rae Carson,", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredOne);

        ProfileClass userTwoHundredTwo = new ProfileClass("202", "Twia", "Male", 19, "male52", "Dangerous but fun.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTwo);

        ProfileClass userTwoHundredThree = new ProfileClass("203", "Tuaco", "Male", 22, "male53", "Be very careful of people whose words don't match their actions.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredThree);

        ProfileClass userTwoHundredFour = new ProfileClass("204", "Tano", "Male", 24, "male54", "Today, I will be as useless as the \"g\" in lasagna.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredFour);

        ProfileClass userTwoHundredFive = new ProfileClass("205", "Nyakpoo", "Male", 25, "male55", "Beleive me you don't like my worst personality so deal with it.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredFive);

        ProfileClass userTwoHundredSix = new ProfileClass("206", "Mawusi", "Male", 26, "male56", "You know it's love when all you want is that person to be happy, even if you're not part of their happiness.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredSix);

        ProfileClass userTwoHundredSeven = new ProfileClass("207", "Mawufeasi", "Male", 25, "male57", "Watch your moves before taking it.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredSeven);

        ProfileClass userTwoHundredEight = new ProfileClass("208", "Madonudenu", "Male", 20, "male58", "I dreamed of incredible dreams, followed my heart and created my own fantasy.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredEight);

        ProfileClass userTwoHundredNine = new ProfileClass("209", "Kwami", "Male", 20, "male59", "Everything you need is already inside you. Get started.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredNine);

        ProfileClass userTwoHundredTen = new ProfileClass("210", "Kwame", "Male", 21, "male60", "No time zone matter when you are my baby 24/7.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTen);

        ProfileClass userTwoHundredEleven = new ProfileClass("211", "Abeeku", "Male", 20, "male61", "Sure, dating is cool, but have you ever tried an eat-all-you-can buffet?", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredEleven);

        ProfileClass userTwoHundredTwelve = new ProfileClass("212", "Aboagye", "Male", 26, "male62", "The uglier the SnapChat the closer the friendship.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTwelve);

        ProfileClass userTwoHundredThirteen = new ProfileClass("213", "Acheampong ", "Male", 21, "male63", "I'm an addict, I'm addicted to success. Thankfully, there's no rehab for success.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredThirteen);

        ProfileClass userTwoHundredFourteen = new ProfileClass("214", "Addae", "Male", 22, "male64", "If you can't be better than your competition – just dress better.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredFourteen);

        ProfileClass userTwoHundredFifteen = new ProfileClass("215", "Adekorafo", "Male", 23, "male65", "You Are the Master of Your Attitude.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredFifteen);

        ProfileClass userTwoHundredSixteen = new ProfileClass("216", "Adjua", "Male", 23, "male66", "It's silly how people try to hurt my feelings. As if I have any.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredSixteen);

        ProfileClass userTwoHundredSeventeen = new ProfileClass("217", "Adofo", "Male", 19, "male67", "Do what is right – not what is easy.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredSeventeen);

        ProfileClass userTwoHundredEighteen = new ProfileClass("218", "Adom", "Male", 27, "male68", "Just like the alphabet, Bitch. I come before U.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredEighteen);

        ProfileClass userTwoHundredNineteen = new ProfileClass("219", "Bubune", "Male", 25, "male69", "Your intelligence is my common sense.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredNineteen);

        ProfileClass userTwoHundredTwenty = new ProfileClass("220", "Coblah", "Male", 21, "male70", "I don't trust only two kinds of people: (1) those I don't know, and (2) those I do know.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTwenty);

        ProfileClass userTwoHundredTwentyOne = new ProfileClass("221", "Danquah", "Male", 19, "male71", "I'm just a simple guy swimming in a sea of sharks.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTwentyOne);

        ProfileClass userTwoHundredTwentyTwo = new ProfileClass("222", "Dziedzorm", "Male", 19, "male72", "Let's play games on Play Station, not with someone's heart.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTwentyTwo);

        ProfileClass userTwoHundredTwentyThree = new ProfileClass("223", "Ekow", "Male", 21, "male73", "Do hard work today leave the fun for tomorrow.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTwentyThree);

        ProfileClass userTwoHundredTwentyFour = new ProfileClass("224", "Fodjour", "Male", 21, "male74", "We've been friends for so long I can't remember which one is the bad influence.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTwentyFour);

        ProfileClass userTwoHundredTwentyFive = new ProfileClass("225", "Fram", "Male", 19, "male75", "Your life is cheaper than a Chocolate.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTwentyFive);

        ProfileClass userTwoHundredTwentySix = new ProfileClass("226", "Fynn", "Male", 21, "male76", "Teeth aren't pearly until you laugh!", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTwentySix);

        ProfileClass userTwoHundredTwentySeven = new ProfileClass("227", "Kobby", "Male", 23, "male77", "After a while, you just want to be with the one who makes you laugh.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTwentySeven);

        ProfileClass userTwoHundredTwentyEight = new ProfileClass("228", "Kofi", "Male", 23, "male78", "strive for progress not perfection", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTwentyEight);

        ProfileClass userTwoHundredTwentyNine = new ProfileClass("229", "Kplorm", "Male", 21, "male79", "A champion is someone who gets up when he can't.", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredTwentyNine);

        ProfileClass userTwoHundredThirty = new ProfileClass("230", "Madonudenu", "Male", 22, "male80", "You and me, we are like a small gang!", getRandomOnline(), "Single");
        arrayUserClass.add(userTwoHundredThirty);


        //Randomize
        Collections.shuffle(arrayUserClass);

        // The Collections.shuffle call just above reorders arrayUserClass in place, so fetched and
        // built-in profiles are mixed before the adapter takes the list. Showing the controls and
        // hiding the ripple here ends the loading state started in bindViews or by the restart
        // button.
        adapter = new SwipeAdapter(arrayUserClass, MainActivity.this);
        cardStackView.setAdapter(adapter);
        linearLayoutSwipeButtons.setVisibility(View.VISIBLE);
        linearLayoutSwipeImageGroup.setVisibility(View.VISIBLE);
        rippleSwipeAnimation.stopRippleAnimation();
        rippleSwipeAnimation.setVisibility(View.GONE);
    }

    /**
     * nextInt(12) gives 0 to 11, and adding 18 makes the range 18 to 29.
     */
    private int getRandomAge() {
        return randomizeAge.nextInt(12) + 18;
    }

    /**
     * Returns 0, 1 or 2, since nextInt(3) excludes 3.
     */
    private int getRandomOnline() {
        return randomizeOnline.nextInt(3);
    }

    /**
     * Called repeatedly while a card is being dragged. During the cooldown, each call shows the
     * wait snackbar, and the narrowed direction list keeps a left or right drag from completing.
     */
    @Override
    public void onCardDragging(Direction direction, float ratio) {
        if (!canSwipe) {
            showLoadingSnackBar();
        }
    }

    /**
     * Reached for both button swipes and drag swipes. It locks swiping, resets the bar, and posts
     * startTimer for one second later; with the timer's 2000 ms run, the lock lasts about three
     * seconds in total. It also counts the swipe toward the every-third-action interstitial,
     * setting buttonPress to -1 so that dismissing this ad opens nothing.
     */
    @Override
    public void onCardSwiped(Direction direction) {
        //disable swiping until the timer finishes
        manager.setDirections(Collections.singletonList(Direction.Top));
        canSwipe = false;
        // The adapter keeps its own copy of the flag, which onFinish sets back to true together
        // with canSwipe.
        adapter.setCanSwipe(false);
        horizontalProgress.setProgress(0);
        // Posting through cooldownHandler lets onDestroy remove a start that is still pending. The
        // timer itself is only created when startTimer runs.
        cooldownHandler.postDelayed(this::startTimer, 1000);
        // With clickCount at 6 and an Audience Network ad loaded, the ad shows and the count
        // becomes 7. The next swipes at 7 and 8 only increment the count, and at 9 the check runs
        // again.
        if (clickCount % 3 == 0) {
            if (interstitialAd.isAdLoaded()) {
                buttonPress = -1;
                clickCount++;
                interstitialAd.show();
            } else {
                //try to load
                loadInterstitialAudienceNetwork();
            }
        } else {
            clickCount++;
        }
    }

    @Override
    public void onCardRewound() {
    }

    @Override
    public void onCardCanceled() {

    }

    /**
     * The card that becomes top after a swipe or rewind reports its position here. The rewind
     * button reads it as the current top index.
     */
    @Override
    public void onCardAppeared(View view, int position) {
        intSwipePositionFirst = position;
    }

    /**
     * Records the position of the card that just left the top of the stack.
     */
    @Override
    public void onCardDisappeared(View view, int position) {
        intSwipePositionLast = position;
    }

    /**
     * setStatusBarColor takes effect only when the window draws system bar backgrounds and the
     * status bar is not translucent, so both flag changes come first.
     */
    private void statusBarChange() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black_90));
    }

    /**
     * Shows a short red snackbar with white text on the activity's content view. The text view is
     * found through the Material library's snackbar_text id so it can be recolored.
     */
    private void showSnackBar(String msg) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT);
        snackbar.setBackgroundTint(getResources().getColor(R.color.colorRed));
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    /**
     * Passing 1000 as the duration shows the message for one second rather than one of the
     * Snackbar length constants. It is used for every tap or drag made during a cooldown.
     */
    private void showLoadingSnackBar() {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Please wait while the current profile is being loaded!.", 1000);
        snackbar.setBackgroundTint(getResources().getColor(R.color.colorRed));
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    /**
     * A new timer is built on each swipe and kept in cooldownTimer so onDestroy can cancel it.
     */
    private void startTimer() {
        // A two-second countdown that ticks every second. Each tick adds 20 to the bar, and
        // onFinish sets it to 100, so the bar ends full however many ticks fired. onFinish then
        // reopens swiping by restoring canSwipe, the adapter flag and the Left and Right
        // directions.
        cooldownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The animated setProgress overload exists only from API 24, so older versions set
                // the value without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    horizontalProgress.setProgress((horizontalProgress.getProgress() + 20), true);
                } else {
                    horizontalProgress.setProgress((horizontalProgress.getProgress() + 20));
                }

            }

            @Override
            public void onFinish() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    horizontalProgress.setProgress(100, true);
                } else {
                    horizontalProgress.setProgress(100);
                }
                canSwipe = true;
                adapter.setCanSwipe(true);
                manager.setDirections(Arrays.asList(Direction.Left, Direction.Right));
            }
        }.start();
    }

    /**
     * Requests an AdMob interstitial. The result goes to mainActivityInterstitialAdLoadCallBack,
     * which must already be assigned; onCreate assigns it before its first call here.
     */
    private void loadInterstitial() {
        // 0. Setup an AdRequest instance.
        AdRequest adRequest = new AdRequest.Builder().build();

        // 1. Use InterstitialAd.load() method to load an ad.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(MainActivity.this, getString(R.string.interstitial_main_activity),
                adRequest, mainActivityInterstitialAdLoadCallBack);
    }

    /**
     * Loads onto the single instance created in onCreate and attaches interstitialAdListener with
     * each load. Its dismissal and error callbacks therefore apply to whichever tap later shows
     * the ad.
     */
    private void loadInterstitialAudienceNetwork() {
        Log.d("AUDIENCE++", "LOADING RECEIVED==============================");
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());
    }

    /**
     * Computes an anchored adaptive banner size from a width in dp. On API 30 and up it uses the
     * container's width, or the window bounds when the container reports 0; earlier versions use
     * the display width. For example, 1080 px at density 2.75 gives 392.7, which the int cast
     * truncates to 392 dp.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();

            float adWidthPixels = adContainerView.getWidth();
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }

            int adWidth = (int) (adWidthPixels / getResources().getDisplayMetrics().density);

            // Get adaptive ad size and return for setting on the ad view.
            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } else {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            float density = displayMetrics.density;
            float adWidthPixels = displayMetrics.widthPixels;

            // Get adaptive ad size and return for setting on the ad view.
            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
        }
    }


}
