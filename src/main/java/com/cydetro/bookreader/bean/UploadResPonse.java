package com.cydetro.bookreader.bean;

/**
 * Response of the cloud upload.
 */
public class UploadResPonse {
    public int code;
    public String msg;
    public boolean ok;
}
