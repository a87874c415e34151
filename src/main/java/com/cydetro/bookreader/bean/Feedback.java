package com.cydetro.bookreader.bean;

/**
 * One feedback type; isChecked marks the one selected on screen.
 */
public class Feedback {
    public int id;
    public String name;
    public boolean isChecked;
}
