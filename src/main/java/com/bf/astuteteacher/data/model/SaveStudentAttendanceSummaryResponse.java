/*
 * Wraps the server's reply to saving a student attendance summary, with the same four-part shape:
 * Message, a typed Result, an untyped ResultList and IsSuccess. Gson populates the fields by the
 * annotated JSON names. Each field has a getter, a setter and a with* method that mutates this
 * object and returns it so assignments can be chained.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveStudentAttendanceSummaryResponse implements Serializable{

    private static final long serialVersionUID = 7024689924723546767L;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Bound to the Result key by the annotation, so renaming this field does not change the JSON
     * mapping, but renaming the annotation value does.
     */
    @SerializedName("Result")
    @Expose
    private SaveStudentAttendanceSummaryResult saveStudentAttendanceSummaryResult;
    /**
     * Kept as Object, so Gson builds generic lists, maps or wrapper values here, and callers must
     * cast after checking the type.
     */
    @SerializedName("ResultList")
    @Expose
    private Object resultList;
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SaveStudentAttendanceSummaryResponse withMessage(String message) {
        this.message = message;
        return this;
    }

    public SaveStudentAttendanceSummaryResult getResult() {
        return saveStudentAttendanceSummaryResult;
    }

    public void setResult(SaveStudentAttendanceSummaryResult saveStudentAttendanceSummaryResult) {
        this.saveStudentAttendanceSummaryResult = saveStudentAttendanceSummaryResult;
    }

    /**
     * The parameter is split across two lines only for length; like the other with* methods it
     * replaces the held result and returns this instance.
     */
    public SaveStudentAttendanceSummaryResponse withResult(
            SaveStudentAttendanceSummaryResult saveStudentAttendanceSummaryResult) {
        this.saveStudentAttendanceSummaryResult = saveStudentAttendanceSummaryResult;
        return this;
    }

    public Object getResultList() {
        return resultList;
    }

    public void setResultList(Object resultList) {
        this.resultList = resultList;
    }

    public SaveStudentAttendanceSummaryResponse withResultList(Object resultList) {
        this.resultList = resultList;
        return this;
    }

    /**
     * Boxed, so a reply without IsSuccess gives null rather than false, and an if test on the raw
     * return would throw when unboxing.
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * The final chained setter; because it mutates in place, building a response through a chain
     * changes the object that the chain started from.
     */
    public SaveStudentAttendanceSummaryResponse withIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

}
