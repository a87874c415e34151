/*
 * Plain data holder for one ranked book, with the same fields as SearchBook; being Serializable,
 * it can be written to a stream or Bundle.
 */
package com.cydetro.bookreader.bean;

import java.io.Serializable;

/**
 * One book of a ranking.
 */
public class ZCube implements Serializable {
    public String _id;
    public String xsTitle;
    public String xsAuthor;
    public String xsInfo;
    public String cover;
    public int words;
    public int userView;
    public double praise;
}
