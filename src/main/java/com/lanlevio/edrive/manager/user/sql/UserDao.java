package com.lanlevio.edrive.manager.user.sql;

import com.lanlevio.edrive.manager.user.UserSession;

import java.util.List;

/**
 * Stores the user session of the client database.
 */
public interface UserDao {

    /**
     * The saved session, or null when none is saved.
     */
    UserSession get();

    void remove();

    void save(String id, String name, String surname, String title, int shopId, String password, String token,
              String login, List<String> segments);
}
