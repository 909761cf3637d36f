package app.runtime

typealias Composer = androidx.compose.runtime.Composer
