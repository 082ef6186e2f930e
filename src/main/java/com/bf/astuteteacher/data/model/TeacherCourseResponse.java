/*
 * Holds one course record read from JSON by Gson, with each field bound to a capitalized JSON key
 * through @SerializedName. It offers a getter and setter per field and a full constructor, can
 * also be written with Java serialization, and its toString gives only the course name. Flags,
 * exam marks and ids are primitives, so an absent key leaves false, 0.0 or 0 rather than null. The
 * Object-typed fields hold whatever loose JSON value arrives.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherCourseResponse implements Serializable {

    /**
     * Fixed stream id for Java serialization; changing it makes previously serialized instances
     * fail to read back with InvalidClassException.
     */
    private final static long serialVersionUID = -2568619440329450579L;
    @Expose
    @SerializedName("CourseName")
    private String courseName;
    @Expose
    @SerializedName("IsGradeEntry")
    private boolean isGradeEntry;
    /**
     * The exam marks are doubles, so fractional marks such as 12.5 survive; with no key in the
     * JSON each stays 0.0, which cannot be told apart from a real zero mark.
     */
    @Expose
    @SerializedName("SubjectiveExamMark")
    private double subjectiveExamMark;
    @Expose
    @SerializedName("ObjectiveExamMark")
    private double objectiveExamMark;
    @Expose
    @SerializedName("PracticalExamMark")
    private double practicalExamMark;
    /**
     * Each key string must match the JSON exactly, including its case, or the flag silently stays
     * false.
     */
    @Expose
    @SerializedName("IsSubJective")
    private boolean isSubJective;
    @Expose
    @SerializedName("IsObjective")
    private boolean isObjective;
    @Expose
    @SerializedName("IsPractical")
    private boolean isPractical;
    /**
     * courseID and subjectID are ints, so a fractional or out-of-range number under these keys
     * makes Gson throw JsonSyntaxException while parsing.
     */
    @Expose
    @SerializedName("CourseID")
    private int courseID;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("CourseCode")
    private String courseCode;
    @Expose
    @SerializedName("CourseTitle")
    private String courseTitle;
    @Expose
    @SerializedName("SubjectID")
    private int subjectID;
    @Expose
    @SerializedName("IsMajor")
    private boolean isMajor;
    @Expose
    @SerializedName("IsReligious")
    private boolean isReligious;
    /**
     * Being typed Object, this and the other Object fields get the plain Java form of the JSON
     * value: null, a Double for any number, a String, a Boolean, a Map for an object or a List for
     * an array. Callers must check the type before casting. Java serialization of the whole record
     * fails with NotSerializableException if one of them holds a non-serializable value.
     */
    @Expose
    @SerializedName("IsPartCourse")
    private Object isPartCourse;
    @Expose
    @SerializedName("CreatedBy")
    private String createdBy;
    /**
     * Timestamps stay as the raw strings the JSON carried; nothing here parses or validates them.
     */
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    @Expose
    @SerializedName("UpdatedBy")
    private String updatedBy;
    @Expose
    @SerializedName("UpdatedOn")
    private String updatedOn;
    @Expose
    @SerializedName("SubjectObj")
    private Object subjectObj;
    @Expose
    @SerializedName("CourseOrder")
    private Object courseOrder;
    @Expose
    @SerializedName("IsGradeCalculation")
    private Object isGradeCalculation;
    @Expose
    @SerializedName("CourseTypeID")
    private Object courseTypeID;

    /**
     * No args constructor for use in serialization
     *
     */
    public TeacherCourseResponse() {
    }

    /**
     * Arguments are positional in declaration order, and neighbours often share a type (three
     * doubles, then three booleans), so swapping two still compiles and silently puts a value in
     * the wrong field.
     */
    public TeacherCourseResponse(String courseName, boolean isGradeEntry, double subjectiveExamMark, double objectiveExamMark, double practicalExamMark, boolean isSubJective, boolean isObjective, boolean isPractical, int courseID, String name, String courseCode, String courseTitle, int subjectID, boolean isMajor, boolean isReligious, Object isPartCourse, String createdBy, String createdOn, String updatedBy, String updatedOn, Object subjectObj, Object courseOrder, Object isGradeCalculation, Object courseTypeID) {
        super();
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

    public boolean isIsGradeEntry() {
        return isGradeEntry;
    }

    public void setIsGradeEntry(boolean isGradeEntry) {
        this.isGradeEntry = isGradeEntry;
    }

    public double getSubjectiveExamMark() {
        return subjectiveExamMark;
    }

    public void setSubjectiveExamMark(double subjectiveExamMark) {
        this.subjectiveExamMark = subjectiveExamMark;
    }

    public double getObjectiveExamMark() {
        return objectiveExamMark;
    }

    public void setObjectiveExamMark(double objectiveExamMark) {
        this.objectiveExamMark = objectiveExamMark;
    }

    public double getPracticalExamMark() {
        return practicalExamMark;
    }

    public void setPracticalExamMark(double practicalExamMark) {
        this.practicalExamMark = practicalExamMark;
    }

    public boolean isIsSubJective() {
        return isSubJective;
    }

    public void setIsSubJective(boolean isSubJective) {
        this.isSubJective = isSubJective;
    }

    public boolean isIsObjective() {
        return isObjective;
    }

    public void setIsObjective(boolean isObjective) {
        this.isObjective = isObjective;
    }

    public boolean isIsPractical() {
        return isPractical;
    }

    public void setIsPractical(boolean isPractical) {
        this.isPractical = isPractical;
    }

    public int getCourseID() {
        return courseID;
    }

    public void setCourseID(int courseID) {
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

    public int getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }

    public boolean isIsMajor() {
        return isMajor;
    }

    public void setIsMajor(boolean isMajor) {
        this.isMajor = isMajor;
    }

    public boolean isIsReligious() {
        return isReligious;
    }

    public void setIsReligious(boolean isReligious) {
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
     * Returns only courseName, so anything that shows the object through toString shows the course
     * name. Two courses with the same name print alike, and the result is null when courseName was
     * never set or was null in the JSON.
     */
    @Override
    public String toString() {
        return courseName;
    }


}
