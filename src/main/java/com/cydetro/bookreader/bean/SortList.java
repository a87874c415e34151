package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * Response of the categories call: the big categories with their sub categories, per gender.
 */
public class SortList {
    public int code;
    public String msg;
    public List<Sorts> male;
    public List<Sorts> female;
}
