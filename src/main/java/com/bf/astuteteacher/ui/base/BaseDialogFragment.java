/*
 * Dialog fragment base that takes the shared app storage from the engine when the fragment is
 * created.
 */
package com.bf.astuteteacher.ui.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment  extends DialogFragment {


    public AppStorage appStorage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // appStorage stays null until this runs.
        appStorage = AppEngine.getInstance().appStorage;

    }
}
