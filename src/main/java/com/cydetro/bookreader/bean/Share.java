package com.cydetro.bookreader.bean;

/**
 * Sharing settings of the client configuration: the text and the link to share.
 */
public class Share {
    public String desc;
    public String link;
}
