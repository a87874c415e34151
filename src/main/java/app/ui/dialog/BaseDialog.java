/*
 * Shared base for the dialogs in this package. The constructor asks the subclass for a layout ID,
 * inflates it, hands the view to initViews for binding, sets it as content and then calls
 * setupWindow. Subclasses supply getLayoutId and initViews and may override setupWindow or
 * getBackgroundResId to change how the window is placed and drawn.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        // The second argument is the dialog theme resource passed to Dialog.
        super(context, 2131820845);

        // getLayoutId, initViews and setupWindow are called here, inside the superclass
        // constructor, before any subclass constructor body or field initializer runs; a subclass
        // field assigned in initViews keeps its value only if it has no initializer of its own.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initViews(view);
        setContentView(view); // 将布局设置给Dialog

        setupWindow(); // 单独初始化窗口设置
    }

    /**
     * Read only by the default setupWindow, so a subclass that replaces setupWindow never reaches
     * it.
     */
    public int getBackgroundResId(){
        return 2131165393;
    }

    // 通用窗口设置
    public void setupWindow() {
        Window window = this.getWindow();  // 拿到Dialog Window
        if (window != null) {
            // 1. 获取Window管理器，为了获取屏幕信息
            WindowManager windowManager = window.getWindowManager();

            // 2. 创建DisplayMetrics对象，用来存储屏幕分辨率信息
            DisplayMetrics displayMetrics = new DisplayMetrics();

            // 3. 通过windowManager获取屏幕信息并放到displayMetrics里
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            // 4. 设置对话框背景
            window.setBackgroundDrawableResource(getBackgroundResId());

            // 5. 设置对话框位置（屏幕底部）
            window.setGravity(Gravity.BOTTOM); // 设置Dialog在屏幕底部
            // Full width with content height, together with bottom gravity, makes the dialog span
            // the bottom edge of the screen.
            WindowManager.LayoutParams layoutParams = window.getAttributes(); // 获取当前Window属性
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // Dialog宽度：满屏(全宽)
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度：包裹内容
            window.setAttributes(layoutParams); // 设置生效

            // 6. 设置弹窗动画
            window.getAttributes().windowAnimations = 2131821005;
        }
    }

    public abstract void initViews(View view);

    public abstract int getLayoutId();
}
