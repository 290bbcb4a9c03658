package com.belririo.jetpackmvvm.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The navigation controller of the graph this fragment is shown in.
 */
fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

/**
 * Follows an action, or goes to a destination, of the graph, with its arguments.
 */
fun NavController.navigateAction(resId: Int, bundle: Bundle? = null) {
    // Throws IllegalArgumentException when resId is neither an action of the current destination
    // nor a destination of the graph.
    navigate(resId, bundle)
}
