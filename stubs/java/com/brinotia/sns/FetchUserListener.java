// Stand-in for the brinotia QQ/WeChat sign-in client: user-info result listener.
package com.brinotia.sns;

import com.brinotia.sns.model.LoginUser;

public interface FetchUserListener {
    void onSuccess(LoginUser user);

    void onError(String errorMsg);
}
