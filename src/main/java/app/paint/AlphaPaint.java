/*
 * Paint subclass with three constructors. The no-argument and PorterDuff constructors fix kind at
 * 0, while the flags constructor takes kind from the caller. The overrides of setAlpha and
 * setTextLocales switch on that value.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class AlphaPaint extends Paint {
    // 0 clamps alpha and skips text locales; any other value keeps plain Paint behaviour
    public final int kind;

    public AlphaPaint() {
        super();
        kind = 0;
    }

    public AlphaPaint(int flags, int kind) {
        super(flags);
        this.kind = kind;
    }

    public AlphaPaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the given mode is then installed as a
        // PorterDuffXfermode.
        super(1);
        kind = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    private final void ignoreTextLocales(LocaleList list) {}

    @Override
    public void setAlpha(int alpha) {
        switch (kind) {
            case 0:
                // Below API 30 the clamped alpha is written into the top byte of the color and the
                // RGB bits are kept; for example, alpha 300 on 0x00FF0000 gives 0xFFFF0000.
                if (Build.VERSION.SDK_INT < 30) {
                    int currentColor = getColor();
                    setColor((Math.max(0, Math.min(255, alpha)) << 24) | (currentColor & 16777215));
                } else {
                    // From API 30 the clamped value goes to Paint.setAlpha.
                    super.setAlpha(Math.max(0, Math.min(255, alpha)));
                }
                return;
            default:
                // Other kinds pass alpha through unclamped.
                super.setAlpha(alpha);
                return;
        }
    }

    @Override
    public void setTextLocales(LocaleList list) {
        switch (kind) {
            case 0:
                break;
            default:
                super.setTextLocales(list);
                break;
        }
    }
}
