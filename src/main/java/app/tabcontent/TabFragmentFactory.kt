package app.tabcontent

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Builds the fragment of a home tab that has no fixed fragment of its own. */
object TabFragmentFactory {
  fun create(id: String): Fragment =
    TabContentFragment().apply { arguments = Bundle().apply { putString(TabContentFragment.ARG_TAB, id) } }
}

/** A tab's page: a plain view naming what it holds. */
open class TabContentFragment : Fragment() {
  open fun label(): String = requireArguments().getString(ARG_TAB).orEmpty()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
    TextView(requireContext()).apply {
      text = label()
      gravity = Gravity.CENTER
      textSize = 20f
    }

  companion object {
    const val ARG_TAB = "tab"
  }
}
