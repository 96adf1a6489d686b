/*
 * Shows the privacy policy and user agreement through AiwordDialog. One method builds a two-button
 * consent dialog that reports the choice to a listener, and the other two open plain tip dialogs.
 */
package com.brinotia.base.component;

import android.app.Activity;

import com.brinotia.base.R;
import com.dralelix.primenglish.config.Constants;

/**
 * 隐私政策与用户协议弹窗
 */
public class PolicyDialog {

    /**
     * 启动时的同意弹窗：同意走 listener.submit()，不同意走 listener.cancel()。
     * It cannot be dismissed with back or an outside touch, so one of the two always runs.
     */
    public static void showDialog(Activity activity, AiwordDialog.DialogListener listener) {
        AiwordDialog.DialogConfig config = new AiwordDialog.DialogConfig();
        config.title = activity.getString(R.string.policy_title);
        // The policy body is a code constant, while the title and the button labels come from
        // string resources.
        config.content = Constants.PRIVACY_POLICY_CONTENT;
        config.action = activity.getString(R.string.policy_agree);
        config.cancel = activity.getString(R.string.policy_disagree);
        AiwordDialog dialog = new AiwordDialog(activity, config, listener);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * This uses the same title and policy text as the consent dialog but goes through
     * showTipDialog, so there is no listener to call back.
     */
    public static void showPrivacyPolicy(Activity activity) {
        AiwordDialog.showTipDialog(activity, activity.getString(R.string.policy_title), Constants.PRIVACY_POLICY_CONTENT);
    }

    public static void showUserAgreement(Activity activity) {
        AiwordDialog.showTipDialog(activity, activity.getString(R.string.user_agreement_title), activity.getString(R.string.user_agreement_content));
    }
}
