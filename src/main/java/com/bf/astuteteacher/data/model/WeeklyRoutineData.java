/*
 * Groups class routine entries by weekday, one list per day from Saturday through Thursday, six in
 * all, each with a getter and setter. With no serialVersionUID, Java serialization derives the
 * version id from the class shape, so adding or removing a field breaks reading older serialized
 * copies.
 */
package com.bf.astuteteacher.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WeeklyRoutineData implements Serializable {
    /**
     * Fields are package-private and start null; same-package code can assign them directly,
     * bypassing the setters, and a day stays null until a list is set.
     */
    ArrayList<ClassRoutineResult> saturday ;
    ArrayList<ClassRoutineResult> sunday ;
    ArrayList<ClassRoutineResult> monday ;
    ArrayList<ClassRoutineResult> tuesday ;
    ArrayList<ClassRoutineResult> wednesday ;
    ArrayList<ClassRoutineResult> thursday ;

    public ArrayList<ClassRoutineResult> getSaturday() {
        return saturday;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through here.
     */
    public void setSaturday(ArrayList<ClassRoutineResult> saturday) {
        this.saturday = saturday;
    }

    public ArrayList<ClassRoutineResult> getSunday() {
        return sunday;
    }

    public void setSunday(ArrayList<ClassRoutineResult> sunday) {
        this.sunday = sunday;
    }

    public ArrayList<ClassRoutineResult> getMonday() {
        return monday;
    }

    public void setMonday(ArrayList<ClassRoutineResult> monday) {
        this.monday = monday;
    }

    public ArrayList<ClassRoutineResult> getTuesday() {
        return tuesday;
    }

    public void setTuesday(ArrayList<ClassRoutineResult> tuesday) {
        this.tuesday = tuesday;
    }

    public ArrayList<ClassRoutineResult> getWednesday() {
        return wednesday;
    }

    public void setWednesday(ArrayList<ClassRoutineResult> wednesday) {
        this.wednesday = wednesday;
    }

    public ArrayList<ClassRoutineResult> getThursday() {
        return thursday;
    }

    public void setThursday(ArrayList<ClassRoutineResult> thursday) {
        this.thursday = thursday;
    }
}
