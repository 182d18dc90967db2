/*
 * Robolectric tests of OrmStockDataSource against the app's database. They cover the guest
 * watchlist, built from SearchStock rows; the logged-in watchlist, built from Stock rows parsed
 * from server JSON; and the search history. Each test uses a store made from the application
 * context, and tearDown deletes the database through DatabaseHelper so no rows carry into the next
 * test. Filter counts are compared through summary, which flattens the FilterStockEntity list into
 * one line of text.
 */
package com.selsarel.jihestock.androidproject.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.google.gson.reflect.TypeToken;
import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;
import com.selsarel.jihestock.androidproject.bean.History;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.SearchStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The local stock store: the guest watchlist, the logged-in watchlist and the search history. */
@RunWith(RobolectricTestRunner.class)
public class OrmStockDataSourceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets its own store; the last test
     * checks that such a store keeps working after the database is deleted under it.
     */
    private final OrmStockDataSource store = new OrmStockDataSource(context);

    @After
    public void tearDown() {
        // Deleting the database after each test keeps one test's rows out of the next.
        DatabaseHelper.getInstance(context).deleteDatabase();
    }

    /**
     * The code goes into both honeyCode and securityId, and the market (SH, HK) goes into secType.
     */
    private static SearchStock searchStock(String code, String name, String market) {
        SearchStock stock = new SearchStock();
        stock.setHoneyCode(code);
        stock.setSecurityId(code);
        stock.setSecShortName(name);
        stock.setSecType(market);
        return stock;
    }

    /**
     * Joins each entity's type, type name and count, separated by spaces. For example, two SH
     * stocks and one HK stock give "全部3 HK港股1 SH沪股2".
     */
    private static String summary(List<FilterStockEntity> entities) {
        StringBuilder text = new StringBuilder();
        for (FilterStockEntity entity : entities) {
            text.append(entity.getType()).append(entity.getTypeName()).append(entity.getNumber()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void guestWatchlistIsStarredFilteredAndUnstarredLocally() {
        store.saveSearchStock(searchStock("600000", "浦发银行", "SH"));
        store.saveSearchStock(searchStock("600519", "贵州茅台", "SH"));
        store.saveSearchStock(searchStock("00700", "腾讯控股", "HK"));

        // The lookup is by code alone, without a market.
        assertTrue(store.isRecommended("600519"));
        // false reads the guest watchlist: a total comes first, then one entry per market.
        assertEquals("全部3 HK港股1 SH沪股2", summary(store.getFilterEntities(false)));

        // Removal needs both the code and the market.
        store.removeRecommendStock("600519", "SH");
        assertFalse(store.isRecommended("600519"));
        // only the named market's row goes
        store.removeRecommendStock("00700", "SH");
        // 00700 is stored as HK, so removing it under SH leaves it in place.
        assertTrue(store.isRecommended("00700"));
        assertEquals("全部2 HK港股1 SH沪股1", summary(store.getFilterEntities(false)));
    }

    @Test
    public void loggedInWatchlistFromServerJsonIsCountedSortedAndFound() {
        List<Stock> stocks = JsonUtils.fromJson("[" +
                "{\"id\":11,\"followCode\":\"600000\",\"followName\":\"浦发银行\",\"concreteType\":\"SH\",\"lastPrice\":10.5,\"upOrDownPrice\":0.2}," +
                "{\"id\":12,\"followCode\":\"000001\",\"followName\":\"平安银行\",\"concreteType\":\"SZ\",\"lastPrice\":12.25,\"upOrDownPrice\":-0.3}," +
                "{\"id\":13,\"followCode\":\"110022\",\"followName\":\"易方达消费\",\"concreteType\":\"F\",\"concreteTypeName\":\"基金\",\"lastPrice\":3.1}]",
                new TypeToken<List<Stock>>() {});
        // saveAll writes the parsed Stock rows straight to their table.
        DaoUtils.saveAll(context, stocks, Stock.class);

        // The fund row is counted under FUND with the store's own name, not under the
        // concreteTypeName from the JSON.
        assertEquals(" 全部3 SH沪股1 SZ深股1 FUND开放型基金1", " " + summary(store.getFilterEntities(true)));
        // With 2 as the third argument, rows come by last price, highest first: 12.25, then 10.5,
        // then 3.1.
        List<HomeStockEntitys> byPriceDown = store.queryHomeStocks(true, null, 2, 0);
        assertEquals("000001", byPriceDown.get(0).getStocks().getFollowCode());
        assertEquals("110022", byPriceDown.get(2).getStocks().getFollowCode());
        // A map from column to value filters the rows; only the one SZ stock matches.
        List<HomeStockEntitys> sz = store.queryHomeStocks(true, Collections.<String, Object>singletonMap("concreteType", "SZ"), 0, 0);
        assertEquals(1, sz.size());
        // The returned entity keeps the server's id from the JSON.
        assertEquals(12, store.getStockByCode("000001").getStocks().getId());
    }

    @Test
    public void searchHistoryKeepsNewestFirstWithoutRepeats() {
        for (String word : new String[]{"茅台", "600000", "腾讯", "茅台"}) {
            // Saving "茅台" a second time must move it to the front rather than add a second row.
            store.saveHistory(word);
        }
        // The argument caps how many entries come back.
        List<History> history = store.getHistory(10);
        assertEquals(3, history.size());
        // Newest first: the repeated "茅台", then "腾讯", with "600000" third.
        assertEquals("茅台", history.get(0).getName());
        assertEquals("腾讯", history.get(1).getName());
        assertEquals(2, store.getHistory(2).size());
    }

    @Test
    public void aStoreOpenedBeforeTheDatabaseIsDeletedReadsTheNewEmptyOne() {
        store.saveHistory("茅台");
        // The database is deleted while the store still exists; the next read must use the
        // recreated empty database rather than return the old rows.
        DatabaseHelper.getInstance(context).deleteDatabase();
        assertTrue(store.getHistory(10).isEmpty());
    }
}
