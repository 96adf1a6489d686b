/*
 * Shows the about screen with its header and a version label, and handles the screen's actions.
 * Those actions copy a public account name to the clipboard and open WeChat, open the website,
 * show the privacy or agreement dialogs, and open a QQ chat or QQ group join page. Each external
 * action builds an Intent and starts it.
 */
package com.brinotia.base.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinotia.base.R;
import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.component.PolicyDialog;
import com.brinotia.base.util.AiwordUtils;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.L;
import com.brinotia.base.util.ToastUtil;

/**
 * 关于活动页
 */

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText(getString(R.string.setting_about));
        TextView tvVersion = findViewById(R.id.tv_version);
        // The label reads 版本： followed by the version name; debug builds append a dash and the
        // channel.
        String versionText = "版本：" + AppUtils.getVersionName(getApplicationContext());
        if(L.DEBUG)
            versionText += "-" + AppUtils.getChannel(getApplicationContext());
        tvVersion.setText(versionText);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initTheme() {
        AiwordUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_style), getResources().getBoolean(R.bool.default_status_bar_light));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_about;
    }

    /**
     * 复制微信公众号名称并打开微信
     */
    public void copyWechat(View v){
        // The copy toast is shown before the launch attempt, so it appears even when WeChat is
        // missing, and the not-installed toast then follows it.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primeClip = ClipData.newPlainText("wechat","示例公众号");
        cmb.setPrimaryClip(primeClip);
        ToastUtil.showSystemLongToast(getApplicationContext(),"已复制，搜索并关注我们吧！");
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets WeChat's launcher activity explicitly; if that package is not installed,
            // startActivity throws ActivityNotFoundException, which is caught below.
            ComponentName cn = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showSystemLongToast(getApplicationContext(),"检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * 打开官方网站
     */
    public void openWebsite(View v){
        Uri uri = Uri.parse("http://www.appservice.example");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 打开安全说明
     */
    public void openSecurity(View v){
        PolicyDialog.showPrivacyPolicy(this);
    }

    /**
     * 打开用户协议
     */
    public void openUserAgreement(View v){
        PolicyDialog.showUserAgreement(this);
    }

    /**
     * 打开QQ
     */
    public void openQQ(View v){
        try{
            // Opens a QQ chat with a fixed account through the mqqwpa scheme; any failure, such as
            // no app handling the scheme, is ignored.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
        }catch (Exception e){
        }
    }

    /**
     * 加入QQ群
     */
    public void joinQQ(View v) {
        // The group key comes from a string resource; the boolean result of joinQQGroup is
        // discarded here.
        joinQQGroup(getStringResource(R.string.defualt_qq_group_key));
    }

    @Override
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The inner join link is already percent-encoded inside the url parameter, and the key is
        // appended raw after its encoded k= part.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // Returns true once the Intent starts and false on any exception, e.g. when no installed
        // app handles the mqqopensdkapi scheme.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
