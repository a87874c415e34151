package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * Response of the end-of-book recommendations.
 */
public class EndBooks {
    public int code;
    public String msg;
    public List<MainBook> data;
}
