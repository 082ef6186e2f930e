/*
 * Builds a static screen with a back-arrow toolbar. All its content comes from the layout, and no
 * code fills it.
 */
package com.bf.astuteteacher.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.ui.base.BaseActivity;

/**
 * What each dashboard tile does; the text is the string user_manual_text.
 */
public class UserManual extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manual);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_user_manual);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        // Closing returns to whichever screen opened the manual. Nothing is saved.
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
