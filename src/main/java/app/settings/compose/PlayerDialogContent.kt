/*
 * Renders one of three small dialog pieces, chosen by the constructor id, all wired to the same
 * dismiss callback: a done button aligned to the end of a row, a top app bar, or a single icon
 * button. Because the class is itself a composable lambda, an instance can be passed wherever a
 * content slot is expected. The id is read again on every recomposition, so one instance always
 * shows the same piece.
 */
package app.settings.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.DismissAction
import app.common.IconButton
import app.common.TextButton
import app.dialogs.DialogActions
import app.dialogs.DialogSlots
import app.res.textResource
import app.theme.ContentPadding
import com.google.android.gms.internal.play_billing.B_2
import com.garrilia.player.R

/**
 * Composable bodies that all capture the same [onDismiss] callback; [id] selects which one is shown.
 */
class PlayerDialogContent(private val onDismiss: () -> Unit, private val id: Int) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Only 0 and 1 are matched explicitly, so any other id, including negative ones, shows the
        // icon button.
        when (id) {
            0 -> Row(
                modifier = Modifier
                    .padding(horizontal = ContentPadding.normal)
                    .height(50.dp)
                    .fillMaxWidth()
            ) {
                // pushes the button to the end of the row
                Spacer(Modifier.weight(1f))
                // The row is a fixed 50dp tall, and the horizontal padding keeps the button off
                // the screen edge.
                TextButton(label = textResource(R.string.done), onClick = onDismiss)
            }

            // The title and navigation icon come from shared slots, and only the actions slot gets
            // the dismiss callback, cast to DismissAction and passed with tag 0.
            1 -> TopAppBar(
                title = DialogSlots.title,
                navigationIcon = DialogSlots.navigationIcon,
                actions = DialogActions(onDismiss as DismissAction, 0)
            )

            else -> IconButton(imageVector = B_2.I(), onClick = onDismiss)
        }
    }
}
