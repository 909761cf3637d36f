/*
 * Shows the purchasable upgrades along with the rate and share actions. The top bar's buttons call
 * ShareAppAction with codes 3 and 4, the rate and share codes the settings screen also uses. The
 * body lists one outlined card per id in billingManager.productIds, in that order. Each card takes
 * its icon and fallback label from the id, and its name, description and price from the store
 * details once they arrive. It shows either a buy button that calls purchase(id) or a purchased
 * label.
 */
package app.store.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DoNotDisturbAlt
import androidx.compose.material.icons.outlined.Extension
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.StarRate
import androidx.compose.material.icons.outlined.Tag
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chip.ShareAppAction
import com.garrilia.media.MainActivity
import com.garrilia.player.R

/**
 * The store and about screen (route `route_about_us`): a card per product the app sells (the
 * store cards of SettingsContent's last variant: icon by product, the store's name for it, and its
 * purchase action while unpaid), and the rate and share actions. The first commit's lowered store
 * parts (MainScreenContent.kt, StoreScreens.kt, the SettingsContent cards) stay out of the build
 * (README).
 */
object SplashScreen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        // Must be composed inside MainActivity, since any other context makes this cast throw.
        val activity = LocalContext.current as MainActivity
        // details is collected as state, so the cards recompose with the store's names,
        // descriptions and prices when they arrive. Until then the fallbacks show.
        val details by activity.billingManager.details.collectAsState()
        Scaffold(topBar = {
            TopAppBar(title = { Text(stringResource(R.string.about_us)) }, actions = {
                IconButton({ ShareAppAction(activity, 3).invoke() }) { Icon(Icons.Outlined.StarRate, stringResource(R.string.rate_us)) }
                IconButton({ ShareAppAction(activity, 4).invoke() }) { Icon(Icons.Outlined.Share, stringResource(R.string.pref_spread_the_word)) }
            })
        }) { padding ->
            Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
                Text("Upgrades", Modifier.padding(16.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
                // Cards follow productIds, and an id missing from details still gets a card with
                // fallback text.
                for (id in activity.billingManager.productIds) {
                    // Unknown ids fall through to a tag icon and, as their label, the
                    // tag_editor_scr_pro_title string.
                    val icon = when (id) {
                        "buy_codex" -> Icons.Outlined.Extension
                        "disable_ads" -> Icons.Outlined.DoNotDisturbAlt
                        else -> Icons.Outlined.Tag
                    }
                    val label = when (id) {
                        "buy_codex" -> stringResource(R.string.product_buy_codex)
                        "disable_ads" -> stringResource(R.string.product_disable_ads)
                        else -> stringResource(R.string.tag_editor_scr_pro_title)
                    }
                    // Read during composition; the card shows the buy button until this returns
                    // true.
                    val paid = activity.isPurchased(id)
                    OutlinedCard(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                        // Without a description, supportingContent is null and no second line is
                        // drawn. The price falls back to the product_buy string.
                        ListItem(
                            leadingContent = { Icon(icon, null) },
                            headlineContent = { Text(details[id]?.name ?: label) },
                            supportingContent = details[id]?.description?.let { { Text(it) } },
                            trailingContent = {
                                if (paid) Text(stringResource(R.string.product_purchased))
                                else Button({ activity.purchase(id) }) { Text(details[id]?.oneTimePurchaseOfferDetails?.formattedPrice ?: stringResource(R.string.product_buy)) }
                            }
                        )
                    }
                }
            }
        }
    }
}
