package com.cydetro.bookreader.bean;

import java.io.Serializable;

import java.util.List;

/**
 * One book of a category or tag list; the header row of a category list carries only allTags.
 */
public class TagBook implements Serializable {
    public String _id;
    public String xsTitle;
    public String xsAuthor;
    public String xsInfo;
    public String cover;
    public int words;
    public int userView;
    public double praise;
    public String bigLei;
    public String subLei;
    public List<String> pots;
    public List<String> allTags;
}
