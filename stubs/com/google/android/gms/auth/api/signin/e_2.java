package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a Google sign-in result (a sign-in service, not rebuilt here): b() success, a()
 * its account, J() its status.
 */
public class e_2 {
    private final GoogleSignInAccount account;
    private final Status status;

    public e_2(GoogleSignInAccount account, String statusMessage) {
        this.account = account;
        this.status = new Status(statusMessage);
    }

    public boolean b() {
        return account != null;
    }

    public GoogleSignInAccount a() {
        return account;
    }

    public Status J() {
        return status;
    }

    public static class Status {
        private final String message;

        Status(String message) {
            this.message = message;
        }

        /** The status message, or null. */
        public String Y() {
            return message;
        }
    }
}
