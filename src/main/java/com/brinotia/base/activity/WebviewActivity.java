/*
 * Displays the page whose URL arrives in the param_1 extra, in a WebView with JavaScript and DOM
 * storage enabled. It keeps the current URL and page title, so the header shows the title and the
 * share button sends both. Timers pause and resume with the activity, and the WebView is destroyed
 * before the activity. The back key walks the page history before closing the screen.
 */
package com.brinotia.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinotia.base.R;
import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.component.ShareDialog;
import com.brinotia.base.util.StringUtil;

public class WebviewActivity extends BaseActivity {

    protected WebView myWebView;
    protected String myurl, mytitle;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHomePage();
    }

    protected void initHomePage() {
        // A subclass can override initHomePage to supply a URL from elsewhere and pass it to
        // handleWebViewLayout.
        myurl = getIntent().getStringExtra("param_1");
        handleWebViewLayout(myurl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void handleWebViewLayout(String myurl) {
        this.myurl = myurl;
        myWebView = (WebView) findViewById(R.id.wv_online_help);
        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebviewActivity.this.myurl = url;
                view.loadUrl(WebviewActivity.this.myurl);
                return true;
            }
        });

        // When a page finishes, the stored URL becomes the one actually loaded, after any
        // redirects, and a non-empty title replaces the header; an empty title leaves the previous
        // header in place.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebviewActivity.this.myurl = url;
                final String title = view.getTitle();
                if (!StringUtil.isEmpty(title)) {
                    mytitle = title;
                    setHeaderText(mytitle);
                }
            }
        });

        myWebView.loadUrl(myurl);

    }

    public void onRightClick(View v) {
        // mytitle stays null until a page finishes with a non-empty title, so an early share
        // passes a null title.
        new ShareDialog(this, myurl, mytitle, null).show();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_aiword_webview;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != myWebView) {
            myWebView.onPause();
            // pauseTimers applies to every WebView in the process, so it is paired with
            // resumeTimers in onResume.
            myWebView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != myWebView) {
            myWebView.resumeTimers();
            myWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy and set to null, so the null checks in the lifecycle
        // and key handlers skip it afterwards.
        if (myWebView != null) {
            myWebView.destroy();
            myWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (myWebView != null && myWebView.canGoBack()) {
                        myWebView.goBack();
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The back key is always consumed: it goes back one page when history allows, and
                // otherwise finishes the activity.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
