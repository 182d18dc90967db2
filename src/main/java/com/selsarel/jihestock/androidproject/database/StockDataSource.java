package com.selsarel.jihestock.androidproject.database;

import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;
import com.selsarel.jihestock.androidproject.bean.History;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.SearchStock;

import java.util.List;
import java.util.Map;

/**
 * Storage for the user's own stocks (Stock), recommended stocks (RecommendStock) and search
 * history. The boolean flag on the query methods picks the Stock table when true and
 * RecommendStock when false.
 */
public interface StockDataSource {

	void close();

	/**
	 * find an entity for a class
	 * 
	 * @param id
	 * @param clazz
	 */
	<T> T find(String id, Class<T> clazz);

	/**
	 * get all entities
	 * 
	 * @param clazz
	 */
	<T> List<T> getAll(Class<T> clazz);

	/**
	 * get all filter entities
	 * @param isSelfZixuan
	 */
	List<FilterStockEntity> getFilterEntities(boolean isSelfZixuan);

	/**
	 * get all home stocks
	 * @param isSelfZixuan
	 */
	List<HomeStockEntitys> getHomeStocks(boolean isSelfZixuan);

	/**
	 * Matches on followCode and returns an entity with no stock set when nothing matches.
	 */
	HomeStockEntitys getStockByCode(String code);

	/**
	 * query home stock with filter
	 * @param isSelfZixuan
	 * @param params   be filtered params
	 * @param priceSort  to order by price
	 * @param upOrDownSort  to order by up or down price
	 */
	List<HomeStockEntitys> queryHomeStocks(boolean isSelfZixuan, Map<String, Object> params, int priceSort, int upOrDownSort);

	/**
	 * get recent history
	 * @param num  the max count of history items
	 */
	List<History> getHistory(int num);

	/**
	 * Saving a name that already exists replaces the old row instead of adding a duplicate.
	 */
	void saveHistory(String name);

	void saveSearchStock(SearchStock searchStock);

	void saveRecommendStock(RecommendStock recommendStock);

	void removeRecommendStock(SearchStock searchStock);

	void removeRecommendStock(String code,String type);

	/**
	 * Matches on recommendCode only, whatever the concreteType.
	 */
	boolean isRecommended(String code);

	/**
	 * Closes the raw database handle. close() closes the helper instead.
	 */
	void closeDatabase();
}
