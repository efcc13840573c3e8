/*
 * Keeps the user session in the client database's session table. save binds nine columns into a
 * compiled insert, get reads the first row back into a UserSession, and remove deletes every row.
 * Segments are stored as one comma-joined string and split again on read. The password is written,
 * but GET_USER does not select it.
 */
package com.lanlevio.edrive.manager.user.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLStatementReceiver;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.sql.Insert;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import static com.lanlevio.edrive.manager.user.sql.UserDataBase.*;

public class UserDaoImpl implements UserDao {

    /**
     * The order of these columns fixes the cursor indices. get looks each one up with indexOf, so
     * reordering here needs no change there.
     */
    private static final Select GET_USER = QueryBuilder.SELECT(USER_ID, USER_NAME, USER_SURNAME, USER_TITLE,
            USER_SHOP_ID, USER_TOKEN, USER_LOGIN, USER_SEGMENTS);

    /**
     * Has nine placeholders in this order. save binds them by position 1 to 9, so a column added
     * here must also be bound there.
     */
    private static final Insert SAVE_USER = QueryBuilder.INSERT(Insert.Conflict.NONE, USER_ID, USER_NAME,
            USER_SURNAME, USER_TITLE, USER_SHOP_ID, USER_PASSWORD, USER_TOKEN, USER_LOGIN, USER_SEGMENTS);

    @Inject
    protected DatabaseManager databaseManager;

    public UserDaoImpl() {
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public UserSession get() {
        return databaseManager.execSQL(new SqlWriter<UserSession>() {
            @Override
            public UserSession execute(SqlExecutor executor) {
                // Only the client base is needed. A refused or failed query reads the same as no
                // saved session.
                Cursor c = executor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT, GET_USER.toString());
                if (c == null || !c.moveToFirst()) {
                    return null;
                }
                UserSession session = new UserSession(c.getString(GET_USER.indexOf(USER_ID)));
                session.setName(c.getString(GET_USER.indexOf(USER_NAME)))
                        .setSurname(c.getString(GET_USER.indexOf(USER_SURNAME)))
                        .setTitle(c.getString(GET_USER.indexOf(USER_TITLE)))
                        .setShopID(c.getInt(GET_USER.indexOf(USER_SHOP_ID)))
                        .setToken(c.getString(GET_USER.indexOf(USER_TOKEN)))
                        .setLogin(c.getString(GET_USER.indexOf(USER_LOGIN)));
                final String segments = c.getString(GET_USER.indexOf(USER_SEGMENTS));
                // Null or empty text gives an empty list; otherwise "a,b" gives a mutable list [a,
                // b]. A comma inside a segment cannot be told apart from a separator.
                session.setSegments(TextUtils.isEmpty(segments)
                        ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(segments.split(","))));
                return session;
            }
        });
    }

    @Override
    public void remove() {
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor executor) {
                executor.execSQL(QueryBuilder.DELETE().from(USER_SESSION_TABLE).toString());
                return null;
            }
        });
    }

    @Override
    public void save(final String id, final String name, final String surname, final String title, final int shopId,
                     final String password, final String token, final String login, final List<String> segments) {
        // The manager compiles the SQL and hands the statement to this receiver, which binds the
        // values and runs the insert.
        databaseManager.compileStatement(SAVE_USER.toString(), new SQLStatementReceiver() {
            @Override
            public void onSqlStatement(SQLiteStatement statement) {
                // Binds id, name, surname and title to positions 1 to 4, since SQLite positions
                // start at 1.
                final String[] texts = {id, name, surname, title};
                for (int i = 0; i < texts.length; i++) {
                    bindText(statement, i + 1, texts[i]);
                }
                // The shop id binds as an integer at position 5, matching USER_SHOP_ID's place in
                // SAVE_USER.
                statement.bindLong(5, shopId);
                bindText(statement, 6, password);
                bindText(statement, 7, token);
                bindText(statement, 8, login);
                // A null list stores NULL and an empty list stores an empty string. get reads both
                // back as an empty list.
                bindText(statement, 9, segments == null ? null : TextUtils.join(",", segments));
                statement.executeInsert();
            }
        });
    }

    /**
     * SQLiteStatement.bindString rejects null, so a null value goes through bindNull and is stored
     * as SQL NULL.
     */
    private static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
