package com.mironia.africandatingapp.chatmeetloveapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mironia.africandatingapp.chatmeetloveapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Details of the profile on top of the swipe stack. Everything shown comes from the extras
 * MainActivity.proceedToProfileDetails puts in; the chat button hands the same extras on to
 * ChatActivity.
 */
public class ProfileDetails extends AppCompatActivity {

    private ImageView userImage;
    private TextView userName, userAge, userAbout;
    private CircleImageView green, yellow, red;
    private Button chatUser, goBack;

    private String name;
    private int age;
    private String image;
    private String about;
    private int online;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        // Extras are read before setData shows them.
        retrieveData();
        bindViews();
        setData();
        bindListeners();
    }

    //    Get intent data
    private void retrieveData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("username");
        age = intent.getIntExtra("userage", 0);
        image = intent.getStringExtra("userimage");
        about = intent.getStringExtra("userabout");
        online = intent.getIntExtra("useronline", 0);
        userId = intent.getStringExtra("userId");
    }

    //    Bind views
    private void bindViews() {
        userImage = findViewById(R.id.userImage);
        userName = findViewById(R.id.userName);
        userAge = findViewById(R.id.userAge);
        userAbout = findViewById(R.id.userAbout);
        green = findViewById(R.id.userOnline);
        yellow = findViewById(R.id.userAway);
        red = findViewById(R.id.userOffline);
        chatUser = findViewById(R.id.chatUser);
        goBack = findViewById(R.id.goBack);
    }

    //    Set data
    private void setData() {
        userName.setText(name);
        userAge.setText(String.valueOf(age));
        userAbout.setText(about);
        if (!image.equals("Nil")) {
            // The extra is a drawable resource name; getIdentifier returns 0 when there is none.
            int resID = getResources().getIdentifier("drawable/" + image, null, getPackageName());
            if (resID != 0) {
                userImage.setImageResource(resID);
            }
        }
        // Status codes as in ChatActivity: 0 green, 1 yellow, any other value red.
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

    //    Bind the events
    private void bindListeners() {
        goBack.setOnClickListener(view -> finish());
        chatUser.setOnClickListener(view -> proceedToChat());
    }

    private void proceedToChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("username", name);
        intent.putExtra("userage", age);
        intent.putExtra("userimage", image);
        intent.putExtra("userabout", about);
        intent.putExtra("useronline", online);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }
}
