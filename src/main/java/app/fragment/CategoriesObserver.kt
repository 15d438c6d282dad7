package app.fragment

import androidx.recyclerview.widget.RecyclerView
import cn.bradanix.krakentv.data.network.model.Category

/** Observador (LiveData) de la lista de categorías. **/
internal class CategoriesObserver(private val fragment: CategoriesFragment) :
    (List<Category>) -> Unit {
    /**
     * The adapter is reattached on every emission, then the whole list is redrawn.
     */
    override fun invoke(categories: List<Category>) {
        (fragment.binding.pointer as RecyclerView).adapter = fragment.categoriesAdapter
        fragment.categoriesAdapter.categories = categories
        fragment.categoriesAdapter.notifyDataSetChanged()
    }
}
