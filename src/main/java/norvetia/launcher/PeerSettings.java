/*
 * Holds up to ten integer settings by id, with a bit in presentFlags marking each id that was set.
 * Ids outside 0..9 are silently dropped.
 */
package norvetia.launcher;

public final class PeerSettings {
    public int presentFlags;
    public final int[] values = new int[10];

    public final void set(int id, int value) {
        if (id >= 0) {
            int[] values = this.values;
            if (id < values.length) {
                this.presentFlags = (1 << id) | this.presentFlags;
                values[id] = value;
            }
        }
    }

    public final int getInitialWindowSize() {
        // Bit 128 belongs to id 7: after set(7, 1000) this returns 1000, and otherwise it returns
        // the default 65535.
        return (this.presentFlags & 128) != 0 ? this.values[7] : 65535;
    }
}
