/*
 * Empty interface that declares no methods, constants or nested types.
 */
package com.lanlevio.edrive.manager.zonereco.sql;

public interface ZoneRecoDataBase {

}
