package startup

import android.app.Application
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.blankj.utilcode.util.Utils

/**
 * The start-up work of the libraries the app uses that their own manifest entries would do in a
 * merged build: utilcode gets the application, and CustomActivityOnCrash installs its crash
 * handler, which App's CaocConfig then configures.
 */
object AppInitializer {

    /**
     * Runs from Application.onCreate, before CaocConfig configures the handler installed here.
     */
    fun initialize(app: Application) {
        Utils.init(app)
        CustomActivityOnCrash.install(app)
    }
}
