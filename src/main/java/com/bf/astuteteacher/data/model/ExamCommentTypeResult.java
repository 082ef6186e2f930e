package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One kind of exam comment. IsValueAsText picks free text over a list of values; spinners show its
 * name.
 */
public class ExamCommentTypeResult implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("ExamCommentsTypeID")
    @Expose
    private Integer examCommentsTypeID;
    @SerializedName("CommentTypeName")
    @Expose
    private String commentTypeName;
    @SerializedName("IsValueAsText")
    @Expose
    private Boolean isValueAsText;

    public Integer getExamCommentsTypeID() {
        return examCommentsTypeID;
    }

    public String getCommentTypeName() {
        return commentTypeName;
    }

    public Boolean getIsValueAsText() {
        return isValueAsText;
    }

    @Override
    public String toString() {
        return commentTypeName;
    }
}
