package app.start

import android.app.Application
import app.connectivity.AppComponents
import app.connectivity.ServiceLocator
import app.connectivity.TaskFactory
import app.results.ResultStore
import java.io.File

/** The app's start: creates the project's real classes and sets them going. */
class MainApplication : Application() {
  lateinit var taskFactory: TaskFactory

  override fun onCreate() {
    super.onCreate()
    val components = AppComponents(this)
    ServiceLocator.instance.application = this
    ServiceLocator.instance.components = components
    ResultStore.dir = File(filesDir, "results")
    taskFactory = TaskFactory(components)
  }
}
