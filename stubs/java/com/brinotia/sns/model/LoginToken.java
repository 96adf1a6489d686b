// Stand-in for the brinotia QQ/WeChat sign-in client: a sign-in token (never produced, since sign-in always fails).
package com.brinotia.sns.model;

public class LoginToken {
    private final ShareType platform;

    public LoginToken(ShareType platform) {
        this.platform = platform;
    }

    public ShareType getPlatform() {
        return platform;
    }
}
