package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Stand-in for Google sign-in's result reader (a sign-in service, not rebuilt here). A result is a
 * success only when an account is signed in; a failure carries the status message that the
 * returned intent holds under STATUS_MESSAGE, if any.
 */
public class GoogleSignInApi {
    public static final String STATUS_MESSAGE = "statusMessage";

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(GoogleSignIn.getLastSignedInAccount(null),
                data == null ? null : data.getStringExtra(STATUS_MESSAGE));
    }
}
