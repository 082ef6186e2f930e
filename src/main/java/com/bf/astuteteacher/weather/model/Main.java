package com.bf.astuteteacher.weather.model;

/**
 * Temperature in degrees Celsius and relative humidity in percent.
 */
public class Main {
    private double temp;
    private int humidity;

    public double getTemp() {
        return temp;
    }

    public int getHumidity() {
        return humidity;
    }
}
