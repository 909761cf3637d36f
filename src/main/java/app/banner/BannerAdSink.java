/*
 * Callback contract that receives the Android view holding a banner ad.
 */
package app.banner;

import android.view.View;

public interface BannerAdSink {
    void setBannerAd(View view);
}
