/*
 * Plain data holder for one search hit, with only public mutable fields and no logic.
 */
package com.cydetro.bookreader.bean;

/**
 * One search result.
 */
public class SearchBook {
    public String _id;
    public String xsTitle;
    public String xsAuthor;
    public String xsInfo;
    public String cover;
    public int words;
    public int userView;
    public double praise;
}
