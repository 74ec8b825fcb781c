package app.core.util

/** The full-screen dialogs' base: one class under two names. */
typealias BaseDialogFragment<T> = app.util.BaseViewModelActivity2<T>
