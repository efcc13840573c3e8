/*
 * Shows a dialog with a Compose card holding the customer's id and full name and a bitmap from the
 * barcode manager. Each is kept current by collecting flows with lifecycle awareness. Dependencies
 * are injected in onAttach, before onCreateView reads them inside setContent. Screen brightness is
 * raised in onViewCreated and lowered again in onDismiss. Tapping the card closes the dialog.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import javax.inject.Inject

class HomepageCardDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var barcodeManager: UserBarcodeManager

    private var _binding: ComposeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInjector.getComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ComposeBinding.inflate(layoutInflater)
        binding.composeView.apply {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
            // Disposes the composition when the view tree's lifecycle is destroyed, in step with
            // the binding being cleared in onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val customerState = customerRepository.customerState.collectAsStateWithLifecycle()
                val bitmapState = barcodeManager.getBitmapFlow().collectAsStateWithLifecycle()
                // A missing customer shows empty strings for id and name rather than failing.
                // dismissAllowingStateLoss lets a tap close the dialog even after state has been
                // saved, where dismiss would throw.
                HomepageCard(
                    id = customerState.value?.id ?: "",
                    fullName = customerState.value?.fullName() ?: "",
                    bitmap = bitmapState.value,
                    onClick = { dismissAllowingStateLoss() },
                )
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Utils.setFullBrightness(requireContext(), false)
    }

    override fun onResume() {
        super.onResume()
        // The window sizes to the card; the transparent background leaves only the clipped card
        // visible.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utils.setFullBrightness(requireContext(), true)
    }

    companion object {
        val TAG: String = HomepageCardDialogFragment::class.java.simpleName

        /** The homepage reads the tag under this name. */
        val tag: String get() = TAG

        /**
         * Takes no arguments; the card's data comes from the injected dependencies, not from a
         * Bundle.
         */
        fun newInstance() = HomepageCardDialogFragment()
    }
}
