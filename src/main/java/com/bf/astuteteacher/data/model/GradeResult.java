package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One grade of a class's scale; the grade dropdown shows the grade and stores that text.
 */
public class GradeResult implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("Grade")
    @Expose
    private String grade;
    @SerializedName("UpperPercentage")
    @Expose
    private Double upperPercentage;

    public String getGrade() {
        return grade;
    }

    public Double getUpperPercentage() {
        return upperPercentage;
    }

    @Override
    public String toString() {
        return grade;
    }
}
