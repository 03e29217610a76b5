package com.facebook;

/**
 * Stand-in for a Facebook Graph response (a sign-in service, not rebuilt here).
 */
public class t {
}
