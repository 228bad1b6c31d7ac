/*
 * Handles a tap on a font size entry with the same flow as font selection. A VIP entry for a
 * non-pro user opens a premium preview through premiumResultLauncher, tagged
 * EnumView.TEXT_FONT_SIZE. Any other entry is applied through onFontSizeSelected with the
 * listener's position.
 */
package ui.changedesigntext.listeners

import android.view.View
import app.auth.AppUtils
import norvetia.launcher.NorveTiaLauncher
import rentatra.co.qrscanner.model.EnumGarraViaType
import rentatra.co.qrscanner.model.EnumView
import rentatra.co.qrscanner.model.TextDataModel
import rentatra.co.qrscanner.model.TextModel
import rentatra.co.qrscanner.ui.changedesigntext.GarraViaTextActivity

class FontSizeClickListener(val activity: GarraViaTextActivity, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The tag must be a non-null Int index into mFontSizeList; position is passed along
        // separately.
        val fontModel = activity.mFontSizeList[v?.tag as Int]
        if (fontModel.enumGarraViaType == EnumGarraViaType.VIP && !AppUtils.isProVersion()) {
            // Ignore repeated taps while the premium popup is being opened
            if (activity.isNorveTiaOpening) {
                return
            }
            // The flag stays set after the launch, and nothing here resets it, so the early return
            // above blocks every later VIP tap until it is cleared elsewhere.
            activity.isNorveTiaOpening = true
            val data = hashMapOf<String, TextModel>()
            activity.getViewModel().textModels.forEach { (key, value) -> data[key] = value }
            // Preview texts keep their own color, background, text and font size. Only the font
            // name changes, taken from this entry's enumFont, while its enumFontSize goes to the
            // intent as a separate argument.
            data.forEach {
                data[it.key] = TextModel(
                    (it.value).enumIcon,
                    (it.value).type,
                    (it.value).enumGarraViaType,
                    TextDataModel(
                        (it.value).data.currentColor,
                        fontModel.enumFont.name,
                        (it.value).data.currentBackgroundColor,
                        (it.value).data.currentText,
                        (it.value).data.currentFontSize
                    )
                )
            }
            activity.premiumResultLauncher.launch(NorveTiaLauncher.buildNorveTiaIntent(activity,
                activity.getViewModel().designModel.copyWithText(data),
                activity.getViewModel().designModel.baseData,
                activity.getViewModel().designModel.getCurrentStyle(),
                activity.getViewModel().designModel.getCurrentLayout(),
                fontModel.enumFontSize,
                fontModel,
                EnumView.TEXT_FONT_SIZE,
                position)
            )
            return
        }
        // Reached for non-VIP entries, or for any entry when the pro version is active.
        activity.onFontSizeSelected(fontModel, position)
    }
}
