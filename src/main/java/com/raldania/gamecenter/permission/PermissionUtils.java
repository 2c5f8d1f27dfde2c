/*
 * Runtime permission checks set up through chained setters and run by start. start and both result
 * handlers recompute what is still missing from the activity itself, ignoring the result arrays.
 * Each check ends in granted or unGranted, and both follow with onCompleted. A refusal goes to the
 * Rationale dialog only when allowRationale is set and a Rationale was given. Its confirm button
 * opens the app's settings page, and that page's return finishes the flow once routed to
 * onActivityResult.
 */
package com.raldania.gamecenter.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.velritec.fgsdk.SdkResources;
import com.velritec.fgsdk.utils.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to a PermissionGrant. The activity forwards
 * onRequestPermissionsResult to requestPermissionResult and the settings page's result (request
 * code 1100) to onActivityResult.
 */
public class PermissionUtils {

    /**
     * Request code passed to requestPermissions for the system permission prompt.
     */
    private static final int REQUEST_PERMISSIONS = 1000;

    /**
     * Public so the activity can match the settings page's result before calling onActivityResult.
     */
    public static final int REQUEST_SETTINGS = 1100;

    private final Activity activity;

    /**
     * Empty by default, so start without permission(...) finds nothing missing and reports granted
     * at once.
     */
    private String[] permissions = new String[0];

    private boolean allowRationale;

    private Rationale rationale;

    private PermissionGrant grant;

    private PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null below API 23, where runtime permissions don't exist.
     */
    public static PermissionUtils getInstance(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return new PermissionUtils(activity);
    }

    public PermissionUtils permission(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionUtils allowRationale(boolean allowRationale) {
        this.allowRationale = allowRationale;
        return this;
    }

    public PermissionUtils rationale(Rationale rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionUtils callback(PermissionGrant grant) {
        this.grant = grant;
        return this;
    }

    /**
     * Only the missing permissions are requested; when none are missing the callback runs before
     * start returns.
     */
    public void start() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            granted();
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    public void requestPermissionResult() {
        // Checking the activity again means a permission granted by any route counts, not just
        // this prompt.
        if (missing().isEmpty()) {
            granted();
        } else if (allowRationale && rationale != null) {
            // The rationale path does not call onCompleted here; that waits for the dialog's
            // cancel or the settings result.
            rationale.explain(this);
        } else {
            unGranted();
        }
    }

    /**
     * Back from the settings page: checks again.
     */
    public void onActivityResult() {
        // No rationale on this path, so a permission still refused after the settings page ends
        // the flow as unGranted.
        if (missing().isEmpty()) {
            granted();
        } else {
            unGranted();
        }
    }

    /**
     * Keeps the order of permissions, e.g. with CAMERA granted and READ_PHONE_STATE denied it
     * returns only READ_PHONE_STATE.
     */
    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * grant must be set through callback before start; onCompleted always comes after the outcome.
     */
    private void granted() {
        grant.onPermissionGranted();
        grant.onCompleted();
    }

    private void unGranted() {
        grant.onUnGranted();
        grant.onCompleted();
    }

    /**
     * Explains a refusal in a dialog: confirm opens the app's settings page, cancel ends in
     * onUnGranted.
     */
    public static class Rationale {

        /**
         * Package-private, so only PermissionUtils can call it; it reads the outer instance's
         * private activity.
         */
        void explain(final PermissionUtils utils) {
            final Activity activity = utils.activity;
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.show(activity.getString(SdkResources.StringResources.permission_rationale),
                    activity.getString(SdkResources.StringResources.permission_settings),
                    activity.getString(SdkResources.StringResources.exit_cancel), v -> {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        // The result returns with REQUEST_SETTINGS and must reach onActivityResult
                        // for the flow to finish.
                        activity.startActivityForResult(intent, REQUEST_SETTINGS);
                    }, v -> {
                        dialog.dismiss();
                        // Cancel ends like a plain refusal: onUnGranted, then onCompleted.
                        utils.unGranted();
                    });
        }
    }

    public interface PermissionGrant {
        void onPermissionGranted();

        void onUnGranted();

        void onCompleted();
    }
}
