package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One SMS history entry as read from JSON through the keys below.
 */
public class SMSHistoryResult implements Serializable{

    private static final long serialVersionUID = -8288068136246199783L;
    /**
     * The field is named sMSTitle, so the accessors are getSMSTitle and setSMSTitle. The JSON key
     * comes from the annotation, so renaming the field does not change parsing.
     */
    @SerializedName("SMSTitle")
    @Expose
    private String sMSTitle;
    @SerializedName("SMSDescription")
    @Expose
    private String sMSDescription;
    @SerializedName("SendDate")
    @Expose
    private String sendDate;
    /**
     * Boolean wrapper, null when the key is missing. isSent and status are separate keys, and
     * nothing here keeps them consistent.
     */
    @SerializedName("IsSent")
    @Expose
    private Boolean isSent;
    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * No args constructor
     *
     */
    public SMSHistoryResult() {
    }

    /**
     *
     * @param sMSTitle sMSTitle
     * @param sMSDescription sMSDescription
     * @param sendDate sendDate
     * @param isSent isSent
     * @param status status
     */
    public SMSHistoryResult(String sMSTitle, String sMSDescription, String sendDate, Boolean isSent, String status) {
        // sMSTitle, sMSDescription and sendDate are all String, so swapped arguments compile
        // without error.
        this.sMSTitle = sMSTitle;
        this.sMSDescription = sMSDescription;
        this.sendDate = sendDate;
        this.isSent = isSent;
        this.status = status;
    }

    /**
     *
     * @return
     * The sMSTitle
     */
    public String getSMSTitle() {
        return sMSTitle;
    }

    /**
     *
     * @param sMSTitle sMSTitle
     * The SMSTitle
     */
    public void setSMSTitle(String sMSTitle) {
        this.sMSTitle = sMSTitle;
    }

    /**
     *
     * @return
     * The sMSDescription
     */
    public String getSMSDescription() {
        return sMSDescription;
    }

    /**
     *
     * @param sMSDescription sMSDescription
     * The SMSDescription
     */
    public void setSMSDescription(String sMSDescription) {
        this.sMSDescription = sMSDescription;
    }

    /**
     *
     * @return
     * The sendDate
     */
    public String getSendDate() {
        return sendDate;
    }

    /**
     *
     * @param sendDate sendDate
     * The SendDate
     */
    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    /**
     *
     * @return
     * The isSent
     */
    public Boolean getIsSent() {
        return isSent;
    }

    /**
     *
     * @param isSent isSent
     * The IsSent
     */
    public void setIsSent(Boolean isSent) {
        this.isSent = isSent;
    }

    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status status
     * The Status
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
