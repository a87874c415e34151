package app.keyboard;

import android.view.View;

/**
 * Stand-in for the status-bar library's keyboard fitter (ImmersionBar keeps it package-private in
 * the served release): the views it pads by the keyboard's height and what it last applied.
 */
public class KeyboardWatcher {
    public boolean enabled;
    public View decorView;
    public View contentView;
    public Object layoutParams;
    public KeyboardConfig config = new KeyboardConfig();
    public int navigationBarHeight;
    public int lastKeyboardHeight;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
}
