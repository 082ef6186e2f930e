package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One value a comment of a type may take; the dropdown shows it and stores that text as the
 * comment.
 */
public class ExamCommentTypeValueResult implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("CommentValue")
    @Expose
    private String commentValue;

    public String getCommentValue() {
        return commentValue;
    }

    @Override
    public String toString() {
        return commentValue;
    }
}
