package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * Response of the feedback-types calls.
 */
public class FeedbackList {
    public int code;
    public String msg;
    public List<Feedback> data;
}
