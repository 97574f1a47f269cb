/*
 * Decides whether firmware-over-the-air updating is offered, as a stream of booleans. A testing
 * flag short-circuits this to a constant true. Otherwise the latest supported-countries config is
 * combined with the signed-in user's region and judged by checkCountryFota. Countries are read
 * once and then followed by repository change events, while the region is read only once. Failed
 * reads become empty optionals, so the result is false rather than an error.
 */
package app.firmwareupdate

import app.platform.Optional2
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.data.syvador.model.DiscoverySupportedCountries
import com.pririrex.minimed.data.syvador.model.LoggedInUserRegion
import com.pririrex.minimed.data.repository.RepositoryEvent
import com.pririrex.minimed.data.repository.TypedRepository
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import org.slf4j.LoggerFactory

internal class FirmwareUpdateAvailableUseCase(
    private val identityRepository: TypedRepository,
    private val testParameters: ParametersForTesting
) {
    fun observeAvailability(): Flowable<Boolean> {
        // With the testing flag on, availability is always true and the repository is never read.
        return if (testParameters.enableFirmwareUpdateFeature) {
            Flowable.just(true)
        } else {
            // combineLatest emits only after both sources have emitted once, then re-evaluates on
            // each new countries value. The region source emits a single item, so later region
            // changes are not picked up.
            Flowable.combineLatest(observeCountries(), observeRegion(),
                BiFunction { countries: Optional2<DiscoverySupportedCountries>, region: Optional2<LoggedInUserRegion> ->
                    if (countries.isPresent && region.isPresent) {
                        checkCountryFota(region.get(), countries.get())
                    } else {
                        logger.debug(
                            "Updating is not available due to countries present [{}]/user preset [{}]",
                            countries.isPresent, region.isPresent
                        )
                        false
                    }
                })
        }
    }

    /**
     * A failed read maps to an empty optional, so the combined stream still emits, and it emits
     * false.
     */
    private fun observeRegion(): Flowable<Optional2<LoggedInUserRegion>> {
        return identityRepository.get(LoggedInUserRegion::class.java)
            .map<Optional2<LoggedInUserRegion>>(RegionOptionalMapper)
            .onErrorReturnItem(Optional2.empty())
            .toFlowable()
    }

    /**
     * A DELETED event maps to empty, which turns availability off until another event carries a
     * value.
     */
    private fun observeCountries(): Flowable<Optional2<DiscoverySupportedCountries>> {
        val eventsObservable =
            identityRepository.listen<DiscoverySupportedCountries>(DiscoverySupportedCountries::class.java)
                .map<Optional2<DiscoverySupportedCountries>>(CountriesEventMapper)
        val countriesObservable =
            identityRepository.get(DiscoverySupportedCountries::class.java)
                .map<Optional2<DiscoverySupportedCountries>>(CountriesOptionalMapper)
                .onErrorReturnItem(Optional2.empty())
                .toFlowable()
        // startWith emits the stored value before any change event. distinctUntilChanged drops a
        // value equal to the previous one, as judged by equals on Optional2.
        return eventsObservable.startWith(countriesObservable).distinctUntilChanged()
    }

    /**
     * Example with a region flag of true and country entries US=false and DE=true. A user country
     * of "us" gives false, and "FR" has no entry so it falls back to the region and gives true. If
     * any entry had a null flag, every user would get false.
     */
    private fun checkCountryFota(
        region: LoggedInUserRegion, countries: DiscoverySupportedCountries
    ): Boolean {
        // With no region-level flag the result is false, even when the user's country has its own
        // flag.
        countries.appConfigPerRegion?.isEnableFOTA ?: return false
        val country = region.country
        var enablePerCountry: Boolean? = null
        // A country entry without a FOTA flag disables the feature altogether
        countries.appConfigPerCountry?.entries?.forEach { entry ->
            if (entry.value.isEnableFOTA == null) {
                return false
            }
            // The loop keeps going after a match, so later entries are still checked for null
            // flags.
            if (entry.key.equals(country, ignoreCase = true)) {
                logger.debug("User country is found")
                enablePerCountry = entry.value.isEnableFOTA
            }
        }
        if (enablePerCountry == null) {
            logger.debug("User country [{}] is not found in supported countries", country)
        }
        // The region fallback is non-null here because the earlier guard has already returned when
        // it is missing.
        return enablePerCountry ?: countries.appConfigPerRegion?.isEnableFOTA ?: false
    }

    /**
     * Deletion clears the countries. Every other event type carries its value through.
     */
    private object CountriesEventMapper :
        (RepositoryEvent<DiscoverySupportedCountries>) -> Optional2<DiscoverySupportedCountries> {
        override fun invoke(event: RepositoryEvent<DiscoverySupportedCountries>): Optional2<DiscoverySupportedCountries> {
            return if (event.eventType != RepositoryEvent.EventType.DELETED) {
                Optional2.of(event.value)
            } else Optional2.empty()
        }
    }

    /**
     * These wrappers give successful single reads the same optional type as the empty value used
     * on error.
     */
    private object RegionOptionalMapper :
        (LoggedInUserRegion) -> Optional2<LoggedInUserRegion> {
        override fun invoke(region: LoggedInUserRegion): Optional2<LoggedInUserRegion> {
            return Optional2.of(region)
        }
    }

    private object CountriesOptionalMapper :
        (DiscoverySupportedCountries) -> Optional2<DiscoverySupportedCountries> {
        override fun invoke(discoverySupportedCountries: DiscoverySupportedCountries): Optional2<DiscoverySupportedCountries> {
            return Optional2.of(discoverySupportedCountries)
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger("FirmwareUpdateAvailableUseCase")
    }
}
