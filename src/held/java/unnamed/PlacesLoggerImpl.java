/*
 * Turns Places API requests and task outcomes into log events and hands each one to the sender
 * given at construction. Request-logging methods build a request proto and most wrap it in a
 * places request from createRequestBuilder, which stamps the language tags. Methods that log a
 * finished task, except logPlaceDetailsResult, fold its outcome into a client event and route it
 * through logClientEventWithPriority. Every event carries client info from the locale provider,
 * and those client events take their error code from toErrorCode. The class holds only final
 * references, so its methods need no particular call order.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.EVConnectorType;
import com.google.android.libraries.places.api.model.EVSearchOptions;
import com.google.android.libraries.places.api.model.RouteModifiers;
import com.google.android.libraries.places.api.model.RoutingParameters;
import com.google.android.libraries.places.api.model.RoutingSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implementation of {@link PlacesEventLogger} that logs events via the given {@link LogEventSender}.
 */
public final class PlacesLoggerImpl implements PlacesEventLogger {

  /**
   * Receives every finished LogEventBuilder; each public logging method ends with exactly one send
   * through it.
   */
  public final LogEventSender clearcutLogger;
  /**
   * Passed into LogEventFactory.create for every event this class builds.
   */
  public final ClientConfig clientConfig;
  /**
   * Supplies the client info attached to every event and the display locale used by
   * createRequestBuilder.
   */
  public final LocaleProvider localeProvider;

  public PlacesLoggerImpl(
      LogEventSender clearcutLogger, ClientConfig clientConfig, LocaleProvider localeProvider) {
    this.clearcutLogger = clearcutLogger;
    this.clientConfig = clientConfig;
    this.localeProvider = localeProvider;
  }

  /**
   * Maps a task outcome to a logged error code: a successful task gives 2, otherwise the failure's
   * status code decides, with 7 giving 4, 15 giving 3 and any other value giving 1.
   */
  public static final int toErrorCode(Task responseTask) {
    if (responseTask.isSuccessful()) {
      return 2;
    }

    Exception e = TaskUtils.checkNotNull(responseTask.getException());
    // Failures that are not ApiException2 are wrapped with status 13 and the original message, so
    // a plain runtime exception reaches the default branch and yields 1.
    ApiException2 exception = e instanceof ApiException2 ? (ApiException2) e : new ApiException2(new Status(13, e.getMessage()));

    switch (exception.getStatusCode()) {
      case 7:
        return 4;
      case 15:
        return 3;
      default:
        return 1;
    }
  }

  /**
   * Converts routing parameters into their proto form, copying only the parts that are non-null so
   * absent parts stay unset on the proto.
   */
  public static final RoutingParamsProto toRoutingParams(RoutingParameters routingParameters) {
    RoutingParamsBuilder routingParams = RoutingParamsProto.newBuilder();

    RoutingParameters.TravelMode travelMode = routingParameters.getTravelMode();
    if (travelMode != null) {
      // Maps the travel mode by its ordinal to the proto value.
      int ordinal = travelMode.ordinal();
      // Ordinals 1 to 4 map to 2 to 5 in turn, and ordinal 0 or any ordinal above 4 gives 1; for
      // example ordinal 3 becomes 4.
      routingParams.setTravelMode(
          ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? 1 : 5 : 4 : 3 : 2);
    }

    RouteModifiers routeModifiers = routingParameters.getRouteModifiers();
    if (routeModifiers != null) {
      // All four avoidance flags are copied as they are, whether true or false.
      RouteModifiersBuilder routeModifiersProto = RouteModifiersProto.newBuilder();
      routeModifiersProto.setAvoidTolls(routeModifiers.isTollAvoided());
      routeModifiersProto.setAvoidHighways(routeModifiers.isHighwayAvoided());
      routeModifiersProto.setAvoidFerries(routeModifiers.isFerryAvoided());
      routeModifiersProto.setAvoidIndoor(routeModifiers.isIndoorAvoided());
      routingParams.setRouteModifiers(routeModifiersProto.build());
    }

    RoutingParameters.RoutingPreference routingPreference = routingParameters.getRoutingPreference();
    if (routingPreference != null) {
      // Maps the routing preference by its ordinal to the proto value.
      int preference;
      // Ordinals 1, 2 and 3 shift up by one; ordinal 0 or anything above 3 falls to 1.
      switch (routingPreference.ordinal()) {
        case 1:
          preference = 2;
          break;
        case 2:
          preference = 3;
          break;
        case 3:
          preference = 4;
          break;
        default:
          preference = 1;
          break;
      }
      routingParams.setRoutingPreference(preference);
    }

    return routingParams.build();
  }

  /**
   * Logs an autocomplete request as a places request of type 6, with the request's types and limit
   * as its filter, under the caller's event code.
   */
  @Override
  public final void logAutocompleteRequest(
      AutocompleteRequest request, int eventCodeId, LogSink logSink) {
    AutocompleteFilterBuilder filterBuilder = AutocompleteFilterProto.newBuilder();
    List<String> types = request.getTypes();
    Integer limit = request.getLimit();
    // Types are added in list order, duplicates included; an empty list leaves the filter with no
    // types.
    if (!types.isEmpty()) {
      for (String type : types) {
        filterBuilder.addType(type);
      }
    }
    // Without a limit the filter's limit field stays unset.
    if (limit != null) {
      filterBuilder.setLimit(limit);
    }
    AutocompleteFilterProto filter = filterBuilder.build();

    AutocompleteRequestBuilder autocompleteRequestBuilder = AutocompleteRequestProto.newBuilder();
    if (filter != null) {
      autocompleteRequestBuilder.setFilter(filter);
    }
    AutocompleteRequestProto proto = autocompleteRequestBuilder.build();

    // Language tags come from createRequestBuilder before the request-specific fields are added.
    PlacesRequestBuilder requestBuilder = createRequestBuilder();
    requestBuilder.setRequestType(6);
    requestBuilder.setAutocompleteRequest(proto);
    PlacesRequestProto placesRequest = requestBuilder.build();

    LogEventBuilder builder =
        LogEventFactory.create(clientConfig, eventCodeId, logSink, LogPriority.DEFAULT);
    // Event type 1 accompanies every places-request log in this class.
    builder.setEventType(1);
    builder.setPlacesRequest(placesRequest);
    builder.setClientInfo(localeProvider.getClientInfo());

    // The token is attached in string form only when present, the same way
    // logPlaceSelectionAutocomplete does for a selection.
    AutocompleteSessionToken token = request.getSessionToken();
    if (token != null) {
      builder.setSessionToken(token.toString());
    }

    clearcutLogger.send(builder);
  }

  /**
   * Logs the outcome of an autocomplete task as a client event of type 6 under the caller's event
   * code and priority.
   */
  @Override
  public final void logAutocompleteResult(
      Task response,
      long startTimeMillis,
      long endTimeMillis,
      int eventCodeId,
      LogSink logSink,
      LogPriority logPriority) {
    // The count stays 0 for a failed task, so getResult is read only on success.
    int resultsCount = 0;
    if (response.isSuccessful()) {
      AutocompleteResult autocompleteResult = (AutocompleteResult) response.getResult();
      resultsCount = autocompleteResult.getResults().size();
    }

    NearbyResultBuilder autocompleteResultBuilder = NearbyResultProto.newBuilder();
    autocompleteResultBuilder.setResultCount(resultsCount);
    NearbyResultProto autocompleteResult = autocompleteResultBuilder.build();

    ClientEventBuilder clientEventBuilder = ClientEventProto.newBuilder();
    clientEventBuilder.setEventType(6);
    clientEventBuilder.setNearbyResult(autocompleteResult);
    clientEventBuilder.setErrorCode(toErrorCode(response));
    // The long difference is narrowed to int, so spans longer than Integer.MAX_VALUE milliseconds,
    // about 24.8 days, wrap around; the same holds for every latency below.
    clientEventBuilder.setLatencyMs((int) (endTimeMillis - startTimeMillis));

    logClientEventWithPriority(clientEventBuilder.build(), eventCodeId, logSink, logPriority);
  }

  /**
   * Logs a nearby search request as a photo request of type 2 inside an event of type 5 under
   * event code 2.
   */
  @Override
  public final void logNearbySearchRequest(NearbySearchRequest request, LogSink logSink) {
    PhotoRequestBuilder photoRequestBuilder = PhotoRequestProto.newBuilder();
    photoRequestBuilder.setType(2);
    PhotoRequestProto photoRequest = photoRequestBuilder.build();

    LogEventBuilder builder = LogEventFactory.create(clientConfig, 2, logSink, LogPriority.DEFAULT);
    builder.setEventType(5);
    builder.setPhotoRequest(photoRequest);
    builder.setClientInfo(localeProvider.getClientInfo());

    clearcutLogger.send(builder);
  }

  /**
   * Logs a nearby search outcome as a client event of type 4 whose result count is the size of the
   * result list, or 0 on failure; logClientEvent supplies event code 2 and default priority.
   */
  @Override
  public final void logNearbySearchResult(
      Task response,
      long startTimeMillis,
      long endTimeMillis,
      LogSink logSink) {
    int resultsCount = 0;
    if (response.isSuccessful()) {
      NearbySearchResult result = (NearbySearchResult) response.getResult();
      resultsCount = result.getResults().size();
    }

    AutocompleteResultBuilder autocompleteResultBuilder = AutocompleteResultProto.newBuilder();
    autocompleteResultBuilder.setResultCount(resultsCount);
    AutocompleteResultProto autocompleteResultProto = autocompleteResultBuilder.build();

    ClientEventBuilder clientEventBuilder = ClientEventProto.newBuilder();
    clientEventBuilder.setEventType(4);
    clientEventBuilder.setAutocompleteResult(autocompleteResultProto);
    clientEventBuilder.setErrorCode(toErrorCode(response));
    clientEventBuilder.setLatencyMs((int) (endTimeMillis - startTimeMillis));

    logClientEvent(clientEventBuilder.build(), logSink);
  }

  /**
   * Logs a bare outcome as client event type 15 under event code 2 at default priority; if the
   * task in fact succeeded, its error code is 2.
   */
  @Override
  public final void logFailure(
      Task response, long startTimeMillis, long endTimeMillis, LogSink logSink) {
    ClientEventBuilder builder = ClientEventProto.newBuilder();
    builder.setEventType(15);
    builder.setErrorCode(toErrorCode(response));
    builder.setLatencyMs((int) (endTimeMillis - startTimeMillis));
    logClientEvent(builder.build(), logSink);
  }

  /**
   * Builds the same event as logFailure but sends it under event code 3 with the caller's
   * priority.
   */
  @Override
  public final void logFailureWithPriority(
      Task response,
      long startTimeMillis,
      long endTimeMillis,
      LogSink logSink,
      LogPriority logPriority) {
    ClientEventBuilder builder = ClientEventProto.newBuilder();
    builder.setEventType(15);
    builder.setErrorCode(toErrorCode(response));
    builder.setLatencyMs((int) (endTimeMillis - startTimeMillis));
    logClientEventWithPriority(builder.build(), 3, logSink, logPriority);
  }

  /**
   * Logs a fetched place selection: select reason 1 and the converted location, placed in the
   * fetch-selection slot of a places request of type 5.
   */
  @Override
  public final void logPlaceSelectionFetch(PlaceSelection placeSelection, int eventCode, LogSink logSink) {
    PlaceSelectBuilder selectBuilder = PlaceSelectProto.newBuilder();
    selectBuilder.setSelectReason(1);
    LatLngBuilder latLng = LatLngProto.newBuilder();
    latLng.setValue(LatLngMapper.convert(placeSelection.getLocation()));
    selectBuilder.setLocation(latLng.build());
    PlaceSelectProto place = selectBuilder.build();

    PlacesRequestBuilder requestBuilder = createRequestBuilder();
    requestBuilder.setRequestType(5);
    requestBuilder.setFetchSelection(place);
    PlacesRequestProto placesRequest = requestBuilder.build();

    LogEventBuilder builder =
        LogEventFactory.create(clientConfig, eventCode, logSink, LogPriority.DEFAULT);
    builder.setEventType(1);
    builder.setPlacesRequest(placesRequest);
    builder.setClientInfo(localeProvider.getClientInfo());
    clearcutLogger.send(builder);
  }

  /**
   * Logs a place details outcome directly as an event of type 6 under event code 2 rather than as
   * a client event, so it gets no toErrorCode mapping.
   */
  @Override
  public final void logPlaceDetailsResult(
      PlaceDetailsRequest request,
      Task response,
      long startTimeMillis,
      long endTimeMillis,
      LogSink logSink) {
    // Status is only 1 for failure and 2 for success; failure status codes are not told apart
    // here.
    int status = 1;
    if (response.isSuccessful()) {
      status = 2;
    }

    PlaceDetailsBuilder placeDetails = PlaceDetailsProto.newBuilder();
    LatLngBuilder latLng = LatLngProto.newBuilder();
    // The location field is filled from the place ID through PlaceIdMapper, not from coordinates.
    latLng.setValue(PlaceIdMapper.convert(request.getPlaceId()));
    placeDetails.setLocation(latLng.build());
    int processTimeMs = (int) (endTimeMillis - startTimeMillis);
    placeDetails.setLatencyMs(processTimeMs);
    placeDetails.setStatus(status);
    PlaceDetailsProto place = placeDetails.build();

    LogEventBuilder builder = LogEventFactory.create(clientConfig, 2, logSink, LogPriority.DEFAULT);
    builder.setEventType(6);
    builder.setPlaceDetails(place);
    builder.setClientInfo(localeProvider.getClientInfo());

    clearcutLogger.send(builder);
  }

  /**
   * Same shape as logPlaceSelectionFetch, but the selection goes in the autocomplete-selection
   * slot and the session token is added when present.
   */
  @Override
  public final void logPlaceSelectionAutocomplete(
      PlaceSelection placeSelection, int eventCode, LogSink logSink) {
    PlaceSelectBuilder selectBuilder = PlaceSelectProto.newBuilder();
    selectBuilder.setSelectReason(1);
    LatLngBuilder latLng = LatLngProto.newBuilder();
    latLng.setValue(LatLngMapper.convert(placeSelection.getLocation()));
    selectBuilder.setLocation(latLng.build());
    PlaceSelectProto place = selectBuilder.build();

    PlacesRequestBuilder requestBuilder = createRequestBuilder();
    requestBuilder.setRequestType(5);
    requestBuilder.setAutocompleteSelection(place);
    PlacesRequestProto placesRequest = requestBuilder.build();

    LogEventBuilder builder =
        LogEventFactory.create(clientConfig, eventCode, logSink, LogPriority.DEFAULT);
    builder.setEventType(1);
    builder.setPlacesRequest(placesRequest);
    builder.setClientInfo(localeProvider.getClientInfo());

    AutocompleteSessionToken token = placeSelection.getSessionToken();
    if (token != null) {
      builder.setSessionToken(token.toString());
    }

    clearcutLogger.send(builder);
  }

  /**
   * Matches logNearbySearchRequest except that the event code is 3.
   */
  @Override
  public final void logPlaceSearchRequest(PlaceSearchRequest request, LogSink logSink) {
    PhotoRequestBuilder photoRequestBuilder = PhotoRequestProto.newBuilder();
    photoRequestBuilder.setType(2);
    PhotoRequestProto photoRequest = photoRequestBuilder.build();

    LogEventBuilder builder = LogEventFactory.create(clientConfig, 3, logSink, LogPriority.DEFAULT);
    builder.setEventType(5);
    builder.setPhotoRequest(photoRequest);
    builder.setClientInfo(localeProvider.getClientInfo());

    clearcutLogger.send(builder);
  }

  /**
   * Records one attempt per call: count is always 1 and success count is 1 or 0, so totals over
   * many events give attempts and successes.
   */
  @Override
  public final void logPlaceSearchCount(
      Task response,
      long startTimeMillis,
      long endTimeMillis,
      int eventCode,
      LogSink logSink,
      LogPriority logPriority) {
    boolean success = response.isSuccessful();

    PlaceSearchCountBuilder searchCountBuilder = PlaceSearchCountProto.newBuilder();
    searchCountBuilder.setCount(1);
    searchCountBuilder.setSuccessCount(success ? 1 : 0);
    PlaceSearchCountProto searchCount = searchCountBuilder.build();

    ClientEventBuilder clientEventBuilder = ClientEventProto.newBuilder();
    clientEventBuilder.setEventType(8);
    clientEventBuilder.setSearchCount(searchCount);
    clientEventBuilder.setErrorCode(toErrorCode(response));
    clientEventBuilder.setLatencyMs((int) (endTimeMillis - startTimeMillis));

    logClientEventWithPriority(clientEventBuilder.build(), eventCode, logSink, logPriority);
  }

  /**
   * Logs a directions request as a places request of type 2 under event code 3, copying each
   * optional field only when it is set.
   */
  @Override
  public final void logDirectionsRequest(DirectionsRequest request, LogSink logSink) {
    DirectionsRequestBuilder requestBuilder = DirectionsRequestProto.newBuilder();
    requestBuilder.setQuery(request.getQuery());

    LatLngBuilder origin = LatLngProto.newBuilder();
    origin.setValue(LatLngMapper.convert(request.getLocation()));
    requestBuilder.setLocation(origin.build());

    DirectionsRequest.Order order = request.getOrder();
    // A null order gives 1, DISTANCE gives 2 and any other order gives 3.
    requestBuilder.setOrder(
        order == null ? 1 : order.equals(DirectionsRequest.Order.DISTANCE) ? 2 : 3);
    requestBuilder.setFilterMode(request.getFilterMode());
    requestBuilder.setRoutingSummaryIncluded(request.isRoutingSummaryIncluded());
    requestBuilder.setOpenMode(request.getOpenMode());

    String destination = request.getDestination();
    if (destination != null) {
      requestBuilder.setDestination(destination);
    }

    Double distance = request.getDistance();
    if (distance != null) {
      requestBuilder.setDistance(distance);
    }

    Integer duration = request.getMaxResultCount();
    if (duration != null) {
      requestBuilder.setMaxResultCount(duration);
    }

    EVSearchOptions searchOptions = request.getEvSearchOptions();
    if (searchOptions != null) {
      EVOptionsBuilder evOptionsBuilder = EVOptionsProto.newBuilder();
      Double minimumChargingRateKw = searchOptions.getMinimumChargingRateKw();
      if (minimumChargingRateKw != null) {
        evOptionsBuilder.setMinimumChargingRateKw(minimumChargingRateKw);
      }

      List<EVConnectorType> evConnectorTypes = searchOptions.getConnectorTypes();
      // A non-null but empty list still sets an empty connector list, whereas a null list leaves
      // the field unset.
      if (evConnectorTypes != null) {
        List<EvConnectorTypeProto> connectorTypes = new ArrayList<>();
        for (EVConnectorType connectorType : evConnectorTypes) {
          // Maps the connector type by its ordinal to the proto value.
          EvConnectorTypeProto connectorTypeProto;
          // Ordinals map one to one except ordinal 1 and any ordinal above 10, which both become
          // EV_CONNECTOR_TYPE_OTHER; for example ordinal 4 gives CHADEMO.
          switch (connectorType.ordinal()) {
            case 0:
              connectorTypeProto = EvConnectorTypeProto.EV_CONNECTOR_TYPE_UNSPECIFIED;
              break;
            case 2:
              connectorTypeProto = EvConnectorTypeProto.EV_CONNECTOR_TYPE_J1772;
              break;
            case 3:
              connectorTypeProto = EvConnectorTypeProto.EV_CONNECTOR_TYPE_TYPE_2;
              break;
            case 4:
              connectorTypeProto = EvConnectorTypeProto.EV_CONNECTOR_TYPE_CHADEMO;
              break;
            case 5:
              connectorTypeProto = EvConnectorTypeProto.EV_CONNECTOR_TYPE_CCS_COMBO_1;
              break;
            case 6:
              connectorTypeProto = EvConnectorTypeProto.EV_CONNECTOR_TYPE_CCS_COMBO_2;
              break;
            case 7:
              connectorTypeProto = EvConnectorTypeProto.EV_CONNECTOR_TYPE_TESLA;
              break;
            case 8:
              connectorTypeProto = EvConnectorTypeProto.EV_CONNECTOR_TYPE_UNSPECIFIED_GB_T;
              break;
            case 9:
              connectorTypeProto = EvConnectorTypeProto.EV_CONNECTOR_TYPE_UNSPECIFIED_WALL_OUTLET;
              break;
            case 10:
              connectorTypeProto = EvConnectorTypeProto.EV_CONNECTOR_TYPE_NACS;
              break;
            default:
              connectorTypeProto = EvConnectorTypeProto.EV_CONNECTOR_TYPE_OTHER;
              break;
          }
          connectorTypes.add(connectorTypeProto);
        }
        evOptionsBuilder.setConnectorTypes(connectorTypes);
      }

      requestBuilder.setEvOptions(evOptionsBuilder.build());
    }

    RoutingParameters routingParameters = request.getRoutingParameters();
    if (routingParameters != null) {
      requestBuilder.setRoutingParams(toRoutingParams(routingParameters));
    }

    // Only whether bounds exist is logged, not the bounds themselves.
    requestBuilder.setHasBounds(request.getBounds() != null);

    // Null entries are dropped while order is kept, so [5, null, 7] is logged as [5, 7].
    List<Integer> waypointDurations = new ArrayList<>();
    for (Integer waypoint : request.getWaypointDurations()) {
      if (waypoint != null) {
        waypointDurations.add(waypoint);
      }
    }
    requestBuilder.setWaypointDurations(waypointDurations);

    // Request type 2 is also used by logRouteMatrixRequest; the two differ in which request proto
    // is attached.
    PlacesRequestBuilder placesRequestBuilder = createRequestBuilder();
    placesRequestBuilder.setRequestType(2);
    placesRequestBuilder.setDirectionsRequest(requestBuilder.build());
    PlacesRequestProto placesRequest = placesRequestBuilder.build();

    LogEventBuilder builder = LogEventFactory.create(clientConfig, 3, logSink, LogPriority.DEFAULT);
    builder.setEventType(1);
    builder.setPlacesRequest(placesRequest);
    builder.setClientInfo(localeProvider.getClientInfo());

    clearcutLogger.send(builder);
  }

  /**
   * Logs a directions outcome as route matrix stats in a client event of type 10 under event code
   * 3 with the caller's priority.
   */
  @Override
  public final void logDirectionsResult(DirectionsRequest request, Task task,
      long start, long end, LogSink logSink, LogPriority logPriority) {
    int matrixSize = 0;
    if (task.isSuccessful()) {
      // Result count is the size of the result list, read only when the task succeeded.
      matrixSize = ((DirectionsResult) task.getResult()).getResults().size();
    }

    int totalRoutes = 0;
    // Summaries are counted only if the request asked for them and the task succeeded; a null
    // summary list also leaves the count at 0.
    if (request.isRoutingSummaryIncluded() && task.isSuccessful()) {
      List<RoutingSummary> routingSummaries = ((DirectionsResult) task.getResult()).getRoutingSummaries();
      if (routingSummaries != null) {
        totalRoutes = routingSummaries.size();
      }
    }

    Integer maxRoutes = request.getMaxResultCount();

    RouteMatrixStatsBuilder stats = RouteMatrixStatsProto.newBuilder();
    // An unset maximum is logged as 0.
    stats.setMaxResultCount(maxRoutes == null ? 0 : maxRoutes.intValue());
    stats.setResultCount(matrixSize);
    stats.setRoutingSummaryCount(totalRoutes);
    // Paging fields are set only on success, and hasNextPage is true whenever a next-page token is
    // present.
    if (task.isSuccessful()) {
      DirectionsResult result = (DirectionsResult) task.getResult();
      stats.setHasNextPage(result.getNextPageToken() != null);
      stats.setPageIndex(result.getPageIndex());
    }

    ClientEventBuilder builder = ClientEventProto.newBuilder();
    builder.setEventType(10);
    builder.setRouteMatrixStats(stats.build());
    builder.setErrorCode(toErrorCode(task));
    builder.setLatencyMs((int) (end - start));
    logClientEventWithPriority(builder.build(), 3, logSink, logPriority);
  }

  /**
   * Builds the route matrix request proto, copying each list and the maximum count only when
   * non-null, and logs it like logDirectionsRequest.
   */
  @Override
  public final void logRouteMatrixRequest(RouteMatrixRequest request, LogSink logSink) {
    RouteMatrixRequestBuilder requestProto = RouteMatrixRequestProto.newBuilder();

    LatLngBuilder origin = LatLngProto.newBuilder();
    origin.setValue(LatLngMapper.convert(request.getLocation()));
    requestProto.setLocation(origin.build());

    RouteMatrixRequest.Order order = request.getOrder();
    // Same order mapping as logDirectionsRequest: null gives 1, DISTANCE 2, anything else 3.
    requestProto.setOrder(
        order == null ? 1 : order.equals(RouteMatrixRequest.Order.DISTANCE) ? 2 : 3);
    requestProto.setRoutingSummaryIncluded(request.isRoutingSummaryIncluded());

    List<String> origins = request.getOrigins();
    if (origins != null) {
      requestProto.setOrigins(origins);
    }

    List<String> destinations = request.getDestinations();
    if (destinations != null) {
      requestProto.setDestinations(destinations);
    }

    List<String> originIds = request.getOriginIds();
    if (originIds != null) {
      requestProto.setOriginIds(originIds);
    }

    List<String> destinationIds = request.getDestinationIds();
    if (destinationIds != null) {
      requestProto.setDestinationIds(destinationIds);
    }

    Integer durationSeconds = request.getMaxResultCount();
    if (durationSeconds != null) {
      requestProto.setMaxResultCount(durationSeconds);
    }

    RoutingParameters routingParameters = request.getRoutingParameters();
    if (routingParameters != null) {
      requestProto.setRoutingParams(toRoutingParams(routingParameters));
    }

    PlacesRequestBuilder requestBuilder = createRequestBuilder();
    requestBuilder.setRequestType(2);
    requestBuilder.setRouteMatrixRequest(requestProto.build());
    PlacesRequestProto placesRequest = requestBuilder.build();

    LogEventBuilder builder = LogEventFactory.create(clientConfig, 3, logSink, LogPriority.DEFAULT);
    builder.setEventType(1);
    builder.setPlacesRequest(placesRequest);
    builder.setClientInfo(localeProvider.getClientInfo());

    clearcutLogger.send(builder);
  }

  /**
   * Mirrors logDirectionsResult without the paging fields; the locals origins and destinations
   * hold the result count and the routing summary count.
   */
  @Override
  public final void logRouteMatrixResult(
      RouteMatrixRequest request,
      Task response,
      long startTimeMillis,
      long endTimeMillis,
      LogSink logSink,
      LogPriority logPriority) {
    int origins = 0;
    if (response.isSuccessful()) {
      origins = ((RouteMatrixResult) response.getResult()).getResults().size();
    }

    int destinations = 0;
    if (request.isRoutingSummaryIncluded() && response.isSuccessful()) {
      List<RoutingSummary> routingSummaries =
          ((RouteMatrixResult) response.getResult()).getRoutingSummaries();
      if (routingSummaries != null) {
        destinations = routingSummaries.size();
      }
    }

    Integer maxRoutes = request.getMaxResultCount();

    RouteMatrixStatsBuilder stats = RouteMatrixStatsProto.newBuilder();
    stats.setMaxResultCount(maxRoutes != null ? maxRoutes.intValue() : 0);
    stats.setResultCount(origins);
    stats.setRoutingSummaryCount(destinations);
    RouteMatrixStatsProto routeMatrixStatsProto = stats.build();

    ClientEventBuilder builder = ClientEventProto.newBuilder();
    builder.setEventType(10);
    builder.setRouteMatrixStats(routeMatrixStatsProto);
    builder.setErrorCode(toErrorCode(response));
    builder.setLatencyMs((int) (endTimeMillis - startTimeMillis));
    logClientEventWithPriority(
        builder.build(), 3, logSink, logPriority);
  }

  /**
   * Starts a places request stamped with the display locale's language tag; the platform tag from
   * Locale.getDefault is added only when the two differ, so display en-US with platform fr-FR sets
   * both, while equal locales set only the display tag.
   */
  public final PlacesRequestBuilder createRequestBuilder() {
    Locale displayLocale = localeProvider.getLocale();
    Locale platformLocale = Locale.getDefault();

    PlacesRequestBuilder builder = PlacesRequestProto.newBuilder();
    builder.setDisplayLanguage(displayLocale.toLanguageTag());
    if (!displayLocale.equals(platformLocale)) {
      builder.setPlatformLanguage(platformLocale.toLanguageTag());
    }
    return builder;
  }

  /**
   * Sends under event code 2 at default priority.
   */
  public final void logClientEvent(ClientEventProto clientEvent, LogSink logSink) {
    logClientEventWithPriority(clientEvent, 2, logSink, LogPriority.DEFAULT);
  }

  /**
   * Wraps a client event in a log event of type 16 with client info and sends it; every
   * task-outcome path except logPlaceDetailsResult ends here.
   */
  public final void logClientEventWithPriority(ClientEventProto clientEvent,
      int eventCodeId, LogSink logSink, LogPriority logPriority) {
    LogEventBuilder logEvent = LogEventFactory.create(clientConfig, eventCodeId, logSink, logPriority);
    logEvent.setEventType(16);
    logEvent.setClientEvent(clientEvent);
    logEvent.setClientInfo(localeProvider.getClientInfo());

    clearcutLogger.send(logEvent);
  }
}
