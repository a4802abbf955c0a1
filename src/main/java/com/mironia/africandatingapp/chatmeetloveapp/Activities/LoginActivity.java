/*
 * Shows an email and password sign-in screen that stays locked until its ads have settled.
 * onCreate sets up an AdMob adaptive banner with an Audience Network banner as fallback, and an
 * AdMob interstitial with an Audience Network interstitial as fallback. The ad callbacks set the
 * shared flags bannerLoading and interstitialLoading, and the login and registration buttons act
 * only once both flags are 1. A press may first show an interstitial and store its kind in
 * buttonPress, so the dismissal callback can go on to proceedToLogin or proceedToRegistration.
 * Sign-in goes through FirebaseAuth and, on success, replaces the task with MainActivity.
 */
package com.mironia.africandatingapp.chatmeetloveapp.Activities;

import android.app.ProgressDialog;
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
import com.google.firebase.auth.FirebaseAuth;
import com.mironia.africandatingapp.chatmeetloveapp.R;

public class LoginActivity extends AppCompatActivity {
    Button loginNow;
    /**
     * Preferences file "userdata", read in bindViews to prefill the email and password fields.
     */
    SharedPreferences userdata;
    TextView goToRegistration;
    EditText email, password;
    /**
     * Modal, non-cancelable dialog shown while the Firebase sign-in call is pending; dismissed in
     * its completion listener and again in onDestroy.
     */
    ProgressDialog dialog;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Lets the global layout listener start the banner load on the first layout pass only.
     */
    private boolean initialLayoutComplete = false;
    private FirebaseAuth firebaseAuth;
    private InterstitialAd interstitialAd;
    /**
     * Holds the AdMob interstitial once it has loaded. It is set to null after it is dismissed,
     * fails to show or fails to load, so a non-null value means an ad is ready to show.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd loginActivityInterstitial;
    private InterstitialAdLoadCallback loginActivityInterstitialAdLoadCallBack;
    private com.facebook.ads.AdView fbBannerAd;
    InterstitialAdListener interstitialAdListener;
    ProgressBar progressBar;
    /**
     * buttonPress records the pending action for the ad dismissal callbacks: 1 is login, 2 is
     * registration, and the initial -1 matches no case, so nothing happens. The two loading flags
     * go from 0 to 1 once the banner or interstitial path has finished, whether it loaded or
     * failed.
     */
    int buttonPress = -1, bannerLoading = 0, interstitialLoading = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        progressBar = findViewById(R.id.progressbar);
        Log.d("In Login", "================================");
        // The dialog is built here so that proceedToLogin and onDestroy can use it without a null
        // check.
        dialog = new ProgressDialog(LoginActivity.this);
        dialog.setMessage("Please wait while you are being logged in!");
        dialog.setCancelable(false);
        firebaseAuth = FirebaseAuth.getInstance();
        //Bind Views
        bindViews();
        //Bind Listeners
        bindListeners();
        //Facebook banner ad, loaded only if the AdMob banner fails
        fbBannerAd = new com.facebook.ads.AdView(this, getString(R.string.fb_banner_login_activity), AdSize.BANNER_HEIGHT_90);
        // Both onError and onAdLoaded mark the banner path as finished, so the buttons still
        // unlock when both banner networks fail. Each banner or interstitial callback hides the
        // progress bar only if the other flag is already set, so the bar goes away when the second
        // of the two paths finishes.
        AdListener fbBannerListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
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
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // Gather the ad container.
        adContainerView = findViewById(R.id.banner_ad_container);
        // Create an ad.
        adView = new AdView(this);
        // The AdView needs its unit id and size before loadAd; getAdSize runs here, before layout,
        // so on API 30+ it normally falls back to the window width.
        adView.setAdUnitId(getString(R.string.banner_start_activity));
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adContainerView.addView(adView);

        // An AdMob banner failure does not set bannerLoading. The flag is set only later, by the
        // Audience Network banner listener.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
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
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLoaded() {
                bannerLoading = 1;
                if (interstitialLoading != 0)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("LoginADMOB BANNER", "FAILED===========================================" + adError.getMessage());
                // Hides the AdMob banner and places the Audience Network banner in the separate
                // banner_container layout, then loads it with the listener defined above.
                adView.setVisibility(View.GONE);
                LinearLayout linearLayout = findViewById(R.id.banner_container);
                linearLayout.addView(fbBannerAd);
                fbBannerAd.loadAd(fbBannerAd.buildLoadAdConfig().withAdListener(fbBannerListener).build());
            }
        });

        ViewTreeObserver observer = adContainerView.getViewTreeObserver();
        // The listener stays registered and is called on every layout pass. The flag limits it to
        // one loadAd call.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    // The height of the AdContainerView is known only now.
                    // Load the ad to prevent a layout jump.
                    adView.loadAd(adRequest);
                }
            }
        });

        // Must be assigned before loadInterstitial at the end of onCreate runs, because the load
        // call passes this field as its callback.
        loginActivityInterstitialAdLoadCallBack = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAdAdmob) {
                // Interstitial ad is loaded and ready to be displayed!
                interstitialLoading = 1;
                // When the AdMob interstitial loads, it sets interstitialLoading itself. When it
                // fails, the flag is left to the Audience Network listener.
                if (bannerLoading != 0)
                    progressBar.setVisibility(View.GONE);
                loginActivityInterstitial = interstitialAdAdmob;
                Log.d("LoginADMOB INTERSTITIAL", "Loaded===========================================");
                interstitialAdAdmob.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        loadInterstitial();
                        loginActivityInterstitial = null;
                        // Carries on with the action the user pressed before the ad appeared; -1
                        // leaves the user on this screen.
                        switch (buttonPress) {
                            case 1:
                                proceedToLogin();
                                break;
                            case 2:
                                proceedToRegistration();
                                break;
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        loginActivityInterstitial = null;
                        Log.d("failed+++++", "The ad failed to show.");
                        // Reuses the dismissal path, so a failed show still reloads an ad and goes
                        // on with the pending login or registration.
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
                Log.d("LoginADMOB INTERSTITIAL", "FAILED===========================================" + loadAdError.getMessage());
                // Clears the reference so the buttons check the Audience Network ad next. That
                // ad's own callbacks then set interstitialLoading.
                loginActivityInterstitial = null;
                //Load Audience network interstitial
                loadInterstitialAudienceNetwork();
            }
        };

        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_login_activity));
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads only the Audience Network interstitial for later presses, then follows
                // the same buttonPress switch as the AdMob dismissal callback.
                loadInterstitialAudienceNetwork();
                switch (buttonPress) {
                    case 1:
                        proceedToLogin();
                        break;
                    case 2:
                        proceedToRegistration();
                        break;
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("LoginAUDIENCE INTERSTIT", "FAILED===========================================" + adError.getErrorCode() +
                        adError.getErrorMessage());
                // A load error still counts as finished for the interstitial path, so the buttons
                // are not blocked forever when both networks fail.
                interstitialLoading = 1;
                if (bannerLoading != 0)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialLoading = 1;
                if (bannerLoading != 0)
                    progressBar.setVisibility(View.GONE);
                // Interstitial ad is loaded and ready to be displayed
                Log.d("LoginAUDIENCE NETWORK", "LOADED===========================================");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Starts the chain: an AdMob interstitial first; on its failure, the Audience Network
        // interstitial.
        loadInterstitial();
    }

    private void bindListeners() {
        // Both buttons share the "login_activity" key in this activity's private preferences,
        // which makes interstitials alternate. When the value is 0 and an ad is ready, it is set
        // to 1 and the ad is shown. The next press finds 1, resets it to 0 and continues without
        // an ad. When the value is 0 but no ad is ready, it stays 0 and the action runs at once.
        loginNow.setOnClickListener(view -> {
            // Either flag still at 0 means an ad path is unfinished, so the press only shows a
            // toast.
            if (bannerLoading == 0 || interstitialLoading == 0)
                Toast.makeText(this, "Please wait while the app is processing!", Toast.LENGTH_SHORT).show();
            else {
                SharedPreferences preferences = getPreferences(MODE_PRIVATE);
                int timesShown = preferences.getInt("login_activity", 0);
                if (timesShown == 0) {
                    if (loginActivityInterstitial != null) {
                        // buttonPress must be set before show() so the dismissal callback knows to
                        // continue with login.
                        buttonPress = 1;
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("login_activity", 1);
                        editor.apply();
                        //Show Admob interstitial ad
                        loginActivityInterstitial.show(LoginActivity.this);
                    } else if (interstitialAd.isAdLoaded()) {
                        buttonPress = 1;
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("login_activity", 1);
                        editor.apply();
                        //Show Audience network interstitial ads
                        interstitialAd.show();
                    } else {
                        proceedToLogin();
                    }
                } else {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("login_activity", 0);
                    editor.apply();
                    proceedToLogin();
                }
            }
        });
        // Same gating and alternation as the login button, with buttonPress 2 so the dismissal
        // leads to the signup screen.
        goToRegistration.setOnClickListener(view -> {
            if (bannerLoading == 0 || interstitialLoading == 0)
                Toast.makeText(this, "Please wait while the app is processing!", Toast.LENGTH_SHORT).show();
            else {
                SharedPreferences preferences = getPreferences(MODE_PRIVATE);
                int timesShown = preferences.getInt("login_activity", 0);
                if (timesShown == 0) {
                    if (loginActivityInterstitial != null) {
                        buttonPress = 2;
                        //Show Admob interstitial ad
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("login_activity", 1);
                        editor.apply();
                        loginActivityInterstitial.show(LoginActivity.this);
                    } else if (interstitialAd.isAdLoaded()) {
                        buttonPress = 2;
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("login_activity", 1);
                        editor.apply();
                        //Show Audience network interstitial ads
                        interstitialAd.show();
                    } else {
                        proceedToRegistration();
                    }
                } else {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("login_activity", 0);
                    editor.apply();
                    proceedToRegistration();
                }
            }
        });
    }

    private void proceedToLogin() {
        // Checks run in order and stop at the first failure: empty trimmed fields, then the email
        // pattern, then password length.
        if (email.getText().toString().trim().isEmpty() || password.getText().toString().trim().isEmpty()) {
            showSnackBar("All fields are necessary!");
        } else if (!isEmailValid(email.getText().toString().trim())) {
            email.setError("Email is invalid!.");
            showSnackBar("Email is invalid!.");
        } else if (password.getText().toString().length() <= 5) {
            password.setError("Password must be at least 6 characters long.");
            showSnackBar("Password must be at least 6 characters long.");
        } else {
            dialog.show();
            // The listener is not bound to this activity, so it still runs when the sign-in
            // completes while the activity is stopped.
            firebaseAuth.signInWithEmailAndPassword(email.getText().toString().trim(), password.getText().toString().trim()).addOnCompleteListener(task -> {
                dialog.dismiss();
                if (task.isSuccessful()) {
                    showSnackBar("You have successfully logged in!");
                    Toast.makeText(LoginActivity.this, "You have successfully logged in!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this activity and any others in
                    // the task, so Back from MainActivity does not return to login.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    showSnackBar("Login Failed!\nCheck your details again.");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps a showing dialog from outliving the activity window.
        // Each ad object is destroyed so it releases its resources.
        dialog.dismiss();
        adView.destroy();
        fbBannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    private void proceedToRegistration() {
        // This activity is not finished, so Back from the signup screen comes back here.
        startActivity(new Intent(LoginActivity.this, SignupActivity.class));
    }

    private void bindViews() {
        userdata = getSharedPreferences("userdata", MODE_PRIVATE);
        loginNow = findViewById(R.id.loginNow);
        goToRegistration = findViewById(R.id.goToRegistration);
        email = findViewById(R.id.userEmail);
        password = findViewById(R.id.userPassword);
        // "nada" is the default that marks a missing key. When a value exists, the second read
        // returns it, so that read's own default is never used.
        String u_email = userdata.getString("useremail", "nada");
        if (!u_email.equals("nada"))
            email.setText(userdata.getString("useremail", "Email"));
        String u_password = userdata.getString("userpassword", "nada");
        if (!u_password.equals("nada"))
            password.setText(userdata.getString("userpassword", "Password"));
    }

    boolean isEmailValid(CharSequence email) {
        // Uses the platform EMAIL_ADDRESS pattern on the whole trimmed string; matches() requires
        // the full input to match.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void statusBarChange() {
        //Status bar/App header colour change
        Window window = LoginActivity.this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black_90));
    }

    private void showSnackBar(String msg) {
        // Attaches to the activity's content root, so the message shows whatever layout is
        // inflated. The red tint and white text are set before show().
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(getResources().getColor(R.color.colorRed));
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Request an interstitial ad.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getString(R.string.interstitial_login_activity), adRequest, loginActivityInterstitialAdLoadCallBack);
    }

    private void loadInterstitialAudienceNetwork() {
        // Set the AdListener and request the ad.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, with its width in dp.
     * For example, a width of 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();

            // A width of 0 means the container has not been measured yet, which is the case when
            // onCreate calls this before the first layout pass.
            float adWidthPixels = adContainerView.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }

            float density = getResources().getDisplayMetrics().density;
            int adWidth = (int) (adWidthPixels / density);
            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        } else {
            // Below API 30 the full display width is used directly; the container width is not
            // consulted.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            float adWidthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            int adWidth = (int) (adWidthPixels / density);
            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }
    }
}
