package segment;

import java.text.BreakIterator;

import segmenter.ButtonKt;

public final class CharacterBreaker extends ButtonKt {

    public final BreakIterator iterator;

    /**
     * The text is copied into a String here. Later edits to a mutable CharSequence are not seen.
     */
    public CharacterBreaker(CharSequence charSequence) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(charSequence.toString());
        this.iterator = characterInstance;
    }

    @Override
    public final int nextBoundary(int i) {
        // BreakIterator returns BreakIterator.DONE past the end and throws
        // IllegalArgumentException for an offset outside the text.
        return this.iterator.following(i);
    }

    @Override
    public final int previousBoundary(int i) {
        return this.iterator.preceding(i);
    }
}
