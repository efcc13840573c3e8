/*
 * Adds the out_of_quota_policy column to workspec when moving schema 11 to 12.
 */
package unnamed

internal object Migration11To12 : SchemaMigration(11, 12) {
    override fun migrateDatabase(db: WritableDatabase) {
        db.execSql("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
    }
}
