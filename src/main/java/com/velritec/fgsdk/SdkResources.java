/*
 * Copies the generated R ids into int fields grouped by resource kind, so the SDK's screens and
 * dialogs name resources through SdkResources. A renamed or removed resource fails to compile here
 * rather than at each use.
 */
package com.velritec.fgsdk;

/**
 * The resource ids that the SDK's screens read, taken from the R that aapt makes from src/main/res.
 */
public final class SdkResources {

    /**
     * View ids passed to findViewById by the dialogs, e.g. message, positive_button and
     * negative_button by CustomMessageDialogBuilder, and phone_input, phone_clear, phone_send and
     * phone_cancel by PhoneNumberDialog.
     */
    public static final class IdResources {
        public static final int message = R.id.message;
        public static final int actionButton = R.id.actionButton;
        public static final int dateText = R.id.dateText;
        public static final int countdownView = R.id.countdownView;
        public static final int dialog_container = R.id.dialog_container;
        public static final int dialog_icon = R.id.dialog_icon;
        public static final int dialog_text = R.id.dialog_text;
        public static final int dialog_close = R.id.dialog_close;
        public static final int positive_button = R.id.positive_button;
        public static final int negative_button = R.id.negative_button;
        public static final int login_guest = R.id.login_guest;
        public static final int login_button = R.id.login_button;
        public static final int login_text = R.id.login_text;
        /**
         * code_box_1 to code_box_4 are the four code boxes; FourthCodeWatcher keys the last one's
         * entry by code_box_4.
         */
        public static final int code_box_1 = R.id.code_box_1;
        public static final int code_box_2 = R.id.code_box_2;
        public static final int code_box_3 = R.id.code_box_3;
        public static final int code_box_4 = R.id.code_box_4;
        public static final int phone_code_back = R.id.phone_code_back;
        public static final int phone_input = R.id.phone_input;
        public static final int phone_clear = R.id.phone_clear;
        public static final int phone_send = R.id.phone_send;
        public static final int phone_cancel = R.id.phone_cancel;
        public static final int channel_permission_image = R.id.channel_permission_image;
    }

    /**
     * Layouts inflated with a null parent, e.g. custom_message_dialog by
     * CustomMessageDialogBuilder.create and phone_number_dialog by PhoneNumberDialog.createDialog.
     */
    public static final class LayoutResources {
        /**
         * Field names don't always match the resource names: timedDialog maps timed_dialog and
         * countdownDialog maps countdown_dialog.
         */
        public static final int timedDialog = R.layout.timed_dialog;
        public static final int countdownDialog = R.layout.countdown_dialog;
        public static final int loading_dialog = R.layout.loading_dialog;
        public static final int loading_dialog_with_close = R.layout.loading_dialog_with_close;
        public static final int custom_message_dialog = R.layout.custom_message_dialog;
        public static final int login_dialog = R.layout.login_dialog;
        public static final int phone_code_dialog = R.layout.phone_code_dialog;
        public static final int phone_number_dialog = R.layout.phone_number_dialog;
        public static final int channel_permission = R.layout.channel_permission;
    }

    /**
     * Themes given to Dialog constructors; dialog_style is the one CustomMessageDialog and
     * PhoneNumberDialog use.
     */
    public static final class StyleResources {
        public static final int dialog_style = R.style.dialog_style;
        public static final int timedDialog = R.style.timedDialog;
        public static final int countdownDialog = R.style.countdownDialog;
    }

    /**
     * Ids read with getString; permission_rationale, permission_settings and exit_cancel supply
     * the Rationale dialog's message and its two buttons.
     */
    public static final class StringResources {
        public static final int entryDateFormat = R.string.entryDateFormat;
        public static final int guest_login_progress = R.string.guest_login_progress;
        public static final int exit_message = R.string.exit_message;
        public static final int exit_confirm = R.string.exit_confirm;
        public static final int exit_cancel = R.string.exit_cancel;
        public static final int permission_rationale = R.string.permission_rationale;
        public static final int permission_settings = R.string.permission_settings;
    }

    /**
     * The icon that ShowDialogCallbackTask passes to showDialogWithIcon.
     */
    public static final class DrawableResources {
        public static final int dialog_tip_icon = R.drawable.dialog_tip_icon;
    }

    /**
     * Animation id, kept here with the other ids.
     */
    public static final class AnimResources {
        public static final int loading = R.anim.loading;
    }
}
