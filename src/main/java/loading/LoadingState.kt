package loading

/** Whether the main screen is waiting for its content ([Loading]) or shows it ([Loaded]). */
sealed class LoadingState {
    object Loading : LoadingState()
    object Loaded : LoadingState()
}
