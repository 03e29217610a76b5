package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for a Google sign-in result (a sign-in service, not rebuilt here): a success holds the
 * account, a failure a status with the message it was given.
 */
public class GoogleSignInResult {
    private final GoogleSignInAccount account;
    private final Status status;

    GoogleSignInResult(GoogleSignInAccount account, String statusMessage) {
        this.account = account;
        this.status = account != null ? Status.RESULT_SUCCESS
                : new Status(CommonStatusCodes.SIGN_IN_REQUIRED, statusMessage);
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public Status getStatus() {
        return status;
    }
}
