package com.dralelix.primenglish.wxapi;

import com.brinotia.sns.WeixinCallbackActivity;

/**
 * 微信回调页面
 */
public class WXEntryActivity extends WeixinCallbackActivity {
}
