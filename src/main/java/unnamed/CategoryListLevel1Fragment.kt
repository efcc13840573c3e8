package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.model.category.Category

/**
 * The shelves tab's level one: the sub-shelves of the shelf given to [newInstance]
 * ([CategoryLevel1Screen]). A sub-shelf opens its level two, a promotion or novelty shelf its
 * products.
 */
class CategoryListLevel1Fragment : BaseViewBindingFragment<ComposeBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeBinding =
        ComposeBinding.inflate(layoutInflater, container, false)

    // Runs first in onCreate, before the base fragment reads its injected settings.
    override fun initArguments() {
        AppInjector.getComponent().inject(this)
    }

    override fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent { ComposeContent() }
    }

    /** Sets the content again so its layout follows the new configuration. */
    fun onConfigurationUpdated() {
        _binding?.composeView?.setContent { ComposeContent() }
    }

    @Composable
    private fun ComposeContent() {
        ScaffoldHost(ChronodriveApplication.instance.getComponent().viewModelFactory()) {
            val isFromHomepage = arguments?.getBoolean("ARG_IS_FROM_HOMEPAGE") ?: false
            CategoryLevel1Screen(
                onBackRequested = { mainActivity()?.onBackPressedDispatcher?.onBackPressed() },
                onSearchRequested = { mainActivity()?.navigateToSearch("tabbar rayons") },
                onCartRequested = { mainActivity()?.showCart() },
                onOpenCategoryRequested = { category -> mainActivity()?.openCategoryContent(category) },
                onOpenLevel2CategoryRequested = { category -> mainActivity()?.openCategoryLevel2(category, isFromHomepage) },
            )
        }
    }

    companion object {
        /** The level one of [category]; [isFromHomepage] when the homepage opened it (tracking). */
        fun newInstance(category: Category, isFromHomepage: Boolean): CategoryListLevel1Fragment {
            val fragment = CategoryListLevel1Fragment()
            fragment.arguments = bundleOf(
                "ARG_CATEGORY" to category.toJson(),
                "ARG_IS_FROM_HOMEPAGE" to isFromHomepage,
            )
            return fragment
        }
    }
}
