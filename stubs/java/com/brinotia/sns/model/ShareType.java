// Stand-in for the brinotia QQ/WeChat sign-in client: the sign-in platforms.
package com.brinotia.sns.model;

public enum ShareType {
    WEIXIN,
    QQ
}
