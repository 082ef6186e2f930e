package com.bf.astuteteacher.weather.model;

import java.util.List;

/**
 * The "current weather" answer of the weather service: the place's name, its country with sunrise
 * and sunset, the temperature and humidity, and the conditions.
 */
public class OpenWeatherMap {
    private String name;
    private Sys sys;
    private Main main;
    private List<Weather> weather;

    public OpenWeatherMap() {
    }

    public String getName() {
        return name;
    }

    public Sys getSys() {
        return sys;
    }

    public Main getMain() {
        return main;
    }

    public List<Weather> getWeather() {
        return weather;
    }
}
