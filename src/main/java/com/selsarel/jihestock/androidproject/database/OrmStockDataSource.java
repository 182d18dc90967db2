/*
 * Implements StockDataSource on the shared DatabaseHelper, serving either the user's own Stock
 * rows or the RecommendStock rows, chosen by a boolean flag. Each method first makes sure an
 * SQLiteDatabase handle is open, then holds the ReentrantLock around its DAO work and releases it
 * in finally. Because the lock is reentrant, helpers such as queryWithConditions can be called
 * while it is already held. Exceptions are printed and turned into defaults: empty or null lists,
 * an empty entity or false. A transaction begun through openWritable(true) stays open until
 * closeDatabase commits it.
 */
package com.selsarel.jihestock.androidproject.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;
import com.selsarel.jihestock.androidproject.bean.History;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.SearchStock;
import com.selsarel.jihestock.androidproject.bean.Stock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class OrmStockDataSource implements StockDataSource {

	private DatabaseHelper dbHelper;

	/**
	 * Handle used to keep the database open and to manage transactions; the queries themselves go
	 * through the helper's DAOs.
	 */
	private SQLiteDatabase database;
	/**
	 * Serialises access across this instance's methods. It is reentrant, so nested calls from the
	 * same thread do not deadlock.
	 */
	private final ReentrantLock lock = new ReentrantLock();

	public OrmStockDataSource(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

    /**
     * Reopens the writable handle if it was never opened or has been closed. With isTransition
     * true, it begins a transaction that closeDatabase later commits.
     */
    public void openWritable(boolean isTransition) {
        try {
            lock.lock();
            if (database == null || !database.isOpen())
                database = dbHelper.getWritableDatabase();
            if (database != null && isTransition)
                database.beginTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Leaves a handle that is already open unchanged, even a writable one.
     */
    public void openReadable() {
        try {
            lock.lock();
            if (database == null || !database.isOpen())
                database = dbHelper.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    public void closeCursor(Cursor cursor) {
        if (cursor != null)
            cursor.close();
    }

    /**
     * Commits any pending transaction before closing the handle; the work is done under the lock
     * so it cannot interleave with a query.
     */
    @Override
    public void closeDatabase() {
        try {
            lock.lock();
            if (database != null && database.isOpen()) {
                // Marking the transaction successful before ending it commits the work done since
                // openWritable(true) rather than rolling it back.
                if (database.inTransaction()) {
                    database.setTransactionSuccessful();
                    database.endTransaction();
                }
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

	/**
	 * Closes the shared helper, which also empties its DAO cache for every user of the singleton.
	 */
	@Override
	public void close() {
        dbHelper.close();
	}

	@Override
	public <T> T find(String id, Class<T> clazz) {
		return null;
	}

	/**
	 * Returns null when the DAO lookup or the query fails.
	 */
	@Override
	public <T> List<T> getAll(Class<T> clazz) {
        openReadable();
		List<T> list = null;
        try {
            lock.lock();
            list = dbHelper.getDao(clazz).queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }

		return list;
	}

	/**
	 * Builds the filter tabs. The first entry has an empty code and the table's total row count.
	 * It is followed by HK, SH and SZ entries counted by concreteType and a FUND entry counted by
	 * concreteTypeName. Markets with no rows are left out, so a table holding only 3 HK rows and 2
	 * SH rows gives total 5, HK 3 and SH 2.
	 */
	@Override
	public List<FilterStockEntity> getFilterEntities(boolean isSelfZiXuan) {
        openReadable();
		List<FilterStockEntity> filterEntities = new ArrayList<>();
		Map<String, Object> queryWhere = new HashMap<>();
        try {
            lock.lock();
            if (isSelfZiXuan) {
                List<Stock> stocks = new ArrayList<>();
                Dao dao = dbHelper.getDao(Stock.class);
                FilterStockEntity wholeEntity = new FilterStockEntity("", "全部", dao.queryForAll().size());
                filterEntities.add(wholeEntity);
                queryWhere.clear();
                queryWhere.put("concreteType","HK");
                // queryWithConditions opens the database and takes the lock again; the
                // ReentrantLock lets this thread do so while it already holds the lock here.
                stocks = queryWithConditions(queryWhere,Stock.class);
                if (null != stocks && stocks.size() > 0){
                    FilterStockEntity filterStockEntity = new FilterStockEntity("HK","港股",stocks.size());
                    filterEntities.add(filterStockEntity);
                }

                queryWhere.clear();
                queryWhere.put("concreteType","SH");
                stocks = queryWithConditions(queryWhere,Stock.class);
                if (null != stocks && stocks.size() > 0){
                    FilterStockEntity filterStockEntity = new FilterStockEntity("SH","沪股",stocks.size());
                    filterEntities.add(filterStockEntity);
                }

                queryWhere.clear();
                queryWhere.put("concreteType","SZ");
                stocks = queryWithConditions(queryWhere,Stock.class);
                if (null != stocks && stocks.size() > 0){
                    FilterStockEntity filterStockEntity = new FilterStockEntity("SZ","深股",stocks.size());
                    filterEntities.add(filterStockEntity);
                }

                queryWhere.clear();
                // Funds are matched on the type-name column rather than on concreteType, and are
                // reported under the code FUND.
                queryWhere.put("concreteTypeName","基金");
                stocks = queryWithConditions(queryWhere,Stock.class);
                if (null != stocks && stocks.size() > 0){
                    FilterStockEntity filterStockEntity = new FilterStockEntity("FUND","开放型基金",stocks.size());
                    filterEntities.add(filterStockEntity);
                }

            } else {
                // Gives the same breakdown as the branch above, taken from the recommended-stock
                // table.
                Dao dao = dbHelper.getDao(RecommendStock.class);
                FilterStockEntity wholeEntity = new FilterStockEntity("", "全部", dao.queryForAll().size());
                filterEntities.add(wholeEntity);
                List<RecommendStock> recommendStockLists = new ArrayList<>();
                queryWhere.clear();
                queryWhere.put("concreteType", "HK");
                recommendStockLists = queryWithConditions(queryWhere, RecommendStock.class);
                if (recommendStockLists != null && recommendStockLists.size() > 0) {
                    FilterStockEntity HKEntity = new FilterStockEntity("HK", "港股", recommendStockLists.size());
                    filterEntities.add(HKEntity);
                }

                queryWhere.clear();
                queryWhere.put("concreteType", "SH");
                recommendStockLists = queryWithConditions(queryWhere, RecommendStock.class);
                if (null != recommendStockLists && recommendStockLists.size() > 0) {
                    FilterStockEntity SHEntity = new FilterStockEntity("SH", "沪股", recommendStockLists.size());
                    filterEntities.add(SHEntity);
                }

                queryWhere.clear();
                queryWhere.put("concreteType", "SZ");
                recommendStockLists = queryWithConditions(queryWhere, RecommendStock.class);
                if (null != recommendStockLists && recommendStockLists.size() > 0) {
                    FilterStockEntity SZEntity = new FilterStockEntity("SZ", "深股", recommendStockLists.size());
                    filterEntities.add(SZEntity);
                }
                queryWhere.clear();
                queryWhere.put("concreteTypeName","基金");
                recommendStockLists = queryWithConditions(queryWhere,RecommendStock.class);
                if (null != recommendStockLists && recommendStockLists.size() > 0){
                    FilterStockEntity FundEntity = new FilterStockEntity("FUND","开放型基金",recommendStockLists.size());
                    filterEntities.add(FundEntity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
		return filterEntities;
	}

	/**
	 * Wraps each row of the chosen table in its own HomeStockEntitys, setting only the matching
	 * stock field and the login flag taken from the argument.
	 */
	@Override
	public List<HomeStockEntitys> getHomeStocks(boolean isSelfZixuan) {
        openReadable();
		List<HomeStockEntitys> lists = new ArrayList<>();
        try {
            lock.lock();
            if (isSelfZixuan) {
                List<Stock> myStocks = dbHelper.getDao(Stock.class).queryForAll();
                for (Stock stock : myStocks) {
                    HomeStockEntitys homeEntitys = new HomeStockEntitys();
                    homeEntitys.setStocks(stock);
                    homeEntitys.setLogin(isSelfZixuan);
                    lists.add(homeEntitys);
                }

            } else {
                List<RecommendStock> recommendStocks = dbHelper.getDao(RecommendStock.class).queryForAll();
                for (RecommendStock stock : recommendStocks) {
                    HomeStockEntitys homeEntitys = new HomeStockEntitys();
                    homeEntitys.setRecommendStocks(stock);
                    homeEntitys.setLogin(isSelfZixuan);
                    lists.add(homeEntitys);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }

		return lists;
	}

	/**
	 * Always returns an entity, with no stock set when nothing matches; when several match, only
	 * the first Stock whose followCode equals code is used.
	 */
	@Override
	public HomeStockEntitys getStockByCode(String code) {
        openReadable();
        HomeStockEntitys entitys = new HomeStockEntitys();
        try {
            lock.lock();
            List<Stock> stocks = dbHelper.getDao(Stock.class).queryForEq("followCode",code);
            if (stocks != null && stocks.size() > 0)
                entitys.setStocks(stocks.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }

		return entitys;
	}

	/**
	 * priceSort and upOrDownSort take 1 for ascending and 2 for descending, and any other value
	 * adds no ordering. Price is ordered first, so when both are set it is the main sort and the
	 * up-or-down price only breaks ties.
	 */
	@Override
	public List<HomeStockEntitys> queryHomeStocks(boolean isZixuan, Map<String, Object> params, int priceSort, int upOrDownSort) {
        openReadable();
		List<HomeStockEntitys> lists = new ArrayList<>();

        try {
            lock.lock();
            if (isZixuan) {
                QueryBuilder<Stock, Object> builder = dbHelper.getDao(Stock.class).queryBuilder();
                // 1 sorts ascending, 2 descending
                switch (priceSort) {
                    case 1:
                        builder.orderBy("lastPrice", true);
                        break;
                    case 2:
                        builder.orderBy("lastPrice", false);
                        break;
                }

                switch (upOrDownSort) {
                    case 1:
                        builder.orderBy("upOrDownPrice", true);
                        break;
                    case 2:
                        builder.orderBy("upOrDownPrice", false);
                        break;
                }

                // Each params entry becomes an equality test, joined with AND. For example,
                // {concreteType: SH} with priceSort 2 gives WHERE concreteType = 'SH' ORDER BY
                // lastPrice DESC.
                if (params != null && params.size() > 0) {
                    Where<Stock, Object> where = builder.where();
                    int index = 0;
                    for (String key : params.keySet()) {
                        // The first key starts the where clause; each later key needs and() before
                        // it.
                        if (index == 0)
                            where.eq(key, params.get(key));
                        else
                            where.and().eq(key, params.get(key));
                        index++;
                    }
                }

                List<Stock> stocks = builder.query();
                for (Stock stock : stocks) {
                    HomeStockEntitys mEntity = new HomeStockEntitys();
                    mEntity.setStocks(stock);
                    mEntity.setLogin(isZixuan);
                    lists.add(mEntity);
                }
            } else {
                // Applies the same sort and filter rules as the branch above to the
                // recommended-stock table.
                QueryBuilder<RecommendStock, Object> builder = dbHelper.getDao(RecommendStock.class).queryBuilder();
                switch (priceSort) {
                    case 1:
                        builder.orderBy("lastPrice", true);
                        break;
                    case 2:
                        builder.orderBy("lastPrice", false);
                        break;
                }
                switch (upOrDownSort) {
                    case 1:
                        builder.orderBy("upOrDownPrice", true);
                        break;
                    case 2:
                        builder.orderBy("upOrDownPrice", false);
                        break;
                }
                if (params != null && params.size() > 0) {
                    Where<RecommendStock, Object> where = builder.where();
                    int index = 0;
                    for (String key : params.keySet()) {
                        if (index == 0)
                            where.eq(key, params.get(key));
                        else
                            where.and().eq(key, params.get(key));
                        index++;
                    }
                }

                List<RecommendStock> recommendStocks = builder.query();
                for (RecommendStock recommendStock : recommendStocks) {
                    HomeStockEntitys entity = new HomeStockEntitys();
                    entity.setRecommendStocks(recommendStock);
                    entity.setLogin(isZixuan);
                    lists.add(entity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
		return lists;
	}

    /**
     * Returns the rows with the highest id first, capped at num rows, or null when the query
     * fails.
     */
    @Override
    public List<History> getHistory(int num) {
        openReadable();
        List<History> histories = null;
        try {
            lock.lock();
            QueryBuilder<History,Object> builder = dbHelper.getDao(History.class).queryBuilder();
            builder.orderBy("id",false);
            builder.limit((long) num);
            histories = builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
        return histories;
    }

    /**
     * Loads every row, deletes the first one whose name equals name, then writes a new History for
     * it, so a repeated search leaves one row for that name.
     */
    @Override
    public void saveHistory(String name) {
        openReadable();
        History history = new History();
        history.setName(name);
        try {
            lock.lock();
            Dao dao = dbHelper.getDao(History.class);
            List<History> histories = dao.queryForAll();
            for (History existing:histories){
                if (existing.getName().equals(name)){
                    dao.delete(existing);
                    break;
                }
            }
            dao.createOrUpdate(history);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }

    }

    /**
     * Copies the search result into a new RecommendStock: secType becomes concreteType, honeyCode
     * becomes recommendCode and secShortName becomes recommendName, along with the other type
     * fields and securityId. The row is then stored with createOrUpdate.
     */
    @Override
    public void saveSearchStock(SearchStock searchStock) {
        openWritable(false);
        RecommendStock recommendStock = new RecommendStock();
        recommendStock.setConcreteType(searchStock.getSecType());
        recommendStock.setFundUrl(searchStock.getFundUrl());
        recommendStock.setRecommendCode(searchStock.getHoneyCode());
        recommendStock.setRecommendName(searchStock.getSecShortName());
        recommendStock.setRecommendTypeName(searchStock.getSecTypeName());
        recommendStock.setRecommendType(searchStock.getType());
        recommendStock.setSecurityType(searchStock.getSecurityType());
        recommendStock.setSecurityId(searchStock.getSecurityId());

        try {
            lock.lock();
            Dao dao = dbHelper.getDao(RecommendStock.class);
            dao.createOrUpdate(recommendStock);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
    }

    @Override
    public void saveRecommendStock(RecommendStock recommendStock) {
        openWritable(false);
        try {
            lock.lock();
            Dao dao = dbHelper.getDao(RecommendStock.class);
            dao.createOrUpdate(recommendStock);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }

    }

    /**
     * Deletes each recommended row that matches both the search result's honeyCode and its
     * secType; rows matching only one of the two are kept.
     */
    @Override
    public void removeRecommendStock(SearchStock searchStock) {
        openWritable(false);
        Map<String,Object> conditions = new HashMap<>();
        conditions.put("recommendCode",searchStock.getHoneyCode());
        conditions.put("concreteType",searchStock.getSecType());
        try {
            lock.lock();
            Dao dao = dbHelper.getDao(RecommendStock.class);
            QueryBuilder builder = dao.queryBuilder();
            if (conditions != null && conditions.size() > 0) {
                Where where = builder.where();
                int index = 0;
                for (String key : conditions.keySet()) {
                    if (index == 0)
                        where.eq(key, conditions.get(key));
                    else
                        where.and().eq(key, conditions.get(key));
                    index++;
                }

                // The matching rows are queried first and then deleted as a list.
                dao.delete(where.query());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
    }

    /**
     * Performs the same two-column delete as the SearchStock overload, with code and type passed
     * in directly.
     */
    @Override
    public void removeRecommendStock(String code, String concreteType) {
        openWritable(false);
        Map<String,Object> conditions = new HashMap<>();
        conditions.put("recommendCode",code);
        conditions.put("concreteType",concreteType);
        try {
            lock.lock();
            Dao dao = dbHelper.getDao(RecommendStock.class);
            QueryBuilder builder = dao.queryBuilder();
            if (conditions != null && conditions.size() > 0) {
                Where where = builder.where();
                int index = 0;
                for (String key : conditions.keySet()) {
                    if (index == 0)
                        where.eq(key, conditions.get(key));
                    else
                        where.and().eq(key, conditions.get(key));
                    index++;
                }

                dao.delete(where.query());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
    }

    /**
     * True when at least one recommended row has this recommendCode, whatever its concreteType.
     * False when none match or the query fails.
     */
    @Override
    public boolean isRecommended(String code) {
        boolean inZiXuan = false;
        openReadable();
        List<RecommendStock> data = new ArrayList<>();
        try {
            lock.lock();
            data = dbHelper.getDao(RecommendStock.class).queryForEq("recommendCode",code);

            if (data == null)
                return inZiXuan;
            else {
                // Returning from inside try still runs finally, so the lock is released.
                return data.size() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
        return inZiXuan;
    }

    /**
     * Runs an AND of equality tests from queryMap against the given entity class and returns the
     * rows unchecked as List<T>. On failure it returns the empty list created here.
     * getFilterEntities relies on it for its per-market counts.
     */
    public <T> List<T> queryWithConditions(Map<String, Object> queryMap, Class clazz) {
        openReadable();
        List<T> lists = new ArrayList<>();
        try {
            lock.lock();
            // Raw types let this one method serve any entity class passed in.
            QueryBuilder builder = dbHelper.getDao(clazz).queryBuilder();
            Where where = builder.where();
            if (null != queryMap) {
                int index = 0;
                for (String key : queryMap.keySet()) {
                    if (index == 0)
                        where.eq(key, queryMap.get(key));
                    else
                        where.and().eq(key, queryMap.get(key));
                    index++;
                }
            }

            lists = builder.query();
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
        return lists;
    }

}
