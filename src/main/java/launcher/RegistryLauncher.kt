package launcher

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each launch registers [contract] with the activity's [registry] under a key of its own, and
 * drops the registration once the result has been handed on.
 */
class RegistryLauncher<I, O>(
    private val registry: ActivityResultRegistry,
    private val contract: ActivityResultContract<I, O>
) : ActivityLauncher<I, O> {

    override fun launch(input: I, options: ActivityOptionsCompat?, callback: (O) -> Unit) {
        // Declared first so the result callback can reach the launcher to unregister it.
        var launcher: androidx.activity.result.ActivityResultLauncher<I>? = null
        // The shared counter gives each launch its own key, e.g. "launcher#1", then "launcher#2".
        // So overlapping launches never replace each other's registration.
        launcher = registry.register("launcher#" + keys.incrementAndGet(), contract) { result ->
            launcher?.unregister()
            callback(result)
        }
        launcher.launch(input, options)
    }

    private companion object {
        /**
         * Shared by all instances, so keys stay unique across launchers.
         */
        val keys = AtomicInteger()
    }
}
