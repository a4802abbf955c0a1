/*
 * Runs the sign-up screen: it checks name, email and password, creates a Firebase Auth account,
 * writes a default profile document to the Firestore users collection and then opens the age
 * screen, with a second button that leads to login. It also loads a banner and an interstitial ad,
 * each first from Google Mobile Ads and, if that load fails, from Audience Network. Both buttons
 * stay blocked with a toast until the banner and the interstitial have each reported a result,
 * tracked by two shared int flags that also hide the progress bar. A press may first show the
 * interstitial, and its dismiss callback then resumes the action recorded in buttonPress.
 */
package com.mironia.africandatingapp.chatmeetloveapp.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mironia.africandatingapp.chatmeetloveapp.Models.ProfileClass;
import com.mironia.africandatingapp.chatmeetloveapp.R;

/**
 * All screen, ad and flag state is kept in fields because the ad callbacks and click lambdas
 * created in onCreate read and change it long after onCreate returns.
 */
public class SignupActivity extends AppCompatActivity {

    TextView goToLogin;
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;
    /**
     * The "userdata" preferences are opened in bindViews, and proceedToRegister writes the entered
     * name, email and default marital status there and removes any stored "userpassword".
     */
    SharedPreferences userdata;
    /**
     * These default profile values are set only in proceedToRegister, just before they are copied
     * into the ProfileClass document.
     */
    String userGender;
    int userAge;
    String userImage;
    String userAbout;
    int userOnline;
    String maritalStatus;

    Button registerNow;

    EditText name;
    EditText email;
    EditText password;
    ProgressDialog dialog;

    ProgressBar progressBar;

    private AdView adView;
    private com.facebook.ads.AdView fbBannerAd;
    private FrameLayout adContainerView;
    /**
     * Stays null until a Google load succeeds and becomes null again after the ad is shown or
     * fails to show, which is how the click handlers decide to fall back to the Audience Network
     * interstitial.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd signupActivityInterstitial;
    private InterstitialAdLoadCallback signupActivityInterstitialAdLoadCallBack;
    private com.facebook.ads.InterstitialAd interstitialAd;
    InterstitialAdListener interstitialAdListener;
    /**
     * The global-layout listener keeps firing on every layout pass, so this guard makes sure the
     * Google banner request is sent only once.
     */
    private boolean initialLayoutComplete = false;
    /**
     * Records which action waits behind an interstitial: 1 means register, 2 means login, and -1
     * means nothing has been pressed yet. Both interstitial dismiss callbacks read it.
     */
    int buttonPress = -1;
    /**
     * Each flag goes from 0 to 1 once its ad has either loaded or finally failed. The buttons work
     * only when both flags are 1, and whichever callback sets the second one hides the progress
     * bar.
     */
    int bannerLoading = 0;
    int interstitialLoading = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        progressBar = findViewById(R.id.progressbar);

        Log.d("IN SIGNUP", "================================================");

        // The dialog is not cancelable, so the user cannot close it while the account is being
        // created. It is shown in proceedToRegister and closed only by dismissProgressDialog.
        dialog = new ProgressDialog(SignupActivity.this);
        dialog.setMessage("Please wait while your account is being created!");
        dialog.setCancelable(false);
        // Firebase is initialized before bindViews, which fetches the FirebaseAuth and
        // FirebaseFirestore instances.
        FirebaseApp.initializeApp(this);


        bindViews();
        bindListeners();


        // This fallback banner is attached and loaded only when the Google banner fails. Its
        // listener treats an error like a load, so a missing banner never blocks the buttons.
        fbBannerAd = new com.facebook.ads.AdView(this, getString(R.string.fb_banner_signup_activity), AdSize.BANNER_HEIGHT_90);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("AUDIENCE BANNER", "================================FAILED");
                bannerLoading = 1;
                if (interstitialLoading != 0){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("AUDIENCE BANNER", "================================LOADED");
                bannerLoading = 1;
                if (interstitialLoading != 0){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };





        adContainerView = findViewById(R.id.banner_ad_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_start_activity));
        // This runs before the first layout, so on API 30 and later the container width is still 0
        // and getAdSize uses the window width instead.
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adContainerView.addView(adView);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                bannerLoading = 1;
                if (interstitialLoading != 0){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // The Google banner is hidden and the Audience Network banner is added to
                // banner_container in its place. bannerLoading stays 0 until that fallback reports
                // back.
                Log.d("SignupADMOB BANNER", "FAILED======================================"+adError);
                adView.setVisibility(View.GONE);
                LinearLayout linearLayout = findViewById(R.id.banner_container);
                linearLayout.addView(fbBannerAd);
                fbBannerAd.loadAd(fbBannerAd.buildLoadAdConfig().withAdListener(adListener).build());
            }

            @Override
            public void onAdOpened() {
                //Do Nothing

            }

            @Override
            public void onAdClicked() {
                //Do Nothing
            }

            @Override
            public void onAdClosed() {
                //Do Nothing
            }
        });


        // The banner request waits for the first layout pass of its container.
        ViewTreeObserver viewTreeObserver = adContainerView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    adView.loadAd(adRequest);
                }
            }
        });


        // On success the ad is stored and given a full-screen callback. On failure the Audience
        // Network interstitial is loaded instead, and only that fallback's callbacks set
        // interstitialLoading.
        signupActivityInterstitialAdLoadCallBack = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                interstitialLoading = 1;
                if (bannerLoading != 0){
                    progressBar.setVisibility(View.GONE);
                }
                // The signupActivityInterstitial reference will be null until
                // an ad is loaded.
                signupActivityInterstitial = interstitialAd;
                Log.d("SignupADMOB INTER", "LOADED======================================");
                signupActivityInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        loadInterstitial();
                        // A fresh load is started first, then the shown ad is dropped so it cannot
                        // be shown twice; the new ad arrives later through onAdLoaded. The pending
                        // action then runs, and with buttonPress still -1 nothing happens.
                        signupActivityInterstitial = null;
                        switch (buttonPress) {
                            case 1:
                                proceedToRegister();
                                break;
                            case 2:
                                proceedToLogin();
                                break;
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        signupActivityInterstitial = null;
                        Log.d("failed+++++", "The ad failed to show.");
                        // A failure to show is handled as a dismissal, so the pending register or
                        // login still runs and a new ad is requested.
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
                Log.d("SignupADMOB INTER", "FAILED================================"+loadAdError.getMessage());
                signupActivityInterstitial = null;
                loadInterstitialAudienceNetwork();
            }
        };


        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial_signup_activity));
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads the fallback interstitial for a later press and resumes the pending
                // action the same way the Google dismiss callback does.
                loadInterstitialAudienceNetwork();
                switch (buttonPress) {
                    case 1:
                        proceedToRegister();
                        break;
                    case 2:
                        proceedToLogin();
                        break;
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed fallback still counts as a result, so the buttons unblock even with no
                // interstitial available.
                interstitialLoading = 1;
                if (bannerLoading != 0){
                    progressBar.setVisibility(View.GONE);
                }
                Log.d("SignupAUDIENCE INTER", "FAILED==========================================="+ adError.getErrorCode()+ adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialLoading = 1;
                if (bannerLoading != 0){
                    progressBar.setVisibility(View.GONE);
                }
                Log.d("SignupAUDIENCE INTER", "LOADED===========================================");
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

        // Starts the interstitial chain. The Audience Network interstitial loads only if this
        // Google request fails.
        loadInterstitial();

    }

    /**
     * Both listeners share one activity-private preference, "signup_activity", which alternates
     * between ad and no-ad presses. At 0, a loaded interstitial (Google first, then Audience
     * Network) is shown, the value is set to 1, and the action resumes after dismissal. At 1, the
     * value resets to 0 and the action runs directly. For example, a first press shows an ad, and
     * a second press after a failed validation skips it. If no ad is loaded at 0, the action runs
     * and the value stays 0.
     */
    private void bindListeners() {
        registerNow.setOnClickListener(view -> {
            // Presses are ignored with a toast until both ad flags are 1.
            if (bannerLoading == 0 || interstitialLoading == 0) {
                Toast.makeText(this, "Please wait while the app is processing!", Toast.LENGTH_SHORT).show();
            } else {
                SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
                if (prefs.getInt("signup_activity", 0) == 0) {
                    if (signupActivityInterstitial != null) {
                        buttonPress = 1;
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("signup_activity", 1);
                        editor.apply();
                        signupActivityInterstitial.show(SignupActivity.this);
                    } else if (interstitialAd.isAdLoaded()) {
                        buttonPress = 1;
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("signup_activity", 1);
                        editor.apply();
                        interstitialAd.show();
                    } else {
                        proceedToRegister();
                    }
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("signup_activity", 0);
                    editor.apply();
                    proceedToRegister();

                }
            }

        });

        // Uses the same gating and alternation as the register button, with buttonPress 2 routing
        // the dismissal to proceedToLogin.
        goToLogin.setOnClickListener(view -> {
            if (bannerLoading == 0 || interstitialLoading == 0) {
                Toast.makeText(this, "Please wait while the app is processing!", Toast.LENGTH_SHORT).show();
            } else {
                SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
                if (prefs.getInt("signup_activity", 0) == 0) {
                    if (signupActivityInterstitial != null) {
                        buttonPress = 2;
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("signup_activity", 1);
                        editor.apply();
                        signupActivityInterstitial.show(SignupActivity.this);
                    } else if (interstitialAd.isAdLoaded()) {
                        buttonPress = 2;
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("signup_activity", 1);
                        editor.apply();
                        interstitialAd.show();
                    } else {
                        proceedToLogin();
                    }
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("signup_activity", 0);
                    editor.apply();
                    proceedToLogin();
                }
            }
        });
    }

    /**
     * The checks run in order: all fields non-empty after trimming, then email format, then
     * password length. Only after all three pass is the progress dialog shown and the auth account
     * requested.
     */
    private void proceedToRegister() {
        if (!name.getText().toString().trim().isEmpty() && !email.getText().toString().trim().isEmpty() && !password.getText().toString().trim().isEmpty()) {

            final String username = name.getText().toString().trim();
            final String userEmail = email.getText().toString().trim();
            // The password is used untrimmed, so its length check counts spaces. For example, "
            // abc  " passes the empty check and has length 7, so it is accepted with those spaces.
            final String userPassword = password.getText().toString();

            userGender = "Male";
            userAge = 28;
            userImage = "Nil";
            userAbout = "This user hasn't updated this section yet.";
            userOnline = 1;
            maritalStatus = "Single";


            // These preference writes happen before validation, so they take effect even when the
            // email or password is then rejected.
            userdata.edit().putString("username", username).apply();
            userdata.edit().putString("useremail", userEmail).apply();
            userdata.edit().remove("userpassword").apply();
            userdata.edit().putString("usermaritalstatus", maritalStatus).apply();


            if (isEmailValid(userEmail)) {
                if (userPassword.length() >= 6) {
                    dialog.show();
                    firebaseAuth.createUserWithEmailAndPassword(userEmail, userPassword)
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    // The uid of the just-created user keys the profile document,
                                    // so users/{uid} matches the auth account.
                                    String id = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                    ProfileClass profile = new ProfileClass(id, username, userGender, userAge, userImage, userAbout, userOnline, maritalStatus);
                                    DocumentReference user = firebaseFirestore.collection("users").document(id);
                                    user.set(profile).addOnCompleteListener(task2 -> {
                                        if (task2.isSuccessful()) {
                                            dismissProgressDialog();
                                            showSnackBar("Congratulations!!!, You have successfully created your account.");
                                            Toast.makeText(SignupActivity.this, "Congratulations!!!, You have successfully created your account.", Toast.LENGTH_LONG).show();
                                            Intent intent = new Intent(SignupActivity.this, RegisterAge.class);
                                            // Clearing the task leaves the age screen as the only
                                            // activity, so Back cannot return to sign-up.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            //Firestore creation error
                                            FirebaseAuth.getInstance().getCurrentUser().delete();
                                            // When the profile write fails, the new auth account
                                            // is deleted just above, so the same email can be
                                            // tried again.
                                            dismissProgressDialog();
                                            showSnackBar("Signup failed, Try again with a different Email address.");
                                        }
                                    });

                                } else {
                                    //Firebase User Signup Error
                                    dismissProgressDialog();
                                    showSnackBar("Signup failed, Try again with a different email address and password.");
                                }
                            });
                } else {
                    password.setError("Password must be at least 6 characters long.");
                    Toast.makeText(SignupActivity.this, "Password must be at least 6 characters long.", Toast.LENGTH_SHORT).show();
                }
            } else {
                email.setError("Email is invalid!.");
                Toast.makeText(SignupActivity.this, "Email is invalid!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(SignupActivity.this, "All fields are necessary!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens login as the only activity in a new task and finishes this screen, so Back does not
     * return here.
     */
    private void proceedToLogin() {
        Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before teardown avoids a leaked-window error if the activity is
        // destroyed during sign-up.
        dismissProgressDialog();
        if (adView != null) {
            adView.destroy();
        }
        // Both Audience Network ads are created in onCreate, so they exist here even if they were
        // never loaded.
        fbBannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    private void bindViews() {
        userdata = getSharedPreferences("userdata", Context.MODE_PRIVATE);
        registerNow = findViewById(R.id.registerNow);
        goToLogin = findViewById(R.id.goToLogin);
        name = findViewById(R.id.userName);
        email = findViewById(R.id.userEmail);
        password = findViewById(R.id.userPassword);
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();
    }

    /**
     * The translucent flag has to be cleared and system bar backgrounds enabled for the black_90
     * status bar colour to take effect.
     */
    private void statusBarChange() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black_90));
    }

    /**
     * Matches against the platform's built-in email address pattern.
     */
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Shows a long red snackbar with white text on the root content view, used to report the
     * outcome of the auth and Firestore calls.
     */
    private void showSnackBar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(getResources().getColor(R.color.colorRed));
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    /**
     * Each call builds a new request and reports through the shared load callback, which replaces
     * signupActivityInterstitial on success.
     */
    private void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getString(R.string.interstitial_signup_activity), adRequest, signupActivityInterstitialAdLoadCallBack);
    }

    /**
     * The same listener is reused for every load, so each fallback load ends in the dismiss, error
     * or loaded handlers above.
     */
    private void loadInterstitialAudienceNetwork(){
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Does nothing when the dialog is absent or already hidden, so it can be called from onDestroy
     * and from every result path.
     */
    private void dismissProgressDialog(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Converts the available width from pixels to density-independent units for an anchored
     * adaptive banner; for example, 1080 px at density 3.0 gives 360. On API 30 and later the
     * container width is preferred, falling back to the window bounds when the container has not
     * been laid out and reports 0. Older versions use the display width.
     */
    private com.google.android.gms.ads.AdSize getAdSize(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            float widthPixels = adContainerView.getWidth();
            if (widthPixels == 0){
                widthPixels = bounds.width();
            }
            float density = getResources().getDisplayMetrics().density;
            int adWidth = (int) (widthPixels/density);
            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }else {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            float adWidthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            int adWidth = (int) (adWidthPixels/density);
            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }
    }
}
