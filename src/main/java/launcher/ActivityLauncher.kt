package launcher

import androidx.core.app.ActivityOptionsCompat

/**
 * Starts another app's activity for a result of type [O] from an input of type [I].
 */
interface ActivityLauncher<I, O> {
    /**
     * Null options launch with the default transition.
     */
    fun launch(input: I, options: ActivityOptionsCompat?, callback: (O) -> Unit)
}
