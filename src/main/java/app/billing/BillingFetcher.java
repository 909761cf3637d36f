/*
 * Declares one callback that builds a Compose Outline from a density, a layout direction and a
 * bounding size.
 */
package app.billing;

import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.Outline;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface BillingFetcher {

   Outline fetchDetails(Density density, LayoutDirection layoutDirection, Size bounds);
}
