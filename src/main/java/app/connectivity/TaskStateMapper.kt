/*
 * Wraps owner.transform as a function value, passing each entry straight through.
 */
package app.connectivity

internal class TaskStateMapper(
    private val owner: TaskStateOwner
) : (TaskStateOwner.Entry) -> Any? {

    override fun invoke(entry: TaskStateOwner.Entry): Any? {
        return owner.transform(entry)
    }
}
