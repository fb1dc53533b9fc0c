/*
 * Checks that PreferenceKeyStore and PreferenceKeys join a prefix with a scope's number or an
 * index, and that LazyDependency runs its block once for get and value together and puts its name
 * in toString.
 */
package prefs

import brileno.LazyDependency
import keys.KeyScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PreferenceKeyStoreTest {
  @Test
  fun keysJoinTheirPrefixes() {
    val store = PreferenceKeyStore(null)
    assertEquals("key_4", store.getKeyFor(KeyScope(4)))
    assertEquals("indexed_key_3", PreferenceKeys.getIndexedKey(3))
  }

  @Test
  fun lazyDependencyComputesOnceAndNamesItself() {
    var runs = 0
    val dependency = LazyDependency("clock") { ++runs }
    assertEquals(1, dependency.get())
    assertEquals(1, dependency.value)
    assertEquals(1, runs)
    assertEquals("LazyDependency(clock)", dependency.toString())
    // Without a name, toString falls back to the class name followed by "@".
    assertTrue(LazyDependency(null) { 0 }.toString().startsWith("brileno.LazyDependency@"))
  }
}
