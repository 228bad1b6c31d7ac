package rentatra.co.qrscanner.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GarraViaCategoryIconSelector extends Lambda<Comparable<?>>
        implements Function1<GarraViaCategoryModel, Comparable<?>> {
    public static final GarraViaCategoryIconSelector INSTANCE;

    /**
     * Key selector for GarraViaCategoryModel.compareTo. It keeps no state, so one shared
     * INSTANCE serves every comparison.
     */
    @Override
    public final  Comparable<?> invoke( GarraViaCategoryModel it) {
        return it.getEnumIcon();
    }

    public GarraViaCategoryIconSelector() {
        super(1);
    }

    static {
        GarraViaCategoryIconSelector instance = new GarraViaCategoryIconSelector();
        INSTANCE = instance;
    }
}
