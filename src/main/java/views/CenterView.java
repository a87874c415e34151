package views;

import app.holder.BasePresenter;

/**
 * Adds nothing to BasePresenter. CenterFragment implements it.
 */
public interface CenterView extends BasePresenter {
}
