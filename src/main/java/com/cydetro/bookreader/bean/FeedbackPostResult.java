package com.cydetro.bookreader.bean;

/**
 * Response of a feedback report.
 */
public class FeedbackPostResult {
    public int code;
    public String msg;
    public boolean ok;
}
