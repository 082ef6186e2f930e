/*
 * Wraps a reply holding exam attendance summaries: a Gson-bound message, an untyped Result, a
 * summary list and a success flag. Beside each setter stands a with method that assigns the same
 * field and returns this, so calls chain on one object: new
 * StudentExamAttendanceSummaryResponse().withMessage("ok").withIsSuccess(true) yields a single
 * instance holding both values.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentExamAttendanceSummaryResponse implements Serializable {

    private final static long serialVersionUID = 765125856950211013L;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Object-typed, so a numeric Result arrives as Double.
     */
    @SerializedName("Result")
    @Expose
    private Object result;
    /**
     * Null when ResultList is absent; Gson relies on the implicit no-argument constructor, since
     * none is declared.
     */
    @SerializedName("ResultList")
    @Expose
    private List<StudentExamAttendanceSummaryResult> studentExamAttendanceSummaryResultList = null;
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;


    public String getMessage() {
        return message;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Mutates this instance rather than creating a new one, so chaining on a shared object changes
     * it for every holder.
     */
    public StudentExamAttendanceSummaryResponse withMessage(String message) {
        this.message = message;
        return this;
    }

    public Object getResult() {
        return result;
    }


    public void setResult(Object result) {
        this.result = result;
    }


    public StudentExamAttendanceSummaryResponse withResult(Object result) {
        this.result = result;
        return this;
    }


    public List<StudentExamAttendanceSummaryResult> getResultList() {
        return studentExamAttendanceSummaryResultList;
    }


    public void setResultList(List<StudentExamAttendanceSummaryResult> studentExamAttendanceSummaryResultList) {
        this.studentExamAttendanceSummaryResultList = studentExamAttendanceSummaryResultList;
    }


    public StudentExamAttendanceSummaryResponse withResultList(List<StudentExamAttendanceSummaryResult> studentExamAttendanceSummaryResultList) {
        this.studentExamAttendanceSummaryResultList = studentExamAttendanceSummaryResultList;
        return this;
    }


    public Boolean getIsSuccess() {
        return isSuccess;
    }


    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public StudentExamAttendanceSummaryResponse withIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }


}
