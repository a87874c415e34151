package com.cydetro.bookreader.bean;

/**
 * Response of the book-details call.
 */
public class BookInfos {
    public int code;
    public String msg;
    public boolean ok;
    public ZBook data;
}
