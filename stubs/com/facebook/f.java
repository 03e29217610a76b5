package com.facebook;

/**
 * Stand-in for Facebook login's callback manager (a sign-in service, not rebuilt here).
 */
public interface f {
}
