package app.core

typealias Toaster = app.banner.MutexStateHolder
