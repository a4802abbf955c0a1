package com.mironia.africandatingapp.chatmeetloveapp.Activities;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.mironia.africandatingapp.chatmeetloveapp.R;

/**
 * Shows the terms and conditions text, held in the layout, with a back button.
 */
public class ShowTerms extends AppCompatActivity {

    private Button goBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_terms);
        goBack = findViewById(R.id.goBack);
        goBack.setOnClickListener(view -> finish());
    }
}
