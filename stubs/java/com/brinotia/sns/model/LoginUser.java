// Stand-in for the brinotia QQ/WeChat sign-in client: a signed-in user; opaque, never produced.
package com.brinotia.sns.model;

public class LoginUser {
}
