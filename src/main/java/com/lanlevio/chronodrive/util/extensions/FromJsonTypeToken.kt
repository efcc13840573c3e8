package com.lanlevio.chronodrive.util.extensions

import com.google.gson.reflect.TypeToken

/**
 * Type token used by the fromJson extension.
 */
class FromJsonTypeToken : TypeToken<Any>()
