package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * Response of the tags call: the tag groups.
 */
public class TagsList {
    public int code;
    public String msg;
    public List<TagData> data;
}
