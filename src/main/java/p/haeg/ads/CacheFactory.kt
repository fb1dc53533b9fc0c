/*
 * Supplies the shared AbNormalAdCache instance as a lazy initializer function.
 */
package p.haeg.ads

object CacheFactory : () -> AbNormalAdCache {
    override fun invoke(): AbNormalAdCache {
        return AbNormalAdCache.getInstance()
    }
}
