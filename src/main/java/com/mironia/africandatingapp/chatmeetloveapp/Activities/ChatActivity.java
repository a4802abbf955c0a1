/*
 * Shows a chat screen for one profile passed in by intent extras. retrieveData reads the name,
 * status code, drawable name and id; bindViews finds the views and opens the "userdata"
 * preferences; setData fills the header; bindListeners wires the buttons. That order matters
 * because setData and the listeners read fields the earlier steps set. Sent text is appended to a
 * local list shown through a MessagingAdapter, and sending can open a rating prompt. The info icon
 * opens a report dialog, and both dialogs share the one dialog field that onDestroy dismisses.
 */
package com.mironia.africandatingapp.chatmeetloveapp.Activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.mironia.africandatingapp.chatmeetloveapp.Adapters.MessagingAdapter;
import com.mironia.africandatingapp.chatmeetloveapp.CustomDialogues.reportingDialogue;
import com.mironia.africandatingapp.chatmeetloveapp.Models.MessageClass;
import com.mironia.africandatingapp.chatmeetloveapp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback;
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal;
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal;

public class ChatActivity extends AppCompatActivity {

    private TextView userName;
    private CircleImageView green, red, yellow, userImage, removeUser;
    private ImageView goBack;
    private EditText message;
    private ImageView send;
    private RecyclerView recyclerViewMessageView;
    private ArrayList<MessageClass> listChatsClass;
    private MessagingAdapter messagingAdapter;
    private AdView fbBannerAd;
    /**
     * Replaced by retrieveData before setData reads it.
     */
    private String name = "Name";
    /**
     * Status code from the intent: 0 shows the green dot, 1 the yellow dot, and any other value
     * the red dot.
     */
    private int online;
    /**
     * Drawable name, replaced in retrieveData; "Nil" makes setData skip loading a picture.
     */
    private String image = "Nil";
    private SharedPreferences userdata;
    Dialog dialog = null;
    //Firebase
    private FirebaseAuth firebaseAuth;

    private FirebaseUser firebaseUser;
    /**
     * Overwritten with the signed-in user's uid only when the info icon is tapped while a Firebase
     * user exists; otherwise this initial string is what reaches the report dialog.
     */
    String currentUser = "YOUR_DEFAULT_USER_UID";
    /**
     * Id of the chatted profile from the "userId" extra, handed to reportingDialogue as the last
     * argument.
     */
    String blockUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        internetListener();
        //Initialize classes
        listChatsClass = new ArrayList<>();
        recyclerViewMessageView = findViewById(R.id.recyclerViewMessages);
        recyclerViewMessageView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Stacking from the end keeps the newest messages anchored at the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        recyclerViewMessageView.setLayoutManager(linearLayoutManager);

        // retrieveData must run before setData, and bindViews before bindListeners, or the fields
        // they use would still be null.
        retrieveData();
        bindViews();
        setData();
        bindListeners();
        //Loading banner ad
        fbBannerAd = new AdView(this, getString(R.string.fb_banner_chat_activity), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(fbBannerAd);
        fbBannerAd.loadAd();
    }
//  Initialize Signal no internet
    private void internetListener() {
        //initialize builder
        NoInternetDialogSignal.Builder builder;
        // Passing the lifecycle lets the library tie the no-internet dialog to this activity's
        // lifetime.
        builder = new NoInternetDialogSignal.Builder(this,getLifecycle());
        //get properties
        DialogPropertiesSignal properties =  builder.getDialogProperties();

        //now make changes to properties directly like
        properties.setConnectionCallback(new ConnectionCallback() { // Optional
            // Connectivity changes are not acted on here beyond what the dialog itself shows.
            @Override
            public void hasActiveConnection(boolean hasActiveConnection) {
            }
        });
        // A non-cancelable dialog cannot be dismissed with back or an outside tap.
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
        // All property changes above must happen before build, which creates the dialog from them.
        builder.build();
    }

    //    Bind the events
    private void bindListeners() {
        goBack.setOnClickListener(view -> {
            finish();
        });
        send.setOnClickListener(view -> {
            // Empty text only shows the red hint; nothing is added to the list.
            if (message.getText().toString().isEmpty()) {
                showSnackBar();
            } else {
                // The message is added with the "right" tag; the input is cleared afterwards.
                listChatsClass.add(new MessageClass(message.getText().toString(), "right"));
                // A new adapter is built and attached on every send, so the whole list is rebound
                // each time.
                messagingAdapter = new MessagingAdapter(listChatsClass, this);
                recyclerViewMessageView.setAdapter(messagingAdapter);
                message.setText("");
                // Once "rated" is true, the prompt never appears again.
                if (!userdata.getBoolean("rated", false)) {
                    // "visits" is read but not changed here, so the result is the same on every
                    // send: with visits at 0, 3 or 6 every send opens the prompt, and with 4 none
                    // does.
                    int visits = userdata.getInt("visits", 0);
                    if (visits % 3 == 0) {
                        showRatingDialog();
                    }
                }
            }
        });
        removeUser.setOnClickListener(view -> {
                // The current user is looked up at tap time rather than in onCreate.
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseUser = firebaseAuth.getCurrentUser();
                if (firebaseUser!=null){
                    currentUser = firebaseUser.getUid();
                }
                showReportAbuseDialogue();
        });
    }

    /**
     * Non-cancelable, so only the two buttons close it; it is stored in the shared dialog field so
     * onDestroy can dismiss it.
     */
    private void showRatingDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rate_us);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button closeDialogue = dialog.findViewById(R.id.closeDialogue);
        Button rateUs = dialog.findViewById(R.id.rateUs);
        rateUs.setOnClickListener(v -> {
            // The flag is saved before leaving for the store, so the prompt stops even if the
            // store fails to open.
            userdata.edit().putBoolean("rated", true).apply();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            rateApp();
        });
        closeDialogue.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Still null when neither dialog was ever opened.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        fbBannerAd.destroy();
        super.onDestroy();
    }

    private void rateApp() {
        try {
            // Tries the store app's market scheme first.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }
    }

    //    Set data
    private void setData() {
        userName.setText(name);
        if (!image.equals("Nil")) {
            // Looks the drawable up by name; resID is 0 when no drawable has that name, and the
            // layout's default picture then stays.
            int resID = getResources().getIdentifier("drawable/" + image, null, getPackageName());
            if (resID != 0) {
                Picasso.get().load(resID).into(userImage);
            }
        }
        // Exactly one of the three dots is made visible, by the mapping given on the online field.
        if (online == 0) {
            green.setVisibility(View.VISIBLE);
            yellow.setVisibility(View.GONE);
            red.setVisibility(View.GONE);
        } else if (online == 1) {
            green.setVisibility(View.GONE);
            yellow.setVisibility(View.VISIBLE);
            red.setVisibility(View.GONE);
        } else {
            green.setVisibility(View.GONE);
            yellow.setVisibility(View.GONE);
            red.setVisibility(View.VISIBLE);
        }
    }

    //    Get intent data
    private void retrieveData() {
        // getStringExtra returns null when the extra is absent, replacing the default.
        name = getIntent().getStringExtra("username");
        online = getIntent().getIntExtra("useronline", 0);
        image = getIntent().getStringExtra("userimage");
        blockUser = getIntent().getStringExtra("userId");
    }

    //    Bind views
    private void bindViews() {
        // Holds the "rated" flag and the "visits" count used by the send button.
        userdata = getSharedPreferences("userdata", Context.MODE_PRIVATE);
        userName = findViewById(R.id.username);
        green = findViewById(R.id.userOnline);
        red = findViewById(R.id.userOffline);
        yellow = findViewById(R.id.userAway);
        goBack = findViewById(R.id.goBack);
        message = findViewById(R.id.editTextMessageText);
        send = findViewById(R.id.buttonMessageSend);
        userImage = findViewById(R.id.userImage);
        removeUser = findViewById(R.id.infoImage);
    }

    private void statusBarChange() {
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black_90));
    }

    //    Show snack
    private void showSnackBar() {
        Snackbar snack = Snackbar.make(findViewById(android.R.id.content), "Type a message to send.", Snackbar.LENGTH_LONG);
        View view = snack.getView();
        // Red background with white text, distinguishing this hint from an ordinary snackbar.
        snack.setBackgroundTint(getResources().getColor(R.color.colorRed));
        // The Material snackbar's own text view id is used to recolor its message.
        TextView textView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        snack.show();
    }


//  Show dialogue for report
private void showReportAbuseDialogue() {
    // Kept in the same field as the rating dialog, so onDestroy dismisses it too.
    dialog = new Dialog(ChatActivity.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Only the close text or the submit button can dismiss this dialog.
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.blocked_report_now);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    TextView closeDialogue =dialog.findViewById(R.id.closeDialogue);
    Button submit =dialog.findViewById(R.id.submit);
    submit.setOnClickListener(v->{
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        // The first dialog closes before the reporting dialog opens, passing the profile's name
        // and image, the current uid and the id to block.
        new reportingDialogue().showDialog(ChatActivity.this,name,image,currentUser,blockUser);
    });
    closeDialogue.setOnClickListener(v->{
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    });
    dialog.show();
}
}
