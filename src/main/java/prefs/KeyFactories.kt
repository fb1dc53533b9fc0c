package prefs

import functions.Initializer

// The initializers of PreferenceKeyStore's lazily built key names.

object IndexedKeyPrefixFactory : Initializer { override fun invoke() = "indexed_key_" }
object KeyPrefixFactory : Initializer { override fun invoke() = "key" }
object FirstKeyFactory : Initializer { override fun invoke() = "first_key" }
object SecondKeyFactory : Initializer { override fun invoke() = "second_key" }
object ThirdKeyFactory : Initializer { override fun invoke() = "third_key" }
object FourthKeyFactory : Initializer { override fun invoke() = "fourth_key" }
object FifthKeyFactory : Initializer { override fun invoke() = "fifth_key" }
object SixthKeyFactory : Initializer { override fun invoke() = "sixth_key" }
object SeventhKeyFactory : Initializer { override fun invoke() = "seventh_key" }
object EighthKeyFactory : Initializer { override fun invoke() = "eighth_key" }
object NinthKeyFactory : Initializer { override fun invoke() = "ninth_key" }

/** The first key, bound to the given store's prefix. */
class StoreBoundKeyFactory(private val store: PreferenceKeyStore) : Initializer {
  override fun invoke() = store.keyPrefixLazy.value.toString() + "_" + store.firstKey
}

/** The second key, bound to the given store's prefix. */
class StoreBoundExtraKeyFactory(private val store: PreferenceKeyStore) : Initializer {
  override fun invoke() = store.keyPrefixLazy.value.toString() + "_" + store.secondKey
}
