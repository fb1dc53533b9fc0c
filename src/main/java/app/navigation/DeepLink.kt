package app.navigation

/** Where a deep link leads. Station and podcast ids are numbers in app links and text in web links. */
sealed class DeepLink {
  data class Radio(val id: String, val addFavorite: Boolean) : DeepLink() {
    constructor(id: Long, addFavorite: Boolean) : this(id.toString(), addFavorite)
  }

  data class Podcast(val id: String, val addFavorite: Boolean) : DeepLink() {
    constructor(id: Long, addFavorite: Boolean) : this(id.toString(), addFavorite)
  }

  data class Home(val param: String?) : DeepLink()
  object Stations : DeepLink()
  object Podcasts : DeepLink()
}
