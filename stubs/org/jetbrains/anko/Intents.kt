// Stand-in for Anko's reified startActivity extension (not served by any registry):
// context.startActivity<SomeActivity>("key" to value) starts that activity with the extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
