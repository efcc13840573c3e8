/*
 * Room data access code for the site_content table. One insert adapter, created in the
 * constructor, turns each SiteContentEntity into the 13 bound parameters of an INSERT OR REPLACE.
 * The shared converters turn object and list fields into JSON text, and the isNew flag becomes 1,
 * 0 or NULL. The two read queries return Flows that run again whenever site_content changes; they
 * rebuild entities column by column through the same converters. The suspending writes and the
 * existence check run through DBUtil on the given database, so the read mapping must stay in step
 * with the insert's column list and the entity's constructor order.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.lanlevio.chronodrive.model.sites.Location;
import com.lanlevio.chronodrive.model.sites.Review;
import com.lanlevio.chronodrive.model.sites.entity.SiteContentEntity;
import com.lanlevio.chronodrive.model.sites.site.Contact;
import com.lanlevio.chronodrive.model.sites.site.KioskLessMode;
import com.lanlevio.chronodrive.model.sites.site.OpeningHour;
import com.lanlevio.chronodrive.model.sites.site.SupportedService;
import com.lanlevio.chronodrive.util.gson.SiteContentConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SiteContentDaoImpl implements SiteContentRepository {
    /**
     * Database every query and write in this class runs against; Flows and suspending calls all
     * take their connections from it.
     */
    public final RoomDatabase database;

    /**
     * Reused by insertSites and saveSite, so both share one SQL text and one binding routine.
     */
    public final EntityInsertAdapter<SiteContentEntity> insertionAdapter;

    /**
     * One converters instance serves both directions: JSON out on insert and objects back on read.
     */
    public final SiteContentConverters converters = new SiteContentConverters();

    public SiteContentDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertAdapter<SiteContentEntity>() {
            @Override
            @NonNull
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes on a unique or primary key is
                // replaced instead of failing, so saving the same site twice overwrites it.
                return "INSERT OR REPLACE INTO `site_content` (`id`,`name`,`type`,`location`,`status`,`openingHours`,`publicStartingDate`,`contact`,`imageURI`,`supportedServices`,`isNew`,`kiosklessMode`,`reviews`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement, @NonNull final SiteContentEntity entity) {
                // Parameter indexes are 1-based and follow the column list in the query above: id
                // 1, name 2, and so on up to reviews 13.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                if (entity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getType());
                }
                // Object and list fields are stored as JSON text; when the converter returns null,
                // the column gets SQL NULL.
                final String _tmp = converters.locationToJson(entity.getLocation());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, _tmp);
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getStatus());
                }
                final String _tmp_1 = converters.openingHoursToJson(entity.getOpeningHours());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, _tmp_1);
                }
                if (entity.getPublicStartingDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getPublicStartingDate());
                }
                final String _tmp_2 = converters.contactToJson(entity.getContact());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, _tmp_2);
                }
                if (entity.getImageURI() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getImageURI());
                }
                final String _tmp_3 = converters.supportedServicesToJson(entity.getSupportedServices());
                if (_tmp_3 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, _tmp_3);
                }
                // A nullable Boolean keeps three states in the integer column: true binds 1, false
                // binds 0 and null binds NULL.
                final Integer _tmp_4;
                if (entity.isNew() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.isNew() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_4);
                }
                final String _tmp_5 = converters.kioskLessModeToJson(entity.getKiosklessMode());
                if (_tmp_5 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, _tmp_5);
                }
                // Reviews are the last parameter, index 13, which matches the 13 placeholders in
                // the query.
                final String _tmp_6 = converters.reviewsToJson(entity.getReviews());
                if (_tmp_6 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, _tmp_6);
                }
            }
        };
    }

    @Override
    public Object insertSites(final List<SiteContentEntity> sites,
                                    final Continuation<? super Unit> $completion) {
        // Write connection (not read-only) inside a transaction, so a list of sites is inserted
        // all or nothing.
        return DBUtil.performSuspending(database, false, true, (_connection) -> {
            // Each entity goes through the adapter's bind and the INSERT OR REPLACE; an empty list
            // inserts nothing.
            insertionAdapter.insert(_connection, sites);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Flow<List<SiteContentEntity>> getSites() {
        // Selects all columns; values are read by looked-up column index rather than by position,
        // so the table's column order does not matter here.
        final String _sql = "SELECT * FROM site_content";
        // The Flow watches the site_content table and runs this block again after each change to
        // it, emitting a fresh list every time.
        return FlowUtil.createFlow(database, false, new String[] {"site_content"}, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Indexes are looked up once per query run before stepping; a missing column
                // throws here instead of giving wrong values per row.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
                final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                final int _columnIndexOfOpeningHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "openingHours");
                final int _columnIndexOfPublicStartingDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicStartingDate");
                final int _columnIndexOfContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact");
                final int _columnIndexOfImageURI = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageURI");
                final int _columnIndexOfSupportedServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "supportedServices");
                final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNew");
                final int _columnIndexOfKiosklessMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kiosklessMode");
                final int _columnIndexOfReviews = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviews");
                final List<SiteContentEntity> _result = new ArrayList<SiteContentEntity>();
                // Each step moves to the next row until none remain; an empty table yields an
                // empty list, not null.
                while (_stmt.step()) {
                    final SiteContentEntity _item;
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfName);
                    }
                    final String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfType);
                    }
                    final Location _tmp_3;
                    final String _tmp_4;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfLocation);
                    }
                    // The converter is called even when the column is NULL, so it receives null
                    // and must cope with it.
                    _tmp_3 = converters.locationFromJson(_tmp_4);
                    final String _tmp_5;
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfStatus);
                    }
                    final List<OpeningHour> _tmp_6;
                    final String _tmp_7;
                    if (_stmt.isNull(_columnIndexOfOpeningHours)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfOpeningHours);
                    }
                    // Same pattern as location: text or null goes to the converter, which yields
                    // the opening hours list.
                    _tmp_6 = converters.toOpeningHoursList(_tmp_7);
                    final String _tmp_8;
                    if (_stmt.isNull(_columnIndexOfPublicStartingDate)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfPublicStartingDate);
                    }
                    final Contact _tmp_9;
                    final String _tmp_10;
                    if (_stmt.isNull(_columnIndexOfContact)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _stmt.getText(_columnIndexOfContact);
                    }
                    _tmp_9 = converters.contactFromJson(_tmp_10);
                    final String _tmp_11;
                    if (_stmt.isNull(_columnIndexOfImageURI)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _stmt.getText(_columnIndexOfImageURI);
                    }
                    final List<SupportedService> _tmp_12;
                    final String _tmp_13;
                    if (_stmt.isNull(_columnIndexOfSupportedServices)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _stmt.getText(_columnIndexOfSupportedServices);
                    }
                    _tmp_12 = converters.toSupportedServicesList(_tmp_13);
                    final Boolean _tmp_14;
                    final Integer _tmp_15;
                    if (_stmt.isNull(_columnIndexOfIsNew)) {
                        _tmp_15 = null;
                    } else {
                        // The stored integer becomes a Boolean below; any non-zero value reads as
                        // true, so a stored 5 gives true and 0 gives false.
                        _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsNew));
                    }
                    // NULL in the column stays null instead of defaulting to false.
                    if (_tmp_15 == null) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = _tmp_15 != 0;
                    }
                    final KioskLessMode _tmp_16;
                    final String _tmp_17;
                    if (_stmt.isNull(_columnIndexOfKiosklessMode)) {
                        _tmp_17 = null;
                    } else {
                        _tmp_17 = _stmt.getText(_columnIndexOfKiosklessMode);
                    }
                    _tmp_16 = converters.kioskLessModeFromJson(_tmp_17);
                    final List<Review> _tmp_18;
                    final String _tmp_19;
                    if (_stmt.isNull(_columnIndexOfReviews)) {
                        _tmp_19 = null;
                    } else {
                        _tmp_19 = _stmt.getText(_columnIndexOfReviews);
                    }
                    _tmp_18 = converters.toReviewsList(_tmp_19);
                    // Constructor arguments follow the table's column order; the JSON text
                    // temporaries are skipped and the converted objects are passed in their place.
                    _item = new SiteContentEntity(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_5,_tmp_6,_tmp_8,_tmp_9,_tmp_11,_tmp_12,_tmp_14,_tmp_16,_tmp_18);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // The statement is closed even if a converter or the constructor throws partway
                // through a row.
                _stmt.close();
            }
        });
    }

    @Override
    public Flow<SiteContentEntity> getSiteById(final String id) {
        // Same row mapping as getSites, but with one bound parameter and at most one row read.
        final String _sql = "SELECT * FROM site_content WHERE id = ?";
        return FlowUtil.createFlow(database, false, new String[] {"site_content"}, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null id binds NULL, and in SQL "id = NULL" never matches, so that Flow emits
                // null.
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, id);
                }
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
                final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                final int _columnIndexOfOpeningHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "openingHours");
                final int _columnIndexOfPublicStartingDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicStartingDate");
                final int _columnIndexOfContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact");
                final int _columnIndexOfImageURI = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageURI");
                final int _columnIndexOfSupportedServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "supportedServices");
                final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNew");
                final int _columnIndexOfKiosklessMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kiosklessMode");
                final int _columnIndexOfReviews = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviews");
                final SiteContentEntity _result;
                // Only the first matching row is read; if id is unique, there is at most one.
                if (_stmt.step()) {
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfName);
                    }
                    final String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfType);
                    }
                    final Location _tmp_3;
                    final String _tmp_4;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfLocation);
                    }
                    _tmp_3 = converters.locationFromJson(_tmp_4);
                    final String _tmp_5;
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfStatus);
                    }
                    final List<OpeningHour> _tmp_6;
                    final String _tmp_7;
                    if (_stmt.isNull(_columnIndexOfOpeningHours)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfOpeningHours);
                    }
                    _tmp_6 = converters.toOpeningHoursList(_tmp_7);
                    final String _tmp_8;
                    if (_stmt.isNull(_columnIndexOfPublicStartingDate)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfPublicStartingDate);
                    }
                    final Contact _tmp_9;
                    final String _tmp_10;
                    if (_stmt.isNull(_columnIndexOfContact)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _stmt.getText(_columnIndexOfContact);
                    }
                    _tmp_9 = converters.contactFromJson(_tmp_10);
                    final String _tmp_11;
                    if (_stmt.isNull(_columnIndexOfImageURI)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _stmt.getText(_columnIndexOfImageURI);
                    }
                    final List<SupportedService> _tmp_12;
                    final String _tmp_13;
                    if (_stmt.isNull(_columnIndexOfSupportedServices)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _stmt.getText(_columnIndexOfSupportedServices);
                    }
                    _tmp_12 = converters.toSupportedServicesList(_tmp_13);
                    final Boolean _tmp_14;
                    final Integer _tmp_15;
                    if (_stmt.isNull(_columnIndexOfIsNew)) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsNew));
                    }
                    if (_tmp_15 == null) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = _tmp_15 != 0;
                    }
                    final KioskLessMode _tmp_16;
                    final String _tmp_17;
                    if (_stmt.isNull(_columnIndexOfKiosklessMode)) {
                        _tmp_17 = null;
                    } else {
                        _tmp_17 = _stmt.getText(_columnIndexOfKiosklessMode);
                    }
                    _tmp_16 = converters.kioskLessModeFromJson(_tmp_17);
                    final List<Review> _tmp_18;
                    final String _tmp_19;
                    if (_stmt.isNull(_columnIndexOfReviews)) {
                        _tmp_19 = null;
                    } else {
                        _tmp_19 = _stmt.getText(_columnIndexOfReviews);
                    }
                    _tmp_18 = converters.toReviewsList(_tmp_19);
                    _result = new SiteContentEntity(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_5,_tmp_6,_tmp_8,_tmp_9,_tmp_11,_tmp_12,_tmp_14,_tmp_16,_tmp_18);
                } else {
                    // No matching row, or a row deleted later, makes the Flow emit null rather
                    // than end.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public Object clearSites(final Continuation<? super Unit> $completion) {
        // Write connection inside a transaction, like the inserts.
        return DBUtil.performSuspending(database, false, true, (_connection) -> {
            final String _sql = "DELETE FROM site_content";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // A DELETE returns no rows, so one step runs it to completion; its result is not
                // needed.
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    /**
     * If the default body throws, the transaction is rolled back, so none of its writes are kept.
     */
    @Override
    public Object replaceSites(final List<SiteContentEntity> sites,
                                    final Continuation<? super Unit> $completion) {
        // Runs the interface's default implementation inside a single transaction.
        return DBUtil.performInTransactionSuspending(database,
                (_continuation) -> SiteContentRepository.super.replaceSites(sites, _continuation), $completion);
    }

    @Override
    public Object saveSite(final SiteContentEntity site,
                                    final Continuation<? super Unit> $completion) {
        // Same transactional path as insertSites, for a single entity.
        return DBUtil.performSuspending(database, false, true, (_connection) -> {
            insertionAdapter.insert(_connection, site);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object hasSite(final String id, final Continuation<? super Boolean> $completion) {
        // EXISTS always yields exactly one row holding 1 or 0, and LIMIT 1 stops the inner search
        // at the first match.
        final String _sql = "SELECT EXISTS(SELECT 1 FROM site_content WHERE id = ? LIMIT 1)";
        // Read-only connection with no transaction, since nothing is written.
        return DBUtil.performSuspending(database, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, id);
                }
                // Stays null only if no row is stepped or the column is NULL, which EXISTS does
                // not produce.
                Boolean _result = null;
                if (_stmt.step()) {
                    final Integer _tmp;
                    if (_stmt.isNull(0)) {
                        _tmp = null;
                    } else {
                        // EXISTS gives 1 for a match, so the result is true; 0 gives false.
                        _tmp = (int) (_stmt.getLong(0));
                    }
                    if (_tmp != null) {
                        _result = _tmp != 0;
                    }
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Empty because this class creates its own converters instance, so the database has
        // nothing to supply.
        return Collections.emptyList();
    }
}
