package text

/** A message's text: a String or an AnnotatedString. */
typealias MessageText = CharSequence
