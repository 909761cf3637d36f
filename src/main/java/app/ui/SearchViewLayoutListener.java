/*
 * Layout listener whose kind chooses its target. For any kind other than 0 the target is a
 * SearchView, and each layout change realigns its suggestion dropdown with the anchor view x.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomappbar.BottomAppBar$Behavior;
import com.garrilia.player.R;

import app.core2.y1_2;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public SearchViewLayoutListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                ((BottomAppBar$Behavior) this.target).getClass();
                throw null;
            default:
                SearchView searchView = (SearchView) this.target;
                View anchorView = searchView.x;
                // A width of 1 or less means there is nothing to align yet, so the dropdown is
                // left unchanged.
                if (anchorView.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.r.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean rtl = y1_2.a(searchView);
                    int iconOffset;
                    // When M is set, the offset reserves room for the dropdown item icon plus its
                    // text padding.
                    if (searchView.M) {
                        int iconWidth = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
                        iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + iconWidth;
                    } else {
                        iconOffset = 0;
                    }
                    AutoCompleteTextView autoCompleteTextView = searchView.p_3;
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // Worked example: paddingLeft 16, background padding 8 on each side, no icon
                    // and an anchor 400 wide give offset 16 - 8 = 8 (or -8 in right-to-left) and
                    // width 400 + 8 + 8 - 16 = 400. With a 40px icon offset, the left-to-right
                    // offset becomes -32 and the width 440.
                    autoCompleteTextView.setDropDownHorizontalOffset(rtl ? -rect.left : paddingLeft - (rect.left + iconOffset));
                    autoCompleteTextView.setDropDownWidth(anchorView.getWidth() + rect.left + rect.right + iconOffset - paddingLeft);
                    return;
                }
                return;
        }
    }
}
