/*
 * Stand-in for Realm's io.realm.RealmConfiguration (Realm's native library exists only on Android
 * devices). Each configuration owns one in-memory Store. The store starts empty at the configured
 * schema version, so the migration is kept but never has anything to migrate.
 */
package io.realm;

public class RealmConfiguration {

    final Store store = new Store();
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(long schemaVersion, RealmMigration migration) {
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(schemaVersion, migration);
        }
    }
}
