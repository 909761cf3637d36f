/*
 * Supplies the main screen's composable pieces as lambdas that a scaffold can take for its top-bar
 * actions and body slots. TopBarActions reads the composition-local controller and wires four icon
 * buttons to FacadeAction with indices 1 to 4. Each click handler is remembered per controller, so
 * it is rebuilt only when the controller changes. Body stacks a top section, an optional banner,
 * an optional upgrades list and a discover section in one scrolling column, shown or hidden by the
 * MainActivity's ad-free flag and billing details.
 */
package app.store.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AlternateEmail
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.material.icons.outlined.DataObject
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.actions.FacadeAction
import app.banner.IconButton
import app.banner.LocalNavController
import app.banner.TopSection
import app.common.Banner
import app.common.BannerSize
import app.common.extraActionIcon
import app.theme.ContentPadding
import app.theme.ScreenPadding
import app.theme.SectionSpacing
import com.garrilia.media.MainActivity

/** Composable bodies used by the main screen. */
object MainScreenContent {

    /** Action buttons shown inside the large top app bar. */
    val TopBarActions: @Composable RowScope.() -> Unit = {
        val facade = LocalNavController.current
        IconButton(
            imageVector = Icons.Outlined.AlternateEmail,
            onClick = remember(facade) { FacadeAction(facade, 1) }
        )
        IconButton(
            imageVector = Icons.Outlined.DataObject,
            onClick = remember(facade) { FacadeAction(facade, 2) }
        )
        IconButton(
            imageVector = Icons.Outlined.BugReport,
            onClick = remember(facade) { FacadeAction(facade, 3) }
        )
        IconButton(
            imageVector = extraActionIcon(),
            onClick = remember(facade) { FacadeAction(facade, 4) }
        )
    }

    /** Scrollable content of the screen, laid out inside the scaffold's [PaddingValues]. */
    val Body: @Composable (PaddingValues) -> Unit = { padding ->
        val state = rememberScrollState()
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(state)
        ) {
            // The scaffold padding is applied before verticalScroll, so the scrolling area sits
            // inside the bars and this section scrolls away with the rest.
            TopSection(
                Modifier
                    .padding(horizontal = ScreenPadding)
                    .padding(top = SectionSpacing)
            )
            // The cast requires the composition local to hold a MainActivity here; any other value
            // throws ClassCastException when Body composes.
            val activity = LocalNavController.current as MainActivity
            // The banner is only shown when the ad-free upgrade is absent.
            if (!activity.isAdFree)
                Banner(
                    Modifier
                        .padding(horizontal = ContentPadding)
                        .padding(top = SectionSpacing),
                    BannerSize.Default,
                    "Banner2"
                )
            // collectAsState recomposes Body whenever the billing manager's details flow emits, so
            // the upgrades section appears once a non-empty value arrives.
            val details by activity.billingManager.details.collectAsState()
            // Upgrades are listed only once product details are available.
            if (details.isNotEmpty()) {
                SectionHeader(text = "Upgrades")
                Upgrades(
                    details,
                    Modifier
                        .padding(horizontal = ContentPadding)
                        .padding(top = SectionSpacing)
                )
            }
            // Unlike the banner and upgrades, this section is shown whatever the billing state.
            SectionHeader(text = "Discover More")
            DiscoverMore(
                Modifier
                    .padding(horizontal = ContentPadding)
                    .padding(top = SectionSpacing)
            )
        }
    }
}
