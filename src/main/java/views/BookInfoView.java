package views;

import app.holder.BasePresenter;

/**
 * Adds nothing to BasePresenter. XQActivity implements it.
 */
public interface BookInfoView extends BasePresenter {
}
