/*
 * Carries a JSON reply of a message, a loose result value, a success flag and a list of
 * VersionResult entries, each bound to its key by Gson. Values are read through getters and
 * replaced through setters, or set together by the four-argument constructor.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VersionResponse implements Serializable {

    private final static long serialVersionUID = 169831638252255864L;
    @Expose
    @SerializedName("ResultList")
    private List<VersionResult> versionResultList = null;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("Result")
    private Object result;
    /**
     * Boxed Boolean: an absent key gives null, not false.
     */
    @Expose
    @SerializedName("IsSuccess")
    private Boolean isSuccess;

    /**
     * No args constructor for use in serialization
     *
     */
    public VersionResponse() {
    }

    /**
     * Parameter order (message, result, list, success) differs from the field order above, so
     * match arguments by these names.
     */
    public VersionResponse(String message, Object result, List<VersionResult> versionResultList, Boolean isSuccess) {
        super();
        this.message = message;
        this.result = result;
        this.versionResultList = versionResultList;
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public List<VersionResult> getResultList() {
        return versionResultList;
    }

    public void setResultList(List<VersionResult> versionResultList) {
        this.versionResultList = versionResultList;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
