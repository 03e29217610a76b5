package c.a.a.a.a.a;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.e_2;

/**
 * Stand-in for Google sign-in's result reader (a sign-in service, not rebuilt here). A result is a
 * success only when an account is signed in; a failure carries the status message that the
 * returned intent holds under STATUS_MESSAGE, if any.
 */
public class a_2 {
    public static final String STATUS_MESSAGE = "statusMessage";
    public static final a_2 f = new a_2();

    public e_2 a(Intent data) {
        return new e_2(com.google.android.gms.auth.api.signin.a_2.a(null),
                data == null ? null : data.getStringExtra(STATUS_MESSAGE));
    }
}
