/*
 * Fetches a URL with a blocking GET and returns the body as UTF-8 text, or null on any failure or
 * on a status other than 200.
 */
package com.bf.astuteteacher.weather.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpHelper {

    /**
     * The body of a GET on the URL, or null when it can't be had or the status is not 200.
     */
    public String getHTTPData(String urlString) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                StringBuilder body = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    // readLine strips line breaks, so lines are joined without them: a body "a\nb"
                    // comes back as "ab".
                    while ((line = reader.readLine()) != null) {
                        body.append(line);
                    }
                }
                return body.toString();
            } finally {
                // Runs on every path, including the early null return for a status other than 200.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Connection and read errors both end here, so callers only ever see null.
            e.printStackTrace();
            return null;
        }
    }
}
