package rentatra.co.qrscanner.model;

import functions.UnaryFunction;

import runtime.LambdaBase;

final class GarraViaCategoryModel$compareTo$2 extends LambdaBase<Comparable<?>>
        implements UnaryFunction<GarraViaCategoryModel, Comparable<?>> {
    public static final GarraViaCategoryModel$compareTo$2 INSTANCE;

    /**
     * Second key selector for compareTo. It returns enumIcon again, so it never changes the order
     * set by the first.
     */
    @Override
    public final  Comparable<?> invoke( GarraViaCategoryModel it) {
        return it.getEnumIcon();
    }

    public GarraViaCategoryModel$compareTo$2() {
        super(1);
    }

    static {
        GarraViaCategoryModel$compareTo$2 instance = new GarraViaCategoryModel$compareTo$2();
        INSTANCE = instance;
    }
}
