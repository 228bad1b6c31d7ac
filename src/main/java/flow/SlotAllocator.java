package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SlotAllocator extends u6.b_2<Slot<?>> {
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(SlotAllocator.class, Object.class, "_state");
    public volatile Object _state = null;

    // Takes the slot only while no state has been set yet.
    @Override
    public final boolean a(Flow slot) {
        // The cast throws ClassCastException for any Flow that is not a Slot.
        Slot slot2 = (Slot) slot;

        if (this._state != null) {
            return false;
        }

        // Once _state is non-null, later calls return false until it is cleared.
        this._state = androidx.activity.o_2.b;
        return true;
    }
}
