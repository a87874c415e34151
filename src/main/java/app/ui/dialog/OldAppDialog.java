/*
 * Non-cancelable dialog that appears only when a cached list of package names yields a target.
 * show() scans the list, stores the first match in targetPackage and only then displays. Its close
 * and action buttons go to DeleteOldAppListener with modes 0 and 1. The window is a 280 dp wide
 * card rather than BaseDialog's full-width bottom layout.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.OldAppsList;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.utils.CommonUtils;
import app.cache.CacheManager;

import java.util.HashMap;

public final class OldAppDialog extends BaseDialog {

    public String targetPackage;
    public ImageView closeButton;
    public TextView actionButton;
    public TextView titleText;
    public TextView descText;

    public OldAppDialog(Context context) {
        super(context);
    }


    @Override
    public final void initViews(View view) {
        this.setCancelable(false); // 设置对话框不可取消

        this.setCanceledOnTouchOutside(false); // 设置点击外部dialog不消失

        ImageView iconView = view.findViewById(R.id.icon);
        titleText = view.findViewById(R.id.title);
        descText = view.findViewById(R.id.description);
        closeButton = view.findViewById(R.id.close_btn);
        actionButton = view.findViewById(R.id.dialog_confirm);

        // The texts are fixed at construction and do not depend on targetPackage.
        titleText.setText(getContext().getString(2131755475));
        descText.setText(getContext().getString(2131755477));
        actionButton.setText(getContext().getString(2131755476));

        // 关闭按钮点击事件
        closeButton.setOnClickListener(new DeleteOldAppListener(this, 0));

        // 操作按钮点击事件
        actionButton.setOnClickListener(new DeleteOldAppListener(this, 1));
    }

    @Override
    public final void setupWindow() {
        Window window = this.getWindow();  // 拿到Dialog Window
        if (window != null) {
            // 设置对话框背景
            window.setBackgroundDrawableResource(2131165394);

            // The 280 dp width is converted to pixels; the height wraps the content.
            window.setLayout(CommonUtils.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final int getLayoutId() {
        return 2131427414;
    }

    @Override
    public final void show() {
        App context = App.instance;
        // With no SAVE_OLDAPPS entry in the cache, or one lacking data or list, show() returns and
        // the dialog does not appear.
        OldAppsList freshList = (OldAppsList) CacheManager.getInstance().get("SAVE_OLDAPPS");

        if(freshList == null || freshList.data == null || freshList.data.list == null){
            return;
        }

        HashMap<String,Integer> delMap = AppPrefs.getDelMap();
        String fd = new Gson().toJson(freshList.data);
        String yz = new Gson().toJson(delMap);
        // Entries are checked in list order and the first match wins. An installed package always
        // qualifies. When the sync status is "-1", a package that is not installed also qualifies
        // if its delMap count is zero, negative or absent. Example: list [a, b], neither
        // installed, status "-1", delMap {a: 2}; a is skipped because 2 > 0, and b is chosen with
        // count 0.
        for(String item:freshList.data.list){
            if(CommonUtils.isPackageInstalled(getContext(), item)){
                targetPackage = item;
                break;
            }
            if(AppPrefs.getSyncStatus().equals("-1")){
                Integer cloudCnt = 0;
                if(delMap.containsKey(item)){
                    cloudCnt = delMap.get(item);
                }

                if(cloudCnt <= 0){

                    targetPackage = item;
                    break;
                }
            }
        }

        //如果没有或自身
        if(targetPackage == null || targetPackage.equals("com.xzxs.readxsnbds") || targetPackage.isEmpty()){
            // The fixed package string compared here is the same one FeedbackDialog sends as
            // app_vn; matching it skips the dialog just as finding nothing does.
            return;
        }

        // Reached only with a non-empty target that differs from that string.
        super.show();
    }
}
