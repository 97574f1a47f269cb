package com.pririrex.minimed.data.repository.dbflow;

import com.pririrex.minimed.data.repository.EntityConverter;
import com.pririrex.minimed.data.repository.SeriesRepository;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import io.reactivex.Flowable;

/**
 * Basic query functionality for the underlying representation model in the data repository. The
 * queries are based on {@link SeriesRepository.QueryFactory} and mapped through {@code converter}
 * to the repository level representation.
 *
 * <p>To create specialized instance of a query for this class, simply create specialized subclass
 * that implements {@link SeriesRepository.QueryFactory} and pass results of {@link #queryAll()
 * various query methods} as protected.
 *
 * @param <M> representation type of the underlying model
 * @param <T> domain model implementation of the repository
 * @see #queryAll()
 * @see #queryById(long)
 * @see #queryRange(long, long)
 */
public class BaseDBFlowQueryFactory<M extends BaseRXModel, T extends SeriesRepository.Identifiable>
        implements SeriesRepository.QueryFactory<T> {
    /** Primary key for this model corresponding to the {@code getId()} of the domain object. */
    private final Property<Long> idProperty;

    /** Type of the underlying representation. */
    protected final Class<M> dtoClass;

    /** Converter between the domain and repository specific representation. */
    protected final EntityConverter<T, M> converter;

    /**
     * Create internal base implementation for this {@code QueryFactory} for use in derived classes.
     *
     * @param dtoClass the class instance for identifying the underlying repository type
     * @param idProperty the property representing the PK for this object type
     * @param converter domain-data converter for mapping domain objects to repository ones and
     *     vice-versa
     */
    protected BaseDBFlowQueryFactory(
            Class<M> dtoClass, Property<Long> idProperty, EntityConverter<T, M> converter) {
        this.dtoClass = dtoClass;
        this.idProperty = idProperty;
        this.converter = converter;
    }

    /**
     * Create a query based on the underlying representation for selecting a single object with the
     * given {@code id}.
     *
     * <p>The repository level query is mapped according to {@link #converter}.
     *
     * @param id identifier of the underlying object to be fetched
     * @return the query for fetching the object or empty stream when data does not exist in the
     *     storage.
     * @see #queryRange(long, long)
     * @see #queryAll()
     */
    public SeriesRepository.Query<T> queryById(long id) {
        // Returns a DBFlowQuery under the general type, which BaseDBFlowSeriesRepository.query
        // requires.
        return queryByIdQuery(id);
    }

    /**
     * Create a query based on the underlying representation for {@code id} interval. Both {@code
     * lower} and {@code upper} are inclusive.
     *
     * <p>The repository level query is mapped according to {@link #converter}.
     *
     * @param lowerId id for the lower end of the range
     * @param upperId id for the upper end of the range
     * @return the query for fetching the object or empty stream
     * @see #queryById(long)
     * @see #queryAll()
     */
    public SeriesRepository.Query<T> queryRange(long lowerId, long upperId) {
        return queryRangeQuery(lowerId, upperId);
    }

    /** @see #queryById(long) */
    public DBFlowQuery<T> queryByIdQuery(long id) {
        // The id is captured when the query is created; each apply() builds and runs a new select,
        // so the query can be applied repeatedly.
        return new DBFlowQuery<T>() {
            @Override
            public Flowable<T> apply() {
                // querySingle yields a Maybe, so an id with no row becomes an empty Flowable
                // rather than an error.
                return RXSQLite.rx(SQLite.select().from(dtoClass).where(idProperty.eq(id)))
                        .querySingle()
                        .toFlowable()
                        .map(converter::fromDto);
            }
        };
    }

    /** @see #queryRange(long, long) */
    public DBFlowQuery<T> queryRangeQuery(long lowerId, long upperId) {
        return new DBFlowQuery<T>() {
            @Override
            public Flowable<T> apply() {
                // BETWEEN includes both ends: queryRange(3, 5) returns ids 3, 4 and 5. With
                // lowerId above upperId no row matches and the stream is empty.
                return RXSQLite.rx(
                                SQLite.select()
                                        .from(dtoClass)
                                        .where(idProperty.between(lowerId).and(upperId)))
                        .queryList()
                        .flatMapPublisher(Flowable::fromIterable)
                        .map(converter::fromDto);
            }
        };
    }

    /** Simple query for fetching all data items from the underlying storage and mapping them. */
    @Override
    public DBFlowQuery<T> queryAll() {
        return new DBFlowQuery<T>() {
            @Override
            public Flowable<T> apply() {
                // The whole table is loaded as one list before any item is emitted, so memory use
                // grows with table size.
                return RXSQLite.rx(SQLite.select().from(dtoClass))
                        .queryList()
                        .flatMapPublisher(Flowable::fromIterable)
                        .map(converter::fromDto);
            }
        };
    }
}
