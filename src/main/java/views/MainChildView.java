package views;

import app.holder.BasePresenter;

/**
 * Adds nothing to BasePresenter. MainChildFragment implements it.
 */
public interface MainChildView extends BasePresenter {
}
