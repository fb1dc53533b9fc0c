package app.remoteconfig

import app.appopen.AppOpenRemoteParameters
import java.util.concurrent.atomic.AtomicBoolean

/** App-open settings: the remote parameters and the flag that lets an ad show on resume. */
object AppOpenConfig {
  private val resumeFlag = AtomicBoolean(false)

  fun resumeFlag(): AtomicBoolean = resumeFlag

  fun parameters(): AppOpenRemoteParameters = AppOpenRemoteParameters.parse(RemoteConfigSupplier().getString("APP_OPEN_PARAMETERS"))
}
