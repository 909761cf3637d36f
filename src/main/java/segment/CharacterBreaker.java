/*
 * Finds user-perceived character boundaries with a character BreakIterator over a String copy of
 * the text, so later edits to the CharSequence are not seen. next and previous map straight onto
 * following and preceding, which return BreakIterator.DONE when no boundary exists.
 */
package segment;

import java.text.BreakIterator;


public final class CharacterBreaker extends androidx.compose.ui.text.android.selection.GraphemeClusterSegmentFinder {

    public final BreakIterator iterator;

    public CharacterBreaker(CharSequence charSequence) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(charSequence.toString());
        this.iterator = characterInstance;
    }

    @Override
    public final int next(int i) {
        return this.iterator.following(i);
    }

    @Override
    public final int previous(int i) {
        return this.iterator.preceding(i);
    }
}
