package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response to saving exam marks. Result is read into a SaveExamMarkResult, and ResultList is left
 * untyped.
 */
public class SaveExamMarkResponse implements Serializable{

    private static final long serialVersionUID = -5470656084092787505L;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private SaveExamMarkResult result;
    @SerializedName("ResultList")
    @Expose
    private Object resultList;
    /**
     * The accessors for this key are getSuccess and setSuccess, unlike getIsSuccess on the other
     * responses. The JSON key stays IsSuccess either way, and the value is null when the key is
     * missing.
     */
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;

    /**
     * No args constructor
     *
     */
    public SaveExamMarkResponse() {
    }

    /**
     *
     * @param message message
     * @param result result
     * @param resultList resultList
     * @param isSuccess isSuccess
     */
    public SaveExamMarkResponse(String message, SaveExamMarkResult result, Object resultList, Boolean isSuccess) {
        // Stores the arguments as given, with no null checks, so a null result stays null.
        this.message = message;
        this.result = result;
        this.resultList = resultList;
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
    public SaveExamMarkResult getResult() {
        return result;
    }

    /**
     *
     * @param result result
     * The Result
     */
    public void setResult(SaveExamMarkResult result) {
        this.result = result;
    }

    /**
     *
     * @return
     * The resultList
     */
    public Object getResultList() {
        return resultList;
    }

    /**
     *
     * @param resultList resultList
     * The ResultList
     */
    public void setResultList(Object resultList) {
        this.resultList = resultList;
    }

    /**
     *
     * @return
     * The isSuccess
     */
    public Boolean getSuccess() {
        return isSuccess;
    }

    /**
     *
     * @param isSuccess IsSuccess
     * The IsSuccess
     */
    public void setSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

}
