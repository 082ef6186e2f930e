/*
 * Base activity for screens: onCreate takes the shared application and storage objects, records in
 * storage whether a network is connected or connecting, and builds one progress dialog that the
 * show and dismiss methods reuse. It also offers a no-connection alert and a static helper that
 * loads the school logo into an image view as a circle.
 */
package com.bf.astuteteacher.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.paperdb.Paper;

public class BaseActivity extends AppCompatActivity {

    public BaseApplication mInstance;
    public AppStorage appStorage;
    public ProgressDialog prsDlg;

    /**
     * Reads the logo URL saved in Paper under "schoolLogoUrl" and loads it at 100 by 100 pixels;
     * on success the drawable is swapped for a circular copy, while errors are ignored.
     */
    public static void loadImage(ImageView headerImage) {
        final String schoolLogoUrl = Paper.book().read("schoolLogoUrl");
        Picasso.get().load(schoolLogoUrl).resize(100, 100).into(headerImage, new Callback() {
            @Override
            public void onSuccess() {

                // The cast relies on Picasso having placed a BitmapDrawable in the view, which the
                // success callback follows.
                Bitmap imageBitmap = ((BitmapDrawable) headerImage.getDrawable()).getBitmap();
                RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(Resources.getSystem(), imageBitmap);
                imageDrawable.setCircular(true);
                // Radius is half the larger side, so a 100 by 100 bitmap gets 50.
                imageDrawable.setCornerRadius(Math.max(imageBitmap.getWidth(), imageBitmap.getHeight()) / 2.0f);
                headerImage.setImageDrawable(imageDrawable);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = BaseApplication.getInstance();
        appStorage = AppEngine.getInstance().appStorage;
        ConnectivityManager connMgr =
                (ConnectivityManager) BaseApplication.getAppContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A null network info means no active network and is stored as not connected.
        appStorage.setConnection(networkInfo != null && networkInfo.isConnectedOrConnecting());

        // Created only here, so showProgressDialog must not be called before onCreate.
        prsDlg = new ProgressDialog(this);
    }

    public void noConnectionPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Internet Connection Alert");
        builder.setMessage("Please Check your Internet Connection");
        builder.setPositiveButton("Internet Setting",
                (dialog, which) -> startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), 0));

        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {

        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showProgressDialog() {
        prsDlg.setMessage("Please wait...");
        prsDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        prsDlg.setIndeterminate(true);
        prsDlg.setCancelable(false);
        prsDlg.show();
    }

    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    public void dismissProgressDialog() {
        if (prsDlg != null && prsDlg.isShowing()) {
            prsDlg.dismiss();
        }
    }
}
