package app.model

/** One tab of the home screen: its id (fixed names such as NEAR_ME pick the fragment) and its title. */
data class HomeTab(val id: String, val title: String)
