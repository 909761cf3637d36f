package app.banner;

import padding.IntInsets;

import draw.DrawArea;

import drawing.NavComponent;
import drawing.GradientPainter;

import runtime.LocalValue;

import modifiers.EmptyModifier;
import modifiers.UiModifier;

import geometry.Geometry;

import sizes.Sizes;

import collections.Collections2;

import colors.ColorValue;

import queue.QueueIcons;

import common.Gradients;

/**
 * Snackbar layout defaults and the nav controller local.
 */
public abstract class SnackbarDefaults {

    /**
     * Zero padding on all sides.
     */
    public static final IntInsets defaultInsets = new IntInsets( 0, 0, 0, 0);

    /** Local nav host controller; reading it without a provider throws. */
    public static final LocalValue localProvider = new LocalValue( new DefaultProvider(0));

    public static UiModifier defaultModifier() {
        EmptyModifier base = EmptyModifier.INSTANCE;
        // The graphics layer is applied first, then the draw-with-content step, then the outer
        // modifier, and the empty modifier is appended last.
        return androidx.compose.foundation.a_2.b(androidx.compose.ui.draw.a_2.c(androidx.compose.ui.graphics.a_2.a(new ActionLambda(0)), new ActionLambda(1))).then(base);
    }

    public static final float padding = 10;

    /**
     * Draws a horizontal gradient strip of width [padding] at the start or, when not at the start, the end edge.
     */
    public static void drawSnackbarBackground(DrawScopeAlias coordinatorHolder) {
    }
}
