/*
 * Extracts a dominant color from a Drawable and stores it in a MutableState. The drawable is
 * rendered to a bitmap, shrunk if its pixel area exceeds 12544, and its pixels are split into
 * swatches by ColorCutter. The most populous swatch supplies the color, and each target is also
 * matched to its best-scoring swatch, with a swatch claimed by at most one target. When no swatch
 * exists, the constructor's long value is used instead. All of the work runs synchronously inside
 * invokeSuspend.
 */
package app.chip;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.core.graphics.drawable.DrawableKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import android.graphics.Bitmap;
import android.util.SparseBooleanArray;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import android.graphics.drawable.Drawable;

import graphics.Colors;


import androidx.collection.ArrayMap;
import java.util.Map;

public final class PaletteExtractionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the boxed result color, written once at the end of invokeSuspend.
     */
    public final MutableState state;
    public final Drawable source;
    /**
     * Fallback value, converted with Colors.toArgb when no swatch exists.
     */
    public final long time;

    public PaletteExtractionJob(Drawable imageSource, long j, MutableState mutableBooleanState, Continuation continuation) {
        super(2, continuation);
        this.source = imageSource;
        this.time = j;
        this.state = mutableBooleanState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        long j = this.time;
        MutableState mutableBooleanState = this.state;
        return new PaletteExtractionJob(this.source, j, mutableBooleanState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the whole extraction on the calling thread and returns Unit, discarding
        // invokeSuspend's result.
        PaletteExtractionJob job = (PaletteExtractionJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);

        Bitmap bitmap = DrawableKt.toBitmap(this.source, this.source.getIntrinsicWidth(), this.source.getIntrinsicHeight(), null);
        ArrayList targets = new ArrayList();
        ArrayList filters = new ArrayList();
        // A null or recycled bitmap ends extraction with IllegalArgumentException and leaves the
        // state unchanged.
        if (bitmap == null || bitmap.isRecycled()) {
            throw new IllegalArgumentException("Bitmap is not valid");
        } else {
            filters.add(palette.PixelFilters.defaultFilter);
            targets.add(palette.Target.vibrant);
            targets.add(palette.Target.lightVibrant);
            targets.add(palette.Target.darkVibrant);
            targets.add(palette.Target.muted);
            targets.add(palette.Target.lightMuted);
            targets.add(palette.Target.darkMuted);
            int d = 12544;

            int d2 = bitmap.getWidth();
            int d3 = bitmap.getHeight();
            int i = d2 * d3;
            double scaleRatio = -1.0d;
            // Only images larger than 12544 pixels are scaled. For example, 224x224 = 50176 gives
            // a ratio of sqrt(12544/50176) = 0.5, so the bitmap becomes 112x112 = 12544 pixels
            // with its aspect ratio kept.
            if (i > d) {
                scaleRatio = Math.sqrt(((double) d) / ((double) (d2 * d3)));
            }
            Bitmap scaledBitmap;
            if (scaleRatio <= 0.0d) {
                scaledBitmap = bitmap;
            } else {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                        (int) Math.ceil(bitmap.getWidth() * scaleRatio),
                        (int) Math.ceil(bitmap.getHeight() * scaleRatio), false);
            }
            int d4 = scaledBitmap.getWidth();
            int d5 = scaledBitmap.getHeight();
            int[] iArr = new int[(d4 * d5)];

            scaledBitmap.getPixels(iArr, 0, d4, 0, 0, d4, d5);

            palette.PixelFilter[] mFilters = null;
            if (!filters.isEmpty()) {
                mFilters = (palette.PixelFilter[]) filters.toArray(new palette.PixelFilter[filters.size()]);
            }
            palette.ColorCutter cutter = new palette.ColorCutter(iArr, mFilters);
            // The pixels are already copied into iArr, so the temporary scaled copy can be
            // recycled. The original bitmap is left alone.
            if (scaledBitmap != bitmap) {
                scaledBitmap.recycle();
            }
            ArrayList swatches = cutter.swatches;
            ArrayList itemList = (ArrayList) targets;

            SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
            Map mapBuilder = new ArrayMap(0);

            // The most populous swatch is the dominant one
            int size = swatches.size();
            // Starting at Integer.MIN_VALUE lets any population win. Among equal populations, the
            // first swatch in list order is kept.
            int i2 = Integer.MIN_VALUE;
            palette.Swatch mSwatch = null;
            for (int i4 = 0; i4 < size; i4++) {
                palette.Swatch sw = (palette.Swatch) swatches.get(i4);
                int d7 = sw.population;
                if (d7 > i2) {
                    mSwatch = sw;
                    i2 = d7;
                }
            }
            int size2 = itemList.size();

            for (int i5 = 0; i5 < size2; i5++) {
                palette.Target target = (palette.Target) itemList.get(i5);

                float[] fArr2 = target.weights;

                // Positive weights are normalized in place to sum to 1, so {1, 2, 1} becomes
                // {0.25, 0.5, 0.25}. Zero and negative entries stay as they are, and an array with
                // no positive entry is left untouched.
                float weightSum = 0.0f;
                for (float f2 : fArr2) {
                    if (f2 > 0.0f) {
                        weightSum += f2;
                    }
                }

                if (weightSum != 0.0f) {
                    int len = fArr2.length;
                    for (int j = 0; j < len; j++) {
                        float f3 = fArr2[j];
                        if (f3 > 0.0f) {
                            fArr2[j] = f3 / weightSum;
                        }
                    }
                }
                palette.Swatch sw2 = null;
                int size3 = swatches.size();
                float f5 = 0.0f;
                for (int range = 0; range < size3; range++) {
                    palette.Swatch sw3 = (palette.Swatch) swatches.get(range);

                    float[] fArr3 = sw3.toHsl();

                    float saturation = fArr3[1];
                    float[] c2 = target.hue;
                    // A swatch qualifies when its second HSL value lies within target.hue's first
                    // and third entries and its third HSL value lies within target.saturation's
                    // first and third entries.
                    if (saturation >= c2[0] && saturation <= c2[2]) {
                        float sat2 = fArr3[2];
                        float[] c3 = target.saturation;
                        if (sat2 >= c3[0] && sat2 <= c3[2]) {
                            // Swatches already picked by an earlier target, tracked by id, are
                            // skipped.
                            if (!sparseBooleanArray.get(sw3.id)) {
                                fArr3 = sw3.toHsl();

                                // Population counts relative to the dominant swatch, falling back
                                // to 1 when there is none.
                                int i6 = mSwatch != null ? mSwatch.population : 1;
                                float[] c4 = target.weights;
                                float f9 = 0.0f;
                                float f10 = c4[0] > 0.0f ? (1.0f - Math.abs(fArr3[1] - c2[1])) * c4[0] : 0.0f;
                                float f11 = c4[1] > 0.0f ? (1.0f - Math.abs(fArr3[2] - c3[1])) * c4[1] : 0.0f;
                                if (c4[2] > 0.0f) {
                                    int i7 = sw3.population;
                                    f9 = c4[2] * (((float) i7) / ((float) i6));
                                }
                                // The score adds closeness to the target's middle entries,
                                // weighted by the first two weights, to relative population
                                // weighted by the third. The first qualifying swatch is taken even
                                // with a low score, and a later one replaces it only with a
                                // strictly higher score.
                                float f12 = f10 + f11 + f9;
                                if (sw2 == null || f12 > f5) {
                                    sw2 = sw3;
                                    f5 = f12;
                                }
                            }
                        }
                    }
                }
                if (sw2 != null) {
                    sparseBooleanArray.append(sw2.id, true);
                }
                mapBuilder.put(target, sw2);
            }
            sparseBooleanArray.clear();
            // The dominant swatch's id is used as the ARGB value when one exists; otherwise the
            // converted fallback is used.
            int i9 = Colors.toArgb(this.time);
            if (mSwatch != null) {
                i9 = mSwatch.id;
            }
            long j = Colors.fromArgb(i9);

            // The color is boxed before being stored in the state.
            Object p0ButtonColors = Colors.box(j);

            MutableState p0 = this.state;
            p0.setValue(p0ButtonColors);
            return Unit.INSTANCE;
        }
    }
}
