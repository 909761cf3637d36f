/*
 * Starts a banner, interstitial or rewarded ad load through one of two loader families, Gma or
 * Unity, chosen by the adType fixed at construction. Each of the three overrides casts the shared
 * adObject to the chosen family's object type and builds the matching loader with the inherited
 * field d. It then wraps the loader and an action number in a TextOptions and hands it to
 * UiUtils.postToMainThread. adObject has to hold an object of the right type before any load
 * method is called.
 */
package app.ads.scar;

import runnables.TextOptions;

import admetadata.AdRequest;

import android.content.Context;
import android.widget.RelativeLayout;

import app.ui.util.UiUtils;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import gmaads.GmaAdObject;

import gmaloaders.AdLoader;
import gmaloaders.GmaBannerLoader;
import gmaloaders.GmaInterstitialListener;
import gmaloaders.GmaInterstitialLoader;
import gmaloaders.GmaRewardedListener;
import gmaloaders.GmaRewardedLoader;

import unityads.UnityAdObject;

import unityloaders.UnityBannerLoader;
import unityloaders.UnityInterstitialListener;
import unityloaders.UnityInterstitialLoader;
import unityloaders.UnityRewardedListener;
import unityloaders.UnityRewardedLoader;

public final class ScarAdapter extends f_2 {
    /**
     * 0 selects the Gma loaders, and every other value selects the Unity loaders, because each
     * switch has only case 0 and a default.
     */
    public final int adType;
    /**
     * Cast to GmaAdObject when adType is 0 and to UnityAdObject otherwise. An object of the other
     * type throws ClassCastException when a load starts, while null is passed to the loader as it
     * is.
     */
    public Object adObject;

    public ScarAdapter(c_2 adapterImpl, int adType) {
        super(adapterImpl);
        this.adType = adType;
    }

    /**
     * Banner load. Unlike the other two methods, it passes the handler straight into the loader's
     * constructor instead of wrapping it in a listener.
     */
    @Override
    public final void a(Context context, RelativeLayout layout, AdRequest adManagerAdRequest, int nWidth, int nHeight, ScarBannerAdHandler adHandler) {
        switch (this.adType) {
            case 0:
                GmaBannerLoader loader = new GmaBannerLoader(context, layout, (GmaAdObject) this.adObject, adManagerAdRequest, nWidth, nHeight, (c_2) this.d, adHandler);
                // Each of the six branches passes its own number (23, 24, 25, 27, 28, 29), and
                // TextOptions receives it together with the loader.
                final int gmaAction = 25;
                UiUtils.postToMainThread(new TextOptions(loader, gmaAction));
                break;
            default:
                UnityBannerLoader loader2 = new UnityBannerLoader(context, layout, (UnityAdObject) this.adObject, adManagerAdRequest, nWidth, nHeight, (c_2) this.d, adHandler);
                final int unityAction = 29;
                UiUtils.postToMainThread(new TextOptions(loader2, unityAction));
                break;
        }
    }

    @Override
    public final void b(Context context, AdRequest adManagerAdRequest, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        switch (this.adType) {
            case 0:
                // The last constructor argument is 0 on the Gma side and 1 on the Unity side, in
                // both the interstitial and the rewarded loads.
                AdLoader gmaInterstitialLoader = new GmaInterstitialLoader(context, adManagerAdRequest, (GmaAdObject) this.adObject, (c_2) this.d, 0);
                GmaInterstitialListener gmaInterstitialListener = new GmaInterstitialListener(scarInterstitialAdHandler);
                // The listener is attached before posting, so it is already in place when the
                // posted action runs the loader.
                gmaInterstitialLoader.listener = gmaInterstitialListener;
                final int gmaAction = 23;
                UiUtils.postToMainThread(new TextOptions(gmaInterstitialLoader, gmaAction));
                break;
            default:
                AdLoader unityInterstitialLoader = new UnityInterstitialLoader(context, adManagerAdRequest, (UnityAdObject) this.adObject, (c_2) this.d, 1);
                UnityInterstitialListener unityInterstitialListener = new UnityInterstitialListener(scarInterstitialAdHandler);
                unityInterstitialLoader.listener = unityInterstitialListener;
                final int unityAction = 27;
                UiUtils.postToMainThread(new TextOptions(unityInterstitialLoader, unityAction));
                break;
        }
    }

    /**
     * Rewarded load. It follows the same steps as b, using the rewarded loaders and a listener
     * that wraps scarRewardedAdHandler.
     */
    @Override
    public final void c(Context context, AdRequest adManagerAdRequest, ScarRewardedAdHandler scarRewardedAdHandler) {
        switch (this.adType) {
            case 0:
                AdLoader gmaRewardedLoader = new GmaRewardedLoader(context, adManagerAdRequest, (GmaAdObject) this.adObject, (c_2) this.d, 0);
                GmaRewardedListener gmaRewardedListener = new GmaRewardedListener(scarRewardedAdHandler);
                gmaRewardedLoader.listener = gmaRewardedListener;
                final int gmaAction = 24;
                UiUtils.postToMainThread(new TextOptions(gmaRewardedLoader, gmaAction));
                break;
            default:
                AdLoader unityRewardedLoader = new UnityRewardedLoader(context, adManagerAdRequest, (UnityAdObject) this.adObject, (c_2) this.d, 1);
                UnityRewardedListener unityRewardedListener = new UnityRewardedListener(scarRewardedAdHandler);
                unityRewardedLoader.listener = unityRewardedListener;
                final int unityAction = 28;
                UiUtils.postToMainThread(new TextOptions(unityRewardedLoader, unityAction));
                break;
        }
    }
}
