package norvetia.launcher;

public interface NorveTiaContract {
    /**
     * This is a second NorveTiaLauncher object, not the same reference as INSTANCE.
     */
    NorveTiaLauncher instance = new NorveTiaLauncher();
}
