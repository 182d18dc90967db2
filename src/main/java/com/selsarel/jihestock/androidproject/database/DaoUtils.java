/*
 * Static helpers that fetch the shared DatabaseHelper's cached DAO for an entity class and save,
 * read or delete rows through it. Each SQLException is printed and swallowed, so callers see only
 * a null list, a false result or no effect.
 */
package com.selsarel.jihestock.androidproject.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class DaoUtils {

    /**
     * Each element goes through createOrUpdate, which ORMLite resolves by the entity's id. A null
     * list is ignored, and an exception ends the loop partway.
     */
    public static <T> void saveAll(Context context, List<T> datas, Class<T> clazz) {
        if (datas == null)
            return;
        try {
            Dao dao = DatabaseHelper.getInstance(context).getDao(clazz);
            for (T data : datas) {
                dao.createOrUpdate(data);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, when the DAO lookup or the query throws.
     */
    public static <T> List<T> getAll(Context context, Class<T> clazz) {
        List<T> datas = null;
        try {
            Dao dao = DatabaseHelper.getInstance(context).getDao(clazz);
            datas = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Deletes the rows it first reads back, so an empty table yields false, as does any exception.
     */
    public static <T> boolean deleteAll(Context context, Class<T> clazz) {
        boolean isSuccesss = false;
        try {
            Dao dao = DatabaseHelper.getInstance(context).getDao(clazz);
            int nums = dao.delete(dao.queryForAll());
            if (nums > 0)
                isSuccesss = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isSuccesss;
    }

    /**
     * The DAO is chosen from the object's runtime class, so no Class argument is needed.
     */
    public static <T> void save(Context context, T data){
        if (data == null)
            return;
        try {
            DatabaseHelper.getInstance(context).getDao(data.getClass()).createOrUpdate(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
