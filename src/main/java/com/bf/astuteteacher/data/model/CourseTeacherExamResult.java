/*
 * Carries one course record decoded from JSON by Gson, with each field bound to a PascalCase key
 * through @SerializedName and marked with @Expose. Gson writes the fields directly by reflection,
 * so the setters and the full constructor serve only code that builds or edits instances by hand.
 * Every field uses a reference type, so any value the JSON leaves out or sends as null stays null.
 * toString reduces the whole record to its course name, and equals and hashCode are inherited from
 * Object, so two records with the same data still compare unequal.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseTeacherExamResult implements Serializable {
    private static final long serialVersionUID = -7835673259963867082L;
    @SerializedName("CourseName")
    @Expose
    private String courseName;
    @SerializedName("IsGradeEntry")
    @Expose
    private Boolean isGradeEntry;
    /**
     * The three mark fields are boxed Doubles. A missing key leaves null, and unboxing that null
     * into a double throws NullPointerException, so check before doing arithmetic. A JSON integer
     * such as 50 arrives as 50.0.
     */
    @SerializedName("SubjectiveExamMark")
    @Expose
    private Double subjectiveExamMark;
    @SerializedName("ObjectiveExamMark")
    @Expose
    private Double objectiveExamMark;
    @SerializedName("PracticalExamMark")
    @Expose
    private Double practicalExamMark;
    /**
     * The key keeps its capital J ("IsSubJective"); spelling it any other way would leave this
     * field null after parsing.
     */
    @SerializedName("IsSubJective")
    @Expose
    private Boolean isSubJective;
    @SerializedName("IsObjective")
    @Expose
    private Boolean isObjective;
    @SerializedName("IsPractical")
    @Expose
    private Boolean isPractical;
    @SerializedName("CourseID")
    @Expose
    private Integer courseID;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("CourseCode")
    @Expose
    private String courseCode;
    @SerializedName("CourseTitle")
    @Expose
    private String courseTitle;
    @SerializedName("SubjectID")
    @Expose
    private Integer subjectID;
    @SerializedName("IsMajor")
    @Expose
    private Boolean isMajor;
    @SerializedName("IsReligious")
    @Expose
    private Boolean isReligious;
    /**
     * Fields typed Object take whatever JSON shape arrives. By default Gson turns a string into
     * String, a number into Double, true or false into Boolean, an object into a Map and an array
     * into a List. A JSON value of 3 is read back as the Double 3.0, so a cast to Integer throws
     * ClassCastException.
     */
    @SerializedName("IsPartCourse")
    @Expose
    private Object isPartCourse;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * Timestamps are kept as the raw strings received; nothing here parses them or applies a time
     * zone.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UpdatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;
    /**
     * Java serialization also writes whatever object sits in these Object fields, so the stored
     * value must itself be Serializable, or ObjectOutputStream throws NotSerializableException.
     */
    @SerializedName("SubjectObj")
    @Expose
    private Object subjectObj;
    @SerializedName("CourseOrder")
    @Expose
    private Object courseOrder;
    @SerializedName("IsGradeCalculation")
    @Expose
    private Object isGradeCalculation;
    @SerializedName("CourseTypeID")
    @Expose
    private Object courseTypeID;

    /**
     * Gson can create instances through this no-arg constructor. Removing it would make Gson
     * allocate objects without running any constructor at all.
     */
    public CourseTeacherExamResult() {
    }

    /**
     * Arguments are positional and follow the field order. Several neighbouring parameters share a
     * type: the three Double marks, the runs of Boolean flags, and the four trailing Objects.
     * Swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public CourseTeacherExamResult(String courseName, Boolean isGradeEntry, Double subjectiveExamMark, Double objectiveExamMark, Double practicalExamMark, Boolean isSubJective, Boolean isObjective, Boolean isPractical, Integer courseID, String name, String courseCode, String courseTitle, Integer subjectID, Boolean isMajor, Boolean isReligious, Object isPartCourse, String createdBy, String createdOn, String updatedBy, String updatedOn, Object subjectObj, Object courseOrder, Object isGradeCalculation, Object courseTypeID) {
        this.courseName = courseName;
        this.isGradeEntry = isGradeEntry;
        this.subjectiveExamMark = subjectiveExamMark;
        this.objectiveExamMark = objectiveExamMark;
        this.practicalExamMark = practicalExamMark;
        this.isSubJective = isSubJective;
        this.isObjective = isObjective;
        this.isPractical = isPractical;
        this.courseID = courseID;
        this.name = name;
        this.courseCode = courseCode;
        this.courseTitle = courseTitle;
        this.subjectID = subjectID;
        this.isMajor = isMajor;
        this.isReligious = isReligious;
        this.isPartCourse = isPartCourse;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.updatedBy = updatedBy;
        this.updatedOn = updatedOn;
        this.subjectObj = subjectObj;
        this.courseOrder = courseOrder;
        this.isGradeCalculation = isGradeCalculation;
        this.courseTypeID = courseTypeID;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * This returns the boxed value. Writing if (r.getIsGradeEntry()) throws NullPointerException
     * when the key was absent, so a null has to be handled before it is used as a condition.
     */
    public Boolean getIsGradeEntry() {
        return isGradeEntry;
    }

    public void setIsGradeEntry(Boolean isGradeEntry) {
        this.isGradeEntry = isGradeEntry;
    }

    public Double getSubjectiveExamMark() {
        return subjectiveExamMark;
    }

    public void setSubjectiveExamMark(Double subjectiveExamMark) {
        this.subjectiveExamMark = subjectiveExamMark;
    }

    public Double getObjectiveExamMark() {
        return objectiveExamMark;
    }

    public void setObjectiveExamMark(Double objectiveExamMark) {
        this.objectiveExamMark = objectiveExamMark;
    }

    public Double getPracticalExamMark() {
        return practicalExamMark;
    }

    public void setPracticalExamMark(Double practicalExamMark) {
        this.practicalExamMark = practicalExamMark;
    }

    public Boolean getIsSubJective() {
        return isSubJective;
    }

    public void setIsSubJective(Boolean isSubJective) {
        this.isSubJective = isSubJective;
    }

    public Boolean getIsObjective() {
        return isObjective;
    }

    public void setIsObjective(Boolean isObjective) {
        this.isObjective = isObjective;
    }

    public Boolean getIsPractical() {
        return isPractical;
    }

    public void setIsPractical(Boolean isPractical) {
        this.isPractical = isPractical;
    }

    public Integer getCourseID() {
        return courseID;
    }

    public void setCourseID(Integer courseID) {
        this.courseID = courseID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public Integer getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(Integer subjectID) {
        this.subjectID = subjectID;
    }

    public Boolean getIsMajor() {
        return isMajor;
    }

    public void setIsMajor(Boolean isMajor) {
        this.isMajor = isMajor;
    }

    public Boolean getIsReligious() {
        return isReligious;
    }

    public void setIsReligious(Boolean isReligious) {
        this.isReligious = isReligious;
    }

    public Object getIsPartCourse() {
        return isPartCourse;
    }

    public void setIsPartCourse(Object isPartCourse) {
        this.isPartCourse = isPartCourse;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public Object getSubjectObj() {
        return subjectObj;
    }

    public void setSubjectObj(Object subjectObj) {
        this.subjectObj = subjectObj;
    }

    public Object getCourseOrder() {
        return courseOrder;
    }

    public void setCourseOrder(Object courseOrder) {
        this.courseOrder = courseOrder;
    }

    public Object getIsGradeCalculation() {
        return isGradeCalculation;
    }

    public void setIsGradeCalculation(Object isGradeCalculation) {
        this.isGradeCalculation = isGradeCalculation;
    }

    public Object getCourseTypeID() {
        return courseTypeID;
    }

    public void setCourseTypeID(Object courseTypeID) {
        this.courseTypeID = courseTypeID;
    }

    /**
     * Only courseName is returned, so anything that relies on toString shows the course name
     * alone. When courseName is unset, this method returns null instead of a string, and callers
     * that dereference the result must allow for that.
     */
    @Override
    public String toString() {
        return this.courseName;
    }

}
