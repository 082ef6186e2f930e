/*
 * Wraps an upload reply from JSON: a message, a loose result value, a success flag and a list of
 * UploadDocumentResult entries, each bound to its key by Gson. Every field has a setter plus a
 * with-method that sets the same field and returns this, so calls can be chained on one instance.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UploadDocumentResponse implements Serializable {

    private final static long serialVersionUID = 4465958118857526414L;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("Result")
    private Object result;
    @Expose
    @SerializedName("ResultList")
    private List<UploadDocumentResult> uploadDocumentResultList = null;
    /**
     * A boxed Boolean, so it is null when the key is missing, and unboxing it directly in a
     * condition then throws NullPointerException.
     */
    @Expose
    @SerializedName("IsSuccess")
    private Boolean isSuccess;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UploadDocumentResponse withMessage(String message) {
        this.message = message;
        return this;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public UploadDocumentResponse withResult(Object result) {
        this.result = result;
        return this;
    }

    public List<UploadDocumentResult> getResultList() {
        return uploadDocumentResultList;
    }

    public void setResultList(List<UploadDocumentResult> uploadDocumentResultList) {
        this.uploadDocumentResultList = uploadDocumentResultList;
    }

    public UploadDocumentResponse withResultList(List<UploadDocumentResult> uploadDocumentResultList) {
        this.uploadDocumentResultList = uploadDocumentResultList;
        return this;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public UploadDocumentResponse withIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

}
