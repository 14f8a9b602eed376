/*
 * Stand-in for Google Play services' API client (no Play services here). The app only declares a
 * field of this type and calls nothing on it.
 */
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
