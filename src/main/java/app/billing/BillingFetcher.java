package app.billing;

import geometry.Bounds;

import com.google.android.gms.internal.measurement.M1_2;

import unit.Density;
import unit.LayoutDirection;

/**
 * Computes details from density, layout direction and bounds.
 */
public interface BillingFetcher {

   M1_2 fetchDetails(Density density, LayoutDirection layoutDirection, Bounds bounds);
}
