package unnamed

import com.lanlevio.chronodrive.compose.ui.hunting_game.pushlist.models.HuntingGamePushListItemType
import com.lanlevio.chronodrive.datasources.settings.remote.models.SettingValue
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameSettingValue
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameState
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameStateUiModel
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.*
import kotlin.time.Duration.Companion.seconds

/**
 * Manager du Jeu de Chasse.
 *
 * 1. **Validation** : Le jeu est considéré gagné lorsque l'utilisateur chasse 5 catégories et possède le consentement.
 * 2. **Journée de jeu** : La journée change à 02h00. L'état local est alors réinitialisé, et les catégories de la clé
 *    `HUNTING_GAME_FOUND` du serveur ne sont prises en compte que si leur date correspond à la journée en cours.
 */
class HuntingGameManagerImpl(
    private val dateManager: DateManager,
    private val trackingManager: AnalyticsTracker,
    private val repository: HuntingGameRepository,
    private val didomiManager: DidomiManager,
    private val externalScope: CoroutineScope,
    private val customerRepository: CustomerRepository,
    private val settingsRepository: SettingsRepository,
) : HuntingGameManager {

    /**
     * distinctUntilChanged stops customer updates that keep the same id from restarting the
     * per-user flows.
     */
    private val userIdFlow: Flow<String?> = customerRepository.customerState
        .map { it?.id }
        .distinctUntilChanged()

    /**
     * DROP_OLDEST means tryEmit never fails or suspends. replay = 1 also hands the last trigger to
     * each new collector of gameDateFlow.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Vérifie en local si une catégorie a déjà été marquée comme "terminée" aujourd'hui.
     *
     * @param categoryId L'identifiant de la catégorie cible.
     * @return `true` si la catégorie figure déjà dans la liste de chasse du jour, `false` sinon.
     */
    override fun isCategoryHunted(categoryId: String): Boolean {
        // This reads the current snapshot, which is the empty default before the first emission or
        // when there is no user.
        return getGameState().value.huntedCategoryIds.contains(categoryId)
    }

    /**
     * Force l'émission d'une nouvelle date de jeu calculée et la mise à jour des flux de progression.
     */
    override fun triggerManualTimeRefresh() {
        Logger.info("[triggerManualTimeRefresh]")
        refreshTrigger.tryEmit(Unit)
    }

    override fun getGameState(): StateFlow<HuntingGameStateUiModel> = gameState

    override suspend fun huntBannerInCategory(categoryId: String): Result<Unit> {
        val userId = getUserId()
        return if (userId.isNullOrBlank()) {
            val error = IllegalStateException("User ID is missing")
            Logger.error(error, "Cannot hunt banner without user")
            Result.failure(error)
        } else {
            val currentGameDate = getCurrentGameDate()
            val settingsValue =
                settingsRepository.getSettingValue(SettingsTypeEnum.HUNTING_GAME_FOUND) as? HuntingGameSettingValue

            // The base set comes from the server value filtered to today's game date, not from
            // local state. Re-hunting an id already in the set changes nothing.
            val currentHuntedSet = parseHuntedCategoryIds(settingsValue, currentGameDate)

            val updatedSet = currentHuntedSet + categoryId
            saveUpdatedGameState(
                userId = userId,
                currentGameDate = currentGameDate,
                updatedCategoryIds = updatedSet
            )
        }
    }

    override fun getPushItemType(): HuntingGamePushListItemType {
        val state = getGameState().value
        return when {
            // Order matters here. A completed game without consent still reports NEED_CONSENT.
            state.isGameCompleted && state.hasConsent -> HuntingGamePushListItemType.COMPLETED
            !state.hasConsent -> HuntingGamePushListItemType.NEED_CONSENT
            else -> HuntingGamePushListItemType.IN_PROGRESS
        }
    }

    /**
     * Enregistre le consentement de l'utilisateur au jeu en sauvegardant la date du jour dans l'état local.
     */
    override suspend fun giveGameConsent() {
        val id = getUserId()
        if (id.isNullOrBlank()) return

        val state = repository.getHuntingGameState(id).first()
        val currentGameDate = getCurrentGameDate()
        val todayDate = dateManager.getCurrentDate()

        val baseModel: HuntingGameState = state ?: HuntingGameState(
            savedGameDate = currentGameDate.toString()
        )
        // Consent stores the calendar day from dateManager.getCurrentDate(), not the game date. Between
        // 00:00 and 02:00 the two differ by one day.
        val updatedModel: HuntingGameState = baseModel.copy(consentDate = todayDate.toString())
        Logger.info("[giveGameConsent] saving new state: $updatedModel")
        repository.saveHuntingGameState(id, updatedModel)
    }

    /**
     * Observe l'état du jeu et lance la validation lorsque le jeu est terminé et que le consentement est donné.
     */
    private fun launchValidationObserverJob() {
        getGameState()
            .onEach { state ->
                if (state.isGameCompleted && state.hasConsent) {
                    performAndRecordGameValidation()
                }
            }
            .launchIn(externalScope)
    }

    /**
     * Envoie l'événement de validation au tracking puis enregistre la date de validation,
     * une seule fois par journée de jeu.
     */
    private suspend fun performAndRecordGameValidation() {
        val id = getUserId()
        if (id.isNullOrBlank()) return

        // Without stored local state there is nothing to mark, so no tracking is sent.
        val state = repository.getHuntingGameState(id).first() ?: return
        val currentGameDate = getCurrentGameDate()

        // gameState emits on every tick while the game stays completed. This date guard keeps
        // tracking to once per game date.
        if (state.lastValidationDate != currentGameDate.toString()) {
            // Suivi de la validation du jeu
            trackingManager.trackVideoPlay(id)

            // Sauvegarde locale de la date de validation du jour
            val updatedState = state.copy(lastValidationDate = currentGameDate.toString())
            Logger.info("[performAndRecordGameValidation] saving new state: $updatedState")
            repository.saveHuntingGameState(id, updatedState)
        } else {
            Logger.info("Validation already performed today. Ignoring.")
        }
    }

    /**
     * Construit dynamiquement l'UI Model exposé pour l'accueil de l'application.
     * Garantit que les réponses du serveur ne purgent pas les progrès locaux du jour courant.
     */
    private fun buildUiModel(
        isDidomiEnabled: Boolean,
        localState: HuntingGameState?,
        remoteSetting: HuntingGameSettingValue?,
        currentGameDate: LocalDate
    ): HuntingGameStateUiModel {
        // 1. Extraire la date stockée localement sur le téléphone
        val savedGameDateStr = localState?.savedGameDate
        val localGameDate: LocalDate? = if (localState == null || savedGameDateStr == null) {
            null
        } else {
            // A saved date that fails to parse becomes null, so local ids are ignored.
            runCatching {
                LocalDate.parse(savedGameDateStr)
            }.getOrNull()
        }

        // 2. Extraire les catégories envoyées par le serveur
        val remoteCategories = remoteSetting?.categoryIds
        val remoteHuntedIds = parseHuntedCategoryIds(remoteSetting, currentGameDate)

        // 3. Les catégories locales ne sont conservées que si elles datent de la journée en cours
        // et que le serveur renvoie des catégories.
        val localHuntedIds: Set<String> = if (localGameDate == currentGameDate && !remoteCategories.isNullOrEmpty()) {
            localState?.huntedCategoryIds.orEmpty()
        } else {
            emptySet()
        }

        val unionHuntedIds = localHuntedIds union remoteHuntedIds
        val todayDate = dateManager.getCurrentDate()
        val hasConsentDate = localState?.consentDate?.let { consentDate ->
            val result = runCatching {
                // Consent stays valid through six months after consentDate, that day included. An
                // unparseable date is logged and counts as no consent.
                LocalDate.parse(consentDate).plusMonths(6).let { maxDurationExpiration ->
                    todayDate <= maxDurationExpiration
                }
            }
            result.exceptionOrNull()?.let { error ->
                Logger.error(error, "Invalid consent date format: $consentDate")
            }
            result.getOrDefault(false)
        } ?: false
        val huntedCount = unionHuntedIds.size
        // An enabled Didomi flag grants consent whatever the stored consent date.
        val hasConsent = isDidomiEnabled || hasConsentDate

        return HuntingGameStateUiModel(
            huntedGhostCount = huntedCount,
            isGameCompleted = huntedCount >= 5,
            hasConsent = hasConsent,
            huntedCategoryIds = unionHuntedIds
        )
    }

    /**
     * Calcule dynamiquement la date de jeu du jour (reset à 02h00 du matin).
     */
    private fun getCurrentGameDate(): LocalDate {
        val now = dateManager.getCurrentDateTime()
        val gameResetTime = LocalTime.of(2, 0) // Reset à 2h du matin
        // Times before 02:00 count as the previous game day. 01:59 maps to yesterday, while 02:00
        // exactly is today because isBefore is false.
        return if (now.toLocalTime().isBefore(gameResetTime)) {
            now.toLocalDate().minusDays(1)
        } else {
            now.toLocalDate()
        }
    }

    /**
     * Récupère l'ID de l'utilisateur courant.
     */
    private fun getUserId(): String? {
        return customerRepository.customerState.value?.id
    }

    /**
     * Lance l'observateur qui gère la réinitialisation tactique de la base locale à chaque changement de jour.
     */
    private fun launchBackgroundResetJob() {
        userIdFlow
            .flatMapLatest { userId ->
                if (!userId.isNullOrBlank()) {
                    // flatMapLatest cancels the previous user's combine on a user switch. A blank
                    // user emits nothing, so no reset runs.
                    combine(
                        gameDateFlow,
                        repository.getHuntingGameState(userId)
                    ) { date, state -> Triple(userId, date, state) }
                } else {
                    emptyFlow()
                }
            }
            .onEach { (uid, date, state) ->
                resetGameStateIfNeeded(uid, date, state)
            }
            .launchIn(externalScope)
    }

    /**
     * Effectue une sauvegarde locale pour marquer le passage dans une nouvelle journée.
     * La [HuntingGameState.consentDate] existante est conservée.
     */
    private suspend fun resetGameStateIfNeeded(
        userId: String,
        currentGameDate: LocalDate,
        savedState: HuntingGameState?
    ) {
        val storedDate = savedState?.savedGameDate?.let { LocalDate.parse(it) }
        // State is reset only when no date is stored or the game date has moved forward.
        // consentDate is carried over, and hunted ids are cleared.
        if (storedDate == null || currentGameDate.isAfter(storedDate)) {
            val newState = HuntingGameState(
                savedGameDate = currentGameDate.toString(),
                huntedCategoryIds = emptySet(),
                consentDate = savedState?.consentDate
            )
            // Saving makes observeGameState emit again, which re-enters this check. The stored
            // date now equals the game date, so the second pass writes nothing.
            repository.saveHuntingGameState(userId, newState)
        }
    }

    /**
     * Flux dynamique se mettant à jour à chaque minute pour détecter le passage naturel à 02h00 de la nuit.
     */
    private val gameDateFlow: Flow<LocalDate> = merge(
        flow {
            while (true) {
                emit(Unit)
                delay(60.seconds)
            }
        },
        refreshTrigger
    ).map { getCurrentGameDate() }

    /**
     * Doit avoir la date la plus récente
     */
    private val gameState: StateFlow<HuntingGameStateUiModel> = userIdFlow
        .flatMapLatest { userIdOrNull ->
            val userId = userIdOrNull
            if (userId.isNullOrBlank()) {
                MutableStateFlow(HuntingGameStateUiModel())
            } else {
                // combine emits only after all four sources have emitted once. Until then the
                // stateIn default is exposed.
                combine(
                    didomiManager.trackingEnabledFlow,
                    repository.getHuntingGameState(userId),
                    settingsRepository.getHuntingGameSettings(),
                    gameDateFlow
                ) { isEnabled, localStateOrNull, remoteSetting, currentGameDate ->
                    buildUiModel(
                        isEnabled,
                        localStateOrNull,
                        remoteSetting,
                        currentGameDate
                    )
                }
            }
        }
        .stateIn(externalScope, SharingStarted.Eagerly, HuntingGameStateUiModel())

    /**
     * This block must stay below the gameDateFlow and gameState declarations. Kotlin runs
     * initializers in source order, so moving it higher would start both jobs while those
     * properties are still null.
     */
    init {
        launchBackgroundResetJob()
        launchValidationObserverJob()
    }

    /**
     * Analyse le [HuntingGameSettingValue] envoyé par le serveur.
     * Applique la sécurité déterminée : n'interprète de données que si la date incluse dans [HuntingGameSettingValue.date]
     * appartient bien à la journée de jeu en cours (qui commence à 02h00).
     */
    private fun parseHuntedCategoryIds(
        settingValue: HuntingGameSettingValue?,
        currentGameDate: LocalDate
    ): Set<String> {
        if (settingValue == null) return emptySet()

        return try {
            val serverDate = settingValue.date?.let {
                ZonedDateTime.parse(it)
            }?.let { serverTime ->
                if (serverTime.toLocalTime().isBefore(LocalTime.of(2, 0))) {
                    serverTime.toLocalDate().minusDays(1)
                } else {
                    serverTime.toLocalDate()
                }
            }
            (if (serverDate == currentGameDate) {
                settingValue.categoryIds.orEmpty()
            } else {
                emptyList()
            }).toSet()
        } catch (e: Exception) {
            Logger.error(e, "Failed to parse date from HuntingGameSettingValue")
            emptySet()
        }
    }

    /**
     * Enregistre les catégories chassées dans le réglage serveur puis, en cas de succès, met à jour le cache local.
     */
    private suspend fun saveUpdatedGameState(
        userId: String,
        currentGameDate: LocalDate,
        updatedCategoryIds: Set<String>
    ): Result<Unit> {
        val rawSettingValue = SettingValue(
            categoryIds = updatedCategoryIds.toList()
        )
        val result: Result<Unit> =
            settingsRepository.updateSetting(SettingsTypeEnum.HUNTING_GAME_FOUND, rawSettingValue)

        // The local cache is written only after the server update succeeds. A failure is returned
        // as is and local state stays unchanged.
        if (result.isSuccess) {
            updateLocalFallbackCache(userId, currentGameDate, updatedCategoryIds)
        }
        return result
    }

    /**
     * Met à jour le backup local en complémentarité.
     * Récupère la date de consentement déjà actée et conserve le [lastValidationDate] actuel.
     */
    private suspend fun updateLocalFallbackCache(
        userId: String,
        currentGameDate: LocalDate,
        updatedCategoryIds: Set<String>
    ) {
        val currentState = repository.getHuntingGameState(userId).first()
        val dateStr = currentGameDate.toString()

        val baseState = currentState ?: HuntingGameState(
            savedGameDate = dateStr
        )

        // copy keeps consentDate and lastValidationDate, and moves savedGameDate to the current
        // game date.
        val updatedState = baseState.copy(
            savedGameDate = dateStr,
            huntedCategoryIds = updatedCategoryIds
        )

        repository.saveHuntingGameState(userId, updatedState)
    }
}
