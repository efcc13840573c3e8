/*
 * Declares a search that returns the cities matching a text input.
 */
package com.lanlevio.chronodrive.launch.store.manager;

import com.lanlevio.chronodrive.launch.store.City;

import java.util.List;

public interface CityManager {

    List<City> searchCities(String cityToSearch);

}
