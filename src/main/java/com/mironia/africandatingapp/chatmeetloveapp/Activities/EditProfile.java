/*
 * Lets the signed-in user view and edit profile details while a banner ad loads at the bottom.
 * onCreate starts the ad, reads the Firebase user id and saved values from the "userdata"
 * preferences, looks up the views, then fills them in; setValues must come after initializeViews
 * because it writes into the views that method assigns. The four editable fields share one focus
 * listener that passes text to saveInfo, which writes preferences and, for name and bio, the
 * Firestore "users" document. Tapping the photo opens an image picker whose result comes back
 * through onActivityResult and is stored as a URI string. The back arrow stays locked until an ad
 * callback sets bannerLoading.
 */
package com.mironia.africandatingapp.chatmeetloveapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mironia.africandatingapp.chatmeetloveapp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfile extends AppCompatActivity {

    /**
     * Only name, citizen, about and job get the saving focus listener; marital, age and gender
     * just show a snackbar when clicked.
     */
    private EditText name, citizen, about, job, marital, age, gender;
    private FirebaseFirestore firebaseFirestore;
    private FirebaseAuth firebaseAuth;
    /**
     * Snapshot of the preference values taken in getValues and copied into the fields by
     * setValues; currentUser stays null when nobody is signed in.
     */
    String currentUser, Name, Citizenship, About, Job, Marital, Age, Gender;
    ImageView goBack;
    CircleImageView userImage;
    SharedPreferences personalInfo;

    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Makes the global layout listener send the primary banner's load request once, on the first
     * layout pass, rather than on every later relayout.
     */
    private boolean initialLayoutComplete = false;

    private com.facebook.ads.AdView fbBannerAd;
    ProgressBar progressBar;
    /**
     * Stays 0 until an ad callback reports success or final failure; the goBack handler refuses to
     * leave the screen while it is 0.
     */
    int bannerLoading = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        progressBar = findViewById(R.id.progressbar);

        loadBannerAd();
        getValues();
        initializeViews();
        setValues();
    }

    private void loadBannerAd() {

        // Created up front but only added to banner_container and loaded if the primary banner
        // fails.
        fbBannerAd = new com.facebook.ads.AdView(EditProfile.this,
                getString(R.string.fb_banner_edit_profile), com.facebook.ads.AdSize.BANNER_HEIGHT_90);

        com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.d("AUDIENCE BANNER", "================================FAILED");

                // Both the loaded and error callbacks set the flag, so back navigation unlocks
                // even when neither banner shows.
                bannerLoading = 1;

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d("AUDIENCE BANNER", "================================LOADED");

                bannerLoading = 1;

                progressBar.setVisibility(View.GONE);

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

        // This runs from onCreate before any layout pass, so the container width is 0 and
        // getAdSize falls back to the window width on API 30 and above.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad view goes into the container now, but no request is sent until the layout
        // listener below fires.
        adContainerView.addView(adView);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {

                bannerLoading = 1;

                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                // The primary view is hidden and the fallback banner is appended and loaded with
                // the listener above; the progress bar stays visible until that fallback reports
                // back.
                adView.setVisibility(View.GONE);

                LinearLayout bannerContainer = findViewById(R.id.banner_container);
                bannerContainer.addView(fbBannerAd);

                fbBannerAd.loadAd(
                        fbBannerAd.buildLoadAdConfig()
                                .withAdListener(fbBannerAdListener)
                                .build());

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    // adRequest is built once above and reused here, so a later relayout never
                    // reloads the banner.
                    adView.loadAd(adRequest);
                }
            }
        });

    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // fbBannerAd is always assigned in loadBannerAd during onCreate, so it is non-null here
        // even when it was never loaded.
        fbBannerAd.destroy();
        super.onDestroy();
    }

    private void getValues() {

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        // Read before currentUser is used by saveInfo as the Firestore document id.
        FirebaseUser currentFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentFirebaseUser != null) {
            currentUser = currentFirebaseUser.getUid();
        }

        personalInfo = getSharedPreferences("userdata", Context.MODE_PRIVATE);

        // Each getString returns its placeholder when the key has never been written, so the
        // screen shows these values until the user saves real ones.
        Name = personalInfo.getString("username", "John Doe");
        Citizenship = personalInfo.getString("usercitizenship", "Pakistani");
        About = personalInfo.getString("userabout", "This user hasn't updated this section yet.");
        Job = personalInfo.getString("userjob", "Crypto Analyst");
        Marital = personalInfo.getString("usermaritalstatus", "Single");
        Age = personalInfo.getString("userage", "28");
        Gender = personalInfo.getString("usergender", "Female");
    }

    private void initializeViews() {

        name = findViewById(R.id.getName);
        citizen = findViewById(R.id.getCitizen);
        about = findViewById(R.id.getBio);
        job = findViewById(R.id.getJob);
        marital = findViewById(R.id.getMaritalStatus);
        age = findViewById(R.id.getAge);
        gender = findViewById(R.id.getGender);
        goBack = findViewById(R.id.goBack);

        // One listener class serves all four fields and tells them apart by view id.
        name.setOnFocusChangeListener(new myFocusChangeListener());
        citizen.setOnFocusChangeListener(new myFocusChangeListener());
        about.setOnFocusChangeListener(new myFocusChangeListener());
        job.setOnFocusChangeListener(new myFocusChangeListener());

        marital.setOnClickListener(view -> showSnackBar("This info can't be changed after signup."));
        age.setOnClickListener(view -> showSnackBar("This info can't be changed after signup."));
        gender.setOnClickListener(view -> showSnackBar("This info can't be changed after signup."));

        userImage = findViewById(R.id.userImage);

        userImage.setOnClickListener(view -> uploadImage());

        // "image" works as a not-set marker; any other stored value is taken to be the URI string
        // written by onActivityResult and is loaded into the avatar with Picasso.
        if (!personalInfo.getString("userimage", "image").equals("image")) {
            Picasso.get().load(Uri.parse(personalInfo.getString("userimage", "image"))).
                    into(userImage);
        }

        goBack.setOnClickListener(view -> {

            // Leaving is blocked with a toast until some ad callback has set bannerLoading to 1.
            if (bannerLoading != 0) {
                onBackPressed();
            }
            else {
                Toast.makeText(this, "Please wait while the app is processing!", Toast.LENGTH_SHORT).show();
            }

        });

    }

    private void setValues() {

        name.setText(Name);
        citizen.setText(Citizenship);
        about.setText(About);
        job.setText(Job);
        marital.setText(Marital);
        age.setText(Age);
        gender.setText(Gender);

    }

    /**
     * viewId is the id of the edited view; an id not listed here saves nothing. Name and bio are
     * written to the Firestore "users" document and to local prefs. Citizenship and job are kept
     * only in local prefs.
     */
    private void saveInfo(String data, int viewId) {

        if (viewId == R.id.getName) {

            // The update is fired without a completion listener, and the local preference is
            // written right after whatever Firestore's outcome turns out to be.
            firebaseFirestore.collection("users").document(currentUser).update(
                    "userName", data);
            personalInfo.edit().putString("username", data).apply();

        } else if (viewId == R.id.getCitizen) {

            personalInfo.edit().putString("usercitizenship", data).apply();

        } else if (viewId == R.id.getBio) {

            firebaseFirestore.collection("users").document(currentUser).update(
                    "userAbout", data);
            personalInfo.edit().putString("userabout", data).apply();

        } else if (viewId == R.id.getJob) {

            personalInfo.edit().putString("userjob", data).apply();

        }

    }

    private void showSnackBar(String bodyMessage) {

        // Attached to the activity's content root, then given a red background and white text
        // through the Material snackbar text view.
        Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), bodyMessage, Snackbar.LENGTH_LONG);
        snackBar.setBackgroundTint(getResources().getColor(R.color.colorRed));

        View view = snackBar.getView();
        TextView textView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));

        snackBar.show();
    }

    private void uploadImage() {
        // Request code 101 must match the check in onActivityResult; the picker crops the image,
        // limits the result to 1080 by 1920, and saves it under the app-specific external
        // "DatingApp" directory.
        ImagePicker.with(this)
                .crop()
                .galleryMimeTypes(new String[]{"image/png", "image/jpg", "image/jpeg"})
                .maxResultSize(1080, 1920)
                .saveDir(getExternalFilesDir("DatingApp"))
                .start(101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK with data updates the avatar and stores the URI; the picker's error code and
        // any other result, such as a cancel, only show a snackbar.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                if (requestCode == 101) {
                    Picasso.get().load(uri).into(userImage);
                    // Stored as a string so initializeViews can parse it back into a Uri the next
                    // time the screen opens.
                    personalInfo.edit().putString("userimage", String.valueOf(uri)).apply();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            showSnackBar("No image found, try again!");
        } else {
            showSnackBar("No image selected, try again!");
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();

            // On API 30 and above the container width is preferred, and the window bounds are used
            // only when the container has no width yet.
            float widthPixels = adContainerView.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }

            float density = getResources().getDisplayMetrics().density;

            // Pixels are turned into density-independent width, for example 1080 px at density
            // 2.75 gives 392.7, truncated to 392.
            int adWidth = (int) (widthPixels / density);

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } else {

            DisplayMetrics outMetrics = getResources().getDisplayMetrics();

            float density = outMetrics.density;

            // Below API 30 the display metrics width is used straight away, with no check of the
            // container.
            float adWidthPixels = outMetrics.widthPixels;

            int adWidth = (int) (adWidthPixels / density);

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }

    }

    /**
     * Inner class, so it reads the activity's EditText fields and calls saveInfo and showSnackBar
     * directly.
     */
    private class myFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {

            // hasFocus is never checked, so a field is handled both when it gains focus and when
            // it loses it; non-empty text is saved each time.
            if (view.getId() == R.id.getName) {

                if (name.getText().toString().isEmpty()) {

                    // An empty name is replaced with the default string resource and not saved, so
                    // the stored name stays as it was.
                    name.setText(R.string.default_name);
                    showSnackBar("Empty name won't be saved!\nYou must enter a valid name.");

                } else {
                    saveInfo(name.getText().toString(), view.getId());
                }

            } else if (view.getId() == R.id.getCitizen) {

                if (citizen.getText().toString().isEmpty()) {

                    // An empty citizenship is reset to the default resource for display only; the
                    // preference keeps its old value.
                    citizen.setText(R.string.Citizen);
                    showSnackBar("You may edit this info later\nUntil then default values will be visible.");

                } else {
                    saveInfo(citizen.getText().toString(), view.getId());
                }

            } else if (view.getId() == R.id.getBio) {

                if (about.getText().toString().isEmpty()) {

                    // An empty bio shows the default text without writing it to preferences or
                    // Firestore.
                    about.setText(R.string.default_bio);
                    showSnackBar("You may edit this info later\nUntil then default values will be visible.");
                } else {
                    saveInfo(about.getText().toString(), view.getId());
                }

            } else if (view.getId() == R.id.getJob) {

                if (job.getText().toString().isEmpty()) {

                    // An empty job field is refilled with the default text, and saveInfo is not
                    // called.
                    job.setText(R.string.default_job);
                    showSnackBar("You may edit this info later\nUntil then default values will be visible.");

                } else {
                    saveInfo(job.getText().toString(), view.getId());
                }
            }

        }
    }
}
