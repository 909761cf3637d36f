/*
 * Shorter names for Compose's layout types used to measure and place children, with
 * IntrinsicMeasureScope named IntrinsicScope.
 */
package app.layout

typealias Placeable = androidx.compose.ui.layout.Placeable
typealias PlacementScope = androidx.compose.ui.layout.Placeable.PlacementScope
typealias IntrinsicScope = androidx.compose.ui.layout.IntrinsicMeasureScope
typealias Measurable = androidx.compose.ui.layout.Measurable
typealias MeasurePolicy = androidx.compose.ui.layout.MeasurePolicy
typealias MeasureResult = androidx.compose.ui.layout.MeasureResult
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
