/*
 * Builds a static screen with a back-arrow toolbar and two text views filled once in onCreate.
 * Nothing is fetched from the network and nothing is stored.
 */
package com.bf.astuteteacher.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bf.astuteteacher.BuildConfig;
import com.bf.astuteteacher.R;
import com.bf.astuteteacher.ui.base.BaseActivity;

/**
 * The app's name, as the manifest labels it, and its version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_about_us);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        // The arrow finishes this activity, so the user returns to whatever screen opened it.
        toolbar.setNavigationOnClickListener(v -> finish());

        TextView appNameTextView = findViewById(R.id.appNameTextView);
        // The label comes from the package manager at run time, so it follows the installed
        // manifest and its locale rather than a string typed here.
        appNameTextView.setText(getApplicationInfo().loadLabel(getPackageManager()));
        TextView appVersionTextView = findViewById(R.id.appVersionTextView);
        // VERSION_NAME is fixed at build time from the build script, so this text changes only
        // with a new build.
        appVersionTextView.setText("Version " + BuildConfig.VERSION_NAME);
    }
}
