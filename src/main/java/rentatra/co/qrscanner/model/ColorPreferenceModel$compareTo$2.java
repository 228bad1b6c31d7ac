package rentatra.co.qrscanner.model;

import functions.UnaryFunction;

import runtime.LambdaBase;

final class ColorPreferenceModel$compareTo$2 extends LambdaBase<Comparable<?>>
        implements UnaryFunction<ColorPreferenceModel, Comparable<?>> {
    public static final ColorPreferenceModel$compareTo$2 INSTANCE;

    /**
     * Second selector reads milliSeconds again, so it can never break a tie left by the first.
     */
    @Override
    public final  Comparable<?> invoke( ColorPreferenceModel it) {
        return it.getMilliSeconds();
    }

    public ColorPreferenceModel$compareTo$2() {
        super(1);
    }

    static {
        ColorPreferenceModel$compareTo$2 instance = new ColorPreferenceModel$compareTo$2();
        INSTANCE = instance;
    }
}
