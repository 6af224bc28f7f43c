/*
 * Shows a single fixed layout and has no logic of its own.
 */
package com.obmerel.redpoint.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obmerel.redpoint.R;

public class BiometricpromptTest extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biometricprompt_test);
    }

}
