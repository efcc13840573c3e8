package com.lanlevio.chronodrive.model.api.scan

/** The answer of the scan suggestion call ([com.lanlevio.chronodrive.service.SuggestService]); nothing reads its fields. */
class SuggestMobileTrt
