/*
 * Holds one uploaded document entry, an id and a document URL, both kept as strings and bound by
 * Gson to the "id" and "document_url" keys. Setters and chaining with-methods write the same
 * fields, and the two-argument constructor fills both at once.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadDocumentResult implements Serializable {

    private final static long serialVersionUID = 6720473623582527646L;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * This key is lowercase with an underscore, unlike the capitalized keys of the enclosing
     * response, and must stay exactly so to bind.
     */
    @Expose
    @SerializedName("document_url")
    private String documentUrl;

    /**
     * No args constructor for use in serialization
     *
     */
    public UploadDocumentResult() {
    }

    public UploadDocumentResult(String id, String documentUrl) {
        super();
        this.id = id;
        this.documentUrl = documentUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UploadDocumentResult withId(String id) {
        this.id = id;
        return this;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public UploadDocumentResult withDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
        return this;
    }

}
