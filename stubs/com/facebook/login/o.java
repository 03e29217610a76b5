package com.facebook.login;

/**
 * Stand-in for a Facebook login result (a sign-in service, not rebuilt here). Nothing calls the
 * code that reads it.
 */
public class o {
    public void a() {
    }
}
