/*
 * Carries the server's reply to a save-attendance-and-SMS request as four JSON keys. Only Message
 * and IsSuccess have getters; Result and ResultList are parsed as untyped Object and never read.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response to saving attendance and sending SMS; callers check IsSuccess and Message.
 */
public class AttendanceSendSmsResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private Object result;
    @SerializedName("ResultList")
    @Expose
    private Object resultList;
    /**
     * Null when the key is missing, so auto-unboxing it in a plain if throws NullPointerException.
     */
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;

    public String getMessage() {
        return message;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }
}
