/*
 * Dialog with two layouts chosen by the mode passed to the constructor. Mode 0 is a prompt whose
 * right button syncs with a code found by tryShowUpdate; every other mode is a non-cancelable
 * card, which mode 1 fills from cached CloudData in show(). currentMode supplies the mode to the
 * callbacks BaseDialog makes during construction. Several Object fields hold different kinds of
 * value per mode, so each cast depends on which mode set the field.
 */
package app.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.CloudData;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.utils.CommonUtils;
import app.util.AppUtils;
import context.AppContextProvider;

/**
 * 用于提供用户升级
 */
public final class UpdateDialog extends BaseDialog {

    /**
     * In mode 0 these are the cancel and submit buttons; in other modes leftButton is the confirm
     * button and rightButton is the description text.
     */
    public TextView leftButton;
    public TextView rightButton;
    /**
     * The message TextView in mode 0; in mode 1 a Boolean, true when the cloud app is installed,
     * which the event reports as open.
     */
    public Object openFlag;
    /**
     * The title TextView in mode 0; in mode 1 a Boolean that decides whether the close icon is
     * visible.
     */
    public Object iconVisible;
    /**
     * A String sync code after tryShowUpdate, which UpdateDialogClickListener reads; a CloudData
     * in mode 1 after show().
     */
    public Object cloudData;
    /**
     * The close ImageView after initViews in modes other than 0; the constructor then replaces it
     * with the class's simple name for every id except 1, so only mode 1 keeps the view that
     * show() casts.
     */
    public Object iconView;
    public final int mode;

    // 父类构造期间会回调 getLayoutId/initViews/setupWindow，此时 mode 尚未赋值，先暂存在静态字段中
    private static int pendingMode;
    /**
     * Stays false through the whole BaseDialog constructor and turns true in this constructor's
     * body, at which point currentMode switches from pendingMode to mode.
     */
    private boolean constructed;

    public UpdateDialog(Context context,int id) {
        // storeMode runs while the super call's argument is evaluated, so pendingMode holds id
        // before BaseDialog starts calling back.
        super(storeMode(context, id));
        mode = id;
        constructed = true;

        switch(id) {
            case 1:
                break;
            default:
                iconView = UpdateDialog.class.getSimpleName();
        }
    }

    private static Context storeMode(Context context, int id) {
        pendingMode = id;
        return context;
    }

    private int currentMode() {
        return constructed ? mode : pendingMode;
    }

    @Override
    public final void initViews(View view) {
        // Mode 0 binds the prompt's title, message and two buttons and sets fixed texts; every
        // other mode binds the card's views, blocks back-key and outside-tap cancel, and wires
        // close and confirm to UpdateClickListener modes 0 and 1.
        switch(currentMode()) {
            case 0: {
                leftButton = view.findViewById(R.id.dialog_feedback_cancel_tv);
                rightButton = view.findViewById(R.id.dialog_rate_submit_tv);

                iconVisible = view.findViewById(R.id.title);
                openFlag = view.findViewById(R.id.message);

                ((TextView) iconVisible).setText(getContext().getString(2131755251));
                ((TextView) openFlag).setText(getContext().getString(2131755250));
                rightButton.setText(getContext().getString(2131755249));

                leftButton.setOnClickListener(new UpdateDialogClickListener(this, 0));
                rightButton.setOnClickListener(new UpdateDialogClickListener(this, 1));
                break;
            }
            default: {
                this.setCancelable(false);
                this.setCanceledOnTouchOutside(false);
                ImageView iconView = view.findViewById(R.id.icon);
                TextView titleText = view.findViewById(R.id.title);
                rightButton = view.findViewById(R.id.description);
                this.iconView = view.findViewById(R.id.close_btn);
                leftButton = view.findViewById(R.id.dialog_confirm);

                ((ImageView) this.iconView).setOnClickListener(new UpdateClickListener(this, 0));
                leftButton.setOnClickListener(new UpdateClickListener(this, 1));
                break;
            }
        }
    }

    @Override
    public final void setupWindow() {
        // Mode 0 is 80% of the screen width with BaseDialog's background and animation; for
        // example, 1080 px wide gives 864 px. Other modes use a 280 dp card with their own
        // background.
        switch (currentMode()) {
            case 0: {
                Window window = getWindow();
                if (window != null) {
                    WindowManager windowManager = window.getWindowManager();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    window.setBackgroundDrawableResource(2131165393);
                    window.getAttributes().windowAnimations = 2131821005;
                    window.setLayout((int) (displayMetrics.widthPixels * 0.8F), WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            default: {
                Window window = getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(2131165394);
                    window.setLayout(CommonUtils.dpToPx(280), WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        // Mode 0 has its own layout; every other mode shares the card layout that OldAppDialog
        // also uses.
        return currentMode() != 0 ? 2131427414 : 2131427417;
    }

    /**
     * @return 是否弹出了对话框
     */
    public boolean tryShowUpdate(){

        // A sync status of "-1" means no prompt; an empty status falls back to the code extracted
        // from AppContextProvider's content.
        String code = AppPrefs.getSyncStatus();
        if(code.equals("-1")){
            return false;
        }

        if(code.isEmpty()){
            code = CommonUtils.extractCode(AppContextProvider.getContent());
        }
        // A code that is still empty after the fallback, or that equals CommonUtils.getDeviceId(),
        // returns false without showing.
        if(code.isEmpty() || code.equals(CommonUtils.getDeviceId())){
            return false;
        }

        // Stored as a String for UpdateDialogClickListener to sync with; show() in mode 1
        // overwrites it with CloudData, so this path suits mode 0.
        this.cloudData = code;

        show();
        return true;
    }

    @Override
    public void show() {
        // Only mode 1 decides whether to appear; every other mode shows directly.
        switch (mode) {
            case 1:
                this.cloudData = AppPrefs.getCloudData();
                String fd = new Gson().toJson((CloudData) this.cloudData);
                // 云端版本号大于 20112 时弹窗

                if(cloudData == null || ((CloudData)cloudData).app_info.ver_vc <= 20112){
                    // For example, ver_vc 20112 stops here without showing and 20113 goes on; a
                    // null CloudData also stops here.
                    break;
                }

                // An installed cloud app_name that differs from the fixed package string sets
                // openFlag true and hides the close icon; otherwise the dialog sets the confirm
                // text and shows ver_info in the description.
                if(CommonUtils.isPackageInstalled(getContext(), ((CloudData)this.cloudData).app_info.app_name) &&
                        !((CloudData)this.cloudData).app_info.app_name.equals("com.xzxs.readxsnbds")){
                    this.openFlag = Boolean.valueOf(true);
                    this.iconVisible = Boolean.valueOf(false);
                    this.leftButton.setText(getContext().getString(2131755479));
                    this.rightButton.setText(getContext().getString(2131755439));
                }else{
                    this.openFlag = Boolean.valueOf(false);

                    this.leftButton.setText(getContext().getString(2131755440));
                    // ver_type 0, 2 and 4 show the close icon, while 1, 3 and 5 hide it; any other
                    // value leaves iconVisible as it was.
                    switch (((CloudData) this.cloudData).app_info.ver_type){
                        case 0:
                            this.iconVisible = Boolean.valueOf(true);
                            break;
                        case 1:
                            this.iconVisible = Boolean.valueOf(false);
                            break;
                        case 2:
                            this.iconVisible = Boolean.valueOf(true);
                            break;
                        case 3:
                            this.iconVisible = Boolean.valueOf(false);
                            break;
                        case 4:
                            this.iconVisible = Boolean.valueOf(true);
                            break;
                        case 5:
                            this.iconVisible = Boolean.valueOf(false);
                            break;
                    }


                    this.rightButton.setText(((CloudData)this.cloudData).app_info.ver_info);
                }

                ((ImageView)this.iconView).setVisibility((Boolean)this.iconVisible? View.VISIBLE: View.GONE);

                // 非本应用时打开下载链接
                if(!((CloudData)this.cloudData).app_info.app_name.equals("com.xzxs.readxsnbds")){
                    // The URL is app_dlink, a slash, then a token from generateRandomToken, and it
                    // is opened before the dialog itself is shown, in the installed case too.
                    CommonUtils.openUrl(getContext(), ((CloudData)this.cloudData).app_info.app_dlink+"/"+ CommonUtils.generateRandomToken());
                }

                super.show();

                // Sent after the dialog is shown, with ver_type as a string and open or down taken
                // from openFlag.
                String act = (Boolean)this.openFlag ? "open":"down";
                AppUtils.trackEventWithTwoParams("tp_selfup_show","type",String.valueOf(((CloudData)this.cloudData).app_info.ver_type),"act",act);

                break;
            default:
                super.show();
                break;
        }
    }
}
