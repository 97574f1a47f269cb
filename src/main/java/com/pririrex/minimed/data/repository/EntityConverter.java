package com.pririrex.minimed.data.repository;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

/**
 * Converts a model instance to DBFlow model instance and vice versa.
 *
 * @param <B> BO model type
 * @param <D> Dto model type (specific to DbFlow)
 */
public interface EntityConverter<B, D extends BaseRXModel> {
    /**
     * Converts to DBFlow model.
     *
     * @param model to be converted.
     * @return corresponding model in dbflow
     */
    D fromBo(B model);

    /**
     * Converts from DBFlow model.
     *
     * @param dbFlowModel to be converted.
     * @return corresponding BO model
     */
    B fromDto(D dbFlowModel);
}
