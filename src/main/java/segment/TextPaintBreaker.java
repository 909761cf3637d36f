package segment;

import android.text.TextPaint;

import segmenter.ButtonKt;

import textlayout.TextBoundaries;

/**
 * Finds boundaries by measuring text with the given paint. Offsets index into text.
 */
public final class TextPaintBreaker extends ButtonKt {

    public final CharSequence text;
    public final TextPaint paint;

    public TextPaintBreaker(CharSequence charSequence, TextPaint textPaint) {
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override
    public final int nextBoundary(int i) {
        CharSequence charSequence = this.text;
        // Length is read on every call, so offsets are checked against the current length of a
        // mutable CharSequence.
        return TextBoundaries.nextOffset(charSequence.length(), i, this.paint, charSequence);
    }

    @Override
    public final int previousBoundary(int i) {
        CharSequence charSequence = this.text;
        return TextBoundaries.previousOffset(charSequence.length(), i, this.paint, charSequence);
    }
}
