package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Routine periods under ResultList. IsSuccess is boxed and null when the key is absent; ResultList
 * is null when absent.
 */
public class ClassRoutineResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private Object result;
    @SerializedName("ResultList")
    @Expose
    private List<ClassRoutineResult> resultList = null;
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;

    public List<ClassRoutineResult> getResultList() {
        return resultList;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }
}
