/*
 * Hosts RoutineFragment in routine_container below a back-arrow toolbar. All loading and display
 * of the routine happen inside that fragment.
 */
package com.bf.astuteteacher.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.ui.fragment.RoutineFragment;

/**
 * Shows the teacher's class routine through RoutineFragment.
 */
public class RoutineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routine);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_routine);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        // finish() ends only this activity. It was started with a cleared task from the drawer, so
        // leaving it may also leave the app.
        toolbar.setNavigationOnClickListener(v -> finish());

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.routine_container, new RoutineFragment()).commit();
        }
    }
}
