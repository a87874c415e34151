package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * Response of the related-words call: the words that match what is typed.
 */
public class PullList {
    public int code;
    public String msg;
    public List<String> keywords;
}
