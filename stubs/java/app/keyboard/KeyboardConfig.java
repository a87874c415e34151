package app.keyboard;

/**
 * Stand-in for the status-bar library's bar settings as its keyboard fitter reads them (the served
 * ImmersionBar keeps that fitter package-private, so app code cannot reach it).
 */
public class KeyboardConfig {
    public boolean ignoreKeyboard;
    public boolean hasNavigationBar;
    public boolean keyboardEnabled;
    public boolean adjustPadding;
}
