/*
 * Holds the envelope of a digital-content response: a success flag, a message, an untyped Result
 * value and the list of GetDigitalContentResult items under the JSON key "ResultList". Gson fills
 * the fields by their @SerializedName keys; each field also has a plain setter and a with-method
 * that sets it and returns this so calls can be chained.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetDigitalContentResponse implements Serializable
{

    private final static long serialVersionUID = -2783162750476471361L;
    /**
     * Named apart from its getter getResultList, this list stays null when the response has no
     * "ResultList" key, so callers must check for null before iterating.
     */
    @SerializedName("ResultList")
    @Expose
    private List<GetDigitalContentResult> getDigitalContentResultList = null;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private Object result;
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GetDigitalContentResponse withMessage(String message) {
        this.message = message;
        return this;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public GetDigitalContentResponse withResult(Object result) {
        this.result = result;
        return this;
    }

    public List<GetDigitalContentResult> getResultList() {
        return getDigitalContentResultList;
    }

    public void setResultList(List<GetDigitalContentResult> getDigitalContentResultList) {
        this.getDigitalContentResultList = getDigitalContentResultList;
    }

    public GetDigitalContentResponse withResultList(List<GetDigitalContentResult> getDigitalContentResultList) {
        this.getDigitalContentResultList = getDigitalContentResultList;
        return this;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public GetDigitalContentResponse withIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

}
