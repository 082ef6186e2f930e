package com.bf.astuteteacher.weather.model;

/**
 * One weather condition: its text and its icon code.
 */
public class Weather {
    private String description;
    private String icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
