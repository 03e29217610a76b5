package c.a.a.a.f;

/**
 * Stand-in for a Google Play services task's completion listener (not rebuilt here).
 */
public interface c_2<T> {
    void onComplete(h<T> task);
}
