/*
 * Asks for an age on a picker bounded by MIN_AGE and MAX_AGE. onCreate binds views before
 * listeners, because the continue listener reads the picker. Continue saves the picked value
 * through saveAge and then leaves through proceedToMain, while skip goes straight to proceedToMain
 * and writes to neither store.
 */
package com.mironia.africandatingapp.chatmeetloveapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mironia.africandatingapp.chatmeetloveapp.R;

/**
 * Shown once after sign-up. The chosen age is kept in "userdata" under "userage" (as a String,
 * which EditProfile reads) and in the signed-in user's document as userAge. Both continue and
 * skip go on to the swipe screen.
 */
public class RegisterAge extends AppCompatActivity {

    /**
     * The picker runs from 18 to 60 inclusive and starts at 18, so pressing continue without
     * touching it saves 18.
     */
    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 60;

    private NumberPicker ageSelectionPicker;
    private Button ageContinueButton, skipButton;
    private SharedPreferences userdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_age);
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        userdata = getSharedPreferences("userdata", Context.MODE_PRIVATE);
        ageSelectionPicker = findViewById(R.id.ageSelectionPicker);
        ageContinueButton = findViewById(R.id.ageContinueButton);
        skipButton = findViewById(R.id.skipButton);
        ageSelectionPicker.setMinValue(MIN_AGE);
        ageSelectionPicker.setMaxValue(MAX_AGE);
        ageSelectionPicker.setValue(MIN_AGE);
        // Without wrapping, scrolling past 60 stops at 60 instead of jumping back to 18.
        ageSelectionPicker.setWrapSelectorWheel(false);
    }

    private void bindListeners() {
        ageContinueButton.setOnClickListener(v -> {
            saveAge(ageSelectionPicker.getValue());
            proceedToMain();
        });
        skipButton.setOnClickListener(v -> proceedToMain());
    }

    private void saveAge(int age) {
        // apply writes the local copy in the background, and the value is stored as text, so 25 is
        // kept as "25".
        userdata.edit().putString("userage", String.valueOf(age)).apply();
        // Without a signed-in user only the local copy is kept.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            // update only changes a document that already exists, and nothing waits for it, so the
            // screen moves on whether or not the write succeeds.
            FirebaseFirestore.getInstance().collection("users").document(firebaseUser.getUid())
                    .update("userAge", age);
        }
    }

    private void proceedToMain() {
        Intent intent = new Intent(RegisterAge.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back on the swipe
        // screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
