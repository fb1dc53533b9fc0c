package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged as androidxDistinctUntilChanged

/** Emits only values that differ from the last one (AndroidX's own). */
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> = androidxDistinctUntilChanged()
