package com.mironia.africandatingapp.chatmeetloveapp.Activities;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.mironia.africandatingapp.chatmeetloveapp.R;

/**
 * Shows the privacy policy text, held in the layout, with a back button.
 */
public class ShowPrivacyPolicy extends AppCompatActivity {

    private Button goBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_privacy_policy);
        goBack = findViewById(R.id.goBack);
        goBack.setOnClickListener(view -> finish());
    }
}
