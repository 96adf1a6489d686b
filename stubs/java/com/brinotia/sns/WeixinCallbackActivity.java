// Stand-in for the brinotia QQ/WeChat sign-in client: WeChat callback screen; there is never a callback, so it closes at once.
package com.brinotia.sns;

import android.app.Activity;
import android.os.Bundle;

public class WeixinCallbackActivity extends Activity {

    public WeixinCallbackActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
