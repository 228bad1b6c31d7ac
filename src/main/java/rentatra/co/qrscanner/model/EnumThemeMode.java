/*
 * Three theme modes, each with a position number that matches its declaration order. byPosition
 * maps a number back to a mode.
 */
package rentatra.co.qrscanner.model;

public enum EnumThemeMode {
    LIGHT(0),
    DARK(1),
    DEFAULT(2);

    public static final Companion Companion = new Companion();
    private int positionOrdinal;
    private EnumThemeMode(int positionOrdinal){
        this.positionOrdinal = positionOrdinal;
    }

    public final int getPositionOrdinal() {
        return positionOrdinal;
    }

    /**
     * Each enum constant exists once, so a change here is seen by every user of that constant.
     */
    public final void setPositionOrdinal(int positionOrdinal) {
        this.positionOrdinal = positionOrdinal;
    }

    public static EnumThemeMode byPosition(int position) {
        return Companion.byPosition(position);
    }

    public static final class Companion {
        private Companion() {}

        public final EnumThemeMode byPosition(int position){
            // Indexes values() by declaration order, not positionOrdinal, so 0 gives LIGHT and 2
            // gives DEFAULT. Any other number, such as 3 or -1, throws
            // ArrayIndexOutOfBoundsException.
            return EnumThemeMode.values()[position];
        }
    }

}
