package rentatra.co.qrscanner.model;

import functions.UnaryFunction;

import runtime.LambdaBase;

final class ColorPreferenceModel$compareTo$1 extends LambdaBase<Comparable<?>>
        implements UnaryFunction<ColorPreferenceModel, Comparable<?>> {
    public static final ColorPreferenceModel$compareTo$1 INSTANCE;

    /**
     * Key selector for ColorPreferenceModel.compareTo. The long is boxed to a Long so it can be
     * returned as a Comparable.
     */
    @Override
    public final  Comparable<?> invoke( ColorPreferenceModel it) {
        return it.getMilliSeconds();
    }

    public ColorPreferenceModel$compareTo$1() {
        super(1);
    }

    static {
        ColorPreferenceModel$compareTo$1 instance = new ColorPreferenceModel$compareTo$1();
        INSTANCE = instance;
    }
}
