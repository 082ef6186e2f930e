/*
 * Describes one student's attendance totals for one exam, read by Gson from capitalized JSON keys.
 * It declares no constructor, so Gson and callers use the implicit no-argument one. Fields are
 * then set through setters, or through with methods that assign a field and return this for
 * chaining.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentExamAttendanceSummaryResult implements Serializable {
    /**
     * Only Java serialization reads this; a new value breaks loading of instances stored under the
     * old one.
     */
    private final static long serialVersionUID = -386590132226271244L;
    @SerializedName("ExamID")
    @Expose
    private Integer examID;
    @SerializedName("ExamName")
    @Expose
    private String examName;
    /**
     * TotalWorkingDay, TotalPresent and TotalAbsent are stored exactly as received, and nothing
     * here checks that they add up. For example, 20 working, 15 present and 3 absent are kept as
     * is, leaving 2 days covered by neither count.
     */
    @SerializedName("TotalWorkingDay")
    @Expose
    private Integer totalWorkingDay;
    @SerializedName("TotalPresent")
    @Expose
    private Integer totalPresent;
    @SerializedName("TotalAbsent")
    @Expose
    private Integer totalAbsent;
    /**
     * StudentID and ID bind to different keys, and nothing here relates the two values.
     */
    @SerializedName("StudentID")
    @Expose
    private Integer studentID;
    @SerializedName("StudentUniqueCode")
    @Expose
    private String studentUniqueCode;
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("SectionPosition")
    @Expose
    private Integer sectionPosition;
    /**
     * The key is the uppercase "ID"; a lowercase "id" in the JSON would not bind.
     */
    @SerializedName("ID")
    @Expose
    private Integer id;


    public String getFullName() {
        return fullName;
    }


    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns the same object after the assignment, so withFullName("A").withExamName("B") sets
     * both fields on one instance.
     */
    public StudentExamAttendanceSummaryResult withFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }


    public String getStudentUniqueCode() {
        return studentUniqueCode;
    }


    public void setStudentUniqueCode(String studentUniqueCode) {
        this.studentUniqueCode = studentUniqueCode;
    }

    public StudentExamAttendanceSummaryResult withStudentUniqueCode(String studentUniqueCode) {
        this.studentUniqueCode = studentUniqueCode;
        return this;
    }


    public String getExamName() {
        return examName;
    }


    public void setExamName(String examName) {
        this.examName = examName;
    }

    public StudentExamAttendanceSummaryResult withExamName(String examName) {
        this.examName = examName;
        return this;
    }


    public Integer getSectionPosition() {
        return sectionPosition;
    }


    public void setSectionPosition(Integer sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public StudentExamAttendanceSummaryResult withSectionPosition(Integer sectionPosition) {
        this.sectionPosition = sectionPosition;
        return this;
    }


    public Integer getId() {
        return id;
    }


    public void setId(Integer id) {
        this.id = id;
    }

    public StudentExamAttendanceSummaryResult withId(Integer id) {
        this.id = id;
        return this;
    }


    public Integer getExamID() {
        return examID;
    }


    public void setExamID(Integer examID) {
        this.examID = examID;
    }

    public StudentExamAttendanceSummaryResult withExamID(Integer examID) {
        this.examID = examID;
        return this;
    }


    public Integer getStudentID() {
        return studentID;
    }


    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

    public StudentExamAttendanceSummaryResult withStudentID(Integer studentID) {
        this.studentID = studentID;
        return this;
    }


    /**
     * An Integer wrapper. A ratio taken as getTotalPresent() / getTotalWorkingDay() unboxes both
     * values: it throws NullPointerException if either is null and ArithmeticException if working
     * days is 0. In int arithmetic it gives 0 for 15 / 20, whereas 15 * 100 / 20 gives 75.
     */
    public Integer getTotalWorkingDay() {
        return totalWorkingDay;
    }


    public void setTotalWorkingDay(Integer totalWorkingDay) {
        this.totalWorkingDay = totalWorkingDay;
    }

    public StudentExamAttendanceSummaryResult withTotalWorkingDay(Integer totalWorkingDay) {
        this.totalWorkingDay = totalWorkingDay;
        return this;
    }


    public Integer getTotalPresent() {
        return totalPresent;
    }


    public void setTotalPresent(Integer totalPresent) {
        this.totalPresent = totalPresent;
    }

    public StudentExamAttendanceSummaryResult withTotalPresent(Integer totalPresent) {
        this.totalPresent = totalPresent;
        return this;
    }


    public Integer getTotalAbsent() {
        return totalAbsent;
    }


    public void setTotalAbsent(Integer totalAbsent) {
        this.totalAbsent = totalAbsent;
    }

    public StudentExamAttendanceSummaryResult withTotalAbsent(Integer totalAbsent) {
        this.totalAbsent = totalAbsent;
        return this;
    }


}
