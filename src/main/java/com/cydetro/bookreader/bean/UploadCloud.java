package com.cydetro.bookreader.bean;

/**
 * One shelf change sent to the cloud: the book, the chapter reached, and type 1 for a removal, 0 for an addition.
 */
public class UploadCloud {
    public String zs_id;
    public int chapter;
    public int type;
}
