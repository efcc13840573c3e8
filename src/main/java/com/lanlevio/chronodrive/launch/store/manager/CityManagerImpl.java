/*
 * Searches the City table through the given ORMLite Dao for rows whose city_name or zipcode starts
 * with the input, then orders the matches. Two sorts run in turn, first by name ignoring case and
 * then by name length. Collections.sort is stable, so the result lists shorter names first and
 * keeps alphabetical order among names of equal length. If the query fails, the error is logged
 * and null is returned.
 */
package com.lanlevio.chronodrive.launch.store.manager;

import com.lanlevio.chronodrive.launch.store.City;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class CityManagerImpl implements CityManager {

    private static final String TAG = "CityManagerImpl";

    private Dao<City, Integer> mCityDao;

    public CityManagerImpl(Dao<City, Integer> cityDao) {
        mCityDao = cityDao;
    }

    @Override
    public List<City> searchCities(String cityToSearch){
        List<City> cities = null;

        try {
            QueryBuilder<City, Integer> queryBuilder = mCityDao.queryBuilder();
            // Both columns are matched by prefix. Searching "75" builds the pattern "75%", which
            // matches a zipcode such as 75001 as well as any city name beginning with 75.
            cities = queryBuilder.where().like("city_name", cityToSearch + "%").or().like("zipcode", cityToSearch + "%").query();
            //sort by name
            Collections.sort(cities, new Comparator<City>() {
                @Override
                public int compare(City o1, City o2) {
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });
            //sort by name length
            Collections.sort(cities, new Comparator<City>() {
                @Override
                public int compare(City o1, City o2) {
                    // Equal lengths return 0, so the stable sort keeps the earlier alphabetical
                    // order. For example, Paris, nice, Lyon sorts first to Lyon, nice, Paris, then
                    // stays Lyon, nice (both 4 letters) before Paris (5).
                    int sort = 0;
                    if(o1.getName().length() != o2.getName().length()){
                        if(o1.getName().length() > o2.getName().length())
                            sort = 1;
                        else if(o1.getName().length() < o2.getName().length())
                            sort = -1;
                    }
                    return sort;
                }
            });
        } catch (SQLException e) {
            Timber.e(e);
        }
        // Null only when the query threw. An empty match gives the list the query returned.
        return cities;
    }


}
