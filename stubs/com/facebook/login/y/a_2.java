package com.facebook.login.y;

/**
 * Stand-in for the Facebook login button (a sign-in service, not rebuilt here).
 */
public class a_2 {
}
