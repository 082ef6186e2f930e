/*
 * Fragment base that takes the shared app storage from the engine during onCreate, so subclasses
 * can use it afterwards.
 */
package com.bf.astuteteacher.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {


    public AppStorage appStorage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //appStorage from the Application Engine
        appStorage = AppEngine.getInstance().appStorage;

    }
}
