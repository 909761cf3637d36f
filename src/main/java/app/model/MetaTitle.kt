/*
 * Tags a string with the kind of list key it is; as data classes, two keys are equal only when
 * kind and value both match, so AlbumKey("Blue") differs from ArtistKey("Blue").
 */
package app.model

/**
 * The title of a list or of one of its sections: which kind of key it is, and its text in [value].
 * Lists key their grouped sections by it, so the value also serves as the lazy-list key of a
 * section header.
 */
sealed interface MetaTitle {
    val value: String
}

data class AlbumKey(override val value: String) : MetaTitle

data class ArtistKey(override val value: String) : MetaTitle

data class GenreKey(override val value: String) : MetaTitle

data class TrackKey(override val value: String) : MetaTitle

data class FolderKey(override val value: String) : MetaTitle
