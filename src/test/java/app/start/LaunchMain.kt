package app.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): launches the app, optionally with -Dlink=<deep link>, prints the texts the
 * main screen shows and writes target/main-screen.png. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchMain {
  @Test
  fun launch() {
    val activity = launchMain(System.getProperty("link")?.takeIf { it.isNotEmpty() })
    val decor = activity.window.decorView
    println("Main screen texts:")
    printTexts(decor)
    val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
    decor.draw(Canvas(bitmap))
    val file = File("target/main-screen.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Screen (${bitmap.width}x${bitmap.height}) written to ${file.absolutePath}")
  }

  private fun printTexts(view: View) {
    if (!view.isShown) return
    if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
    if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
  }
}
