/*
 * Builds a static screen with a back-arrow toolbar. It reads what LoginActivity stored in the
 * default Paper book and never calls the server.
 */
package com.bf.astuteteacher.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.ui.base.BaseActivity;

import io.paperdb.Paper;

/**
 * The school chosen at login: its name and logo, from the Paper entries "mySchoolName" and
 * "schoolLogoUrl".
 */
public class ContactUsInstitution extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_institution);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_contact_us_institution);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(v -> finish());

        TextView institutionNameText = findViewById(R.id.institutionNameText);
        // Paper.read returns whatever LoginActivity last wrote under this key. It is read once per
        // creation, so a later login shows here only after the screen is reopened.
        institutionNameText.setText(Paper.book().read("mySchoolName"));
        ImageView institutionLogoImage = findViewById(R.id.institutionLogoImage);
        // The logo is left to BaseActivity's loadImage, the same helper MainActivity uses for its
        // drawer header.
        loadImage(institutionLogoImage);
    }
}
