package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper holding a list of groups under ResultList. Gson builds it through the no-args
 * constructor, so the list stays empty when the ResultList key is missing.
 */
public class GroupResponse implements Serializable{

    private static final long serialVersionUID = 4506686526823710657L;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private Object result;
    /**
     * An explicit JSON null still replaces the initial empty list with null. The four-argument
     * constructor also stores whatever list it is given, null included.
     */
    @SerializedName("ResultList")
    @Expose
    private List<GroupResult> groupResultList = new ArrayList<>();
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;

    /**
     * No args constructor
     *
     */
    public GroupResponse() {
    }

    /**
     *
     * @param message message
     * @param result result
     * @param groupResultList groupResultList
     * @param isSuccess isSuccess
     */
    public GroupResponse(String message, Object result, List<GroupResult> groupResultList, Boolean isSuccess) {
        this.message = message;
        this.result = result;
        this.groupResultList = groupResultList;
        this.isSuccess = isSuccess;
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @param message message
     * The Message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     *
     * @return
     * The result
     */
    public Object getResult() {
        return result;
    }

    /**
     *
     * @param result result
     * The Result
     */
    public void setResult(Object result) {
        this.result = result;
    }

    /**
     *
     * @return
     * The resultList
     */
    public List<GroupResult> getResultList() {
        // Returns the stored list itself, not a copy. Changes the caller makes to it show up in
        // this response.
        return groupResultList;
    }

    /**
     *
     * @param groupResultList resultList
     * The ResultList
     */
    public void setResultList(List<GroupResult> groupResultList) {
        this.groupResultList = groupResultList;
    }

    /**
     *
     * @return
     * The isSuccess
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     *
     * @param isSuccess isSuccess
     * The IsSuccess
     */
    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

}
