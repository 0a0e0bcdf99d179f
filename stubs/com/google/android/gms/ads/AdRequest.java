// Stand-in for the ad service's ad request (an ad service is not rebuilt here): built empty and
// handed to AdView.loadAd.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
