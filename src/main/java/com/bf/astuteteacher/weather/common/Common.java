package com.bf.astuteteacher.weather.common;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.ui.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The weather service's URLs and the date formats of the weather card.
 */
public class Common {

    /**
     * The string resource weather_url, unless the system property "weather.url" names another
     * base URL. It ends with "/".
     */
    private static String weatherUrl() {
        return System.getProperty("weather.url", BaseApplication.getAppContext().getString(R.string.weather_url));
    }

    /**
     * The current weather at a position, temperatures in degrees Celsius.
     */
    public static String apiRequest(String lat, String lng) {
        return weatherUrl() + "data/2.5/weather?lat=" + lat + "&lon=" + lng + "&units=metric";
    }

    /**
     * A Unix time in seconds as the local time of day, e.g. "05:42".
     */
    public static String unixTimeStampToDateTime(long unixTimeStamp) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(unixTimeStamp * 1000L));
    }

    public static String getImage(String icon) {
        return weatherUrl() + "img/w/" + icon + ".png";
    }

    public static String getDateNow() {
        return new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault()).format(new Date());
    }
}
