package presenters;

import app.holder.ValueHolder;

/** The splash screen's presenter; the screen does its own work. */
public final class SplashPresenter extends ValueHolder {
    public SplashPresenter(int mode) {
        super(mode);
    }
}
