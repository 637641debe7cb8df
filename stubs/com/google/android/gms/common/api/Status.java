// Stand-in for Google Play services' com.google.android.gms.common.api.Status, which is not part of
// this build. It carries the status code and message of a failed in-app review request.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int statusCode;
    public final String statusMessage;

    /**
     * The resolution and connection result are dropped, unlike Play services' Status, which keeps
     * them.
     */
    public Status(int statusCode, String statusMessage, PendingIntent resolution, Object connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
