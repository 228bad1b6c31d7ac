package rentatra.co.qrscanner.model;

import functions.UnaryFunction;

import runtime.LambdaBase;

final class GarraViaCategoryIconSelector extends LambdaBase<Comparable<?>>
        implements UnaryFunction<GarraViaCategoryModel, Comparable<?>> {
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
