package com.bf.astuteteacher.weather.model;

/**
 * The country code, and sunrise and sunset as Unix times in seconds.
 */
public class Sys {
    private String country;
    private long sunrise;
    private long sunset;

    public String getCountry() {
        return country;
    }

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }
}
