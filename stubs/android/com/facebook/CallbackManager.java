/*
 * Stand-in for Facebook's callback manager (no Facebook sign-in here). The app only declares a
 * field of this type and calls nothing on it.
 */
package com.facebook;

public interface CallbackManager {
}
