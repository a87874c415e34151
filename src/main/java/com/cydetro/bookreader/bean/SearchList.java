package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * One page of search results.
 */
public class SearchList {
    public int code;
    public String msg;
    public List<SearchBook> books;
}
