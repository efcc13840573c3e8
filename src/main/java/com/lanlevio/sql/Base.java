package com.lanlevio.sql;

/**
 * A database as named in the connection ("main", or the alias of an attached database such as "nat").
 */
public class Base {

  private final String name;

  public Base(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

}
