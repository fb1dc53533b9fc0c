package app.results

import java.io.File

object ResultReader {
    /** The stored result files under name (a file or a folder of ResultStore.dir); none for a null name. */
    fun load(name: String?): List<File> {
        val dir = ResultStore.dir ?: return emptyList()
        if (name == null) return emptyList()
        return ResultStore.filesUnder(File(dir, name))
    }
}
