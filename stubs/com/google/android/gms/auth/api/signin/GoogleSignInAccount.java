package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's account (a sign-in service, not rebuilt here): a signed-in player
 * known by an id.
 */
public class GoogleSignInAccount {
    private final String id;

    public GoogleSignInAccount(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount " + id;
    }
}
