package com.cydetro.bookreader.widget.state;

/**
 * What StatefulLayout.showCustom shows: a message and an image.
 */
public class CustomStateOptions {
    String message;
    int imageRes;

    public CustomStateOptions message(String message) {
        this.message = message;
        return this;
    }

    public CustomStateOptions image(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }
}
