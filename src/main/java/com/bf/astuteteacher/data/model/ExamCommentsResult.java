/*
 * Carries one exam comment for one student, decoded from JSON by Gson through the @SerializedName
 * keys and filled by reflection rather than through the setters. Alongside the comment text and
 * its numeric ids, each record repeats display data for the student and the exam: full name,
 * unique code, section position and exam name. Fields are boxed or Object-typed, so any missing
 * key leaves null. There is no toString, equals or hashCode override, so the string form is
 * Object's default class-and-hash text and equality is by identity.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExamCommentsResult implements Serializable {
    /**
     * Pinning this number keeps the Java serialized form readable across edits. Changing it, or
     * renaming, removing or retyping a field, breaks reading back instances written earlier.
     */
    private static final long serialVersionUID = -7567148908562234743L;
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("StudentUniqueCode")
    @Expose
    private String studentUniqueCode;
    @SerializedName("SectionPosition")
    @Expose
    private Integer sectionPosition;
    @SerializedName("ExamName")
    @Expose
    private String examName;
    /**
     * groupID and commentTypeName are Object, so Gson picks the runtime type from the JSON: a
     * numeric group id arrives as a Double (7 becomes 7.0), and a string stays a String. Test the
     * type before casting.
     */
    @SerializedName("GroupID")
    @Expose
    private Object groupID;
    @SerializedName("CommentTypeName")
    @Expose
    private Object commentTypeName;
    /**
     * The Integer ids are null when their key is absent, and auto-unboxing them into an int then
     * throws NullPointerException.
     */
    @SerializedName("ExamCommentsID")
    @Expose
    private Integer examCommentsID;
    @SerializedName("ExamCommentsTypeID")
    @Expose
    private Integer examCommentsTypeID;
    /**
     * The comment text is stored exactly as received; nothing here trims it, limits its length or
     * checks it for empty input.
     */
    @SerializedName("Comments")
    @Expose
    private String comments;
    @SerializedName("ExamID")
    @Expose
    private Integer examID;
    @SerializedName("StudentID")
    @Expose
    private Integer studentID;
    /**
     * The audit fields are Object here, while the other models type them as String, so their Java
     * type follows whatever JSON shape arrives. For Java serialization, the stored value must
     * itself be Serializable.
     */
    @SerializedName("CreatedBy")
    @Expose
    private Object createdBy;
    @SerializedName("CreatedOn")
    @Expose
    private Object createdOn;
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("UpdatedOn")
    @Expose
    private Object updatedOn;

    /**
     * Gson can instantiate through this no-arg constructor. Without it, Gson allocates objects
     * without running any constructor.
     */
    public ExamCommentsResult() {
    }

    /**
     * Arguments are positional in field order. The Integer ids (examCommentsID,
     * examCommentsTypeID, examID, studentID) and the four trailing Objects can be swapped without
     * a compile error, which silently mislabels data.
     */
    public ExamCommentsResult(String fullName, String studentUniqueCode, Integer sectionPosition, String examName, Object groupID, Object commentTypeName, Integer examCommentsID, Integer examCommentsTypeID, String comments, Integer examID, Integer studentID, Object createdBy, Object createdOn, Object updatedBy, Object updatedOn) {
        this.fullName = fullName;
        this.studentUniqueCode = studentUniqueCode;
        this.sectionPosition = sectionPosition;
        this.examName = examName;
        this.groupID = groupID;
        this.commentTypeName = commentTypeName;
        this.examCommentsID = examCommentsID;
        this.examCommentsTypeID = examCommentsTypeID;
        this.comments = comments;
        this.examID = examID;
        this.studentID = studentID;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.updatedBy = updatedBy;
        this.updatedOn = updatedOn;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getStudentUniqueCode() {
        return studentUniqueCode;
    }

    public void setStudentUniqueCode(String studentUniqueCode) {
        this.studentUniqueCode = studentUniqueCode;
    }

    public Integer getSectionPosition() {
        return sectionPosition;
    }

    public void setSectionPosition(Integer sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public Object getGroupID() {
        return groupID;
    }

    public void setGroupID(Object groupID) {
        this.groupID = groupID;
    }

    public Object getCommentTypeName() {
        return commentTypeName;
    }

    public void setCommentTypeName(Object commentTypeName) {
        this.commentTypeName = commentTypeName;
    }

    public Integer getExamCommentsID() {
        return examCommentsID;
    }

    public void setExamCommentsID(Integer examCommentsID) {
        this.examCommentsID = examCommentsID;
    }

    public Integer getExamCommentsTypeID() {
        return examCommentsTypeID;
    }

    public void setExamCommentsTypeID(Integer examCommentsTypeID) {
        this.examCommentsTypeID = examCommentsTypeID;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Integer getExamID() {
        return examID;
    }

    public void setExamID(Integer examID) {
        this.examID = examID;
    }

    public Integer getStudentID() {
        return studentID;
    }

    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Object updatedOn) {
        this.updatedOn = updatedOn;
    }

}
