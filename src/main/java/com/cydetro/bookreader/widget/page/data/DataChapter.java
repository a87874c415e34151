/*
 * Holds one chapter's URL, position, timestamp and id, plus an optional content object attached
 * from outside. The text is read through getDurChapterContent.
 */
package com.cydetro.bookreader.widget.page.data;

import com.cydetro.bookreader.bean.BookContent;

public class DataChapter {
    private String chaUrl;
    private Integer chaPos;
    private Long timeMillis;
    public String id;
    /**
     * Public and assigned directly, since neither a constructor nor a setter fills it.
     */
    public BookContent.Data chapter;

    public DataChapter(String chaUrl, Integer chaPos, Long timeMillis, String id) {
        this.chaUrl = chaUrl;
        this.chaPos = chaPos;
        this.timeMillis = timeMillis;
        this.id = id;
    }

    public Integer getChaPos() {
        return chaPos;
    }

    public String getChaUrl() {
        return chaUrl;
    }

    /**
     * Gives an empty string while no content is attached; otherwise returns its text as it is.
     */
    public String getDurChapterContent() {
        if (chapter == null) return "";
        return chapter.getContent();
    }

    public String getId() {
        return id;
    }

    public Long getTimeMillis() {
        return timeMillis;
    }

    public void setChaPos(Integer chaPos) {
        this.chaPos = chaPos;
    }

    public void setChaUrl(String chaUrl) {
        this.chaUrl = chaUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * Leaves every field null, including the boxed position and timestamp, so their getters return
     * null until set.
     */
    public DataChapter() {
    }


}
