package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One text book tile, read from the app's res/raw/text_books.json: its title, its colour as
 * Color.parseColor reads it (e.g. "#FF5722") and the link that opens the book.
 */
public class TextBooksListModel implements Serializable {

    private final static long serialVersionUID = 4213750862174512601L;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Color")
    @Expose
    private String color;
    @SerializedName("Link")
    @Expose
    private String link;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
