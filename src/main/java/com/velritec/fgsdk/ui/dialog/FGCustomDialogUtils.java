/*
 * Shows and dismisses the SDK's tip, loading and message dialogs, doing so only through
 * Activity.runOnUiThread so callers may be on any thread. The posted task objects, such as
 * ShowDialogTask, build their dialogs through the static DialogHelper. DialogHelper keeps one
 * current dialog in a static field shared by every instance, so a later build replaces it, and
 * closeDialog and isShow only see the newest one. Two-button dialogs instead come from a
 * CustomMessageDialog builder made in the constructor and are kept per instance in mDialog.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.fgsdk.SdkResources;
import com.velritec.fgsdk.module.CustomMessageDialog;
import com.velritec.fgsdk.module.DialogCallback;

public class FGCustomDialogUtils {

    /**
     * Assigned inside a runnable posted from the constructor, so it is set only once the
     * activity's UI thread has run that runnable.
     */
    private CustomMessageDialog.CustomMessageDialogBuilder customMessageDialogBuilder;
    private Activity activity;
    /**
     * Last two-button dialog from this instance; closeMessageDialog dismisses it, and a new
     * showTwoButtonDialog overwrites it without dismissing the old one.
     */
    private CustomMessageDialog mDialog;

    public FGCustomDialogUtils(Activity activity) {
        this.activity = activity;

        this.activity.runOnUiThread(() ->
                customMessageDialogBuilder = new CustomMessageDialog.CustomMessageDialogBuilder(FGCustomDialogUtils.this.activity)
        );
    }

    public void closeDialog(Activity activity) {
        // The null checks run on the calling thread, while the dialog is read again inside the
        // runnable, so the dialog current at run time is the one dismissed.
        if (activity != null && DialogHelper.getDialog() != null) {
            activity.runOnUiThread(() -> DialogHelper.getDialog().dismiss());
        }
    }

    public void closeMessageDialog() {
        activity.runOnUiThread(() -> {
            if (mDialog != null)
                mDialog.dismiss();
        });
    }

    /**
     * Looks only at DialogHelper's static dialog, not at mDialog from showTwoButtonDialog.
     */
    public boolean isShow() {
        Dialog dialog = DialogHelper.getDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Does nothing for a null activity; otherwise ShowDialogTask builds the tip dialog and passes
     * milliseconds to DialogHelper.showDelayed.
     */
    public void showRunMThreadDialog(Activity activity, final String msg, final int milliseconds) {
        if (activity != null) {
            activity.runOnUiThread(new ShowDialogTask(this, activity, msg, milliseconds));
        }
    }

    public void showRunMThreadDialog(Activity activity, final String msg, final int milliseconds, final DialogCallback dialogCallback) {
        if (activity != null) {
            activity.runOnUiThread(new ShowDialogCallbackTask(this, activity, msg, milliseconds, dialogCallback));
        }
    }

    public void showRunMThreadLoadingDialog(Activity activity, final String msg, final int milliseconds) {
        if (activity != null) {
            activity.runOnUiThread(new ShowLoadingDialogTask(this, activity, msg, milliseconds));
        }
    }

    public void showRunMThreadLoadingMessageDialog(Activity activity, final String msg) {
        if (activity != null) {
            activity.runOnUiThread(new ShowLoadingMessageTask(this, activity, msg));
        }
    }

    public void showRunMThreadMessageDialog(Activity activity, final String msg, final DialogCallback dialogCallback) {
        if (activity != null) {
            activity.runOnUiThread(new ShowMessageDialogTask(this, activity, msg, dialogCallback));
        }
    }

    public void showRunMThreadMessageDialogIncludeClose(Activity activity, final String msg) {
        if (activity != null) {
            activity.runOnUiThread(new ShowClosableMessageTask(this, activity, msg));
        }
    }

    /**
     * Reuses the one builder on every call and stores the result in mDialog so closeMessageDialog
     * can reach it.
     */
    public void showTwoButtonDialog(final String msg, final String positive, final String negative, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        activity.runOnUiThread(() -> {
            mDialog = customMessageDialogBuilder.setMessage(msg).setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener).create();
            mDialog.show();
        });
    }

    /**
     * Static holder for the single current dialog and callback, shared by every
     * FGCustomDialogUtils instance.
     */
    static class DialogHelper {
        /**
         * DialogHandler receives the delayed message 1000 that showDelayed sends.
         */
        private static Handler handler = new DialogHandler();
        /**
         * Static, so a new setCallback replaces the callback for all instances.
         */
        static DialogCallback callback;
        static Dialog currentDialog;

        public static Dialog getDialog() {
            return currentDialog;
        }

        /**
         * Inflates layoutId and finds the container, image and text views by the given ids;
         * closeBtnId is read only for the with-close layout, so callers pass 0 otherwise. iconRes
         * 0 plays the loading animation on the image view, and any other value shows that drawable
         * still. The dialog cannot be cancelled and uses the container view, not the inflated
         * root, as content, filling the window.
         */
        private static Dialog createDialog(Context context, int layoutId, int containerId, int animPlaneId, int tipTextId, String msg, int iconRes, int closeBtnId) {
            View layout = LayoutInflater.from(context).inflate(layoutId, null);//得到加载view
            LinearLayout ll_win = (LinearLayout) layout.findViewById(containerId);
            ImageView iv_animplane = (ImageView) layout.findViewById(animPlaneId);//加载动画
            TextView tv_show = (TextView) layout.findViewById(tipTextId);// 提示文字
            //判断是否为有按钮的dialog
            if (layoutId == SdkResources.LayoutResources.loading_dialog_with_close) {
                ((ImageView) layout.findViewById(closeBtnId)).setOnClickListener(new CloseClickListener(tv_show));
            }

            if (iconRes == 0) {
                //加载动画
                Animation va = AnimationUtils.loadAnimation(context, SdkResources.AnimResources.loading);
                iv_animplane.startAnimation(va);
            } else {
                iv_animplane.setImageResource(iconRes);
            }

            //提示文字
            tv_show.setText(msg);
            // 创建自定义样式dialog
            Dialog loadingDialog = new Dialog(context, SdkResources.StyleResources.dialog_style);
            loadingDialog.setCancelable(false);// 点击back是否消失
            loadingDialog.setContentView(ll_win, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
            return loadingDialog;
        }

        /**
         * 带图标dialog
         */
        public static Dialog showDialogWithIcon(Context context, int iconRes, String msg) {
            // Only builds and stores the dialog without showing it; showDelayed displays it.
            // Passing an icon shows it still instead of the animation.
            currentDialog = createDialog(context,
                    SdkResources.LayoutResources.loading_dialog,
                    SdkResources.IdResources.dialog_container,
                    SdkResources.IdResources.dialog_icon,
                    SdkResources.IdResources.dialog_text,
                    msg,
                    iconRes, 0);
            return currentDialog;
        }

        public static Dialog showDialog(Context context, String msg) {
            // Same layout and arguments as showLoadingDialog: iconRes 0 gives the animated image.
            currentDialog = createDialog(context,
                    SdkResources.LayoutResources.loading_dialog,
                    SdkResources.IdResources.dialog_container,
                    SdkResources.IdResources.dialog_icon,
                    SdkResources.IdResources.dialog_text,
                    msg,
                    0, 0);
            return currentDialog;
        }


        /**
         * Shows whatever currentDialog was last built, so one of the builders here must run first;
         * it then queues message 1000 for the handler after time milliseconds.
         */
        public static void showDelayed(int time) {
            currentDialog.show();
            handler.sendEmptyMessageDelayed(1000, time);
        }

        public static void setCallback(DialogCallback dialogCallback) {
            callback = dialogCallback;
        }

        public static Dialog showLoadingDialog(Context context, String msg) {
            currentDialog = createDialog(context,
                    SdkResources.LayoutResources.loading_dialog,
                    SdkResources.IdResources.dialog_container,
                    SdkResources.IdResources.dialog_icon,
                    SdkResources.IdResources.dialog_text,
                    msg,
                    0, 0);
            return currentDialog;
        }

        public static Dialog showButtonDialog(Context context, String msg) {
            // The with-close layout makes createDialog attach CloseClickListener to the
            // dialog_close image.
            currentDialog = createDialog(context,
                    SdkResources.LayoutResources.loading_dialog_with_close,
                    SdkResources.IdResources.dialog_container,
                    SdkResources.IdResources.dialog_icon,
                    SdkResources.IdResources.dialog_text,
                    msg,
                    0, SdkResources.IdResources.dialog_close);
            return currentDialog;
        }
    }
}
