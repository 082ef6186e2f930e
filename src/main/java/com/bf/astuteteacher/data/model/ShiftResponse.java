/*
 * Carries a server reply about shifts in the same four-field shape used for sections: a message,
 * an untyped Result, a ShiftResult list and an IsSuccess flag. Gson binds all four to capitalized
 * keys, and the constructor and setters store them as given.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShiftResponse implements Serializable{
    private final static long serialVersionUID = -1678115509708476940L;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Typed Object, so its content depends on the JSON: a string stays String, a number becomes
     * Double, and an array becomes a List.
     */
    @SerializedName("Result")
    @Expose
    private Object result;
    @SerializedName("ResultList")
    @Expose
    private List<ShiftResult> shiftResultList = null;
    /**
     * A Boolean wrapper: when IsSuccess is absent it stays null, and using the getter directly in
     * an if condition then throws NullPointerException on unboxing.
     */
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ShiftResponse() {
    }

    public ShiftResponse(String message, Object result, List<ShiftResult> shiftResultList, Boolean isSuccess) {
        super();
        this.message = message;
        this.result = result;
        this.shiftResultList = shiftResultList;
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
    public List<ShiftResult> getResultList() {
        // The list is returned without copying and is null when ResultList was missing from the
        // reply.
        return shiftResultList;
    }

    /**
     * 
     * @param shiftResultList
     *     The ResultList
     */
    public void setResultList(List<ShiftResult> shiftResultList) {
        this.shiftResultList = shiftResultList;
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
