/*
 * Plain mutable holder for a chapter's book id, book name, base URL, chapter code, index, chapter
 * name and remote id, read and written through paired accessors with no validation or derived
 * values. Unset strings stay null and the index starts at zero.
 */
package com.cydetro.bookreader.widget.page.data;

public class CacheChapter {

    private String bookId;
    private String bookName;
    private String chapterBaseUrl;
    private String chapterCode;
    private int currChaIndex;
    private String currChaName;
    private String remoteId;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterBaseUrl() {
        return chapterBaseUrl;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public int getCurrChaIndex() {
        return currChaIndex;
    }

    public String getCurrChaName() {
        return currChaName;
    }

    public String getRemoteId() {
        return remoteId;
    }

    /**
     * Setters accept any value, including null, and nothing keeps the fields consistent with one
     * another.
     */
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterBaseUrl(String chapterBaseUrl) {
        this.chapterBaseUrl = chapterBaseUrl;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public void setCurrChaIndex(int currChaIndex) {
        this.currChaIndex = currChaIndex;
    }

    public void setCurrChaName(String currChaName) {
        this.currChaName = currChaName;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }
}
