package com.bf.astuteteacher.utilities;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into the app's downloads folder as soon as it is created. The transfer runs on
 * its own thread; the toast naming the saved file, or telling of a failure, is shown on the main
 * thread.
 */
public class DownloadTask {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(Context context, String downloadUrl) {
        this.context = context;
        new Thread(() -> download(downloadUrl)).start();
    }

    private void download(String downloadUrl) {
        try {
            // The file keeps the last segment of the URL's path as its name.
            String fileName = Uri.parse(downloadUrl).getLastPathSegment();
            File outputFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Server answered " + connection.getResponseCode());
                }
                try (InputStream input = connection.getInputStream();
                     OutputStream output = new FileOutputStream(outputFile)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                    }
                }
            } finally {
                connection.disconnect();
            }
            showToast("Downloaded: " + fileName);
        } catch (IOException | IllegalArgumentException e) {
            Log.e("DownloadTask", "Download failed: " + downloadUrl, e);
            showToast("Download failed");
        }
    }

    private void showToast(String message) {
        mainHandler.post(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }
}
