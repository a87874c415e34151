/*
 * Runs setup when a view tree finishes layout, with kind choosing both the target's type and the
 * work. Kind 0 wires an XRefreshView's content child, scroll listeners and footer; kind 1 lays out
 * a TagView once; kind 2 pads a KeyboardWatcher's content view by the height hidden at the bottom
 * of the window; kind 3 measures an ExpandLayout and builds its text; any other kind scrolls a
 * banner RecyclerView to its saved position. Kind 0 and the default unregister this listener after
 * running, kind 1 guards itself with a flag, and kind 2 acts on every layout.
 */
package app.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.BannerPageHelper;
import app.helper.ProtocolHelper;
import app.keyboard.KeyboardConfig;
import app.keyboard.KeyboardWatcher;
import app.listener.ViewStateListener;
import app.tasks.BackgroundTask;
import com.cydetro.bookreader.widget.ExpandLayout;
import com.cydetro.bookreader.widget.refreshview.XRefreshView;
import com.cydetro.bookreader.widget.refreshview.XRefreshViewFooter;
import com.cydetro.bookreader.widget.refreshview.XScrollView;
import com.cydetro.bookreader.widget.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cydetro.bookreader.widget.tagview.TagView;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the branch in onGlobalLayout and the type target is cast to; a mismatched pair fails
     * with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public GlobalLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        Object target = this.target;
        switch (kind) {
            case 0: {
                XRefreshView xRefreshView = (XRefreshView) target;
                // Set first, then any refresh or load requested before layout is applied.
                xRefreshView.layoutDone = true;
                if (xRefreshView.refreshRequested || xRefreshView.loadRequested) {
                    xRefreshView.applyRequests();
                }
                xRefreshView.setHeadMoveLargestDistence(xRefreshView.headMoveLargestDistance);
                // getChildAt(1) returns null when there are fewer than two children, and the
                // setOverScrollMode call below would then throw.
                View childAt = xRefreshView.getChildAt(1);
                ContentViewHelper contentHelper = xRefreshView.contentHelper;
                contentHelper.child = childAt;
                // 2 is View.OVER_SCROLL_NEVER.
                childAt.setOverScrollMode(2);
                boolean autoLoadMore = xRefreshView.autoLoadMore;
                // Only with autoLoadMore does the helper get the refresh view as its auto-load
                // target; otherwise the target is null.
                contentHelper.autoLoadTarget = autoLoadMore ? xRefreshView : null;
                boolean fixedView = xRefreshView.fixedView;
                boolean fixHeight = xRefreshView.fixHeight;
                // The cast assumes the child's params are LinearLayout.LayoutParams; -1 is
                // MATCH_PARENT, applied to height when fixedView is set and to width when
                // fixHeight is set.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentHelper.child.getLayoutParams();
                if (fixedView) {
                    layoutParams.height = -1;
                }
                if (fixHeight) {
                    layoutParams.width = -1;
                }
                contentHelper.child.setLayoutParams(layoutParams);
                contentHelper.refreshView = xRefreshView;
                View view = contentHelper.child;
                // The scroll hook depends on the child's type: list views report to the helper
                // directly, a ScrollView must be an XScrollView or a RuntimeException is thrown,
                // and a RecyclerView gets a new ProxyConfig listener.
                if (view instanceof AbsListView) {
                    ((AbsListView) view).setOnScrollListener(contentHelper);
                } else if (view instanceof ScrollView) {
                    if (view instanceof XScrollView) {
                        XScrollView xScrollView = (XScrollView) view;
                        // The XScrollView's scroll callbacks go to a ViewStateListener wrapping
                        // the helper, and the view is tracked in scrollViewHolders.
                        ViewStateListener listener = new ViewStateListener(contentHelper);
                        xScrollView.getClass();
                        xScrollView.scrollListener = listener;
                        ScrollViewHolder holder = new ScrollViewHolder(xScrollView);
                        xRefreshView.scrollViewHolders.add(holder);
                    } else {
                        throw new RuntimeException("please use XScrollView instead of ScrollView!");
                    }
                } else if (view instanceof RecyclerView) {
                    // Cleared so no layout manager cached for an earlier child is kept.
                    contentHelper.layoutManagerCache = null;
                    RecyclerView recyclerView = (RecyclerView) view;
                    if (recyclerView.getAdapter() != null) {
                        // Only a BaseRecyclerAdapter is handed to the helper; any other adapter
                        // just logs a warning, and a null adapter is skipped silently.
                        if (recyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
                            contentHelper.baseAdapter = contentHelper.findBaseAdapter(recyclerView);
                        } else {
                            Log.w(ProtocolHelper.tagFor(Thread.currentThread().getStackTrace()[4]), "Recylerview的adapter请继承 BaseRecyclerAdapter,否则不能使用封装的Recyclerview的相关特性");
                        }
                    }
                    // Removing the previous listener first keeps a repeated setup from stacking
                    // two helper scroll listeners on the same RecyclerView.
                    recyclerView.removeOnScrollListener(contentHelper.onScrollListener);
                    ProxyConfig proxyConfig = new ProxyConfig(contentHelper);
                    contentHelper.onScrollListener = proxyConfig;
                    recyclerView.addOnScrollListener(proxyConfig);
                }
                // A default footer is created only when none was set, then attached either way.
                if (xRefreshView.footerView == null) {
                    xRefreshView.footerView = new XRefreshViewFooter(xRefreshView.getContext());
                }
                xRefreshView.attachFooter();
                // A pending state of 1 saved before layout is applied now and reset to 0 so it is
                // not applied again.
                if (xRefreshView.pendingState == 1) {
                    xRefreshView.applyPendingState(true);
                    xRefreshView.pendingState = 0;
                }
                // Unregistering here makes this branch run on the first global layout only.
                xRefreshView.removeViewTreeObserver(this);
                return;
            }
            case 1: {
                TagView tagView = (TagView) target;
                // Global layout fires on every pass; the initialized flag limits layoutTags to the
                // first one.
                if (!tagView.initialized) {
                    tagView.initialized = true;
                    tagView.layoutTags();
                }
                return;
            }
            case 2: {
                KeyboardWatcher keyboardStatePopup = (KeyboardWatcher) target;
                if (keyboardStatePopup.enabled) {
                    Rect rect = new Rect();
                    // rect receives the window's visible frame; content height minus its bottom is
                    // the height covered at the bottom of the window.
                    keyboardStatePopup.decorView.getWindowVisibleDisplayFrame(rect);
                    KeyboardConfig config = keyboardStatePopup.config;
                    // With ignoreKeyboard set, this branch only reads values and changes no
                    // padding.
                    if (config.ignoreKeyboard) {
                        keyboardStatePopup.contentView.getHeight();
                        keyboardStatePopup.config.getClass();
                    } else if (keyboardStatePopup.layoutParams != null) {
                        config.getClass();
                        // Height hidden by the keyboard, optionally without the navigation bar.
                        int height = keyboardStatePopup.contentView.getHeight() - rect.bottom;
                        boolean hasNavigationBar = keyboardStatePopup.config.hasNavigationBar;
                        int keyboardHeight;
                        if (hasNavigationBar) {
                            keyboardHeight = height - keyboardStatePopup.navigationBarHeight;
                        } else {
                            keyboardHeight = height;
                        }
                        // When the covered height equals the navigation bar height exactly, the
                        // whole gap is the bar, so the padding height drops to 0. Example: content
                        // 2000, frame bottom 1200, bar 100 give height 800 and keyboardHeight 700;
                        // frame bottom 1900 gives height 100, which becomes 0, and keyboardHeight
                        // 0.
                        if (hasNavigationBar && height == keyboardStatePopup.navigationBarHeight) {
                            height -= keyboardStatePopup.navigationBarHeight;
                        }
                        // Padding changes only when keyboardHeight differs from the last value, so
                        // later layout passes with the same value leave it alone; the saved
                        // padding is kept and the covered height is added to the bottom.
                        if (keyboardHeight != keyboardStatePopup.lastKeyboardHeight) {
                            keyboardStatePopup.contentView.setPadding(keyboardStatePopup.paddingLeft, keyboardStatePopup.paddingTop, keyboardStatePopup.paddingRight, height + keyboardStatePopup.paddingBottom);
                            keyboardStatePopup.lastKeyboardHeight = keyboardHeight;
                            keyboardStatePopup.config.getClass();
                        }
                    } else {
                        // Without saved layout params the padding replaces all four sides, so
                        // left, top and right become 0.
                        int height2 = keyboardStatePopup.contentView.getHeight() - rect.bottom;
                        KeyboardConfig config2 = keyboardStatePopup.config;
                        int padding;
                        // The navigation bar adjustment runs only with keyboardEnabled and
                        // adjustPadding; then padding is the adjusted covered height and the
                        // change check uses keyboardHeight, otherwise both use the raw covered
                        // height.
                        if (config2.keyboardEnabled && config2.adjustPadding) {
                            boolean hasNavigationBar = config2.hasNavigationBar;
                            int keyboardHeight = !hasNavigationBar ? height2 : height2 - keyboardStatePopup.navigationBarHeight;
                            if (hasNavigationBar && height2 == keyboardStatePopup.navigationBarHeight) {
                                height2 -= keyboardStatePopup.navigationBarHeight;
                            }
                            padding = height2;
                            height2 = keyboardHeight;
                        } else {
                            padding = height2;
                        }
                        if (height2 != keyboardStatePopup.lastKeyboardHeight) {
                            config2.getClass();
                            keyboardStatePopup.contentView.setPadding(0, 0, 0, padding);
                            keyboardStatePopup.lastKeyboardHeight = height2;
                            keyboardStatePopup.config.getClass();
                        }
                    }
                }
                return;
            }
            case 3: {
                ExpandLayout expandLayout = (ExpandLayout) target;
                ViewTreeObserver viewTreeObserver = expandLayout.getViewTreeObserver();
                // Removal happens only while the observer is alive, since calling it on a dead
                // ViewTreeObserver throws.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnGlobalLayoutListener(expandLayout.globalLayoutListener);
                }
                expandLayout.viewWidth = expandLayout.getMeasuredWidth();
                int defaultLines = ExpandLayout.DEFAULT_LINES;
                Log.d("ExpandLayout", "onGlobalLayout,控件宽度 = " + expandLayout.viewWidth);
                int width = expandLayout.viewWidth;
                // Content is built only for non-empty text, using the measured width; any
                // exception from setupContent is swallowed so layout carries on.
                if (!TextUtils.isEmpty(expandLayout.contentText)) {
                    try {
                        expandLayout.setupContent(width);
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            default: {
                BannerPageHelper banner = (BannerPageHelper) target;
                // Unregistered first so this branch runs only on the first layout.
                banner.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int position = banner.position;
                if (banner.recyclerView != null) {
                    ((LinearLayoutManager) banner.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    banner.recyclerView.post(new BackgroundTask(banner, 26));
                    return;
                }
                return;
            }
        }
    }
}
