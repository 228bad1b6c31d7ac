/*
 * Refills the view model's shared list with eight fixed tips and then emits that list through the
 * given LiveDataScope. Each tip pairs an EnumAction with a tip image, a status icon and a color.
 * Four tips use the check icon with green and four use the close icon with red. The loader writes
 * straight into viewModel.list and emits viewModel.list itself rather than a new list.
 */
package drabenia

import androidx.lifecycle.LiveDataScope
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumAction
import rentatra.co.qrscanner.model.DrabeNiaModel

/**
 * Builds the fixed list of scanning tips for DrabeNiaViewModel.
 */
class TipsDataLoader(private val viewModel: DrabeNiaViewModel) {

    /**
     * Refills the view model's list with the scanning tips and emits it.
     */
    suspend fun loadTips(scope: LiveDataScope<ArrayList<DrabeNiaModel>>) {
        // Clearing first makes repeated calls replace the contents rather than append, so two
        // calls still leave 8 entries, not 16.
        viewModel.list.clear()
        viewModel.list.add(
            DrabeNiaModel(
                action = EnumAction.DEGREE_0,
                imageTipsId = R.drawable.ic_ean_8_show_number,
                iconState = R.drawable.baseline_check_white_48,
                color = R.color.material_green_a700
            )
        )
        viewModel.list.add(
            DrabeNiaModel(
                action = EnumAction.DEGREE_90,
                imageTipsId = R.drawable.ic_ean_8_show_number_90_degree,
                iconState = R.drawable.baseline_check_white_48,
                color = R.color.material_green_a700
            )
        )
        viewModel.list.add(
            DrabeNiaModel(
                action = EnumAction.DEGREE_270,
                imageTipsId = R.drawable.ic_ean_8_show_number_270_degree,
                iconState = R.drawable.baseline_check_white_48,
                color = R.color.material_green_a700
            )
        )
        // This reuses the 90-degree image but pairs it with the close icon and red, so the same
        // picture is marked as wrong here.
        viewModel.list.add(
            DrabeNiaModel(
                action = EnumAction.OTHER_ORIENTATION,
                imageTipsId = R.drawable.ic_ean_8_show_number_90_degree,
                iconState = R.drawable.ic_close,
                color = R.color.red_dark
            )
        )
        viewModel.list.add(
            DrabeNiaModel(
                action = EnumAction.SHADOW,
                imageTipsId = R.drawable.ic_ean_8_show_number,
                iconState = R.drawable.ic_close,
                color = R.color.red_dark
            )
        )
        viewModel.list.add(
            DrabeNiaModel(
                action = EnumAction.TOO_CLOSE_BLURRY,
                imageTipsId = R.drawable.barcode_ean8_blurry_new,
                iconState = R.drawable.ic_close,
                color = R.color.red_dark
            )
        )
        viewModel.list.add(
            DrabeNiaModel(
                action = EnumAction.LED_WHEN_DARK,
                imageTipsId = R.drawable.ic_ean_8_show_number,
                iconState = R.drawable.baseline_check_white_48,
                color = R.color.material_green_a700
            )
        )
        viewModel.list.add(
            DrabeNiaModel(
                action = EnumAction.LOW_CONTRAST,
                imageTipsId = R.drawable.ic_ean_8_show_number,
                iconState = R.drawable.ic_close,
                color = R.color.red_dark
            )
        )
        // Emitting only after all eight adds means observers get the full list in this fixed
        // order; emit suspends the caller.
        scope.emit(viewModel.list)
    }
}
