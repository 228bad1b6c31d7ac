package norvetia.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import builders.CoroutineLauncher;
import checks.NullChecks;
import coroutine.SentinelResult;
import coroutine.TaskScope;
import flowinternal.WrappedFlow;
import flow.CollectLambda;
import flows.DataFlow;
import flow.FlowStarter;
import flows.LaunchLambda;
import flows.OnEachFlow;

import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.GarraViaModel;
import rentatra.co.qrscanner.model.EnumFontSize;
import rentatra.co.qrscanner.model.EnumShape;
import rentatra.co.qrscanner.model.EnumView;
import rentatra.co.qrscanner.model.FontModel;
import rentatra.co.qrscanner.ui.norvetia.NorveTiaActivity;

/**
 * Static helpers for the premium popup screen: building its launch intent and wiring flows.
 * INSTANCE is the one shared launcher object.
 */
public final class NorveTiaLauncher implements NorveTiaContract {
    public static final NorveTiaLauncher INSTANCE = new NorveTiaLauncher();
    // Styleable attributes of the color picker view
    public static final int[] COLOR_PICKER_ATTRS = {R.attr.gcp_alphaViewLabelColor, R.attr.gcp_alphaViewLabelText, R.attr.gcp_cardColor,
            R.attr.gcp_colorScheme, R.attr.gcp_drawCard, R.attr.gcp_row, R.attr.gcp_selectorColor,
            R.attr.gcp_showAlphaView, R.attr.gcp_showAlphaViewLabel};
    // Styleable attributes of the recycler view
    public static final int[] RECYCLER_VIEW_ATTRS = {android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, com.jaychang.srv.R.attr.fastScrollEnabled,
            com.jaychang.srv.R.attr.fastScrollHorizontalThumbDrawable,
            com.jaychang.srv.R.attr.fastScrollHorizontalTrackDrawable,
            com.jaychang.srv.R.attr.fastScrollVerticalThumbDrawable,
            com.jaychang.srv.R.attr.fastScrollVerticalTrackDrawable, com.jaychang.srv.R.attr.layoutManager,
            com.jaychang.srv.R.attr.reverseLayout, com.jaychang.srv.R.attr.spanCount,
            com.jaychang.srv.R.attr.stackFromEnd};
    /**
     * Shared marker objects, each carrying only the label given here.
     */
    public static final SentinelResult CONDITION_FALSE = new SentinelResult("CONDITION_FALSE");
    public static final SentinelResult LIST_EMPTY = new SentinelResult("LIST_EMPTY");

    /**
     * Each call wraps the given flow with a fresh FlowStarter, so no starter state is shared
     * between wrapped flows.
     */
    public static final DataFlow wrapFlow(DataFlow flow) {
        FlowStarter starter = new FlowStarter();
        CollectLambda collect = new CollectLambda(starter, flow, null);
        return new WrappedFlow(collect);
    }

    /**
     * mData, typeShape, enumFontSize, fontModel and enumView must be non-null and are checked
     * first. activity, dataCode and dataUuid go in as given. Enums are stored by name(), so
     * renaming a constant breaks the reading side's lookup. mData and fontModel travel as
     * Serializable extras.
     */
    public static Intent buildNorveTiaIntent(Activity activity, GarraViaModel mData, EnumShape typeShape, String dataCode, String dataUuid, EnumFontSize enumFontSize, FontModel fontModel, EnumView enumView, int index) {
        NullChecks.checkParameter("mData", mData);
        NullChecks.checkParameter("typeShape", typeShape);
        NullChecks.checkParameter("enumFontSize", enumFontSize);
        NullChecks.checkParameter("fontModel", fontModel);
        NullChecks.checkParameter("enumView", enumView);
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

    /**
     * Starts the flow in scope and returns nothing, so the started job is not kept here.
     */
    public static final void launchIn(OnEachFlow flow, TaskScope scope) {
        // 3 leaves the context and start arguments at their defaults
        CoroutineLauncher.launch(scope, null, new LaunchLambda(flow, null), 3);
    }

    /**
     * Pairs flow with action in an OnEachFlow; pass the result to launchIn to run it in a scope.
     */
    public static final OnEachFlow onEach(DataFlow flow, FlowAction action) {
        return new OnEachFlow(flow, action);
    }

    // Bits of mask select default values for the trailing arguments
    public static Intent buildNorveTiaIntent$default(Activity activity, GarraViaModel mData, EnumShape typeShape, String dataCode, String dataUuid, FontModel fontModel, EnumView enumView, int index, int mask) {
        // Bits 0x40, 0x80, 0x100 and 0x200 replace font size, font model, view and index; other
        // bits are ignored. For example, mask 0x300 gives LOGO and index 0 but keeps fontModel.
        return buildNorveTiaIntent(activity, mData, typeShape, dataCode, dataUuid, (mask & 0x40) != 0 ? EnumFontSize.NONE : null,
                (mask & 0x80) != 0 ? new FontModel(null, null, null, 0, null, null, false, 127, null) : fontModel,
                (mask & 0x100) != 0 ? EnumView.LOGO : enumView, (mask & 0x200) != 0 ? 0 : index);
    }
}
