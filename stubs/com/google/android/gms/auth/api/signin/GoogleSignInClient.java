package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import c.a.a.a.f.h;

/**
 * Stand-in for Google sign-in's client (a sign-in service, not rebuilt here).
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    /** Silent sign-in: succeeds only when an account is signed in. */
    public h<GoogleSignInAccount> j() {
        GoogleSignInAccount account = a_2.a(null);
        return new h<>(account != null, account);
    }

    /** The intent that opens the interactive sign-in screen. */
    public Intent i() {
        return new Intent(ACTION_SIGN_IN);
    }
}
