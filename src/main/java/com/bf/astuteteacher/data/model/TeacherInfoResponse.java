/*
 * Holds the reply that both GetToken and GetTeacherDetails in UserApiService return. Unlike the
 * list replies, Result is typed, so Gson builds a TeacherBasicInfoResult from that JSON object.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The teacher's profile under Result, with the token in TokenKey after GetToken.
 */
public class TeacherInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Null when the key is absent or sent as JSON null, so callers check it before they
     * dereference it.
     */
    @SerializedName("Result")
    @Expose
    private TeacherBasicInfoResult result;
    @SerializedName("ResultList")
    @Expose
    private Object resultList;
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;

    public TeacherBasicInfoResult getResult() {
        return result;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }
}
