/*
 * Holds one decoded attendance-summary reply: a message, a success flag, an untyped single result
 * and a list of TeacherAttendanceSummaryResult rows. Gson fills each field from its
 * @SerializedName key. Each with-method assigns like its setter but returns this, so values can be
 * chained when building an instance by hand.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherAttendanceSummaryResponse implements Serializable {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private Object result;
    @SerializedName("ResultList")
    @Expose
    private List<TeacherAttendanceSummaryResult> teacherAttendanceSummaryResultList = null;
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;
    private final static long serialVersionUID = 2743535835746963348L;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TeacherAttendanceSummaryResponse withMessage(String message) {
        this.message = message;
        return this;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public TeacherAttendanceSummaryResponse withResult(Object result) {
        this.result = result;
        return this;
    }

    public List<TeacherAttendanceSummaryResult> getResultList() {
        return teacherAttendanceSummaryResultList;
    }

    public void setResultList(List<TeacherAttendanceSummaryResult> teacherAttendanceSummaryResultList) {
        this.teacherAttendanceSummaryResultList = teacherAttendanceSummaryResultList;
    }

    public TeacherAttendanceSummaryResponse withResultList(List<TeacherAttendanceSummaryResult> teacherAttendanceSummaryResultList) {
        this.teacherAttendanceSummaryResultList = teacherAttendanceSummaryResultList;
        return this;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public TeacherAttendanceSummaryResponse withIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

}
