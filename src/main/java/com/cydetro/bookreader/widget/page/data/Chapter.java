/*
 * Describes one chapter of a book: its ids, title, index, start and end values, cache code and
 * base URL. getRequestUrl combines these into a request URL. It puts the remote id and, when
 * CharsetConfig reports the chapter as cached, the cache code into a parameter map.
 * BookDao.buildUrl then joins that map onto the base URL.
 */
package com.cydetro.bookreader.widget.page.data;

import app.dispatch.CharsetConfig;
import shelf.BookDao;

import java.util.HashMap;

public class Chapter {

    /**
     * id, remoteId, tit and bookId are public, so callers can change them directly as well as
     * through the setters.
     */
    public Long id;
    public String remoteId;

    public String tit;
    public String bookId;
    private int currIndex;
    private Long start;
    private Long end;
    private String chapterCacheCode;
    private String chapterBaseUrl;

    public String getBookId() {
        return bookId;

    }

    public String getChapterBaseUrl() {
        return chapterBaseUrl;
    }

    public String getChapterCacheCode() {
        return chapterCacheCode;
    }

    public int getCurrIndex() {
        return currIndex;
    }

    /**
     * Returns the same title field as getTit.
     */
    public String getDurChapterName() {
        return tit;
    }

    public Long getEnd() {
        return end;
    }

    /**
     * Computed on every call from CharsetConfig rather than stored, so the cache state is never
     * saved in this object.
     */
    public Boolean getHasCache() {
        return CharsetConfig.hasCache(this);
    }

    public Long getId() {
        return id;
    }


    public String getRemoteId() {
        return remoteId;
    }

    /**
     * A fresh parameter map is built on each call and always carries remoteId under "num". For
     * example, remoteId "12" on a cached chapter gives num=12 plus m set to chapterCacheCode. How
     * the pairs are attached to the URL is decided by BookDao.buildUrl.
     */
    public String getRequestUrl() {
        String url = getChapterBaseUrl();
        HashMap<String, String> param = new HashMap<>();
        param.put("num", remoteId);
        // cached chapters also send their cache code
        if (getHasCache()) {
            param.put("m", chapterCacheCode);
        }
        return BookDao.buildUrl(url, param);
    }

    public Long getStart() {
        return start;
    }

    public String getTit() {
        return tit;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterBaseUrl(String chapterBaseUrl) {
        this.chapterBaseUrl = chapterBaseUrl;
    }

    public void setChapterCacheCode(String chapterCacheCode) {
        this.chapterCacheCode = chapterCacheCode;
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    /**
     * Sets every field in one call. The no-argument constructor leaves all object fields null and
     * the index at zero.
     */
    public Chapter(Long id, String remoteId, String tit, String bookId, int currIndex, Long start,
                   Long end, String chapterCacheCode, String chapterBaseUrl) {
        this.id = id;
        this.remoteId = remoteId;
        this.tit = tit;
        this.bookId = bookId;
        this.currIndex = currIndex;
        this.start = start;
        this.end = end;
        this.chapterCacheCode = chapterCacheCode;
        this.chapterBaseUrl = chapterBaseUrl;
    }

    public Chapter() {
    }
}
