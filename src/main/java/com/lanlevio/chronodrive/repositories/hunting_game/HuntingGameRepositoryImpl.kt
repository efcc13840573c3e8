/*
 * Stores one HuntingGameState per user as a Gson JSON string in a Preferences DataStore. Reading
 * returns a Flow that emits again on every store change, turning the user's entry into a decoded
 * state or null. Saving replaces that entry in one edit transaction, which also triggers a new
 * emission on the read flows. Both paths get their key from a shared concurrent cache, so each
 * user id maps to one key object.
 */
package com.lanlevio.chronodrive.repositories.hunting_game

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameState
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import unnamed.HuntingGameRepository

class HuntingGameRepositoryImpl(private val dataStore: DataStore<Preferences>) : HuntingGameRepository{


    private val gson = Gson()
    private val className = HuntingGameRepositoryImpl::class.java.name

  
    /**
     * Holds one key per user id and is shared by reads and writes, possibly from different
     * coroutines at once.
     */
    private val stateKeys = ConcurrentHashMap<String, Preferences.Key<String>>()

    override fun getHuntingGameState(userId: String): Flow<HuntingGameState?> {
        val stateKey = getOrCreateStateStore(userId)
        
        return dataStore.data
            .catch { 
                emit(emptyPreferences()) 
            }
            .map { preferences ->
                val stateJson = preferences[stateKey]
                if (stateJson != null) {
                    try {
                        // The TypeToken keeps the full type so Gson knows what to build from the
                        // JSON.
                        val typeOfT = object : TypeToken<HuntingGameState>() {}.type
                        gson.fromJson<HuntingGameState>(stateJson, typeOfT)
                    } catch (e: Exception) {
                        // Unreadable stored state is treated as absent
                        null
                    }
                } else {
                    null
                }
            }
    }

    override suspend fun saveHuntingGameState(userId: String, state: HuntingGameState) {
        val stateKey = getOrCreateStateStore(userId)
        
        dataStore.edit { preferences ->
            val stateJson = gson.toJson(state)
            // Overwrites any earlier state for this user in the same atomic edit.
            preferences[stateKey] = stateJson
        }
    }



   
    private fun getOrCreateStateStore(userId: String): Preferences.Key<String> {
        return stateKeys.getOrPut(userId) {
            // For example, user id "42" gives the key "hunting_game_state_42".
            stringPreferencesKey("hunting_game_state_$userId")
        }
    }
}
