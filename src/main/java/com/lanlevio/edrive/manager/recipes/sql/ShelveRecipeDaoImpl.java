/*
 * Reads shelf rows from the database and turns each into a ShelveRecipe, either a single row
 * looked up by its identifier or all the children of a parent sorted by order. Each query runs
 * inside databaseManager.execSQL through a SqlWriter callback. The callback receives a SqlExecutor
 * and issues a query whose one wildcard placeholder is bound to the method argument. Both queries
 * select the same five columns, so one shared parser can find every column position through the
 * Select's indexOf. The databaseManager field is inherited from BaseDao and set by the injection
 * call in the constructor, so that call must run before any query.
 */
package com.lanlevio.edrive.manager.recipes.sql;

import android.database.Cursor;

import com.lanlevio.edrive.BaseDao;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;
import com.lanlevio.sql.exp.ExpBuilder;

import java.util.ArrayList;
import java.util.List;

public class ShelveRecipeDaoImpl extends BaseDao implements ShelveRecipeDao {

    public ShelveRecipeDaoImpl() {
        super();
        // The queries below go through databaseManager, which this injection sets.
        DIManagerEDrive.getComponent().inject(this);
    }

    /**
     * The cursor must already be on a row. Column positions come from the Select that built the
     * query, so reordering the column list stays correct as long as every Select passed here
     * contains all five columns.
     */
    private ShelveRecipe parseCursorToShelveRecipe(Cursor cursor, Select selectIndex) {
        return new ShelveRecipe(
                cursor.getString(selectIndex.indexOf(RecipeDataBase.SHELVE_ID)),
                cursor.getInt(selectIndex.indexOf(RecipeDataBase.SHELVE_ORDRE)),
                cursor.getString(selectIndex.indexOf(RecipeDataBase.SHELVE_PARENT_ID)),
                cursor.getString(selectIndex.indexOf(RecipeDataBase.SHELVE_NOM)),
                cursor.getString(selectIndex.indexOf(RecipeDataBase.SHELVE_IMAGE))
        );
    }

    @Override
    public ShelveRecipe getShelveById(final String id) {
        return databaseManager.execSQL(new SqlWriter<ShelveRecipe>() {
            @Override
            public ShelveRecipe execute(SqlExecutor sqlExecutor) {
                SqlExecutor.SqlWorkType sqlWorkType = SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB;

                Select select = QueryBuilder.SELECT(
                        RecipeDataBase.SHELVE_ID,
                        RecipeDataBase.SHELVE_ORDRE,
                        RecipeDataBase.SHELVE_PARENT_ID,
                        RecipeDataBase.SHELVE_NOM,
                        RecipeDataBase.SHELVE_IMAGE
                ).where(ExpBuilder.EQUALS(ExpBuilder.c(RecipeDataBase.SHELVE_ID), ExpBuilder.wildcard()));

                // The id is bound to the wildcard in the WHERE clause rather than concatenated
                // into the SQL text.
                Cursor cursor = sqlExecutor.rawQueryWithType(sqlWorkType, select.toString(), id);

                // A null cursor or an empty result gives null. If several rows share the id, only
                // the first is parsed.
                if (cursor != null && cursor.moveToFirst()) {
                    return parseCursorToShelveRecipe(cursor, select);
                }

                return null;
            }

        });
    }

    @Override
    public List<ShelveRecipe> getShelvesByParentId(final String parentId) {
        return databaseManager.execSQL(new SqlWriter<List<ShelveRecipe>>() {
            @Override
            public List<ShelveRecipe> execute(SqlExecutor sqlExecutor) {
                SqlExecutor.SqlWorkType sqlWorkType = SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB;

                // Rows come back in ascending SHELVE_ORDRE, so the returned list follows that
                // order.
                Select select = QueryBuilder.SELECT(
                        RecipeDataBase.SHELVE_ID,
                        RecipeDataBase.SHELVE_ORDRE,
                        RecipeDataBase.SHELVE_PARENT_ID,
                        RecipeDataBase.SHELVE_NOM,
                        RecipeDataBase.SHELVE_IMAGE
                ).where(ExpBuilder.EQUALS(ExpBuilder.c(RecipeDataBase.SHELVE_PARENT_ID), ExpBuilder.wildcard())).orderBy(QueryBuilder.ASC(RecipeDataBase.SHELVE_ORDRE));

                Cursor cursor = sqlExecutor.rawQueryWithType(sqlWorkType, select.toString(), parentId);

                if (cursor != null && cursor.moveToFirst()) {
                    List<ShelveRecipe> items = new ArrayList<>(cursor.getCount());
                    // A do-while is used because moveToFirst has already placed the cursor on the
                    // first row; a loop that began with moveToNext would skip that row.
                    do {
                        items.add(parseCursorToShelveRecipe(cursor, select));
                    } while (cursor.moveToNext());
                    return items;
                }
                // When there are no children the method returns an empty list rather than null, so
                // callers can iterate the result without checking for null.
                return new ArrayList<>(0);
            }

        });
    }

}
