// Stand-in for the brinotia QQ/WeChat sign-in client: sign-in result listener.
package com.brinotia.sns;

import com.brinotia.sns.model.LoginToken;

public interface LoginListener {
    void onSuccess(LoginToken token);

    void onError(String errorMsg);
}
