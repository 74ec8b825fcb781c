package app.dialog

/**
 * LOADING is separate from DISABLED so a busy button can be told apart.
 */
enum class ButtonState {
    /**
     * Button state when it can be interacted with.
     */
    ENABLED,

    /**
     * Button state when the user can't interact with at all
     */
    DISABLED,

    /**
     * Button state when its in a loading state.
     */
    LOADING
}
