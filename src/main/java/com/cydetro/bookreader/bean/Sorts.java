package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * One big category and its sub categories.
 */
public class Sorts {
    public String big;
    public List<String> sub;
}
