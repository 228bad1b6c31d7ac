package rentatra.co.qrscanner.model;

import functions.UnaryFunction;

import runtime.LambdaBase;

final class GarraViaCategoryModel$compareTo$1 extends LambdaBase<Comparable<?>>
        implements UnaryFunction<GarraViaCategoryModel, Comparable<?>> {
    public static final GarraViaCategoryModel$compareTo$1 INSTANCE;

    /**
     * Key selector for GarraViaCategoryModel.compareTo. It keeps no state, so one shared
     * INSTANCE serves every comparison.
     */
    @Override
    public final  Comparable<?> invoke( GarraViaCategoryModel it) {
        return it.getEnumIcon();
    }

    public GarraViaCategoryModel$compareTo$1() {
        super(1);
    }

    static {
        GarraViaCategoryModel$compareTo$1 instance = new GarraViaCategoryModel$compareTo$1();
        INSTANCE = instance;
    }
}
