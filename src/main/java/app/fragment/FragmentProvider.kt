package app.fragment

import androidx.fragment.app.Fragment

/** Devuelve el fragment recibido, usado como propietario del ViewModelStore. **/
internal class FragmentProvider(
    private val kind: Int,
    private val fragment: Fragment,
) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so ViewModels live in its store.
     */
    override fun invoke(): Fragment = fragment
}
