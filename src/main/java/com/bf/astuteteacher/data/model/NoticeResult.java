package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One notice as read from JSON. Fields stay null for missing keys. Neither the constructor nor the
 * setters check their arguments.
 */
public class NoticeResult  implements Serializable{

    private static final long serialVersionUID = -8324305310462852721L;
    /**
     * Gson matches the key text exactly, so it must stay "NoticeTitile" as the JSON sends it. The
     * field and accessor names follow the same spelling.
     */
    @SerializedName("NoticeTitile")
    @Expose
    private String noticeTitile;
    @SerializedName("NoticeDescription")
    @Expose
    private String noticeDescription;
    /**
     * Typed Object, unlike the other two date fields. Gson gives a String for a JSON string, a
     * Double for a number, or null, so check the type before casting.
     */
    @SerializedName("NoticeDate")
    @Expose
    private Object noticeDate;
    /**
     * Publish and end dates are raw strings. Nothing here parses them or checks their order.
     */
    @SerializedName("NoticePublishDate")
    @Expose
    private String noticePublishDate;
    @SerializedName("NoticeEndDate")
    @Expose
    private String noticeEndDate;
    /**
     * attachedUrl and attachedUrlApi come from separate keys and may differ. Either one can be
     * null on its own.
     */
    @SerializedName("AttachedUrl")
    @Expose
    private String attachedUrl;
    @SerializedName("AttachedUrlApi")
    @Expose
    private String attachedUrlApi;

    /**
     * No args constructor
     *
     */
    public NoticeResult() {
    }

    /**
     *
     * @param noticeTitile noticeTitile
     * @param noticeDescription noticeDescription
     * @param noticeDate noticeDate
     * @param noticePublishDate noticePublishDate
     * @param noticeEndDate noticeEndDate
     * @param attachedUrl attachedUrl
     * @param attachedUrlApi attachedUrlApi
     */
    public NoticeResult(String noticeTitile, String noticeDescription, Object noticeDate, String noticePublishDate, String noticeEndDate, String attachedUrl, String attachedUrlApi) {
        // Arguments are assigned in parameter order. Six of the seven parameters are String, so
        // swapped arguments still compile and land in the wrong fields.
        this.noticeTitile = noticeTitile;
        this.noticeDescription = noticeDescription;
        this.noticeDate = noticeDate;
        this.noticePublishDate = noticePublishDate;
        this.noticeEndDate = noticeEndDate;
        this.attachedUrl = attachedUrl;
        this.attachedUrlApi = attachedUrlApi;
    }


    /**
     *
     * @return
     * The noticeTitile
     */
    public String getNoticeTitile() {
        return noticeTitile;
    }

    /**
     *
     * @param noticeTitile noticeTitile
     * The NoticeTitile
     */
    public void setNoticeTitile(String noticeTitile) {
        this.noticeTitile = noticeTitile;
    }

    /**
     *
     * @return
     * The noticeDescription
     */
    public String getNoticeDescription() {
        return noticeDescription;
    }

    /**
     *
     * @param noticeDescription noticeDescription
     * The NoticeDescription
     */
    public void setNoticeDescription(String noticeDescription) {
        this.noticeDescription = noticeDescription;
    }

    /**
     *
     * @return
     * The noticeDate
     */
    public Object getNoticeDate() {
        return noticeDate;
    }

    /**
     *
     * @param noticeDate noticeDate
     * The NoticeDate
     */
    public void setNoticeDate(Object noticeDate) {
        this.noticeDate = noticeDate;
    }

    /**
     *
     * @return
     * The noticePublishDate
     */
    public String getNoticePublishDate() {
        return noticePublishDate;
    }

    /**
     *
     * @param noticePublishDate noticePublishDate
     * The NoticePublishDate
     */
    public void setNoticePublishDate(String noticePublishDate) {
        this.noticePublishDate = noticePublishDate;
    }

    /**
     *
     * @return
     * The noticeEndDate
     */
    public String getNoticeEndDate() {
        return noticeEndDate;
    }

    /**
     *
     * @param noticeEndDate noticeEndDate
     * The NoticeEndDate
     */
    public void setNoticeEndDate(String noticeEndDate) {
        this.noticeEndDate = noticeEndDate;
    }

    /**
     *
     * @return
     * The attachedUrl
     */
    public String getAttachedUrl() {
        return attachedUrl;
    }

    /**
     *
     * @param attachedUrl attachedUrl
     * The AttachedUrl
     */
    public void setAttachedUrl(String attachedUrl) {
        this.attachedUrl = attachedUrl;
    }

    /**
     *
     * @return
     * The attachedUrlApi
     */
    public String getAttachedUrlApi() {
        return attachedUrlApi;
    }

    /**
     *
     * @param attachedUrlApi attachedUrlApi
     * The AttachedUrlApi
     */
    public void setAttachedUrlApi(String attachedUrlApi) {
        this.attachedUrlApi = attachedUrlApi;
    }

}
