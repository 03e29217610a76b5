package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google sign-in (a sign-in service, not rebuilt here). Nobody is signed in until a
 * test's own call to signIn signs an account in.
 */
public class GoogleSignIn {
    private static GoogleSignInAccount signedIn;

    /** For tests only: signs the account in, or signs out with null. */
    public static void signIn(GoogleSignInAccount account) {
        signedIn = account;
    }

    /** The signed-in account, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
