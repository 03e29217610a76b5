package c.a.a.a.f;

import android.app.Activity;

/**
 * Stand-in for a Google Play services task (part of the sign-in and game services, not rebuilt
 * here). Its work is done when it is made, so listeners are called as they are added.
 */
public class h<T> {
    private final boolean successful;
    private final T result;

    public h(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean e() {
        return successful;
    }

    public T b() {
        return result;
    }

    public void a(Activity activity, c_2<T> listener) {
        listener.onComplete(this);
    }

    public void a(e_2<T> listener) {
        if (successful) {
            listener.onSuccess(result);
        }
    }
}
