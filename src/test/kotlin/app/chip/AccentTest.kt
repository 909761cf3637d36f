/*
 * Builds a bitmap from counted ARGB colours and hands it to LibraryFetchLambda. It then polls the
 * accent state until the lambda writes it, giving up after 10 s. The result is either the dominant
 * kept colour or the fallback.
 */
package app.chip

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The artwork accent: the loaded image's dominant colour, else the fallback. */
@RunWith(AndroidJUnit4::class)
class AccentTest {
    private val fallback = Color(0xFF808080)

    private fun accentOf(vararg counts: Pair<Int, Int>): Color {
        // Each pair is a colour and its pixel count, expanded into a flat array. For example, 300
        // + 100 = 400 pixels becomes a 20 by 20 image, so every total must be a multiple of 20.
        val pixels = counts.flatMap { (argb, n) -> List(n) { argb } }.toIntArray()
        val bitmap = Bitmap.createBitmap(pixels, 20, pixels.size / 20, Bitmap.Config.ARGB_8888)
        // Unspecified marks that the lambda has not written a result yet.
        val accent = mutableStateOf(Color.Unspecified)
        LibraryFetchLambda(CoroutineScope(SupervisorJob()), fallback, accent)
            .invoke(BitmapDrawable(ApplicationProvider.getApplicationContext<android.content.Context>().resources, bitmap))
        val end = System.currentTimeMillis() + 10_000
        // Polls every 5 ms. After 10 s the value is returned even if it is still Unspecified, so
        // the assertion fails instead of hanging.
        while (accent.value == Color.Unspecified && System.currentTimeMillis() < end) Thread.sleep(5)
        return accent.value
    }

    @Test
    fun theMostCommonColourWinsAndFilteredImagesKeepTheFallback() {
        // Blue covers most of the image, red the rest.
        assertEquals(Color(0xFF2040C0), accentOf(0xFF2040C0.toInt() to 300, 0xFFC02020.toInt() to 100))
        // Near-white and near-black are filtered out, so nothing is left and the fallback is used.
        assertEquals(fallback, accentOf(0xFFFFFFFF.toInt() to 200, 0xFF000000.toInt() to 200))
    }
}
