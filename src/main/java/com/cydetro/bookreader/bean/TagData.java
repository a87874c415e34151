package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * One tag group: its name and its tags.
 */
public class TagData {
    public String kind;
    public List<String> tags;
    /** Set on the first group, the categories; the other groups are tags. */
    public boolean isCate;
}
