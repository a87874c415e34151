package views;

import app.holder.BasePresenter;

/**
 * Adds nothing to BasePresenter. FeedbackActivity implements it.
 */
public interface FeedbackView extends BasePresenter {
}
