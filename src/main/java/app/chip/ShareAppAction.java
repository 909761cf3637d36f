/*
 * Click handler whose index picks an action on the main activity. 0 starts the disable_ads
 * purchase, and 1 launches an update check in the lifecycle scope. 2 and 3 both open the review
 * flow. Any other index builds a plain-text share intent and shows it in a chooser. Every branch
 * casts the stored BannerAdSink to MainActivity, so any other implementation fails with
 * ClassCastException.
 */
package app.chip;

import app.banner.BannerAdSink;
import kotlin.Unit;
import app.main.UpdateCheckJob;

import com.garrilia.media.MainActivity;
import com.garrilia.player.R;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

public final class ShareAppAction implements Function0 {
    public final int index;
    public final BannerAdSink activity;

    public ShareAppAction(BannerAdSink mainActivity, int i) {
        this.index = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BannerAdSink mainActivity = this.activity;
        switch (index) {
            case 0:
                ((MainActivity) mainActivity).purchase("disable_ads");
                break;
            case 1:
                MainActivity mainActivity2 = (MainActivity) mainActivity;
                // The UpdateCheckJob runs in the activity's lifecycle scope with default start, so
                // it is cancelled when that scope ends.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateCheckJob(mainActivity2, true));
                break;
            case 2:
                ((MainActivity) mainActivity).launchReview();
                break;
            case 3:
                ((MainActivity) mainActivity).launchReview();
                break;
            default:
                MainActivity mainActivity3 = (MainActivity) mainActivity;
                Intent addFlags = new Intent().setAction("android.intent.action.SEND");
                // The calling package and calling activity are recorded under both the androidx
                // and the support-library extra keys.
                addFlags.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", mainActivity3.getPackageName());
                addFlags.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", mainActivity3.getPackageName());
                addFlags.addFlags(524288);
                Context context = mainActivity3;
                // Walks base contexts until it finds an Activity. Reaching a non-wrapper yields
                // null, and the calling-activity extras are then left out.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        context = null;
                        break;
                    } else if (context instanceof Activity) {
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
                Activity activity = (Activity) context;
                if (activity != null) {
                    ComponentName componentName = activity.getComponentName();
                    addFlags.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    addFlags.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                addFlags.setType("text/plain");
                String string = mainActivity3.getString(R.string.app_name);
                // The text is the share_app_desc_s string with its single format argument filled
                // in, and the chooser title is the app name.
                addFlags.putExtra("android.intent.extra.TEXT", (CharSequence) mainActivity3.getString(R.string.share_app_desc_s, "market://details?id=org.example.audioapp"));
                addFlags.setAction("android.intent.action.SEND");
                // The stream extra and clip data are removed and bit 0 of the flags is cleared, so
                // the intent carries only text.
                addFlags.removeExtra("android.intent.extra.STREAM");
                addFlags.setClipData(null);
                addFlags.setFlags(addFlags.getFlags() & -2);
                mainActivity3.startActivity(Intent.createChooser(addFlags, string));
                break;
        }
        return unit;
    }
}
