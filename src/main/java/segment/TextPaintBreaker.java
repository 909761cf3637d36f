/*
 * Finds cursor boundaries by asking the TextPaint for the next or previous valid cursor position
 * across the whole text. The paint is held by reference, so each call uses its settings at that
 * moment.
 */
package segment;

import android.text.TextPaint;



public final class TextPaintBreaker extends androidx.compose.ui.text.android.selection.GraphemeClusterSegmentFinder {

    public final CharSequence text;
    public final TextPaint paint;

    public TextPaintBreaker(CharSequence charSequence, TextPaint textPaint) {
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override
    public final int next(int i) {
        CharSequence charSequence = this.text;
        // The context spans the full text, 0 to length, and false treats it as a left-to-right
        // run.
        return this.paint.getTextRunCursor(charSequence, 0, charSequence.length(), false, i, android.graphics.Paint.CURSOR_AFTER);
    }

    @Override
    public final int previous(int i) {
        CharSequence charSequence = this.text;
        return this.paint.getTextRunCursor(charSequence, 0, charSequence.length(), false, i, android.graphics.Paint.CURSOR_BEFORE);
    }
}
