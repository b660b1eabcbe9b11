// Stand-in for the InMobi ads SDK, an ad service that can't be reached here.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final String message;

    InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
