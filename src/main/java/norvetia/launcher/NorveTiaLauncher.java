package norvetia.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import checks.NullChecks;

import rentatra.co.qrscanner.model.GarraViaModel;
import rentatra.co.qrscanner.model.EnumFontSize;
import rentatra.co.qrscanner.model.EnumShape;
import rentatra.co.qrscanner.model.EnumView;
import rentatra.co.qrscanner.model.FontModel;
import rentatra.co.qrscanner.ui.norvetia.NorveTiaActivity;

/**
 * Static helpers for the premium popup screen: building its launch intent.
 * INSTANCE is the one shared launcher object.
 */
public final class NorveTiaLauncher implements NorveTiaContract {
    public static final NorveTiaLauncher INSTANCE = new NorveTiaLauncher();
    /**
     * The mask of buildNorveTiaIntentWithDefaults for a popup about no font: no font size, the
     * default font.
     */
    public static final int DEFAULT_FONT = 0x40 | 0x80;
    /**
     * mData, typeShape, enumFontSize, fontModel and enumView must be non-null and are checked
     * first. activity, dataCode and dataUuid go in as given. Enums are stored by name(), so
     * renaming a constant breaks the reading side's lookup. mData and fontModel travel as
     * Serializable extras.
     */
    public static Intent buildNorveTiaIntent(Activity activity, GarraViaModel mData, EnumShape typeShape, String dataCode, String dataUuid, EnumFontSize enumFontSize, FontModel fontModel, EnumView enumView, int index) {
        NullChecks.checkNotNullParameter("mData", mData);
        NullChecks.checkNotNullParameter("typeShape", typeShape);
        NullChecks.checkNotNullParameter("enumFontSize", enumFontSize);
        NullChecks.checkNotNullParameter("fontModel", fontModel);
        NullChecks.checkNotNullParameter("enumView", enumView);
        Intent intent = new Intent(activity, NorveTiaActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("key_premium_popup", mData);
        args.putString("key_premium_popup_type_shape", typeShape.name());
        args.putString("key_data_code", dataCode);
        args.putString("key_data_uuid", dataUuid);
        args.putString("key_premium_popup_enum_font_size", enumFontSize.name());
        args.putString("key_change_design_current_view", enumView.name());
        args.putInt("key_change_design_index", index);
        args.putSerializable("key_change_design_text_object", fontModel);
        intent.putExtras(args);
        return intent;
    }

    // Bits of mask select default values for the trailing arguments
    public static Intent buildNorveTiaIntentWithDefaults(Activity activity, GarraViaModel mData, EnumShape typeShape, String dataCode, String dataUuid, FontModel fontModel, EnumView enumView, int index, int mask) {
        // Bits 0x40, 0x80, 0x100 and 0x200 replace font size, font model, view and index; other
        // bits are ignored. Without 0x40 the font size is the font model's. For example, mask
        // 0x300 gives LOGO and index 0 but keeps fontModel and its size.
        FontModel font = (mask & 0x80) != 0 ? new FontModel(null, null, null, 0, null, null, false, 127, null) : fontModel;
        return buildNorveTiaIntent(activity, mData, typeShape, dataCode, dataUuid, (mask & 0x40) != 0 ? EnumFontSize.NONE : font.getEnumFontSize(),
                font,
                (mask & 0x100) != 0 ? EnumView.LOGO : enumView, (mask & 0x200) != 0 ? 0 : index);
    }
}
