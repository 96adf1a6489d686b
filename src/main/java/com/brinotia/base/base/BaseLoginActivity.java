/*
 * Runs the login screen. The WeChat or QQ button starts that SDK's login, and the token goes to
 * fetchUserInfo, which asks the matching platform for the user. The user then goes to
 * processLoginUser. Any error on the way shows a toast and calls loginDone, which finishes the
 * screen; the success path does not call loginDone.
 */
package com.brinotia.base.base;

import android.os.Bundle;
import android.view.View;

import com.brinotia.base.R;
import com.brinotia.base.util.AiwordUtils;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.sns.FetchUserListener;
import com.brinotia.sns.LoginListener;
import com.brinotia.sns.QQManager;
import com.brinotia.sns.WeixinManager;
import com.brinotia.sns.model.LoginToken;
import com.brinotia.sns.model.LoginUser;
import com.brinotia.sns.model.ShareType;

public class BaseLoginActivity extends BaseActivity {

    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onSuccess(LoginToken token) {
            fetchUserInfo(token);
        }

        @Override
        public void onError(String errorMsg) {
            ToastUtil.showSystemLongToast(getApplicationContext(), "登录失败" + errorMsg);
            loginDone();
        }
    };
    private FetchUserListener userListener = new FetchUserListener() {
        @Override
        public void onSuccess(LoginUser data) {
            processLoginUser(data);
        }

        @Override
        public void onError(String errorMsg) {
            ToastUtil.showSystemLongToast(getApplicationContext(), errorMsg);
            loginDone();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Button visibility follows the overridable enable hooks. With the defaults only WeChat
        // shows, and the admin section is always hidden.
        changeVisibility(R.id.rl_weixin_login, isWechatEnable()?View.VISIBLE:View.GONE);
        changeVisibility(R.id.rl_qq_login, isQQEnable()?View.VISIBLE:View.GONE);
        changeVisibility(R.id.ll_show_local, isLocalEnable()?View.VISIBLE:View.GONE);
        changeVisibility(R.id.ll_show_admin, View.GONE);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTheme() {
        AiwordUtils.setStatusBarTransparent(this, true);
    }

    public void showAnonymous(View view) {

    }

    /**
     * Passed to QQManager.login; false by default.
     */
    public boolean fetchUnionId() {
        return false;
    }

    public void showUnion(View view) {

    }



    public void showWechat(View view) {
        WeixinManager.login(getApplicationContext(), loginListener);
    }

    /**
     * QQ login takes the activity itself, and BaseActivity forwards onActivityResult to QQManager.
     * WeChat login only gets the application context.
     */
    public void showQQ(View view) {
        QQManager.login(this, loginListener, fetchUnionId());
    }

    public void showDevice(View view) {

    }

    /**
     * Token platforms other than WeChat or QQ end the login without fetching a user.
     */
    public void fetchUserInfo(LoginToken loginToken) {
        if (loginToken.getPlatform() == ShareType.WEIXIN) {
            WeixinManager.fetchUserInfo(loginToken, userListener);
        } else if (loginToken.getPlatform() == ShareType.QQ) {
            QQManager.fetchUserInfo(getApplicationContext(), loginToken, userListener);
        } else {
            loginDone();
        }
    }

    /**
     * An empty hook that receives the fetched user. Nothing else runs on success.
     */
    protected void processLoginUser(LoginUser loginUser) {
    }

    protected void loginDone() {
        finish();
    }

    protected boolean isLocalEnable() {
        return false;
    }

    protected boolean isWechatEnable() {
        return true;
    }

    protected boolean isQQEnable() {
        return false;
    }
}
