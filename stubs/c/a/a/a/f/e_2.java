package c.a.a.a.f;

/**
 * Stand-in for a Google Play services task's success listener (not rebuilt here).
 */
public interface e_2<T> {
    void onSuccess(T result);
}
