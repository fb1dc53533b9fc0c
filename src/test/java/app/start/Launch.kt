package app.start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.homestate.HomeTabsState
import app.hometabs.HomeTabsViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens the launcher Activity (with a deep link when given) and waits until its tabs have loaded or failed. */
fun launchMain(link: String? = null): MainActivity {
  val intent = if (link == null) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(link))
  intent.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
  val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
  val model = ViewModelProvider(activity)[HomeTabsViewModel::class.java]
  awaitLoaded { model.state.value }
  return activity
}

/** Runs the main looper until the state leaves Loading (the load itself runs on Dispatchers.IO). */
fun awaitLoaded(state: () -> HomeTabsState?) {
  val end = System.currentTimeMillis() + 10_000
  do {
    shadowOf(Looper.getMainLooper()).idle()
    if (state().let { it != null && it != HomeTabsState.Loading }) return
    Thread.sleep(5)
  } while (System.currentTimeMillis() < end)
  error("tabs did not load")
}
