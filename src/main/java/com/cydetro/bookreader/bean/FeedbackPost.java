/*
 * Plain holder of feedback fields, all strings, with type starting as "-1".
 */
package com.cydetro.bookreader.bean;

public class FeedbackPost {
    public String type = "-1";
    public String app_vn;
    public String cp_id;
    public String xs_id;
    public String extra;
    public String dev_id;
}
