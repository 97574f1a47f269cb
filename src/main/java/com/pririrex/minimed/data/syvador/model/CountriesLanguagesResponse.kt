/*
 * Response that pairs a lastUpdated string with one language list per country.
 */
package com.pririrex.minimed.data.syvador.model

data class CountriesLanguagesResponse(val lastUpdated: String,
                                      val countries: List<CountryLanguages>)
