package views;

import app.holder.BasePresenter;

/**
 * Marker view type that RecommendPresenter implements; it adds nothing to BasePresenter.
 */
public interface RecommendView extends BasePresenter {
}
