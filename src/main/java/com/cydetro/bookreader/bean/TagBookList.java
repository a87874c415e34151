package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * One page of books of a category or tag.
 */
public class TagBookList {
    public int code;
    public String msg;
    public List<TagBook> books;
}
