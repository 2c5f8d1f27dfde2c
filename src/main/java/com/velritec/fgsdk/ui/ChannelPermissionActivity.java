/*
 * Gates entry to a subclass-chosen activity behind runtime permissions. onCreate shows the layout
 * and an optional image, then takes the subclass's permission list. It either jumps straight to
 * the target or hands the list to the PermissionUtils helper, whose grant callback opens the
 * target. Results from the system permission prompt and from the settings page are forwarded to
 * that same helper, so it has to exist before they arrive. The back key is caught and replaced by
 * a confirm dialog that either kills the process or just closes the dialog.
 */
package com.velritec.fgsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.velritec.fgsdk.SdkResources;
import com.velritec.fgsdk.utils.ConfirmDialog;
import com.raldania.gamecenter.permission.PermissionUtils;

/**
 * 渠道权限
 */
public abstract class ChannelPermissionActivity extends Activity {

    /**
     * Same object as this, set in onCreate and used as the Intent context in startTargetActivity.
     */
    private Activity activity;

    /**
     * Null when PermissionUtils.getInstance returns null; permission requests are then skipped and
     * no results are forwarded.
     */
    private PermissionUtils permissionUtils;

    /**
     * Cached result of getPermissions(); an empty array means there is nothing to request.
     */
    private String[] permissions;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings page's request code is forwarded to the permission helper. Any other
        // result is ignored, and nothing is forwarded when the helper is null.
        switch (requestCode) {
            case PermissionUtils.REQUEST_SETTINGS:
                if (permissionUtils != null) {
                    permissionUtils.onActivityResult();
                }
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(SdkResources.LayoutResources.channel_permission);

        ImageView imageView = (ImageView) findViewById(SdkResources.IdResources.channel_permission_image);
        // Zero means the subclass supplies no image, so the image the layout already has is kept.
        if (getImageResId() != 0) {
            imageView.setImageResource(getImageResId());
        }

        permissions = getPermissions();
        permissionUtils = PermissionUtils.getInstance(this);
        // With no helper or an empty list the target opens at once, and the return keeps the
        // request chain below from running.
        if (permissionUtils == null || permissions.length <= 0) {
            startTargetActivity();
            return;
        }
        // Only a full grant opens the target; onUnGranted and onCompleted are empty here, so on
        // refusal this callback leaves the activity on this screen.
        permissionUtils.permission(permissions).allowRationale(true)
                .rationale(new PermissionUtils.Rationale())
                .callback(new PermissionUtils.PermissionGrant() {
                    @Override
                    public void onPermissionGranted() {
                        startTargetActivity();
                    }

                    @Override
                    public void onUnGranted() {

                    }

                    @Override
                    public void onCompleted() {

                    }
                })
                .start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back so the activity is not closed; the exit dialog decides
        // instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every request code is forwarded, but the code, permissions and grant results themselves
        // are not passed to the helper.
        if (permissionUtils != null) {
            permissionUtils.requestPermissionResult();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Activity class opened once permissions are granted or not needed.
     */
    public abstract Class getTargetActivity();

    /**
     * Drawable resource for the layout's image, or 0 for none.
     */
    public abstract int getImageResId();

    /**
     * Permissions to request; an empty array skips the request step.
     */
    public abstract String[] getPermissions();

    private void exitApp(View v) {
        // finish() runs first, then killProcess ends the whole app process, not only this
        // activity.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static void dismissDialog(final ConfirmDialog commonDialog, View v) {
        commonDialog.dismiss();
    }

    /**
     * Opens the target with no transition animation and finishes this activity, so back from the
     * target does not return here.
     */
    final void startTargetActivity() {
        startActivity(new Intent(activity, getTargetActivity()));
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Confirm runs exitApp and cancel only dismisses; all three texts come from string resources.
     */
    private void showExitDialog() {
        final ConfirmDialog commonDialog = new ConfirmDialog(this);
        commonDialog.show(getString(SdkResources.StringResources.exit_message), getString(SdkResources.StringResources.exit_confirm), getString(SdkResources.StringResources.exit_cancel), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                exitApp(v);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismissDialog(commonDialog, v);
            }
        });

    }

}
