/*
 * Shows the splash layout for 3000 ms, then opens LoginActivity when no "tokenKey" is stored in
 * the "UserInformation" preferences and MainActivity otherwise. It finishes itself afterwards, so
 * back does not return to it.
 */
package com.bf.astuteteacher.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.bf.astuteteacher.R;

public class SplashScreen extends Activity {


    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "UserInformation" ;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_splash);


        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        new Handler().postDelayed(() -> {
            // Back before the delay has finished this screen: the app was left, open nothing.
            if (isFinishing()) return;

            String tokenKey = sharedpreferences.getString("tokenKey", "");
            // Only whether a token exists is logged, never its value.
            Log.d("tokenKey", tokenKey.equals("") ? "none" : "stored");

            Intent intent;
            // An empty string counts as no token, and so does a missing key, through the default.
            if (tokenKey.equals(""))
                intent = new Intent(SplashScreen.this, LoginActivity.class);
            else
                intent = new Intent(SplashScreen.this, MainActivity.class);

            startActivity(intent);

            // close this activity
            finish();

        }, 3000);

    }
}
