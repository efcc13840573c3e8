/*
 * Empty abstract base over Android's Service, declaring no members of its own.
 */
package com.lanlevio.edrive;

import android.app.Service;

public abstract class BaseService extends Service {
}
