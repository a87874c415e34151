package com.cydetro.bookreader.bean;

import java.io.Serializable;

/**
 * One book of the home page lists and the end-of-book recommendations.
 */
public class MainBook implements Serializable {
    public String _id;
    public String xsTitle;
    public String xsAuthor;
    public String xsInfo;
    public String cover;
    public int words;
    public int userView;
}
