/*
 * Maps one row of the city table to a serializable object through ORMLite annotations. Each column
 * is a String, including latitude and longitude. The COLUMN_* constants repeat the mapped column
 * names for building queries. COLUMN_ID names SQLite's implicit row id, which no field maps.
 * getLocation is the one method with logic: it parses the stored coordinate text into an Android
 * Location.
 */
package com.lanlevio.chronodrive.launch.store;

import android.location.Location;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable (tableName = "city")
public class City implements Serializable {
    // A fixed value keeps serialized instances readable while the fields stay compatible.
    private static final long serialVersionUID = 7526472295622776147L;

    @DatabaseField (columnName = "area_code")
    private String area_code;
    @DatabaseField (columnName = "insee")
    private String insee;
    @DatabaseField (columnName = "zipcode")
    private String zipcode;
    @DatabaseField (columnName = "latitude")
    private String latitude;
    @DatabaseField (columnName = "longitude")
    private String longitude;
    @DatabaseField (columnName = "city_name")
    private String name;
    @DatabaseField (columnName = "city_name_upd")
    private String name_upd;

    // _rowid_ is SQLite's built-in row id alias, so it can be queried even though the entity
    // declares no id field.
    public static final String COLUMN_ID = "_rowid_";
    public static final String COLUMN_AREA_CODE = "area_code";
    public static final String COLUMN_INSEE = "insee";
    public static final String COLUMN_ZIPCODE = "zipcode";
    public static final String COLUMN_NAME = "city_name";
	public static final String COLUMN_NAME_UPD = "city_name_upd";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";
    
    public City() {
        super();
    }

	public String getArea_code() {
		return area_code;
	}

	public String getInsee() {
		return insee;
	}

	public String getLatitude() {
		return latitude;
	}
	
	public Location getLocation() {
		// Only the coordinates are set on this Location; its other values keep their defaults.
		Location location = new Location("");
		// Double.parseDouble throws NullPointerException if the field is null and
		// NumberFormatException on text like "abc". For example, "2.35" parses to 2.35. Longitude
		// is parsed first, so a bad longitude fails before latitude is read.
		double lon = Double.parseDouble(longitude);
		double lat = Double.parseDouble(latitude);
		location.setLongitude(lon);
		location.setLatitude(lat);
		return location;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public String getName_upd() {
		return name_upd;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public void setInsee(String insee) {
		this.insee = insee;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setName_upd(String name_upd) {
		this.name_upd = name_upd;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
