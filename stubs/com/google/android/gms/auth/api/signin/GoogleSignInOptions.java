package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's options (a sign-in service, not rebuilt here). p is the options
 * for signing in to games.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions p = new GoogleSignInOptions();
}
