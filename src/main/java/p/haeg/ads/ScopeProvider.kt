package p.haeg.ads

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** One shared scope; its SupervisorJob lets a child's failure reach that child's exception handler. */
object ScopeProvider {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun getScope(): CoroutineScope = scope
}

object ErrorLogger {
    fun log(throwable: Throwable) {
        Log.e("p.haeg.ads", throwable.message, throwable)
    }
}
