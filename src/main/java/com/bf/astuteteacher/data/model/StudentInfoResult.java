/*
 * Maps one student's FullName, StudentUniqueCode and SectionPosition from JSON. It has no toString
 * override, so the list must build its own text from the getters.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One student of a class as the student list shows it.
 */
public class StudentInfoResult implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("StudentUniqueCode")
    @Expose
    private String studentUniqueCode;
    /**
     * Boxed Integer that is null when absent; unboxing it for sorting or display without a check
     * throws NullPointerException.
     */
    @SerializedName("SectionPosition")
    @Expose
    private Integer sectionPosition;

    public String getFullName() {
        return fullName;
    }

    public String getStudentUniqueCode() {
        return studentUniqueCode;
    }

    public Integer getSectionPosition() {
        return sectionPosition;
    }
}
