package strings

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import text.MessageText

/** The text to draw for [text]: an AnnotatedString as it is, any other text as a String. */
@Composable
fun resolve(text: MessageText): CharSequence = if (text is AnnotatedString) text else text.toString()
