package app.garravia;

/**
 * File names.
 */
public final class FileNames {
    private FileNames() {
    }

    /** The name with the extension, which is added only when missing. */
    public static String withExtension(String name, String extension) {
        return name.endsWith(extension) ? name : name + extension;
    }
}
