/*
 * Process-wide ORMLite open helper for the app's SQLite file. getInstance builds one helper on the
 * application context, onCreate and onUpgrade define the schema, and getDao hands out DAOs cached
 * per entity class. close empties that cache. deleteDatabase closes the helper, removes the file
 * and replaces the singleton, so later getInstance calls return a fresh helper that creates the
 * tables again on its next open.
 */
package com.selsarel.jihestock.androidproject.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.selsarel.jihestock.androidproject.bean.Anna;
import com.selsarel.jihestock.androidproject.bean.History;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.bean.User;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "jihestock.db";
    /**
     * Raising this makes onUpgrade run on existing installs; the step to 2 adds the securityId
     * columns.
     */
    private static final int DATABASE_VERSION = 2;
    private static DatabaseHelper instance;
    private Context context;
    /**
     * DAO cache keyed by the entity's simple class name, cleared by close so that no DAO outlives
     * its connection.
     */
    private Map<String, Dao> daoMap = new HashMap<>();
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Keeps the application context rather than the caller's, so an activity passed in is not held
     * by the static instance.
     */
    public synchronized static DatabaseHelper getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(applicationContext);
            }
        }

        return instance;
    }

    /**
     * Creates the tables for the five bean classes; a failure is only printed, so the later tables
     * are skipped.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Stock.class);
            TableUtils.createTable(connectionSource, RecommendStock.class);
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, Anna.class);
            TableUtils.createTable(connectionSource, History.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * An install at version 1 gets the securityId column added to both stock tables in place,
     * which keeps their existing rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            try {
                getDao(Stock.class).executeRaw("ALTER TABLE 'Stock' ADD COLUMN securityId VARCHAR");
                getDao(RecommendStock.class).executeRaw("ALTER TABLE 'RecommendStock' ADD COLUMN securityId VARCHAR");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After close the helper reports itself not open, so a new AndroidConnectionSource is built
     * for later DAO calls.
     */
    @Override
    public ConnectionSource getConnectionSource() {
        if (!isOpen()) {

            connectionSource = new AndroidConnectionSource(this);
        }
        return connectionSource;
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        // Called first so that the connection source is reopened before super.getDao needs it.
        getConnectionSource();
        Dao dao;
        String className = clazz.getSimpleName();
        if (daoMap.containsKey(className))
            dao = daoMap.get(className);
        else {
            dao = super.getDao(clazz);
            daoMap.put(className, dao);
        }

        return dao;
    }

    @Override
    public void close() {
        super.close();
        daoMap.clear();
    }

    /**
     * After a successful delete the singleton is dropped and rebuilt from the stored context; the
     * new helper runs onCreate when next opened, because the file is gone.
     */
    public boolean deleteDatabase(){
        close();
        boolean isSuccess = context.deleteDatabase(DATABASE_NAME);
        if (isSuccess){
            instance = null;
            getInstance(context);
        }
        return isSuccess;
    }
}
