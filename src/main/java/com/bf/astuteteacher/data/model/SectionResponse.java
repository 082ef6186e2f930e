/*
 * Wraps a server reply about sections as Gson reads it: a message, an untyped Result, a list of
 * SectionResult entries and a success flag. Fields are set reflectively after the no-argument
 * constructor, or together through the four-argument constructor, and the getters hand back stored
 * values unchanged.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SectionResponse implements Serializable{
    private final static long serialVersionUID = -4006284430241621906L;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Declared Object, so Gson picks the runtime type from the JSON: a number becomes Double (7
     * arrives as 7.0), a JSON object becomes a map, and a cast to Integer throws
     * ClassCastException.
     */
    @SerializedName("Result")
    @Expose
    private Object result;
    @SerializedName("ResultList")
    @Expose
    private List<SectionResult> sectionResultList = null;
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SectionResponse() {
    }

    public SectionResponse(String message, Object result, List<SectionResult> sectionResultList, Boolean isSuccess) {
        super();
        this.message = message;
        this.result = result;
        this.sectionResultList = sectionResultList;
        this.isSuccess = isSuccess;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The Message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    

    /**
     * 
     * @return
     *     The result
     */
    public Object getResult() {
        return result;
    }

    /**
     * 
     * @param result
     *     The Result
     */
    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * 
     * @return
     *     The resultList
     */
    public List<SectionResult> getResultList() {
        // Returns the stored list itself, so changes made through it alter this response.
        return sectionResultList;
    }

    /**
     * 
     * @param sectionResultList
     *     The ResultList
     */
    public void setResultList(List<SectionResult> sectionResultList) {
        this.sectionResultList = sectionResultList;
    }

    /**
     * 
     * @return
     *     The isSuccess
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     * 
     * @param isSuccess
     *     The IsSuccess
     */
    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    

}
