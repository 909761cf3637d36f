/*
 * Reads elevation overlay settings from theme attributes of the given Context, and the screen
 * density, into immutable fields. Each attribute lookup passes false or 0 as its default.
 */
package app.theme;

import android.content.Context;

import com.garrilia.player.R;

import util.ListHelper;

import icons.ClockIcons;

public final class ElevationOverlayConfig {

   public static final int OVERLAY_ALPHA;

   public final boolean overlayEnabled;

   public final int overlayColor;

   public final int overlayAccentColor;

   public final int surfaceColor;

   public final float density;

   static {
      // Math.round turns 5.1000000000000005 into 5, so OVERLAY_ALPHA is 5.
      double raw = 5.1000000000000005;
      int rounded = (int)Math.round(raw);
      OVERLAY_ALPHA = rounded;
   }

   public ElevationOverlayConfig(Context context) {
      boolean enabled = ClockIcons.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
      int color = ListHelper.resolveColor(context, R.attr.elevationOverlayColor, 0);
      int accentColor = ListHelper.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
      int surface = ListHelper.resolveColor(context, R.attr.colorSurface, 0);
      // The density is the display scale factor taken from the context's resources.
      float screenDensity = context.getResources().getDisplayMetrics().density;
      this.overlayEnabled = enabled;
      this.overlayColor = color;
      this.overlayAccentColor = accentColor;
      this.surfaceColor = surface;
      this.density = screenDensity;
   }
}
