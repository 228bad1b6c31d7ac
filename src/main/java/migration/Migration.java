package migration;

/**
 * A schema migration between two database versions, as Room's Migration.
 */
public abstract class Migration extends androidx.room.migration.Migration {
    protected Migration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
