/*
 * Supplies the sort key for ColorPreferenceModel as a one-argument function: super(1) records
 * arity 1, invoke returns milliSeconds boxed as a Long, and the static block builds the single
 * stateless INSTANCE that compareTo reuses.
 */
package rentatra.co.qrscanner.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ColorPreferenceTimeSelector extends Lambda<Comparable<?>>
        implements Function1<ColorPreferenceModel, Comparable<?>> {
    public static final ColorPreferenceTimeSelector INSTANCE;

    @Override
    public final  Comparable<?> invoke( ColorPreferenceModel it) {
        return it.getMilliSeconds();
    }

    public ColorPreferenceTimeSelector() {
        super(1);
    }

    static {
        ColorPreferenceTimeSelector instance = new ColorPreferenceTimeSelector();
        INSTANCE = instance;
    }
}
