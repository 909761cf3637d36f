/*
 * Plain holder for a child list, content object and recompose scope.
 */
package app.banner;

import androidx.compose.runtime.RecomposeScope;

import java.util.ArrayList;

public final class LayoutHolder {
    public ArrayList children;
    public Object content;
    public RecomposeScope state;
}
