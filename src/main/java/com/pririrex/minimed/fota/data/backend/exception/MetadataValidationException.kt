package com.pririrex.minimed.fota.data.backend.exception

import com.pririrex.minimed.data.syvador.exception.SyvaDorException

/**
 * Because this extends SyvaDorException, handlers catching that type also catch this one.
 */
class MetadataValidationException(errorMessage: String) : SyvaDorException(errorMessage)
