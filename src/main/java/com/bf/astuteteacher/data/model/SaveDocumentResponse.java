/*
 * Wraps the server's reply to a document save: a message, a success flag, a single typed result
 * object and an untyped result list. Gson fills the fields from the JSON keys in @SerializedName,
 * and the get, set and with* accessors expose them, with the with* forms returning the same
 * instance for chaining.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveDocumentResponse implements Serializable {

    private static final long serialVersionUID = 2463741940957234492L;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * The JSON key is Result, but the field is named differently; Gson binds by this annotation,
     * so getResult and setResult reach it even though the names differ.
     */
    @SerializedName("Result")
    @Expose
    private SaveDocumentResult saveDocumentResult;
    /**
     * Object, so Gson yields a list, a map, a primitive wrapper or null depending on the JSON
     * sent.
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

    public SaveDocumentResponse withMessage(String message) {
        this.message = message;
        return this;
    }

    public SaveDocumentResult getResult() {
        return saveDocumentResult;
    }

    public void setResult(SaveDocumentResult saveDocumentResult) {
        this.saveDocumentResult = saveDocumentResult;
    }

    public SaveDocumentResponse withResult(SaveDocumentResult saveDocumentResult) {
        this.saveDocumentResult = saveDocumentResult;
        return this;
    }

    public Object getResultList() {
        return resultList;
    }

    public void setResultList(Object resultList) {
        this.resultList = resultList;
    }

    public SaveDocumentResponse withResultList(Object resultList) {
        this.resultList = resultList;
        return this;
    }

    /**
     * Null when IsSuccess is missing from the JSON, so test it with Boolean.TRUE.equals rather
     * than unboxing.
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public SaveDocumentResponse withIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

}
