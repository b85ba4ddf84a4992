package fragments

import androidx.fragment.app.Fragment

/** A fragment that hosts others. */
open class HostFragment : Fragment()

/** Told of a fragment's lifecycle. */
interface FragmentCallback
