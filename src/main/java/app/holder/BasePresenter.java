package app.holder;

/** Marker type of the presenters that screens create (BaseActivity / BaseFragment). */
public interface BasePresenter {
}
