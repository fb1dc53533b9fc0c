package app.results

import java.io.File

/** The stored result files: every file under dir, which the app sets at start. */
object ResultStore {
    var dir: File? = null

    val all: List<File>
        get() = dir?.let(::filesUnder).orEmpty()

    /** The files under root, in path order. */
    fun filesUnder(root: File): List<File> = root.walkTopDown().filter { it.isFile }.sorted().toList()
}
