package app.banner

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows [content] with a text style chosen by [index], or inside a plain column.
 */
class TopBarContent(

    private val index: Int,

    private val content: @Composable () -> Unit

) {

    @Composable
    operator fun invoke() {
        when (index) {
            // Indices 0 and 2 use the same text style from the current theme; index 1 uses another
            // style.
            0x00 -> Q.m3_2.a(Q.o3_2.b.current.l, content)
            0x01 -> Q.m3_2.a(Q.o3_2.b.current.j, content)
            0x02 -> Q.m3_2.a(Q.o3_2.b.current.l, content)
            else -> Column(Modifier) {
                content()
            }
        }
    }

}
